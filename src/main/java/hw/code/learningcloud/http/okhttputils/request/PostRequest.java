package hw.code.learningcloud.http.okhttputils.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST request; the params are sent as a form body.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder requestBuilder() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).post(body.build());
    }
}
