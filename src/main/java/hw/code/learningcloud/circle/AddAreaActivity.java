/*
 * Lets the user join a community by typing its area name. initVariables registers for EventBus
 * events and creates a CircleHelper that reports back through the ICircleResult callbacks.
 * Submitting a name that is not blank shows a wait dialog and calls joinCircle. The outcome
 * arrives either as a callback or as an "AREAERROR" MessageEvent. On success the activity posts
 * "RefreshArea" and closes.
 */
package hw.code.learningcloud.circle;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.ToastUtil;
import hw.code.learningcloud.view.MPSWaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAreaActivity extends AppBaseActivity implements ICircleResult {

    @Override
    protected void initVariables() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        circleHelper = new CircleHelper(this,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_add_area);
        mDialog = new MPSWaitDialog(this, this.getResources().getString(R.string.Loading), true, null);
        this.findViewById(R.id.header_titlebar_back).setOnClickListener(view -> AddAreaActivity.this.finish());
        ((TextView) this.findViewById(R.id.id_defulttitle_textview)).setText(this.getResources().getString(R.string.JoinCommunity));
        areaEdit = (AppCompatEditText) this.findViewById(R.id.bind_area_edit);
        // The watcher refers to submitBtn, which is assigned on the next line; this works because
        // afterTextChanged only runs once the user edits the text.
        areaEdit.addTextChangedListener(areaWatcher);
        submitBtn = (Button) this.findViewById(R.id.submit_bind_area_btn);
        submitBtn.setOnClickListener(view -> {
            areaName = areaEdit.getText().toString();
            // The watcher enables the button for any text, even spaces, so this check is the
            // second gate. A name of "  " is ignored with no dialog, while a name that is not
            // blank is sent untrimmed.
            if (!TextUtils.isEmpty(areaName.trim())) {
                mDialog.show();
                circleHelper.joinCircle(areaName);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posted the event,
     * whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only the "AREAERROR" event is handled; every other event string is ignored.
        if(event.getEvent().equals("AREAERROR")) {
            ToastUtil.show(this, getResources().getString(R.string.MsgWrongArea));
            mDialog.dismiss();
        }
    }

    TextWatcher areaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field disables submission; any other length enables it.
            if (s.length() == 0)
                submitBtn.setEnabled(false);
            else {
                submitBtn.setEnabled(true);
            }
        }
    };

    @Override
    public void onJoinCircleError() {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    public void onOutCircleError() {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    public void onRefreshAfter() {
        if (mDialog != null){
            mDialog.dismiss();
        }
    }

    @Override
    public void onRefreshError() {
        ToastUtil.show(this, getString(R.string.MsgOperationFailed));
    }

    /**
     * Posting "RefreshArea" lets any subscribed screen reload its areas before this one closes.
     */
    @Override
    public void onRefreshSuccess() {
        EventBus.getDefault().post(new MessageEvent("RefreshArea"));
        ToastUtil.show(this, getString(R.string.MsgOperationSuccess));
        AddAreaActivity.this.finish();
    }

    private AppCompatEditText areaEdit;
    private Button submitBtn;
    private MPSWaitDialog mDialog;

    private String areaName;

    private CircleHelper circleHelper;

}
