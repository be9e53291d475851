/*
 * Lets the user write a discussion post with a title, content and category, and posts it to the
 * API host stored in preferences. Categories load from the server into two parallel lists: one of
 * names shown in a bottom dialog and one of CategoryData. The first category is preselected, and
 * picking a row sets categoryId. A toggle button opens and closes the dialog, and the dialog's
 * dismissal unchecks the toggle. Submit checks that the title, content and category are present,
 * shows a wait dialog and posts; the server's code decides between finishing the screen and
 * showing its message.
 */
package hw.code.learningcloud.circle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.adapter.TextAdapter;
import hw.code.learningcloud.circle.entity.CategoryData;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;
import hw.code.learningcloud.zone.weight.BottomShowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateForumActivity extends AppBaseActivity implements DialogInterface.OnDismissListener,
        CompoundButton.OnCheckedChangeListener {


    private EditText et_MQ_Title;//标题
    private EditText et_MQ_Question;//提问内容

    private MPSWaitDialog mpsWaitDialog;

    /*类别*/
    private ToggleButton categoryBtn;
    private BottomShowDialog bottomShowDialog;
    private TextAdapter textAdapter;
    /**
     * Names shown by textAdapter, kept index-aligned with categoryDatas so that a tapped row maps
     * to its CategoryData.
     */
    private List<String> items;
    private List<CategoryData> categoryDatas;
    /**
     * Null until categories load; while it is empty, the submit button does nothing.
     */
    private String categoryId;

    private void getCircleCategotyList() {
        String Path = PreferenceUtil.getString(CommConstant.GAPIHOST,
                "");
        OkHttpUtils.get(Path + "/DiscusssService/Category/GetList")
                .params("CarrierId", PreferenceUtil.getString("carrier_id", ""))
                .execute(new GJsonCallback<List<CategoryData>>(new TypeToken<List<CategoryData>>() {
                }.getType()) {
                    @Override
                    public void onResponse(boolean isFromCache, List<CategoryData> categoryDataList, Request request, @Nullable Response response) {
                        // A null or empty response leaves categoryId unset, so submission stays
                        // blocked.
                        if (categoryDataList != null && categoryDataList.size() > 0) {
                            int size = categoryDataList.size();
                            categoryDatas.addAll(categoryDataList);
                            // Preselects the first category, so a post can go out without opening
                            // the dialog.
                            categoryId = categoryDataList.get(0).getId() + "";
                            categoryBtn.setText(categoryDataList.get(0).getName());
                            for (int i = 0; i < size; i++) {
                                items.add(categoryDataList.get(i).getName());
                            }
                            // items is the list given to textAdapter, so notifying it is enough to
                            // show the new names.
                            textAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private TextAdapter.OnItemClickListener onCourseClick = new TextAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Cancelling the dialog fires onDismiss, which unchecks categoryBtn.
            bottomShowDialog.cancel();
            categoryBtn.setText(categoryDatas.get(position).getName());
            categoryId = categoryDatas.get(position).getId()+"";
        }
    };


    /**
     * 创建话题
     *
     * @param Title
     * @param Content
     */
    public void add(String Title, String Content) {
        // When offline no request goes out, so the dialog shown by the submit click is closed
        // here.
        if (!PublicTools.isNetworkOk()) {
            if (mpsWaitDialog != null && mpsWaitDialog.isShowing()) {
                mpsWaitDialog.dismiss();
            }
            return;
        }
        String Path = PreferenceUtil.getString(CommConstant.GAPIHOST,
                "");
        OkHttpUtils.post(Path + "/DiscusssService/Post/Add")
                .params("Title", Title)
                .params("Content", Content)
                .params("TerminalType", "1")
                .params("CategoryId", categoryId)
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                        if (mpsWaitDialog != null && mpsWaitDialog.isShowing()) {
                            mpsWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // Code 100000 counts as success and shows a toast before finishing; any
                        // other Code shows the server's Msg. Bad JSON or a missing field only logs
                        // the JSONException and leaves the screen open with no message.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Integer Code = jsonObject.getInt("Code");
                            if (Code == 100000) {
                                ToastUtil.show(CreateForumActivity.this, getString(R.string.SubmitSuccess));
                                finish();
                            } else {
                                String msg = jsonObject.getString("Msg");
                                ToastUtil.show(CreateForumActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initVariables() {
        categoryDatas = new ArrayList<>();
        items = new ArrayList<>();
        // Created here because the submit click shows it before add runs.
        mpsWaitDialog = new MPSWaitDialog(this, getResources().getString(R.string.Loading), true, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_forum);

        findViewById(R.id.iv_QA_Close).setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.iv_QA_Submit).setOnClickListener(v -> {
            // Checks the trimmed text, but add receives the untrimmed strings; for example, "  Hi
            // " passes and is sent as is.
            if (TextUtils.isEmpty(et_MQ_Title.getText().toString().trim()) ||
                    TextUtils.isEmpty(et_MQ_Question.getText().toString().trim()) ||
                    TextUtils.isEmpty(categoryId)) {
                return;
            }
            // The dialog is shown before the call; onAfter dismisses it, or add does when no
            // request is sent.
            mpsWaitDialog.show();
            this.add(et_MQ_Title.getText().toString(), et_MQ_Question.getText().toString());
        });

        // These fields are assigned after the listeners above, which works because clicks only run
        // after initView has returned.
        et_MQ_Title = (EditText) findViewById(R.id.tv_MQ_Title);
        et_MQ_Question = (EditText) findViewById(R.id.et_MQ_Question);

        categoryBtn = (ToggleButton) findViewById(R.id.forum_category);
        categoryBtn.setOnCheckedChangeListener(this);

        textAdapter = new TextAdapter(this, items, R.drawable.shap_coursetitlelist_o, R.drawable.choose_eara_item_selector);
        textAdapter.setTextSize((float) 14);
        textAdapter.setOnItemClickListener(onCourseClick);
        bottomShowDialog = new BottomShowDialog(this, textAdapter);
        bottomShowDialog.setOnDismissListener(this);
    }

    @Override
    protected void loadData() {
        getCircleCategotyList();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean select) {
        // Checking the toggle shows the category dialog, and unchecking it cancels the dialog.
        if (select) {
            bottomShowDialog.show();
        } else {
            bottomShowDialog.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Keeps the toggle in step when the dialog closes through a row pick or by any other
        // dismissal.
        categoryBtn.setChecked(false);
    }
}
