/*
 * Shows one news item as an HTML page in a WebView. initVariables reads the news id from the
 * intent, initView inflates the layout and sets up the WebView, and loadData requests /news/detail
 * with that id. From the first item in the response it builds the page: escaped title, publisher
 * and local date, a header image, and body content cleaned against a whitelist. jsoup then widens
 * images, videos and links before the page is loaded. The collect checkbox shows the item's stored
 * state, and toggling it adds or removes the item through CollectHelper. When a device on API 24
 * or later rotates to portrait, the view is rebuilt and the data is fetched again.
 */
package hw.code.learningcloud.userabout.news;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.news.model.NewsDetailData;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CollectHelper;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

/**
 * 资讯详情Activity
 */
public class NewsActivity extends AppBaseActivity {

    /**
     * Reused for each page build. It is created in initVariables, and the response handler builds
     * no page while it is still null.
     */
    StringBuilder stringBuilder;
    TextView newsDefultTitle;
    ImageButton imageButton;
    //视图控件
    private CheckBox collectionBtn;
    private WebView mWebView;

    /**
     * Comes from the "NewsId" intent extra and serves as both the request parameter and the id
     * passed to collect and uncollect.
     */
    private String NewsId;
    private int screenWidth;

    /**
     * Applied to the server body only. It is jsoup's relaxed list plus video, source, span, font,
     * center and hr, with style, class and align allowed on every tag and video and source src
     * limited to http and https. Tags and attributes not listed are stripped.
     */
    private static final Whitelist CONTENT_WHITELIST = Whitelist.relaxed()
            .addTags("video", "source", "span", "font", "center", "hr")
            .addAttributes(":all", "style", "class", "align")
            .addAttributes("video", "src", "poster", "width", "height", "controls")
            .addAttributes("source", "src", "type")
            .addAttributes("font", "color", "size", "face")
            .addProtocols("video", "src", "http", "https")
            .addProtocols("source", "src", "http", "https");

    /**
     * String.valueOf turns a null field into the text "null" before encoding, and htmlEncode turns
     * characters such as < > & and quotes into entities, so field text cannot add markup to the
     * page.
     */
    private static String escapeText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    //使用jsoup解析html文档，并采用添加style达到根据不同屏幕尺寸显示
    private String getNewContent(String htmltext) {
        // Jsoup.parse wraps the fragment in html, head and body, and toString returns that whole
        // document. For example, <img src="a.png"> comes out with width="100%" height="auto", so
        // it scales to the WebView width.
        Document doc = Jsoup.parse(htmltext);
        Elements imageArray = doc.getElementsByTag("img");
        for (Element e : imageArray) {
            e.attr("width", "100%").attr("height", "auto");
        }
        Elements videoArray = doc.getElementsByTag("video");
        for (Element e : videoArray) {
            e.attr("width", "100%");
            // This replaces any inline style that survived cleaning; the same happens to links
            // below.
            e.attr("style", "border-style: solid;border-width: 2px;");
            e.attr("controls", "controls");
        }

        Elements linkArray = doc.getElementsByTag("a");
        for (Element e : linkArray) {
            e.attr("style", "word-wrap:break-word;width:100px");
        }


        return doc.toString();
    }

    private void initViewContent() {
        // Also run again after rotation, so the views must be looked up after this call every
        // time; mWebView must be assigned before initWebStting uses it.
        setContentView(R.layout.layout_newsdetail);
        mWebView = (WebView) findViewById(R.id.id_news_webView);
        initWebStting();
        newsDefultTitle = (TextView) findViewById(R.id.id_defulttitle_textview);
        newsDefultTitle.setText(getResources().getString(R.string.NewsDetails));
        imageButton = (ImageButton) findViewById(R.id.header_titlebar_back);
        imageButton.setOnClickListener(view -> finish());
        collectionBtn = (CheckBox) findViewById(R.id.id_news_cot_imageview);
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(view -> true);
    }

