/*
 * Fills the search dialog with chips built from a text response. The body is split on a pattern
 * from decodeHexXorString, and each piece becomes a chip inflated into the dialog's chip group
 * with its own click listener. An automatic transition is started on the dialog's window first, so
 * the chips animate in. Parse and null failures are printed, and failed requests do nothing.
 */
package com.ralverel.yysp.activity

import android.app.Activity
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.chip.Chip
import com.google.gson.JsonSyntaxException
import com.ralverel.yysp.R
import com.ralverel.yysp.databinding.DialogEditMusicBinding
import java.util.regex.Pattern
import listener.ChipClickListener
import network.ResponseCallback

/**
 * Holds the main activity for inflating views, and the dialog and binding whose group receives the
 * chips.
 */
class HotKeyCallback(
    private val activity: MainActivity,
    private val dialog: AlertDialog,
    private val binding: DialogEditMusicBinding
) : ResponseCallback() {

    companion object {
        // Decodes a single hex-encoded byte masked with a fixed XOR key
        @JvmStatic
        fun decodeHexXorString(): String {
            try {
                val s = "34"
                val b = 62.toByte()
                // Two hex digits give one byte, so this two-digit literal yields a single byte,
                // and only that first byte is unmasked below.
                val length = s.length / 2
                val chars = s.toCharArray()
                val hex = "0123456789abcdef"
                val bytes = ByteArray(length)
                for (i in 0 until length) {
                    // The high digit is shifted left by four and ORed with the low one; an
                    // uppercase or non-hex digit makes indexOf return -1 and corrupts the byte
                    // without an error.
                    val n = hex.indexOf(chars[2 * i]) shl 4 or hex.indexOf(chars[2 * i + 1])
                    bytes[i] = n.toByte()
                }
                bytes[0] = (b.toInt() xor bytes[0].toInt()).toByte()
                return String(bytes, charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any failure inside the try, such as an unknown charset, falls through to an empty
            // result.
            return ""
        }
    }

    override fun onSuccess(data: Any) {
        val it = data as String
        try {
            val transition = AutoTransition()
            // The double-bang throws if the dialog has no window yet; that NullPointerException is
            // caught below.
            TransitionManager.beginDelayedTransition(dialog.window!!.decorView as ViewGroup, transition)
            // Pattern.compile treats the decoded text as a regular expression, so any
            // metacharacter in it changes how the body is split.
            for (song in Pattern.compile(decodeHexXorString()).split(it)) {
                val chip =
                    (activity.context as Activity).layoutInflater.inflate(
                        R.layout.chip_card,
                        binding.group,
                        false
                    ) as Chip
                chip.text = song
                chip.setOnClickListener(ChipClickListener(this, dialog, chip))
                binding.group.addView(chip)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * A failed request leaves the chip group unchanged.
     */
    override fun onFailure(throwable: Exception) { }
}
