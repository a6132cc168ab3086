/*
 * Turns a search response into the app's track list and fills the song list screen with it. The
 * response is parsed into a map, one entry is read as a list of song maps, and each song becomes a
 * playable media item with three metadata strings. The finished list goes both into
 * `MainActivity.list` and into `AppState` as the playlist. The same raw song maps back a new
 * `MusicAdapter`, whose item and more-button listeners get this callback. `decryptString` supplies
 * every key and metadata name used along the way.
 */
package com.ralverel.yysp

import android.annotation.SuppressLint
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.ralverel.yysp.adapter.MusicAdapter
import java.nio.charset.StandardCharsets
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import listener.MoreClickListener
import network.ResponseCallback
import util.AppUtils
import state.AppState
import handler.ItemClickListener

class MusicLoadCallback(val mainActivity: MainActivity) :
    ResponseCallback() {
    @SuppressLint("SimpleDateFormat")
    override fun onSuccess(obj: Any?) {
        val response = obj as String?
        AppUtils.loadingDialog.dismiss()
        try {
            val result: Map<String?, Any?> =
                Gson().fromJson(response, SearchMapToken().type)
            // The chosen entry is serialized back to JSON and parsed again to get a typed list of
            // maps out of Gson's generic structure.
            val songs: ArrayList<HashMap<*, *>> =
                Gson().fromJson(Gson().toJson(result.get(decryptString("2e7c627e6e6b617e63"))),
                    ListOfMapsExtraToken().type)
            // A fresh list replaces the previous one, so results from an earlier load do not pile
            // up.
            MainActivity.list = ArrayList()
            for (song in songs) {
                val builder = MediaMetadataCompat.Builder()
                // Each value goes through Kotlin's `Any?.toString()`, so a missing field becomes
                // the text "null" rather than throwing.
                builder.putString(decryptString("226b6e727962692e276c65696c2b276c7571616171712b0e697e6778697c626f79797c6d"),
                    song.get(decryptString("2d6b686c")).toString())
                builder.putString(decryptString("226b6e727962692e276c65696c2b276c7571616171712b0e697e6778697c626862737279797c6d"),
                    song.get(decryptString("227762797e63")).toString())
                builder.putString(decryptString("226b6e727962692e276c65696c2b276c7571616171712b076c65696c7a7269"),
                    song.get(decryptString("2a69")).toString())
                val metadata: MediaMetadataCompat = builder.build()
                // Every entry is treated as playable rather than browsable.
                val mediaItem = MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
                MainActivity.list.add(mediaItem)
            }
            // The playlist holds the same list object as `MainActivity.list`, not a copy, so later
            // changes to one show in the other.
            AppState.instance()
                .playlist = MainActivity.list
            // The transition has to start before the adapter is swapped so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(mainActivity.binding!!.rv, AutoTransition())
            // The adapter is built from the raw song maps in the same order as the media items, so
            // a row position matches a playlist index.
            mainActivity.musicAdapter = MusicAdapter(songs)
            mainActivity.musicAdapter.setOnItemClickListener(ItemClickListener(this))
            mainActivity.musicAdapter.setOnMoreClickListener(MoreClickListener(this))
            mainActivity.binding!!.rv.setAdapter(mainActivity.musicAdapter)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * A failure only closes the dialog, leaving the previous list and adapter in place.
     */
    override fun onError(exc: Exception?) {
        AppUtils.loadingDialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun decryptString(hex: String): String {
            return try {
                val chars = hex.toCharArray()
                // With an odd length the last hex digit is ignored.
                val length = hex.length / 2
                val bytes = ByteArray(length)
                val digits = "0123456789abcdef"
                for (i in 0 until length) {
                    bytes[i] =
                        ((digits.indexOf(chars.get(i * 2)) shl 4) or digits.indexOf(chars[i * 2 + 1])).toByte()
                }
                // every byte after the first is chained with the previously decoded byte
                var b = bytes[0].toInt() xor 0x43
                bytes[0] = b.toByte()
                for (index in 1 until length) {
                    // The running value `b` carries each decoded byte forward, so bytes must be
                    // decoded strictly left to right.
                    b = b xor bytes[index].toInt() xor 100
                    bytes[index] = b.toByte()
                }
                String(bytes, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
