/*
 * Shows one forum post as the header of a RecyclerView whose rows are its replies, loaded ten per
 * page. The header is first filled from the DetailData extra, then refilled when GetDetail
 * answers. Replies come from GetReplyList at pageIndex; the load-more listener increments
 * pageIndex and a failed later page decrements it. A successful reply posts AddReply, resets to
 * page 1 and reloads so the new reply shows. Every request is tagged with the activity, which lets
 * onDestroy cancel them all.
 */
package hw.code.learningcloud.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.circle.adapter.DetailAdapter;
import hw.code.learningcloud.circle.entity.Comments;
import hw.code.learningcloud.circle.entity.CommentsData;
import hw.code.learningcloud.circle.entity.ForumDetailData;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.home.Entity.DiscussList;
import hw.code.learningcloud.home.adapter.ClickNineGridViewAdapter;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.CustomLoadMoreView;
import hw.code.learningcloud.util.EmailDialog;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.StringUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A forum post (the "DetailData" extra, refreshed from the server) above its replies, with an input
 * row for adding a reply.
 */
public class DetailActivity extends AppBaseActivity {

    /**
     * Its getDiscusId identifies the post in all three requests.
     */
    private DiscussList discussList;
    /**
     * Read from the "timezone" preference (default "0.0") and used for the UTC-to-local
     * conversions in the header and in DetailAdapter.
     */
    private double timeZone;
    private int pageIndex = 1; //回复列表当前第几页

    private DetailAdapter detailAdapter;
    private EditText commentEt;
    private MPSWaitDialog mpsWaitDialog;

    /*帖子头部*/
    private ImageView headImg;
    private TextView nameTv;
    private TextView timeTv;
    private TextView browseTv;
    private TextView titleTv;
    private TextView contentTv;
    private TextView categoryTv;
    private NineGridView nineGridView;

