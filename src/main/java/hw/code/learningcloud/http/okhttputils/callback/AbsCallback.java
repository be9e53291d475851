/*
 * Subclasses must implement parseNetworkResponse and onResponse. The other hooks do nothing by
 * default, except onError, which logs a warning.
 */
package hw.code.learningcloud.http.okhttputils.callback;

import android.support.annotation.Nullable;
import android.util.Log;

import hw.code.learningcloud.http.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Result of one request. onBefore runs on the thread that calls execute, parseNetworkResponse on
 * the okhttp thread, and onResponse, onError, onAfter and downloadProgress on the main thread.
 * Every onResponse or onError is followed by onAfter.
 */
public abstract class AbsCallback<T> {

    /**
     * Receives the request before it is sent; the default does nothing.
     */
    public void onBefore(BaseRequest request) {
    }

    /**
     * Turns the network response into the value given to onResponse. An exception thrown here
     * reaches onError and onAfter unchanged.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, @Nullable Response response);

    /**
     * The default only logs a warning with the request URL; e may be null here.
     */
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        Log.w("AbsCallback", "request failed: " + call.request().url(), e);
    }

    /**
     * Receives the parsed value or the error after every outcome, so cleanup placed here runs
     * after success and failure alike; the default does nothing.
     */
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
    }

    /**
     * Download progress of a body; progress runs from 0 to 1 and networkSpeed is in bytes per
     * second.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
