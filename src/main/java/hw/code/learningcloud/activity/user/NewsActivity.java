/*
 * Shows one news item in detail. The item's id comes from the launching intent, and its details
 * are fetched from the API host stored in preferences. The title, publisher and date, and header
 * image are filled from the response, and the HTML body is rendered into a TextView; its inline
 * pictures are downloaded on a background thread. A checkbox sends collect or uncollect requests,
 * and the settingCollectState flag is raised while the server's collected state is copied into the
 * checkbox so that the copy sends no request. getNewsInfo needs NewsId from initVariables and the
 * views from initView before its response arrives.
 */
package hw.code.learningcloud.activity.user;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.JsonCallback;
import hw.code.learningcloud.model.Entity;
import hw.code.learningcloud.model.news.NewsDetailData;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.net.URL;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新闻详情
 */
public class NewsActivity extends AppBaseActivity {

    private WebView mWebView;
    TextView newsTitle;
    TextView newsPpublisher;
    SimpleDraweeView simpleDraweeView;
    TextView newsDefultTitle;
    ImageButton imageButton;
    /**
     * Holds the news HTML; each successful detail response appends its content here before it is
     * rendered.
     */
    StringBuilder stringBuilder;
    TextView html_text;
    /**
     * Width in pixels that every inline image is stretched to; its height is 60 percent of this,
     * so a 1080 pixel screen gives 1080 by 648.
     */
    private int screenWidth;
    private CheckBox collectionBtn;
    /**
     * True only while the response handler sets the checkbox, so the change listener can tell that
     * change from a user tap.
     */
    private boolean settingCollectState;
    /**
     * Read from the intent extra "NewsId"; it is null if the extra is absent, and it is sent as
     * both the detail query and the collect source id.
     */
    private String NewsId;
    private String sourceID;


