/*
 * The host WebView screen supplies a callback and a progress bar. Progress updates drive the bar,
 * and requests from the page's file inputs are passed to the callback, which then holds uploadMsg
 * for sending the chosen file back.
 */
package hw.code.learningcloud.http;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the page's loading progress in a ProgressBar (hidden at 100) and hands the page's file
 * input requests to the screen that picks the file.
 */
public class TReWebChomeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
    }

    private OpenFileChooserCallBack mOpenFileChooserCallBack;
    private ProgressBar mProgressBar;

    /**
     * Neither argument is checked for null; each is used on every progress or file chooser call.
     */
    public TReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack, ProgressBar progressBar) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value below 100 shows the bar again, so a new page load brings it back after an
        // earlier load hid it.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        }
        // super still runs, so the base client sees every update as well.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // capture is not passed on; only the callback and the accept type reach the screen.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }
}
