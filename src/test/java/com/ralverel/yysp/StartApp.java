/*
 * Boots one activity under Robolectric the way the app's host would, drives it, and prints what it
 * shows. start reads system properties, binds a freshly created MediaService so bindService
 * reaches it, builds the activity, taps the requested views, and can play songs whose stream URLs
 * come from a loopback HTTP server. Between steps, settle advances the paused main-looper clock.
 * At the end, print walks the view tree of the window and of any showing dialog, and the window
 * (with the dialog centred on top) is drawn into a PNG under target/.
 */
package com.ralverel.yysp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.ralverel.yysp.notification.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.notification.PrepareCallback;
import com.sun.net.httpserver.HttpServer;

import handler.ItemClickListener;
import util.AppUtils;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, and prints what the screen shows (README: start command).
 * -Dactivity=class (default: the launcher), -Dextras=key=value;... (a key may be empty),
 * -Dtap=id[,id...] taps views by id name after start, -Dplay=N plays the first of N songs served on
 * loopback (as a song row's tap does) and lets them run for -Dseconds=S.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MediaSessionBridge.Controller.class, MediaSessionBridge.Session.class, MediaSessionBridge.Transport.class})
public class StartApp {
    // The stages run in a fixed order. The binder is registered before setup, so any bindService
    // call made during setup already finds it. Songs are queued only after the taps, and the
    // report and the picture come last.
    @Test
    public void start() throws Exception {
        // The name must be a class loadable here and a subclass of Activity; otherwise
        // Class.forName or asSubclass throws and the run fails.
        String name = System.getProperty("activity", "com.ralverel.yysp.activity.FirstActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Each pair is split at its first '=': "a=b=c" gives key a and value b=c, and "=x" gives
        // an empty key. Entries with no '=' are skipped, including the single empty string from
        // the default. Values are always put as strings.
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // Frames wait for the clock, so it moves only as this runner asks (-Dseconds is the play time).
        ShadowChoreographer.setPaused(true);
        // Robolectric starts no services by itself: the host runs MediaService and hands its binder to bindService.
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Registering under MediaService's component name means a bindService for that component
        // receives this instance's binder, so the app and this runner share one session; service
        // is later polled for the playback state.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (!tap.isEmpty()) {
                // getIdentifier returns 0 for an unknown name, and then findViewById finds
                // nothing. Either that, or a view whose performClick returns false, prints
                // "(nothing to tap)".
                View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
                System.out.println("tap " + tap + (view != null && view.performClick() ? "" : " (nothing to tap)"));
                settle();
            }
        }
        // Integer.getInteger gives 0 when the property is absent or not a number, and 0 skips
        // playback.
        int songs = Integer.getInteger("play", 0);
        if (songs > 0) {
            // Port 0 lets the system pick a free port; the chosen port is read back from
            // server.getAddress() when the song URLs are built.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = ("http://127.0.0.1/stream" + exchange.getRequestURI().getPath() + ".mp3").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= songs; i++) {
                // ShadowMediaPlayer prepares only data sources it has media info for, so each
                // stream URL, after AppUtils.replace with the two decoded arguments, is registered
                // as a 180000 ms clip with no preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppUtils.replace(
                        "http://127.0.0.1/stream/song" + i + ".mp3", PrepareCallback.decodeArgument("1968713e"),
                        PrepareCallback.decodeArgument("66"))), new ShadowMediaPlayer.MediaInfo(180000, 0));
                HashMap<String, Object> song = new HashMap<>();
                song.put(MusicAdapter.stringDecrypt("", 101), "http://127.0.0.1:" + server.getAddress().getPort() + "/song" + i);
                list.add(song);
            }
            // Passing position 0 and list.get(0) starts at the first song; the parent view is null
            // because no list widget is involved.
            new ItemClickListener(list).onItemClick(null, list.get(0), 0);
            // The clock moves a second at a time; while a song's stream is looked up (on a request thread) it waits.
            for (int second = 0; second < Integer.getInteger("seconds", 5); second++) {
                // Before each simulated second, this waits up to 100 × 20 ms = 2 s of real time
                // while the session reports buffering. It idles the main looper between sleeps so
                // that results posted from the request thread are handled. A stream that never
                // leaves buffering costs only those 2 s.
                for (int i = 0; i < 100 && service.getSession().getController().getPlaybackState().getState()
                        == PlaybackStateCompat.STATE_BUFFERING; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // Advancing exactly one second per pass makes -Dseconds the played time; with the
                // default of 5, playback runs five simulated seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
        // peek leaves the intent on the queue; it is read here so the report shows what the
        // activity had started by the end of the run.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        // Only the latest dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
            if (dialog instanceof AlertDialog) {
                // getButton returns null for a button the dialog lacks. The printed number is the
                // AlertDialog constant: -1 positive, -2 negative, -3 neutral.
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    View button = ((AlertDialog) dialog).getButton(which);
                    if (button != null) {
                        System.out.println("  button " + which + (button.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
                    }
                }
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (next != null) {
            System.out.println("started: " + next.getComponent() + " " + next.getAction());
        }
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size, so a window that was never laid out still gets
        // a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog over the window: with a 1080×1920 bitmap and a 900×600 dialog,
            // the canvas moves by (90, 660) before the dialog is drawn.
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and a later run of the same activity
        // overwrites the file. The target directory must already exist, or FileOutputStream
        // throws.
        File png = new File("target/" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    // Ten rounds of 200 ms clock time and 100 ms real sleep give two simulated seconds for posted
    // work and animations, and one real second for background threads to post their results.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    // Prints one line per visible fact in depth-first order, all at the same indent; a hidden or
    // gone view ends the walk for its whole subtree.
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Titles are printed only when non-empty, while a subtitle is printed whenever it is
        // non-null, even if it is empty.
        if (view instanceof CollapsingToolbarLayout && ((CollapsingToolbarLayout) view).getTitle() != null
                && ((CollapsingToolbarLayout) view).getTitle().length() > 0) {
            System.out.println(indent + "title: " + ((CollapsingToolbarLayout) view).getTitle());
        }
        if (view instanceof SubtitleCollapsingToolbarLayout && ((SubtitleCollapsingToolbarLayout) view).getSubtitle() != null) {
            System.out.println(indent + "subtitle: " + ((SubtitleCollapsingToolbarLayout) view).getSubtitle());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            // Only ids above 0x7f000000, the app's resource range, are looked up; a view with no
            // id (-1) or with a framework id prints an empty name.
            String name = view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(indent + "list " + name + ": "
                    + (adapter == null ? 0 : adapter.getItemCount()) + " items");
        }
        if (view instanceof ListView) {
            // getCount reports the adapter's item count, not only the rows on screen.
            System.out.println(indent + "choices: " + ((ListView) view).getCount());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
