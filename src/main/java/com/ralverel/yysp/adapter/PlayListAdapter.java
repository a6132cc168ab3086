/*
 * Shows a list of HashMap records, one ItemHomeSonglistBinding row per map, with a name, a
 * formatted count and a Glide-loaded image. BaseAdapter makes each row from the binding class that
 * onCreateView returns and calls onBindView with that row's map. onBindView gets each map key from
 * stringDecrypt while it binds.
 */
package com.ralverel.yysp.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemHomeSonglistBinding;
import text.CountFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListAdapter extends BaseAdapter<HashMap<String,Object>> {


    /**
     * Each row's position is returned as its type, so every row gets its own number. onCreateView
     * still gives one binding class whatever the type is.
     */
    @Override
    public int getItemViewType(int position, HashMap<String,Object> info) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding holder, HashMap<String,Object> info, int position, int type, ArrayList<HashMap<String,Object>> list) {
        // This cast only works because onCreateView always names ItemHomeSonglistBinding.
        ItemHomeSonglistBinding listBinding=(ItemHomeSonglistBinding)holder;
        // A missing or null entry shows up as the text "null", because String.valueOf does not
        // throw.
        listBinding.name.setText(String.valueOf((info.get(stringDecrypt("",41)))));
        // The value is read as text and then parsed with Integer.parseInt. Anything that is not a
        // plain decimal int throws NumberFormatException out of onBindView. That includes the
        // "null" text from a missing key and numbers beyond int range. For example "12345" parses,
        // but "1.2e4" throws.
        listBinding.listencnt.setText(CountFormatter.formatCount(Integer.parseInt(String.valueOf((info.get(stringDecrypt("",41))))),Boolean.FALSE));
        // The image decodes at its original size before centerCrop and loads at IMMEDIATE
        // priority. The 300 ms cross-fade also fades out the ImageView's previous drawable.
        Glide.with(context).load(String.valueOf((info.get(stringDecrypt("",41))))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(listBinding.image);
    }



    /**
     * The list goes straight to BaseAdapter, and this class keeps no state of its own.
     */
    public PlayListAdapter(ArrayList<HashMap<String,Object>> dataSet) {
        super(dataSet);
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String encodeStr,int keyCode){try{int len=encodeStr.length()/2;char[]chars=encodeStr.toCharArray();byte[]bytes=new byte[len];int indexLow;for(int i=0,indexHigh=0;i<len;i++,indexHigh+=2){indexLow=indexHigh+1;bytes[i]=(byte)(("").indexOf(chars[indexHigh])<<4|("").indexOf(chars[indexLow]));}byte key=(byte)(keyCode^0x1e);byte enc=(byte)(bytes[0]^0xc);bytes[0]=enc;for(int i=1;i<len;i++){enc=(byte)(bytes[i]^key^enc);bytes[i]=enc;}String finalDec=new String(bytes,"");return finalDec;}catch(Exception ex){ex.printStackTrace();return"";}}

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int type) {
        return ItemHomeSonglistBinding.class;
    }
}
