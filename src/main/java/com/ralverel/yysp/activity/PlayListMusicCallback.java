/*
 * Handles a play-list's song response for PlayListDetailActivity. The body is parsed into song
 * maps under one key and shown in a MusicAdapter with tap and more-menu listeners. The refresh is
 * then ended.
 */
package com.ralverel.yysp.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.adapter.MusicAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import handler.ItemClickListener;
import listener.MoreClickListener;
import network.ResponseCallback;

/**
 * A play-list's songs: shows them, and ends the refresh.
 */
public class PlayListMusicCallback extends ResponseCallback {
    private final PlayListDetailActivity activity;

    public PlayListMusicCallback(PlayListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            // The key comes from the same stringDecrypt call that MainPlayListListener uses for
            // the extra it sends to this activity.
            String key = PlayListDetailActivity.stringDecrypt("", 13);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new PlayListDetailActivity.SongsResponseType().getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new PlayListDetailActivity.SongsType().getType());
            MusicAdapter adapter = new MusicAdapter(list);
            // The adapter is stored on the activity so that MediaCallback can mark the playing
            // song in it.
            PlayListDetailActivity.setMusicAdapter(activity, adapter);
            adapter.setOnItemClickListener(new ItemClickListener(list));
            adapter.setOnMoreClickListener(new MoreClickListener(activity));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so a parse error still ends the refresh as a success and
        // keeps the old list.
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(Exception e) {
        // A failed request ends the refresh with success set to false.
        activity.binding.srl.finishRefresh(false);
    }
}
