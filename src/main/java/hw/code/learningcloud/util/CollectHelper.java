/*
 * Sends favourite add and delete requests as form POSTs to the gateway host stored under
 * CommConstant.GAPIHOST. All three methods share one callback adapter. The adapter turns the HTTP
 * outcome into getResultComplete or onError on the caller's listener. The reply body is never
 * read, so any reply delivered to onResponse counts as done.
 */
package hw.code.learningcloud.util;

import android.support.annotation.Nullable;

import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds and removes favourites. ObjectType: 1 zone/plan, 2 online course, 3 face-to-face course,
 * 4 news. The result callback may be null.
 */
public class CollectHelper {

    public interface ICollectResult {
        void getResultComplete();

        void onError();
    }

    public static void getColect(String objectId, int type, ICollectResult result) {
        // If GAPIHOST was never stored, the URL is only the path, with no host.
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/collect/add")
                .params("ObjectType", type + "")
                .params("ObjectId", objectId)
                .execute(callback(result));
    }

    public static void deleteColect(String objectId, int type, ICollectResult result) {
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/collect/DeleteByObjectId")
                .params("ObjectType", type + "")
                .params("ObjectId", objectId)
                .execute(callback(result));
    }

    /**
     * Deletes by the id of the favourite record itself.
     */
    public static void deleteColect(String id, ICollectResult result) {
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/collect/delete")
                .params("Id", id)
                .execute(callback(result));
    }

    /**
     * Both paths null-check the listener, which is what lets every public method accept null.
     */
    private static GJsonCallback<String> callback(final ICollectResult result) {
        return new GJsonCallback<String>(String.class) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                if (result != null) {
                    result.getResultComplete();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                if (result != null) {
                    result.onError();
                }
            }
        };
    }
}
