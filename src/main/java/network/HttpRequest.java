package network;

import java.util.LinkedHashMap;

/**
 * Describes one GET request: its URL and the headers to send with it (none when null).
 */
public class HttpRequest {
    public final String url;
    /**
     * Set in insertion order. Null means the request carries no extra headers.
     */
    public final LinkedHashMap<String, String> headers;

    public HttpRequest(String url, LinkedHashMap<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
