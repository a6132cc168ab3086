/*
 * Shows a song list screen. initActivity styles the system bars and fills the collapsing toolbar's
 * title, subtitle and header image from intent extras, then fetches the list for an id extra. The
 * fetch builds a URL around that id and queues it through RequestCall, with a
 * ListDetailMusicCallback bound to this activity. Pull-to-refresh repeats the same fetch. Static
 * helpers give outside code access to the private adapter and the handlers, and stringDecrypt
 * turns encoded constants into the keys and text used here.
 */
package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.yysp.R;
import com.ralverel.yysp.adapter.MusicListAdapter;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityPlaylistDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

public class ListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {

    /**
     * Set only through setMusicAdapter, so it stays null until something calls that, and
     * getMusicAdapter can return null before the first response arrives.
     */
    private MusicListAdapter musicAdapter;

    /**
     * Ignores the layout argument and re-reads the id extra on each refresh, so a refresh always
     * reloads the list this activity was opened with.
     */
    private void onRefresh(SmartRefreshLayout refreshLayout) {
        String id = getIntent().getStringExtra(stringDecrypt("", 70));
        getMusicList(id);
    }

    public void getMusicList(String id) {
        // The id sits between two decoded fragments; a null extra would be joined in as the text
        // "null".
        String url = stringDecrypt("", 70) + id + stringDecrypt("", 70);
        final HttpRequest stringRequest = new HttpRequest(
                url, null);
        new RequestCall(stringRequest).enqueue(new ListDetailMusicCallback(this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        final com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(ListDetailActivity.this);
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // Exact equality test: only a uiMode of exactly 33 gets light bar icons, and any other
        // value, including other flag combinations, gets dark ones.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("", 70));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 70)));
        binding.ctl.setSubtitle(stringDecrypt("", 70) + getString(R.string.everyday));
        binding.toolbar.setNavigationOnClickListener(view -> handleBackClick(this, view));
        AppUtils.setVerticalLayout(binding.rv, 0);
        Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 70)))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshMusicList(this, (SmartRefreshLayout) refreshLayout));
        // The first load runs only at the end of setup, after the adapter layout and refresh
        // listener are in place.
        getMusicList(getIntent().getStringExtra(stringDecrypt("", 70)));
    }

    public static MusicListAdapter getMusicAdapter(ListDetailActivity activity) {
        return activity.musicAdapter;
    }

    public static void handleBackClick(ListDetailActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void setMusicAdapter(ListDetailActivity activity, MusicListAdapter musicListAdapter) {
        activity.musicAdapter = musicListAdapter;
    }

    public static void refreshMusicList(ListDetailActivity activity, SmartRefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each pair of input characters becomes one byte, the first giving the high four bits and the
     * second the low four. The first byte is XORed with a fixed character, and each later byte
     * with the already decoded previous byte XOR (key ^ 'i'), so a wrong byte corrupts all that
     * follow. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(dataChars[i * 2]) << 4) | ("".indexOf(dataChars[i * 2 + 1])));
            }
            byte k = (byte) (key ^ 'i');
            bytes[0] ^= '0';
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
     * Type tokens let Gson parse the response body as a map and the song array as a list of maps.
     */
    static class SongsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class SongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
