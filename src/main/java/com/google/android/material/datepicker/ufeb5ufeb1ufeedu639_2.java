package com.google.android.material.datepicker;

import java.util.LinkedHashMap;

/**
 * Describes one GET request: its URL and the headers to send with it (none when null).
 */
public class ufeb5ufeb1ufeedu639_2 {
    public final String url;
    public final LinkedHashMap<String, String> headers;

    public ufeb5ufeb1ufeedu639_2(String url, LinkedHashMap<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
