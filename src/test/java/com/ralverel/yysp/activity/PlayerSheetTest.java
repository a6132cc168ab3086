/*
 * Robolectric tests of the player sheet in MainActivity, driven by real playback in MediaService.
 * setUp starts a local HTTP server whose /lookup/ path answers with a /stream/ URL, registers
 * those streams with ShadowMediaPlayer as 200-second media, and builds a two-song list of maps.
 * Each test taps a row through ItemClickListener or a sheet control, lets TestHost settle the
 * service and looper, then checks the session's playback state, PlayListManager's current index
 * and the views under activity.binding.sheet. The server, service and song list are made fresh for
 * each test and torn down after it; PlayListManager is a shared singleton whose index the tests
 * read.
 */
package com.ralverel.yysp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.yysp.MediaSessionBridge;
import com.ralverel.yysp.R;
import com.ralverel.yysp.TestHost;
import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.notification.AlbumArtTarget;
import com.ralverel.yysp.notification.MediaService;
import com.ralverel.yysp.notification.PlayListManager;
import com.ralverel.yysp.notification.PrepareCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import handler.ItemClickListener;
import util.AppUtils;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Controller.class, MediaSessionBridge.Session.class, MediaSessionBridge.Transport.class})
public class PlayerSheetTest {
    private HttpServer server;
    private String base;
    private MediaService service;
    private MainActivity activity;
    private final ArrayList<HashMap<String, Object>> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, so tests never clash over a fixed one; the real
        // port is read back after start to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Replies with the stream URL for the song named after /lookup/, e.g. /lookup/b gives
        // base/stream/b.mp3; base is read inside the lambda at request time, so it is already set
        // even though it is assigned after the context is created.
        server.createContext("/lookup/", exchange -> {
            String song = exchange.getRequestURI().getPath().substring("/lookup/".length());
            byte[] body = (base + "/stream/" + song + ".mp3").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        service = TestHost.start();
        // config is static, so a fresh map holding one empty list keeps entries from an earlier
        // test from carrying over into this activity.
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put(MainActivity.stringDecrypt("", 0), new ArrayList<>());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending work so the activity's setup has finished before the songs are built.
        TestHost.settle();
        String key = MusicAdapter.stringDecrypt("", 101);
        for (String id : new String[]{"a", "b"}) {
            String stream = AppUtils.replace(base + "/stream/" + id + ".mp3",
                    PrepareCallback.decodeArgument("1968713e"), PrepareCallback.decodeArgument("66"));
            // MediaInfo(200000, 0) gives each stream a duration of 200000 ms, shown as 3:20, and
            // no preparation delay, so prepare completes during a settle.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(200000, 0));
            HashMap<String, Object> song = new HashMap<>();
            // The lookup URL is stored rather than the stream URL, so playing a row goes through
            // the local server before the player sees a stream.
            song.put(key, base + "/lookup/" + id);
            // the keys AlbumArtTarget reads when the cover arrives, taken from the code
            song.put(AlbumArtTarget.decodeKey("26061b1333351612"), "song " + id);
            song.put(AlbumArtTarget.decodeKey("34091c07001d"), "singer " + id);
            song.put(AlbumArtTarget.decodeKey("3c17"), base + "/lookup/" + id);
            songs.add(song);
        }
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        service.onDestroy();
        server.stop(0);
    }

    // Reads the state the service's own session reports, the same state any controller would see.
    private int state() {
        return service.getSession().getController().getPlaybackState().getState();
    }

    @Test
    public void rowTapPlaysTheSongAndTheSheetFollowsItsProgress() throws Exception {
        // The view argument is null; the listener gets the song list, the tapped map and position
        // 1, the second song.
        new ItemClickListener(songs).onItemClick(null, songs.get(1), 1);
        TestHost.settle();
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        assertSheetShowsThePlayingSong();
        // 200000 ms is 200 s, 3 minutes 20 seconds, which the sheet prints as 3:20.
        assertEquals("3:20", activity.binding.sheet.max.getText().toString());
        assertEquals(200000f, activity.binding.sheet.seekbar.getValueTo(), 0f);
        // Three seconds of main-looper time let the periodic progress updates run; any positive
        // value shows the sheet follows the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.binding.sheet.seekbar.getValue() > 0);
        assertNotEquals("0:00", activity.binding.sheet.time.getText().toString());
        assertTrue(activity.binding.sheet.sheetProgressBar.getProgress() > 0);
    }

    @Test
    public void aQueuePlayedToItsEndLeavesTheSliderInsideItsRange() throws Exception {
        new ItemClickListener(songs).onItemClick(null, songs.get(1), 1);
        // Waits for PLAYING rather than a fixed settle, since preparing the second song may take
        // more than one pass.
        TestHost.settleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        // the main looper comes late, as on a busy device: the last song's player has gone past its end
        ShadowSystemClock.advanceBy(Duration.ofSeconds(250));
        // With the clock 250 s ahead on a 200 s song, the update must clamp: the slider value
        // equals valueTo, 200000, instead of 250000, which would lie outside the slider's range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(200000f, activity.binding.sheet.seekbar.getValueTo(), 0f);
        assertEquals(200000f, activity.binding.sheet.seekbar.getValue(), 0f);
        assertEquals("3:20", activity.binding.sheet.time.getText().toString());
        // nothing follows the last song: the session pauses at its end and play starts it again
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        // Both the sheet button and the middle notification action switch to the play icon once
        // paused.
        assertEquals(R.drawable.play, shadowOf(activity.binding.sheet.sheetPlayButton.getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.play, shadowOf(service).getLastForegroundNotification().actions[1].getIcon().getResId());
        activity.binding.sheet.sheetPlayButton.performClick();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        // Checked right after the click without settling, so the restart must already have moved
        // the position back inside the song.
        assertTrue(MediaService.getPlayer(service).getCurrentPosition() < 200000);
    }

    @Test
    public void sheetButtonsAndSliderDriveThePlayer() throws Exception {
        new ItemClickListener(songs).onItemClick(null, songs.get(0), 0);
        TestHost.settleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        // playFab and sheetPlayButton both toggle playback: the first pauses here and the second
        // resumes.
        activity.binding.sheet.playFab.performClick();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        TestHost.settle();
        activity.binding.sheet.sheetPlayButton.performClick();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        activity.binding.sheet.nextButton.performClick();
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        activity.binding.sheet.prevButton.performClick();
        assertEquals(0, PlayListManager.getInstance().currentIndex);
        // After prev the first song is being prepared again, so the test waits for PLAYING before
        // seeking.
        TestHost.settleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        listener.SliderListener slider = new listener.SliderListener();
        // isFromUser is true between start and stop tracking, which marks the slider change as a
        // user drag; stopping seeks the player to the slider's value, here 100000 ms, and clears
        // the flag.
        slider.onStartTrackingTouch(activity.binding.sheet.seekbar);
        assertTrue(MainActivity.isFromUser());
        activity.binding.sheet.seekbar.setValue(100000);
        slider.onStopTrackingTouch(activity.binding.sheet.seekbar);
        TestHost.settle();
        assertTrue(MediaService.getPlayer(service).getCurrentPosition() >= 100000);
        assertFalse(MainActivity.isFromUser());
    }

    @Test
    public void sheetShowsTheSongsDetailsAndTheLyricLineForTheTime() {
        // The callback is fed metadata directly, with no playback; its keys come from
        // MainControllerCallback's own decoder.
        MainControllerCallback callback = new MainControllerCallback(activity, 0);
        callback.onMetadataChanged(new android.support.v4.media.MediaMetadataCompat.Builder()
                .putString(MainControllerCallback.decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e101d0b0b0e1f"), "晴天")
                .putString(MainControllerCallback.decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e101a1001000b0b0e1f"), "周杰伦")
                .putLong(MainControllerCallback.decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c071105030b1017"), 269000)
                .putString(MainControllerCallback.decodeHexXorString("37191c000b101b5c551e171b1e59551e070313130303597c1b0c150a1b0e100d170006070d0f120b1017"),
                        "[00:01.00]故事的小黄花\n[00:05.50]从出生那年就飘着")
                .build());
        assertEquals("晴天", activity.binding.sheet.sheetName.getText().toString());
        assertEquals("周杰伦", activity.binding.sheet.sheetSubname.getText().toString());
        // 269000 ms is 269 s, 4 minutes 29 seconds, shown as 4:29.
        assertEquals("4:29", activity.binding.sheet.max.getText().toString());
        // At 6000 ms the latest lyric time at or before it is 00:05.50, so the second line is the
        // one shown.
        MainActivity.lrcView.updateTime(6000);
        assertEquals("从出生那年就飘着", activity.binding.sheet.lrcview.getText().toString());
    }

    @Test
    public void queueDialogListsTheQueueMarksTheSongAndPlaysATappedOne() throws Exception {
        new ItemClickListener(songs).onItemClick(null, songs.get(0), 0);
        TestHost.settle();
        activity.binding.sheet.sheetListButton.performClick();
        TestHost.settle();
        // The queue dialog is the latest dialog shown; its list holds both queued songs.
        RecyclerView queue = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        assertEquals(2, queue.getAdapter().getItemCount());
        // Tapping row 1 of the dialog switches playback to the second song.
        queue.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestHost.settle();
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        assertSheetShowsThePlayingSong();
    }

    // Compares the sheet's song and singer names with the metadata the shared controller in
    // media_buttonClick reports, so the check holds for whichever song is playing.
    private void assertSheetShowsThePlayingSong() {
        android.support.v4.media.MediaDescriptionCompat playing =
                ((android.support.v4.media.session.MediaControllerCompat) com.ralverel.yysp.notification.media_buttonClick.getInstance().mediaController)
                        .getMetadata().getDescription();
        assertEquals(String.valueOf(playing.getTitle()), activity.binding.sheet.songName.getText().toString());
        assertEquals(String.valueOf(playing.getSubtitle()), activity.binding.sheet.singerName.getText().toString());
    }
}
