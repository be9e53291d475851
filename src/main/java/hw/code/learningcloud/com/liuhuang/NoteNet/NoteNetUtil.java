/*
 * Attaches fixed API headers to a request, executes it, and hands the response body to a
 * NoteCallBack, either as the raw string or as an object parsed by Gson into the requested class.
 * The user id and token are read from preferences on every call, so each request carries the
 * values stored at that moment.
 */
package hw.code.learningcloud.com.liuhuang.NoteNet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import hw.code.learningcloud.com.liuhuang.Interface.NoteCallBack;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.model.HttpHeaders;
import hw.code.learningcloud.http.okhttputils.request.BaseRequest;
import hw.code.learningcloud.util.PreferenceUtil;

import okhttp3.Request;
import okhttp3.Response;

public class NoteNetUtil {
    private static String json;

    public static <T> void getData(
            @NonNull final BaseRequest request,
            @NonNull final NoteCallBack<T> callBack,
            @NonNull final Class<T> cls) {

        final HttpHeaders headers = new HttpHeaders();
        // A missing "user_id" or "Gtoken" preference is sent as an empty header value rather than
        // being left out.
        headers.put("x-api-userid", PreferenceUtil.getString("user_id", ""));
        headers.put("x-api-env", "prod");
        headers.put("x-api-mock", "false");
        headers.put("x-api-token", PreferenceUtil.getString("Gtoken", ""));
        headers.put("x-api-appid", "hwlearningcloud");
        // The headers must be set before execute, because the request is sent with whatever
        // headers it carries at that point.
        request.headers(headers);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                System.out.println("--" + s);

                // String bodies are passed through unparsed. Any other class is parsed by Gson;
                // malformed JSON or an empty body is passed on as null.
                if (cls == String.class) {
                    // The unchecked cast holds because cls being String.class means T is String.
                    callBack.callBack((T) s);
                } else {
                    //具体返回
                    T t;
                    try {
                        t = new Gson().fromJson(s, cls);
                    } catch (JsonSyntaxException e) {
                        t = null;
                    }

                    callBack.callBack(t);
                }

            }
        });
    }
}
