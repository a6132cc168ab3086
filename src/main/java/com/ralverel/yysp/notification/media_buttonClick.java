package com.ralverel.yysp.notification;

/**
 * Holds the screen's media controller and the running MediaService.
 */
public final class media_buttonClick {
    private static final media_buttonClick INSTANCE = new media_buttonClick();
    /**
     * Held as Object and cast to MediaControllerCompat where it is used. Some callers check it for
     * null first.
     */
    public Object mediaController;
    public MediaService service;

    private media_buttonClick() {
    }

    public static media_buttonClick getInstance() {
        return INSTANCE;
    }
}
