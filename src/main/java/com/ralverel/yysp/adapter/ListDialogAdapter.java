/*
 * Lists the playback queue's MediaItems in a dialog, one title and subtitle per row, highlighting
 * the row at PlayListManager's current index. setSelection stores a chosen index and asks the list
 * to redraw the rows that may change colour.
 */
package com.ralverel.yysp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.yysp.base.BaseAdapter;
import com.ralverel.yysp.databinding.ItemMusicKwBinding;
import com.ralverel.yysp.notification.PlayListManager;

import java.util.ArrayList;
import java.util.List;


public class ListDialogAdapter extends BaseAdapter<MediaItem> {

    public ListDialogAdapter(List<MediaItem> list) {
        // The cast throws ClassCastException if the given list is not an ArrayList.
        super((ArrayList<MediaItem>) list);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, MediaItem data, int position, int viewType, ArrayList<MediaItem> list) {
        ItemMusicKwBinding music = (ItemMusicKwBinding) binding;
        music.name.setText(String.valueOf(data.getDescription().getTitle()));
        music.content.setText(String.valueOf(data.getDescription().getSubtitle()));

        // The third argument is the fallback colour used when the theme lacks the attribute; every
        // other row gets a transparent card.
        if (PlayListManager.getInstance().currentIndex == position)
            music.getRoot().setCardBackgroundColor(com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.colorSecondaryContainer, com.ralverel.yysp.R.color.material_dynamic_secondary50));
        else music.getRoot().setCardBackgroundColor(Color.TRANSPARENT);

        music.iconCard.setVisibility(View.GONE);
        music.name.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, com.ralverel.yysp.R.color.md_theme_dark_onSurface));
        music.content.setTextColor(com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnSurface, com.ralverel.yysp.R.color.md_theme_dark_onSurface));
        music.more.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position, MediaItem data) {
        return 0;
    }

    private int selected = -1;

    /**
     * Repeating the same index does nothing. Otherwise the current playing row, the old selection
     * and the new one are all redrawn; the highlight itself follows currentIndex, while selected
     * decides which rows refresh and what getSelection returns.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index) {
        if (selected != index) {
            notifyItemChanged(PlayListManager.getInstance().currentIndex);
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(selected);
        }
    }

    public int getSelection() {
        return selected;
    }
}
