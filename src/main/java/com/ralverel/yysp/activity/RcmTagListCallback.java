package com.ralverel.yysp.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.fragment.PlayListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * The play-list tags: one PlayListFragment per tag in the pager, the tag names on the tabs.
 */
public class RcmTagListCallback extends ResponseCallback {
    private final PlayListAllActivity activity;

    public RcmTagListCallback(PlayListAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            String key = PlayListAllActivity.stringDecrypt("", 5);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new PlayListAllActivity$1$1().getType());
            ArrayList<HashMap<String, Object>> groups = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new PlayListAllActivity$1$2().getType());
            ArrayList<String> names = PlayListAllActivity.getStrings(activity);
            ArrayList<Fragment> fragments = PlayListAllActivity.getFragments(activity);
            for (HashMap<String, Object> group : groups) {
                ArrayList<HashMap<String, Object>> tags = new Gson().fromJson(new Gson().toJson(group.get(key)),
                        new PlayListAllActivity$1$3().getType());
                for (HashMap<String, Object> tag : tags) {
                    names.add(String.valueOf(tag.get(key)));
                    Bundle arguments = new Bundle();
                    arguments.putString(PlayListFragment.stringDecrypt("", 22), String.valueOf(tag.get(key)));
                    PlayListFragment fragment = new PlayListFragment();
                    fragment.setArguments(arguments);
                    fragments.add(fragment);
                }
            }
            activity.binding.viewPager.setAdapter(new FragmentStateAdapter(activity) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            });
            new TabLayoutMediator(activity.binding.tab, activity.binding.viewPager,
                    (tab, position) -> tab.setText(names.get(position))).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
