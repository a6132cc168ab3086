/*
 * Handles a list's song response for ListDetailActivity. The body is parsed into song maps under
 * one key and shown through a MusicListAdapter, which is also stored on the activity. The srl
 * view's refresh is ended on both paths.
 */
package com.ralverel.yysp.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.adapter.MusicListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import handler.ItemClickListener;
import network.ResponseCallback;

/**
 * A list's numbered songs: shows them, and ends the refresh.
 */
public class ListDetailMusicCallback extends ResponseCallback {
    private final ListDetailActivity activity;

    public ListDetailMusicCallback(ListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = ListDetailActivity.stringDecrypt("", 70);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new ListDetailActivity.SongsResponseType().getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new ListDetailActivity.SongsType().getType());
            MusicListAdapter adapter = new MusicListAdapter(list);
            // The adapter is stored before its listener and the view are set, so any code that
            // reads it from the activity gets the same adapter the list shows.
            ListDetailActivity.setMusicAdapter(activity, adapter);
            adapter.setOnItemClickListener(new ItemClickListener(list));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so a bad body still ends the refresh, reported as a success,
        // and the old list stays.
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request ends the refresh with success set to false.
        activity.binding.srl.finishRefresh(false);
    }
}
