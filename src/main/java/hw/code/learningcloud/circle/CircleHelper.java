/*
 * Wraps three carrier ("circle") requests and reports each result to the ICircleResult passed in.
 * getCarrierList fetches the user's carriers with the stored token and caches them. joinCircle and
 * outCircle post a join or leave request, and when the server answers with Code 100000 they call
 * getCarrierList again, so their success is reported through the refresh callbacks. Each method
 * returns without any callback when PublicTools reports no network.
 */
package hw.code.learningcloud.circle;

import android.content.Context;
import android.support.annotation.Nullable;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.sso.entity.CircleData;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleHelper {
    private ICircleResult iCircleResult;
    private Context context;

    /**
     * Leaves iCircleResult and context null, while the request methods use both fields, so they
     * need the two-argument constructor.
     */
    public CircleHelper() {
    }

    public CircleHelper(Context context, ICircleResult iCircleResult) {
        this.iCircleResult = iCircleResult;
        this.context = context;
    }

    /**
     * 获取圈子列表（可用于圈子刷新）
     */
    public void getCarrierList() {
        // With no network nothing is sent and no ICircleResult method is called, so a caller
        // waiting for onRefreshAfter gets no signal.
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String httpHost = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        String accessToken = PreferenceUtil.getString("sso_token", "");
        // Authenticates with the stored SSO token in x-api-token and fixes x-api-env to "prod".
        GetRequest getCircleList = OkHttpUtils.get(httpHost + "/SsoService/getCarriersTokenInfo")
                .headers("x-api-token", accessToken)
                .headers("x-api-env", "prod");
        getCircleList.execute(new GJsonCallback<CircleData>(CircleData.class) {
            @Override
            public void onAfter(boolean isFromCache, @Nullable CircleData circleData, Call call, @Nullable Response response, @Nullable Exception e) {
                // A completion signal, separate from the success and error callbacks.
                iCircleResult.onRefreshAfter();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                iCircleResult.onRefreshError();
            }

            @Override
            public void onResponse(boolean isFromCache, CircleData circleData, Request request, @Nullable Response response) {
                // Only a non-empty carrier list replaces the cache. A null body or an empty list
                // is reported as onRefreshError, and the previously cached "CircleData" stays.
                if (circleData != null && circleData.getCarrierLst() != null && circleData.getCarrierLst().size() > 0) {
                    ACache aCache = ACache.get(context);
                    aCache.remove("CircleData");
                    //缓存两天
                    aCache.put("CircleData", circleData, 172800);
                    iCircleResult.onRefreshSuccess();
                } else {
                    iCircleResult.onRefreshError();
                }
            }
        });
    }

    /**
     * 加入圈子
     *
     * @param code 圈子code
     */
    public void joinCircle(String code) {
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String httpHost = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        // Joins by carrier code on behalf of the stored SSO user id.
        PostRequest getCircleList = OkHttpUtils.post(httpHost + "/SsoService/JoinCarrier")
                .params("CarrierIdentity", code)
                .params("SsoUserId", PreferenceUtil.getString("sso_user_id", ""));
        getCircleList.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                iCircleResult.onJoinCircleError();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                System.out.println("JoinCircleSuccess------>" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException when the body is not JSON or has no Code field,
                    // and that path ends in onJoinCircleError.
                    int code = jsonObject.getInt("Code");
                    // No join-specific success callback exists: the result arrives as
                    // onRefreshSuccess or onRefreshError from the reloaded list.
                    if (code == 100000) {
                        //加入成功重新获取circle列表
                        getCarrierList();
                    } else {
                        // Any other code counts as an error, and the server's Msg text is shown as
                        // a toast.
                        iCircleResult.onJoinCircleError();
                        String msg = jsonObject.getString("Msg");
                        ToastUtil.show(context, msg);
                    }
                } catch (JSONException e) {
                    iCircleResult.onJoinCircleError();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 退出圈子
     */
    public void outCircle() {
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        String httpHost = PreferenceUtil.getString(CommConstant.GAPIHOST, "");
        // Leaves the carrier for the stored user id; unlike joinCircle, no carrier code is sent.
        PostRequest getCircleList = OkHttpUtils.post(httpHost + "/SsoService/OutCarrier")
                .params("UserId", PreferenceUtil.getString("user_id", ""));
        getCircleList.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                iCircleResult.onOutCircleError();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                System.out.println("OUTCircleSuccess------>" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("Code");
                    // Handled the same way as joinCircle. Success reloads the carrier list, other
                    // codes report onOutCircleError and show Msg, and a body that cannot be parsed
                    // reports onOutCircleError.
                    if (code == 100000) {
                        //退出成功重新获取circle列表
                        getCarrierList();
                    } else {
                        iCircleResult.onOutCircleError();
                        String msg = jsonObject.getString("Msg");
                        ToastUtil.show(context, msg);
                    }
                } catch (JSONException e) {
                    iCircleResult.onOutCircleError();
                    e.printStackTrace();
                }
            }
        });
    }
}
