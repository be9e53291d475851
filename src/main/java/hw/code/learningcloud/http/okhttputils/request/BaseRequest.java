package hw.code.learningcloud.http.okhttputils.request;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.cache.CacheEntity;
import hw.code.learningcloud.http.okhttputils.cache.CacheManager;
import hw.code.learningcloud.http.okhttputils.cache.CacheMode;
import hw.code.learningcloud.http.okhttputils.callback.AbsCallback;
import hw.code.learningcloud.http.okhttputils.model.HttpHeaders;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.PreferenceUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Collects url, params, headers, tag, cache settings and timeouts, then runs the request with
 * execute. Every builder method returns the request itself.
 */
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.getHeadersMap());
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Milliseconds. */
    public R connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return (R) this;
    }

    /** Milliseconds. */
    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    /** Milliseconds. */
    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    /**
     * The method, url and body of the request.
     */
    protected abstract Request.Builder requestBuilder();

    /**
     * The gateway headers go on every request, read from the preferences each time so they
     * follow the logged-in user; a header set on the request replaces the common one.
     */
    private Headers buildHeaders() {
        LinkedHashMap<String, String> all = new LinkedHashMap<>();
        all.put("x-api-token", PreferenceUtil.getString("Gtoken", ""));
        all.put("x-api-userid", PreferenceUtil.getString("user_id", ""));
        all.put("x-api-env", "prod");
        all.put("x-api-lang", PublicTools.getLanguageType2().toLowerCase());
        all.put("x-api-appid", "hwlearningcloud");
        all.put("x-api-mock", "false");
        all.putAll(headers);
        return Headers.of(all);
    }

    private OkHttpClient getClient() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) return client;
        OkHttpClient.Builder builder = client.newBuilder();
        if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    /**
     * Sends the request. The body is parsed on the okhttp thread and the callbacks run on the
     * main thread; a cached value, when the cache mode allows one, is delivered first.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        Request request = requestBuilder().headers(buildHeaders()).tag(tag).build();
        final String key = cacheKey != null ? cacheKey : request.url().toString();
        final Call call = getClient().newCall(request);
        if (cacheMode != CacheMode.DEFAULT) {
            CacheEntity<Object> cache = CacheManager.INSTANCE.get(key);
            if (cache != null) {
                sendSuccess(callback, true, (T) cache.getData(), call, null);
                if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) return;
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() >= 400) {
                        sendError(callback, call, response, new IllegalStateException("HTTP " + response.code()));
                        return;
                    }
                    T data = callback.parseNetworkResponse(response);
                    if (cacheMode != CacheMode.DEFAULT && data instanceof Serializable) {
                        CacheEntity<Object> entity = new CacheEntity<>();
                        entity.setData(data);
                        CacheManager.INSTANCE.replace(key, entity);
                    }
                    sendSuccess(callback, false, data, call, response);
                } catch (Exception e) {
                    sendError(callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void sendSuccess(final AbsCallback<T> callback, final boolean isFromCache, final T data,
                                 final Call call, final Response response) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onResponse(isFromCache, data, call.request(), response);
                callback.onAfter(isFromCache, data, call, response, null);
            }
        });
    }

    private <T> void sendError(final AbsCallback<T> callback, final Call call, final Response response,
                               final Exception e) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onError(false, call, response, e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }
}
