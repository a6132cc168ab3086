/*
 * Receives a loaded list of play-list rows and shows it in the home fragment's RecyclerView as a
 * horizontal strip. Each row's click starts PlayListDetailActivity, passing one value from the
 * tapped row as a string extra.
 */
package com.ralverel.yysp.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralverel.yysp.activity.PlayListDetailActivity;
import com.ralverel.yysp.activity.PlayListListener;
import com.ralverel.yysp.adapter.HomeListAdapter;
import com.ralverel.yysp.databinding.FragmentHomeOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page's play-lists: a tap opens the play-list.
 */
public class HomePlaylistListener implements PlayListListener {
    private final HomeOneFragment fragment;
    private final FragmentHomeOneBinding binding;

    public HomePlaylistListener(HomeOneFragment fragment, FragmentHomeOneBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onLoaded(ArrayList list) {
        // Unchecked: the raw list is taken as rows of string-keyed maps, as HomeListAdapter
        // requires.
        ArrayList<HashMap<String, Object>> rows = list;
        HomeListAdapter adapter = new HomeListAdapter(rows);
        adapter.setOnItemClickListener((view, data, position) -> {
            Intent intent = new Intent(view.getContext(), PlayListDetailActivity.class);
            // String.valueOf turns a missing value into the text null rather than failing.
            intent.putExtra(PlayListDetailActivity.stringDecrypt("", 13), String.valueOf(data.get(HomeListAdapter.stringDecrypt("", 31))));
            view.getContext().startActivity(intent);
        });
        // The layout manager and adapter are replaced on every load, so a second onLoaded shows
        // only the new list.
        binding.rv.setLayoutManager(new LinearLayoutManager(binding.rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onError() {
    }
}
