package com.ralverel.yysp.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.PlayListDetailActivity;
import com.ralverel.yysp.adapter.NewSongAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * The home page's new songs: a tap opens their play-list.
 */
public class NewSongCallback extends ResponseCallback {
    private final HomeOneFragment fragment;

    public NewSongCallback(HomeOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = HomeOneFragment.stringDecrypt("", 43);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new HomeOneMapTokenFour().getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new HomeOneListTokenFour().getType());
            RecyclerView rv = fragment.requireView().findViewById(R.id.new_song_rv);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            NewSongAdapter adapter = new NewSongAdapter(list);
            adapter.setOnItemClickListener((view, data, position) -> {
                Intent intent = new Intent(view.getContext(), PlayListDetailActivity.class);
                intent.putExtra(PlayListDetailActivity.stringDecrypt("", 13), String.valueOf(data.get(key)));
                view.getContext().startActivity(intent);
            });
            rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
