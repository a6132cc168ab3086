/*
 * Main screen of a music player. It sets up the toolbar, the drawer and a bottom sheet that shows
 * playback progress, and it links to MediaService through a MediaBrowserCompat that connects in
 * onStart and disconnects in onStop. Views are copied into static fields at the end of
 * initActivity so that the static updateUI can drive them from elsewhere; calling updateUI before
 * then finds those fields null. Choosing a track in the list dialog writes PlayListManager's
 * currentIndex between a stop and a play on the shared controller. Dialog text, links and
 * branching come from FirstActivity.config, and network work runs through RequestCall with
 * separate callback classes.
 */
package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.ralverel.yysp.R;
import com.ralverel.yysp.adapter.ListDialogAdapter;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityMainBinding;
import com.ralverel.yysp.databinding.DialogEditMusicBinding;
import com.ralverel.yysp.databinding.DialogEditTaskBinding;
import com.ralverel.yysp.databinding.DialogListBinding;
import com.ralverel.yysp.notification.MediaService;
import com.ralverel.yysp.notification.PlayListManager;
import com.ralverel.yysp.notification.media_buttonClick;
import com.ralverel.yysp.utils.ScrollSpeedLinearLayoutManger;
import com.toast.al.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import me.wcy.lrcview.LrcView;

import network.HttpRequest;
import network.RequestCall;

import obj.alerts;
import util.AppUtils;

