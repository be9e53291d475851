package hw.code.learningcloud.http.okhttputils.callback;

import okhttp3.Response;

/**
 * Gives the response body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
