/*
 * Builds one pager page and one tab per tag from a JSON tag-list response, for either a
 * PlayListAllActivity or a HomeTwoFragment owner. onSuccess unwraps the groups, then the tags in
 * each group. For each tag it appends the tag's value to the owner's name list, and adds a
 * PlayListFragment carrying that value to the owner's page list. It then installs the adapter and
 * the tab labels; parse errors and null values are printed and skip the pager setup.
 */
package com.ralverel.yysp.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.R;
import com.ralverel.yysp.fragment.HomeTwoFragment;
import com.ralverel.yysp.fragment.PlayListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * The play-list tags (of PlayListAllActivity or HomeTwoFragment): one PlayListFragment per tag in
 * the pager, the tag names on the tabs.
 */
public class RcmTagListCallback extends ResponseCallback {
    /**
     * Exactly one of activity and fragment is non-null, set by the constructor; each branch in
     * onSuccess tests activity to pick the owner.
     */
    private final PlayListAllActivity activity;
    private final HomeTwoFragment fragment;

    public RcmTagListCallback(PlayListAllActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RcmTagListCallback(HomeTwoFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            // The same key is read at every level: the groups in the response, the tags in each
            // group and each tag's name.
            String key = activity != null ? PlayListAllActivity.stringDecrypt("", 5) : HomeTwoFragment.stringDecrypt("", 6);
            HashMap<String, Object> response = new Gson().fromJson((String) body, new PlayListAllActivity.TagsResponseType().getType());
            // Gson leaves nested values generic, so each level is re-serialized and parsed again
            // with a list type token; a missing key yields null, and the loop then throws the
            // NullPointerException that the catch handles.
            ArrayList<HashMap<String, Object>> groups = new Gson().fromJson(new Gson().toJson(response.get(key)),
                    new PlayListAllActivity.TagGroupsType().getType());
            ArrayList<String> names = activity != null ? PlayListAllActivity.getStrings(activity) : HomeTwoFragment.getStrings(fragment);
            ArrayList<Fragment> fragments = activity != null ? PlayListAllActivity.getFragments(activity) : HomeTwoFragment.getFragments(fragment);
            for (HashMap<String, Object> group : groups) {
                ArrayList<HashMap<String, Object>> tags = new Gson().fromJson(new Gson().toJson(group.get(key)),
                        new PlayListAllActivity.TagsType().getType());
                for (HashMap<String, Object> tag : tags) {
                    // Name and page are added in the same iteration, so names.get(i) always labels
                    // page i; keep the two adds paired.
                    names.add(String.valueOf(tag.get(key)));
                    Bundle arguments = new Bundle();
                    arguments.putString(PlayListFragment.stringDecrypt("", 22), String.valueOf(tag.get(key)));
                    PlayListFragment page = new PlayListFragment();
                    page.setArguments(arguments);
                    fragments.add(page);
                }
            }
            ViewPager2 pager = activity != null ? activity.binding.viewPager : fragment.requireView().findViewById(R.id.viewPager);
            TabLayout tabs = activity != null ? activity.binding.tab : fragment.requireView().findViewById(R.id.tab);
            // With a fragment owner the pages belong to that fragment's child fragment manager and
            // lifecycle, not the activity's.
            pager.setAdapter(activity != null ? new TagPages(activity, fragments) : new TagPages(fragment, fragments));
            // attach needs the pager to have its adapter already, which is why the adapter is set
            // first; the lambda reads each label by tab position.
            new TabLayoutMediator(tabs, pager, (tab, position) -> tab.setText(names.get(position))).attach();
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
    }

    /** One PlayListFragment page per tag. */
    static class TagPages extends FragmentStateAdapter {
        /**
         * createFragment returns the stored instance at the position rather than building a new
         * one.
         */
        private final ArrayList<Fragment> pages;

        TagPages(FragmentActivity activity, ArrayList<Fragment> pages) {
            super(activity);
            this.pages = pages;
        }

        TagPages(Fragment fragment, ArrayList<Fragment> pages) {
            super(fragment);
            this.pages = pages;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return pages.get(position);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
