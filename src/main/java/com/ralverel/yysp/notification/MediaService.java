/*
 * Runs playback for the shared PlayListManager queue. onCreate registers the service in
 * media_buttonClick and creates the MediaPlayer and an active media session, whose
 * MediaServiceCallback drives the player. Once the player is prepared, onPrepared starts it,
 * publishes metadata and starts the progress loop. setState publishes each state change to the
 * session and, for playing and paused, rebuilds the foreground notification. Browsers receive the
 * whole queue as the root's children, and onDestroy undoes the registration and releases the
 * session and player.
 */
package com.ralverel.yysp.notification;

import android.app.Notification;
import android.content.ComponentName;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.MainActivity;
import com.ralverel.yysp.application.Application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the queue: owns the media session and the MediaPlayer, serves the queue to browsers, and
 * shows the playing song in a media notification.
 */
public class MediaService extends MediaBrowserServiceCompat {
    private static final String ROOT = "root";
    private static final int NOTIFICATION_ID = 1;

    /**
     * While a song plays, moves the main screen's progress views once a second. Several places post it;
     * each run drops the copies still waiting, so one copy keeps running.
     */
    public static Runnable runnable = MediaService::updateProgress;

    /**
     * Created in onCreate and released in onDestroy; nothing else assigns them.
     */
    private MediaSessionCompat session;
    private MediaPlayer player;
    /**
     * True only between onPrepared and the next onStop; while false, the player's position is not
     * read and pause, seek and resume are ignored.
     */
    boolean prepared;

    /**
     * Reposts itself after 1000 ms on every run, whether or not it updated anything, so the loop
     * does not stop on its own; onDestroy removes it. The views are touched only when the service
     * exists, the player is prepared and the main screen's slider is present.
     */
    private static void updateProgress() {
        MainActivity.handler.removeCallbacks(runnable);
        MediaService service = media_buttonClick.getInstance().service;
        if (service != null && service.prepared && MainActivity.slider != null) {
            int duration = service.player.getDuration();
            // getDuration can be -1 when no duration is known; that case and zero skip the update.
            if (duration > 0) {
                // a finished player can report a position past its duration, which the sheet's Slider refuses
                MainActivity.updateUI(Math.min(service.player.getCurrentPosition(), duration), duration);
            }
        }
        MainActivity.handler.postDelayed(runnable, 1000);
    }

    /**
     * Static accessor for the private player; MediaServiceCallback uses it to control playback.
     */
    public static MediaPlayer getPlayer(MediaService service) {
        return service.player;
    }

    public MediaSessionCompat getSession() {
        return session;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // updateProgress finds the service through this shared reference.
        media_buttonClick.getInstance().service = this;
        player = new MediaPlayer();
        player.setOnPreparedListener(this::onPrepared);
        // At the end of a song, the next queue index must exist. With 5 songs, index 3 skips to 4
        // through the session's transport controls, which reach MediaServiceCallback.onSkipToNext,
        // while index 4 ends in the branch below.
        player.setOnCompletionListener(mp -> {
            PlayListManager queue = PlayListManager.getInstance();
            if (queue.currentIndex + 1 < queue.playList.size()) {
                session.getController().getTransportControls().skipToNext();
            } else {
                // the queue's last song: the player keeps its place at the end, and play starts the song again
                setState(PlaybackStateCompat.STATE_PAUSED);
            }
        });
        session = new MediaSessionCompat(this, "MediaService");
        session.setCallback(new MediaServiceCallback(this));
        session.setActive(true);
        // Media browser clients that connect get this session's token to control it.
        setSessionToken(session.getSessionToken());
        // The initial state NONE publishes the available actions but shows no notification, since
        // only PLAYING and PAUSED do.
        setState(PlaybackStateCompat.STATE_NONE);
    }

    private void onPrepared(MediaPlayer mp) {
        // Set before start so the setState call below reads the real position instead of 0.
        prepared = true;
        mp.start();
        PlayListManager queue = PlayListManager.getInstance();
        MediaDescriptionCompat description = queue.playList.get(queue.currentIndex).getDescription();
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
        Bundle extras = description.getExtras();
        Serializable song = extras == null ? null : extras.getSerializable(MediaServiceCallback.SONG);
        if (song instanceof Map) {
            // The song map's entries are copied first as strings, so the standard keys written
            // next override any entry that shares their name.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) song).entrySet()) {
                metadata.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // Title, artist and album art written here are what showNotification later reads back from
        // the controller's metadata.
        metadata.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(description.getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, String.valueOf(description.getSubtitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, String.valueOf(description.getTitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, String.valueOf(description.getSubtitle()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, String.valueOf(description.getDescription()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, String.valueOf(description.getIconUri()))
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, description.getIconBitmap())
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, description.getIconBitmap())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mp.getDuration());
        session.setMetadata(metadata.build());
        setState(PlaybackStateCompat.STATE_PLAYING);
        MainActivity.handler.post(runnable);
    }

    void setState(int state) {
        // The position is 0 while nothing is prepared, for example for NONE after onStop or for
        // BUFFERING while a stream is fetched.
        long position = prepared ? player.getCurrentPosition() : 0;
        // All six actions are always offered, so controllers can show play, pause, stop, seek and
        // skip in every state; playback speed is fixed at 1.
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(state, position, 1f)
                .build());
        // NONE and BUFFERING leave the current notification as it was.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            showNotification(state == PlaybackStateCompat.STATE_PLAYING);
        }
    }

    private void showNotification(boolean playing) {
        // Null when no metadata has been set on the session yet; the notification then has no
        // title, text or large icon.
        MediaMetadataCompat metadata = session.getController().getMetadata();
        ComponentName receiver = new ComponentName(this, MusicIntentReceiver.class);
        // Each button sends a media-button intent through MusicIntentReceiver with the matching
        // action. The middle button is pause while playing and play while paused, and the compact
        // view shows all three in the order added.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                Application.Companion.decode("6219071b0b1d10001a1c0e0e0b03141c070010170c"))
                .setSmallIcon(R.drawable.notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(session.getController().getSessionActivity())
                .addAction(R.drawable.previous, "previous", MediaButtonReceiver.buildMediaButtonPendingIntent(this, receiver,
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
                .addAction(playing ? R.drawable.pause : R.drawable.play, playing ? "pause" : "play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, receiver,
                                playing ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY))
                .addAction(R.drawable.next, "next", MediaButtonReceiver.buildMediaButtonPendingIntent(this, receiver,
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(session.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2));
        if (metadata != null) {
            builder.setContentTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    .setContentText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                    .setLargeIcon(metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART));
        }
        Notification notification = builder.build();
        // Called on every PLAYING or PAUSED update; reusing NOTIFICATION_ID replaces the earlier
        // notification instead of adding one, and the service stays in the foreground while
        // paused.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same root, whatever its package or hints.
        return new BrowserRoot(ROOT, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // parentId is not checked, so any parent gets a copy of the whole queue, and later queue
        // changes do not alter a result already sent.
        result.sendResult(new ArrayList<>(PlayListManager.getInstance().playList));
    }

    @Override
    public void onDestroy() {
        // The progress loop is removed before the player is released so a pending run cannot read
        // a released player.
        MainActivity.handler.removeCallbacks(runnable);
        session.release();
        player.release();
        // Cleared only if the shared reference still points here, so a newer service instance
        // stays registered.
        if (media_buttonClick.getInstance().service == this) {
            media_buttonClick.getInstance().service = null;
        }
        super.onDestroy();
    }
}