/**
 * The layout comes through the generic binding, so views are reached as binding fields, and
 * context comes from BaseActivity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    
    /**
     * Behavior of the player card. onSheetExpandClick expands it, and onBackPressed collapses it
     * before doing anything else.
     */
    private BottomSheetBehavior<MaterialCardView> bottomSheetBehavior;
    /**
     * Static, so the list is shared by every instance and can be read by other classes without a
     * reference to the activity.
     */
    public static List<MediaBrowserCompat.MediaItem> playList = new ArrayList<>();
    /**
     * Replaced in initActivity by parsing a config entry. If that parse throws, the previous
     * contents stay.
     */
    public static ArrayList<HashMap<String,Object>> banner = new ArrayList<>();
    /**
     * True while the user drags the slider. updateUI then skips setting the slider value, so
     * periodic updates don't pull the thumb away from the finger.
     */
    private static boolean fromUser = false;
    /**
     * Bound to the main looper so posted runnables can touch views. onStart posts
     * MediaService.runnable and onStop removes it, so progress updates run only while the activity
     * is visible.
     */
    public static final Handler handler = new MainHandler(Looper.getMainLooper());
    /**
     * Set at the end of initActivity. Until then this field and the other static views below are
     * null.
     */
    public static LinearProgressIndicator progressBar;
    public static CircularProgressIndicator progressCircular;
    public static Slider slider;
    /**
     * Built in initActivity, connected in every onStart and disconnected in every onStop.
     */
    private MediaBrowserCompat mediaBrowser;
    public static LrcView lrcView;
    /**
     * Holds this activity so it can reach the private browser and callbacks through the static
     * getters below.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MainConnectionCallback(this);
    public static AppCompatTextView time;
    private final MediaBrowserCompat.SubscriptionCallback subscriptionCallback = new MainSubscriptionCallback();
    /**
     * onStart also calls this callback directly to replay the controller's current metadata and
     * playback state.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MainControllerCallback(this, 0);

    /**
     * Opens a bottom sheet holding the shared playlist. It scrolls to the current track, and a tap
     * switches playback to the tapped row.
     */
    private void showListDialog() {
        DialogListBinding binding = DialogListBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // The sheet container inside the dialog is looked up only after show(), once the view tree
        // exists. requireNonNull fails fast if it is missing.
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Forces the full height open instead of the default peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Keeps up to 999 row views cached, so scrolling back does not rebind them.
        binding.rv.setItemViewCacheSize(999);
        ListDialogAdapter adapter = new ListDialogAdapter(PlayListManager.getInstance().playList);
        // Marks the row, stops playback, sets the new index, then plays. Play is sent only after
        // currentIndex holds the tapped position.
        adapter.setOnItemClickListener((view1, data, position) -> {
            adapter.setSelection(position);
            ((MediaControllerCompat) media_buttonClick.getInstance().mediaController).getTransportControls().stop();
            PlayListManager.getInstance().currentIndex = position;
            ((MediaControllerCompat) media_buttonClick.getInstance().mediaController).getTransportControls().play();
        });
        LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger(context);
        binding.rv.setLayoutManager(layoutManager);
        binding.rv.setAdapter(adapter);
        // Posted so the scroll runs after the RecyclerView has attached its adapter and laid out.
        binding.rv.post(() -> binding.rv.smoothScrollToPosition(PlayListManager.getInstance().currentIndex));
    }

    /**
     * Wraps the single storage permission in a list for the XXPermissions check. True only if it
     * is granted.
     */
    private boolean checkPermission() {
        ArrayList<String> list = new ArrayList<>();
        list.add("android.permission.MANAGE_EXTERNAL_STORAGE");
        return XXPermissions.isGranted(this, list);
    }

    /**
     * Sends an asynchronous request. RequestCallback receives the result with this activity and
     * mode 2.
     */
    private void getHotSearch(){
        new RequestCall(new HttpRequest("",null)).enqueue(new RequestCallback(this,2));
    }

    /**
     * Requests recommended playlists, first page with 99 items, sorted by the given order. The
     * parsed result is handed to callBack through PlayListCallback.
     */
    private void getPlayList(String order,PlayListListener callBack) {
        String url = "http://wapi.kuwo.cn/api/pc/classify/playlist/getRcmPlayList?pn=1&rn=99&order=" + order;
        // Sends the WebView default user agent as the request's User-Agent header. LinkedHashMap
        // keeps the header order as inserted.
        String userAgent = WebSettings.getDefaultUserAgent(context);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("User-Agent", userAgent);
        new RequestCall(new HttpRequest(url,map)).enqueue(new PlayListCallback(callBack));
    }

    /**
     * Static so service-side code can push progress in milliseconds. It assumes initActivity has
     * already filled the static views.
     */
    public static void updateUI(int currentPosition,int maxSeekDur){
        // The animated setProgress overload exists only from API 24. Older devices jump straight
        // to the value.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressCircular.setProgress(currentPosition, true);
            progressBar.setProgress(currentPosition, true);
        } else {
            progressCircular.setProgress(currentPosition);
            progressBar.setProgress(currentPosition);
        }
        // The maximum is set before the value so the new position lies inside the slider's range.
        slider.setValueTo(maxSeekDur);
        if (!fromUser) slider.setValue(currentPosition);
        // lrcView is the only view checked for null here.
        if (MainActivity.lrcView != null) {
            MainActivity.lrcView.updateTime(currentPosition);
        }
        // Shows the elapsed position as formatted text, not the total length.
        time.setText(AppUtils.formatDuration(currentPosition));
    }

    public static void setFromUser(boolean fromUser) {
        MainActivity.fromUser = fromUser;
    }

    public static boolean isFromUser() {
        return fromUser;
    }

    /**
     * These static accessors take the activity explicitly so helper classes can read its private
     * callbacks and browser.
     */
    public static MediaBrowserCompat getMediaBrowser(MainActivity activity) {
        return activity.mediaBrowser;
    }

    public static MediaBrowserCompat.SubscriptionCallback getSubscriptionCallback(MainActivity activity) {
        return activity.subscriptionCallback;
    }

    public static MediaControllerCompat.Callback getMediaControllerCallback(MainActivity activity) {
        return activity.mediaControllerCallback;
    }

    /**
     * Runs during creation. The order below matters: the static view fields are assigned last,
     * after the config-driven dialogs are shown.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // A uiMode of 33 is UI_MODE_TYPE_NORMAL (1) plus UI_MODE_NIGHT_YES (32). Only that exact
        // combination gets light status and navigation icons; any other value, including night
        // mode with other type bits, gets dark ones.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("");
        binding.ctl.setSubtitle("免费听歌下歌，就用" + getString(R.string.app_name));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Ties the drawer to the toolbar's home button. syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,binding.drawer,binding.toolbar,R.string.app_name,R.string.app_name);
        binding.drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        AppUtils.setVerticalLayout(binding.newRv, 15);
        // Started as a started service before the browser exists, so it keeps running after the
        // browser disconnects in onStop.
        startService(new Intent(context, MediaService.class));
        // Only constructed here. The actual connection is made in onStart.
        mediaBrowser = new MediaBrowserCompat(context,new ComponentName(context, MediaService.class),connectionCallback,null);
        AppUtils.padBelowStatusBar(this,binding.sheet.getRoot());
        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheet.getRoot());
        // Feeds slide events of the player card to SheetSlideCallback, using mode 4 and this
        // activity.
        bottomSheetBehavior.addBottomSheetCallback(new SheetSlideCallback(4,this));
        binding.sheet.sheetLayout.setOnClickListener(this::onSheetExpandClick);
        binding.sheet.sheetListButton.setOnClickListener(this::onSheetButtonClick);
        binding.sheet.listButton.setOnClickListener(this::onListClick);
        // permission stays empty when both storage and notifications are granted. Otherwise the
        // rationale dialog is shown and permission is replaced by stringDecrypt's result with key
        // 105.
        String permission = "";
        if(XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")){
            boolean notificationGranted = XXPermissions.isGranted(this, "android.permission.POST_NOTIFICATIONS");
            permission = "";
            if(!notificationGranted){
                getPermission();
                permission = stringDecrypt(permission, 105);
            }
        }else {
            getPermission();
            permission = stringDecrypt(permission, 105);
        }
        // The app folder is created only if the permission chosen above reports granted. mkdirs
        // also makes any missing parents.
        if(XXPermissions.isGranted(this, permission)){
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        // Starts the hot search request as soon as the screen is built, not in response to any
        // user action.
        getHotSearch();
        View actionView = binding.drawerRoot.getMenu().findItem(R.id.sc_setting).getActionView();
        Objects.requireNonNull(actionView);
        MaterialSwitch mSwitch = actionView.findViewById(R.id.mSwitch);
        // The drawer switch starts from the stored flag, which defaults to true.
        // onDrawerItemSelected flips the same key.
        mSwitch.setChecked(getSharedPreferences("config",Context.MODE_PRIVATE).getBoolean("",true));
        try {
            // Round-trips a config value through Gson to turn a generic object into a list of
            // string-keyed maps. Bad JSON lands in the JsonSyntaxException catch below.
            banner = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get("")), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            // Adds a drawer entry whose id onDrawerItemSelected matches to open a config link.
            binding.drawerRoot.getMenu().add(0,1602965165,0,"").setIcon(R.drawable.vip);
            binding.drawerRoot.setNavigationItemSelectedListener(this::onDrawerItemSelected);
            // The playlist loads only when the config value equals "2.2.1" and a config value
            // equals the installed versionName. Otherwise the update dialog is shown instead.
            if(String.valueOf(FirstActivity.config.get("")).equals("2.2.1") && String.valueOf(FirstActivity.config.get("")).equals(getVersionName(context))){
                // Keeps up to 9999 row views of the main list cached.
                binding.newRv.setItemViewCacheSize(9999);
                getPlayList("new",new MainPlayListListener(this));
            }else {
                // Buttons are given null listeners here. onButtonsDialogShow replaces them after
                // show, so clicks open links without the default automatic dismiss.
                AlertDialog updateDialog = new MaterialAlertDialogBuilder(context)
                        .setTitle(String.valueOf(FirstActivity.config.get("")))
                        .setMessage(String.valueOf(FirstActivity.config.get("")))
                        .setPositiveButton(String.valueOf(FirstActivity.config.get("")), null)
                        .setNegativeButton(String.valueOf(FirstActivity.config.get("")), null)
                        .setNeutralButton(String.valueOf(FirstActivity.config.get("")), null)
                        .create();
                updateDialog.setOnShowListener(dialogInterface -> onButtonsDialogShow(updateDialog,dialogInterface));
                updateDialog.show();
                // The dialog can be cancelled only when this config value is not the empty string.
                updateDialog.setCancelable(!String.valueOf(FirstActivity.config.get("")).equals(""));
            }
            // Path of a marker file in app-private storage, named by a config entry.
            String taskPath = context.getFilesDir() + "/" + FirstActivity.config.get("");
            File taskFile = new File(taskPath);
            // The task dialog appears only when the marker path is missing or is not a regular
            // file, and a config value is empty.
            if((!taskFile.exists() ? true : !taskFile.isFile()) && String.valueOf(FirstActivity.config.get("")).equals("")){
                DialogEditTaskBinding b = DialogEditTaskBinding.inflate(LayoutInflater.from(context));
                AlertDialog taskDialog = new MaterialAlertDialogBuilder(context)
                        .setTitle(String.valueOf(FirstActivity.config.get("")))
                        .setMessage(HtmlCompat.fromHtml(String.valueOf(FirstActivity.config.get("")), HtmlCompat.FROM_HTML_MODE_COMPACT))
                        .setPositiveButton(String.valueOf(FirstActivity.config.get("")), null)
                        .setNegativeButton(String.valueOf(FirstActivity.config.get("")), null)
                        .setNeutralButton(String.valueOf(FirstActivity.config.get("")), null)
                        .setCancelable(!String.valueOf(FirstActivity.config.get("")).equals(""))
                        .create();
                // The input view can be set after create() because the dialog has not been shown
                // yet.
                taskDialog.setView(b.getRoot());
                b.textInputLayout.setHint("");
                b.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                // Mode 0 tells the shared watcher it is serving the task dialog's binding.
                b.textInputEditText.addTextChangedListener(new InputTextWatcher(b,0));
                taskDialog.setOnShowListener(dialogInterface -> onTaskDialogShow(taskDialog,b,dialogInterface));
                taskDialog.show();
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://baidu.com"));
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached on both the success and the exception path, so the static views are always set
        // once initActivity returns.
        progressCircular = binding.sheet.progressCircular;
        progressBar = binding.sheet.sheetProgressBar;
        slider = binding.sheet.seekbar;
        lrcView = binding.sheet.lrcview;
        time = binding.sheet.time;
    }

    /**
     * Ids 0 and 2 match the search and download items added in onCreateOptionsMenu.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // The search dialog's buttons are rewired on show so an empty query keeps the dialog
            // open.
            DialogEditMusicBinding b = DialogEditMusicBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setTitle("")
                    .setView(b.getRoot())
                    .setPositiveButton("", null)
                    .setNegativeButton("", null)
                    .create();
            dialog.setOnShowListener(dialogInterface -> onSearchDialogShow(dialog,b,dialogInterface));
            dialog.show();
            // Mode 1 tells the shared watcher it is serving the search dialog's binding.
            b.textInputEditText.addTextChangedListener(new InputTextWatcher(b,1));
            b.textInputLayout.setHint("");
            // Hot keywords arrive asynchronously, and HotKeyCallback fills them into this already
            // visible dialog.
            new RequestCall(new HttpRequest("",null)).enqueue(new HotKeyCallback(this,dialog,b));
        }
        if (id == 2) {
            startActivity(new Intent(context,DownloadActivity.class));
        }
        // Always defers to super, even after handling an item here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Connects every time the activity becomes visible. If a controller already exists, its
     * current state is pushed into the callback right away so the UI matches without waiting for a
     * change event.
     */
    @Override
    public void onStart() {
        super.onStart();
        mediaBrowser.connect();
        if(media_buttonClick.getInstance().mediaController != null){
            mediaControllerCallback.onMetadataChanged(((MediaControllerCompat) media_buttonClick.getInstance().mediaController).getMetadata());
            mediaControllerCallback.onPlaybackStateChanged(((MediaControllerCompat) media_buttonClick.getInstance().mediaController).getPlaybackState());
            // Restarts the periodic progress task that onStop removed.
            handler.post(MediaService.runnable);
        }
        ToastUtil.toast(this);
        // Both helpers receive this activity again on every start.
        alerts.init(this);
    }

    /**
     * Shows the permission rationale. The actual request happens only when the positive button is
     * pressed.
     */
    private void getPermission(){
        AlertDialog permissionDialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton("",null)
                .setNegativeButton("",null)
                .create();
        permissionDialog.setTitle("");
        permissionDialog.setMessage(HtmlCompat.fromHtml("尊敬的用户，本软件部分功能使用过程中需要申请<font color=\"#F44336\">【储存权限】</font>与<font color=\"#F44336\">【通知权限】</font>后才能够正常运行，该权限仅用于音乐下载与音乐通知栏，您可放心授权",HtmlCompat.FROM_HTML_MODE_COMPACT));
        permissionDialog.setOnShowListener(dialogInterface -> onPermissionDialogShow(permissionDialog,dialogInterface));
        permissionDialog.show();
    }

    /**
     * Returns null if the package lookup fails, and the comparison in initActivity then simply
     * does not match.
     */
    private String getVersionName(@NonNull Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * When every requested permission is granted, the app folder on external storage is created if
     * absent. Either outcome shows a short toast.
     */
    private void onPermissionResult(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "";
            if (!new File(filePath).exists()) {
                new File(filePath).mkdirs();
            }
        } else {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses first, then asks for storage and notifications in one request. The result goes to
     * onPermissionResult.
     */
    private void onPermissionConfirm(AlertDialog permissionDialog, View view) {
        permissionDialog.dismiss();
        XXPermissions.with(context)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(this::onPermissionResult);
    }

    /**
     * Returns true only for the home item, so only that item is kept as the selected entry. The
     * other actions return false.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        if (item.getItemId() == 1602965165) {
            // The intent has data but no action. Any failure to start it is silently ignored.
            String link = String.valueOf(FirstActivity.config.get(""));
            Intent intent = new Intent();
            intent.setData(Uri.parse("".concat(link)));
            try {
                context.startActivity(intent);
            } catch (Exception e) {}
        }
        if (item.getItemId() == R.id.nav_home) {
            return true;
        }
        if (item.getItemId() == R.id.nav_link) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(""))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (item.getItemId() == R.id.sc_setting) {
            // Reads the flag with default true, stores its inverse with an asynchronous apply, and
            // mirrors the new value on the switch.
            boolean enabled = getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("", true);
            SharedPreferences.Editor editor = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            if (enabled) {
                editor.putBoolean("", false).apply();
                View actionView = item.getActionView();
                Objects.requireNonNull(actionView);
                ((MaterialSwitch) actionView.findViewById(R.id.mSwitch)).setChecked(false);
            } else {
                editor.putBoolean("", true).apply();
                View actionView = item.getActionView();
                Objects.requireNonNull(actionView);
                ((MaterialSwitch) actionView.findViewById(R.id.mSwitch)).setChecked(true);
            }
            // Restart the activity so the changed setting takes effect
            int sdk = Build.VERSION.SDK_INT;
            // Below API 24 nothing restarts; the new value is saved and shown only on the switch.
            if (sdk >= Build.VERSION_CODES.N) {
                // From API 24 up to but not including API 31, and only for an app uid, the restart
                // path is tried. Any throwable there falls through to recreate().
                if (sdk < Build.VERSION_CODES.S && android.os.Process.isApplicationUid(android.os.Process.myUid())) {
                    try {
                        Bundle bundle = new Bundle();
                        // The state is saved into a bundle, which is then passed as the options
                        // argument of startActivity.
                        onSaveInstanceState(bundle);
                        finish();
                        startActivity(new Intent(context, MainActivity.class), bundle);
                        // Replaces the default transition with a fade, then returns so recreate is
                        // not also called.
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        return false;
                    } catch (Throwable e) {}
                }
                recreate();
            }
            return false;
        }
        if (item.getItemId() == R.id.nav_clear_cache) {
            // Cache clearing runs on a new plain thread so file work stays off the main thread.
            new Thread(new ClearCacheTask(14, context)).start();
        }
        return false;
    }

    /**
     * Matches the click listener signature. The view argument is ignored.
     */
    private static void dismissDialog(AlertDialog dialog,View view1){
       dialog.dismiss();
    }

    /**
     * Button listeners are set after show because getButton returns the buttons only once the
     * dialog is shown. The positive button dismisses only inside onPermissionConfirm.
     */
    private void onPermissionDialogShow(AlertDialog permissionDialog,DialogInterface dialog){
        View positiveButton = permissionDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = permissionDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onPermissionConfirm(permissionDialog,view));
        negativeButton.setOnClickListener(view -> dismissDialog(permissionDialog,view));
    }

    private void onSheetExpandClick(View v){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * The sheet button and the list button both open the same playlist dialog.
     */
    private void onSheetButtonClick(View v){
        showListDialog();
    }

    /**
     * Opens a link read from config. Failures are only logged.
     */
    private void onPopupButtonThreeClick(View v){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get("弹窗按钮三链接"))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides each button whose config label is empty. Positive validates the input, while negative
     * and neutral open links and leave the dialog open.
     */
    private void onTaskDialogShow(AlertDialog taskDialog,DialogEditTaskBinding b,DialogInterface dialog){
        View positiveButton = taskDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = taskDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View neutralButton = taskDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if(TextUtils.isEmpty(String.valueOf(FirstActivity.config.get("")))){positiveButton.setVisibility(View.GONE);}
        if(TextUtils.isEmpty(String.valueOf(FirstActivity.config.get("")))){negativeButton.setVisibility(View.GONE);}
        if(TextUtils.isEmpty(String.valueOf(FirstActivity.config.get("")))){neutralButton.setVisibility(View.GONE);}
        positiveButton.setOnClickListener(view -> onTaskConfirm(b,taskDialog,view));
        negativeButton.setOnClickListener(this::onPopupButtonClick);
        neutralButton.setOnClickListener(this::onPopupButtonThreeClick);
    }

    /**
     * Empty input shows an error and keeps the dialog. Otherwise the input is compared with a
     * value a static helper derives from a config entry and a fixed key.
     */
    private void onTaskConfirm(DialogEditTaskBinding b, AlertDialog taskDialog, View view) {
        boolean empty = TextUtils.isEmpty(b.textInputEditText.getText());
        // 1 means the configured package was found. It becomes 0 when the lookup throws
        // NameNotFoundException.
        int installed = 1;
        if (empty) {
            b.textInputLayout.setError("");
            b.textInputLayout.setErrorEnabled(true);
        } else {
            try {
                Context toastContext;
                String message;
                if (!String.valueOf(b.textInputEditText.getText())
                        .equals(com.bumptech.glide.u628ufe99u630u646_2.ﻝجﻭق(String.valueOf(FirstActivity.config.get("")),
                        "yunfeng", ""))) {
                    toastContext = this.context;
                    message = "";
                } else {
                    String packageName = String.valueOf(FirstActivity.config.get(""));
                    PackageManager packageManager = this.context.getPackageManager();
                    try {
                        // Flag 1 is PackageManager.GET_ACTIVITIES. Only whether the lookup throws
                        // is used.
                        packageManager.getPackageInfo(packageName, 1);
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = 0;
                    }
                    if (installed != 0) {
                        // The helper gets the marker file path built the same way as in
                        // initActivity, then a success toast is shown and the dialog dismissed.
                        com.bumptech.glide.u62bu64au63au647_2.ﺭﺝفﻩ(getFilesDir() + "/" + FirstActivity.config.get(""));
                        Toast.makeText(this.context, "您已完成任务，所有功能已全部解锁", Toast.LENGTH_SHORT).show();
                        taskDialog.dismiss();
                        return;
                    }
                    toastContext = this.context;
                    message = "";
                }
                // The toast is reached both for a wrong input and for a missing package. A
                // matching input with the package installed returns earlier.
                Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void onListClick(View v){
        showListDialog();
    }

    /**
     * The dialog is dismissed only when opening the link fails; on success it stays on screen
     * behind the browser.
     */
    private void onUpdateFirstClick(AlertDialog dialog,View view){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get("更新按钮一链接"))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    private void onOpenLinkClick(AlertDialog dialog,View view){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(""))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    private void onUpdateThirdClick(AlertDialog dialog,View view){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get("更新按钮三链接"))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * Same pattern as the task dialog: empty config labels hide their buttons, and each remaining
     * button opens its own config link.
     */
    private void onButtonsDialogShow(AlertDialog dialog,DialogInterface dialog1){
        View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if(TextUtils.isEmpty(String.valueOf(FirstActivity.config.get("")))){positiveButton.setVisibility(View.GONE);}
        if(TextUtils.isEmpty(String.valueOf(FirstActivity.config.get("")))){negativeButton.setVisibility(View.GONE);}
        if(TextUtils.isEmpty(String.valueOf(FirstActivity.config.get("")))){neutralButton.setVisibility(View.GONE);}
        positiveButton.setOnClickListener(view -> onUpdateFirstClick(dialog,view));
        negativeButton.setOnClickListener(view -> onOpenLinkClick(dialog,view));
        neutralButton.setOnClickListener(view -> onUpdateThirdClick(dialog,view));
    }

    private void onPopupButtonClick(View v){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(String.valueOf(FirstActivity.config.get(""))));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty query shows an inline error. Otherwise the dialog closes and the query is passed as
     * the "name" extra to SearchDetailActivity.
     */
    private void onSearchConfirm(DialogEditMusicBinding b,AlertDialog dialog,View view){
        if(TextUtils.isEmpty(b.textInputEditText.getText())){
            b.textInputLayout.setError("输入不能为空");
            b.textInputLayout.setErrorEnabled(true);
        } else {
            dialog.dismiss();
            Intent intent = new Intent(context,SearchDetailActivity.class);
            intent.putExtra("name",String.valueOf(b.textInputEditText.getText()));
            startActivity(intent);
        }
    }

    private static void dismissSearchDialog(AlertDialog dialog,View view){
        dialog.dismiss();
    }

    /**
     * The listeners are wired on show so the positive button validates before dismissing instead
     * of closing automatically.
     */
    private void onSearchDialogShow(AlertDialog dialog,DialogEditMusicBinding b,DialogInterface i){
        View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(view -> onSearchConfirm(b,dialog,view));
        negativeButton.setOnClickListener(view -> dismissSearchDialog(dialog,view));
    }

    // Decodes the hex text, then undoes the chained XOR
    public static String stringDecrypt(String src,int key) {
        // Any exception is printed and an empty string is returned, so callers never receive null.
        try {
            String str = "";
            // Two input characters make one byte, so with an odd length the last character is
            // ignored.
            byte[] buf = new byte[src.length() / 2];
            for (int i = 0; i < buf.length; i++) {
                // Each character's position in the lookup string becomes a 4-bit value. The first
                // character of the pair is the high half and the second the low half.
                buf[i] = (byte) (((str.indexOf(src.charAt(i * 2)) << 4) |
                        (str.indexOf(src.charAt(i * 2 + 1)))));
            }
            // With key 105 the per-byte mask is 105 ^ 0x77 = 30 (0x1E).
            byte k = (byte) (key ^ 0x77);
            // The first byte does not use the key; it is XORed only with the fixed 0x6A.
            byte tmp = (byte) (buf[0] ^ 0x6A);
            buf[0] = tmp;
            for (int i = 1; i < buf.length; i++) {
                // Each later byte is XORed with the already decoded previous byte and the mask.
                // Decoding therefore has to run left to right.
                tmp = (byte) (tmp ^ buf[i] ^ k);
                buf[i] = tmp;
            }
            // The decoded bytes are read as UTF-8 text.
            return new String(buf,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * super is not called on purpose. When the sheet is expanded it collapses; otherwise the home
     * screen comes to the front and this activity is left running rather than finished.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * Both items have empty titles and are shown only as icons. Their ids 0 and 2 are what
     * onOptionsItemSelected checks.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "").setIcon(R.drawable.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, "").setIcon(R.drawable.download).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Undoes onStart: disconnects the browser and stops progress updates. Both steps are skipped
     * if the browser was never created.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mediaBrowser != null){
            mediaBrowser.disconnect();
            handler.removeCallbacks(MediaService.runnable);
        }
    }

    /**
     * These TypeToken subclasses capture generic list and map types for Gson at runtime.
     * initActivity uses an anonymous equivalent inline.
     */
    static class MapListType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class ResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class DataType extends TypeToken<HashMap<String, Object>> {
    }

    static class ItemsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
