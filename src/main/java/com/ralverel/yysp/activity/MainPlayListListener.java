/*
 * Shows the loaded play-lists in the main screen's newRv. An empty map is inserted at position 0
 * for the header row. A tap on any later row starts PlayListDetailActivity, passing a value taken
 * from that row's map as an extra.
 */
package com.ralverel.yysp.activity;

import android.content.Intent;

import com.ralverel.yysp.adapter.HomeSongListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the home play-lists on the main screen: row 0 is the header, a play-list row opens its detail.
 */
public class MainPlayListListener implements PlayListListener {
    private final MainActivity activity;

    public MainPlayListListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList list) {
        ArrayList<HashMap<String, Object>> rows = list;
        // The empty map is added to the list passed in, so the caller's list gains the header
        // entry too and every real row shifts down by one.
        rows.add(0, new HashMap<>());
        HomeSongListAdapter adapter = new HomeSongListAdapter(rows);
        adapter.setOnItemClickListener((view, data, position) -> {
            // Position 0 is the inserted header and opens nothing.
            if (position < 1) {
                return;
            }
            Intent intent = new Intent(activity, PlayListDetailActivity.class);
            // The extra's name comes from the same stringDecrypt call that PlayListMusicCallback
            // uses as its response key.
            intent.putExtra(PlayListDetailActivity.stringDecrypt("", 13), String.valueOf(data.get(HomeSongListAdapter.stringDecrypt("", 31))));
            activity.startActivity(intent);
        });
        activity.binding.newRv.setAdapter(adapter);
    }

    /**
     * A load failure leaves the view unchanged.
     */
    @Override
    public void onError() {
    }
}
