/*
 * Sends account and third-party login requests to the server and turns the JSON reply into a
 * result. Both requests build their address with url and parse the reply with handle, which stores
 * the token under the "token" preference on MsgCode 1000. UserLogin answers asynchronously by
 * posting an EventBus MessageEvent, while ThirdLogin blocks and returns the MsgCode directly.
 */
package hw.code.learningcloud.util;

import android.support.annotation.Nullable;

import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Login of the older version over the APIHOST UserOperation paths. MsgCode 1000 is a login (the
 * token is kept), 2001 an account not yet bound.
 */
public class LoginUtil {

    /**
     * The host is read on every call, so a changed APIHOST applies to the next request; when it is
     * unset a built-in default host is used. Example: path "UserLogin" gives host +
     * "/api/UserOperation/UserLogin".
     */
    private static String url(String path) {
        return PreferenceUtil.getString(CommConstant.APIHOST, "https://api.service.example") + "/api/UserOperation/" + path;
    }

    /**
     * Keeps the token of a successful answer and returns its MsgCode.
     */
    private static int handle(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        // optInt yields 0 when MsgCode is absent or not a number, and 0 matches none of the known
        // codes.
        int code = json.optInt("MsgCode");
        if (code == 1000) {
            // If the code is 1000 but ResultData is missing, getJSONObject throws, and both
            // callers then treat the reply as a failure.
            PreferenceUtil.commitString("token", json.getJSONObject("ResultData").optString("status_token"));
        }
        return code;
    }

    /**
     * Posts "success", "DoBind" or "fail" when the answer arrives.
     */
    public static void UserLogin(String account, String password) {
        OkHttpUtils.post(url("UserLogin")).params("UserName", account).params("Password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        String event = "fail";
                        try {
                            int code = handle(s);
                            // Any other code, and any exception thrown by handle, leaves the event
                            // at "fail".
                            event = code == 1000 ? "success" : code == 2001 ? "DoBind" : "fail";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new MessageEvent(event));
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        EventBus.getDefault().post(new MessageEvent("fail"));
                    }
                });
    }

    /**
     * Blocks until the answer arrives: call it off the main thread. Returns 0 when no answer came.
     */
    public static int ThirdLogin(int type, String openId) {
        FormBody body = new FormBody.Builder().add("openId", openId).add("type", type + "").build();
        Request request = new Request.Builder().url(url("ThirdAccountLogin")).post(body).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            // try-with-resources closes the response; a missing MsgCode and a failed call both end
            // as 0, so callers cannot tell them apart.
            return handle(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
