/*
 * Toggles playback through the shared media controller, choosing pause or play from the
 * PlaybackStateCompat given when the listener was made, not from a fresh query.
 */
package listener;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.ralverel.yysp.notification.media_buttonClick;

/**
 * The play/pause button: pauses a playing song, otherwise plays.
 */
public class PlaybackCardListener implements View.OnClickListener {
    private final PlaybackStateCompat state;

    public PlaybackCardListener(PlaybackStateCompat state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        // There is no null check, so media_buttonClick must already hold a MediaControllerCompat
        // when the button is clicked.
        MediaControllerCompat.TransportControls controls =
                ((MediaControllerCompat) media_buttonClick.getInstance().mediaController).getTransportControls();
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            controls.pause();
        } else {
            controls.play();
        }
    }
}
