/*
 * Checks two start-up paths of FirstActivity. In one, a config reply fills the static config map
 * and moves on to MainActivity. In the other, the main looper idles until every try is used and a
 * dialog offers one choice per try.
 */
package com.ralverel.yysp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void configResponseFillsConfigAndOpensMainScreen() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The key comes from FirstActivity itself, and the reply puts the version value 2.2.1
        // under it.
        new ResponseCallback(activity, 1).onSuccess("{\"" + FirstActivity.stringDecrypt("", 0) + "\":\"2.2.1\"}");
        assertEquals("2.2.1", FirstActivity.config.get(FirstActivity.stringDecrypt("", 0)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Opening MainActivity also finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyServerFailingEndsInTheServerChoiceDialog() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Idling the main looper runs every queued attempt, so tries ends equal to max_tries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.max_tries, activity.tries);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The choice list holds one entry per try.
        assertEquals(activity.max_tries, dialog.getListView().getCount());
    }
}
