package hw.code.learningcloud.listener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A JsonCallback that shows a loading dialog from the start of the request until it ends.
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog dialog;

    public DialogCallback(Activity activity, Class<T> clazz) {
        super(clazz);
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(activity.getString(R.string.Loading));
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        if (dialog.isShowing()) dialog.dismiss();
    }
}
