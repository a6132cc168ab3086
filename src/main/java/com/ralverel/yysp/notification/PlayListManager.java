package com.ralverel.yysp.notification;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import java.util.ArrayList;

/**
 * The play queue: its songs and the index of the current one.
 */
public final class PlayListManager {
    private static final PlayListManager INSTANCE = new PlayListManager();
    public ArrayList<MediaItem> playList = new ArrayList<>();
    /**
     * Index into playList of the current song. ItemClickListener sets it together with the list,
     * and nothing here checks it against the list's size.
     */
    public int currentIndex;

    private PlayListManager() {
    }

    public static PlayListManager getInstance() {
        return INSTANCE;
    }
}
