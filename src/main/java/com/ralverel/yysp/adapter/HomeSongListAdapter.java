/*
 * Feeds a home screen list whose first row is a header and whose other rows show song lists built
 * from string-keyed maps. Binding the header wires a button that opens PlayListAllActivity with a
 * shared-element transition. It also starts an asynchronous request carrying the default WebView
 * user agent, and fills the banner from the static MainActivity.banner list. Song rows show a
 * name, a formatted listen count and a Glide-loaded cover, and every map key comes from
 * stringDecrypt.
 */
package com.ralverel.yysp.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.reflect.TypeToken;
import com.ralverel.yysp.activity.MainActivity;
import com.ralverel.yysp.activity.PlayListAllActivity;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemHomeHeaderBinding;
import com.ralverel.yysp.databinding.ItemHomeSonglistBinding;
import com.ralverel.yysp.utils.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import network.HttpRequest;
import network.RequestCall;
import text.CountFormatter;

public class HomeSongListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HomeSongListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // getItemViewType returns the position, so only position 0 gets the header layout and
        // positions 1, 2 and so on all get the song list layout.
        if (viewType == 0) {
            return ItemHomeHeaderBinding.class;
        } else {
            return ItemHomeSonglistBinding.class;
        }
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        if (viewType == 0) {
            ItemHomeHeaderBinding header = (ItemHomeHeaderBinding) binding;
            header.newGo.setOnClickListener(v -> openPlayList(v));
            // The request carries exactly one header, whose value is the default WebView user
            // agent; the response is handed to HeaderRequestCallback with this adapter and the
            // header binding.
            String url = stringDecrypt("", 31);
            String key = stringDecrypt("", 31);
            String userAgent = WebSettings.getDefaultUserAgent(context);
            LinkedHashMap<String, String> headers = new LinkedHashMap<>();
            headers.put(key, userAgent);
            HttpRequest request = new HttpRequest(url, headers);
            new RequestCall(request).enqueue(new HeaderRequestCallback(this, header));
            //banner
            ArrayList<BannerItem> lists = new ArrayList<>();
            for (int i = 0; i < MainActivity.banner.size(); i++) {
                BannerItem item = new BannerItem();
                item.image = String.valueOf(MainActivity.banner.get(i).get(stringDecrypt("", 31)));
                item.title = String.valueOf(MainActivity.banner.get(i).get(stringDecrypt("", 31)));
                item.link = String.valueOf(MainActivity.banner.get(i).get(stringDecrypt("", 31)));
                item.type = String.valueOf(MainActivity.banner.get(i).get(stringDecrypt("", 31)));
                lists.add(item);

                // The adapter is set inside the loop, so each pass replaces it with the items
                // gathered so far and the last pass leaves all of them; an empty
                // MainActivity.banner sets no adapter.
                header.banner.setAdapter(new BannerAdapter()).create(lists);
            }
        } else {
            ItemHomeSonglistBinding home = (ItemHomeSonglistBinding) binding;
            home.name.setText(String.valueOf(data.get(stringDecrypt("", 31))));
            // Integer.parseInt throws NumberFormatException unless the stored count is plain
            // integer text; a missing key becomes "null" through String.valueOf and fails here.
            home.listencnt.setText(CountFormatter.formatCount(Integer.parseInt(String.valueOf(data.get(stringDecrypt("", 31)))), false));
            // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the cover is
            // decoded at full size before centerCrop, then cross-faded in over 300 ms.
            Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 31)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(home.image);
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    private void openPlayList(View view) {
        // The cast throws ClassCastException unless the context is an Activity; the clicked view
        // is the shared element, matched by name in the new screen.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                view,
                stringDecrypt("", 31));
        Intent intent = new Intent(context, PlayListAllActivity.class);
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Each pair of input characters becomes one byte, with the first character's index in a lookup
     * string as the high four bits and the second's as the low four; a trailing odd character is
     * dropped by length / 2. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String input, int authKey) {
        try {
            //解码
            final char[] inputStringBytes = input.toCharArray();
            byte[] decodedBytes = new byte[inputStringBytes.length / 2];
            for (int i = 0; i < decodedBytes.length; i++) {
                decodedBytes[i] = (byte) (("".indexOf(inputStringBytes[i * 2]) << 4)
                        | "".indexOf(inputStringBytes[i * 2 + 1]));
            }
            //解密
            final byte k = (byte) (authKey ^ 0x47);
            final byte[] outputBytes = decodedBytes;
            outputBytes[0] ^= 52;
            for (int i = 1; i < outputBytes.length; ++i) {
                outputBytes[i] ^= outputBytes[i - 1] ^ k;
            }
            //bytes转字符串
            return new String(outputBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These subclasses keep the full generic types so Gson can deserialize into maps and lists of
     * maps despite erasure.
     */
    static class NewSongsResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class NewSongGroupsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }

    static class NewSongsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
