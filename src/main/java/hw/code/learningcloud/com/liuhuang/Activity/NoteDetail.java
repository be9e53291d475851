/*
 * Shows one note loaded by id, lets a viewer like it once, and lets the note's creator switch into
 * an edit mode and submit changed content. start packs a Bundle under KEY_NOTE_DETAIL,
 * initVariables reads the id from it and requests the note, and the response callback stores it in
 * data before refreshUI fills the views and dismisses the progress dialog. The like and update
 * requests both read the shared data field, and their callbacks also dismiss that one dialog. data
 * stays null until the detail response arrives, so click handling and isMyself check it first.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.NoteDetailData;
import hw.code.learningcloud.com.liuhuang.Interface.NoteCallBack;
import hw.code.learningcloud.com.liuhuang.NoteNet.NoteNetUtil;
import hw.code.learningcloud.com.liuhuang.utils.ParamsUtils;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class NoteDetail extends AppBaseActivity implements View.OnClickListener {
    /**
     * Key of the Bundle extra. The note id itself travels inside that Bundle under
     * KEY_NOTE_DETAIL_ID.
     */
    public static final String KEY_NOTE_DETAIL = "KEY_NOTE_DETAIL";
    public static final String KEY_NOTE_DETAIL_ID = "id";
    /**
     * False while the note is only shown. True while the content view is enabled and the title-bar
     * button shows the submit icon.
     */
    boolean canEdit = false;
    /**
     * The loaded note. It is null until getNoteDetail's callback receives a non-null body.
     */
    private NoteDetailData.DataBean data;
    private View priase;

    private ProgressDialog progressDialog;


    /**
     * Callers must put the note id string into the bundle under KEY_NOTE_DETAIL_ID, or
     * initVariables sends no request.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NoteDetail.class);
        intent.putExtra(NoteDetail.KEY_NOTE_DETAIL, bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {

        // A missing bundle throws here and is only printed, so no detail request goes out and the
        // note fields stay empty.
        try {
            getNoteDetail(getIntent().getBundleExtra(KEY_NOTE_DETAIL).getString(KEY_NOTE_DETAIL_ID));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_note_detail);

        findView();


        // The layout's browse counter is not used on this screen.
        tvQABrowse.setVisibility(View.GONE);


        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.pic_aq_praise);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its intrinsic minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // From API 17 the icon is placed at the start side, which is right in right-to-left
        // layouts. Older versions fall back to the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvQAComments.setCompoundDrawablesRelative(drawable, null, null, null);
        } else {
            tvQAComments.setCompoundDrawables(drawable, null, null, null);
        }


        // The dialog stays up until refreshUI dismisses it after the note arrives.
        progressDialog.show();

        // Hidden until refreshUI knows whether the current user created the note.
        headerQaTitlebarGat.setVisibility(View.INVISIBLE);
        idQaTextview.setText(R.string.Detail);
        initEvent();

    }

    private void initEvent() {
        headerQaTitlebarGat.setOnClickListener(this);
        tvQAComments.setOnClickListener(this);
        headerQaTitlebarBack.setOnClickListener(this);

    }

    private void givePraise() {

        // The host comes from preferences, with a fixed default. The like is sent for the stored
        // user id and the loaded note id.
        PostRequest p = OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/note/like")
                .params("UserId", PreferenceUtil.getString("user_id", "")).
                        params("NoteId", data.getId());

        NoteNetUtil.getData(p, new NoteCallBack<String>() {
            @Override
            public void callBack(String myobject) {
                try {
                    JSONObject jsonObject = new JSONObject(myobject);
                    // getBoolean throws when Data is missing or not a boolean. The catch below
                    // then leaves the counter's click listener removed.
                    boolean data1 = jsonObject.getBoolean("Data");
                    if (data1) {
                        // The count is incremented locally rather than reloaded, for example 4
                        // becomes 5 on screen.
                        data.setLikeCount(data.getLikeCount() + 1);
                        tvQAComments.setText(String.valueOf(data.getLikeCount()));

                        Animation myAnim = AnimationUtils.loadAnimation(NoteDetail.this, R.anim.applaud_animation);
                        priase.startAnimation(myAnim);
                        // The plus view is hidden after 1000 ms, which is when the applaud
                        // animation is expected to finish.
                        priase.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                priase.setVisibility(View.INVISIBLE);
                            }
                        }, 1000);

                    } else {

                        // the like was refused, so allow another try
                        tvQAComments.setOnClickListener(NoteDetail.this);
                        tvQAComments.setText(String.valueOf(data.getLikeCount()));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after both branches and after a parse failure.
                progressDialog.dismiss();
            }
        }, String.class);
    }

    private void findView() {
        // Created here, before initView calls show on it.
        progressDialog = new ProgressDialog(this);
        activityNoteDetail = (LinearLayout) findViewById(R.id.activity_note_detail);
        idQaAppbarlayout = (AppBarLayout) findViewById(R.id.id_qa_appbarlayout);
        headerQaTitlebarBack = (ImageButton) findViewById(R.id.header_qa_titlebar_back);
        idQaTextview = (TextView) findViewById(R.id.id__qa_textview);
        headerQaTitlebarGat = (ImageButton) findViewById(R.id.header_qa_titlebar_gat);

        ivQAHeader = (CircleImageView) findViewById(R.id.iv_QA_Header);
        tvQAUserName = (TextView) findViewById(R.id.tv_QA_UserName);
        tvQATime2 = (TextView) findViewById(R.id.tv_QA_time2);
        tvQABrowse = (TextView) findViewById(R.id.tv_QA_browse);
        tvQAComments = (TextView) findViewById(R.id.tv_QA_comments);

        etNoteTitle = (TextView) findViewById(R.id.et_note_title);
        etNoteContent = (TextView) findViewById(R.id.et_note_content);

        // The "+1" view that is animated after a successful like.
        priase = findViewById(R.id.priase_plus);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from non-creators are ignored, and the button is only made visible for the
        // creator anyway.
        if (v == headerQaTitlebarGat) {
            if (isMyself()) {
                changeEdit();
            }

            return;
        }

        if (v == tvQAComments) {
            // Likes are ignored until the note has loaded, because givePraise reads data.getId().
            if (data == null) {
                return;
            }
            // Removing the listener blocks duplicate like requests from repeated taps. It is only
            // restored when the server refuses the like, so a successful like allows no further
            // one on this screen.
            tvQAComments.setOnClickListener(null);
            givePraise();
            return;
        }

        if (v == headerQaTitlebarBack) {//返回
            finish();
            return;
        }
    }

    /**
     * Compares the stored user id, or an empty string when none is stored, with the note's creator
     * id.
     */
    private boolean isMyself() {
        if (data == null) {
            return false;
        }
        String userId = PreferenceUtil.getString("user_id", "");
        return userId.equals(data.getCreateUserId());

    }

    private void changeEdit() {
        // Reached on the second tap, which submits. The first tap only falls through and enables
        // editing.
        if (canEdit) {
            String title = ParamsUtils.cleanString(etNoteTitle.getText().toString());
            String content = ParamsUtils.cleanString(etNoteContent.getText().toString());
            // An empty title or content returns before canEdit flips, so the screen stays in edit
            // mode for correction.
            if (TextUtils.isEmpty(title)) {
                toast(getString(R.string.TitleMsgNotEmpty));
                return;
            }
            if (TextUtils.isEmpty(content)) {
                toast(getString(R.string.ContentMsgNotEmpty));
                return;
            }
            // Only the content is compared, so no request is sent when it matches the rendered
            // stored value.
            String stored = ParamsUtils.cleanString(Html.fromHtml(data.getContent(), null, new TextTagHandler()).toString());
            // Equal content leaves the branch empty, so the tap just leaves edit mode without a
            // request.
            if (content.equals(stored)) {
            } else {

                UpdateNote(title, content);


            }


        }

        // Toggles between viewing and editing. After a submit attempt it returns to viewing
        // whether or not a request was sent.
        canEdit = !canEdit;
        setEditFocusable(canEdit);

    }

    private void UpdateNote(String title, String content) {


        // The whole note record is resent. Unchanged fields are copied from data, while title,
        // content, update time and updating user come from this screen.
        PostRequest p = OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/note/update").
                params("Id", data.getId()).
                params("Title", title).
                params("SourceId", data.getSourceId()).
                params("SourceType", data.getSourceType()).
                params("AppId", data.getAppId()).
                params("Deleted", "false").
                params("CreateDate", data.getCreateDate()).
                params("CreateUserId", data.getCreateUserId()).
                params("CreateUserName", data.getCreateUserName()).
                params("CreateUserHead", data.getCreateUserHead()).
                params("UpdateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).
                params("UpdateUserId", PreferenceUtil.getString("user_id", "")).
                params("UpdateUserName", PreferenceUtil.getString("username", "")).
                params("Content", content).
                params("LikeCount", String.valueOf(data.getLikeCount())).
                params("IsShare", String.valueOf(data.isIsShare()));

        NoteNetUtil.getData(p, new NoteCallBack<String>() {
            @Override
            public void callBack(String myobject) {
                // Success is decided by a substring test, so the code counts as success wherever
                // it appears in the response text.
                if (myobject.contains("100000")) {
                    toast(getResources().getString(R.string.SubmitSuccess));

                } else {
                    toast(getResources().getString(R.string.SubmitFailed));

                }
                progressDialog.dismiss();

            }
        }, String.class);


    }

    private void getNoteDetail(String id) {
        // Sends a GET with the id. Network errors are handled inside NoteNetUtil, and this
        // callback only reacts to a parsed body.
        GetRequest p = OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi") + "/note/getbyid").
                params("id", id);

        NoteNetUtil.getData(p, new NoteCallBack<NoteDetailData>() {
            @Override
            public void callBack(NoteDetailData myobject) {
                if (myobject != null) {
                    data = myobject.getData();
                    if (data != null) {
                        refreshUI();
                    }
                }
            }
        }, NoteDetailData.class);


    }

    /**
     * Requires data to be non-null, which getNoteDetail checks before calling.
     */
    private void refreshUI() {

        Glide.with(this).load(data.getCreateUserHead()).placeholder(R.drawable.pic_header).into(ivQAHeader);
        tvQAUserName.setText(data.getCreateUserName());
        tvQATime2.setText(TimeUtils.getTimeString(data.getCreateDate()));
        tvQAComments.setText(String.valueOf(data.getLikeCount()));
        etNoteTitle.setText(data.getTitle());
        // The stored content is HTML rendered through TextTagHandler. changeEdit renders it the
        // same way to detect edits.
        etNoteContent.setText(Html.fromHtml(data.getContent(), null, new TextTagHandler()));
        // Only the creator sees the edit button.
        headerQaTitlebarGat.setVisibility(isMyself() ? View.VISIBLE : View.INVISIBLE);
        progressDialog.dismiss();


    }

    private void toast(String mesStr) {
        Toast.makeText(this, mesStr, Toast.LENGTH_SHORT).show();
    }

    private LinearLayout activityNoteDetail;
    private AppBarLayout idQaAppbarlayout;
    private ImageButton headerQaTitlebarBack;
    private TextView idQaTextview;
    private ImageButton headerQaTitlebarGat;
    private CircleImageView ivQAHeader;
    private TextView tvQAUserName;
    private TextView tvQATime2;
    private TextView tvQABrowse;
    private TextView tvQAComments;
    private TextView etNoteTitle;
    private TextView etNoteContent;

    /**
     * Swaps the button icon between submit and the note icon. Only the content view is enabled, so
     * the title is always sent as it was loaded.
     */
    private void setEditFocusable(boolean focusable) {
        if (focusable) {
            headerQaTitlebarGat.setImageResource(R.drawable.pic_qa_submit);
        } else {
            headerQaTitlebarGat.setImageResource(R.drawable.pic_pdfbiji);


        }
        etNoteContent.setEnabled(focusable);
        etNoteContent.performClick();
    }

}
