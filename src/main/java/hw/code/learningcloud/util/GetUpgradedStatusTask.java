/*
 * Runs one blocking GET on the AsyncTask's background thread with the shared OkHttp client. It
 * parses the body with Gson and returns its ResultData as the task result. No onPostExecute is
 * defined here, so only code that reads the task's result sees the answer.
 */
package hw.code.learningcloud.util;

import android.os.AsyncTask;

import com.google.gson.Gson;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.model.GetUpgradedStatus;

import okhttp3.Request;

/**
 * Asks the version service in the background whether this installation has been upgraded; the
 * answer is the ResultData of GetUpgradedStatus, false when it cannot be had.
 */
class GetUpgradedStatusTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            Request request = new Request.Builder()
                    .url(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/SystemService/GetUpgradedStatus")
                    .build();
            // The blocking execute is acceptable only because doInBackground runs off the main
            // thread.
            String body = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute().body().string();
            return new Gson().fromJson(body, GetUpgradedStatus.class).getResultData();
        } catch (Exception e) {
            // Any failure lands here. A missing host gives a URL without a scheme, which
            // Request.Builder rejects; network errors, a missing body or bad JSON also give false.
            return false;
        }
    }
}
