/*
 * Configures the home row for hot artists: a horizontal list in artist_rv filled by
 * HotArtistAdapter, where a tap starts ArtistDetailActivity with the tapped item's value as its
 * extra.
 */
package com.ralverel.yysp.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.ArtistDetailActivity;
import com.ralverel.yysp.adapter.HotArtistAdapter;
import com.ralverel.yysp.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page's hot artists: a tap opens the artist.
 */
public class HotArtistCallback extends HomeRowCallback {
    public HotArtistCallback(HomeOneFragment fragment) {
        // The response and list types come from the HomeOneMapTokenThree and HomeOneListTokenThree
        // type tokens.
        super(fragment, R.id.artist_rv, LinearLayoutManager.HORIZONTAL, ArtistDetailActivity.class, ArtistDetailActivity.stringDecrypt("", 34),
                new HomeOneMapTokenThree().getType(), new HomeOneListTokenThree().getType());
    }

    @Override
    BaseAdapter<HashMap<String, Object>> adapter(ArrayList<HashMap<String, Object>> list) {
        return new HotArtistAdapter(list);
    }
}
