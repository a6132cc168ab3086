/*
 * Binds song-list rows from string-keyed maps into the song list item layout. onBindView sets the
 * name, turns the numeric listen count into short text with a unit, and loads the cover image with
 * Glide. The count is compared with two thresholds parsed from decoded strings: below the first it
 * is shown as is, below the second it is divided by the first, and otherwise it is divided by the
 * second. Map keys come from stringDecrypt at bind time and the other fixed texts from
 * StringDecoder.
 */
package com.ralverel.yysp.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemSongListBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import util.StringDecoder;

public class SongListAdapter extends BaseAdapter<HashMap<String, Object>> {
    public SongListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Each row's view type equals its position, so no two positions report the same type.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataSet) {
        ItemSongListBinding songBinding = (ItemSongListBinding) binding;
        songBinding.name.setText(String.valueOf(data.get(stringDecrypt("", 65))));
        TextView listencntView = songBinding.listencnt;
        // Integer.parseInt throws NumberFormatException when the mapped value is missing or not a
        // whole number, which aborts the bind.
        int listencntValue = Integer.parseInt(String.valueOf(data.get(stringDecrypt("", 65))));

        StringBuffer listencntBuffer = new StringBuffer();
        new BigDecimal(StringDecoder.decode(""));
        BigDecimal baseValue = new BigDecimal(StringDecoder.decode(""));
        BigDecimal largeValue = new BigDecimal(StringDecoder.decode(""));
        BigDecimal listencntBD = new BigDecimal(listencntValue);
        String result;
        String cntUnit;

        // Counts under baseValue keep their exact digits and get no unit.
        if (listencntBD.compareTo(baseValue) < 0) {
            result = listencntBD.toString();
            cntUnit = "";
        } else if ((listencntBD.compareTo(baseValue) == 0 && listencntBD.compareTo(baseValue) > 0) ||
                listencntBD.compareTo(largeValue) < 0) {
            cntUnit = StringDecoder.decode("");
            // divide without a scale returns the exact quotient, so the fraction is trimmed below
            // rather than by BigDecimal rounding.
            result = listencntBD.divide(baseValue).toString();
        } else if (listencntBD.compareTo(largeValue) != 0 && listencntBD.compareTo(largeValue) <= 0) {
            result = "";
            cntUnit = "";
        } else {
            cntUnit = StringDecoder.decode("");
            result = listencntBD.divide(largeValue).toString();
        }

        if (!"".equals(result)) {
            // Digits after the second fractional place are dropped by substring, so the value is
            // truncated, not rounded.
            int pointIndex = result.indexOf(StringDecoder.decode(""));
            if (pointIndex != -1) {
                // Keep one digit after the point unless that digit matches the decoded marker
                if (result.substring(pointIndex + 1, pointIndex + 2).equals(StringDecoder.decode(""))) {
                    result = result.substring(0, pointIndex);
                } else {
                    result = result.substring(0, pointIndex + 2);
                }
            }
            listencntBuffer.append(result);
            listencntBuffer.append(cntUnit);
        }
        // When no result text was appended, a fallback decoded text is shown so the view is never
        // left empty.
        if (listencntBuffer.length() == 0) {
            listencntBuffer.append(StringDecoder.decode(""));
        }
        listencntView.setText(listencntBuffer);
        // override with Integer.MIN_VALUE on both sides asks Glide for the image's original size;
        // the load runs at IMMEDIATE priority and fades in over 300 ms with cross-fading enabled.
        Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 65)))).fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(songBinding.image);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSongListBinding.class;
    }

    /**
     * Same pair-to-byte and chained-XOR scheme as MusicAdapter.stringDecrypt, but with its own
     * constants; exceptions print a stack trace and return an empty string.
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
            // The per-call key is qc XOR 89; for qc 65 that is 24.
            byte qChars = (byte) (qc ^ 89);
            rtn[0] = (byte) (rtn[0] ^ 17);
            for (int i = 1; i < length; i++) {
                // Bytes are decoded left to right because each one is XORed with the previous
                // decoded byte and the key.
                rtn[i] = (byte) (rtn[i] ^ rtn[i - 1] ^ qChars);
            }
            return new String(rtn, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
