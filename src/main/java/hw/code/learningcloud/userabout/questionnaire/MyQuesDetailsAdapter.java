/*
 * Shows a plan's questionnaires in a RecyclerView as a three-level expandable tree: activities,
 * their courses, and each course's questionnaire items. Each level has its own layout, registered
 * in the constructor. Activity rows toggle their sub-items open or closed. Course rows show a
 * numbered name and a time range. Questionnaire rows work out a button label, colour and enabled
 * state from three nested status codes. When tapped, they fetch the questionnaire through
 * GetQuesDataHelper and open QuestionDetailActivity with the first result. convert casts each item
 * by its view type, so the items must be ActivityData, CourseData and ChildData for levels 0, 1
 * and 2.
 */
package hw.code.learningcloud.userabout.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.questionnaire.GetQuesDataHelper;
import hw.code.learningcloud.questionnaire.IQuestDataResponse;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.questionnaire.model.QuestionInfoData;
import hw.code.learningcloud.userabout.questionnaire.model.ActivityData;
import hw.code.learningcloud.userabout.questionnaire.model.ChildData;
import hw.code.learningcloud.userabout.questionnaire.model.CourseData;

import java.util.List;

public class MyQuesDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The switches in convert use these same numbers, 1 to 4, as literals for activity, course and
     * questionnaire states.
     */
    public static final int NOTSTARTED = 1;   //未开始
    public static final int START = 2;  //已开始
    public static final int EXPIRED = 3; //已过期
    public static final int COMPLETED = 4; //已完成
    /**
     * View-type keys given to addItemType; each item's getItemType must return one of these so
     * convert reaches the matching case.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    private Context context;

    public MyQuesDetailsAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_LEVEL_0, R.layout.layout_my_qeusdetail_act);
        addItemType(TYPE_LEVEL_1, R.layout.layout_my_quesdetail_course);
        addItemType(TYPE_LEVEL_2, R.layout.item_my_ques_child2st);
    }

    /**
     * Sets the join label from resId. The label gets the theme colour only when the row is enabled
     * and the label is Start; every other case is grey. For example, (true, Finished) gives a grey
     * label on a row that can still be tapped. Disabling the row stops taps from reaching its
     * click listener.
     */
    private void changeState(BaseViewHolder helper, boolean isEnabled, int resId) {
        helper.setText(R.id.surv_questionnaire_join, context.getResources().getString(resId));
        helper.getView(R.id.surv_questionnaire_join).setBackgroundColor(ContextCompat.getColor(context, isEnabled && resId == R.string.Start ? R.color.appThems : R.color.grayColor));
        helper.itemView.setEnabled(isEnabled);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ActivityData data = (ActivityData) item;
                String startDate = data.getActivityStartTime();
                String endDate = data.getActivityEndTime();
                // The time label is hidden only when both ends are empty; if just one is empty,
                // the other is still formatted on either side of the "~".
                if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)){
                    helper.setVisible(R.id.surv_act_time,false);
                }else {
                    helper.setVisible(R.id.surv_act_time,true);
                    helper.setText(R.id.surv_act_time, TimeUtils.getTimeStringNotToLoc3(startDate) + "~" + TimeUtils.getTimeStringNotToLoc3(endDate));
                }

                helper.setText(R.id.surv_act_name, data.getActivityName());
                helper.setVisible(R.id.surv_arrow_view,true);
                // The arrow shows the state at bind time, so it changes when the row is bound
                // again after expand or collapse.
                if (data.isExpanded()) {
                    helper.setImageResource(R.id.surv_arrow_view, R.drawable.pic_surv_arrow_up);
                } else {
                    helper.setImageResource(R.id.surv_arrow_view, R.drawable.pic_surv_arrow_down);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not captured at bind time,
                        // because rows shift as groups above this one open or close; animation is
                        // turned off for both calls.
                        int pos = helper.getAdapterPosition();
                        if (data.isExpanded()) {
                            MyQuesDetailsAdapter.this.collapse(pos, false);
                        } else {
                            MyQuesDetailsAdapter.this.expand(pos, false);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final CourseData courseData = (CourseData) item;
                // coursePos is the zero-based index within the parent activity, so the first
                // course is shown as "1.".
                helper.setText(R.id.surv_course_name, String.valueOf(courseData.getCoursePos() + 1) + "." + courseData.getActivityCourseName());
                String courseStartDate = courseData.getActivityCourseStartTime();
                String courseEndDate = courseData.getActivityCourseEndTime();
                if (TextUtils.isEmpty(courseStartDate) && TextUtils.isEmpty(courseEndDate)){
                    helper.setVisible(R.id.surv_course_time,false);
                }else {
                    helper.setVisible(R.id.surv_course_time,true);
                    helper.setText(R.id.surv_course_time, TimeUtils.getTimeStringNotToLoc3(courseStartDate) + "~" + TimeUtils.getTimeStringNotToLoc3(courseEndDate));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case TYPE_LEVEL_2:
                final ChildData childData = (ChildData) item;
                // The flag is set by the list builder only for the last questionnaire of each
                // course.
                helper.setVisible(R.id.my_ques_line1, childData.isShowLineView());
                helper.setText(R.id.surv_questionnaire_name, childData.getActivitycoursewareName());
                // The activity state decides first: 1 gives NotStart and 3 gives Expired. Only
                // state 2 passes to the course state, which works the same way. Only when both are
                // 2 does the questionnaire's own status pick the result. For example, A=2, C=2,
                // status=2 gives an enabled Start; A=2, C=3 gives a disabled Expired. A value
                // outside these cases skips changeState, so a recycled row keeps its earlier label
                // and enabled state.
                switch (childData.getAIsIntime()) {
                    case 1:
                        changeState(helper, false, R.string.NotStart);
                        break;
                    case 2:
                        switch (childData.getCIsIntime()) {
                            case 1:
                                changeState(helper, false, R.string.NotStart);
                                break;
                            case 2:
                                switch (childData.getSurvStatus()) {
                                    case 1:
                                        changeState(helper, false, R.string.NotStart);
                                        break;
                                    case 2:
                                        changeState(helper, true, R.string.Start);
                                        break;
                                    case 3:
                                        changeState(helper, false, R.string.Expired);
                                        break;
                                    case 4:
                                        changeState(helper, true, R.string.Finished);
                                        break;
                                }

                                break;
                            case 3:
                                changeState(helper, false, R.string.Expired);
                                break;
                        }
                        break;
                    case 3:
                        changeState(helper, false, R.string.Expired);
                        break;
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new helper is made on each tap, and it requests the questionnaire by
                        // courseware id and survey id. The callback builds the detail Intent from
                        // the first QuestionInfoData plus the raw JSON. isTouchEnable is the
                        // negation of isJoin, so it is false once the user has joined. The survey
                        // id is sent as a string made by concatenation.
                        GetQuesDataHelper getQuesDataHelper = new GetQuesDataHelper(context);
                        getQuesDataHelper.getData(childData.getActivityCoursewareId(), childData.getSurvId(), new IQuestDataResponse() {
                            @Override
                            public void getResultComplete(List<QuestionInfoData> questionInfoDataList, String json) {
                                Intent intent = new Intent(context, QuestionDetailActivity.class);
                                intent.putExtra("StartDate", questionInfoDataList.get(0).getStartDateTime());
                                intent.putExtra("EndDate", questionInfoDataList.get(0).getEndDateTime());
                                intent.putExtra("CompleteCount", questionInfoDataList.get(0).getCompleteCount());
                                intent.putExtra("EnrollCount", questionInfoDataList.get(0).getEnrollCount());
                                intent.putExtra("InfoRemark", questionInfoDataList.get(0).getInfoRemark());
                                intent.putExtra("InfoName", questionInfoDataList.get(0).getInfoName());
                                intent.putExtra("Json", json);
                                intent.putExtra("questionInfoId", "" + childData.getSurvId());
                                intent.putExtra("ID", childData.getActivityCoursewareId());
                                intent.putExtra("isTouchEnable", !(questionInfoDataList.get(0).isJoin()));
                                context.startActivity(intent);
                            }
                        });
                    }
                });
                break;
        }
    }
}
