/*
 * Follows the same flow as GJsonCallback for an envelope whose fields are Message, MsgCode and
 * ResultData. The body is logged, and success codes 1000 and 100000 deserialize ResultData with
 * Gson into the constructor's Class or Type. Notification codes post a toast or an EventBus
 * MessageEvent through OkHttpUtils' delivery and return null, and the other codes throw
 * IllegalStateException. No code here triggers a logout.
 */
package hw.code.learningcloud.listener;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.util.LogUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends EncryptCallback<T> {

    /**
     * Only one of clazz and type is set, depending on which constructor ran; clazz is checked
     * first.
     */
    private Class<T> clazz;
    private Type type;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    /**
     * 这个地方处理请求错误，将错误回调在请求线程中，便于区分错误
     */
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String body = response.body().string();
        // The full body goes to both Logcat and LogUtils before parsing, including an empty body.
        Log.i("Response>>>>>>>>>>>", "parseNetworkResponse: "+body);
        LogUtils.d("Response>>>>>>>>>>>", "parseNetworkResponse: "+body);
        // An empty body gives null without looking at any code.
        if (TextUtils.isEmpty(body)) return null;

        JSONObject jsonObject = new JSONObject(body);
        // The key names differ from GJsonCallback, so a Code/Data envelope read here yields
        // MsgCode 0, which falls to default and throws.
        final String Msg = jsonObject.optString("Message", "");
        final int Code = jsonObject.optInt("MsgCode", 0);
        final String dataStr = jsonObject.optString("ResultData", "");

        switch (Code) {
            // Both codes mean success; for example, {"MsgCode":1000,"ResultData":"[1,2]"} with a
            // List<Integer> Type gives [1, 2].
            case 1000:
            case 100000:
//                code 一切正常，把 data 字段下的数据解析返回即可
                if (clazz == String.class) return (T) dataStr;
                if (clazz != null) return new Gson().fromJson(dataStr, clazz);
                if (type != null) return new Gson().fromJson(dataStr, type);
                break;
            case 300://其他错误
                throw new IllegalStateException("其他乱七八糟的等");

            case 104://用户授权信息无效
                throw new IllegalStateException("用户授权信息无效");

            case 105://用户收取信息已过期
                throw new IllegalStateException("用户收取信息已过期");

            case 106://用户账户被禁用
                throw new IllegalStateException("用户账户被禁用");

            // Codes 2004 and 2007 show the same MsgEmailExist string from OkHttpUtils' context.
            case 2004://邮箱已存在
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OkHttpUtils.getContext(), OkHttpUtils.getContext().getString(R.string.MsgEmailExist), Toast.LENGTH_SHORT).show();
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
            // Codes 2005 and 2000 post the same plain "fail" event, so subscribers cannot tell
            // them apart.
            case 2005:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("fail"));
                    }
                });
                break;
            case 2000:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("fail"));
                    }
                });
                break;
            // Unifail and bindfail events carry the numeric code, so one subscriber can branch on
            // it.
            case 2003:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("Unifail",2003));
                    }
                });
                break;
            case 400001:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("Unifail",400001));
                    }
                });
                break;

            case 400002:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("bindfail",400002));
                    }
                });
                break;

            case 400003:
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent("bindfail",400003));
                    }
                });
                break;

            // All three codes throw the same message text.
            case 8000100:
            case 8000101:
            case 8000102:
                throw new IllegalStateException("8000101");
            // An unlisted code fails with both the code and Message in the text.
            default:
                throw new IllegalStateException("错误代码：" + Code + "，错误信息：" + Msg);
        }
        // Reached after notification cases, and after success codes when neither clazz nor type is
        // set.
        return null;
    }
}
