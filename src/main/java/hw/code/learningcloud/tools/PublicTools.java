/*
 * Language helpers all read the code stored in the "spnoclear" preferences, which switchLanguage
 * writes, and map it to the three spellings callers use. The password pair works as a unit:
 * encryPsw stores an IV-prefixed AES ciphertext under "psw" with the key from pswKey, and
 * dodecyPsw splits that layout and decrypts it with the same key. Network and language helpers use
 * the application context from SampleApplicationLike, so they need no Activity. The class keeps no
 * state; stored data lives in preferences, ACache and files.
 */
package hw.code.learningcloud.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.sso.entity.CarrierLst;
import hw.code.learningcloud.sso.entity.CircleData;
import hw.code.learningcloud.sso.model.GetCarrierListData;
import hw.code.learningcloud.sso.utils.ISSOResult;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.util.LiveUtils;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.SharePreferenceUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens: network state, language, stored login data, text and
 * view utilities.
 */
public class PublicTools {

    /**
     * isNetworkOk and isNetworkConnected both delegate to LiveUtils.isNetworkAvailable with the
     * application context, so they always return the same value.
     */
    public static boolean isNetworkOk() {
        return LiveUtils.isNetworkAvailable(SampleApplicationLike.getContext());
    }

    public static boolean isNetworkConnected() {
        return LiveUtils.isNetworkAvailable(SampleApplicationLike.getContext());
    }

