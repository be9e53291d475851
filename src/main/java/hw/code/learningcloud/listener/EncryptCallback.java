package hw.code.learningcloud.listener;

import hw.code.learningcloud.http.okhttputils.callback.AbsCallback;

/**
 * Common base of the app's JSON callbacks (JsonCallback, GJsonCallback). The gateway headers they
 * need are added to every request by BaseRequest, so nothing is added here.
 */
public abstract class EncryptCallback<T> extends AbsCallback<T> {
}
