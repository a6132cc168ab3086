/*
 * Configures the home row for new songs: a horizontal list in new_song_rv filled by
 * NewSongAdapter, where a tap starts PlayListDetailActivity with the tapped item's value as its
 * extra.
 */
package com.ralverel.yysp.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.PlayListDetailActivity;
import com.ralverel.yysp.adapter.NewSongAdapter;
import com.ralverel.yysp.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page's new songs: a tap opens their play-list.
 */
public class NewSongCallback extends HomeRowCallback {
    public NewSongCallback(HomeOneFragment fragment) {
        // The extra's name is taken from PlayListDetailActivity, the same call the home play-list
        // row uses.
        super(fragment, R.id.new_song_rv, LinearLayoutManager.HORIZONTAL, PlayListDetailActivity.class, PlayListDetailActivity.stringDecrypt("", 13),
                new HomeOneMapTokenFour().getType(), new HomeOneListTokenFour().getType());
    }

    @Override
    BaseAdapter<HashMap<String, Object>> adapter(ArrayList<HashMap<String, Object>> list) {
        return new NewSongAdapter(list);
    }
}
