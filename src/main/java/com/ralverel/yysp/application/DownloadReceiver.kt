/*
 * Reacts to a download-completed broadcast by writing title, artist and album tags into the
 * downloaded audio file, then asking the media scanner to index it. The tag values come from a
 * JSON string on the DownloadEntity: it is parsed into a map, one entry is written back to JSON
 * and parsed into a second map, and the three fields are read from that. Tagging errors are only
 * printed, so the scan runs even when the file could not be tagged.
 */
package com.ralverel.yysp.application

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.listener.ISchedulers
import com.google.gson.Gson
import media.ScanCompletedListener
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.exceptions.CannotReadException
import org.jaudiotagger.audio.exceptions.CannotWriteException
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.TagException
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Objects

class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Acts only on a completed task. A missing extra reads as -1 and is ignored.
        if (Objects.equals(intent.action, decode("785c544751445a5d575b594847465f514d5852494e")) &&
            intent.getIntExtra(decode("785c544751445a5d575b43485a5a5e"), -1) == ISchedulers.COMPLETE) {
            // requireNonNull throws if the entity extra is absent, ending onReceive before any
            // tagging; the same extra is read again for str.
            val path =
                Objects.requireNonNull(intent.getParcelableExtra<DownloadEntity>(decode(
                    "785c544751445a5d575b554455525242")))!!.filePath
            val str =
                Objects.requireNonNull(intent.getParcelableExtra<DownloadEntity>(decode(
                    "785c544751445a5d575b554455525242")))!!.str
            // Gson parses untyped JSON numbers as Double, so a numeric field such as 3 shows up as
            // 3.0 after toString below.
            val map = Gson().fromJson<HashMap<String, Any>>(
                str, HashMapTypeToken().type)
            // Writing the nested value back to JSON and parsing it again turns it into a HashMap.
            // If the key is missing, toJson gives null, the parse returns null, and the lookups
            // below throw.
            val extra = Gson().fromJson<HashMap<String, Any>>(
                Gson().toJson(map[decode("4a534e4641484746")]),
                MapTypeToken().type)
            // A key missing from extra reads as null, and toString turns it into the text null
            // instead of throwing.
            val TITLE = extra[decode("4a534e4666604347")].toString()
            val ALBUM_ARTIST = extra[decode("585c49525548")].toString()
            val ALBUM = extra[decode("5842415857")].toString()
            try {
                val audioFile = AudioFileIO.read(File(path))
                // A file without a tag gets a default one for its format, so setField has
                // something to write into.
                val tag = audioFile.tagOrCreateAndSetDefault
                tag.setField(FieldKey.TITLE, TITLE)
                tag.setField(FieldKey.ARTIST, ALBUM_ARTIST)
                tag.setField(FieldKey.ALBUM, ALBUM)
                audioFile.tag = tag
                // commit writes the tags back to the file on disk; any of the caught failures
                // skips the remaining tagging steps.
                audioFile.commit()
            } catch (ignored: CannotReadException) {
                ignored.printStackTrace()
            } catch (ignored: TagException) {
                ignored.printStackTrace()
            } catch (ignored: InvalidAudioFrameException) {
                ignored.printStackTrace()
            } catch (ignored: CannotWriteException) {
                ignored.printStackTrace()
            } catch (ignored: ReadOnlyFileException) {
                ignored.printStackTrace()
            } catch (ignored: IOException) {
                ignored.printStackTrace()
            }
            // Runs whether or not tagging succeeded; with no MIME types given, the scanner works
            // out the type from the file.
            MediaScannerConnection.scanFile(context,
                arrayOf(path),
                null,
                ScanCompletedListener(context))
        }
    }

    companion object {
        /**
         * Same scheme as Application.decode with other keys: the first byte is XORed with 57, and
         * each later byte with the previous decoded byte and with 79.
         */
        fun decode(data: String?): String {
            try {
                val len = data!!.length / 2
                val c = data.toCharArray()
                val sug = ByteArray(len)
                for (i in 0 until len) {
                    val v = i * 2
                    sug[i] = ("0123456789abcdef".indexOf(c[v]) shl 4 or "0123456789abcdef".indexOf(
                        c[v + 1])).toByte()
                }
                sug[0] = (sug[0].toInt() xor 57).toByte()
                var p: Int = sug[0].toInt()
                for (i in 1 until len) {
                    val ff = 79
                    sug[i] = (sug[i].toInt() xor p xor ff).toByte()
                    p = sug[i].toInt()
                }
                return String(sug, Charsets.UTF_8)
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                return ""
            }
        }
    }
}
