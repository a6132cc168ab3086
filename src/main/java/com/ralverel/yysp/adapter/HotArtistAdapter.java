/*
 * Shows a list of artists, each row a title and a Glide-loaded image taken from a string-keyed map
 * whose keys come from stringDecrypt.
 */
package com.ralverel.yysp.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemHotartistBinding;

import java.util.ArrayList;
import java.util.HashMap;


public class HotArtistAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HotArtistAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHotartistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemHotartistBinding home = (ItemHotartistBinding) binding;
        home.title.setText(String.valueOf(data.get(stringDecrypt("", 9))));
        // Integer.MIN_VALUE asks Glide for the original image size; the image is cropped to fill
        // the view and cross-faded over 300 ms.
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 9)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(home.image);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Every position maps to the single artist layout, so the distinct types returned here
        // only keep rows apart.
        return position;
    }

    /**
     * The input is read two characters per byte through a lookup string, then unmasked by chained
     * XORs; any failure is printed and yields an empty string.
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
            final byte k = (byte) (authKey ^ 0x66);
            final byte[] outputBytes = decodedBytes;
            outputBytes[0] ^= 20;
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
