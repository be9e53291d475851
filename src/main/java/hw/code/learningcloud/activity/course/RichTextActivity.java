/*
 * Shows either a web page or a block of HTML passed in the intent, using the com.tencent.smtt
 * WebView, with a header offering note and discussion entries that open CommentActivity.
 * initVariables reads the extras, initView builds the header and bottom bar, and loadData picks
 * how to load the content from the type extra. Which buttons appear, and the showType sent to
 * CommentActivity, depend on both the intent flags and two stored preferences.
 */
package hw.code.learningcloud.activity.course;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.CommentActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.PreferenceUtil;

public class RichTextActivity extends AppBaseActivity {

    private WebView webView;
    private RelativeLayout relativeLayout;
    private ImageButton goback;
    private ImageButton goforward;
    private ImageButton refresh;
    private String URL;
    /**
     * Content kind from the intent: 24 for inline HTML, 23 for a page URL, and -1 when the extra
     * is missing.
     */
    private int type;
    /**
     * Sent to CommentActivity: 1 for discussion only, 2 for note, 3 for both; stays 0 when neither
     * is allowed.
     */
    private int showType;
    private String title;
    private TextView textView;
    private ProgressBar web_progress;
    private ImageButton noteBtn;
    private ImageButton discussBtn;
    private ImageButton backBtn;
    private ImageButton holderBtn;
    private String ActivityCourseWareId;
    private boolean isShowDiscussion = false;
    private boolean isShowNote = false;

    @Override
    protected void initVariables() {
        // For type 24 this holds HTML markup rather than an address.
        URL = getIntent().getStringExtra("URL");
        type = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        ActivityCourseWareId = getIntent().getStringExtra("ActivityCourseWareId");
        isShowDiscussion = getIntent().getBooleanExtra("isShowDiscussion", false);
        isShowNote = getIntent().getBooleanExtra("isShowNote", false);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewContent();
    }

    @Override
    protected void loadData() {
        LoadUrl();
    }


