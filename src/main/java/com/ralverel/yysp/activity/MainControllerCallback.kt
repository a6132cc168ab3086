/*
 * Keeps the main screen's player sheet in step with the media session. Each metadata change writes
 * title, artist, duration, artwork and lyrics into the sheet's views and replaces the seekbar's
 * listeners. Each playback state change swaps the play and pause icons and rebinds the four
 * transport buttons. Metadata keys are read through decodeHexXorString, which parses hex text into
 * bytes and unmasks them in a chain.
 */
package com.ralverel.yysp.activity

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.slider.LabelFormatter
import com.ralverel.yysp.R
import com.ralverel.yysp.notification.media_buttonClick
import listener.PlaybackCardListener
import listener.SliderListener
import util.AppUtils

class MainControllerCallback(private val activity: MainActivity, private val index: Int) : MediaControllerCompat.Callback() {

    companion object {
        // Decodes a hex string whose bytes are chained together with XOR
        @JvmStatic
        fun decodeHexXorString(encoded: String): String {
            try {
                val b = 22.toByte()
                // Two hex digits make one byte; an empty input gives an empty array, so
                // byteArray[0] below throws and the catch returns an empty string.
                val length = encoded.length / 2
                val chars = encoded.toCharArray()
                val hex = "0123456789abcdef"
                val byteArray = ByteArray(length)
                for (i in 0 until length) {
                    // Digits must be lowercase, because indexOf returns -1 for anything else and
                    // the byte then comes out wrong without an error.
                    val n = hex.indexOf(chars[2 * i]) shl 4 or hex.indexOf(chars[2 * i + 1])
                    byteArray[i] = n.toByte()
                }
                // Only the first byte is unmasked by a fixed constant; each later byte is XORed
                // with the already decoded byte before it and with b, so one wrong byte garbles
                // every byte after it.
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
        // Null metadata leaves the sheet as it is.
        if (mediaMetadata == null) return
        // The transition is begun before any view changes, so all of the updates below animate
        // together.
        TransitionManager.beginDelayedTransition(
            activity.binding.root,
            AutoTransition()
        )
        val sheet = activity.binding.sheet
        val title =
            mediaMetadata.getString(decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e101d0b0b0e1f"))
        // Title and artist each fill two views, songName/sheetName and singerName/sheetSubname,
        // which must be kept in step.
        sheet.songName.text = title
        sheet.sheetName.text = title
        val artist =
            mediaMetadata.getString(decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e101a1001000b0b0e1f"))
        sheet.singerName.text = artist
        sheet.sheetSubname.text = artist
        // The long value is cut to Int, and the same number feeds both progress maxima and the max
        // label.
        val duration = mediaMetadata.getLong(
            decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c071105030b1017")
        ).toInt()
        // Both progress views share this maximum, so the progress values written to them must use
        // the same unit as the duration.
        sheet.sheetProgressBar.max = duration
        sheet.progressCircular.max = duration
        val art = mediaMetadata.getBitmap(
            decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e10001c1a17")
        )
        // The same bitmap goes to both image views; a null bitmap clears them both.
        sheet.sheetIcon.setImageBitmap(art)
        sheet.sheetImage.setImageBitmap(art)
        sheet.seekbar.valueFrom = 0f
        // Slider labels show the value truncated to Int and formatted with
        // AppUtils.formatDuration, the same format as the max label.
        sheet.seekbar.setLabelFormatter(
            LabelFormatter { value -> AppUtils.formatDuration(value.toInt()) }
        )
        sheet.max.text =
            AppUtils.formatDuration(duration)
        // Each metadata change puts a new listener in place of the last track's.
        val sliderListener = SliderListener()
        // Both kinds of listener are cleared, so any listener that other code added to the seekbar
        // is removed as well.
        sheet.seekbar.clearOnChangeListeners()
        sheet.seekbar.clearOnSliderTouchListeners()
        sheet.seekbar.addOnChangeListener(sliderListener)
        sheet.seekbar.addOnSliderTouchListener(sliderListener)
        // getString gives null when the metadata lacks the lyrics key, and that null is handed to
        // lrcview as it is.
        sheet.lrcview.loadLrc(
            mediaMetadata.getString(decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e100d170006070d0f120b1017"))
        )
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        if (playbackState == null) return
        val sheet = activity.binding.sheet
        // States other than playing, paused and none, such as buffering, leave the icons as they
        // were.
        when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                sheet.sheetPlayButton.setIconResource(R.drawable.pause)
                sheet.playFab.setImageResource(R.drawable.pause)
            }
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_NONE -> {
                sheet.sheetPlayButton.setIconResource(R.drawable.play)
                sheet.playFab.setImageResource(R.drawable.play)
            }
        }
        // Each PlaybackCardListener holds the state passed in now, so both listeners are rebuilt
        // on every change to keep that state current.
        sheet.sheetPlayButton.setOnClickListener(PlaybackCardListener(playbackState))
        sheet.playFab.setOnClickListener(PlaybackCardListener(playbackState))
        // The skip buttons read the controller from the holder at click time, so they follow a
        // controller replaced on reconnect; the cast throws if none has been set.
        sheet.nextButton.setOnClickListener {
            (media_buttonClick.getInstance().mediaController as MediaControllerCompat).transportControls.skipToNext()
        }
        sheet.prevButton.setOnClickListener {
            (media_buttonClick.getInstance().mediaController as MediaControllerCompat).transportControls.skipToPrevious()
        }
    }
}
