/*
 * Shows a web page inside an in-app WebView after signing the user in to it. loadData attaches a
 * chrome client that drives the progress bar and calls back here for file uploads; postJDCInfo
 * then fetches login data and loads a login URL whose query carries that data and a success page
 * in the user's language. Toolbar buttons and the hardware back key move through the page history.
 * A file request stores the page's callback in mUploadMsg and shows a camera-or-gallery dialog,
 * and onActivityResult or a cancel of that dialog answers the callback. onDestroy detaches and
 * destroys the WebView after clearing cookies and cache.
 */
package hw.code.learningcloud.activity.course;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.TReWebChomeClient;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.JDCData;
import hw.code.learningcloud.tools.ImageChooseTools;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.BaseActivity;
import hw.code.learningcloud.util.SharePreferenceUtil;
import hw.code.learningcloud.util.support.URLEncode;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class WebZoneActivity extends BaseActivity implements TReWebChomeClient.OpenFileChooserCallBack{
    private WebView         webView;
    private TextView        titleTextView;
    private ProgressBar     web_progress;
    private ImageButton     goback,goforward;
    /**
     * JDCUrl is the login endpoint set in postJDCInfo; jdcLang is zh or en from initVariables and
     * selects the language of the success page.
     */
    private String          JDCUrl,jdcLang;
    private ImageChooseTools imageChooseTools;
    /**
     * Callback of the latest file request, answered with a file URI or null by the dialog cancel
     * or by onActivityResult.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Photo-source dialog, built once in initUI and shown again for each file request.
     */
    private Dialog mDialog;

    /**
     * 绑定界面控件
     */
    private void initUI(){
        //绑定控件
        webView = (WebView) findViewById(R.id.jdc_webView);
        titleTextView = (TextView) findViewById(R.id.id_defulttitle_textview);
        web_progress = (ProgressBar) findViewById(R.id.web_progress);
        goback = (ImageButton) findViewById(R.id.id_bottombar_goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goBack();
                // After each history step the back and forward buttons are re-enabled or disabled.
                initWebState();
            }
        });
        goforward = (ImageButton) findViewById(R.id.id_bottombar_gofoward);
        goforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.goForward();
                initWebState();
            }
        });
        findViewById(R.id.id_bottombar_reflsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        });
        findViewById(R.id.header_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The same instance must survive until onActivityResult, which reads the camera photo path
        // back from it for request 116.
        imageChooseTools=new ImageChooseTools(this);


        //处理文件系统调用
        View view= getLayoutInflater().inflate(R.layout.dialog_select_lanuage, null);
        TextView    tvtakephone=(TextView) view.findViewById(R.id.select_takephoto);
        TextView  tvfromphone=(TextView) view.findViewById(R.id.select_fromphone);
        mDialog= new Dialog(WebZoneActivity.this,R.style.Custom_Dialog_Theme);
        // A touch outside cancels the dialog, which runs the cancel listener below.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                //此行代码支持多次点击
                mUploadMsg.onReceiveValue(null);
            }
        });
        tvtakephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageChooseTools.doTakePhoto(WebZoneActivity.this);
                // Dismissing does not run the cancel listener, so the callback stays pending until
                // onActivityResult answers it.
                mDialog.dismiss();
            }
        });
        tvfromphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageChooseTools.doGalleryPhoto(WebZoneActivity.this);
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);



        //设置页面实现
        webView.setWebViewClient(new WebViewClient() {
            // Keeps every link inside this WebView: each URL is loaded here, and true tells the
            // view the load was handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
    }

    /**
     * 设置webview前进后退功能状态
     */
    private void initWebState(){
        // The buttons reflect whether the WebView has history in each direction.
        goback.setEnabled(webView.canGoBack());
        goforward.setEnabled(webView.canGoForward());
    }

    /**
     * 初始化webview的相关设置
     */
    private void initWebView(){
        WebSettings webSettings = webView.getSettings();
        //画面布局类型 图片根据信息量而变化
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否支持缩放
        webSettings.setSupportZoom(false);
        //图片显示优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Overview mode together with a wide viewport scales pages made for wider screens down to
        // the screen width.
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);
        // set JavaScript
        webSettings.setJavaScriptEnabled(true);
        // allow access to local files
        webSettings.setAllowFileAccess(true);
        // allow App Cache
        webSettings.setAppCacheEnabled(true);
        // built-in zoom controls
        webSettings.setBuiltInZoomControls(true);
        //use Database
        webSettings.setDatabaseEnabled(true);
        //set text encode
        webSettings.setDefaultTextEncodingName("utf-8");
        //hasn't init localStorage, so should open Dom to use localStorage
        webSettings.setDomStorageEnabled(true);
    }

    private void postJDCInfo(){
        // Without a network connection nothing is requested or loaded.
        if(!PublicTools.isNetworkConnected()) return;
        JDCUrl = "https://forum.example/jdc/api/user/login";
        OkHttpUtils.get("https://cn.lms.example/mapi/NewSsoService/gettdlogininfo")
          .execute(new GJsonCallback<JDCData>(JDCData.class) {
              @Override
              public void onResponse(boolean isFromCache, JDCData jdcData, Request request, @Nullable Response response) {
                  // The query carries the URL-encoded hash from getUd, a fixed login type, the
                  // value of getL, an empty returnUrl and an encoded success URL that adds the
                  // language; for example, jdcLang zh puts lang=zh into that URL.
                  String tmpData = "hash="+ URLEncode.toURLEncoded(jdcData.getUd()) + "&loginType=learningcloud" + "&l=" + jdcData.getL() + "&returnUrl=" + "" + "&succurl=" + URLEncode.toURLEncoded("https://forum.example/jdc/site/m/homepage.html?lang="+jdcLang+"&navBar=1&container=webview&isOpenAttach=1");

                  webView.loadUrl(JDCUrl + "?" + tmpData);
              }
          });
    }

    private void removeCookie(Context context) {
        // createInstance has to run before the sync manager's getInstance; sync then flushes the
        // cookie removal.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void initVariables() {
        SharePreferenceUtil sp = new SharePreferenceUtil(getApplicationContext(), "spnoclear");
        // Any stored language other than zh falls back to en.
        if(sp.getLanguage().equals("zh")){
            jdcLang = "zh";
        }else{
            jdcLang = "en";
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        // The layout must be set before initUI looks up views, and initWebView configures the
        // WebView that initUI found.
        setContentView(R.layout.layout_weblive);
        initUI();
        initWebView();
    }

    @Override
    protected void loadData() {
        // The chrome client gets this activity as its file chooser callback, which leads to
        // openFileChooserCallBack.
        webView.setWebChromeClient(new TReWebChomeClient(this,web_progress));
        postJDCInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String filePath="";
            // 116: photo taken with the camera, 117: photo picked from the gallery
            switch (requestCode) {
                case 116:

                    // The camera path was recorded by the same imageChooseTools instance when the
                    // photo was started.
                    filePath=imageChooseTools.getTakePhotoScaleUrl();
                    break;
                case 117:
                    // For a gallery pick, the image path is resolved from the result intent, and
                    // getPictureScaleUrl turns it into the path that is handed to the page.
                    String picturePath=ImageChooseTools.getGalleryUrl(this,data);
                    filePath=ImageChooseTools.getPictureScaleUrl(picturePath);

                    break;
            }
            Uri mUri=Uri.fromFile(new File(filePath));
            // The page's file input receives the chosen file's URI, which answers this request.
            mUploadMsg.onReceiveValue(mUri);

        } else {
            // Any other result, such as backing out of the camera, answers with null so the page's
            // file input can be used again.
            mUploadMsg.onReceiveValue(null);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before being destroyed, and cookies are cleared
        // so the login session does not outlive the screen.
        ViewGroup webParent = (ViewGroup)webView.getParent();
        if (webParent != null) {
            webParent.removeView(webView);
        }
        removeCookie(this);
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and only leaves the screen when no history is
        // left.
        if(KeyEvent.KEYCODE_BACK == keyCode && webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> mUploadMsg, String acceptType) {
        // Stored so that the dialog's cancel listener and onActivityResult can answer this
        // request.
        this.mUploadMsg=mUploadMsg;
        mDialog.show();
    }

}
