/*
 * Handles a play-detail response by asking the user to pick one of several options in a dialog.
 * The response is parsed in three levels into `root`, `data` and `item` maps. If a records entry
 * is present and non-empty, one text line per record is collected in `builder`. Which options the
 * dialog offers depends on marker substrings found in `content`, and each label carries a value
 * cut out of `content`. The positive button passes the option keys, labels and both parsed maps to
 * `DialogChoiceListener` together with this callback.
 */
package com.ralverel.yysp

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.nio.charset.StandardCharsets
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import network.ResponseCallback
import util.AppUtils
import handler.DialogChoiceListener

/**
 * `content` is only searched and sliced here; it decides which options appear and supplies the
 * text inside each label.
 */
class PlayDetailCallback(
    val context: Context,
    val content: String
) : ResponseCallback() {
    @JvmField
    var builder: StringBuilder? = null

    override fun onSuccess(obj: Any?) {
        val response = obj as String?
        AppUtils.loadingDialog.dismiss()
        try {
            // Each nested level is re-serialized and parsed again, so a missing level arrives as a
            // JSON null rather than a map.
            val root: Map<String?, Any?> =
                Gson().fromJson(response, HashMapTypeToken().type)
            val data: Map<String?, Any?> =
                Gson().fromJson(Gson().toJson(root.get(decryptString("1c3a2a2a"))),
                    HashMapTypeToken().type)
            val item: Map<String?, Any?> =
                Gson().fromJson(Gson().toJson(data.get(decryptString("0b233e3631383736"))),
                    HashMapTypeToken().type)
            // A missing entry turns into the text "null" through `toString()`, so it is compared
            // like any other value.
            if (data.get(decryptString("14212e303a2538"))
                    .toString() != decryptString("1624263f")
            ) {
                val records: ArrayList<HashMap<*, *>> =
                    Gson().fromJson(Gson().toJson(data.get(decryptString(
                        "14212e303a2538"))),
                        ListOfMapsRecordToken().type)
                if (!records.isEmpty()) {
                    builder = StringBuilder()
                    for (i in records.indices) {
                        // Each line is a prefix, a formatted duration, a separator, a second field
                        // and a suffix. The duration is parsed as a Double, cut to an Int and
                        // multiplied by 1000, so "12.7" becomes 12 and then 12000.
                        builder!!.append(decryptString("23"))
                            .append(AppUtils.formatDuration((records.get(
                                i)
                                .get(decryptString("0c223b37")).toString().toDouble()
                                .toInt() * 1000)))
                            .append(decryptString("56213f52"))
                            .append(records.get(i)
                                .get(decryptString("143a3834160a342435")))
                            .append(decryptString("72"))
                    }
                }
            }
            // `options` and `optionKeys` grow together, so index i in one always matches index i
            // in the other. The listener depends on that pairing.
            val options = ArrayList<String>()
            val optionKeys = ArrayList<String>()
            // The four checks run in a fixed order, each adding at most one option, so the dialog
            // shows between zero and four choices.
            if (content.contains(decryptString("4a3d3f3f"))) {
                val label = decryptString("9e4e0879542d8d7435323db36c0b")
                // The label is followed by the text between two markers in `content` and then by a
                // fixed suffix.
                options.add(
                    ((label + AppUtils.extractBetween(
                        content,
                        decryptString("1a3422392c2a2e60373d3f3f2375362220332a716335323d7060252c2060"),
                        decryptString("1a")
                    )) + decryptString("1ab26c0a"))
                )
                optionKeys.add(decryptString("4a3d3f3f643235323d"))
            }
            if (content.contains(decryptString("4b3e3d"))) {
                val label = decryptString("90610c5f492d937f227ce36c0b")
                options.add(
                    ((label + AppUtils.extractBetween(
                        content,
                        decryptString("1a3422392c2a2e60363e3d2375362220332a7168227c2060252c2060"),
                        decryptString("1a")
                    )) + decryptString("1ab26c0a"))
                )
                optionKeys.add(decryptString("4b3e3d6439227c"))
            }
            if (content.contains(decryptString("493c35"))) {
                val label = decryptString("917d0c42492d937f227ce36c0b")
                options.add(
                    ((label + AppUtils.extractBetween(
                        content,
                        decryptString("1a3422392c2a2e60343c352b75362220332a7168227c2060252c2060"),
                        decryptString("1a")
                    )) + decryptString("1ab26c0a"))
                )
                optionKeys.add(decryptString("493c356c39227c"))
            }
            if (content.contains(decryptString("193f3d"))) {
                val label = decryptString("9e6c0b594d2f97733f3db36c0b")
                options.add(
                    ((label + AppUtils.extractBetween(
                        content,
                        decryptString("1a3422392c2a2e6031332b75362220332a71643f3d7060252c2060"),
                        decryptString("1a")
                    )) + decryptString("1ab26c0a"))
                )
                optionKeys.add(decryptString("4c336c353f3d"))
            }
            // Labels are copied to an array because both the dialog and the listener take an
            // array.
            val items: Array<String> = options.toTypedArray()
            // Passing 0 preselects the first option and a null item listener lets the dialog track
            // the choice itself. The null negative listener just dismisses the dialog.
            val dialog: AlertDialog =
                MaterialAlertDialogBuilder(this.context).setPositiveButton((decryptString(
                    "9c630c5c6a3f")),
                    DialogChoiceListener(this, optionKeys, items, item, data)).setNegativeButton((
                        decryptString("9d55264f6f01")), null)
                    .setSingleChoiceItems(items, 0, null).create()
            // The title is set after `create()` and before `show()`, on the built dialog rather
            // than the builder.
            dialog.setTitle((decryptString("9149136463237e563650521d")))
            dialog.show()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * A failure only closes the loading dialog; `builder` keeps whatever an earlier response put
     * in it.
     */
    override fun onFailure(exc: Exception?) {
        AppUtils.loadingDialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun decryptString(hex: String): String {
            return try {
                val chars = hex.toCharArray()
                val length = hex.length / 2
                val bytes = ByteArray(length)
                val digits = "0123456789abcdef"
                for (i in 0 until length) {
                    bytes[i] =
                        ((digits.indexOf(chars.get(i * 2)) shl 4) or digits.indexOf(chars[i * 2 + 1])).toByte()
                }
                // every byte after the first is chained with the previously decoded byte
                var b: Int = bytes[0].toInt() xor 0x78
                bytes[0] = b.toByte()
                for (index in 1 until length) {
                    // Each byte depends on the one decoded before it, so decoding must run
                    // strictly from left to right.
                    b = b xor bytes[index].toInt() xor 63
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
