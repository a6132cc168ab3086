package http;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient that the app's requests run on; Application sets it at start.
 */
public final class HttpClientHolder {
    private static OkHttpClient client;

    private HttpClientHolder() {
    }

    public static void setClient(OkHttpClient client) {
        HttpClientHolder.client = client;
    }

    public static OkHttpClient getClient() {
        // Falls back to a default client when setClient never ran or was passed null.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
