/*
 * Tests that RequestCall delivers HTTP outcomes to a ResponseCallback on the main thread. A local
 * server answers /ok with the request's User-Agent and /missing with 404, and run enqueues a
 * request and polls until Recorder has seen either callback. Each test checks the body or error
 * and the thread it arrived on.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class RequestCallTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            // Echoing the header back lets the test see that the headers map was sent.
            byte[] body = ("agent=" + exchange.getRequestHeaders().getFirst("User-Agent")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Records the outcome and the thread it arrived on. */
    static class Recorder extends ResponseCallback {
        Object body;
        Exception error;
        Thread thread;

        @Override
        public void onSuccess(Object body) {
            this.body = body;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(Exception e) {
            error = e;
            thread = Thread.currentThread();
        }
    }

    private Recorder run(String url, LinkedHashMap<String, String> headers) throws InterruptedException {
        Recorder recorder = new Recorder();
        new RequestCall(new HttpRequest(url, headers)).enqueue(recorder);
        // Up to 100 rounds of 50 ms real sleep for the worker plus 50 ms of looper time for the
        // posted callback, about 5 s at most; on timeout thread stays null.
        for (int i = 0; i < 100 && recorder.thread == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return recorder;
    }

    @Test
    public void successDeliversBodyWithHeadersOnMainThread() throws Exception {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", "yysp-test");
        Recorder recorder = run(base + "/ok", headers);
        assertEquals("agent=yysp-test", recorder.body);
        assertNull(recorder.error);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
    }

    @Test
    public void errorStatusUnreachableHostAndBlankUrlFail() throws Exception {
        Recorder missing = run(base + "/missing", null);
        assertNotNull(missing.error);
        assertNull(missing.body);
        assertSame(Looper.getMainLooper().getThread(), missing.thread);

        int closedPort;
        // Binding port 0 and then closing the socket leaves a port that was just free, so a
        // connection there is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertNotNull(run("http://127.0.0.1:" + closedPort + "/", null).error);

        // A blank URL must fail too, still reporting on the main thread.
        Recorder blank = run("", null);
        assertNotNull(blank.error);
        assertSame(Looper.getMainLooper().getThread(), blank.thread);
    }
}
