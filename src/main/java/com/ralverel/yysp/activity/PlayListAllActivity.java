/*
 * Shows the playlist-category screen. initActivity styles the bars and toolbar, then getRcmTagList
 * requests the tag list, sending the device's default WebView user agent as a header. The response
 * goes to RcmTagListCallback, which is given this activity. The fragment and title lists can be
 * reached from outside only through the static getters. Encoded constants for the URL, the header
 * name and the labels all pass through stringDecrypt.
 */
package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.ralverel.yysp.R;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityPlaylistAllBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.HttpRequest;
import network.RequestCall;

public class PlayListAllActivity extends BaseActivity<ActivityPlaylistAllBinding> {

    /**
     * The getters return these live lists, not copies, so anything added through them changes this
     * activity's own state.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    public static ArrayList getStrings(PlayListAllActivity activity) {
        return activity.strings;
    }

    public static void handleBackClick(PlayListAllActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(dataChars[i * 2]) << 4) | ("".indexOf(dataChars[i * 2 + 1])));
            }
            // Uses the same pair-to-byte scheme as the other activities, but with key ^ 'S' for
            // the chained XOR and 'X' for the first byte, so its encoded inputs cannot be swapped
            // with theirs.
            byte k = (byte) (key ^ 'S');
            bytes[0] ^= 'X';
            for (int i = 1; i < len; i++) {
                bytes[i] ^= (byte) (bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static ArrayList getFragments(PlayListAllActivity activity) {
        return activity.fragments;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        final com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(PlayListAllActivity.this);
        bar.transparentBar();
        bar.titleBar(binding.toolbar);
        // Exact equality: only a uiMode of exactly 33 switches to light icons.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        bar.init();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("", 5));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 5));
        binding.ctl.setSubtitle(stringDecrypt("", 5) + getString(R.string.everyday));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // The request starts only after the toolbar and titles are set up.
        getRcmTagList();
    }

    public void getRcmTagList() {
        String url = stringDecrypt("", 5);
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // WebSettings.getDefaultUserAgent needs a Context and returns the string a WebView would
        // send; LinkedHashMap keeps the headers in insertion order.
        headers.put(stringDecrypt("", 5), WebSettings.getDefaultUserAgent(context));
        final HttpRequest stringRequest = new HttpRequest(
                url, headers);
        new RequestCall(stringRequest).enqueue(new RcmTagListCallback(this));
    }

    /**
     * Gson type tokens for the whole body as a map and for the group and tag arrays as lists of
     * maps.
     */
    static class TagsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class TagGroupsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class TagsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
