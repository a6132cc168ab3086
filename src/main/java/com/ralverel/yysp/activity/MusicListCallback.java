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
 * The search results' first page: shows the songs, and ends the refresh.
 */
public class MusicListCallback extends ResponseCallback {
    private final SearchDetailActivity activity;

    public MusicListCallback(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            ArrayList<HashMap<String, Object>> list = parseSongs((String) body);
            SearchDetailActivity.setListmap(activity, list);
            MusicAdapter adapter = new MusicAdapter(list);
            SearchDetailActivity.setMusicAdapter(activity, adapter);
            adapter.setOnItemClickListener(new ItemClickListener(list));
            adapter.setOnMoreClickListener(new MoreClickListener(activity));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
        activity.binding.srl.finishRefresh();
    }

    @Override
    public void onFailure(Exception e) {
        activity.binding.srl.finishRefresh(false);
    }

    static ArrayList<HashMap<String, Object>> parseSongs(String body) {
        String key = SearchDetailActivity.stringDecrypt("", 43);
        HashMap<String, Object> response = new Gson().fromJson(body, new SearchDetailActivity$1$1().getType());
        return new Gson().fromJson(new Gson().toJson(response.get(key)), new SearchDetailActivity$1$2().getType());
    }
}
