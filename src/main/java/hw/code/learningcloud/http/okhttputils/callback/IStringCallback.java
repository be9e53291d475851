package hw.code.learningcloud.http.okhttputils.callback;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the outcome of a MyStringCallback request. flag is true on success; result is the body,
 * or "" when the request failed; requestCode is the code given to MyStringCallback.
 */
public interface IStringCallback {
    void onResponse(boolean flag, Call call, boolean isFromCache, String result, Request request,
                    @Nullable Response response, int requestCode);
}
