package com.ralverel.yysp

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import listener.DownCardClickListener
import listener.NextClickListener
import listener.PlaybackCardListener
import listener.PrevClickListener
import listener.SliderListener
import lyric.LrcLoader
import state.AppState

/**
 * Mirrors controller metadata and playback state into the main screen's views and listeners.
 */
class MediaControllerCallback(private val activity: MainActivity) : MediaControllerCompat.Callback() {

    companion object {
        // Decodes a hex string whose bytes are chained together with XOR
        @JvmStatic
        fun decodeHexXorString(encoded: String): String {
            try {
                // This decoder uses keys 86 and 22, so its encoded strings work only here.
                val b = 22.toByte()
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val hex = "0123456789abcdef"
                val byteArray = ByteArray(length)
                for (i in 0 until length) {
                    val n = hex.indexOf(chars[2 * i]) shl 4 or hex.indexOf(chars[2 * i + 1])
                    byteArray[i] = n.toByte()
                }
                val initial = (86.toByte().toInt() xor byteArray[0].toInt()).toByte()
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

    override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat?) {
        // Null metadata leaves the current display unchanged.
        if (mediaMetadata == null) return
        TransitionManager.beginDelayedTransition(
            activity.binding.root,
            AutoTransition()
        )
        activity.binding.nameOne.text =
            mediaMetadata.getString(decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e101d0b0b0e1f"))
        activity.binding.nameTwo.text =
            mediaMetadata.getString(decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e101a1001000b0b0e1f"))
        // The duration is truncated to Int, and the same value feeds the label below, so both stay
        // in step.
        activity.binding.progressBar.max = mediaMetadata.getLong(
            decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c071105030b1017")
        ).toInt()
        activity.binding.icon.setImageBitmap(
            mediaMetadata.getBitmap(
                decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e10001c1a17")
            )
        )
        // The start of the seek bar is reset for each track. The end is not set here.
        activity.binding.seekbar.valueFrom = 0f
        activity.binding.seekbar.setLabelFormatter(
            androidx.constraintlayout.core.state.ufeb5ufeb1ufeedu639_2()
        )
        activity.binding.max.text =
            MainActivity.formatDuration(
                mediaMetadata.getLong(
                    decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c071105030b1017")
                ).toInt()
            )
        activity.binding.downCard.visibility = View.VISIBLE
        activity.binding.downCard.setOnClickListener(
            DownCardClickListener(
                1,
                this,
                mediaMetadata
            )
        )
        // A new listener is added on every metadata change, so listeners pile up across tracks.
        activity.binding.seekbar.changeListeners.add(SliderListener())
        activity.binding.lrcview.ﻝجﻭق(
            LrcLoader(
                activity.binding.lrcview,
                mediaMetadata.getString(decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e100d170006070d0f120b1017"))
            )
        )
        // Selection comes from the shared app position, not from this metadata.
        activity.musicAdapter.setSelection(AppState.getInstance().position)
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        if (playbackState == null) return
        // Other states, such as buffering, keep whichever icon was last set.
        when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                activity.binding.play.setImageResource(R.drawable.pause)
                activity.binding.playFab.setImageResource(R.drawable.pause)
            }
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_NONE -> {
                activity.binding.play.setImageResource(R.drawable.play)
                activity.binding.playFab.setImageResource(R.drawable.play)
            }
        }
        // The click listeners are rebuilt on every state change so they hold the latest state.
        activity.binding.playCard.setOnClickListener(PlaybackCardListener(playbackState))
        activity.binding.playFab.setOnClickListener(
            com.google.android.material.search.u641ufecdufea5ufed9_2(
                1,
                playbackState
            )
        )
        activity.binding.nextButton.setOnClickListener(
            NextClickListener()
        )
        activity.binding.prevButton.setOnClickListener(
            PrevClickListener()
        )
    }
}
