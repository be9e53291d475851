package hw.code.learningcloud.http.okhttputils.callback;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Forwards the end of a text request, success or failure, to one IStringCallback together with
 * the request code that tells the caller's requests apart.
 */
public class MyStringCallback extends StringCallback {

    private IStringCallback callback;
    private int requestCode;

    public MyStringCallback(IStringCallback callback) {
        this(callback, 0);
    }

    public MyStringCallback(IStringCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
        callback.onResponse(e == null, call, isFromCache, s == null ? "" : s, call.request(), response, requestCode);
    }
}