    @Override
    protected void initVariables() {
        discussList = (DiscussList) getIntent().getSerializableExtra("DetailData");
        timeZone = Double.parseDouble(PreferenceUtil.getString("timezone", "0.0"));
        mpsWaitDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_detail);
        ((TextView) findViewById(R.id.id_defulttitle_textview)).setText(R.string.Detail);
        findViewById(R.id.header_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.forum_detail_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //帖子作为列表头
        View header = getLayoutInflater().inflate(R.layout.layout_forum_detail_header, recyclerView, false);
        headImg = (ImageView) header.findViewById(R.id.forum_detail_head_img);
        nameTv = (TextView) header.findViewById(R.id.forum_detail_name_tv);
        timeTv = (TextView) header.findViewById(R.id.forum_detail_time_tv);
        browseTv = (TextView) header.findViewById(R.id.forum_detail_browse_tv);
        titleTv = (TextView) header.findViewById(R.id.forum_detail_title_tv);
        contentTv = (TextView) header.findViewById(R.id.forum_detail_content_tv);
        categoryTv = (TextView) header.findViewById(R.id.forum_detail_category_tv);
        nineGridView = (NineGridView) header.findViewById(R.id.forum_detail_nineGrid);
        // The header is filled from the extra at once, so the post shows before GetDetail answers.
        setHeader(discussList.getHeadimg(), discussList.getNickName(), discussList.getCreateDatetime(),
                discussList.getBrowseCount(), discussList.getQuestionTitle(), discussList.getQuestionContent());

        // The list starts with no data; the first page from getCommentList fills it.
        detailAdapter = new DetailAdapter(R.layout.item_forum_comment, null, timeZone);
        detailAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The post header sits above the replies, which follow it in the list.
        detailAdapter.addHeaderView(header);
        detailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request is sent; onError lowers it again if a
                // later page fails.
                pageIndex++;
                getCommentList();
            }
        }, recyclerView);
        recyclerView.setAdapter(detailAdapter);

        commentEt = (EditText) findViewById(R.id.forum_detail_comment_et);
        findViewById(R.id.forum_detail_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying requires an activated email, as posting does.
                if (!PreferenceUtil.getBoolean("email_is_activate", false)) {
                    new EmailDialog().aSimpleDialog(DetailActivity.this).show();
                    return;
                }
                // Text made only of whitespace is rejected, but the untrimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(commentEt.getText().toString().trim())) {
                    ToastUtil.show(DetailActivity.this, R.string.ContentMsgNotEmpty);
                    return;
                }
                addComment(commentEt.getText().toString());
                // Dismissed in AddReply's onAfter, whatever the outcome.
                mpsWaitDialog.show();
            }
        });
    }

    @Override
    protected void loadData() {
        getDetail();
        getCommentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled requests get no callbacks, so none touches this screen after it is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void setHeader(String head, String nickName, String createDatetime, int browseCount, String title, String content) {
        Glide.with(this).load(head).into(headImg);
        nameTv.setText(nickName);
        // Parses the server's yyyy-MM-dd'T'HH:mm:ss time, shifts it by timeZone and shows it as
        // yyyy-MM-dd HH:mm.
        timeTv.setText(TimeUtils.utc2Local(createDatetime, timeZone, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm"));
        browseTv.setText(getString(R.string.detail_browse_count, browseCount));
        titleTv.setText(title);
        // The text shown has the HTML tags stripped, while the image URLs are taken from the same
        // HTML for the grid below.
        contentTv.setText(StringUtil.delHTMLTag(content));
        //九宫图，图片取自内容中的 img
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        String[] urls = StringUtil.returnImageUrlsFromHtml(content);
        // If no URL list comes back, the grid gets an empty list; each URL serves as both
        // thumbnail and full image.
        if (urls != null) {
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setBigImageUrl(url);
                imageInfo.add(info);
            }
        }
        nineGridView.setAdapter(new ClickNineGridViewAdapter(this, imageInfo));
    }

    /**
     * 获取帖子详情
     */
    private void getDetail() {
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/DiscusssService/Post/GetDetail")
                .tag(this)
                .params("Id", discussList.getDiscusId() + "")
                .execute(new GJsonCallback<ForumDetailData>(ForumDetailData.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ForumDetailData detail, Request request, @Nullable Response response) {
                        // If no detail comes back, the header keeps the values from the extra, and
                        // categoryTv keeps whatever the layout sets, since only this line writes
                        // to it.
                        if (detail != null) {
                            setHeader(detail.getHeadImg(), detail.getNickName(), detail.getCreateDatetime(),
                                    detail.getBrowseCount(), detail.getQuestionTitle(), detail.getQuestionContent());
                            categoryTv.setText(String.format(getString(R.string.FromTopic), detail.getCategoryName()));
                        }
                    }
                });
    }

    /**
     * 获取回复列表
     */
    private void getCommentList() {
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/DiscusssService/Post/GetReplyList")
                .tag(this)
                .params("QuestionInfoId", discussList.getDiscusId() + "")
                .params("PageSize", "10")
                .params("PageIndex", pageIndex + "")
                .execute(new GJsonCallback<CommentsData>(CommentsData.class) {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // When the first page fails there is no load-more state to fail, so only a
                        // toast shows and the list is left unchanged.
                        if (pageIndex == 1) {
                            ToastUtil.show(DetailActivity.this, R.string.MsgNetworkException);
                        } else {
                            // The failed page is asked for again when the fail view is tapped.
                            pageIndex--;
                            detailAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, CommentsData commentsData, Request request, @Nullable Response response) {
                        // If either the answer or its list is null, neither the list nor the
                        // load-more state changes.
                        if (commentsData != null && commentsData.getList() != null) {
                            List<Comments> list = commentsData.getList();
                            // The server's total reply count is passed to the adapter on every
                            // page.
                            detailAdapter.setCount(commentsData.getTotalCount());
                            if (pageIndex == 1) {
                                // Page 1 replaces the whole list, which also happens after posting
                                // a reply. disableLoadMoreIfNotFullPage turns load-more off when
                                // that page does not fill the screen.
                                detailAdapter.setNewData(list);
                                detailAdapter.disableLoadMoreIfNotFullPage();
                            } else if (list.size() == 0) {
                                // With 23 replies, pages 1 to 3 add 10, 10 and 3 rows; if the
                                // server answers page 4 with an empty list, loading ends here.
                                detailAdapter.loadMoreEnd();
                            } else {
                                detailAdapter.addData(list);
                                detailAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * 发表回复，成功后从第一页重新加载回复
     */
    private void addComment(String content) {
        OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/DiscusssService/Post/AddReply")
                .tag(this)
                .params("QuestionInfoId", discussList.getDiscusId() + "")
                .params("ReplyContent", content)
                .params("TerminalType", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Dismissed only when the dialog exists and is showing.
                        if (mpsWaitDialog != null && mpsWaitDialog.isShowing()) {
                            mpsWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt and getString throw JSONException when the key is missing, so
                            // such an answer falls to the catch and shows no toast.
                            if (jsonObject.getInt("Code") == 100000) {
                                ToastUtil.show(DetailActivity.this, getString(R.string.SubmitSuccess));
                                commentEt.setText("");
                                // Going back to page 1 makes the reload replace the loaded pages
                                // instead of appending to them.
                                pageIndex = 1;
                                getCommentList();
                            } else {
                                ToastUtil.show(DetailActivity.this, jsonObject.getString("Msg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed; onAfter still dismisses the wait
                            // dialog.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
