/*
 * Lists the options of one multiple-choice question as checkboxes and keeps that question's answer
 * fields in the shared QuestionData list. Each bind derives a row's checked state from the
 * question's resultAnswer string. While binding checked rows it merges their option texts into
 * resultContent. An option whose value contains Z shows a text field; focus changes copy its text
 * into otherAnswer and report it when focus is lost. Clicks are forwarded to OnAttenClickListener
 * with the checked state and the Z flag, and the list is then redrawn from the model.
 */
package hw.code.learningcloud.questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;

import hw.code.learningcloud.R;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.questionnaire.model.QuestionData;
import hw.code.learningcloud.questionnaire.model.QuestionOptionData;
import hw.code.learningcloud.tools.PublicTools;

import java.util.List;

public class QuestionCheckBoxAdapter extends BaseAdapter {

    private List<QuestionOptionData> questionOptionDatas;
    private Context context;
    /**
     * Position of this adapter's question in questionData; every answer read and write goes
     * through questionData.get(index).
     */
    private int index;
    private int clickPosition = -1;
    private OnAttenClickListener onAttenClickListener;
    private List<QuestionData> questionData;
    private boolean isHasZ;
    private OnTextChangeListener onTextChangeListener;

    public interface OnAttenClickListener {
        void onClick(int position, CompoundButton buttonView, boolean isChecked, boolean isHasZ);
    }

    public interface OnTextChangeListener {
        void onChange(String content, int position);
    }

    private void doOnAttenClickListener(int position, CompoundButton buttonView, boolean isChecked, boolean isHasZ) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(position, buttonView, isChecked, isHasZ);
        }
    }

    private void doOnTextChangeListener(String content, int position) {
        if (onTextChangeListener != null) {
            onTextChangeListener.onChange(content, position);
        }
    }

    public QuestionCheckBoxAdapter(List<QuestionData> questionDatas, Context context, int index) {
        // The options come from the question at index, so index must be valid for questionDatas or
        // construction throws.
        this.questionOptionDatas = questionDatas.get(index).getQuestionOptionData();
        this.questionData = questionDatas;
        this.context = context;
        this.index = index;
    }

    @Override
    public int getCount() {
        return questionOptionDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return questionOptionDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled through the ViewHolder tag, so text, listeners, visibility and checked
        // state are all set again on each bind.
        if (convertView == null) {
           holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionchild_3st, null);
            holder.compatCheckBox = ((AppCompatCheckBox) convertView
                    .findViewById(R.id.question_item_checkBox));
            holder.editText = ((EditText) convertView
                    .findViewById(R.id.checkbox_item_editText));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // isHasZ is one field shared by all rows. It is reset on every bind and then holds the
        // value from the most recently bound row.
        isHasZ = false;
        holder.compatCheckBox.setText(questionOptionDatas.get(position).getOptionContent());
        final ViewHolder finalViewHolder = holder;
        // Copies the typed text into otherAnswer on every focus change, but reports it only when
        // focus leaves the field.
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                questionData.get(index).setOtherAnswer(finalViewHolder.editText.getText().toString());
                    if (!hasFocus) {
                        doOnTextChangeListener(questionData.get(index).getOtherAnswer(), position);
                    }


            }
        });

        // Hidden by default because a recycled row may still show it; only a checked option whose
        // value contains Z shows it again below.
        holder.editText.setVisibility(View.GONE);
        holder.compatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change resultAnswer itself; after notifyDataSetChanged the
                // checkboxes show whatever the listener stored there.
                doOnAttenClickListener(position, finalViewHolder.compatCheckBox, finalViewHolder.compatCheckBox.isChecked(),
                        questionOptionDatas.get(position).getOptionValue().contains("Z"));

                notifyDataSetChanged();
            }
        });

        String questionOptionValue = questionOptionDatas.get(position).getOptionValue(); // A Z B
        String questionOptionContent = questionOptionDatas.get(position).getOptionContent();
        String resultContent = questionData.get(index).getResultContent();
        // Checked state is a substring test: with resultAnswer "ABZ", options A, B and Z are
        // checked and C is not.
        if (null != questionData.get(index).getResultAnswer() && questionData.get(index).getResultAnswer().contains(questionOptionValue)) {
            holder.compatCheckBox.setChecked(true);

            // Builds resultContent by appending each newly bound checked option. With
            // resultContent "Red", a checked option "Blue" makes "Red,Blue", and binding "Blue"
            // again leaves it unchanged because it is already contained.
            if (!TextUtils.isEmpty(questionData.get(index).getResultContent())) {
                if (!resultContent.contains(questionOptionContent)) {
                    questionOptionContent = resultContent + "," + questionOptionContent;
                } else {
                    questionOptionContent = resultContent;
                }
            }
            questionData.get(index).setResultContent(questionOptionContent);
            if (questionOptionValue.contains("Z")) {
                isHasZ = true;
                holder.editText.setVisibility(View.VISIBLE);
                holder.editText.setText(TextUtils.isEmpty(questionData.get(index).getOtherAnswer()) ? "" : questionData.get(index).getOtherAnswer());
            } else {
                isHasZ = false;
            }
        } else {
            holder.compatCheckBox.setChecked(false);
        }
        // When the detail screen disallows touch, the whole row is disabled so the shown answers
        // are read-only.
        if (!QuestionDetailActivity.isTouchEnable){
            PublicTools.setEnabled(convertView,false);
        }
        return convertView;
    }

    public static final class ViewHolder {
        AppCompatCheckBox compatCheckBox;
        EditText editText;
    }

    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }

    public void setTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
