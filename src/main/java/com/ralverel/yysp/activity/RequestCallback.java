package com.ralverel.yysp.activity;

/**
 * The hot-search response of the main screen (index 2); the screen keeps nothing of it.
 */
public class RequestCallback extends network.ResponseCallback {
    private final Object owner;
    private final int index;

    /**
     * Neither the body nor a failure is acted on, so no retry or screen change follows.
     */
    public RequestCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onSuccess(Object body) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
