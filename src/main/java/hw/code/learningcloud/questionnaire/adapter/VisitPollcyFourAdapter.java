/*
 * Binds a list of related questions to an expandable list: each group row shows one question stem,
 * and each child row shows one of its options, as a checkbox for model 2 and as a radio button for
 * model 1 and any other model. Model 4 questions take free text in the group row's own edit field
 * instead. A tap or a focus loss first writes the answer into the shared RelquestionData list,
 * then posts a single-answer record through CommitResult, and rows are redrawn from that list.
 * Radio selection is also remembered in clickPosition and clickGroupPosition, and
 * setFromUser(true) wipes both the list answers and that memory before redrawing.
 */
package hw.code.learningcloud.questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.questionnaire.model.CommitData;
import hw.code.learningcloud.questionnaire.model.RelquestionData;
import hw.code.learningcloud.questionnaire.model.RelquestionOptionData;
import hw.code.learningcloud.questionnaire.model.SuccessModel;
import hw.code.learningcloud.questionnaire.view.CommitRelQuestion;
import hw.code.learningcloud.questionnaire.view.IQuestionResult;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.ToastUtil;

import java.util.List;

public class VisitPollcyFourAdapter extends BaseExpandableListAdapter {

    private static final int TYPE_CHECKBOX = 1;
    private static final int TYPE_EDIT = 1;
    private static final int TYPE_RADIO = 1;
    private Context context;
    private List<RelquestionData> relquestionDatas;
    /**
     * Child index of the last radio tapped, paired with clickGroupPosition below; -1 means none,
     * and setFromUser(true) resets both to -1.
     */
    private int clickPosition = -1;
    private int clickGroupPosition = -1;
    private int groupIndex;
    /**
     * When true, group titles of unanswered questions other than model 4 are drawn red.
     */
    private boolean isRefresh;

    /**
     * The list is kept by reference, so answers written by this adapter land in the caller's list
     * and the caller's changes show on the next redraw.
     */
    public VisitPollcyFourAdapter(Context context, List<RelquestionData> relquestionDatas, int groupIndex, boolean isRefresh) {
        this.context = context;
        this.relquestionDatas = relquestionDatas;
        this.groupIndex = groupIndex;
        this.isRefresh = isRefresh;

    }

    /**
     * Builds one answer record and sends it with the related question id. The local model is
     * always updated before this is called, and the response does not change it; a failed send is
     * reported to the user.
     */
    private void CommitResult(String RelResultAnswer, String RelResultContent, String RelOtherAnswer, long optionId, long RelQuestionId, long DetailId, int QuestionModel) {

        // The related question id is not put in the record; it is handed to CommitRelQuestion as a
        // separate argument.
        CommitData commitData = new CommitData();
        commitData.setResultAnswer(RelResultAnswer);
        commitData.setResultContent(RelResultContent);
        commitData.setOtherAnswer(RelOtherAnswer);
        commitData.setOptionId(optionId);
        commitData.setDetailId(DetailId);
        commitData.setQuestionModel(QuestionModel);

        new CommitRelQuestion(new IQuestionResult() {
            @Override
            public void getResultComplete(SuccessModel model) {
                // A response code other than 100000 is routed through onError, so a rejected
                // answer shows the same failure toast.
                if (model.getCode() != 100000) {
                    onError();
                }
            }

            @Override
            public void onError() {
                ToastUtil.show(context, R.string.SubmitFailed);
            }
        }, commitData, RelQuestionId);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        RelquestionOptionData relquestionOptionData = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition);
        return relquestionOptionData;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The model picks the row layout, and it must agree with getChildType so that a recycled
        // view carries the holder class that is cast below.
        int model = relquestionDatas.get(groupPosition).getQuestionModel();

