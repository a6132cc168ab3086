/*
 * Binds each HashMap row to a title and an image: one decoded key supplies the title text, another
 * an image source that Glide loads fit-centered with a 300 ms cross-fade. There is no selection
 * state or network request; stringDecrypt turns encoded hex strings into the map keys.
 */
package com.ralverel.yysp.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemListBinding;

import java.util.ArrayList;
import java.util.HashMap;


public class ListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ListAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemListBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Every position gets its own view type value.
        return position;
    }

    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        ItemListBinding binding = (ItemListBinding) _binding;
        // A missing entry shows as the text "null", since String.valueOf does not throw on null.
        binding.title.setText(String.valueOf((_data.get(stringDecrypt("", 37)))));

        // Integer.MIN_VALUE requests the original image size
        com.bumptech.glide.Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 37)))))
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
    }

    // Hex pairs are mapped through a lookup alphabet, then unchained with a rolling XOR key
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Two characters form one byte; an odd final character is ignored.
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index << 1;
                int high = "".indexOf(chars[charIndex]) << 4;
                int low = "".indexOf(chars[charIndex + 1]);
                int value = (high | low);
                bytes[index] = (byte) value;
            }
            byte key = (byte) 0x52;
            // Key is 0x52 XORed with the seed; the seed 37 used here gives 0x77.
            key ^= seed;
            // With key 0x77, mapped bytes 0x10, 0x22 decode to 0x10^0x4a=0x5a, then
            // 0x22^0x5a^0x77=0x0f, each byte chained to the one decoded before it.
            bytes[0] ^= 0x4a;
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] ^= bytes[index - 1] ^ key;
            }
            String result = new String(bytes, "");
            return result;
        } catch (Exception e) {
            // Failures are logged and end in the empty return below.
            e.printStackTrace();
        }
        return "";
    }
}
