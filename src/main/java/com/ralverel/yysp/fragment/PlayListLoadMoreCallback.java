/*
 * Handles a later page of a tag's play-lists by parsing it with PlayListRefreshCallback.parse,
 * storing it on the fragment and appending it to the fragment's main list. It then tells the
 * adapter which positions were added. Every path ends the SmartRefreshLayout's load-more.
 */
package com.ralverel.yysp.fragment;

import com.google.gson.JsonSyntaxException;
import com.ralverel.yysp.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

/**
 * A tag's next page of play-lists: appends them, and ends the load-more.
 */
public class PlayListLoadMoreCallback extends ResponseCallback {
    private final PlayListFragment fragment;
    private final FragmentPlaylistBinding binding;

    public PlayListLoadMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object body) {
        try {
            PlayListFragment.setListmap1(fragment, PlayListRefreshCallback.parse((String) body));
            ArrayList<HashMap<String, Object>> more = PlayListFragment.getListmap1(fragment);
            ArrayList<HashMap<String, Object>> list = PlayListFragment.getListmap(fragment);
            // Taken before addAll so the range covers just the new rows; for example, 30 shown
            // plus 15 more notifies positions 30 to 44.
            int start = list.size();
            list.addAll(more);
            if (binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyItemRangeInserted(start, more.size());
            }
            // The arguments are no delay, success, and no more data when the page came back empty.
            binding.srl.finishLoadMore(0, true, more.isEmpty());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }
}
