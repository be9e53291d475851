/*
 * Lets the user write a note on a course item and submit it to the server. Callers open it through
 * start or startForResult with a bundle whose "WARE_KEY" entry carries the Courseware, and
 * initVariables unpacks it. onClick validates the title and content, shows a progress dialog and
 * calls createNewNote. The response callback closes the screen on success and dismisses the dialog
 * either way. The share switch state is sent as the note's share flag.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.Interface.NoteCallBack;
import hw.code.learningcloud.com.liuhuang.NoteNet.NoteNetUtil;
import hw.code.learningcloud.com.liuhuang.utils.ParamsUtils;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;

public class CreateNewNote extends AppBaseActivity implements View.OnClickListener {

    /**
     * Intent extra under which the caller's whole bundle is nested, rather than being merged into
     * the intent extras.
     */
    private static final String KEY_CREATE_NOTE = "CREATE_NOTE";
    private LinearLayout activityCreateNewNote;
    private AppBarLayout idQaAppbarlayout;
    private ImageButton headerQaTitlebarBack;
    private TextView idQaTextview;
    private ImageButton headerQaTitlebarGat;
    private EditText etNoteTitle;
    private EditText etNoteContent;
    private Courseware courseware;
    private ProgressDialog progressDialog;
    private SwitchCompat switchCompat;

    public static void start(Context context, Bundle bundles) {
        Intent intent = new Intent(context, CreateNewNote.class);
        intent.putExtra(KEY_CREATE_NOTE, bundles);
        context.startActivity(intent);

    }

    /**
     * Same as start, but the result goes back to the given fragment's onActivityResult with
     * requestCode.
     */
    public static void startForResult(Fragment fragment, Bundle bundles, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CreateNewNote.class);
        intent.putExtra(KEY_CREATE_NOTE, bundles);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initVariables() {
        Bundle bundle = getIntent().getBundleExtra(KEY_CREATE_NOTE);
        // Without the nested bundle, courseware stays null and the submit button does nothing.
        if (bundle != null)
            courseware = (Courseware) bundle.getSerializable("WARE_KEY");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_new_note);
        findView();
        idQaTextview.setText(R.string.AddNote);
        headerQaTitlebarBack.setOnClickListener(this);
        headerQaTitlebarGat.setOnClickListener(this);
        headerQaTitlebarGat.setBackgroundColor(Color.TRANSPARENT);
        headerQaTitlebarGat.setImageResource(R.drawable.pic_qa_submit);
    }

    private void findView() {
        progressDialog = new ProgressDialog(this);
        switchCompat = (SwitchCompat) findViewById(R.id.switchCompat);
        activityCreateNewNote = (LinearLayout) findViewById(R.id.activity_create_new_note);
        idQaAppbarlayout = (AppBarLayout) findViewById(R.id.id_qa_appbarlayout);
        headerQaTitlebarBack = (ImageButton) findViewById(R.id.header_qa_titlebar_back);
        idQaTextview = (TextView) findViewById(R.id.id__qa_textview);
        headerQaTitlebarGat = (ImageButton) findViewById(R.id.header_qa_titlebar_gat);
        etNoteTitle = (EditText) findViewById(R.id.et_note_title);
        etNoteContent = (EditText) findViewById(R.id.et_note_content);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Submitting needs a courseware because the request sends its activity ware id; without
        // one the tap is ignored.
        if (v == headerQaTitlebarGat && courseware != null) {
            String title = ParamsUtils.cleanString(etNoteTitle.getText().toString());
            String content = ParamsUtils.cleanString(etNoteContent.getText().toString());
            // Checks run in order and stop at the first failure with a toast: empty title, then
            // title length, then empty content.
            if (TextUtils.isEmpty(title)) {
                toast(getString(R.string.TitleMsgNotEmpty));
                return;
            }
            // The cleaned title must be 5 to 300 characters; for example "Hi" (length 2) is
            // rejected here, while "Week 3" (length 6) passes.
            if (title.length() < 5 || title.length() > 300) {
                toast(getString(R.string.MsgInputLength));
                return;
            }
            if (TextUtils.isEmpty(content)) {
                toast(getString(R.string.ContentMsgNotEmpty));
                return;
            }
            // The dialog stays up until the response callback dismisses it.
            progressDialog.show();
            createNewNote(title, content, switchCompat.isChecked());
        } else if (v == headerQaTitlebarBack) {
            finish();
        }
    }

    private void createNewNote(String Title, String Content, boolean isShare) {
        // Posts to the API host saved in preferences plus "/note/add", with every value sent as a
        // string, so booleans become "true"/"false" and the like count "0". SourceType and AppId
        // come from static fields of VideoMainActivity, and AppId becomes "2" when planId is null
        // or empty. The user fields come from the "user_id", "nick_name" and "icon" preferences.
        PostRequest request = OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST, "https://learning.example/mapi")
                + "/note/add")
                .params("Title", Title)
                .params("SourceId", courseware.getActivityWareId())
                .params("SourceType", VideoMainActivity.id == null ? "" : VideoMainActivity.id)
                .params("AppId", VideoMainActivity.planId == null ? "2" : (VideoMainActivity.planId.equals("") ? "2" : VideoMainActivity.planId))
                .params("Deleted", false + "")
                .params("CreateDate", "")
                .params("CreateUserId", PreferenceUtil.getString("user_id", ""))
                .params("CreateUserName", PreferenceUtil.getString("nick_name", ""))
                .params("CreateUserHead", PreferenceUtil.getString("icon", ""))
                .params("UpdateDate", "")
                .params("UpdateUserId", "")
                .params("UpdateUserName", "")
                .params("Content", Content)
                .params("LikeCount", 0 + "")
                .params("IsShare", isShare + "");
        // The response arrives as a String and is checked by substring, not parsed.
        NoteNetUtil.getData(request, new NoteCallBack<String>() {
            @Override
            public void callBack(String url) {
                // Any response text containing "100000" counts as success: the screen closes and a
                // success toast shows. Anything else keeps the screen open with the entered text,
                // so the user can submit again.
                if (url.contains("100000")) {
                    finish();
                    toast(getResources().getString(R.string.SubmitSuccess));
                } else {
                    toast(getResources().getString(R.string.SubmitFailed));
                }
                // Dismissed on both outcomes of the callback.
                progressDialog.dismiss();
            }
        }, String.class);
    }

    private void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
