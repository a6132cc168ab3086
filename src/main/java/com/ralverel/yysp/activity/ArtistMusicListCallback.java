/*
 * Handles the response to an artist's song request. The loading dialog is dismissed first, on
 * success and failure alike. On success the JSON body is unwrapped two levels deep, and its song
 * maps are shown in the activity's list with tap and more-menu listeners.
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
import util.AppUtils;

/**
 * An artist's songs: shows them, and closes the loading dialog.
 */
public class ArtistMusicListCallback extends ResponseCallback {
    private final ArtistDetailActivity activity;

    public ArtistMusicListCallback(ArtistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        AppUtils.loadingDialog.dismiss();
        try {
            // The same key is looked up at both levels: first in the response map, then in the
            // data map nested under it.
            String key = ArtistDetailActivity.stringDecrypt("", 34);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new ArtistDetailActivity.SongsResponseType().getType());
            // The nested value is turned back into JSON and parsed again, so that it comes out in
            // the wanted typed form.
            HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new ArtistDetailActivity.SongsDataType().getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(data.get(key)),
                    new ArtistDetailActivity.SongsType().getType());
            MusicAdapter adapter = new MusicAdapter(list);
            adapter.setOnItemClickListener(new ItemClickListener(list));
            adapter.setOnMoreClickListener(new MoreClickListener(activity));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.loadingDialog.dismiss();
    }
}