        if (convertView == null) {
            switch (model) {
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_question_radio, null);
                    RatingChildGroupHolderRadio childViewHolderRadio = new RatingChildGroupHolderRadio();
                    childViewHolderRadio.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.item_question_radiobutton);
                    childViewHolderRadio.editText = (EditText) convertView.findViewById(R.id.radio_item_editText);
                    initRadio(childViewHolderRadio, groupPosition, childPosition);
                    convertView.setTag(childViewHolderRadio);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_questionchild_3st, null);
                    RatingChildGroupHolderChild childViewHolder1 = new RatingChildGroupHolderChild();
                    childViewHolder1.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.question_item_checkBox);
                    childViewHolder1.editText = (EditText) convertView.findViewById(R.id.checkbox_item_editText);

                    initCheckBox(childViewHolder1, groupPosition, childPosition);
                    convertView.setTag(childViewHolder1);
                    break;
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_question_radio, null);
                    RatingChildGroupHolderRadio childViewHolderRadio1 = new RatingChildGroupHolderRadio();
                    childViewHolderRadio1.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.item_question_radiobutton);
                    childViewHolderRadio1.editText = (EditText) convertView.findViewById(R.id.radio_item_editText);
                    initRadio(childViewHolderRadio1, groupPosition, childPosition);
                    convertView.setTag(childViewHolderRadio1);
                    break;
            }

        } else {
            // The tag's holder class depends on the model that first built this view; getChildType
            // keeps model 2 apart from all other models, so a reused view always holds the
            // matching holder.
            switch (model) {
                case 1:
                    RatingChildGroupHolderRadio finalViewHolderRadio = (RatingChildGroupHolderRadio) convertView.getTag();
                    initRadio(finalViewHolderRadio, groupPosition, childPosition);
                    break;
                case 2:
                    RatingChildGroupHolderChild finalViewHolder1 = (RatingChildGroupHolderChild) convertView.getTag();
                    initCheckBox(finalViewHolder1, groupPosition, childPosition);

                    break;
                default:
                    RatingChildGroupHolderRadio finalViewHolderRadio1 = (RatingChildGroupHolderRadio) convertView.getTag();
                    initRadio(finalViewHolderRadio1, groupPosition, childPosition);
                    break;
            }
        }
        // While the activity-wide touch flag is off, the whole row is disabled after its listeners
        // are bound.
        if (!QuestionDetailActivity.isTouchEnable) {
            PublicTools.setEnabled(convertView, false);

        }
        return convertView;

    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Model 1 and unknown models share the radio layout, so two view types suffice: 1 for
        // checkbox rows and 0 for radio rows.
        return relquestionDatas.get(groupPosition).getQuestionModel() == 2 ? 1 : 0;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no options has zero children; model 4 questions are answered in the group
        // row.
        return relquestionDatas.get(groupPosition).getRelquestionOptionData().size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return relquestionDatas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return relquestionDatas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The group type is the raw model, so with a type count of 5 the models are expected to
        // lie between 0 and 4.
        return relquestionDatas.get(groupPosition).getQuestionModel();
    }

    @Override
    public int getGroupTypeCount() {
        return 5;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RatingChildGroupHolderGroup newGroupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionchild_2st, null);
            newGroupViewHolder = new RatingChildGroupHolderGroup();
            newGroupViewHolder.title = (TextView) convertView.findViewById(R.id.rating_question_item_title);
            newGroupViewHolder.editText = (EditText) convertView.findViewById(R.id.ratingchild_item_editText);
            convertView.setTag(newGroupViewHolder);
        } else {
            newGroupViewHolder = (RatingChildGroupHolderGroup) convertView.getTag();
        }
        // The colour is reset to gray on every bind because a recycled view may still be red from
        // another group.
        newGroupViewHolder.title.setTextColor(context.getResources().getColor(R.color.text_corlor_deepgray));
        newGroupViewHolder.title.setText(relquestionDatas.get(groupPosition).getQuestionStem() + " ");

        // Example: with isRefresh true, a radio question whose answer is empty or null gets a red
        // title; model 4 is exempt because its text is stored in RelResultContent, not in the
        // answer.
        if (isRefresh && TextUtils.isEmpty(relquestionDatas.get(groupPosition).getRelResultAnswer()) && relquestionDatas.get(groupPosition).getQuestionModel() != 4) {
            newGroupViewHolder.title.setTextColor(context.getResources().getColor(R.color.red));
        }

        // Only model 4 binds and shows the group edit field; every other model hides it, so a
        // recycled row doesn't keep a stale field.
        if (relquestionDatas.get(groupPosition).getQuestionModel() == 4) {

            initEdit(newGroupViewHolder, groupPosition);
            newGroupViewHolder.editText.setVisibility(View.VISIBLE);


        } else {
            newGroupViewHolder.editText.setVisibility(View.GONE);
        }
        if (!QuestionDetailActivity.isTouchEnable) {
            PublicTools.setEnabled(convertView, false);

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


    class RatingChildGroupHolderGroup {
        public TextView title;
        public EditText editText;

    }

    class RatingChildGroupHolderChild {
        public CheckBox checkBox;
        public EditText editText;
    }

    class RatingChildGroupHolderRadio {
        public AppCompatRadioButton radioButton;
        public EditText editText;
    }

    /**
     * Binds one checkbox option. Listeners are set again on each bind because a recycled holder
     * still holds the previous row's listeners and captured positions.
     */
    private void initCheckBox(final RatingChildGroupHolderChild finalViewHolder, final int groupPosition, final int childPosition) {
        finalViewHolder.checkBox.setText(relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionContent());
        finalViewHolder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The other-answer text is stored on both focus gain and focus loss, so the click
                // handler can read it; only a focus loss sends it.
                relquestionDatas.get(groupPosition).setRelOtherAnswer(finalViewHolder.editText.getText().toString());
                if (!hasFocus) {
                    String RelResultAnswer = relquestionDatas.get(groupPosition).getRelResultAnswer() + "";
                    String RelOtherAnswer = TextUtils.isEmpty(finalViewHolder.editText.getText().toString()) ? "" : finalViewHolder.editText.getText().toString();

                    CommitResult(RelResultAnswer, "", RelOtherAnswer, relquestionDatas.get(groupPosition).getOptionId(),
                            relquestionDatas.get(groupPosition).getRelQuestionId(), relquestionDatas.get(groupPosition).getDetailId(),
                            relquestionDatas.get(groupPosition).getQuestionModel());
                }
            }
        });
        // The edit field starts hidden and is shown further down only when the stored answer
        // includes this row's option Z.
        finalViewHolder.editText.setVisibility(View.GONE);
        finalViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String OptionValue = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionValue();
                String RelResultAnswer = relquestionDatas.get(groupPosition).getRelResultAnswer();
                String RelOtherAnswer = TextUtils.isEmpty(relquestionDatas.get(groupPosition).getRelOtherAnswer()) ? "" : relquestionDatas.get(groupPosition).getRelOtherAnswer();

                if (finalViewHolder.checkBox.isChecked()) {

                    // Appends only when the value is not already in the answer, tested as a
                    // substring of the joined text: answer A plus a tap on B becomes A,B, while
                    // A,B already containing B is left as it is.
                    if (TextUtils.isEmpty(OptionValue) || TextUtils.isEmpty(RelResultAnswer) || !RelResultAnswer.contains(OptionValue)) {
                        // An empty answer or the literal text null is replaced by the value
                        // instead of being joined, so no leading comma is produced.
                        if (TextUtils.isEmpty(RelResultAnswer) || RelResultAnswer.equals("null")) {

                            RelResultAnswer = OptionValue;

                        } else {//连接

                            RelResultAnswer = RelResultAnswer + "," + OptionValue;
                        }
                        relquestionDatas.get(groupPosition).setRelResultAnswer(RelResultAnswer);
                    }
                    // option "Z" carries a free-text answer
                    if (OptionValue.equals("Z")) {
                        finalViewHolder.editText.setVisibility(View.VISIBLE);

                    }
                } else {

                    if (OptionValue.equals("Z")) {
                        finalViewHolder.editText.setVisibility(View.GONE);

                    }
                    // Removes the value together with a neighbouring comma, using OptionValue
                    // inside a regular expression: unchecking B turns A,B,C into A,C, B,C into C
                    // and A,B into A.
                    RelResultAnswer = RelResultAnswer.replaceAll("," + OptionValue + "|" + OptionValue + ",|" + OptionValue, "");
                }

                // Both branches store the result before sending, so a redraw shows the new state
                // even when the send fails.
                relquestionDatas.get(groupPosition).setRelResultAnswer(RelResultAnswer);

                CommitResult(RelResultAnswer, "", RelOtherAnswer, relquestionDatas.get(groupPosition).getOptionId(),
                        relquestionDatas.get(groupPosition).getRelQuestionId(), relquestionDatas.get(groupPosition).getDetailId(),
                        relquestionDatas.get(groupPosition).getQuestionModel());

            }
        });

        // The checked state is restored from the stored answer by substring match, so an answer of
        // A,C checks rows A and C.
        String RelQuestionOptionList_OptionValue = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionValue();
        if (relquestionDatas.get(groupPosition).getRelResultAnswer() != null && relquestionDatas.get(groupPosition).getRelResultAnswer().contains(RelQuestionOptionList_OptionValue)) {
            String OptionValue = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionValue();
            String OptionContent = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionContent();
            String RelResultAnswer = relquestionDatas.get(groupPosition).getRelResultAnswer() + "";
            String RelResultContent = relquestionDatas.get(groupPosition).getRelResultContent() + "";
            String RelOtherAnswer = TextUtils.isEmpty(relquestionDatas.get(groupPosition).getRelOtherAnswer()) ? "" : relquestionDatas.get(groupPosition).getRelOtherAnswer();

            // Display content is built by prefixing the stored content: stored X with option
            // content Y gives X,Y, while option Z takes the stored content alone.
            if (!TextUtils.isEmpty(RelResultContent)) {//显示
                if (OptionValue.equals("Z")) {
                    OptionContent = RelResultContent;
                } else {
                    OptionContent = RelResultContent + "," + OptionContent;
                }

            }
            finalViewHolder.checkBox.setChecked(true);
            relquestionDatas.get(groupPosition).setRelResultContent(OptionContent);
            relquestionDatas.get(groupPosition).setRelOtherAnswer(RelOtherAnswer);
            if (RelQuestionOptionList_OptionValue.contains("Z")) {
                finalViewHolder.editText.setVisibility(View.VISIBLE);
                finalViewHolder.editText.setText(relquestionDatas.get(groupPosition).getRelOtherAnswer());
            }

        } else {
            // Explicitly unchecking keeps a recycled checkbox from showing a previous row's state.
            finalViewHolder.checkBox.setChecked(false);
        }


    }

    /**
     * Binds a model 4 text answer from RelResultContent; on focus loss the text is stored and sent
     * as content with an empty answer and an empty other answer.
     */
    private void initEdit(final RatingChildGroupHolderGroup holderEdit, final int groupPosition) {
        holderEdit.editText.setText(relquestionDatas.get(groupPosition).getRelResultContent());
        holderEdit.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The flag is true only during setFromUser(true)'s clearing pass, and a focus
                    // loss during that pass sends nothing.
                    if (isFromUser) {
                        return;
                    }
                    // Skips the update when the captured group position is no longer in the list,
                    // as happens after the list has shrunk.
                    if (relquestionDatas.size() <= groupPosition) {
                        return;
                    }
                    relquestionDatas.get(groupPosition).setRelResultContent(holderEdit.editText.getText().toString());
                    CommitResult("", holderEdit.editText.getText().toString(), "", relquestionDatas.get(groupPosition).getOptionId(),
                            relquestionDatas.get(groupPosition).getRelQuestionId(), relquestionDatas.get(groupPosition).getDetailId(),
                            relquestionDatas.get(groupPosition).getQuestionModel());
                }
            }
        });

    }

    /**
     * Check state and edit visibility are reset first because the holder may come from a recycled
     * row.
     */
    private void initRadio(final RatingChildGroupHolderRadio holderEdit, final int groupPosition, final int childPosition) {
        holderEdit.radioButton.setChecked(false);
        holderEdit.editText.setVisibility(View.GONE);

        holderEdit.radioButton.setText(relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionContent());
        holderEdit.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The other-answer text is saved on every focus change; on loss it is sent with
                // this row's option value as the answer.
                relquestionDatas.get(groupPosition).setRelOtherAnswer(holderEdit.editText.getText().toString());
                if (!hasFocus) {
                    String RelResultAnswer = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionValue();
                    CommitResult(RelResultAnswer, "", holderEdit.editText.getText().toString(),
                            relquestionDatas.get(groupPosition).getOptionId(),
                            relquestionDatas.get(groupPosition).getRelQuestionId(),
                            relquestionDatas.get(groupPosition).getDetailId(),
                            relquestionDatas.get(groupPosition).getQuestionModel());
                }
            }
        });
        holderEdit.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String RelOptionValue = relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionValue();
                // A radio stores only the tapped value, replacing any earlier answer in this
                // group.
                relquestionDatas.get(groupPosition).setRelResultAnswer(RelOptionValue);

                if (RelOptionValue.equals("Z")) {
                    holderEdit.editText.setVisibility(View.VISIBLE);

                } else {
                    holderEdit.editText.setVisibility(View.GONE);
                }


                // The click sends an empty other answer; text typed in option Z's field is sent
                // later by that field's focus listener.
                CommitResult(RelOptionValue, "", "", relquestionDatas.get(groupPosition).getOptionId(),
                        relquestionDatas.get(groupPosition).getRelQuestionId(), relquestionDatas.get(groupPosition).getDetailId(),
                        relquestionDatas.get(groupPosition).getQuestionModel());
                // Remembers the tapped row and redraws, so the other radios in the group are
                // rebound against the new answer and come out unchecked.
                clickPosition = childPosition;
                clickGroupPosition = groupPosition;
                notifyDataSetChanged();
            }
        });

        // This memory only sets the initial state; a non-empty stored answer below overrides it
        // either way.
        if (clickPosition != -1 && clickPosition == childPosition && clickGroupPosition == groupPosition) {
            holderEdit.radioButton.setChecked(true);
        } else {
            holderEdit.radioButton.setChecked(false);
        }

        String RelResultAnswer = relquestionDatas.get(groupPosition).getRelResultAnswer();
        if (!TextUtils.isEmpty(RelResultAnswer)) {
            if (RelResultAnswer.equals(relquestionDatas.get(groupPosition).getRelquestionOptionData().get(childPosition).getOptionValue())) {
                holderEdit.radioButton.setChecked(true);
                // Option Z shows its edit field filled with the saved other answer, or empty when
                // none is saved.
                if (RelResultAnswer.equals("Z")) {
                    holderEdit.editText.setVisibility(View.VISIBLE);
                    String RelOtherAnswer = TextUtils.isEmpty(relquestionDatas.get(groupPosition).getRelOtherAnswer()) ? "" : relquestionDatas.get(groupPosition).getRelOtherAnswer();
                    holderEdit.editText.setText(RelOtherAnswer);
                }
            } else {
                holderEdit.radioButton.setChecked(false);
            }

        }

    }


    /**
     * Set only while setFromUser(true) runs its clearing pass; initEdit checks it to skip sending.
     */
    private boolean isFromUser;

    public boolean isFromUser() {
        return isFromUser;
    }

    /**
     * Passing true clears every answer, content string and radio click, refreshes the list, then
     * sets the flag back to false. Passing false only stores the flag.
     */
    public void setFromUser(boolean fromUser) {
        isFromUser = fromUser;
        if (isFromUser) {
            clickPosition = -1;
            clickGroupPosition = -1;
            for (int i = 0; i < relquestionDatas.size(); i++) {
                relquestionDatas.get(i).setRelResultAnswer("");
                relquestionDatas.get(i).setRelResultContent("");
            }
            notifyDataSetChanged();
            isFromUser = false;
        }
    }
}
