// Stand-in for BannerViewPager (not served by the registry): a ViewPager2 that pages through the
// items handed to create().
package com.zhpan.bannerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void create(List<T> data) {
        adapter.data.clear();
        adapter.data.addAll(data);
        // No looping or auto-play here, unlike BannerViewPager, which by default loops and turns
        // pages on a timer.
        pager.setAdapter(adapter);
    }
}
