/*
 * Runs when the media browser connects to the service. The main screen's callback is removed from
 * the shared media_buttonClick holder's previous controller. A new controller is then built from
 * the session token, stored in the holder, and given the callback. The browser then subscribes to
 * its root, and the callback is fed the current metadata and playback state.
 */
package com.ralverel.yysp.activity;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.ralverel.yysp.notification.MediaService;
import com.ralverel.yysp.notification.media_buttonClick;

/**
 * Once the browser reaches MediaService: builds the media controller, registers the main screen's
 * callback on it, subscribes to the queue and starts the progress updates.
 */
public class MainConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    private final MainActivity activity;

    public MainConnectionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        MediaBrowserCompat browser = MainActivity.getMediaBrowser(activity);
        MediaControllerCompat.Callback callback = MainActivity.getMediaControllerCallback(activity);
        media_buttonClick holder = media_buttonClick.getInstance();
        // Unregistering the old controller first stops a reconnect from leaving two controllers
        // driving the same callback.
        if (holder.mediaController != null) {
            ((MediaControllerCompat) holder.mediaController).unregisterCallback(callback);
        }
        MediaControllerCompat controller = new MediaControllerCompat(activity, browser.getSessionToken());
        holder.mediaController = controller;
        controller.registerCallback(callback);
        browser.subscribe(browser.getRoot(), MainActivity.getSubscriptionCallback(activity));
        // A registered callback only hears later changes, so the current metadata and state are
        // pushed by hand to fill the screen at once.
        callback.onMetadataChanged(controller.getMetadata());
        callback.onPlaybackStateChanged(controller.getPlaybackState());
        // The progress runnable from MediaService is posted only after the controller exists in
        // the holder.
        MainActivity.handler.post(MediaService.runnable);
    }
}
