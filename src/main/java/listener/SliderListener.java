package listener;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.ralverel.yysp.activity.MainActivity;
import com.ralverel.yysp.notification.media_buttonClick;

/**
 * The player's seek bar: while the user drags it, progress updates leave it alone; on release the
 * song seeks to the chosen time.
 */
public class SliderListener implements Slider.OnChangeListener, Slider.OnSliderTouchListener {
    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        // Tells MainActivity the user is dragging, so progress updates stop moving the thumb.
        MainActivity.setFromUser(true);
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        Object controller = media_buttonClick.getInstance().mediaController;
        // With no controller the seek is dropped, but the flag is still cleared below.
        if (controller != null) {
            ((MediaControllerCompat) controller).getTransportControls().seekTo((long) slider.getValue());
        }
        MainActivity.setFromUser(false);
    }
}
