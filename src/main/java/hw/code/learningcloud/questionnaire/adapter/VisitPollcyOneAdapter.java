/*
 * Shows a questionnaire in an expandable list, with one group per SonData section and one child
 * per QuestionData in that section, and sends each answer to the server as soon as it is given.
 * getChildView picks one of four layouts from the question's model value and hands the view holder
 * to a bind method: 1 is single choice, 2 is multiple choice, 3 is rating and 4 is short answer.
 * Each bind method sets up listeners that write the answer back into the shared QuestionData
 * objects and then call CommitResult. CommitResult builds a CommitData and gives it to
 * CommitQuestion with a callback that sets the question's success flag. Rating questions nest a
 * VisitPollcyFourAdapter that lists the related questions of the chosen star. When
 * QuestionDetailActivity.isTouchEnable is false, every child view is disabled after it is bound.
 */
package hw.code.learningcloud.questionnaire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.questionnaire.model.CommitData;
import hw.code.learningcloud.questionnaire.model.QuestionData;
import hw.code.learningcloud.questionnaire.model.QuestionOptionData;
import hw.code.learningcloud.questionnaire.model.RelquestionData;
import hw.code.learningcloud.questionnaire.model.SonData;
import hw.code.learningcloud.questionnaire.model.StarCount;
import hw.code.learningcloud.questionnaire.model.SuccessModel;
import hw.code.learningcloud.questionnaire.view.CommitQuestion;
import hw.code.learningcloud.questionnaire.view.CustomExpandableListView;
import hw.code.learningcloud.questionnaire.view.IQuestionResult;
import hw.code.learningcloud.questionnaire.view.MyListView;
import hw.code.learningcloud.questionnaire.view.RatingBar;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and changes the caller's list in place, so answers stored here are visible to whoever
 * holds that list.
 */
public class VisitPollcyOneAdapter extends BaseExpandableListAdapter {
    private Map<Object, TextView> lxMap;
    /**
     * Every getter and bind method looks data up through this list by position, so its order must
     * match the positions the list view reports.
     */
    private List<SonData> sonDatas;
    private Context context;

    /**
     * Stores the given list reference without copying it.
     */
    public VisitPollcyOneAdapter(Context context, List<SonData> sonPolicy) {
        this.context = context;
        this.sonDatas = sonPolicy;
        lxMap = new HashMap<>();
    }

    /**
     * Returns the QuestionData at the given position; the section's question list is indexed
     * directly by childPosition.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return sonDatas.get(groupPosition).getQuestionData().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The view type is the question's model value itself, so recycled views are only reused for
     * questions of the same kind.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
    }

    /**
     * The framework expects type values below this count, so 5 admits model values 0 through 4, of
     * which 1 to 4 have layouts here.
     */
    @Override
    public int getChildTypeCount() {

        return 5;
    }

