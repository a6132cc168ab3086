/*
 * Sets up process-wide state at startup: a static handle to the Application, a channel-dependent
 * startup path, a high-importance notification channel, OkHttp clients for image loading and
 * general HTTP, and a receiver for download broadcasts. All of it runs in onCreate before the
 * superclass's onCreate, so the shared holders are filled before that call. The companion's decode
 * turns the hex literals used here into strings.
 */
package com.ralverel.yysp.application

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.arialyy.aria.core.Aria
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.sadfxg.fasg.App
import http.HttpClientHolder
import launch.ChannelConfig
import launch.ChannelFlags
import launch.ChannelHelper
import launch.ProcessUtils
import launch.ReportState
import launch.ScreenConfig
import launch.ServiceHub
import launch.SessionStore
import launch.StartupState
import okhttp3.OkHttpClient
import java.io.InputStream
import java.util.concurrent.TimeUnit

class Application : App(0) {
    /**
     * Created with the Application object and registered in onCreate; it gets the broadcasts Aria
     * sends once setUseBroadcast is turned on below.
     */
    val receiver = DownloadReceiver()

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public override fun onCreate() {
        // Set first, so anything reached later in onCreate can already find the Application
        // through instance.
        instance = this
        val a = decode("4c0d00090e0f")
        getSharedPreferences(a, MODE_PRIVATE)
        run {
            // StartupState is marked initialized whenever ChannelHelper is not disabled, whether
            // or not a channel is found below.
            if (!ChannelHelper.instance.disabled) StartupState.instance.initialized = true
        }
        run {
            if (!ChannelHelper.instance.disabled) {
                val pn: String? = ProcessUtils.getProcessName(this)
                // The channel path is skipped in any process whose name contains helios; a null or
                // empty name counts as no match, so the path still runs.
                if (!(!TextUtils.isEmpty(pn) && pn!!.contains("helios"))) {
                    val ch: String? = ChannelHelper.instance.resolveChannel(this)
                    // Only a non-empty channel turns on ChannelFlags and starts ServiceHub;
                    // otherwise this block changes nothing.
                    if (!TextUtils.isEmpty(ch)) {
                        ChannelFlags.enabled = true
                        val cfg = ChannelConfig.instance
                        cfg.channel = ch
                        cfg.autoStart = false
                        // ReportState.reported lets this step run at most once per process: mode 1
                        // is set only while the session store is not ready, and the flag is set
                        // either way.
                        if (!ReportState.reported && !ChannelHelper.instance.disabled) {
                            if (!SessionStore.instance.ready)
                                ScreenConfig.instance
                                    .mode = 1
                            ReportState.reported = true
                        }
                        ServiceHub.instance.start(this)
                    }
                }
            }
        }
        val notificationManager =
            (getSystemService(decode("41001a1c0e0e0b03141c0700")) as NotificationManager?)
        // Notification channels exist from API 26; older versions skip this, and on newer ones a
        // null manager would throw at the !! below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = decode("6219071b0b1d10001a1c0e0e0b03141c070010170c")
            val b = decode("c6772d565c2877753e4a732b")
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(
                id,
                b,
                importance
            )
            mChannel.description =
                decode("c6680364723d4d5f3566772d565c2877753e4a732b5a4e3977582f")
            notificationManager!!.createNotificationChannel(mChannel)
        }
        val registry = Glide.get(this).registry
        val client: OkHttpClient
        // A failure while building the client is rethrown unchecked, so startup stops instead of
        // leaving Glide on its default loader.
        try {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(20, TimeUnit.SECONDS)
            builder.readTimeout(20, TimeUnit.SECONDS)
            client = builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // From here on, Glide fetches GlideUrl models through this client, with the 20-second
        // connect and read timeouts set above.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
        // This second client is built without the timeouts above, so it keeps OkHttp's default
        // timeouts.
        val builder = OkHttpClient.Builder()
        HttpClientHolder.setClient(builder.build())
        Aria.get(this).appConfig.setUseBroadcast(true)
        // From API 33 a runtime receiver must state whether it is exported. Here only this app can
        // deliver to it: below 33, through the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(
                receiver,
                IntentFilter(decode("6e121a091f0a1413191517060908111f03161c0700")),
                RECEIVER_NOT_EXPORTED)
        else ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter(decode("6e121a091f0a1413191517060908111f03161c0700")),
            ContextCompat.RECEIVER_NOT_EXPORTED)
        // The superclass runs last, after instance, the HTTP clients and the receiver are in
        // place.
        super.onCreate()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: Application? = null

        /**
         * Each pair of lowercase hex digits becomes one byte; the first byte is XORed with 47 and
         * each later byte with 1 and with the decoded byte before it. For made-up input 4e43: 0x4e
         * is 78, 78 xor 47 = 97; 0x43 is 67, 67 xor 1 xor 97 = 35; the bytes are then read as
         * UTF-8. Null or empty input throws inside the try and returns an empty string after
         * printing the stack trace.
         */
        fun decode(data: String?): String {
            try {
                // A trailing odd hex digit is dropped by the integer division.
                val len = data!!.length / 2
                val c = data.toCharArray()
                val sug = ByteArray(len)
                for (i in 0 until len) {
                    val v = i * 2
                    // A character outside 0-9 and a-f gives indexOf -1 and does not throw; it only
                    // yields a different byte.
                    sug[i] = ("0123456789abcdef".indexOf(c[v]) shl 4 or "0123456789abcdef".indexOf(
                        c[v + 1])).toByte()
                }
                sug[0] = (sug[0].toInt() xor 47).toByte()
                var p: Int = sug[0].toInt()
                for (i in 1 until len) {
                    val ff = 1
                    sug[i] = (sug[i].toInt() xor ff xor p).toByte()
                    // p keeps the decoded byte, not the raw one, so every byte depends on all
                    // bytes before it.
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
