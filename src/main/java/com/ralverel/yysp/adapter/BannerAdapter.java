package com.ralverel.yysp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.u641ufecdufea5ufed9_2;
import com.bumptech.glide.ufeafu638ufe95u62d_2;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.PlayListDetailActivity;
import com.ralverel.yysp.utils.BannerItem;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import fade.CrossFadeFactory;
import transition.DrawableTransitions;
import util.ThreadUtil;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        MaterialCardView cardview = holder.findViewById(R.id.materialcardview);
        AppCompatImageView image = holder.findViewById(R.id.image);
        AppCompatTextView item = holder.findViewById(R.id.item);
        u641ufecdufea5ufed9_2 retriever = com.bumptech.glide.ufeafufeb5u62aufedd.ﺯﺵتﻝ(image.getContext());
        ufeafu638ufe95u62d_2 requestManager;
        // Picks the request manager of the fragment or activity that hosts the image view
        if (!ThreadUtil.isOnBackgroundThread()) {
            if (image.getContext() == null) {
                throw new NullPointerException("");
            }
            Activity activity = u641ufecdufea5ufed9_2.ﻝبـق(image.getContext());
            if (activity != null) {
                boolean isFragmentActivity = activity instanceof FragmentActivity;
                Fragment fragment = null;
                android.app.Fragment appFragment = null;
                if (isFragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    ArrayMap map = retriever.ﺙلﺩج;
                    map.clear();
                    u641ufecdufea5ufed9_2.بﺙذن(map, fragmentActivity.getSupportFragmentManager().getFragments());
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    for (View current = image; !current.equals(content); current = (View) current.getParent()) {
                        fragment = (Fragment) map.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    map.clear();
                    requestManager = fragment != null ? retriever.فمضﺝ(fragment)
                            : retriever.ﻭﻍﺫﻉ(fragmentActivity);
                } else {
                    ArrayMap map = retriever.ﻝجﻭق;
                    map.clear();
                    retriever.ﺯﺵتﻝ(activity.getFragmentManager(), map);
                    View content = activity.findViewById(android.R.id.content);
                    for (View current = image; !current.equals(content); current = (View) current.getParent()) {
                        appFragment = (android.app.Fragment) map.get(current);
                        if (appFragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    map.clear();
                    requestManager = appFragment == null ? retriever.ثيغه(activity)
                            : retriever.ﺙلﺩج(appFragment);
                }
            } else {
                requestManager = retriever.ﻝجﻭق(image.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.ﻝجﻭق(image.getContext().getApplicationContext());
        }
        requestManager.ﺝمحﺯ(data.image).ﻭﻍﺫﻉ(Integer.MIN_VALUE, Integer.MIN_VALUE).ﺵكـﻅ(DrawableTransitions.crossFade(new CrossFadeFactory(300, true))).ﺯظﺕح(image);

        item.setText(data.title);
        cardview.setOnClickListener(view -> onItemClick(data, view));
    }

    private static void onItemClick(BannerItem banner, View view) {
        if (String.valueOf(banner.type).contains(stringDecrypt("", 23))) {
            Intent intent = new Intent(view.getContext(), PlayListDetailActivity.class);
            intent.putExtra(stringDecrypt("", 23), banner.link);
            intent.putExtra(stringDecrypt("", 23), banner.image);
            intent.putExtra(stringDecrypt("", 23), banner.title);
            view.getContext().startActivity(intent);
        }
        if (String.valueOf(banner.type).contains(stringDecrypt("", 23))) {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 23));
            intent.setData(Uri.parse(banner.link));
            view.getContext().startActivity(intent);
        }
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
            byte key = (byte) (seed ^ 0x61);
            byte prev = (byte) (bs[0] ^ 0x77);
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

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }
}
