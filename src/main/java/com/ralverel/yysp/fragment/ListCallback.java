package com.ralverel.yysp.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.R;
import com.ralverel.yysp.activity.ListDetailActivity;
import com.ralverel.yysp.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * The home page's lists: a tap opens the list's songs.
 */
public class ListCallback extends ResponseCallback {
    private final HomeOneFragment fragment;

    public ListCallback(HomeOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = HomeOneFragment.stringDecrypt("", 43);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new HomeOneMapTokenTwo().getType());
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new HomeOneListTokenTwo().getType());
            RecyclerView rv = fragment.requireView().findViewById(R.id.list_rv);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), LinearLayoutManager.VERTICAL, false));
            ListAdapter adapter = new ListAdapter(list);
            adapter.setOnItemClickListener((view, data, position) -> {
                Intent intent = new Intent(view.getContext(), ListDetailActivity.class);
                intent.putExtra(ListDetailActivity.stringDecrypt("", 70), String.valueOf(data.get(key)));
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
