/*
 * A lazily created singleton owns the client and the delivery Handler. The static get and post
 * methods start request builders, and a static field keeps the Application context set by init.
 * Cancellation works through the client's dispatcher and matches calls by request tag.
 */
package hw.code.learningcloud.http.okhttputils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP layer: one shared OkHttpClient, and a main-looper Handler through which
 * every callback is delivered. init(Application) must run first; the cache and the JSON callbacks
 * use the context given there.
 */
public class OkHttpUtils {

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * object.
     */
    private static volatile OkHttpUtils instance;
    /**
     * An Application context held statically keeps no screen alive.
     */
    private static Application context;

    private OkHttpClient okHttpClient;
    private Handler delivery;

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient();
        // Binding the Handler to the main looper is what lets callbacks delivered through it
        // update views.
        delivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        // The second check inside the lock stops two threads that both saw null from creating two
        // clients.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static void init(Application app) {
        // Only stores the context; the client is built separately by getInstance on first use.
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Cancels the queued and running calls whose request carries this tag. Cancelled calls get no
     * callbacks.
     */
    public void cancelTag(Object tag) {
        // Both lists are scanned, because a tagged call may still be waiting for a slot or may
        // already be running.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            // tag.equals is called on the argument, so tag must not be null; calls whose request
            // has no tag never match.
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /**
     * Cancels every queued and running call.
     */
    public void cancelAllTag() {
        okHttpClient.dispatcher().cancelAll();
    }
}