    /**
     * 0 without a connection, 1 on mobile data, 2 on any other network.
     */
    public static int netWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting gives 0. Wi-Fi and Ethernet both give 2, since every
        // type other than TYPE_MOBILE falls to the last branch.
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 2;
    }

    private static String getLanguage() {
        // Reads the same "spnoclear" store that switchLanguage writes, so the type helpers follow
        // the last switch.
        return new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear").getLanguage();
    }

    /** "1" for Chinese, "2" otherwise. */
    public static String getLanguageType() {
        // The constant-first equals is null-safe: with no stored language the result is "2".
        return "zh".equals(getLanguage()) ? "1" : "2";
    }

    /** "zh-CN", "es-ES" or "en-US". */
    public static String getLanguageType2() {
        String language = getLanguage();
        if ("zh".equals(language)) return "zh-CN";
        if ("es".equals(language)) return "es-ES";
        // Null or unknown codes fall back to en-US.
        return "en-US";
    }

    /** "1" for Chinese, "2" otherwise. */
    public static String getLanguageType3() {
        return getLanguageType();
    }

    /** "zh_CN", "es_ES" or "en_US". */
    public static String getLanguageType4() {
        // Derived from getLanguageType2 so the two stay in step; for example, "es-ES" becomes
        // "es_ES".
        return getLanguageType2().replace('-', '_');
    }

    /**
     * Applies "zh", "en" or "es" to the resources and keeps it as the app language.
     */
    public static void switchLanguage(String language, Activity activity) {
        Locale locale;
        // Null or unrecognised codes select English, matching the fallback of getLanguageType2.
        if ("zh".equals(language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("es".equals(language)) {
            locale = new Locale("es");
        } else {
            locale = Locale.ENGLISH;
        }
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        // The resources' own Configuration is changed and pushed back with updateConfiguration.
        // Strings loaded afterwards use the new locale, but views already inflated keep their
        // text.
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // The raw argument is saved, not the locale chosen, so an unknown code is stored as given
        // even though English was applied. This stored value is what AppBaseActivity reapplies on
        // each new screen.
        new SharePreferenceUtil(activity, "spnoclear").setLanguage(language);
    }

    public static int getVersionCode(Context context) {
        try {
            // This app's own package is looked up. The catch gives 0 here and "" in
            // getVersionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean emailValidation(String email) {
        // Matches the whole string against Android's EMAIL_ADDRESS pattern. A null email throws
        // from matcher rather than returning false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The JSON object inside a JSONP reply such as "callback( {...} );".
     */
    public static String getUnionidJson(String s) {
        // Trace for cb({"a":{"b":1}}); : start is 3 and end is the last brace, so nested objects
        // stay whole. Input without a brace pair comes back unchanged.
        int start = s.indexOf('{');
        int end = s.lastIndexOf('}');
        return start >= 0 && end > start ? s.substring(start, end + 1) : s;
    }

    /**
     * Logs in again silently with the stored login state, after the server reported the token as
     * expired.
     */
    public static void dodecy() {
        new SSOHelper(SampleApplicationLike.getContext(), new ISSOResult() {
            @Override
            public void onLoginError() {
            }

            @Override
            public void onLoginErrorDismiss() {
            }

            @Override
            public void onGetInfoSuccess() {
            }

            @Override
            public void onGetInfoError() {
            }

            @Override
            public void onGetInfoAfter() {
            }
        }).doAutoLogin();
    }

    /**
     * AES key of the stored password, derived from the package name.
     */
    private static SecretKeySpec pswKey() throws Exception {
        // SHA-256 of the package name, cut to 16 bytes, gives an AES-128 key that is the same on
        // every run. Changing this derivation stops existing stored values from decrypting
        // correctly.
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest(SampleApplicationLike.getContext().getPackageName().getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /**
     * Stores the login password encrypted (AES/CBC, random IV in front, Base64) under "psw".
     */
    public static void encryPsw(String psw) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on each call makes the same password store as a different string
            // each time, so stored values cannot be compared for equality.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pswKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(psw.getBytes("UTF-8"));
            // Stored layout is the 16-byte IV followed by the ciphertext. An 8-byte password pads
            // to one 16-byte block, so 32 bytes are stored as 44 Base64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            PreferenceUtil.commitString("psw", Base64.encodeToString(out, Base64.NO_WRAP));
        } catch (Exception e) {
            // On any failure, including a null psw, the previous "psw" value is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * The password stored by encryPsw, or "" when there is none.
     */
    public static String dodecyPsw() {
        String stored = PreferenceUtil.getString("psw", "");
        if (TextUtils.isEmpty(stored)) return "";
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV written by encryPsw; the rest is decrypted. Bad Base64
            // or a value shorter than 16 bytes throws and ends in the catch with "".
            cipher.init(Cipher.DECRYPT_MODE, pswKey(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A server date-time such as "2018-05-20T09:30:00" shown as "2018-05-20 09:30".
     */
    public static String StringToDate(String time) {
        if (time == null) return "";
        // Every 'T' is replaced, not only the separator. Strings of 16 characters or fewer, such
        // as "2018-05-20", are returned whole.
        time = time.replace('T', ' ');
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    public static String getEmptyString(String s) {
        return s == null ? "" : s;
    }

    /**
     * A score without trailing zeros, e.g. 85.0 as "85" and 85.5 as "85.5".
     */
    public static String getExamSrcoe(double score) {
        // US symbols keep '.' as the decimal point whatever the device locale. "0.##" keeps at
        // most two decimals with half-even rounding, so 85.125 gives "85.12".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(score);
    }

    /**
     * The current carrier's name in the app language (Chinese or English).
     */
    public static String getCarrName() {
        // Uses getLanguageType3, where "1" means Chinese. A name that was never stored gives "".
        return "1".equals(getLanguageType3()) ? PreferenceUtil.getString("carrier", "")
                : PreferenceUtil.getString("carrier_en", "");
    }

    /**
     * The joined carrier whose identity is areaName, from the carrier list cached at login
     * (ACache "CircleData"), or null when the user has not joined it.
     */
    public static GetCarrierListData getCarrierData(String areaName) {
        CircleData circleData = (CircleData) ACache.get(SampleApplicationLike.getContext()).getAsObject("CircleData");
        // An empty cache or a missing list gives null rather than an exception.
        if (circleData == null || circleData.getCarrierLst() == null) return null;
        for (CarrierLst carrier : circleData.getCarrierLst()) {
            // equals is called on areaName, so a null areaName throws once the list has an entry.
            // The first carrier with an equal identity wins.
            if (areaName.equals(carrier.getCarrierIdentity())) {
                GetCarrierListData data = new GetCarrierListData();
                data.setCarrierIdentity(carrier.getCarrierIdentity());
                data.setCarrierCode(carrier.getCarrierCode());
                // getCarrierName of CarrierLst fills the Chinese name.
                data.setCarrierCnName(carrier.getCarrierName());
                data.setCarrierEnName(carrier.getCarrierEnName());
                return data;
            }
        }
        return null;
    }

    /**
     * Headers the video servers expect with a stream request.
     */
    public static Map<String, String> getRefererHeader() {
        // A new map is built on each call, so callers may add headers without affecting others.
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://android.learning.example");
        return headers;
    }

    /**
     * The url up to its last "/", e.g. "http://host/dir" for "http://host/dir/a.manlist".
     */
    public static String getDomain(String url) {
        // Precondition: the url must contain '/'. Otherwise lastIndexOf gives -1 and substring
        // throws StringIndexOutOfBoundsException.
        return url.substring(0, url.lastIndexOf('/'));
    }

    public static String getURLEncoderString(String s) {
        try {
            // This is form encoding: a space becomes '+' and other unsafe characters become UTF-8
            // percent escapes. UTF-8 is a required charset, so the "" fallback is not reached.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getURLDecoderString(String s) {
        try {
            // '+' decodes to a space. A malformed '%' escape throws IllegalArgumentException,
            // which is not caught here.
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static Map<String, Object> toMap(String json) throws JSONException {
        // Only the top level is converted: nested objects and arrays stay JSONObject and
        // JSONArray, and a JSON null is stored as JSONObject.NULL. Invalid text throws
        // JSONException to the caller.
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }

    public static void hideInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token is used, so the view must be attached to the activity's window
        // for the keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Enables or disables view and every view inside it.
     */
    public static void setEnabled(View view, boolean enabled) {
        // Each parent is changed before its children, walking the tree depth-first; a plain View
        // ends the recursion.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public static void setWindowStatusBarColor(Activity activity, @ColorRes int colorId) {
        // Below API 21 nothing happens. From 21 on, the flag lets the window draw its own status
        // bar background, which setStatusBarColor needs to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 15dp at density 1.5 is 22.5, plus 0.5
        // gives 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static long getFileSize(String path) {
        // File.length gives 0 for a missing path, so 0 does not prove the file exists.
        return new File(path).length();
    }

    /**
     * Deletes hwls/fileName on external storage.
     */
    public static void maindeleteFile(String fileName) {
        // The result of delete is dropped, so a missing file or a failed delete goes unnoticed.
        new File(Environment.getExternalStorageDirectory(), "hwls/" + fileName).delete();
    }
}
