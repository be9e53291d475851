/*
 * Shows the account registration web page inside an in-app com.tencent.smtt WebView, with a back
 * button that closes the screen and a title bar that follows the page title. initView inflates the
 * layout, wires the WebView clients and applies initWebView's settings. loadData then opens the
 * page and relies on webView having already been assigned by initView.
 */
package hw.code.learningcloud.sso;

import android.os.Bundle;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;

public class UniRegistActivity extends AppBaseActivity {
    private WebView webView;
    private TextView titleTv;
    /**
     * Base address only; loadData appends the nls query parameter taken from
     * PublicTools.getLanguageType4().
     */
    private String url = "https://sso.example/accounts/m/register";

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_uniregist);

        webView = (WebView) findViewById(R.id.uni_webview);

        titleTv = (TextView) findViewById(R.id.id_defulttitle_textview);

        findViewById(R.id.header_titlebar_back).setOnClickListener(v -> {
            finish();
        });

        //设置在webview内部加载页面
        webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

        });

        // Keeps titleTv in step with the title of each page as it loads.
        webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                titleTv.setText(s);
            }

        });

        //配置WebView选项
        initWebView();
    }

    @Override
    protected void loadData() {
        webView.loadUrl(url + "?nls=" + PublicTools.getLanguageType4());
    }


    /**
     * 配置和优化WebView
     */
    private void initWebView() {
        //配置WebView选项
        WebSettings webSettings = webView.getSettings();

        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //关闭WebView中缩放按钮
        webSettings.setSupportZoom(false);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //加载网络图片
        webSettings.setBlockNetworkImage(false);

        //设置缓冲方式，cache:利用网页各种缓存控制标签，no_cache:不从缓存中加载数据。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        //支持viewport属性
        webSettings.setUseWideViewPort(true);

        // 启用webview对JavaScript支持,启用javaScript执行。默认的是false。
        webSettings.setJavaScriptEnabled(true);

        // 是否允许访问文件数据
        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheEnabled(true);

        // 是否启用android提供的缩放机制,开启对网页进行缩放的支持
        webSettings.setBuiltInZoomControls(true);

        //允许使用数据库
        webSettings.setDatabaseEnabled(true);

        //设置文本编码
        webSettings.setDefaultTextEncodingName("utf-8");

        //启用DOM存储API
        webSettings.setDomStorageEnabled(true);

    }
}
