package com.ralverel.yysp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;

import com.ralverel.yysp.notification.MediaService;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Collections;

import http.HttpClientHolder;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** What the host does for the app under Robolectric: runs MediaService and keeps requests on loopback. */
public final class TestHost {
    private TestHost() {
    }

    /**
     * Creates MediaService, hands its binder to bindService, and sends every host name to this machine.
     * Frames wait for the clock, so the clock moves only as the caller asks (an animation would move it).
     */
    public static MediaService start() {
        // Without pausing, frames would run on their own and move the clock past what a test asked
        // for.
        ShadowChoreographer.setPaused(true);
        // Every host name resolves to the loopback address, so requests made through this client
        // never leave the machine.
        HttpClientHolder.setClient(new OkHttpClient.Builder()
                .dns(host -> Collections.singletonList(InetAddress.getLoopbackAddress())).build());
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Registered before any activity is built, so a bindService during setup gets this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    /** Lays a list out on a tall screen, so its rows are bound and can be found by position. */
    public static void layout(androidx.recyclerview.widget.RecyclerView list) {
        // Rows are bound only inside the laid out area; a position past 4000 px still has no
        // holder, and findViewHolderForAdapterPosition returns null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Lets the main looper and the request threads run until the condition holds (five seconds at most). */
    public static void settleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each round: at most 100 × 50 ms, about 5 s of real and clock
        // time. It returns quietly when time runs out, so the caller must assert.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the main looper and the request threads run for a while. */
    public static void settle() throws InterruptedException {
        // Ten rounds of 30 ms sleep and 100 ms clock: 1 s of clock time, about 0.3 s real.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