    @Override
    protected void initVariables() {
        NewsId = getIntent().getStringExtra("NewsId");
        stringBuilder = new StringBuilder();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Installs process-wide StrictMode policies before any view or request exists.
        struct();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_newsdetail);
        mWebView = (WebView) findViewById(R.id.id_news_webView);
        initWebStting();
        newsTitle = (TextView) findViewById(R.id.id_news_title);
        newsPpublisher = (TextView) findViewById(R.id.id_news_time_publish);
        simpleDraweeView = (SimpleDraweeView) findViewById(R.id.id_news_image);
        newsDefultTitle = (TextView) findViewById(R.id.id_defulttitle_textview);
        newsDefultTitle.setText(getResources().getString(R.string.news_title));
        imageButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collectionBtn = (CheckBox) findViewById(R.id.id_news_cot_imageview);
        collectionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores the change made by the response handler, which would otherwise send a
                // collect request for the state just loaded.
                if (settingCollectState) {
                    return;
                }
                // The request type is 1 to collect and 2 to cancel; isChecked is passed on so the
                // reply can pick the matching toast.
                if (isChecked) {
                    ColectData(NewsId, 1, isChecked);
                } else {
                    ColectData(NewsId, 2, isChecked);
                }
            }
        });


        html_text = (TextView) findViewById(R.id.html_text);

    }

    //初始化 WebView的设置方法
    private void initWebStting() {

        // The WebView loads nothing from cache, runs JavaScript and uses a default font size of
        // 12.
        WebSettings webSettings = mWebView.getSettings();
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFontSize(12);
    }

    @Override
    protected void loadData() {


        getNewsInfo();
    }


    /**
     * 获取新闻详情
     */
    public void getNewsInfo() {
        // When the network check fails, no request is made and nothing is shown to the user.
        if (PublicTools.isNetworkOk()) {
            // The host comes from preferences with a built-in default, and the token header is
            // empty when no token is stored.
            OkHttpUtils.get(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learningcloud.example") + "/api/News/GetNewsdetail")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("newsId", NewsId)
                    .execute(new JsonCallback<NewsDetailData>(NewsDetailData.class) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Only an error whose message is exactly the string 8000101 is passed
                            // to PublicTools.dodecy; other errors are left to the parent callback.
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }

                        }

                        @Override
                        public void onResponse(boolean isFromCache, NewsDetailData newsDetailData, Request request, @Nullable Response response) {
                            if (newsDetailData != null) {
                                // Prefixing with "" turns a null field into the text "null"
                                // instead of throwing.
                                String content = "" + newsDetailData.getNewsContent();
                                stringBuilder.append(content);
                                newsTitle.setText("" + newsDetailData.getNewsTitle());
                                // The 'T' between the date and time parts of the publish value is
                                // replaced by a space for display.
                                newsPpublisher.setText(newsDetailData.getPublisher() + "  " + newsDetailData.getPublishDate().replace("T", " "));

                                simpleDraweeView.setImageURI(Uri.parse("" + newsDetailData.getNewsImg()));


                                // The image getter downloads each picture, so the HTML is parsed off the
                                // main thread and shown when it is done.
                                final String html = stringBuilder + "";
                                new Thread(() -> {
                                    // Html.fromHtml calls imgGetter synchronously for each img
                                    // tag, so this thread blocks on every picture download.
                                    final Spanned text = Html.fromHtml(html, imgGetter, null);
                                    // TextView may only be changed on the UI thread, so the parsed
                                    // text is posted back there.
                                    runOnUiThread(() -> html_text.setText(text));
                                }).start();

                                // Makes links in the rendered HTML respond to taps.
                                html_text.setMovementMethod(LinkMovementMethod.getInstance());
                                // The flag brackets setChecked so the listener skips the change
                                // this call fires.
                                settingCollectState = true;
                                collectionBtn.setChecked(newsDetailData.getIsCollected());
                                settingCollectState = false;
                            }
                        }
                    });

        }
    }

    /**
     * @description 加载Html内容中的图片
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        // Opens the image URL and decodes the stream directly. Any exception, such as a malformed
        // URL or an I/O failure, is logged and null is returned, leaving that picture out.
        public Drawable getDrawable(String source) {
            URL url;
            Drawable drawable = null;
            Log.i("RG", "source---?>>>" + source);
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Sets the size the drawable is drawn at, independent of the picture's own pixel size.
            drawable.setBounds(0, 0, screenWidth,(int)(screenWidth *0.6));
            Log.i("RG", "url---?>>>" + url);
            return drawable;
        }
    };

    /**
     * The thread policy only logs disk and network use on the calling thread. The VM policy kills
     * the process when a leaked SQLite object is detected.
     */
    public static void struct() {
        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()
                        .penaltyLog()
                        .build());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }


    /**
     * 新闻
     * 收藏接口
     */
    public void ColectData(String sourceID, int type, final boolean isChecked) {

        // When offline, the click is dropped and the checkbox keeps its new state.
        if (PublicTools.isNetworkOk()) {
            OkHttpUtils.post(PreferenceUtil.getString(CommConstant.APIHOST, "http://api.learningcloud.example") + "/api/UserOperation/CollectData")
                    .headers("Status-Token", PreferenceUtil.getString("token", ""))
                    .params("type", "" + type)
                    .params("sourceID", sourceID)
                    .params("sourceType", "4")
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            if (e != null && "8000101".equals(e.getMessage())) {
                                PublicTools.dodecy();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String json, Request request, @Nullable Response response) {
                            if (json != null) {
                                // The reply is parsed with Gson. Only msgCode 1000 shows a toast;
                                // any other code shows nothing and leaves the checkbox as the user
                                // set it.
                                Entity result = new Gson().fromJson(json, Entity.class);
                                if (result.getMsgCode() == 1000) {
                                    if (isChecked) {
                                        Toast.makeText(NewsActivity.this, getResources().getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(NewsActivity.this, getResources().getString(R.string.collection_cancel), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    });
        }

    }
}
