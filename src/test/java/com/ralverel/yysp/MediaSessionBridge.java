/*
 * sessionCallback finds MediaService's session through the media_buttonClick singleton and pulls
 * its callback out of MediaSessionCompat's private implementation by reflection. The Controller
 * shadow records each framework MediaController as it is built. The Session shadow pushes new
 * metadata to all recorded controllers, and the Transport shadow turns each transport command into
 * the matching session callback call. media_buttonClick.getInstance().service must be set before
 * any transport command, or sessionCallback throws a NullPointerException.
 */
package com.ralverel.yysp;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import com.ralverel.yysp.notification.media_buttonClick;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Host glue: Robolectric has no media session service, so controllers reach no session. These
 * shadows route a controller's transport controls to MediaService's session callback and a
 * session's metadata to the controllers, as the system service does on a device.
 */
public final class MediaSessionBridge {
    /**
     * Each controller constructed while these shadows are active, in construction order.
     */
    private static final List<Controller> CONTROLLERS = new ArrayList<>();

    private MediaSessionBridge() {
    }

    /** The callback of MediaService's session, as the system would call it. */
    public static MediaSessionCompat.Callback sessionCallback() {
        try {
            MediaSessionCompat session = media_buttonClick.getInstance().service.getSession();
            // mImpl is private, so both the field and the impl's getCallback method are opened
            // with setAccessible; getCallback is looked up on the field's declared type.
            Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
            impl.setAccessible(true);
            Method getCallback = impl.getType().getDeclaredMethod("getCallback");
            getCallback.setAccessible(true);
            return (MediaSessionCompat.Callback) getCallback.invoke(impl.get(session));
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an unchecked error that fails the calling test.
            throw new IllegalStateException(e);
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            // Registered only after the parent constructor has set up the shadow.
            CONTROLLERS.add(this);
        }
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Iterates a copy, so a controller built during a metadata callback cannot change the
            // list mid-loop.
            for (Controller controller : new ArrayList<>(CONTROLLERS)) {
                controller.setMetadata(metadata);
                // Stores the metadata first, then fires the controller's registered metadata
                // callbacks.
                controller.executeOnMetadataChanged(metadata);
            }
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @Implementation
        protected void play() {
            sessionCallback().onPlay();
        }

        @Implementation
        protected void pause() {
            sessionCallback().onPause();
        }

        @Implementation
        protected void stop() {
            sessionCallback().onStop();
        }

        @Implementation
        protected void skipToNext() {
            sessionCallback().onSkipToNext();
        }

        @Implementation
        protected void skipToPrevious() {
            sessionCallback().onSkipToPrevious();
        }

        @Implementation
        protected void seekTo(long position) {
            sessionCallback().onSeekTo(position);
        }
    }
}
