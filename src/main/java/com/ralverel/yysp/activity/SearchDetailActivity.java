/*
 * Shows search results for a term passed in the launching intent as a paged list with
 * pull-to-refresh and load-more. initActivity styles the bars, sets the titles, wires refresh to
 * getMusicList and load-more to getMusicListMore, requests page 0, and registers a media-session
 * callback that onDestroy removes. Both request methods build a URL from the page number and the
 * term, and hand the response to a callback object that receives this activity. The static
 * accessors let those callbacks read and replace listmap and musicAdapter. stringDecrypt supplies
 * the intent keys, titles and URL pieces at runtime.
 */
package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ralverel.yysp.R;
import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivitySearchDetailBinding;
import android.support.v4.media.session.MediaControllerCompat;
import com.ralverel.yysp.notification.media_buttonClick;

import java.util.ArrayList;
import java.util.HashMap;

import network.HttpRequest;
import network.RequestCall;
import util.AppUtils;

public class SearchDetailActivity extends BaseActivity<ActivitySearchDetailBinding> {
    /**
     * Zero-based page index shared by both listeners. Refresh resets it to 0, and load-more
     * increments it before requesting, so successive load-mores ask for pages 1, 2 and 3.
     */
    private int page = 0;
    private MusicAdapter musicAdapter;
    /**
     * Rows of the current result list. It starts empty and can be swapped as a whole through
     * setListmap, which takes a raw ArrayList.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    // Accessors used by the response callbacks.
    public static void setListmap(SearchDetailActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static MusicAdapter getMusicAdapter(SearchDetailActivity activity) {
        return activity.musicAdapter;
    }

    public static void setMusicAdapter(SearchDetailActivity activity, MusicAdapter musicAdapter) {
        activity.musicAdapter = musicAdapter;
    }

    public static ArrayList getListmap(SearchDetailActivity activity) {
        return activity.listmap;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void initActivity(Bundle bundle) {
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is night mode together with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // Names the content root for shared-element transitions.
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("", 43));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 43)));
        binding.ctl.setSubtitle(stringDecrypt("", 43) + getString(R.string.app_name));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        AppUtils.setVerticalLayout(binding.rv, 0);
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // Refresh starts over from the first page and uses the first-page callback rather than
            // the append one.
            page = 0;
            getMusicList(getIntent().getStringExtra(stringDecrypt("", 43)), page);
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getMusicListMore(getIntent().getStringExtra(stringDecrypt("", 43)), page);
        });
        // The initial load runs with page still 0 and uses the same path as refresh.
        getMusicList(getIntent().getStringExtra(stringDecrypt("", 43)), page);
        // The callback is registered only when a controller already exists. onDestroy reads the
        // same singleton field again, so it unregisters only if a controller exists at that point.
        if (media_buttonClick.getInstance().mediaController != null) {
            ((MediaControllerCompat) media_buttonClick.getInstance().mediaController).registerCallback(mediaControllerCallback);
        }
    }

    @Override
    protected void onDestroy() {
        if (media_buttonClick.getInstance().mediaController != null) {
            ((MediaControllerCompat) media_buttonClick.getInstance().mediaController).unregisterCallback(mediaControllerCallback);
        }
        super.onDestroy();
    }

    public void getMusicList(String id, int pagenum) {
        String url = stringDecrypt("", 43) + pagenum + stringDecrypt("", 43) + id + stringDecrypt("", 43);
        // Both request methods build the URL the same way and differ only in the callback class
        // that receives the response.
        new RequestCall(new HttpRequest(url, null)).enqueue(new MusicListCallback(this));
    }

    public void getMusicListMore(String id, int pagenum) {
        String url = stringDecrypt("", 43) + pagenum + stringDecrypt("", 43) + id + stringDecrypt("", 43);
        new RequestCall(new HttpRequest(url, null)).enqueue(new MusicListMoreCallback(this));
    }

    // Decodes a hex string and reverses its rolling XOR.
    public static String stringDecrypt(String s, int seed) {
        try {
            // Each pair of characters becomes one byte, with the first character giving the high
            // four bits and the second the low four, taken from its position in a lookup string.
            // An odd trailing character is dropped by the integer halving.
            int length = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(cs[pos]) << 4;
                bs[index] = (byte) ("".indexOf(cs[pos + 1]) | high);
            }
            // For seed 43 (0x2B) the key is 0x2B ^ 0x56 = 0x7D.
            byte key = (byte) (seed ^ 0x56);
            byte prev = (byte) (bs[0] ^ 0x6e);
            bs[0] = prev;
            // Each output byte is the previous output XOR the input byte XOR the key. For example,
            // input bytes 0x6F and 0x7C give 0x6F ^ 0x6E = 0x01, then 0x01 ^ 0x7C ^ 0x7D = 0x00.
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bs[index] ^ key);
                bs[index] = prev;
            }
            return new String(bs, "");
        } catch (Exception e) {
            // Any exception, including one from the charset lookup, is printed and "" is returned.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Created when the activity is constructed, so it exists before initActivity registers it.
     * MediaStateCallback receives this activity and the value 2.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaStateCallback(this, 2);

    /**
     * These TypeToken subclasses capture the full generic map and list types at runtime for Gson,
     * which a plain Class object cannot carry.
     */
    static class SongsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class SongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class MoreSongsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class MoreSongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