    private void LoadUrl() {
        // Any type other than 24, 23 or -1 loads nothing and leaves the settings untouched.
        switch (type) {
            case 24://富文本
                initRichText();
                relativeLayout.setVisibility(View.GONE);
                // With a null base URL the string loads as a standalone document, so relative
                // references resolve against about:blank.
                webView.loadDataWithBaseURL(null, URL, "text/html", "UTF-8", null);
                break;
            case 23://h5
                initWebView();
                webView.loadUrl(URL);
                break;
            case -1:
                // -1 gets the same full setup as 23 but with relativeLayout hidden.
                initWebView();
                webView.loadUrl(URL);
                relativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    //富文本
    private void initRichText() {
        // Only font size and zoom are set for inline HTML; none of the H5 settings, such as
        // JavaScript, are applied.
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(14);
        settings.setSupportZoom(true);
    }

    //H5
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //设置网页自适应
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        settings.setBlockNetworkImage(false); //允许加载网络图片
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true); //加载html网页自适应屏幕
        settings.setJavaScriptEnabled(true); //支持js
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        // Both clients are installed only on the URL paths, so the progress bar and the login call
        // are never driven for inline HTML.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link keeps every navigation inside this
                // WebView.
                webView.loadUrl(url); //用webview加载网页
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each page finishes, including pages reached through links, and
                // expects the page to define this function.
                webView.loadUrl("javascript:HW.NativeJs.setLoginStatus(true)"); //给web端回调-->设置login状态
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and updates it, so a new
                // navigation brings it back.
                if (newProgress == 100) {
                    web_progress.setVisibility(View.GONE);
                } else {
                    if (web_progress.getVisibility() == View.GONE) {
                        web_progress.setVisibility(View.VISIBLE);
                    }
                    web_progress.setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }

        });
    }

    //初始化页面内容
    private void initViewContent() {
        setContentView(R.layout.layout_richtext);
        webView = (WebView) findViewById(R.id.id_richtext_webview);
        textView = (TextView) findViewById(R.id.id_cw_header_textview);
        // String concatenation turns a missing title extra into the text null instead of throwing.
        textView.setText("" + title);
        backBtn = (ImageButton) findViewById(R.id.cw_header_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        discussBtn = (ImageButton) findViewById(R.id.header_cw_discuss);
        discussBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToComment(false);
            }
        });
        holderBtn = (ImageButton) findViewById(R.id.cw_holder_back);
        noteBtn = (ImageButton) findViewById(R.id.header_cw_note);
        noteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToComment(true);
            }
        });

        // Both preference flags default to true, so only the intent flags decide when nothing is
        // stored.
        boolean canDiscuss = PreferenceUtil.getBoolean("can_disscuss", true);
        boolean canNote = PreferenceUtil.getBoolean("can_comment", true);

        // discussBtn is only ever hidden here (INVISIBLE, keeping its space), so when it is shown
        // its visibility comes from the layout.
        if (isShowDiscussion && canDiscuss) {
            showType = 1;//显示讨论、不显示笔记
        } else {
            discussBtn.setVisibility(View.INVISIBLE);
        }

        if (isShowNote && canNote) {
            showType = 2;
            noteBtn.setVisibility(View.VISIBLE);
        } else {
            noteBtn.setVisibility(View.GONE);
        }
        // Checked last so showType ends as 3 when both are allowed, overriding the 1 and 2 set
        // above.
        if (isShowDiscussion && isShowNote && canDiscuss && canNote) {
            showType = 3;//二者都显示
            holderBtn.setVisibility(View.INVISIBLE);
        }

        // Sets the spacer from the final button states; a shown note with an INVISIBLE discussion
        // button matches no branch and keeps the holder's layout visibility.
        if (noteBtn.getVisibility() == View.VISIBLE && discussBtn.getVisibility() == View.VISIBLE) {
            holderBtn.setVisibility(View.INVISIBLE);
        } else if (noteBtn.getVisibility() == View.VISIBLE && discussBtn.getVisibility() == View.GONE) {
            holderBtn.setVisibility(View.GONE);
        } else if (noteBtn.getVisibility() == View.GONE && discussBtn.getVisibility() == View.INVISIBLE) {
            holderBtn.setVisibility(View.GONE);
        } else if (noteBtn.getVisibility() == View.GONE && discussBtn.getVisibility() == View.VISIBLE) {
            holderBtn.setVisibility(View.GONE);
        }

        web_progress = (ProgressBar) findViewById(R.id.web_rich_progress);
        goback = (ImageButton) findViewById(R.id.id_bottombar_goback);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });

        goforward = (ImageButton) findViewById(R.id.id_bottombar_gofoward);
        goforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goForward();
            }
        });

        refresh = (ImageButton) findViewById(R.id.id_bottombar_reflsh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        // Looked up last; LoadUrl reads it, so loadData must follow initView.
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
    }

    //进入互动评论
    private void goToComment(boolean isNote) {
        Courseware courseware = new Courseware();
        courseware.setActivityWareId(ActivityCourseWareId);
        courseware.setWareName(title);
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("WARE_KEY", courseware);
        intent.putExtra("TYPE_KEY", showType);
        intent.putExtra("isNote", isNote);
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and only closes the screen when there is nothing to go
        // back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Only the h5 type reloads its page when the screen is paused.
        if (type == 23) { //h5
            webView.reload();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is explicitly destroyed only for type -1.
        if (type == -1) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On API 24 and up, turning to portrait destroys the WebView and rebuilds the screen:
        // initViewContent sets layout_richtext right after layout_newsdetail, so the views come
        // from layout_richtext, and loadData reloads the content with fresh settings.
        if (Build.VERSION.SDK_INT >= 24) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                webView.destroy();
                setContentView(R.layout.layout_newsdetail);
                initViewContent();
                loadData();
            }

        }
    }


}
