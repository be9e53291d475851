/*
 * Runs login as a chain of requests: doLogin, doBind or doAutoLogin leads into ssoLogin or
 * straight into getCarriers, which picks a carrier and then calls getUserInfo. Each step writes
 * its results to PreferenceUtil before starting the next, so later steps read the token, host and
 * ids that earlier ones stored. Failures go to the ISSOResult's error callbacks, and
 * server-rejected logins also post a MessageEvent chosen by code. Every entry point returns at
 * once and reports only through callbacks.
 */
package hw.code.learningcloud.sso.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.BaseRequest;
import hw.code.learningcloud.sso.entity.CarrierLst;
import hw.code.learningcloud.sso.entity.CircleData;
import hw.code.learningcloud.sso.model.LoginData;
import hw.code.learningcloud.sso.model.MenuCache;
import hw.code.learningcloud.sso.model.SSOLoginData;
import hw.code.learningcloud.sso.model.UserInfo;
import hw.code.learningcloud.tools.ACache;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SharePreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Logs in through the SSO service, picks the carrier and loads the user's info into the stored
 * login state. Results go to the ISSOResult and, for the cases screens handle themselves, to
 * MessageEvents.
 */
public class SSOHelper {
    /**
     * The SSO address is kept in "spnoclear", so a logout (PreferenceUtil.removeAll) keeps it.
     */
    public static final String SSO_HOST = "sso_host";
    private static final String DEFAULT_SSO_HOST = "https://api.learning.example/mapi";

    /**
     * Failure codes that postCodeEvent maps to their own events; any other failing code posts
     * DismissDialog.
     */
    private static final int WRONG_ACCOUNT = 202101;
    private static final int THIRD_NOT_BIND = 202102;
    private static final int OPENID_BOUND = 202103;

    private Context context;
    /**
     * Receives every outcome of the chain; it is never replaced after construction.
     */
    private ISSOResult result;

    public SSOHelper(Context context, ISSOResult result) {
        this.context = context;
        this.result = result;
    }

    /**
     * The SSO service's address, where login and the account requests go.
     */
    public static String ssoHost(Context context) {
        // Falls back to DEFAULT_SSO_HOST until a host has been stored under SSO_HOST.
        return context.getSharedPreferences("spnoclear", Context.MODE_PRIVATE).getString(SSO_HOST, DEFAULT_SSO_HOST);
    }

    /**
     * Account and password login.
     */
    public void doLogin(String user, String pwd, boolean isFromScan) {
        // Resets the stored third-party type to 0, so a later doBind sends Type 0 unless another
        // third-party login sets it again.
        PreferenceUtil.commitInt("third_int_type", 0);
        ssoLogin(OkHttpUtils.post(ssoHost(context) + "/NewSsoService/Login")
                .params("UserName", user)
                .params("Password", pwd), user, isFromScan);
    }

    /**
     * thirdType 1 is the Uniportal account login, whose password is kept for the next start;
     * 2 to 5 are the third-party platforms, identified by openId.
     */
    public void doLogin(String user, String pwd, boolean isFromScan, String openId, int thirdType) {
        PreferenceUtil.commitInt("third_int_type", thirdType);
        // Only type 1 sends a user name and password; every other type logs in by openId and
        // leaves pwd out of the request, though user is still stored as the username.
        if (thirdType == 1) {
            PublicTools.encryPsw(pwd);
            ssoLogin(OkHttpUtils.post(ssoHost(context) + "/NewSsoService/UniportalLogin")
                    .params("UserName", user)
                    .params("Password", pwd), user, isFromScan);
        } else {
            // Saved so that doBind can send the same openId and type if the server answers
            // THIRD_NOT_BIND.
            PreferenceUtil.commitString("third_open_id", openId);
            PreferenceUtil.commitBoolean("is_third_login", true);
            ssoLogin(OkHttpUtils.post(ssoHost(context) + "/NewSsoService/ThirdLogin")
                    .params("OpenId", openId)
                    .params("Type", thirdType + ""), user, isFromScan);
        }
    }

