/*
 * Robolectric tests of MediaService through its session's transport controls. A local HTTP server
 * answers /lookup/<id> with a stream URL; song registers that stream with ShadowMediaPlayer and
 * builds a queue item whose media id is the lookup URL, and queue installs items in the
 * PlayListManager singleton at index 0. After each control call TestHost.settle runs pending work,
 * and the tests check the player, the session's playback state and metadata, and the foreground
 * notification. The server and service are created and destroyed around each test.
 */
package com.ralverel.yysp.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ralverel.yysp.MediaSessionBridge;
import com.ralverel.yysp.TestHost;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Controller.class, MediaSessionBridge.Session.class, MediaSessionBridge.Transport.class})
public class MediaServiceTest {
    private HttpServer server;
    private String base;
    private MediaService service;
    private MediaControllerCompat.TransportControls controls;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port; base is built from the bound port after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
        // Commands go through the service's own session, reaching its callback as an outside
        // controller's would.
        controls = service.getSession().getController().getTransportControls();
    }

    @After
    public void tearDown() {
        service.onDestroy();
        server.stop(0);
    }

    /** A queue item as the app builds it, with its stream registered for Robolectric's MediaPlayer. */
    private MediaItem song(String id, int duration) {
        String stream = AppUtils.replace(base + "/stream/" + id + ".mp3",
                PrepareCallback.decodeArgument("1968713e"), PrepareCallback.decodeArgument("66"));
        // ShadowMediaPlayer only knows data sources registered here; duration is in ms and the
        // zero preparation delay lets prepare finish within a settle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(duration, 0));
        Bundle extras = new Bundle();
        // An empty song map is stored in the extras under MediaServiceCallback.SONG.
        extras.putSerializable(MediaServiceCallback.SONG, new HashMap<>());
        return new MediaItem(new MediaDescriptionCompat.Builder().setMediaId(base + "/lookup/" + id).setTitle("title " + id)
                .setSubtitle("singer " + id).setExtras(extras).build(),
                MediaItem.FLAG_PLAYABLE);
    }

    private void queue(MediaItem... items) {
        // Both list and index are replaced because the singleton keeps them across tests.
        PlayListManager.getInstance().playList = new ArrayList<>(java.util.Arrays.asList(items));
        PlayListManager.getInstance().currentIndex = 0;
    }

    private int state() {
        return service.getSession().getController().getPlaybackState().getState();
    }

    @Test
    public void playFetchesTheStreamPreparesAndPlaysWithMetadataAndNotification() throws Exception {
        queue(song("a", 180000));
        controls.play();
        TestHost.settle();
        MediaPlayer player = MediaService.getPlayer(service);
        assertTrue(player.isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        MediaMetadataCompat metadata = service.getSession().getController().getMetadata();
        assertEquals("title a", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals(180000, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        android.app.Notification notification = shadowOf(service).getLastForegroundNotification();
        // Three actions: previous at index 0, the play or pause toggle in the middle, next at
        // index 2.
        assertEquals(3, notification.actions.length);
        assertEquals(com.ralverel.yysp.R.drawable.previous, notification.actions[0].getIcon().getResId());
        assertEquals(com.ralverel.yysp.R.drawable.next, notification.actions[2].getIcon().getResId());
        // A non-null lookup shows the channel the notification names has been registered with the
        // NotificationManager.
        assertNotNull(((android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(notification.getChannelId()));

        controls.pause();
        TestHost.settle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        assertFalse(player.isPlaying());
        controls.play();
        TestHost.settle();
        assertTrue(player.isPlaying());
        controls.seekTo(60000);
        TestHost.settle();
        // The message reports the actual position if the seek fell short of 60000 ms.
        assertTrue("position " + player.getCurrentPosition(), player.getCurrentPosition() >= 60000);
    }

    @Test
    public void nextAndPreviousStopAtTheEndsOfTheQueue() throws Exception {
        queue(song("a", 1000), song("b", 200000));
        // At index 0 skipToPrevious leaves the index at 0.
        controls.skipToPrevious();
        TestHost.settle();
        assertEquals(0, PlayListManager.getInstance().currentIndex);
        controls.skipToNext();
        TestHost.settle();
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        assertEquals("title b", service.getSession().getController().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        // At the last index skipToNext keeps index 1 and playback goes on.
        controls.skipToNext();
        TestHost.settle();
        assertEquals(1, PlayListManager.getInstance().currentIndex);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
    }

    @Test
    public void aCoverArrivingAfterASkipGoesToTheSongItWasLoadedFor() throws Exception {
        queue(song("a", 200000), song("b", 200000));
        // The callback is the one MediaSessionBridge captured for the session; the target is made
        // while song a, index 0, is current.
        MediaServiceCallback callback = (MediaServiceCallback) MediaSessionBridge.sessionCallback();
        callback.artUri = base + "/a.png";
        AlbumArtTarget cover = new AlbumArtTarget(callback, new HashMap());
        controls.skipToNext();
        TestHost.settle();
        // The bitmap arrives after the skip to b; the test expects it on item 0, the song it was
        // loaded for, while item 1 keeps title b.
        cover.onResourceReady(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888), null);
        assertEquals("title b", String.valueOf(PlayListManager.getInstance().playList.get(1).getDescription().getTitle()));
        assertNotNull(PlayListManager.getInstance().playList.get(0).getDescription().getIconBitmap());
    }

    @Test
    public void mediaButtonsReachTheSessionAndOtherKeysAreIgnored() throws Exception {
        queue(song("a", 180000));
        controls.play();
        TestHost.settle();
        MusicIntentReceiver receiver = new MusicIntentReceiver();
        // The action and extra names come from the receiver's own decoder.
        String action = MusicIntentReceiver.decodeHex("6a292c303b202b6c61213c372d3c7c6924313b202766452e272b2e383b3127263d27");
        String extra = MusicIntentReceiver.decodeHex("6a292c303b202b6c61213c372d3c7c6d3b2a20356943283a203c35352d3c");
        // A volume key must leave the state PLAYING; the pause key then gives PAUSED and the stop
        // key NONE.
        receiver.onReceive(service, new Intent(action).putExtra(extra, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        TestHost.settle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        receiver.onReceive(service, new Intent(action).putExtra(extra, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)));
        TestHost.settle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        receiver.onReceive(service, new Intent(action).putExtra(extra, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP)));
        TestHost.settle();
        assertEquals(PlaybackStateCompat.STATE_NONE, state());
    }

    @Test
    public void aFailedStreamLookupLeavesThePlayerIdle() throws Exception {
        // /missing matches no server context, so the lookup gets a 404; the item also has no title
        // or extras.
        MediaItem broken = new MediaItem(new MediaDescriptionCompat.Builder().setMediaId(base + "/missing").build(),
                MediaItem.FLAG_PLAYABLE);
        queue(broken);
        controls.play();
        TestHost.settle();
        assertFalse(MediaService.getPlayer(service).isPlaying());
        // The player never starts and the state stays at BUFFERING.
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, state());
    }
}
