/*
 * Binds music rows from a list of string-keyed maps into the music item layout and keeps track of
 * one highlighted row. onBindView reads the name and content text from each map, paints the card
 * with a selected or plain background theme color, hides the icon and wires the more button to the
 * registered listener. setSelection moves the highlight and redraws both the old and the new row,
 * and getSelection reports the current index. The map keys are produced at bind time by
 * stringDecrypt.
 */
package com.ralverel.yysp.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.R;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;


public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Index of the highlighted row; -1 matches no adapter position, so no row starts highlighted.
     */
    private int selected = -1;

    public interface OnMoreClickListener {
        void onMoreClick(HashMap data);
    }

    private OnMoreClickListener onMoreClickListener;

    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Every row reports view type 0, so all rows share the single layout returned by onCreateView.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataSet) {
        ItemMusicKwBinding itemMusicKwBinding = (ItemMusicKwBinding) binding;
        // Name and content are both read through String.valueOf, so a missing key shows the text
        // "null" rather than throwing.
        if (data.containsKey(stringDecrypt("", 101))) {
            itemMusicKwBinding.name.setText(String.valueOf(data.get(stringDecrypt("", 101))));
            itemMusicKwBinding.content.setText(String.valueOf(data.get(stringDecrypt("", 101))));
        } else {
            itemMusicKwBinding.name.setText(String.valueOf(data.get(stringDecrypt("", 101))));
            itemMusicKwBinding.content.setText(String.valueOf(data.get(stringDecrypt("", 101))));
        }
        // Colors come from a theme attribute, with a color resource as fallback
        if (selected == position) {
            itemMusicKwBinding.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903339, R.color.md_theme_dark_secondaryContainer));
        } else {
            itemMusicKwBinding.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, android.R.attr.colorBackground, R.color.md_theme_dark_background));
        }
        // The icon card is hidden on every bind, so no row ever shows it.
        itemMusicKwBinding.iconCard.setVisibility(View.GONE);
        itemMusicKwBinding.name.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903307, R.color.md_theme_dark_onBackground));
        itemMusicKwBinding.content.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903307, R.color.md_theme_dark_onBackground));
        // The listener is attached only during binding, so rows bound before
        // setOnMoreClickListener get it only when they are bound again.
        if (onMoreClickListener != null) {
            itemMusicKwBinding.more.setOnClickListener(v -> onMoreClickListener.onMoreClick(data));
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    /**
     * Turns each pair of characters into one byte (high nibble from the first character's index in
     * p1, low nibble from the second's in p2), then undoes a chained XOR. Any exception prints its
     * stack trace and yields an empty string.
     */
    public static String stringDecrypt(String io, int qc) {
        String p1 = "";
        String p2 = "";
        try {
            int length = io.length() / 2;
            char[] ioChars = io.toCharArray();
            byte[] rtn = new byte[length];
            for (int i = 0; i < length; i++) {
                rtn[i] = (byte) ((p1.indexOf(ioChars[i * 2]) << 4) | p2.indexOf(ioChars[(i * 2) + 1]));
            }
            // The per-call key is qc XOR 64; for qc 101 that is 37.
            byte qChars = (byte) (qc ^ 64);
            rtn[0] = (byte) (rtn[0] ^ 13);
            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the already decoded byte before it and the key, so bytes
                // must be processed in ascending order.
                rtn[i] = (byte) (rtn[i] ^ rtn[i - 1] ^ qChars);
            }
            return new String(rtn, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.onMoreClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        // Calling with the current index does nothing; otherwise the old row is redrawn before the
        // index changes so its highlight is cleared, and the new row is redrawn afterwards to gain
        // it.
        if (selected != index) {
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }
}
