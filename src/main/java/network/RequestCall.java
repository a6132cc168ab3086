/*
 * Request building runs on the calling thread, while onResponse reads the body on OkHttp's own
 * thread. Every outcome is then handed to the callback by a post, so the callback never runs on a
 * network thread.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import http.HttpClientHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one GET request on the shared OkHttpClient off the main thread and reports the outcome to
 * its callback on the main thread. A bad URL or header ends in onFailure, as does a non-2xx status.
 */
public class RequestCall {
    /**
     * All callback calls go through this handler, so they run on the main thread whatever thread
     * produced the outcome.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final HttpRequest request;

    public RequestCall(HttpRequest request) {
        this.request = request;
    }

    public void enqueue(ResponseCallback callback) {
        Request httpRequest;
        try {
            // url() throws IllegalArgumentException for a malformed URL, and header() throws for
            // illegal header characters; both are caught below.
            Request.Builder builder = new Request.Builder().url(request.url);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            httpRequest = builder.build();
        } catch (RuntimeException e) {
            // Even a build failure is posted rather than called directly, so the callback never
            // runs inside enqueue.
            MAIN.post(() -> callback.onFailure(e));
            return;
        }
        HttpClientHolder.getClient().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including a non-2xx status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("HTTP " + response.code());
                        MAIN.post(() -> callback.onFailure(e));
                        return;
                    }
                    // A response without a body counts as success with empty text.
                    String text = body == null ? "" : body.string();
                    MAIN.post(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    MAIN.post(() -> callback.onFailure(e));
                }
            }
        });
    }
}
