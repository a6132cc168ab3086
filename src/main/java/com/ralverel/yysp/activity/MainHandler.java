package com.ralverel.yysp.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * The main screen's handler; it carries the player's progress runnable.
 */
public class MainHandler extends Handler {
    /**
     * The looper is passed in, so the caller decides which thread runs the posted runnables.
     */
    public MainHandler(Looper looper) {
        super(looper);
    }
}
