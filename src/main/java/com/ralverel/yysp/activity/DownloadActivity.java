/*
 * Shows Aria's download tasks in a list and keeps each row current. The activity registers with
 * Aria when it is set up and unregisters when it is destroyed, and Aria calls back here for task
 * events in between. Every state event hands the task's entity to the adapter's updateState.
 * onTaskRunning alone uses setProgress, so progress updates take a separate path from state
 * changes.
 */
package com.ralverel.yysp.activity;

import android.os.Bundle;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.yysp.adapter.DownAdapter;
import com.ralverel.yysp.base.BaseActivity;
import com.ralverel.yysp.databinding.ActivityDownloadBinding;

import java.util.ArrayList;

import util.AppUtils;

/**
 * The downloads screen: lists Aria's tasks and follows their progress and state.
 */
public class DownloadActivity extends BaseActivity<ActivityDownloadBinding> implements DownloadTaskListener {
    private DownAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // The whole uiMode value is compared with 33; the status-bar text and navigation icons are
        // dark for any other value, including other flag combinations.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("下载管理");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        AppUtils.setVerticalLayout(binding.rv, 0);
        Aria.download(this).register();
        // The task list is copied into a new ArrayList, so the adapter holds its own list rather
        // than the one Aria returned.
        adapter = new DownAdapter(new ArrayList<>(Aria.download(this).getTotalTaskList()));
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before the superclass teardown, so Aria stops calling back into the
        // activity that is going away.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public void onWait(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onPre(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        adapter.updateState(task.getEntity());
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        // Only running updates go to setProgress; every other event refreshes the row's state.
        adapter.setProgress(task.getEntity());
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        // A task that cannot resume from a break point is still shown through the same state
        // refresh.
        adapter.updateState(task.getEntity());
    }
}
