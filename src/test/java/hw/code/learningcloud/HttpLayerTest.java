/*
 * Sends real requests through OkHttpUtils to a JDK HttpServer on a loopback port, and checks the
 * callback order, the threads used, the error paths and the cache mode. Every path gets the
 * response built from the current status and body fields, so each test sets those before it calls
 * execute. Recorder writes one entry per callback into calls. waitForAfter polls until the number
 * of after entries reaches a target, and the cache mode that answers twice relies on this. The
 * second half sends JSON envelopes through GJsonCallback with Integer data. It records the data,
 * the error message and any MessageEvent posted on EventBus, to show how each envelope code is
 * handled.
 */
package hw.code.learningcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.annotation.Nullable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.BaseRequest;
import hw.code.learningcloud.listener.GJsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The rules every screen's requests rest on: the order and thread of the callbacks, the error
 * paths, the cache mode that answers twice, and the envelope codes GJsonCallback acts on.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * A new server is made for every test in start. Port 0 lets the system pick a free port, which
     * get reads back.
     */
    private HttpServer server;
    /**
     * The handler reads status and body on every request, so changing them between two requests
     * changes only the later answer.
     */
    private int status;
    private String body;
    /**
     * This counts the requests that actually reached the server. The cache test uses it to show
     * that a cached answer did not stop the network call.
     */
    private int hits;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                hits++;
                // The content length header is the UTF-8 byte count, not the character count, so a
                // non-ASCII body would still be sent whole.
                byte[] out = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        // The 200 default is set after start, but it is read only when a request arrives, so the
        // first request still sees it.
        status = 200;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private BaseRequest get() {
        // The context is registered for the root path, so any path reaches the same handler.
        return OkHttpUtils.get("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
    }

    private void waitForAfter(final int count) throws Exception {
        AppTestBase.waitFor("onAfter", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int n = 0;
                for (String c : calls) {
                    // Only entries that begin with after are counted. That gives one per finished
                    // request, or two for a request answered from the cache and then from the
                    // network.
                    n += c.startsWith("after") ? 1 : 0;
                }
                return n == count;
            }
        });
    }

    /** Records each callback, with whether it ran on the main thread. */
    private class Recorder extends StringCallback {
        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            // This entry records whether parsing ran on the main looper. The success test expects
            // it not to.
            calls.add("parse main=" + (Looper.myLooper() == Looper.getMainLooper()));
            String s = super.parseNetworkResponse(response);
            if (s.equals("bad")) {
                // The thrown message is what the error tests expect in both onError and onAfter,
                // which shows that the exception is passed through unchanged.
                throw new IllegalStateException("8000101");
            }
            return s;
        }

        @Override
        public void onBefore(BaseRequest request) {
            calls.add("before");
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
            calls.add("response " + s + " cache=" + isFromCache + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            calls.add("error " + (e == null ? null : e.getMessage()));
        }

        @Override
        public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
            calls.add("after " + s + " " + (e == null ? null : e.getMessage()));
        }
    }

    @Test
    public void successParsesOffTheMainThreadThenAnswersOnIt() throws Exception {
        body = "ok";
        get().execute(new Recorder());
        waitForAfter(1);
        // The expected order: onBefore first, then parsing off the main thread, then the response
        // and onAfter on the main thread.
        assertEquals("[before, parse main=false, response ok cache=false main=true, after ok null]", calls.toString());
    }

    @Test
    public void aParseFailureReachesOnErrorAndOnAfterWithItsMessage() throws Exception {
        body = "bad";
        get().execute(new Recorder());
        waitForAfter(1);
        // After a parse failure, onResponse is never called, and onAfter receives a null string
        // together with the same exception.
        assertEquals("[before, parse main=false, error 8000101, after null 8000101]", calls.toString());
    }

    @Test
    public void aServerErrorIsAnError() throws Exception {
        status = 500;
        body = "ok";
        get().execute(new Recorder());
        waitForAfter(1);
        // The second entry must be the error, not a response. The entry itself is the message
        // printed if the check fails.
        assertTrue(calls.get(1), calls.get(1).startsWith("error"));
    }

    @Test
    public void firstCacheThenRequestAnswersFromTheCacheThenTheNetwork() throws Exception {
        body = "v1";
        get().cacheKey("k").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new Recorder());
        waitForAfter(1);
        // The entries are cleared so that the second run's two onAfter calls, one for the cache
        // and one for the network, are counted from zero.
        calls.clear();
        body = "v2";
        get().cacheKey("k").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new Recorder());
        waitForAfter(2);
        assertTrue(calls.contains("response v1 cache=true main=true"));
        assertTrue(calls.contains("response v2 cache=false main=true"));
        // Two hits mean the second run also asked the network even though a cached value was
        // present.
        assertEquals(2, hits);
    }

    // ---- GJsonCallback envelope codes ----

    private Object result = "unset";
    private String error;
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    private void envelope(String json) throws Exception {
        body = json;
        result = "unset";
        error = null;
        get().execute(new GJsonCallback<Integer>(Integer.class) {
            @Override
            public void onResponse(boolean isFromCache, Integer data, Request request, @Nullable Response response) {
                result = data;
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                error = e.getMessage();
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable Integer data, Call call, @Nullable Response response, @Nullable Exception e) {
                calls.add("after");
            }
        });
        // Each envelope adds exactly one after entry, so the target is one more than the entries
        // already present, and calls never has to be cleared between envelopes.
        waitForAfter(calls.size() + 1);
    }

    @Test
    public void successCodesParseData() throws Exception {
        envelope("{\"Code\":100000,\"Msg\":\"\",\"Data\":7}");
        // Code 100000 and code 200 both lead to Data being parsed and passed to onResponse.
        assertEquals(7, result);
        envelope("{\"Code\":200,\"Msg\":\"\",\"Data\":8}");
        assertEquals(8, result);
    }

    @Test
    public void expiredTokenCodesFailWithOneMessage() throws Exception {
        envelope("{\"Code\":8000102,\"Msg\":\"expired\"}");
        // This code produces an error whose message differs from the code that was sent.
        assertEquals("8000101", error);
    }

    @Test
    public void signedInElsewherePostsOutLoginOnceAndFails() throws Exception {
        EventBus.getDefault().register(this);
        // The flag starts set. After two identical envelopes, the test expects a single event and
        // the flag cleared, so only the first envelope may post the event.
        SampleApplicationLike.isSigninApp = true;
        envelope("{\"Code\":100113,\"Msg\":\"elsewhere\"}");
        envelope("{\"Code\":100113,\"Msg\":\"elsewhere\"}");
        EventBus.getDefault().unregister(this);
        assertEquals("100113", error);
        assertEquals(1, events.size());
        assertEquals("OutLogin", events.get(0).getEvent());
        assertEquals("elsewhere", events.get(0).getData());
        assertFalse(SampleApplicationLike.isSigninApp);
    }

    @Test
    public void eventOnlyCodesAnswerNullAndUnknownCodesFailWithCodeAndMessage() throws Exception {
        envelope("{\"Code\":202125,\"Msg\":\"\"}");
        // Null rather than unset shows that onResponse did run, with null data, and that no error
        // was raised.
        assertNull(result);
        assertNull(error);
        envelope("{\"Code\":123,\"Msg\":\"odd\"}");
        // An unknown code fails with a message built from the envelope's Code and Msg.
        assertEquals("错误代码：123，错误信息：odd", error);
    }
}
