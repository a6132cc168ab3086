/*
 * Binds each HashMap row: decoded keys pick the name and artist text, and a row value placed
 * between two decoded URL pieces forms an HTTP request run on a background pool. Its JSON reply is
 * walked three levels down with Gson to an image address that Glide loads center-cropped into the
 * row's image view. The index stored by setSelection decides which card gets the
 * secondary-container background on each bind.
 */
package com.ralverel.yysp.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.R;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemHomeMusicBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import network.HttpRequest;
import network.RequestCall;
import network.ResponseCallback;




public class HomeMusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Index of the highlighted row; -1 matches no adapter position, so no card is highlighted
     * until setSelection is called.
     */
    private int selected = -1;

    public HomeMusicAdapter(ArrayList<HashMap<String, Object>> _data) {
        super(_data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeMusicBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position gives every row its own view type value instead of one shared
        // type.
        return position;
    }

    @SuppressLint({"ResourceAsColor", ""})
    @Override
    public void onBindView(ViewBinding _binding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> payloads) {
        ItemHomeMusicBinding binding = (ItemHomeMusicBinding) _binding;
        // String.valueOf turns a missing entry into the text "null" rather than throwing, so a row
        // lacking the key still binds.
        binding.name.setText(String.valueOf((_data.get(stringDecrypt("", 109)))));
        binding.artist.setText(String.valueOf((_data.get(stringDecrypt("", 109)))));
        // The image URL is requested on a background thread
        Executors.newCachedThreadPool().execute(() -> { new RequestCall(new HttpRequest(stringDecrypt("", 109) + String.valueOf((_data.get(stringDecrypt("", 109)))) + stringDecrypt("", 109), null)).enqueue(new ResponseCallback() {
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onSuccess(Object response) {
        String _response = (String) response;
        try{
            // Parse the reply as a map; each of the next two steps takes one nested value, turns
            // it back into JSON with toJson and parses it again, one JSON level deeper per step.
            var result = (HashMap<String, Object>) new com.google.gson.Gson().fromJson(_response, new HashMapItemAdapterPrimary().getType());
            // A missing field makes get return null, toJson then gives the JSON null literal and
            // fromJson returns null, so the next get throws a NullPointerException that the catch
            // logs, and no image load starts.
            result = (HashMap<String, Object>) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(result.get(decodeString(""))), new HashMapItemAdapterSecondary().getType());
            result = (HashMap<String, Object>) new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(result.get(decodeString(""))), new HashMapItemAdapterTertiary().getType());
            // Integer.MIN_VALUE requests the original image size
            com.bumptech.glide.Glide.with(context)
                .load(String.valueOf(result.get(decodeString(""))))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
        }catch (com.google.gson.JsonSyntaxException | NullPointerException e) { e.printStackTrace(); }
    }

    // Same scheme as stringDecrypt, with its own fixed key
    public static String decodeString(String encoded) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index << 1;
                int high = "".indexOf(chars[charIndex]) << 4;
                int low = "".indexOf(chars[charIndex + 1]);
                bytes[index] = (byte) (high | low);
            }
            byte key = (byte) 100;
            // Only the first byte is XORed with a constant; each later byte is XORed with the
            // already decoded byte before it and the key 100, so decoding must run left to right.
            bytes[0] ^= 0x67;
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] ^= bytes[index - 1] ^ key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // A failed request leaves the image view unchanged.
    @Override
    public void onFailure(Exception e) {
    }
});});

// Both branches set a color, so a card highlighted before the last setSelection call is painted
// back to surface-variant.
if (selected == _position){
            binding.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903339, R.color.md_theme_dark_secondaryContainer));
        }
        else{
            binding.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903352, R.color.md_theme_dark_surfaceVariant));
        }
        binding.name.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903307, R.color.md_theme_dark_onBackground));
        binding.artist.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, 2130903307, R.color.md_theme_dark_onBackground));
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int pos) {
        this.selected = pos;
        // notifyDataSetChanged rebinds every row, so the old and the new selected cards both
        // repaint; passing -1 clears the highlight.
        notifyDataSetChanged();
    }
    
    // Hex pairs are mapped through a lookup alphabet, then unchained with a rolling XOR key
    public static String stringDecrypt(String encoded, int seed) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++) {
                int charIndex = index << 1;
                int high = "".indexOf(chars[charIndex]) << 4;
                int low = "".indexOf(chars[charIndex + 1]);
                int value = (high | low);
                bytes[index] = (byte) value;
            }
            byte key = (byte) 0x3d;
            // The key is 0x3d XORed with the seed; for the seed 109 used in this class it is 0x50.
            key ^= seed;
            // With key 0x50, mapped bytes 0x20, 0x11 decode to 0x20^0x16=0x36, then
            // 0x11^0x36^0x50=0x77, since each byte is chained to the one just decoded.
            bytes[0] ^= 0x16;
            for (int index = 1; index < bytes.length; index++) {
                bytes[index] ^= bytes[index - 1] ^ key;
            }
            String result = new String(bytes, "");
            return result;
        } catch (Exception e) {
            // Errors are logged and fall through to the empty return below.
            e.printStackTrace();
        }
        return "";
    }
}
