/*
 * Configures the home row for lists: a vertical list in list_rv filled by ListAdapter, where a tap
 * starts ListDetailActivity with the tapped item's value as its extra.
 */
package com.ralverel.yysp.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.ListDetailActivity;
import com.ralverel.yysp.adapter.ListAdapter;
import com.ralverel.yysp.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page's lists: a tap opens the list's songs.
 */
public class ListCallback extends HomeRowCallback {
    public ListCallback(HomeOneFragment fragment) {
        // Unlike the hot-artist and new-song rows, this one scrolls vertically.
        super(fragment, R.id.list_rv, LinearLayoutManager.VERTICAL, ListDetailActivity.class, ListDetailActivity.stringDecrypt("", 70),
                new HomeOneMapTokenTwo().getType(), new HomeOneListTokenTwo().getType());
    }

    @Override
    BaseAdapter<HashMap<String, Object>> adapter(ArrayList<HashMap<String, Object>> list) {
        return new ListAdapter(list);
    }
}