    /**
     * Binds the pending third-party account to an e-mail account, then logs in with it.
     */
    public void doBind(String account, String password) {
        // Reads the openId and type stored by the last third-party doLogin; with none stored it
        // sends "" and 0.
        ssoLogin(OkHttpUtils.post(ssoHost(context) + "/NewSsoService/BindThirdAccount")
                .params("UserName", account)
                .params("Password", password)
                .params("OpenId", PreferenceUtil.getString("third_open_id", ""))
                .params("Type", PreferenceUtil.getInt("third_int_type", 0) + ""), account, false);
    }

    /**
     * Logs in again with the stored SSO session, into the stored carrier.
     */
    public void doAutoLogin() {
        // Without a stored SSO token there is nothing to reuse, so the error is reported at once
        // and no request is made.
        if (TextUtils.isEmpty(PreferenceUtil.getString("sso_token", ""))) {
            result.onLoginError();
            return;
        }
        // Skips ssoLogin and reuses the stored token; isFromScan false means no scan event.
        getCarriers(false);
    }

    /**
     * Shared tail of every login request: on Code 100000 it stores the SSO session and moves on to
     * getCarriers, otherwise it reports the failure.
     */
    private void ssoLogin(BaseRequest request, final String user, final boolean isFromScan) {
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                try {
                    // A null or malformed body throws here and, like a missing Data object, ends
                    // in onLoginError.
                    JSONObject json = new JSONObject(s);
                    int code = json.optInt("Code");
                    if (code != 100000) {
                        ToastUtil.show(context, json.optString("Msg"));
                        // Server rejections take the onLoginErrorDismiss path rather than
                        // onLoginError, since the server's own Msg was just shown.
                        postCodeEvent(code);
                        result.onLoginErrorDismiss();
                        return;
                    }
                    SSOLoginData data = new Gson().fromJson(json.optString("Data"), SSOLoginData.class);
                    PreferenceUtil.commitString("sso_token", data.getStatus_token());
                    PreferenceUtil.commitString("sso_user_id", data.getUserId());
                    PreferenceUtil.commitString("username", user);
                    // The user name is also written to "spnoclear", which a logout keeps, unlike
                    // the PreferenceUtil copy.
                    new SharePreferenceUtil(context, "spnoclear").setUserName(user);
                    // The token must be stored first, because getCarriers sends it as the
                    // x-api-token header.
                    getCarriers(isFromScan);
                } catch (Exception e) {
                    result.onLoginError();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                result.onLoginError();
            }
        });
    }

    /**
     * Exactly one event is posted per failing code; unknown codes fall to DismissDialog.
     */
    private void postCodeEvent(int code) {
        if (code == WRONG_ACCOUNT) {
            EventBus.getDefault().post(new MessageEvent("USERNAMEORPSWERROR"));
        } else if (code == THIRD_NOT_BIND) {
            EventBus.getDefault().post(new MessageEvent("ThirdIsNotBind"));
        } else if (code == OPENID_BOUND) {
            EventBus.getDefault().post(new MessageEvent("AccountBoundOpenID"));
        } else {
            EventBus.getDefault().post(new MessageEvent("DismissDialog"));
        }
    }

    /**
     * Exchanges the SSO token for the carriers the user has joined and enters the stored one, or
     * the first when the stored one is not among them.
     */
    private void getCarriers(final boolean isFromScan) {
        String host = ssoHost(context);
        // The SSO host becomes the API host that getUserInfo reads back, so both later requests go
        // to the same service.
        PreferenceUtil.commitString(CommConstant.GAPIHOST, host);
        OkHttpUtils.get(host + "/SsoService/getCarriersTokenInfo")
                .headers("x-api-token", PreferenceUtil.getString("sso_token", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            CircleData circleData = new Gson().fromJson(json.optString("Data"), CircleData.class);
                            // A failing Code, missing Data or an empty carrier list all end the
                            // chain with onLoginError, and getUserInfo is never called.
                            if (json.optInt("Code") != 100000 || circleData == null
                                    || circleData.getCarrierLst() == null || circleData.getCarrierLst().isEmpty()) {
                                result.onLoginError();
                                return;
                            }
                            // 172800 seconds is 48 hours, so the cached carrier list expires two
                            // days after it is stored.
                            ACache.get(context).put("CircleData", circleData, 172800);
                            // Defaults to the first carrier; the loop has no break, so if several
                            // carriers match the stored name, the last one wins.
                            CarrierLst carrier = circleData.getCarrierLst().get(0);
                            String carrierName = PreferenceUtil.getString("CarrierName", "");
                            boolean found = false;
                            // A null CarrierIdentity in the list throws here and ends in
                            // onLoginError.
                            for (CarrierLst c : circleData.getCarrierLst()) {
                                if (c.getCarrierIdentity().equals(carrierName)) {
                                    carrier = c;
                                    found = true;
                                }
                            }
                            // A scan login into a carrier the user has not joined posts an event
                            // but still continues into the first carrier.
                            if (isFromScan && !found) {
                                EventBus.getDefault().post(new MessageEvent("unjoinareawithscan"));
                            }
                            // For example, with stored name B and carriers A, B, C, carrier B's
                            // values are kept; with stored name D, A's are.
                            PreferenceUtil.commitString("CarrierName", carrier.getCarrierIdentity());
                            PreferenceUtil.commitString("CarrierCode", carrier.getCarrierCode());
                            PreferenceUtil.commitString("Gtoken", carrier.getToken());
                            PreferenceUtil.commitString("user_id", carrier.getUserId());
                            // Gtoken and user_id written here are replaced by the values
                            // GetUserInfo returns when it succeeds.
                            getUserInfo();
                        } catch (Exception e) {
                            result.onLoginError();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        result.onLoginError();
                    }
                });
    }

    private void getUserInfo() {
        // Reads the host getCarriers just stored, so it must run after getCarriers has committed
        // GAPIHOST.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/NewSsoService/GetUserInfo")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            LoginData data = new Gson().fromJson(json.optString("Data"), LoginData.class);
                            // Success needs both Code 100000 and a Data object; a null UserInfo or
                            // CarrierInfo throws below and is reported through the catch as
                            // onGetInfoError.
                            if (json.optInt("Code") != 100000 || data == null) {
                                result.onGetInfoError();
                                return;
                            }
                            UserInfo info = data.getUserInfo();
                            PreferenceUtil.commitString("Gtoken", data.getStatus_token());
                            PreferenceUtil.commitString("user_id", data.getUid());
                            PreferenceUtil.commitString("carrier_id", info.getCarrierId());
                            PreferenceUtil.commitString("icon", info.getHeadImg());
                            PreferenceUtil.commitString("nick_name", info.getNickName());
                            PreferenceUtil.commitString("email", info.getEmail());
                            PreferenceUtil.commitBoolean("email_is_activate", info.getEmailIsActivate());
                            PreferenceUtil.commitString("timezone", info.getTimezone() + "");
                            PreferenceUtil.commitString("carrier", data.getCarrierInfo().getCarrierName());
                            PreferenceUtil.commitString("carrier_en", data.getCarrierInfo().getCarrierEnName());
                            // Stored with no lifetime, so the menu config stays cached until
                            // removed.
                            ACache.get(context).put("MenuAppConfig", new MenuCache(data.getMenuAppConfig()));
                            // Marked signed in only after every value above has been stored.
                            SampleApplicationLike.isSigninApp = true;
                            result.onGetInfoSuccess();
                        } catch (Exception e) {
                            result.onGetInfoError();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        result.onGetInfoError();
                    }

                    // Gives the listener one place to close its dialog, whatever the outcome
                    // above.
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        result.onGetInfoAfter();
                    }
                });
    }
}
