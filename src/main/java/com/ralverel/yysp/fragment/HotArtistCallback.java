package com.ralverel.yysp.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.ArtistDetailActivity;
import com.ralverel.yysp.adapter.HotArtistAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * The home page's hot artists: a tap opens the artist.
 */
public class HotArtistCallback extends ResponseCallback {
    private final HomeOneFragment fragment;

    public HotArtistCallback(HomeOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = HomeOneFragment.stringDecrypt("", 43);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new HomeOneMapTokenThree().getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new HomeOneListTokenThree().getType());
            RecyclerView rv = fragment.requireView().findViewById(R.id.artist_rv);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.HORIZONTAL, false));
            HotArtistAdapter adapter = new HotArtistAdapter(list);
            adapter.setOnItemClickListener((view, data, position) -> {
                Intent intent = new Intent(view.getContext(), ArtistDetailActivity.class);
                intent.putExtra(ArtistDetailActivity.stringDecrypt("", 34), String.valueOf(data.get(key)));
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
