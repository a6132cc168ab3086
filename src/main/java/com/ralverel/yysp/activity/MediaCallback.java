/*
 * On each metadata change, highlights PlayListManager's current index in a
 * PlayListDetailActivity's song adapter, so the playing song is marked in that list.
 */
package com.ralverel.yysp.activity;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.notification.PlayListManager;

/**
 * Marks the playing song in a play-list's songs (index 1).
 */
public class MediaCallback extends MediaControllerCompat.Callback {
    private final Object owner;
    private final int index;

    public MediaCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // The owner is cast to PlayListDetailActivity whatever index holds, so another owner type
        // throws ClassCastException.
        MusicAdapter adapter = PlayListDetailActivity.getMusicAdapter((PlayListDetailActivity) owner);
        // Before the songs load there is no adapter yet, and nothing is marked.
        if (adapter != null) {
            adapter.setSelection(PlayListManager.getInstance().currentIndex);
        }
    }
}
