/*
 * Binds banner items into card pages for a banner view and opens a destination when a card is
 * tapped. bindData fills each card's image and title from a BannerItem and attaches a click
 * listener that passes the item to onItemClick. onItemClick tests the item's type against two
 * decoded markers to start either a playlist screen or an action intent built from the link.
 * stringDecrypt supplies the markers, the extra keys and the action.
 */
package com.ralverel.yysp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.PlayListDetailActivity;
import com.ralverel.yysp.utils.BannerItem;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;


public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        MaterialCardView cardview = holder.findViewById(R.id.materialcardview);
        AppCompatImageView image = holder.findViewById(R.id.image);
        AppCompatTextView item = holder.findViewById(R.id.item);
        // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the image is not
        // scaled to the view before display. It fades in over 300 ms.
        Glide.with(image).load(data.image).override(Integer.MIN_VALUE, Integer.MIN_VALUE).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(image);

        item.setText(data.title);
        // The lambda captures this position's data, so a tap always refers to the card it was
        // bound with.
        cardview.setOnClickListener(view -> onItemClick(data, view));
    }

    /**
     * The two type tests run independently: a type containing both markers starts both intents,
     * and one containing neither does nothing. String.valueOf turns a null type into the text
     * "null" instead of throwing.
     */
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
            // The link becomes the intent's data URI, and together with the action it decides
            // which activity handles the intent.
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
        // viewType is ignored, so every banner page inflates the item_banner layout.
        return R.layout.item_banner;
    }
}