    //webView详细设置
    private void initWebStting() {
        WebSettings settings = mWebView.getSettings();
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
    }

    //获取资讯相关信息
    public void getNewsInfo() {

        // Without a network the method returns silently and the page stays blank.
        if (!PublicTools.isNetworkOk()) {
            return;
        }
        // The host comes from preferences; if none is stored, the URL is only "/news/detail".
        String url = PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/news/detail";
        GetRequest getRequest = (GetRequest) OkHttpUtils.get(url)
                .params("NewsId", NewsId);
        getRequest.execute(new GJsonCallback<List<NewsDetailData>>(new TypeToken<List<NewsDetailData>>() {
        }.getType()) {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Every failure, network or parse alike, shows the same short toast and leaves the
                // page as it was.
                Toast.makeText(NewsActivity.this, getResources().getString(R.string.MsgNetworkException), Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(boolean b, List<NewsDetailData> newsDetailData, Request
                    request, @Nullable Response response) {
                // Only the first element is used; a null or empty list leaves the page unchanged.
                if (newsDetailData != null && newsDetailData.size() > 0) {
                    // The stored "timezone" string is parsed as a double, defaulting to 0.0. The
                    // publish date is converted from yyyy-MM-dd'T'HH:mm:ss UTC to a local
                    // yyyy-MM-dd.
                    double currentTimeZone = Double.parseDouble(PreferenceUtil.getString("timezone", "0.0"));

                    //标题
                    String title = "<p  style=\"color: rgb(51, 51, 51); font-size: 16px; text-align:left; \">" +
                            escapeText(newsDetailData.get(0).getNewsTitle().trim()) + "</p>\n\n";

                    //发布人   发布时间
                    String releaserTime = "<p style=\"color: rgb(51, 51, 51); font-size: 14px; text-align:left; \">" +
                            escapeText(newsDetailData.get(0).getPublisher()) + "   " + escapeText(TimeUtils.utc2Local(newsDetailData.get(0).getPublishDate(),
                            currentTimeZone, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) + "</p>\n\n";

                    //新闻图片
                    String image = "<img style=\" display:block; margin: 10px auto;\"  src=\"" +
                            escapeText(newsDetailData.get(0).getNewsImg()) + "\"/><br/>";

                    //新闻内容
                    String content = Jsoup.clean(newsDetailData.get(0).getNewsContent() + "", CONTENT_WHITELIST);

                    if (stringBuilder != null) {
                        // Clearing first keeps a repeated load from appending a second copy of the
                        // page.
                        stringBuilder.setLength(0);
                        stringBuilder.append(title).append(releaserTime).append(image).append(content);

                        mWebView.loadDataWithBaseURL(null, getNewContent(stringBuilder.toString()),
                                "text/html", "UTF-8", null);
                        // The stored state is applied before the listener below is attached, so
                        // showing it does not trigger that listener's collect or uncollect
                        // request.
                        collectionBtn.setChecked(newsDetailData.get(0).isCollected());
                        collectionBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            // Checking calls getColect and unchecking calls deleteColect, both
                            // with this news id and type 4.
                            if (isChecked) {
                                CollectHelper.getColect(NewsId, 4, null);
                            } else {
                                CollectHelper.deleteColect(NewsId, 4, null);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void initVariables() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        NewsId = getIntent().getStringExtra("NewsId");
        stringBuilder = new StringBuilder();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewContent();
    }

    @Override
    protected void loadData() {
        getNewsInfo();
    }


    // 屏幕翻转之后需要从新设置
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only on API 24 or later and on orientation 1 (portrait) is the WebView destroyed, the
        // layout rebuilt and the news fetched again; other changes keep the current views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (newConfig.orientation == 1) {
                mWebView.destroy();
                setContentView(R.layout.layout_newsdetail);
                initViewContent();
                loadData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.reload();
        super.onDestroy();
    }
}
