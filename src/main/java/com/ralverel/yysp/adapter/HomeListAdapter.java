/*
 * Adapts a list of string-keyed maps to home list rows. onCreateView names the row binding class,
 * and onBindView casts the binding back to that class and fills its title and image from two map
 * values looked up with decoded keys. getItemViewType reports each row's position as its view
 * type. stringDecrypt decodes those keys with its own constants.
 */
package com.ralverel.yysp.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemHomeListBinding;

import java.util.ArrayList;
import java.util.HashMap;


public class HomeListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public HomeListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> map, int position, int size, ArrayList<HashMap<String, Object>> data) {
        // The cast holds only because onCreateView returns ItemHomeListBinding.class.
        ItemHomeListBinding viewBinding = (ItemHomeListBinding) binding;
        // A missing or null entry shows as the text "null" rather than failing.
        viewBinding.title.setText(String.valueOf(map.get(stringDecrypt("", 31))));
        // The image is center-cropped at its original size and loaded at immediate priority with a
        // 300 ms cross-fade. A missing URL reaches load as the string "null".
        com.bumptech.glide.Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 31)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(com.bumptech.glide.Priority.IMMEDIATE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(viewBinding.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position itself gives every row its own view type, so no two rows report
        // the same one.
        return position;
    }

    // Decodes a hex string and reverses its rolling XOR.
    public static String stringDecrypt(String s, int seed) {
        try {
            int length = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(cs[pos]) << 4;
                bs[index] = (byte) ("".indexOf(cs[pos + 1]) | high);
            }
            byte key = (byte) (seed ^ 0x18);
            byte prev = (byte) (bs[0] ^ 0x79);
            bs[0] = prev;
            for (int index = 1; index < length; index++) {
                prev = (byte) (prev ^ bs[index] ^ key);
                bs[index] = prev;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
