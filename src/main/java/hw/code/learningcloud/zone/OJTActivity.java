/*
 * Shows one on-the-job training courseware item fetched by id and lets the user record a finish
 * date for it once. initVariables reads the courseware id, name and optional start and end date
 * bounds from the launching intent. loadData uses views found in initView, so initView must run
 * first; it sets the header title and calls getCourseList, which fills the name, the HTML content
 * and the date field. Picking a date opens a confirm dialog whose OK button calls submitOJTTask,
 * and a success locks the date field and sets isOjtComplete, which finish reports back to the
 * caller.
 */
package hw.code.learningcloud.zone;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.constant.TransferConstant;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.http.okhttputils.request.GetRequest;
import hw.code.learningcloud.http.okhttputils.request.PostRequest;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.EmptyLayout;
import hw.code.learningcloud.zone.pojo.SaveOjtResult;
import hw.code.learningcloud.zone.pojo.TaskList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OJTActivity extends AppBaseActivity implements ExpandableListView.OnGroupClickListener {

    private String activityCourseWareID;

    private String courseWareName;

    private LinearLayout ojtLayout;
    private EmptyLayout emptyLayout;

    private TextView ojtTitle;
    private ImageButton backBtn;

    private TextView title;
    private TextView styleText;
    private TextView showTime;

    private AlertDialog alertDialog;
    private Calendar calendar;

    /**
     * Set only by a successful submit in this screen; an item that already had a finish date when
     * loaded leaves it false.
     */
    private boolean isOjtComplete;
    /**
     * Strings in yyyy-MM-dd form from the intent that bound the date picker; either may be null or
     * empty, and then that side stays open.
     */
    private String startTime;
    private String endTime;


    /**
     * Every exit, including the back button, returns result code 2; the PROGRESS extra of 100 is
     * added only after a successful submit here.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if(isOjtComplete){
            intent.putExtra("PROGRESS",100);
        }
        setResult(2,intent);
        super.finish();
    }

    /**
     * Gives the field a grey border and grey text and stops clicks, so a recorded finish date
     * can't be picked again.
     */
    private void setEnable(TextView textView){
        textView.setBackgroundResource(R.drawable.shap_textview_boder2);
        textView.setTextColor(Color.GRAY);
        textView.setClickable(false);
    }

    public void getCourseList(){
        // Offline, the error view is shown straight away with its retry button instead of starting
        // a request.
        if(!PublicTools.isNetworkOk()){
            emptyLayout.showError(getResources().getString(R.string.RequestFailed));
            return;
        }
        emptyLayout.showLoading(getResources().getString(R.string.Loading));
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST,"")+"/PlanService/GetCoursewareById");
        GetRequest request = (GetRequest) getRequest.params("CoursewareId",""+activityCourseWareID);
        // GJsonCallback parses the response body into a TaskList using the TypeToken's type.
        request.execute(new GJsonCallback<TaskList>(new TypeToken<TaskList>(){}.getType()) {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                emptyLayout.showError(getResources().getString(R.string.RequestFailed));
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable TaskList taskList, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {

            }

            @Override
            public void onResponse(boolean isFromCache, final TaskList ojtDetailModels, Request request, @Nullable okhttp3.Response response) {

                // A null model counts as a failed load, like a network error.
                if(ojtDetailModels != null){
                    emptyLayout.showSuccess();
                    title.setText(ojtDetailModels.getName());
                    if(!TextUtils.isEmpty(ojtDetailModels.getCoursewareContent())){
                        // Courseware content is HTML; TextTagHandler deals with tags that
                        // Html.fromHtml does not handle itself.
                        styleText.setText(Html.fromHtml(ojtDetailModels.getCoursewareContent(), null, new TextTagHandler()));
                    }
                    // The field is first given its selectable look and listener; the finish-date
                    // check below may then lock it.
                    showTime.setText(getResources().getString(R.string.SelectDate));
                    showTime.setBackgroundResource(R.drawable.shap_textview_boder);
                    showTime.setTextColor(ContextCompat.getColor(OJTActivity.this,R.color.appThems));
                    showTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePickerDialog dialog = new DatePickerDialog(OJTActivity.this,  new DatePickerDialog.OnDateSetListener(){
                                @Override
                                public void onDateSet(DatePicker datePicker,  int year,
                                                      int month, int day) {
                                    // DatePicker months count from zero, so month 2, day 7 gives
                                    // the text Y-3-7 with no zero padding, and this text is what
                                    // gets submitted.
                                    final String tempDate = year + "-" + (month + 1) + "-" + day;

                                    // One dialog is reused for every pick; setButton replaces the
                                    // earlier listeners, so OK always submits the latest picked
                                    // date.
                                    if (alertDialog == null) {
                                        alertDialog = new AlertDialog.Builder(OJTActivity.this).create();
                                    }
                                    alertDialog.setTitle(getResources().getString(R.string.Tip));
                                    alertDialog.setMessage(getString(R.string.ConfirmSubmit));
                                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Uses the courseware id from the server response, not
                                            // the id read from the intent.
                                            submitOJTTask(ojtDetailModels.getActivityCoursewareId(), tempDate);
                                        }
                                    });
                                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    alertDialog.show();
                                }
                            }, calendar.get(Calendar.YEAR), calendar  .get(Calendar.MONTH),  calendar  .get(Calendar.DAY_OF_MONTH));
                            // getDatePicker and the min and max date setters need API 11.
                            if (Build.VERSION.SDK_INT >= 11) {
                                DatePicker picker = dialog.getDatePicker();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                    try {
                                        // When the start is not before the end, only the max is
                                        // set, so a min later than the max is never applied; for
                                        // example, start on the 10th and end on the 5th allows any
                                        // date up to the 5th.
                                        if(sdf.parse(startTime).getTime()>=sdf.parse(endTime).getTime()){
                                            picker.setMaxDate(sdf.parse(endTime).getTime());
                                        }else {
                                            picker.setMinDate(sdf.parse(startTime).getTime());
                                            picker.setMaxDate(sdf.parse(endTime).getTime());
                                        }
                                    } catch (ParseException e) {
                                        // An unparseable bound is only logged, and the picker
                                        // keeps whatever limits were set before the failure.
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With only one bound given, just that side of the range is
                                    // limited.
                                    if (!TextUtils.isEmpty(startTime)) {
                                        try {
                                            picker.setMinDate(sdf.parse(startTime).getTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(endTime)) {
                                        try {
                                            picker.setMaxDate(sdf.parse(endTime).getTime());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            dialog.show();
                        }
                    });
                    // A finish date from the server locks the field; because setEnable runs after
                    // setOnClickListener, which makes the view clickable, the field ends up
                    // unclickable.
                    if(!TextUtils.isEmpty(ojtDetailModels.getsFinishDateTime())){
                        setEnable(showTime);
                        showTime.setText(TimeUtils.getTimeStringNotToLoc2(""+ojtDetailModels.getsFinishDateTime()));
                    }
                }else {
                    emptyLayout.showError(getResources().getString(R.string.RequestFailed));
                }
            }
        });
    }

    @Override
    protected void initVariables() {
        activityCourseWareID = getIntent().getStringExtra("ActivityCourseWareID");
        courseWareName = getIntent().getStringExtra("CourseWareName");
        calendar = Calendar.getInstance();
        startTime = getIntent().getStringExtra(TransferConstant.IntentTAG.StartTime);
        endTime = getIntent().getStringExtra(TransferConstant.IntentTAG.EndTime);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_ojt);
        ojtLayout = (LinearLayout) findViewById(R.id.id_ojt_linearlayout);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyLayout);
        emptyLayout.bindView(ojtLayout);
        emptyLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error view reruns the whole load.
                getCourseList();
            }
        });

        ojtTitle = (TextView) findViewById(R.id.id_defulttitle_textview);
        backBtn = (ImageButton) findViewById(R.id.header_titlebar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title = (TextView) findViewById(R.id.ojt_show_name);
        styleText = (TextView) findViewById(R.id.ojt_learningstyle);

        showTime = (TextView) findViewById(R.id.ojt_show_time);
    }

    @Override
    protected void loadData() {
        ojtTitle.setText(courseWareName);
        getCourseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the group click, so the list's default expand or collapse does
        // not happen.
        return true;
    }

    /**
     * Posts the courseware id and the picked date text; offline, it returns without any message to
     * the user.
     */
    public void submitOJTTask(String activityCoursewareId, String FinishTime) {

        if(!PublicTools.isNetworkOk()){
            return;
        }
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getString(CommConstant.GAPIHOST,"")+"/plan/UpdateSojtStatus");
        postRequest.params("activityCourseWareId", activityCoursewareId);
        postRequest.params("finishTime", FinishTime);
        // Keeps the date so the success branch can show it in the field.
        final String tempDate = FinishTime;
        postRequest.execute(new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Toast.makeText(OJTActivity.this, getResources().getString(R.string.SubmitFailed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable okhttp3.Response response) {

                // A malformed body, or an empty one that Gson turns into null, throws here and
                // lands in the catch, which only logs, so the user sees no toast.
                try {
                    SaveOjtResult resultObject = new Gson().fromJson(s, SaveOjtResult.class);
                    // Only code 100000 counts as success; any other code shows the failure toast
                    // and leaves the field selectable.
                    if (resultObject.getCode() == 100000) {
                        Toast.makeText(OJTActivity.this, getResources().getString(R.string.SubmitSuccess), Toast.LENGTH_SHORT).show();
                        // Shows the raw picked text, not the TimeUtils format used when a finish
                        // date is loaded.
                        showTime.setText(tempDate);
                        setEnable(showTime);
                        isOjtComplete = true;
                    }else {
                        Toast.makeText(OJTActivity.this, getResources().getString(R.string.SubmitFailed), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
