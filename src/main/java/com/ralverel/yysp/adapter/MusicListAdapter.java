/*
 * Shows a numbered list of songs from string-keyed maps and highlights one selected row.
 * setSelection stores the chosen position and redraws only the previously and newly selected rows,
 * and onBindView compares each position with it to pick the card colour. Field keys come from
 * stringDecrypt.
 */
package com.ralverel.yysp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemMusicListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.ralverel.yysp.adapter.MusicAdapter.OnMoreClickListener;


public class MusicListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicListAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicListBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMusicListBinding music = (ItemMusicListBinding) binding;
        // Which pair of map fields fills the name and content lines depends on whether the first
        // key is present in the row's map.
        if (data.containsKey(stringDecrypt("", 59))) {
            music.name.setText(String.valueOf(data.get(stringDecrypt("", 59))));
            music.content.setText(String.valueOf(data.get(stringDecrypt("", 59))));
        } else {
            music.name.setText(String.valueOf(data.get(stringDecrypt("", 59))));
            music.content.setText(String.valueOf(data.get(stringDecrypt("", 59))));
        }
        // Numbers are one-based: position 0 shows "1".
        music.text.setText(String.valueOf(position + 1));
        // The selected row gets the secondary container colour and all others the theme
        // background; each lookup falls back to the given colour resource.
        if (selected == position)
            music.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.colorSecondaryContainer, com.ralverel.yysp.R.color.material_dynamic_secondary50));
        else
            music.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, android.R.attr.colorBackground, com.ralverel.yysp.R.color.md_theme_dark_background));

        music.name.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, com.ralverel.yysp.R.color.md_theme_dark_onSurface));
        music.content.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, com.ralverel.yysp.R.color.md_theme_dark_onSurface));
        music.more.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    private int selected = -1;

    /**
     * An unchanged index does nothing; otherwise the old row is redrawn before selected changes
     * and the new row after, so both rebind with the right colour.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        if (selected != index) {
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }

    private OnMoreClickListener onMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener listener) {
    }

    private void onMoreClick(HashMap data, int position, View view) {
        throw null;
    }

    /**
     * Each pair of characters is mapped through a lookup string to one byte, high four bits first;
     * chained XORs then restore the text, and any failure returns an empty string.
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
            final byte k = (byte) (authKey ^ 0x7a);
            final byte[] outputBytes = decodedBytes;
            outputBytes[0] ^= 122;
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
}
