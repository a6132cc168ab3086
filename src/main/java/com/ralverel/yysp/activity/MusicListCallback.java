/*
 * Handles a song-list response for one of two owners, fixed by which constructor ran. If the
 * fragment is set, the songs go to the navigation page's play-list and are shown in the fragment
 * view's rv. Otherwise the search activity receives them, keeps the list and adapter on itself for
 * later pages, and ends its refresh. Both paths parse through parseSongs with their own key and
 * attach tap and more-menu listeners.
 */
package com.ralverel.yysp.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.yysp.R;
import com.ralverel.yysp.adapter.MusicAdapter;
import com.ralverel.yysp.fragment.PlayListDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;

import handler.ItemClickListener;
import listener.MoreClickListener;
import network.ResponseCallback;

/**
 * The search results' first page (shows the songs, and ends the refresh), or the songs of the
 * navigation page's play-list.
 */
public class MusicListCallback extends ResponseCallback {
    private final SearchDetailActivity activity;
    /**
     * Each constructor sets exactly one of activity and fragment and leaves the other null.
     */
    private final PlayListDetailFragment fragment;

    public MusicListCallback(SearchDetailActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public MusicListCallback(PlayListDetailFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object body) {
        // The fragment is checked first, and its path returns early, because only the activity has
        // a refresh to end.
        if (fragment != null) {
            showPlayList((String) body);
            return;
        }
        try {
            ArrayList<HashMap<String, Object>> list = parseSongs((String) body, SearchDetailActivity.stringDecrypt("", 43));
            // The list and adapter are stored so that MusicListMoreCallback can append later pages
            // to this same list and tell this adapter.
            SearchDetailActivity.setListmap(activity, list);
            MusicAdapter adapter = new MusicAdapter(list);
            SearchDetailActivity.setMusicAdapter(activity, adapter);
            adapter.setOnItemClickListener(new ItemClickListener(list));
            adapter.setOnMoreClickListener(new MoreClickListener(activity));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so a parse failure still ends the refresh as a success.
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(Exception e) {
        // Fragment requests end silently on failure.
        if (activity != null) {
            activity.binding.srl.finishRefresh(false);
        }
    }

    private void showPlayList(String body) {
        try {
            ArrayList<HashMap<String, Object>> list = parseSongs(body, PlayListDetailFragment.stringDecrypt("", 50));
            MusicAdapter adapter = new MusicAdapter(list);
            adapter.setOnItemClickListener(new ItemClickListener(list));
            // requireActivity and requireView throw IllegalStateException when the fragment is
            // detached or has no view, and that exception is not caught here.
            adapter.setOnMoreClickListener(new MoreClickListener(fragment.requireActivity()));
            ((RecyclerView) fragment.requireView().findViewById(R.id.rv)).setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /** The song list that the response holds under the given key. */
    private static ArrayList<HashMap<String, Object>> parseSongs(String body, String key) {
        // Both callers' responses are parsed with the search activity's types; only the key
        // differs.
        HashMap<String, Object> response = new Gson().fromJson(body, new SearchDetailActivity.SongsResponseType().getType());
        return new Gson().fromJson(new Gson().toJson(response.get(key)), new SearchDetailActivity.SongsType().getType());
    }
}
