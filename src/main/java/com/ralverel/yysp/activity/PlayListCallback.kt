/*
 * Turns a play-list response into a list for a PlayListListener. The body is parsed as a map, and
 * the value under the decoded key is parsed as a map again. The value under the same key in that
 * map is parsed as a list of maps and goes to onLoaded. A failed request calls onError.
 */
package com.ralverel.yysp.activity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import network.ResponseCallback

class PlayListCallback(private val callback: PlayListListener) : ResponseCallback() {

    override fun onSuccess(data: Any) {
        val it = data as String
        val map = Gson().fromJson<HashMap<String, Any>>(
            it,
            object : TypeToken<HashMap<String?, Any?>?>() {}.type
        )
        // decodeHexXorString runs again for each lookup, and both levels use its result as the
        // key.
        val map2 = Gson().fromJson<HashMap<String, Any>>(
            Gson().toJson(map[decodeHexXorString()]),
            object : TypeToken<HashMap<String?, Any?>?>() {}.type
        )
        val list = Gson().fromJson<ArrayList<*>>(
            Gson().toJson(map2[decodeHexXorString()]),
            object : TypeToken<ArrayList<HashMap<String?, Any?>>?>() {}.type
        )
        // Parse errors are not caught here, so a malformed body throws out of onSuccess and the
        // listener hears neither onLoaded nor onError.
        callback.onLoaded(list)
    }

    override fun onFailure(throwable: Exception) {
        callback.onError()
    }

    companion object {
        // Decodes a hex string whose bytes are chained together with XOR
        @JvmStatic
        fun decodeHexXorString(): String {
            try {
                val b = 32.toByte()
                // The hex literal is fixed, so every call returns the same text.
                val length = "74253535".length / 2
                val chars = "74253535".toCharArray()
                val hex = "0123456789abcdef"
                val byteArray = ByteArray(length)
                for (i in 0 until length) {
                    val n = hex.indexOf(chars[2 * i]) shl 4 or hex.indexOf(chars[2 * i + 1])
                    byteArray[i] = n.toByte()
                }
                // The first byte is unmasked on its own; each later byte is XORed with the decoded
                // byte before it and with b.
                var previous = (16.toByte().toInt() xor byteArray[0].toInt()).toByte()
                byteArray[0] = previous
                for (i in 1 until length) {
                    val result =
                        (previous.toInt() xor byteArray[i].toInt() xor b.toInt()).toByte()
                    byteArray[i] = result
                    previous = result
                }
                return String(byteArray, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
