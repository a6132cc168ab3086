/*
 * Appends the next search page to the list kept on SearchDetailActivity. The new songs are parsed
 * under the same key as the first page and added to the end of the stored list. They are announced
 * to the adapter as an inserted range, and the load-more is closed.
 */
package com.ralverel.yysp.activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * The search results' next page: appends its songs, and ends the load-more.
 */
public class MusicListMoreCallback extends ResponseCallback {
    private final SearchDetailActivity activity;

    public MusicListMoreCallback(SearchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = SearchDetailActivity.stringDecrypt("", 43);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new SearchDetailActivity.MoreSongsResponseType().getType());
            ArrayList<HashMap<String, Object>> more = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new SearchDetailActivity.MoreSongsType().getType());
            ArrayList<HashMap<String, Object>> list = SearchDetailActivity.getListmap(activity);
            // The start is taken before addAll; for example, 20 stored songs and 10 new ones give
            // an insert of 10 rows at position 20.
            int start = list.size();
            list.addAll(more);
            if (SearchDetailActivity.getMusicAdapter(activity) != null) {
                SearchDetailActivity.getMusicAdapter(activity).notifyItemRangeInserted(start, more.size());
            }
            // The last argument is true when the page came back empty, which marks that there is
            // no more data to load.
            activity.binding.srl.finishLoadMore(0, true, more.isEmpty());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // A bad body, or no list stored because the first page failed, ends the load-more as
            // failed.
            activity.binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.binding.srl.finishLoadMore(false);
    }
}
