/*
 * Shared response handler for the home page's rows, where subclasses fix which RecyclerView to
 * fill, its orientation, the adapter, the screen a tap opens and the Gson types. onSuccess parses
 * the body to a map, takes the list under one key and re-parses it to the row type. It then wires
 * the adapter and its click handler into the view found by listId.
 */
package com.ralverel.yysp.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.base.BaseAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * A row of the home page: the response's list fills the row's RecyclerView, and a tap opens the
 * screen for that item.
 */
abstract class HomeRowCallback extends ResponseCallback {
    private final HomeOneFragment fragment;
    private final int listId;
    private final int orientation;
    private final Class<?> screen;
    private final String extraKey;
    private final Type responseType;
    private final Type listType;

    HomeRowCallback(HomeOneFragment fragment, int listId, int orientation, Class<?> screen, String extraKey,
                    Type responseType, Type listType) {
        this.fragment = fragment;
        this.listId = listId;
        this.orientation = orientation;
        this.screen = screen;
        this.extraKey = extraKey;
        this.responseType = responseType;
        this.listType = listType;
    }

    /**
     * Subclasses build the row's adapter from the parsed list; onSuccess then attaches the click
     * handler.
     */
    abstract BaseAdapter<HashMap<String, Object>> adapter(ArrayList<HashMap<String, Object>> list);

    @Override
    public void onSuccess(Object body) {
        try {
            String key = HomeOneFragment.stringDecrypt("", 43);
            HashMap<String, Object> response = new Gson().fromJson((String) body, responseType);
            // The value is serialized back to JSON and parsed again so Gson builds it with
            // listType instead of its default map and list types.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(key)), listType);
            RecyclerView rv = fragment.requireView().findViewById(listId);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), orientation, false));
            BaseAdapter<HashMap<String, Object>> adapter = adapter(list);
            adapter.setOnItemClickListener((view, data, position) -> {
                Intent intent = new Intent(view.getContext(), screen);
                // The same key that picked the list out of the response also picks the tapped
                // item's value for the extra.
                intent.putExtra(extraKey, String.valueOf(data.get(key)));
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
