/*
 * Turns an HTTP response whose body is a JSON envelope with Msg, Code and Data fields into a typed
 * result for the request callback. parseNetworkResponse reads the body once and branches on Code.
 * On success it deserializes Data with Gson into the Class or Type given to the constructor. For
 * notification codes it posts a toast or an EventBus MessageEvent through OkHttpUtils' delivery
 * and returns null. For the remaining codes it throws IllegalStateException. Code 100113 also
 * calls postLogout, which posts one OutLogin event and clears SampleApplicationLike.isSigninApp.
 */
package hw.code.learningcloud.listener;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class GJsonCallback<T> extends EncryptCallback<T> {

    /**
     * Set only by the Class constructor; when it is String.class, Data is returned as raw text
     * without Gson.
     */
    private Class<T> clazz;
    /**
     * Set only by the Type constructor and consulted only when clazz is null.
     */
    private Type type;

    public GJsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public GJsonCallback(Type type) {
        this.type = type;
    }

    /**
     * 自动登出系统
     * @param msg
     */
    private synchronized void postLogout(final String msg) {
        // The flag check and the event post run in the Runnable on the delivery, not on the
        // calling thread; synchronized only covers queuing the Runnable.
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // The flag makes OutLogin fire once: after it is cleared, further 100113 responses
                // post nothing until other code sets isSigninApp back to true.
                if (SampleApplicationLike.isSigninApp) {
                    EventBus.getDefault().post(new MessageEvent("OutLogin", msg));
                    SampleApplicationLike.isSigninApp = false;
                }
            }
        });
    }

    /**
     * 这个地方处理请求错误，将错误回调在请求线程中，便于区分错误
     */
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // An OkHttp body can be read only once, so it is kept as a string for all later parsing.
        String body = response.body().string();
        // An empty body gives null without looking at any code.
        if (TextUtils.isEmpty(body)) return null;

        // Malformed JSON makes the JSONObject constructor throw a JSONException out of this
        // method.
        JSONObject jsonObject = new JSONObject(body);
        // Missing fields fall back as follows: Msg becomes "", Code becomes 0 (which reaches
        // default and throws), and Data becomes "". If Data holds a JSON object or array,
        // optString yields its JSON text, which Gson then parses.
        final String Msg = jsonObject.optString("Msg", "");
        final int Code = jsonObject.optInt("Code", 0);
        final String dataStr = jsonObject.optString("Data", "");

        // Cases that break end in a null result, while cases that throw report failure with a
        // fixed text or the code. For example, {"Code":2005} posts a "fail" MessageEvent and
        // returns null.
        switch (Code) {
            case 200:
                // Compared by identity, so a String target skips Gson; an absent Data then returns
                // the empty string.
                if (clazz == String.class) return (T) dataStr;
                // Gson returns null for an empty Data string, so a success code without Data
                // yields null here.
                if (clazz != null) return new Gson().fromJson(dataStr, clazz);
                if (type != null) return new Gson().fromJson(dataStr, type);
                break;

            case 2004://邮箱已存在
                // The Toast is built inside the posted Runnable, using the context held by
                // OkHttpUtils.
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OkHttpUtils.getContext(), OkHttpUtils.getContext().getString(R.string.MsgEmailExist), Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            // All three codes throw the same message, so the failure text cannot tell them apart.
            case 8000100:
            case 8000101:
            case 8000102:
                throw new IllegalStateException("8000101");

            case 100000:
                //code 一切正常，把 data 字段下的数据解析返回即可
                if (clazz == String.class) return (T) dataStr;
                if (clazz != null) return new Gson().fromJson(dataStr, clazz);
                if (type != null) return new Gson().fromJson(dataStr, type);
                break;

            // The user is logged out before the failure is raised, and the OutLogin event carries
            // the server's Msg.
            case 100113:
                postLogout(Msg);
                throw new IllegalStateException("100113");

            case 300://其他错误
                throw new IllegalStateException("其他乱七八糟的等");

            case 104://用户授权信息无效
                throw new IllegalStateException("用户授权信息无效");

            case 105://用户收取信息已过期
                throw new IllegalStateException("用户收取信息已过期");

            case 106://用户账户被禁用
                throw new IllegalStateException("用户账户被禁用");

            // These cases only notify subscribers: the event key and numeric code let a subscriber
            // tell them apart, and the callback result is null.
            case 2003:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("Unifail", 2003));
                    }
                });
                break;

            case 2005:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("fail"));
                    }
                });
                break;
            case 400001:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("Unifail", 400001));
                    }
                });
                break;

            case 400002:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("bindfail", 400002));
                    }
                });
                break;

            case 2007:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OkHttpUtils.getContext(), OkHttpUtils.getContext().getString(R.string.MsgEmailExist), Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            case 400003:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("bindfail", 400003));
                    }
                });
                break;

            // The AREAERROR post is queued, and the throw happens immediately, so both subscribers
            // and the failure path see this code.
            case 202112:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("AREAERROR", 202112));
                    }
                });
                throw new IllegalStateException("202112");

            case 202123:
                throw new IllegalStateException("202113");

            case 202125://邮箱已存在
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("EMAILISEXIST", 202125));
                    }
                });
                break;
            case 202127://邮箱已被绑定
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("EMAILISBIND", 202127));
                    }
                });
                break;
            case 202128://邮箱已被绑定
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("EMAILISBIND", 202128));
                    }
                });
                break;
            // Any code not listed fails with both code and Msg in the text; for example, Code 5
            // with Msg "x" gives "错误代码：5，错误信息：x".
            default:
                throw new IllegalStateException("错误代码：" + Code + "，错误信息：" + Msg);
        }
        // Reached by the notification cases, and by success codes when neither clazz nor type is
        // set.
        return null;
    }
}
