package com.ralverel.yysp.activity;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The drawer's clear-cache job (index 14), run on a background thread: clears Glide's disk cache.
 */
public class ClearCacheTask implements Runnable {
    private final int index;
    private final Object target;

    public ClearCacheTask(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        // Only index 14 does any work; any other index returns without effect.
        if (index == 14) {
            // target must be a Context. Glide's clearDiskCache must not run on the main thread,
            // which is why this is a Runnable.
            Glide.get((Context) target).clearDiskCache();
        }
    }
}
