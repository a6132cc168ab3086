package com.bumptech.glide;

import java.io.UnsupportedEncodingException;

/**
 * The app's text decoder for its hidden strings. Hidden strings stay hidden: the text is returned as given.
 */
public final class u628ufe99u630u646_2 {
    private u628ufe99u630u646_2() {
    }

    /**
     * key and extra are ignored; data comes back unchanged and the declared exception is never
     * thrown here.
     */
    public static String ﻝجﻭق(String data, String key, String extra) throws UnsupportedEncodingException {
        return data;
    }
}
