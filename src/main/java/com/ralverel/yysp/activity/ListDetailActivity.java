package com.ralverel.yysp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralverel.yysp.R;
import com.ralverel.yysp.adapter.MusicListAdapter;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityPlaylistDetailBinding;

import imageanimation.AnimationFactory;
import imagetransition.TransitionOptionsBuilder;
import network.HttpCall;

public class ListDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {

    private MusicListAdapter musicAdapter;

    private void onRefresh(SmartRefreshLayout refreshLayout) {
        String id = getIntent().getStringExtra(stringDecrypt("", 70));
        getMusicList(id);
    }

    public void getMusicList(String id) {
        String url = stringDecrypt("", 70) + id + stringDecrypt("", 70);
        final com.google.android.material.datepicker.ufeb5ufeb1ufeedu639_2 stringRequest = new com.google.android.material.datepicker.ufeb5ufeb1ufeedu639_2(
                url, null);
        new HttpCall(stringRequest).enqueue(new ListDetailMusicCallback(this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        final com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(ListDetailActivity.this);
        bar.ﺹﻅﻍز();
        bar.غﻝزث(binding.toolbar);
        bar.ﻭﻍﺫﻉ(getResources().getConfiguration().uiMode != 33);
        bar.ﺙلﺩج(getResources().getConfiguration().uiMode != 33);
        bar.ﺵﺱﻭع();
        findViewById(android.R.id.content).setTransitionName(stringDecrypt("", 70));
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getIntent().getStringExtra(stringDecrypt("", 70)));
        binding.ctl.setSubtitle(stringDecrypt("", 70) + getString(R.string.everyday));
        binding.toolbar.setNavigationOnClickListener(new androidx.navigation.ufeafufeb5u62aufedd(8, this));
        com.bumptech.glide.ufeb5ufeb1ufeedu639_2.ﺱكﻝق(binding.rv, 0);
        Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 70)))
                .ثيغه()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .ﺵكـﻅ(TransitionOptionsBuilder.of(new AnimationFactory(300, true)))
                .into(binding.image);
        binding.srl.setOnRefreshListener(new androidx.constraintlayout.core.state.ufeddu628u640u642_2(11, this));
        getMusicList(getIntent().getStringExtra(stringDecrypt("", 70)));
    }

    public static MusicListAdapter getMusicAdapter(ListDetailActivity activity) {
        return activity.musicAdapter;
    }

    public static void handleBackClick(ListDetailActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void setMusicAdapter(ListDetailActivity activity, MusicListAdapter musicListAdapter) {
        activity.musicAdapter = musicListAdapter;
    }

    public static void refreshMusicList(ListDetailActivity activity, SmartRefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] dataChars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(dataChars[i * 2]) << 4) | ("".indexOf(dataChars[i * 2 + 1])));
            }
            byte k = (byte) (key ^ 'i');
            bytes[0] ^= '0';
            for (int i = 1; i < len; i++) {
                bytes[i] ^= (byte) (bytes[i - 1] ^ k);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