    /**
     * Inflates a new view and holder only when no view is recycled; otherwise it takes the holder
     * from the view's tag. Both paths call the same bind method, because a recycled view still
     * shows the previous question's data and listeners.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        GroupHolderRedio redioHolder;
        GroupHolderCheck checkHolder;
        GroupHolderRating ratingHolder;
        GroupHolderShortAns shortAnsHolder;
        // Recycling depends on the type given by getChildType, so a tagged view is only cast to
        // the holder class that matches its layout.
        int type = getChildType(groupPosition, childPosition);
        if (null == convertView) {
            switch (type) {
                case 1:// 单选
                    // Single choice reuses the checkbox layout; only the bind method and the inner
                    // adapter differ from the multiple choice case.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_question_checkbox, null);
                    redioHolder = new GroupHolderRedio();
                    //初始化 组件所在的控件
                    redioHolder.listView = (MyListView) convertView.findViewById(R.id.item_checkbox_listview);
                    redioHolder.title = (TextView) convertView.findViewById(R.id.question_item_title);
                    initRadioItem(redioHolder, groupPosition, childPosition);
                    convertView.setTag(redioHolder);
                    break;
                case 2:// 多选
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_question_checkbox, null);
                    checkHolder = new GroupHolderCheck();
                    checkHolder.title = (TextView) convertView.findViewById(R.id.question_item_title);
                    checkHolder.listView = (MyListView) convertView.findViewById(R.id.item_checkbox_listview);
                    initCheckItem(checkHolder, groupPosition, childPosition);
                    convertView.setTag(checkHolder);
                    break;
                case 3:// 评分

                    convertView = LayoutInflater.from(context).inflate(R.layout.item_question_rating, null);
                    ratingHolder = new GroupHolderRating();
                    ratingHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.question_ratingbar);
                    ratingHolder.radioButton = (RadioButton) convertView.findViewById(R.id.id_rating_notinvolve);
                    ratingHolder.customExpandableListView = (CustomExpandableListView) convertView.findViewById(R.id.rating_explistview);
                    ratingHolder.title = (TextView) convertView.findViewById(R.id.question_item_title);
                    ratingHolder.starTitle = (TextView) convertView.findViewById(R.id.question_star_dis);
                    ratingHolder.ratingLayout = (LinearLayout) convertView.findViewById(R.id.rating_layout);
                    initRatingItem(ratingHolder, groupPosition, childPosition);
                    convertView.setTag(ratingHolder);
                    break;
                case 4: // 简答
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_question_shortanswer, null);
                    shortAnsHolder = new GroupHolderShortAns();
                    shortAnsHolder.editText = (EditText) convertView.findViewById(R.id.question_item_editText);
                    shortAnsHolder.title = (TextView) convertView.findViewById(R.id.question_item_title);
                    shortAnsHolder.shortLinear = (LinearLayout) convertView.findViewById(R.id.short_answer_Linear);
                    initEditItem(shortAnsHolder, groupPosition, childPosition);
                    convertView.setTag(shortAnsHolder);
                    break;

            }
        } else {
            // Rebinds a recycled view: the cast is valid because the list only gives back views
            // inflated for this same type.
            switch (type) {
                case 1:// 单选
                    redioHolder = (GroupHolderRedio) convertView.getTag();
                    initRadioItem(redioHolder, groupPosition, childPosition);

                    break;

                case 2:
                    checkHolder = (GroupHolderCheck) convertView.getTag();
                    initCheckItem(checkHolder, groupPosition, childPosition);
                    break;
                case 3:
                    ratingHolder = (GroupHolderRating) convertView.getTag();
                    initRatingItem(ratingHolder, groupPosition, childPosition);
                    break;
                case 4:
                    shortAnsHolder = (GroupHolderShortAns) convertView.getTag();
                    initEditItem(shortAnsHolder, groupPosition, childPosition);
                    break;

            }
        }
        // The static flag is read on every bind, so a change to it only affects rows as they are
        // redrawn.
        if (!QuestionDetailActivity.isTouchEnable) {

            PublicTools.setEnabled(convertView, false);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sonDatas.get(groupPosition).getQuestionData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sonDatas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sonDatas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows show the section's parent name and catalog name, and hide one of them depending
     * on where the section sits.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ques_modle_name, null);
            holder = new GroupHolder();
            holder.groupTitle = (TextView) convertView.findViewById(R.id.ques_model_title);
            holder.childTitle = (TextView) convertView.findViewById(R.id.ques_model_title_2st);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Both titles are made visible first because a recycled row may still have one hidden from
        // the section it showed before.
        holder.childTitle.setVisibility(View.VISIBLE);
        holder.groupTitle.setVisibility(View.VISIBLE);
        holder.groupTitle.setText(sonDatas.get(groupPosition).getParentName() + "");
        holder.childTitle.setText(sonDatas.get(groupPosition).getCatalogName() + "");
        // A section with isSon 1 shows only the parent title. Any other section shows the parent
        // title only when isFirst is true, so a parent heading appears once above its first
        // sub-section.
        if (sonDatas.get(groupPosition).getIsSon() == 1) {
            holder.childTitle.setVisibility(View.GONE);
        } else if (!sonDatas.get(groupPosition).isFirst()) {
            holder.groupTitle.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 初始化评分管理的item
    private void initRatingItem(GroupHolderRating groupHolder, int groupPosition, final int childPosition) {
        // These are the rating question's options, and they double as star levels: star n maps to
        // option index n-1.
        final List<QuestionOptionData> questionDatas = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionOptionData();
        // A new related-question list is made on every bind and is shared by the nested adapter
        // and the rating listener, which refill it in place.
        final List<RelquestionData> relquestionDatas = new ArrayList<RelquestionData>();
        // Questions are numbered from 1 within their section, for example childPosition 2 gives
        // the title prefix "3.".
        groupHolder.title.setText((childPosition + 1) + "." + sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionStem());
        groupHolder.title.setTextColor(context.getResources().getColor(R.color.text_corlor_deepgray));
        // Once the section is flagged for refresh, an unanswered question gets a red title. The
        // default color is set first so a recycled row does not keep red from another question.
        if (sonDatas.get(groupPosition).isRefresh()) {
            if (TextUtils.isEmpty(sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultAnswer())) {
                groupHolder.title.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        groupHolder.starTitle.setVisibility(View.GONE);
        // The nested adapter receives the same 1-based question number and the section's refresh
        // flag.
        final VisitPollcyFourAdapter pollcyfourAdapter = new VisitPollcyFourAdapter(context, relquestionDatas, childPosition + 1, sonDatas.get(groupPosition).isRefresh());
        groupHolder.customExpandableListView.setAdapter(pollcyfourAdapter);
        groupHolder.customExpandableListView.setGroupIndicator(null);
        // Returning true consumes group clicks, so the user cannot collapse the related-question
        // groups that the rating listener expands.
        groupHolder.customExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                return true;

            }
        });
        // For options A, B, C, D, E, Z the result is 5 stars with the not-involved button shown;
        // for A to E it is 5 stars without it; for no options it is 0 stars.
        StarCount mStarCount = getInitStarCount(questionDatas);
        // The bar is rebuilt only when its count differs from the wanted star count, which is one
        // less than the option count when the last option is "Z".
        if (mStarCount.getI() != groupHolder.ratingBar.getStarCount()) {
            groupHolder.ratingBar.setStarCount(mStarCount.getI());
            groupHolder.ratingBar.refresh();
        }
        if (mStarCount.isShowInvate()) {
            groupHolder.radioButton.setVisibility(View.VISIBLE);
        } else {
            groupHolder.radioButton.setVisibility(View.GONE);
        }
        // The button's label is the content of the option whose value is "Z", or empty text when
        // there is none.
        groupHolder.radioButton.setText(getInitInvate(questionDatas));
        // Restores the stored not-involved state; the stored answer is applied again at the end of
        // this method.
        groupHolder.radioButton.setChecked(sonDatas.get(groupPosition).getQuestionData().get(childPosition).isNotinvolve());
        // The listeners are attached before the stored answer is applied at the end of this
        // method, so any change the bar reports for that value reaches this listener with the
        // current lists.
        groupHolder.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

            @Override
            public void onRatingChange(float RatingCount, boolean fromUser) {

                // Any rating change clears the not-involved choice, because a star answer and "Z"
                // rule each other out.
                groupHolder.radioButton.setButtonDrawable(R.drawable.pic_question_redio_unchecked);

                groupHolder.radioButton.setChecked(false);
                // A rating of zero or less removes the related questions and does not change the
                // stored answer or commit anything.
                if (RatingCount <= 0) {
                    groupHolder.starTitle.setVisibility(View.GONE);
                    relquestionDatas.clear();
                    pollcyfourAdapter.notifyDataSetChanged();
                } else {
                    // Turns the star count into an option index; for example 3 stars selects
                    // questionDatas.get(2).
                    int current = (int) RatingCount - 1;
                    relquestionDatas.clear();
                    // The nested list shows only the related questions of the chosen option.
                    relquestionDatas.addAll(questionDatas.get(current).getRelquestionData());
                    // Marks exactly one option as selected, the one that matches the stars.
                    for (int i = 0; i < questionDatas.size(); i++) {
                        questionDatas.get(i).setSelect(i == current);
                    }
                    // The adapter is set again so the nested list rebuilds with the new content
                    // and the from-user flag.
                    pollcyfourAdapter.setFromUser(fromUser);
                    groupHolder.customExpandableListView.setAdapter(pollcyfourAdapter);

                    pollcyfourAdapter.notifyDataSetChanged();
                    // Each related question is a group in the nested list, and expanding every one
                    // shows all their children without a tap.
                    for (int i = 0; i < relquestionDatas.size(); i++) {
                        groupHolder.customExpandableListView.expandGroup(i);
                    }
                    String optionValue = questionDatas.get(current).getOptionValue();

                    long optionId = questionDatas.get(current).getOptionId();
                    long detailId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();
                    long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                    int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                    // The stored answer is updated even when the change did not come from the
                    // user, so the model follows the bar.
                    sonDatas.get(groupPosition).getQuestionData().get(childPosition).setResultAnswer(optionValue);
                    // Only user changes are committed, so the bar's own reports update the model
                    // and the nested list without a network call.
                    if (fromUser) {
                        CommitResult(optionValue, "", "", optionId, groupPosition, childPosition, detailId, questionModel, questionId);
                    }
                }

            }
        });
        // Checking the button records the last option, which is "Z" whenever the button is
        // visible, as the answer.
        groupHolder.radioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the checked state acts; the click alone does not uncheck it, and a rating
                // change is what clears it.
                if (((RadioButton) v).isChecked()) {
                    // The bar is cleared first so the star answer and the not-involved answer are
                    // never shown together.
                    groupHolder.ratingBar.setstarNum(0);
                    if (questionDatas.size() != 0) {
                        // The empty check keeps the last-index lookup from running on a question
                        // with no options.
                        String optionValue = questionDatas.get(questionDatas.size() - 1).getOptionValue();

                        long optionId = questionDatas.get(questionDatas.size() - 1).getOptionId();
                        long detailId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();
                        long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                        int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                        questionDatas.get(questionDatas.size() - 1).setSelect(true);

                        sonDatas.get(groupPosition).getQuestionData().get(childPosition).setResultAnswer(optionValue);
                        CommitResult(optionValue, "", "", optionId, groupPosition, childPosition, detailId, questionModel, questionId);
                    }
                    // The checked icon is set by hand because the rating listener swaps in the
                    // unchecked icon.
                    groupHolder.radioButton.setButtonDrawable(R.drawable.pic_question_redio_checked);
                }
            }
        });
        //设置选中的星
        int starCount = getInitStarCountNum(questionDatas, sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultAnswer());
        // A stored "Z" gives -1: no stars, the last option selected and the button checked. Any
        // other value gives stars equal to its 1-based position, and 0 when the answer is empty or
        // unknown.
        if (starCount == -1) {
            groupHolder.ratingBar.setstarNum(0);
            questionDatas.get(questionDatas.size() - 1).setSelect(true);
            groupHolder.radioButton.setChecked(true);
            groupHolder.radioButton.setButtonDrawable(R.drawable.pic_question_redio_checked);
        } else {
            groupHolder.ratingBar.setstarNum(starCount);
        }
    }

    // 初始化简答题管理的item
    private void initEditItem(final GroupHolderShortAns groupHolderShortAns, final int groupPosition, final int childPosition) {
        // This is the section's question list, not an option list.
        List<QuestionData> questionDatas = sonDatas.get(groupPosition).getQuestionData();
        groupHolderShortAns.title.setText((childPosition + 1) + "." + questionDatas.get(childPosition).getQuestionStem());
        groupHolderShortAns.title.setTextColor(context.getResources().getColor(R.color.text_corlor_deepgray));
        // The EditText carries its current QuestionData as a tag, so the focus listener writes to
        // the question this row shows now, not to one it showed before it was recycled.
        groupHolderShortAns.editText.setTag(sonDatas.get(groupPosition).getQuestionData().get(childPosition));
        // The text is saved into the model each time focus changes. The answer is committed only
        // when focus is lost, which sends it once per edit and not once per keystroke.
        groupHolderShortAns.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((QuestionData) groupHolderShortAns.editText.getTag()).setResultContent(groupHolderShortAns.editText.getText().toString());

                // Read back through the positions captured in this bind; that is the same object
                // as the tag, because each rebind replaces both the tag and the listener.
                String resultContent = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultContent();

                if (!hasFocus) {
                    long detailId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();
                    long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                    int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                    // Short answers travel in resultContent with an empty resultAnswer and option
                    // id 0.
                    CommitResult("", resultContent, "", 0, groupPosition, childPosition, detailId, questionModel, questionId);
                }
            }
        });
        // The stored content is applied after the tag and listener, and an empty or null value
        // shows as empty text.
        groupHolderShortAns.editText.setText(TextUtils.isEmpty(sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultContent()) ? "" : sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultContent());
    }

    // 初始化多选管理管理的item
    private void initCheckItem(GroupHolderCheck checkHolder, final int groupPosition, final int childPosition) {
        // The whole question list is handed to the inner adapter together with childPosition,
        // which picks this question's options out of it.
        final List<QuestionData> questionDatas = sonDatas.get(groupPosition).getQuestionData();
        // A new inner adapter is made on every bind, so its listeners always capture this bind's
        // positions.
        QuestionCheckBoxAdapter checkBoxadapter = new QuestionCheckBoxAdapter(questionDatas, context, childPosition);
        checkHolder.listView.setAdapter(checkBoxadapter);
        checkHolder.title.setText((childPosition + 1) + "." + questionDatas.get(childPosition).getQuestionStem());
        checkHolder.title.setTextColor(context.getResources().getColor(R.color.text_corlor_deepgray));
        // Unanswered questions in a section marked for refresh get a red title, as in the rating
        // and single-choice binds.
        if (sonDatas.get(groupPosition).isRefresh()) {
            if (TextUtils.isEmpty(sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultAnswer())) {
                checkHolder.title.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // The answer is a comma-separated list of option values that is edited with each check or
        // uncheck, and the full list is committed every time.
        checkBoxadapter.setOnAttenClickListener(new QuestionCheckBoxAdapter.OnAttenClickListener() {

            @Override
            public void onClick(int position, CompoundButton buttonView, boolean isChecked, boolean isTextChange) {
                // The position is the option's index within this question's options.
                String optionValue = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionValue();
                String resultAnswer = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultAnswer();
                // Any stored free-text answer is sent along with each commit, and an empty or
                // missing one is sent as empty text.
                String Z = "";
                if (!TextUtils.isEmpty(sonDatas.get(groupPosition).getQuestionData().get(childPosition).getOtherAnswer())) {
                    Z = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getOtherAnswer();
                }
                long detail_id = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();
                // For example "A,C" with B checked becomes "A,C,B"; a value already found in the
                // string is not added twice.
                if (isChecked) {
                    if (TextUtils.isEmpty(optionValue) || TextUtils.isEmpty(resultAnswer) || !resultAnswer.contains(optionValue)) {
                        // This is the same QuestionData as in sonDatas, so an empty stored answer
                        // starts the list without a leading comma.
                        if (TextUtils.isEmpty(questionDatas.get(childPosition).getResultAnswer())) {
                            resultAnswer = optionValue;
                        } else {
                            resultAnswer += "," + optionValue;
                        }
                    }
                } else {
                    // The regex removes ",B" or "B". For example "A,B,C" loses B and becomes
                    // "A,C", while "B,C" becomes ",C", which the next step trims to "C".
                    resultAnswer = resultAnswer.replaceAll("," + optionValue + "|" + optionValue, "");
                    // Only the first option in the list leaves a leading comma after removal, so
                    // trimming one character is enough.
                    if (resultAnswer.startsWith(",")) {
                        resultAnswer = resultAnswer.substring(1);
                    }
                }
                // The model is written before the commit, so it already holds the new answer when
                // the reply arrives.
                sonDatas.get(groupPosition).getQuestionData().get(childPosition).setResultAnswer(resultAnswer);
                sonDatas.get(groupPosition).getQuestionData().get(childPosition).setOtherAnswer(Z);
                // A change that alters the option text asks for a full redraw, so every row
                // rebinds from the updated model.
                if (isTextChange) {
                    notifyDataSetChanged();
                }
                long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                // Multiple choice sends the whole list as resultAnswer with option id 0, because
                // no single option identifies it.
                CommitResult(resultAnswer, "", Z, 0, groupPosition, childPosition, detail_id, questionModel, questionId);
            }
        });
        // Typing in an option's text field commits that option's value and id, with the typed text
        // as the other answer.
        checkBoxadapter.setTextChangeListener(new QuestionCheckBoxAdapter.OnTextChangeListener() {

            @Override
            public void onChange(String content, int position) {
                long optionId = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionId();

                long detail_id = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();

                long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                String OptionValue = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionValue();
                CommitResult(OptionValue, "", content, optionId, groupPosition, childPosition, detail_id, questionModel, questionId);
            }
        });

    }

    // 初始化单选题的item
    private void initRadioItem(GroupHolderRedio redioHolder, final int groupPosition, final int childPosition) {
        // The question list and childPosition are handed to the single-choice adapter, which reads
        // this question's options from it.
        final List<QuestionData> questionDatas = sonDatas.get(groupPosition).getQuestionData();
        redioHolder.title.setText((childPosition + 1) + "." + questionDatas.get(childPosition).getQuestionStem());
        redioHolder.title.setTextColor(context.getResources().getColor(R.color.text_corlor_deepgray));
        if (sonDatas.get(groupPosition).isRefresh()) {
            if (TextUtils.isEmpty(sonDatas.get(groupPosition).getQuestionData().get(childPosition).getResultAnswer())) {
                redioHolder.title.setTextColor(context.getResources().getColor(R.color.red));
            }
        }
        // A new adapter is made on every bind so its listeners capture this bind's positions.
        QuestionSignchoiseAdapter redioAdapter = new QuestionSignchoiseAdapter(questionDatas, childPosition, context);
        redioHolder.listView.setAdapter(redioAdapter);
        // A click stores the chosen option's value as the whole answer, which replaces any earlier
        // choice, and commits it with that option's id.
        redioAdapter.setOnAttenClickListener(new QuestionSignchoiseAdapter.OnAttenClickListener() {

            @Override
            public void onClick(int position, View v) {
                long optionId = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionId();
                String OptionValue = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionValue();

                long detail_id = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();
                long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                sonDatas.get(groupPosition).getQuestionData().get(childPosition).setResultAnswer(OptionValue);
                CommitResult(OptionValue, "", "", optionId, groupPosition, childPosition, detail_id, questionModel, questionId);

                // A full redraw rebinds every row, so the inner list and the red unanswered title
                // reflect the new answer.
                notifyDataSetChanged();
            }
        });
        // Text typed into an option field is committed with that option's value and id. Nothing is
        // stored in this method, so the model is not changed here.
        redioAdapter.setTextChangeListener(new QuestionSignchoiseAdapter.OnTextChangeListener() {

            @Override
            public void onChange(String text, int position) {
                long optionId = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionId();
                String OptionValue = questionDatas.get(childPosition).getQuestionOptionData().get(position).getOptionValue();

                long detail_id = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getDetailId();

                long questionId = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionId();
                int questionModel = sonDatas.get(groupPosition).getQuestionData().get(childPosition).getQuestionModel();
                CommitResult(OptionValue, "", text, optionId, groupPosition, childPosition, detail_id, questionModel, questionId);

            }
        });
    }


    // 链网提交问题结果
    private void CommitResult(String resultAnswer, String resultContent, String otherAnswer,
                              long optionId, final int groupPosition, final int childPosition, long detailId, int questionModel, long questionId) {
        // Every answer kind goes through this one method; callers leave unused fields as empty
        // text and the option id as 0 when no single option applies.
        CommitData data = new CommitData();
        data.setResultAnswer(resultAnswer);
        data.setResultContent(resultContent);
        data.setOtherAnswer(otherAnswer);
        data.setOptionId(optionId);
        data.setDetailId(detailId);
        data.setQuestionModel(questionModel);
        data.setQuestionId(questionId);
        // Success is tracked per question. Only code 100000 marks it, and any other code or an
        // error clears it and tells the user. The positions are resolved when the reply arrives.
        new CommitQuestion(new IQuestionResult() {
            @Override
            public void getResultComplete(SuccessModel t) {
                // Code 100000 is the only success code; any other code goes through onError, so a
                // rejected reply and a failed request end the same way.
                if (t.getCode() == 100000) {
                    sonDatas.get(groupPosition).getQuestionData().get(childPosition).setSuccess(true);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                sonDatas.get(groupPosition).getQuestionData().get(childPosition).setSuccess(false);
                ToastUtil.show(context, R.string.SubmitFailed);
            }
        }, data);

    }

    /**
     * Used as the not-involved button's label; the first option with value "Z" wins, and the
     * result is empty text when none exists.
     */
    private String getInitInvate(List<QuestionOptionData> questionDatas) {
        for (int i = 0; i < questionDatas.size(); i++) {
            if ("Z".equals(questionDatas.get(i).getOptionValue())) {
                return questionDatas.get(i).getOptionContent();
            }
        }

        return "";
    }

