/*
 * Maps the session's transport commands onto the MediaService's player and the shared
 * PlayListManager queue. onPlay resumes a prepared player, or else starts loading the current
 * queue item. To load it, onPlay sets BUFFERING, requests its stream by media id with
 * PrepareCallback handling the reply, and loads its icon with Glide into an AlbumArtTarget. Skips
 * move currentIndex and restart playback through onStop and onPlay.
 */
package com.ralverel.yysp.notification;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import network.HttpRequest;
import network.RequestCall;

/**
 * The media session's transport controls: plays the queue's current song (its stream address is
 * looked up by the item's media id, its cover loaded into the queue item), pauses, stops, skips and seeks.
 */
public class MediaServiceCallback extends MediaSessionCompat.Callback {
    /** The key under which a queue item's extras hold the song's map. */
    public static final String SONG = "song";
    public MediaService mediaService;
    /**
     * The icon address of the song most recently started, kept for the album-art load.
     */
    public Object artUri;

    public MediaServiceCallback(MediaService mediaService) {
        this.mediaService = mediaService;
    }

    @Override
    public void onPlay() {
        MediaPlayer player = MediaService.getPlayer(mediaService);
        // A prepared player only needs resuming, so no new request is made.
        if (mediaService.prepared) {
            player.start();
            mediaService.setState(PlaybackStateCompat.STATE_PLAYING);
            return;
        }
        PlayListManager queue = PlayListManager.getInstance();
        // An empty queue or an index out of range makes play do nothing.
        if (queue.currentIndex < 0 || queue.currentIndex >= queue.playList.size()) {
            return;
        }
        MediaDescriptionCompat description = queue.playList.get(queue.currentIndex).getDescription();
        Bundle extras = description.getExtras();
        HashMap map = extras == null ? new HashMap() : (HashMap) extras.getSerializable(SONG);
        mediaService.setState(PlaybackStateCompat.STATE_BUFFERING);
        // The stream request's address ends with the item's media id.
        new RequestCall(new HttpRequest(
                PrepareCallback.decodeArgument("") + description.getMediaId(), null)).enqueue(new PrepareCallback(this));
        if (description.getIconUri() != null) {
            artUri = description.getIconUri();
            Glide.with(mediaService).asBitmap().load(artUri.toString()).into(new AlbumArtTarget(this, map));
        }
    }

    @Override
    public void onPause() {
        if (mediaService.prepared) {
            MediaService.getPlayer(mediaService).pause();
            mediaService.setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void onStop() {
        // reset returns the player to its idle state, so it must be prepared again before it
        // plays.
        MediaService.getPlayer(mediaService).reset();
        mediaService.prepared = false;
        mediaService.setState(PlaybackStateCompat.STATE_NONE);
    }

    @Override
    public void onSkipToNext() {
        skipTo(PlayListManager.getInstance().currentIndex + 1);
    }

    @Override
    public void onSkipToPrevious() {
        skipTo(PlayListManager.getInstance().currentIndex - 1);
    }

    private void skipTo(int index) {
        PlayListManager queue = PlayListManager.getInstance();
        // Out of range ends the skip with nothing changed; previous at index 0 asks for -1, and
        // next on the last song asks for the queue size.
        if (index < 0 || index >= queue.playList.size()) {
            return;
        }
        queue.currentIndex = index;
        // onStop clears prepared, so onPlay fetches the song at the new index instead of resuming
        // the old one.
        onStop();
        onPlay();
    }

    @Override
    public void onSeekTo(long pos) {
        if (mediaService.prepared) {
            // The long position is cast to int, the type MediaPlayer.seekTo takes for
            // milliseconds.
            MediaService.getPlayer(mediaService).seekTo((int) pos);
            // Republishing the current state updates the session's position and, if playing or
            // paused, the notification.
            mediaService.setState(mediaService.getSession().getController().getPlaybackState().getState());
        }
    }
}
