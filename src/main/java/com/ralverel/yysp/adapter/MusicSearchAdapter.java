/*
 * Shows song search results and, when a row is selected, looks that song up over HTTP. onBindView
 * highlights the selected row and hands its map and binding to searchSong on a background thread.
 * searchSong builds the URL and passes the result to SearchRequestCallback together with this
 * adapter and the binding. Unselected rows use the plain background and hide the icon card.
 */
package com.ralverel.yysp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.color.MaterialColors;
import com.google.gson.reflect.TypeToken;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import network.HttpRequest;
import request.RequestCall;
import util.AppUtils;

public class MusicSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicSearchAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicKwBinding music = (ItemMusicKwBinding) binding;
        music.name.setText(String.valueOf(data.get(stringDecrypt("", 31))));
        music.content.setText(String.valueOf(data.get(stringDecrypt("", 31))));
        // Every bind of the selected row, such as after setSelection, starts another lookup on a
        // newly created thread pool.
        if (selected == position) {
            music.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorSecondaryContainer, com.ralverel.yysp.R.color.material_dynamic_secondary50));
            // look up the selected song in the background
            Executors.newCachedThreadPool().execute(() -> searchSong(data, music));
        } else {
            music.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorBackground, com.ralverel.yysp.R.color.md_theme_dark_background));
            // Only unselected rows hide iconCard here; the selected row's card is left as it is.
            music.iconCard.setVisibility(View.GONE);
        }

        music.name.setTextColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, com.ralverel.yysp.R.color.md_theme_dark_onSurface));
        music.content.setTextColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, com.ralverel.yysp.R.color.md_theme_dark_onSurface));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // All positions use the same layout, so the per-position type only keeps rows apart.
        return position;
    }

    private int selected = -1;

    /**
     * An unchanged index does nothing; otherwise the old and new rows are redrawn, and the new
     * row's rebind triggers the search.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        if (selected != index) {
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(selected);
        }
    }

    /**
     * The URL is a fixed prefix, then one field of the row passed through AppUtils.replace with a
     * decoded pattern and an empty replacement, then a fixed suffix. It runs on the background
     * thread started in onBindView.
     */
    private void searchSong(HashMap data, ItemMusicKwBinding b) {
        String uOut = "";
        String uIn = "";
        uOut += stringDecrypt("", 31);
        uIn += AppUtils.replace(String.valueOf(data.get(stringDecrypt("", 31))), stringDecrypt("", 31), "");
        uIn += stringDecrypt("", 31);
        // No extra headers are sent; the binding goes to the callback so the result can reach the
        // row's views.
        HttpRequest request = new HttpRequest(uOut + uIn, null);
        new RequestCall(request).execute(new SearchRequestCallback(this, b));
    }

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
            final byte k = (byte) (authKey ^ 0x36);
            final byte[] outputBytes = decodedBytes;
            outputBytes[0] ^= 84;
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

    static class SearchResponseType extends TypeToken<HashMap<String, Object>> {
    }

    static class SearchDataType extends TypeToken<HashMap<String, Object>> {
    }

    static class SearchItemType extends TypeToken<HashMap<String, Object>> {
    }
}
