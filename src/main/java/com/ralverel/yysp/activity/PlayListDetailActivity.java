/*
 * Shows a playlist's songs and keeps the screen in step with playback. initActivity styles the
 * bars, sets the header image and subtitle from intent extras, and starts the song fetch through
 * PlayListMusicCallback. If a shared media controller exists, it also registers a MediaCallback,
 * which onDestroy removes again before the activity is torn down. Pull-to-refresh reloads with the
 * same id extra, and static helpers give outside code access to the private adapter and handlers.
 */
package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityPlaylistDetailBinding;
import android.support.v4.media.session.MediaControllerCompat;
import com.ralverel.yysp.notification.media_buttonClick;

import java.util.ArrayList;
import java.util.HashMap;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

public class PlayListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {

    /**
     * Null until setMusicAdapter is called, so getMusicAdapter can return null before the first
     * response.
     */
    private MusicAdapter musicAdapter;

    /**
     * One instance is created with the activity because the same object must be passed to both
     * registerCallback and unregisterCallback.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaCallback(this, 1);

    /**
     * Ignores the layout argument and re-reads the id extra, so a refresh always reloads the
     * playlist this screen was opened with.
     */
    private void onRefresh(SmartRefreshLayout refreshLayout) {
        String id = getIntent().getStringExtra(stringDecrypt("", 13));
        getMusicList(id);
    }

    public static MusicAdapter getMusicAdapter(PlayListDetailActivity activity) {
        return activity.musicAdapter;
    }

    public static void refreshMusicList(PlayListDetailActivity activity, SmartRefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }

    public static void setMusicAdapter(PlayListDetailActivity activity, MusicAdapter musicAdapter) {
        activity.musicAdapter = musicAdapter;
    }

    public static void handleBackClick(PlayListDetailActivity activity, View view) {
        activity.onBackClick(view);
    }

    public void getMusicList(String id) {
        // The id sits between two decoded fragments; a null extra would be joined in as the text
        // "null".
        String url = stringDecrypt("", 13) + id + stringDecrypt("", 13);
        final HttpRequest stringRequest = new HttpRequest(url, null);
        new RequestCall(stringRequest).enqueue(new PlayListMusicCallback(this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        final com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(PlayListDetailActivity.this);
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // Exact equality: only a uiMode of exactly 33 gets light bar icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("", 13));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 13));
        binding.ctl.setSubtitle(getIntent().getStringExtra(stringDecrypt("", 13)));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        AppUtils.setVerticalLayout(binding.rv, 0);
        Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 13)))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshMusicList(this, (SmartRefreshLayout) refreshLayout));
        getMusicList(getIntent().getStringExtra(stringDecrypt("", 13)));

        // The controller comes from a shared singleton and may be absent; without it the list
        // still loads but gets no playback callbacks.
        if (media_buttonClick.getInstance().mediaController != null) {
            ((MediaControllerCompat) media_buttonClick.getInstance().mediaController)
                    .registerCallback(mediaControllerCallback);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the callback before super.onDestroy, using the same null check as the
        // registration, so the controller stops calling into this screen.
        if (media_buttonClick.getInstance().mediaController != null) {
            ((MediaControllerCompat) media_buttonClick.getInstance().mediaController).unregisterCallback(mediaControllerCallback);
        }
        super.onDestroy();
    }

    /**
     * Uses the same pair-to-byte scheme with chained XOR as the sibling activities, but with key ^
     * 21 and a first-byte mask of 26. Any failure is printed and gives an empty string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(dataChars[i * 2]) << 4) | ("".indexOf(dataChars[i * 2 + 1])));
            }
            byte k = (byte) (key ^ 21);
            bytes[0] ^= 26;
            for (int i = 1; i < len; i++) {
                bytes[i] ^= (byte) (bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gson type tokens for the response map and for the song array as a list of maps.
     */
    static class SongsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class SongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
