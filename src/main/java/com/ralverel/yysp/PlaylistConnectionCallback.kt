/*
 * Once the media browser connects, copies the static MainActivity list into AppState's playlist.
 */
package com.ralverel.yysp

import android.support.v4.media.MediaBrowserCompat
import state.AppState

class PlaylistConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
    override fun onConnected() {
        AppState.getInstance().playList = MainActivity.list
    }
}
