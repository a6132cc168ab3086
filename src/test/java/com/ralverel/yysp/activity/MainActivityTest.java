/*
 * Drives MainActivity with the host from TestHost. setUp resets the static FirstActivity.config,
 * builds the screen through resume, and lets start-up work settle. Tests then reach into its
 * binding, dialogs, menus, drawer and bottom sheet, calling network callbacks directly with canned
 * replies. They check the started intents, toasts, stored preferences and files. Static state is
 * shared across tests, including config, the player handler and slider, and media_buttonClick's
 * controller.
 */
package com.ralverel.yysp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralverel.yysp.R;
import com.ralverel.yysp.TestHost;
import com.ralverel.yysp.databinding.DialogEditMusicBinding;
import com.ralverel.yysp.databinding.DialogEditTaskBinding;
import com.ralverel.yysp.notification.MediaService;
import com.ralverel.yysp.notification.media_buttonClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The config key: the code hides it, so it is taken from the code. */
    private static final String KEY = MainActivity.stringDecrypt("", 105);
    /**
     * Kept so a test can move the screen through later lifecycle steps, as the stop check does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // config is static, so replacing it keeps one test's values from reaching the next; KEY
        // starts with an empty list.
        FirstActivity.config = new HashMap<>();
        FirstActivity.config.put(KEY, new ArrayList<>());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets start-up requests and dialogs settle before each test looks for them.
        TestHost.settle();
    }

    /**
     * Returns the first showing dialog that contains the view, or null. Earlier dialogs can still
     * be listed as shown, which is why isShowing is checked.
     */
    private AlertDialog dialogWith(int viewId) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void setUpConnectsThePlayerAndStopRemovesItsProgressUpdates() {
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertTrue(String.valueOf(activity.binding.ctl.getSubtitle()).endsWith(activity.getString(R.string.app_name)));
        assertNotNull(media_buttonClick.getInstance().mediaController);
        assertSame(activity.binding.sheet.seekbar, MainActivity.slider);
        // While started, the screen has MediaService.runnable queued on its handler; after pause
        // and stop, none may remain.
        assertTrue(MainActivity.handler.hasCallbacks(MediaService.runnable));
        controller.pause().stop();
        assertFalse(MainActivity.handler.hasCallbacks(MediaService.runnable));
    }

    @Test
    public void versionCheckFailingShowsTheUpdateDialogWithItsLinkButtons() {
        AlertDialog update = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The update dialog is found by its visible neutral button; if several match, the last
            // one wins.
            if (dialog.isShowing() && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility() == View.VISIBLE) {
                update = (AlertDialog) dialog;
            }
        }
        assertNotNull(update);
        assertNull(activity.binding.newRv.getAdapter());
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button opens a link, seen as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void homePlayListsShowUnderTheHeaderAndOpenTheirScreens() {
        // The reply has the shape {key:{key:[{row:"12345"},{row:"7"}]}}, which is two play lists
        // under two levels of the same key.
        String key = PlayListCallback.decodeHexXorString();
        String row = com.ralverel.yysp.adapter.HomeSongListAdapter.stringDecrypt("", 31);
        new PlayListCallback(new MainPlayListListener(activity)).onSuccess(
                "{\"" + key + "\":{\"" + key + "\":[{\"" + row + "\":\"12345\"},{\"" + row + "\":\"7\"}]}}");
        RecyclerView list = activity.binding.newRv;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Two play lists plus the header at position 0 give three items.
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is the first play list and opens its detail screen; the header's newGo button
        // opens the full list screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PlayListDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newGo).performClick();
        assertEquals(PlayListAllActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchDialogShowsHotKeysRefusesAnEmptyEntryAndSearches() throws Exception {
        // Menu item 0 opens the search dialog, and settle then runs the work it posted.
        shadowOf(activity).clickMenuItem(0);
        TestHost.settle();
        AlertDialog dialog = dialogWith(R.id.text_input_layout);
        // The binding is rebuilt from the text field's parent, which is the dialog's inflated
        // root.
        View root = (View) dialog.findViewById(R.id.text_input_layout).getParent();
        DialogEditMusicBinding binding = DialogEditMusicBinding.bind(root);
        // Two hot keys joined by the class's separator string become two chips.
        new HotKeyCallback(activity, dialog, binding).onSuccess("周杰伦" + HotKeyCallback.decodeHexXorString() + "林俊杰");
        ChipGroup chips = binding.group;
        assertEquals(2, chips.getChildCount());

        // With the field empty, the positive button shows an error and the dialog stays open;
        // typing text clears the error.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(binding.textInputLayout.isErrorEnabled());
        binding.textInputEditText.setText("晴天");
        assertFalse(binding.textInputLayout.isErrorEnabled());
        // A non-empty entry starts the search screen with the text under "name" and closes the
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("晴天", search.getStringExtra("name"));
        assertFalse(dialog.isShowing());

        shadowOf(activity).clickMenuItem(0);
        TestHost.settle();
        AlertDialog second = dialogWith(R.id.text_input_layout);
        DialogEditMusicBinding secondBinding = DialogEditMusicBinding.bind((View) second.findViewById(R.id.text_input_layout).getParent());
        new HotKeyCallback(activity, second, secondBinding).onSuccess("稻香");
        // Tapping a chip searches for its text at once and closes the dialog too.
        secondBinding.group.getChildAt(0).performClick();
        assertEquals("稻香", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        assertFalse(second.isShowing());
    }

    @Test
    public void drawerSettingFlipsItsSwitchAndIsStored() {
        // The switch starts checked. Performing the menu action flips it and stores false under
        // KEY in the "config" preferences.
        MaterialSwitch mSwitch = activity.binding.drawerRoot.getMenu().findItem(R.id.sc_setting).getActionView().findViewById(R.id.mSwitch);
        assertTrue(mSwitch.isChecked());
        activity.binding.drawerRoot.getMenu().performIdentifierAction(R.id.sc_setting, 0);
        assertFalse(mSwitch.isChecked());
        assertFalse(activity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(KEY, true));
        // The link item opens an ACTION_VIEW intent.
        activity.binding.drawerRoot.getMenu().performIdentifierAction(R.id.nav_link, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionDialogRequestsAndMakesTheFolderOnGrant() throws Exception {
        // With the notification permission denied, a newly built screen shows the permission
        // dialog, which is found by its message text.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.settle();
        AlertDialog permission = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().contains("储存权限")) {
                permission = (AlertDialog) dialog;
            }
        }
        assertNotNull(permission);
        permission.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Robolectric records the request without answering it, so the grant and the result are
        // delivered by hand.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        shadowOf(activity).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // On grant, a folder named after the app appears under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        assertTrue(folder.isDirectory());
    }

    @Test
    public void taskCheckRefusesAWrongCode() throws Exception {
        DialogEditTaskBinding binding = DialogEditTaskBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        dialog.show();
        binding.textInputEditText.setText("wrong");
        // onTaskConfirm is not public, so it is called by reflection with the dialog's binding,
        // the dialog and a view.
        Method confirm = MainActivity.class.getDeclaredMethod("onTaskConfirm", DialogEditTaskBinding.class, AlertDialog.class, View.class);
        confirm.setAccessible(true);
        confirm.invoke(activity, binding, dialog, binding.getRoot());
        // A wrong code leaves the dialog open, shows a toast and writes no file.
        assertTrue(dialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        // The file name is String.valueOf of the config value; with the empty list from setUp,
        // that is "[]".
        assertFalse(new File(activity.getFilesDir(), String.valueOf(FirstActivity.config.get(KEY))).isFile());
    }

    @Test
    public void miniPlayerTapExpandsTheSheetAndBackCollapsesItThenGoesHome() throws Exception {
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.binding.sheet.getRoot());
        // Tapping the mini player expands the sheet once the looper has settled.
        activity.binding.sheet.sheetLayout.performClick();
        TestHost.settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // At slide offset 1, the mini-player button fades out fully and the sheet content fades in
        // fully.
        new SheetSlideCallback(4, activity).onSlide(activity.binding.sheet.getRoot(), 1f);
        assertEquals(0f, activity.binding.sheet.sheetPlay.getAlpha(), 0f);
        assertEquals(1f, activity.binding.sheet.sheetContent.getAlpha(), 0f);
        // The first back collapses the expanded sheet; a second back, with the sheet collapsed,
        // starts a home-category intent.
        activity.onBackPressed();
        TestHost.settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
