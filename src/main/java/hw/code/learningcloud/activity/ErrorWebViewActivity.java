/*
 * Shows a fixed error web page in a Tencent X5 WebView. onCreate applies the settings from
 * initWebView, installs a client that keeps every link navigation inside the same view, and loads
 * the page. Network images stay blocked until a page finishes loading. The back key is swallowed,
 * so it cannot be used to leave this screen.
 */
package hw.code.learningcloud.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import hw.code.learningcloud.R;

/**
 * 错误页面
 */
public class ErrorWebViewActivity extends Activity {
    private WebView webView;
    private String URL="http://www.elearning.example/Error/Error401";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_error_page);
        webView=(WebView)findViewById(R.id.id_error_webview);
        initWebView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView mWebView, String
                    url) {
                // Returning true after loading the url in this view stops the WebView from handing
                // the link to another app.
                webView.loadUrl(url);//加载需要显示的网页
                return true;//返回true


            }
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();  //证书错误时中止连接
            }
            public void onPageFinished (WebView view, String url) {
                // Lifts the image block set in initWebView, so text renders first and images load
                // once the page has finished.
                webView.getSettings().setBlockNetworkImage(false);

            }
        });
        webView.loadUrl(URL);
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 页面自适应
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        // LOAD_NO_CACHE makes each load fetch from the network, even though app cache and DOM
        // storage are turned on below.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置不启用缓存模式
        webSettings.setAppCacheEnabled(true);// 开启应用缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);// 关闭缩放按钮
        //启用数据库
        webSettings.setDatabaseEnabled(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(true);

        if(Build.VERSION.SDK_INT >= 21){
            // 允许混合内容
            webSettings.setMixedContentMode(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this page; other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