    /**
     * Only the last option is checked for "Z", so a "Z" elsewhere still counts as a star and does
     * not show the not-involved button.
     */
    private StarCount getInitStarCount(List<QuestionOptionData> questionDatas) {
        StarCount mStarCount = new StarCount();
        if (questionDatas.size() != 0) {
            // Assumes the last option has a non-null value, because equals is called on it.
            if (questionDatas.get(questionDatas.size() - 1).getOptionValue().equals("Z")) {
                mStarCount.setI(questionDatas.size() - 1);
                mStarCount.setShowInvate(true);
            } else {
                mStarCount.setI(questionDatas.size());
                mStarCount.setShowInvate(false);
            }
        } else {
            mStarCount.setI(0);
            mStarCount.setShowInvate(false);
        }
        return mStarCount;
    }

    /**
     * Turns a stored answer into a star count for the bar. It returns 0 for an empty or unknown
     * answer and -1 for "Z". Otherwise it returns the option's 1-based position, for example "C"
     * among A, B, C gives 3.
     */
    private int getInitStarCountNum(List<QuestionOptionData> questionDatas, String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            for (int i = 0; i < questionDatas.size(); i++) {
                if (value.equals(questionDatas.get(i).getOptionValue())) {
                    // "Z" is checked only after a match, so it gives -1 only when some option
                    // really has that value.
                    if (value.equals("Z")) {
                        return -1;
                    } else {
                        return i + 1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Sets the text and a color for a star count from 0 to 5. Any count above 0 makes the title
     * visible; 0 hides it.
     */
    private void setStarTitle(int count, TextView Title, String string) {
        if (count > 0) {
            Title.setVisibility(View.VISIBLE);
        }
        // Counts above 5 only make the title visible and keep its current color.
        switch (count) {
            case 5:
                Title.setTextColor(context.getResources().getColor(R.color.star_color5));
                break;
            case 4:
                Title.setTextColor(context.getResources().getColor(R.color.star_color4));
                break;
            case 3:
                Title.setTextColor(context.getResources().getColor(R.color.star_color3));
                break;
            case 2:
            // One and two stars share the same grey.
            case 1:
                Title.setTextColor(context.getResources().getColor(R.color.examGrey));
                break;
            case 0:
                Title.setVisibility(View.GONE);
                break;
        }
        Title.setText(string + "");
    }

    /**
     * Holds the group row's two titles in the row's tag so recycled rows skip findViewById.
     */
    class GroupHolder {
        public TextView groupTitle;
        public TextView childTitle;
    }

    /**
     * Single-choice rows use the same fields as multiple-choice rows; the separate class keeps the
     * tag casts per view type apart.
     */
    class GroupHolderRedio {
        public TextView title;
        public MyListView listView;
    }

    class GroupHolderCheck {
        public TextView title;
        public MyListView listView;
    }

    /**
     * Holds every view a rating row needs, including the nested list of related questions for the
     * chosen star.
     */
    class GroupHolderRating {
        public TextView title;
        public RatingBar ratingBar;
        public TextView starTitle;
        public LinearLayout ratingLayout;
        public RadioButton radioButton;
        public CustomExpandableListView customExpandableListView;
    }

    /**
     * Holds the short-answer row's views; the EditText's tag carries the bound QuestionData.
     */
    class GroupHolderShortAns {
        public TextView title;
        public EditText editText;
        public LinearLayout shortLinear;
    }
}
