/*
 * Parses a new-songs JSON response, takes the song list inside the first outer entry and shows it
 * in the header's list through a NewSongAdapter. The same key is read at both levels. Malformed
 * JSON, a missing key or an empty outer list is printed and leaves the list as it was; a failed
 * request does nothing.
 */
package com.ralverel.yysp.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.databinding.ItemHomeHeaderBinding;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * Fills the home header's row of new songs.
 */
public class HeaderRequestCallback extends ResponseCallback {
    private final HomeSongListAdapter adapter;
    private final ItemHomeHeaderBinding header;

    public HeaderRequestCallback(HomeSongListAdapter adapter, ItemHomeHeaderBinding header) {
        this.adapter = adapter;
        this.header = header;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = HomeSongListAdapter.stringDecrypt("", 31);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new HomeSongListAdapter.NewSongsResponseType().getType());
            ArrayList<HashMap<String, Object>> outer = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new HomeSongListAdapter.NewSongGroupsType().getType());
            // Only the first outer entry is read; any entries after it are ignored.
            ArrayList<HashMap<String, Object>> songs = new Gson().fromJson(new Gson().toJson(outer.get(0).get(key)),
                    new HomeSongListAdapter.NewSongsType().getType());
            // Horizontal and not reversed, so the songs run left to right in response order.
            header.rv.setLayoutManager(new LinearLayoutManager(header.rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            header.rv.setAdapter(new NewSongAdapter(songs));
        } catch (JsonSyntaxException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
