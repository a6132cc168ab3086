/*
 * Handles a server response that carries notice data as JSON: the parsed map is handed to the
 * navigation drawer's item listener and, unless one entry matches both a fixed value and the app's
 * current code, it also supplies every text of an alert dialog. decodeHexXorString turns the
 * hex-encoded strings into the literal keys and values used for lookups and comparisons. Parse
 * failures are printed and otherwise ignored.
 */
package com.ralverel.yysp

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import listener.DialogShowListener
import listener.DrawerItemListener
import request.ResponseCallback

class NoticeCallback(private val activity: MainActivity) : ResponseCallback() {

    companion object {
        // Decodes a hex string whose bytes are chained together with XOR
        @JvmStatic
        fun decodeHexXorString(encoded: String): String {
            // Each pair of lowercase hex digits becomes one byte, and an odd trailing character is
            // ignored; an empty input fails at byteArray[0], is caught, and returns the empty
            // string.
            try {
                val b = 87.toByte()
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val hex = "0123456789abcdef"
                val byteArray = ByteArray(length)
                for (i in 0 until length) {
                    // High digit shifted left four bits, OR'd with the low digit: "4f" gives
                    // 4*16+15 = 79.
                    val n = hex.indexOf(chars[2 * i]) shl 4 or hex.indexOf(chars[2 * i + 1])
                    byteArray[i] = n.toByte()
                }
                // Only the first byte is unmasked with the separate seed; every later byte also
                // depends on the already decoded previous byte, so decoding must run in order from
                // the start.
                var previous = (22.toByte().toInt() xor byteArray[0].toInt()).toByte()
                byteArray[0] = previous
                for (i in 1 until length) {
                    val result =
                        (previous.toInt() xor byteArray[i].toInt() xor b.toInt()).toByte()
                    byteArray[i] = result
                    previous = result
                }
                return String(byteArray, charset("UTF-8"))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return ""
        }
    }

    override fun onSuccess(data: Any) {
        // A non-String payload throws ClassCastException here, outside the try, so the catches
        // below do not handle it.
        val it = data as String
        try {
            val map = Gson().fromJson<HashMap<String, Any>>(
                it,
                object : TypeToken<HashMap<String?, Any?>?>() {}.type
            )
            // The drawer listener gets the whole map whether or not the dialog is shown.
            activity.binding.drawerRoot.setNavigationItemSelectedListener(
                DrawerItemListener(this, map)
            )
            // The dialog appears unless this entry equals both the decoded constant and the
            // current code; a missing entry turns into the text "null" through toString and so
            // triggers it.
            if (!map[decodeHexXorString("f02d4b312771003956392d67")].toString()
                    .equals(decodeHexXorString("27484a4a49"))
                || !map[decodeHexXorString("f02d4b312771003956392d67")].toString()
                    .equals(MainActivity.getCurrentCode(activity, activity.context))
            ) {
                // Title, message and all three button labels come from the map; the buttons get
                // null handlers, so on their own they only dismiss the dialog.
                val dialog: AlertDialog = MaterialAlertDialogBuilder(
                    activity.context
                ).setTitle(
                    map[decodeHexXorString("f02a78052771011170391c6d")]
                        .toString()
                ).setMessage(
                    map[decodeHexXorString("f02a78052771023454371c40")]
                        .toString()
                ).setPositiveButton(
                    map[decodeHexXorString("f02a78052771013d52372c6b1d0b6f")]
                        .toString(),
                    null
                ).setNegativeButton(
                    map[decodeHexXorString("f02a78052771013d52372c6b1d0961")]
                        .toString(),
                    null
                ).setNeutralButton(
                    map[decodeHexXorString("f02a78052771013d52372c6b1d0b66")]
                        .toString(),
                    null
                ).create()
                dialog.setOnShowListener(DialogShowListener(dialog, this, map))
                dialog.show()
                // Cancelability is applied after show and is switched off only when this entry
                // equals the decoded constant.
                dialog.setCancelable(
                    !map[decodeHexXorString("f30e51083a69072a78052771")]
                        .toString().equals(decodeHexXorString("f30e6b322268"))
                )
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON or a null map stops here quietly, and no dialog is shown.
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * A failed request is ignored: no drawer listener is set and no dialog appears.
     */
    override fun onFailure(throwable: Exception) { }
}
