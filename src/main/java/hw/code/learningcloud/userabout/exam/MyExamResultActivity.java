/*
 * Opens a web page inside a Tencent X5 WebView, with a title bar, a loading placeholder and a thin
 * progress bar. The page address, title and start type come from the launching Intent.
 * initVariables must run before initView, because initView shows the title and reads the type.
 * initView must run before loadData, because LoadUrl uses the WebView and EmptyLayout found there.
 * The bottom buttons drive the WebView's own history for back, forward and reload.
 */
package hw.code.learningcloud.userabout.exam;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import hw.code.learningcloud.R;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.view.EmptyLayout;

/**
 * 考试成绩界面
 */
public  class MyExamResultActivity extends AppBaseActivity {


    private WebView webView;
    private EmptyLayout emptyLayout;
    private ImageButton backBtn;
    /**
     * Intent extra key for the start type: only the value 1 keeps the view with id relativeLayout
     * visible, and any other value, including the default 0 when the extra is absent, hides it.
     */
    public static final String START_TYPE = "startType";
    private String URL;
    private TextView textView;
    private String title;
    private ProgressBar web_progress;
    private int type = 0;

    /**
     * Shows the loading state before configuring and loading, so the placeholder stays up until
     * the first progress callback replaces it.
     */
    private void LoadUrl() {
        emptyLayout.showLoading(this.getResources().getString(R.string.Loading));
        initWebView();
        webView.loadUrl(URL);

    }

    private void initWebView() {

        WebSettings settings = webView.getSettings();

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);               //开启缓存机制
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        // Network images are blocked while the page loads and unblocked in onPageFinished, so text
        // and layout appear before images are fetched.
        settings.setBlockNetworkImage(true);
        //  禁止混合内容（从不允许）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String s) {
                webView.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, so a page with SSL problems is not
                // shown at all.
                handler.cancel();
            }

            //使用WebView加载显示url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every followed link inside this same WebView instead of handing it to
                // another app; returning true marks the navigation as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress report, even 0, is enough to switch the EmptyLayout from loading to
                // content.
                emptyLayout.showSuccess();
                // At 100 the bar is hidden. Below 100, for example after a reload or a followed
                // link, the bar is shown again and set to the new value.
                if (newProgress == 100) {
                    web_progress.setVisibility(View.GONE);
                } else {
                    if (web_progress.getVisibility() == View.GONE) {
                        web_progress.setVisibility(View.VISIBLE);
                    }
                    web_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);

            }

        });
    }

    @Override
    protected void initVariables() {
        // Keys "URL" and "title" must match what callers put in the Intent, such as
        // MyExamDetailAdapter; a missing extra gives null.
        URL = this.getIntent().getStringExtra("URL");
        title = this.getIntent().getStringExtra("title");
        type = getIntent().getIntExtra(START_TYPE,0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_my_exam_result);
        textView = findViewById(R.id.id_defulttitle_textview);
        textView.setText(title);

        backBtn = findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyExamResultActivity.this.finish();
            }
        });
        webView = (WebView) findViewById(R.id.id_webview);
        emptyLayout = findViewById(R.id.id_myexam_result_emptyLayout);
        emptyLayout.bindView(webView);

        web_progress = findViewById(R.id.web_rich_progress);

        // These three bottom buttons only move through or reload the WebView history and never
        // leave the activity; the header back button is what finishes it.
        findViewById(R.id.id_bottombar_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });
        findViewById(R.id.id_bottombar_gofoward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goForward();
            }
        });

        findViewById(R.id.id_bottombar_reflsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        // A caller that sets no START_TYPE gets the default 0, so this view is hidden.
        if(type!=1){
            findViewById(R.id.relativeLayout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        LoadUrl();
    }

}
