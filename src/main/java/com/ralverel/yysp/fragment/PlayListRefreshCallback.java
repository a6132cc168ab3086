/*
 * Handles the first page of a tag's play-lists. parse extracts the list from the JSON body, the
 * list is stored on the fragment as the one later pages append to, and a new PlayListAdapter shows
 * it in a three-column grid. A tapped item opens PlayListDetailActivity with one of its values as
 * an extra. parse is static so PlayListLoadMoreCallback reads pages the same way.
 */
package com.ralverel.yysp.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.activity.PlayListDetailActivity;
import com.ralverel.yysp.adapter.PlayListAdapter;
import com.ralverel.yysp.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * A tag's first page of play-lists: shows them in a grid (a tap opens the play-list), and ends the refresh.
 */
public class PlayListRefreshCallback extends ResponseCallback {
    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    public PlayListRefreshCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            ArrayList<HashMap<String, Object>> list = parse((String) body);
            // Stored on the fragment because PlayListLoadMoreCallback appends later pages to this
            // list and notifies rv about them.
            PlayListFragment.setListmap(fragment, list);
            PlayListAdapter adapter = new PlayListAdapter(list);
            adapter.setOnItemClickListener((view, data, position) -> {
                String key = PlayListFragment.stringDecrypt("", 22);
                Intent intent = new Intent(view.getContext(), PlayListDetailActivity.class);
                intent.putExtra(PlayListDetailActivity.stringDecrypt("", 13), String.valueOf(data.get(key)));
                view.getContext().startActivity(intent);
            });
            binding.rv.setLayoutManager(new GridLayoutManager(binding.rv.getContext(), 3));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // Outside the try, so the refresh indicator stops even when the body could not be parsed.
        binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    static ArrayList<HashMap<String, Object>> parse(String body) {
        String key = PlayListFragment.stringDecrypt("", 22);
        HashMap<String, Object> response = new Gson().fromJson(body, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Round-trips the value through JSON so Gson rebuilds it with the list-of-maps type.
        return new Gson().fromJson(new Gson().toJson(response.get(key)),
                new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());
    }
}
