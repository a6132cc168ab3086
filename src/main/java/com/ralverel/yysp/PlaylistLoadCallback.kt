/*
 * Turns a playlist response into media items and the visible song list. The JSON body is parsed,
 * one entry is read as a list of maps, and each map becomes a playable MediaItem in
 * MainActivity.list, which is then published to AppState. The same raw maps back a new
 * MusicAdapter for the recycler view. The progress dialog is closed first on either outcome.
 * decodeHexXorString works like NoticeCallback's decoder, with different constants, and supplies
 * every key.
 */
package com.ralverel.yysp

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.ralverel.yysp.adapter.MusicAdapter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import handler.ItemClickListener
import listener.MoreClickListener
import request.ResponseCallback
import state.AppState
import util.AppUtils

class PlaylistLoadCallback(private val activity: MainActivity) : ResponseCallback() {

    companion object {
        // Decodes a hex string whose bytes are chained together with XOR
        @JvmStatic
        fun decodeHexXorString(encoded: String): String {
            try {
                val b = 119.toByte()
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val hex = "0123456789abcdef"
                val byteArray = ByteArray(length)
                for (i in 0 until length) {
                    val n = hex.indexOf(chars[2 * i]) shl 4 or hex.indexOf(chars[2 * i + 1])
                    byteArray[i] = n.toByte()
                }
                // Same chaining as NoticeCallback's decoder but with a different seed and key, so
                // strings meant for one decoder do not decode correctly with the other.
                val initial = (98.toByte().toInt() xor byteArray[0].toInt()).toByte()
                byteArray[0] = initial
                var previous = initial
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

    override fun onSuccess(data: Any) {
        val it = data as String
        // Closed before parsing so the dialog goes away even when the parsing below fails.
        AppUtils.progressDialog.dismiss()
        try {
            val map = Gson().fromJson<HashMap<String, Any>>(
                it,
                object : TypeToken<HashMap<String?, Any?>?>() {}.type
            )
            // The entry is serialized and parsed again to get list elements; a missing entry
            // serializes as null, the loop then throws NullPointerException, and the catch leaves
            // MainActivity.list empty and unpublished.
            val map2 = Gson().fromJson<ArrayList<HashMap<String, Any>>>(
                Gson().toJson(map[decodeHexXorString("03746668726d70")]),
                object : TypeToken<ArrayList<HashMap<*, *>?>?>() {}.type
            )
            // A fresh list replaces the old one, so a reload never appends to earlier results;
            // PlaylistConnectionCallback reads this same static list.
            MainActivity.list = ArrayList<MediaBrowserCompat.MediaItem>()
            for (map3 in map2) {
                val builder = MediaMetadataCompat.Builder()
                builder.putString(
                    decodeHexXorString("03787d616a717a3d347f767a7f38347f666272726262381d7a6d746b7a6f717c6a6a6f7e"),
                    map3[decodeHexXorString("316b767e7e787b7f")].toString()
                )
                builder.putString(
                    decodeHexXorString("03787d616a717a3d347f767a7f38347f666272726262381d7a6d746b7a6f717b7160616a6a6f7e"),
                    map3[decodeHexXorString("2364716a6d70")].toString()
                )
                // Unlike the two values above, the third is passed through AppUtils.getField from
                // another entry, with an empty string as its last argument.
                val key = decodeHexXorString("03787d616a717a3d347f767a7f38347f66627272626238147f767a7f69617a")
                val context: Context = activity.context
                builder.putString(
                    key,
                    AppUtils.getField(
                        map3[decodeHexXorString("2f6f716d7d666c7a")].toString(),
                        decodeHexXorString("2f6f716d7d6b"),
                        ""
                    )
                )
                val build = builder.build()
                // Each song is added as playable using only the description built from its
                // metadata, so items keep the order of the response.
                MainActivity.list.add(
                    MediaBrowserCompat.MediaItem(
                        build.description,
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                    )
                )
            }
            // Published after the loop, so AppState gets the finished list in the same order as
            // the adapter rows.
            AppState.getInstance().playList = MainActivity.list
            // The transition starts before the adapter is replaced so that the recycler view
            // animates the change.
            TransitionManager.beginDelayedTransition(
                activity.binding.rv,
                AutoTransition()
            )
            // The adapter is built from the raw maps, not the MediaItems, and both click listeners
            // receive this callback.
            activity.musicAdapter = MusicAdapter(map2)
            activity.musicAdapter.setOnItemClickListener(
                ItemClickListener(this)
            )
            activity.musicAdapter.setOnMoreClickListener(
                MoreClickListener(this)
            )
            activity.binding.rv.adapter = activity.musicAdapter
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * On failure only the progress dialog closes; the current list and adapter stay as they were.
     */
    override fun onFailure(throwable: Exception) {
        AppUtils.progressDialog.dismiss()
    }
}
