/*
 * Stores the children of each loaded subscription in MainActivity.playList, replacing the previous
 * list. The parentId is not checked, so any subscription on this callback writes there.
 */
package com.ralverel.yysp.activity;

import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Keeps the queue that MediaService serves in MainActivity.playList.
 */
public class MainSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
    @Override
    public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
        MainActivity.playList = children;
    }
}
