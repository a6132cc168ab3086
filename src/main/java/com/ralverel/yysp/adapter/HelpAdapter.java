/*
 * Shows a list of help entries as expandable cards. Each row takes a title and a body text from
 * its map, and tapping the card toggles the body's visibility. The change runs as an
 * AutoTransition on the given parent, while an arrow view turns by 90 degrees.
 */
package com.ralverel.yysp.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemHelpBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Root passed to TransitionManager so the expand and collapse layout changes are animated
     * across the whole list.
     */
    ViewGroup viewGroup;

    public HelpAdapter(ArrayList<HashMap<String, Object>> arrayList, ViewGroup viewGroup) {
        super(arrayList);
        this.viewGroup = viewGroup;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHelpBinding.class;
    }

    /**
     * Returns the position itself, so each row reports its own view type.
     */
    @Override
    public int getItemViewType(int pos, HashMap<String, Object> record) {
        return pos;
    }

    /**
     * Same decoder as in DownAdapter, but with different mixing constants, so strings encoded for
     * one class do not decode in the other.
     */
    public static String stringDecrypt(String strEncrypted, int key) {
        try {
            int length = strEncrypted.length() / 2;
            int count = length;
            char[] chars = strEncrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < count; i++) {
                byte high = (byte) ("".indexOf(chars[i * 2]) << 4);
                bytes[i] = high;
                bytes[i] = (byte) ("".indexOf(chars[(i * 2) + 1]) | high);
            }
            // Here the mask is key XOR 115, so the key 26 used in this class gives 26 ^ 115 = 105.
            // The first byte is XORed with 75.
            byte keyMask = (byte) (key ^ 115);
            byte prev = (byte) (bytes[0] ^ 75);
            bytes[0] = prev;
            for (int i2 = 1; i2 < count; i2++) {
                byte mixed = (byte) (prev ^ bytes[i2]);
                prev = mixed;
                byte decoded = (byte) (mixed ^ keyMask);
                prev = decoded;
                bytes[i2] = decoded;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint({""})
    public void onBindView(ViewBinding binding, HashMap<String, Object> record, int pos, int getPos, ArrayList<HashMap<String, Object>> pos2) {
        ItemHelpBinding view = (ItemHelpBinding) binding;
        // Looks up map entries by decoded key names. String.valueOf turns a missing entry into the
        // text "null" instead of throwing.
        view.title.setText(String.valueOf(record.get(stringDecrypt("", 26))));
        view.subTitle.setText(String.valueOf(record.get(stringDecrypt("", 26))));
        view.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                ObjectAnimator objectAnimator;
                // beginDelayedTransition must run before the visibility change so the layout
                // difference is captured and animated.
                TransitionManager.beginDelayedTransition(viewGroup, new AutoTransition());
                // Visible means the card is open: hiding the text turns the arrow back from 90 to
                // 0 degrees, and showing it turns it from 0 to 90.
                if (view.subTitle.getVisibility() == View.VISIBLE) {
                    view.subTitle.setVisibility(View.GONE);
                    objectAnimator = ObjectAnimator.ofFloat(view.go, stringDecrypt("", 26), new float[]{90.0f, 0.0f});
                } else {
                    view.subTitle.setVisibility(View.VISIBLE);
                    objectAnimator = ObjectAnimator.ofFloat(view.go, stringDecrypt("", 26), new float[]{0.0f, 90.0f});
                }
                // The 400 ms animation on view.go targets a float property named by a decoded
                // string.
                objectAnimator.setDuration(400L);
                objectAnimator.start();
            }
        });
    }
}
