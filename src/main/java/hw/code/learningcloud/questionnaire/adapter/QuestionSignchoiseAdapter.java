/*
 * Lists the options of one single-choice question as radio buttons backed by the shared
 * QuestionData list. A row is checked if it was the last one clicked or if its option value equals
 * the question's resultAnswer exactly. Clicking forwards to OnAttenClickListener, toggles the
 * row's text field for the Z option, records the row and redraws all rows. The text field writes
 * otherAnswer on focus changes and reports it when focus is lost.
 */
package hw.code.learningcloud.questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import hw.code.learningcloud.R;
import hw.code.learningcloud.questionnaire.QuestionDetailActivity;
import hw.code.learningcloud.questionnaire.model.QuestionData;
import hw.code.learningcloud.questionnaire.model.QuestionOptionData;
import hw.code.learningcloud.tools.PublicTools;

import java.util.List;

public class QuestionSignchoiseAdapter extends BaseAdapter {

    private List<QuestionOptionData> questionOptionDatas;
    private Context context;
    private int index;
    /**
     * Last clicked row; -1 until the first click, so at first only resultAnswer decides which row
     * is checked.
     */
    private int clickPosition = -1;
    private OnAttenClickListener onAttenClickListener;
    private OnTextChangeListener onTextChangeListener;
    private List<QuestionData> questionDatas;

    public interface OnAttenClickListener {
        void onClick(int position, View v);
    }

    public interface OnTextChangeListener {
        void onChange(String content, int position);
    }

    private void doOnAttenClickListener(int position, View v) {
        if (onAttenClickListener != null) {
            onAttenClickListener.onClick(position, v);
        }
    }

    private void doOnTextChangeListener(String content, int position) {
        if (onTextChangeListener != null) {
            onTextChangeListener.onChange(content, position);
        }
    }

    public QuestionSignchoiseAdapter(List<QuestionData> questionDatas, int index, Context context) {
        this.questionDatas = questionDatas;
        // Options of the question at index; index must be valid for questionDatas or construction
        // throws.
        this.questionOptionDatas = questionDatas.get(index).getQuestionOptionData();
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_radio, null);
            holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.item_question_radiobutton);
            holder.editText = (EditText) convertView.findViewById(R.id.radio_item_editText);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row keeps its old checked state and field visibility, so both are reset
        // before this option's state is applied.
        holder.radioButton.setChecked(false);
        holder.editText.setVisibility(View.GONE);
        holder.radioButton.setText(questionOptionDatas.get(position).getOptionContent());
        final ViewHolder finalViewHolder = holder;
        // Copies the typed text into otherAnswer on every focus change, but reports it only when
        // focus leaves the field.
        holder.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                questionDatas.get(index).setOtherAnswer(finalViewHolder.editText.getText().toString());
                if (!hasFocus) {
                    doOnTextChangeListener(questionDatas.get(index).getOtherAnswer(), position);
                }
            }
        });
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click first, then shows the text field only when the option value
                // is exactly Z. Recording the row and calling notifyDataSetChanged makes every row
                // bind again against the new clickPosition.
                doOnAttenClickListener(position, v);
                if (questionOptionDatas.get(position).getOptionValue().equals("Z")){
                    finalViewHolder.editText.setVisibility(View.VISIBLE);
                }else {
                    finalViewHolder.editText.setVisibility(View.GONE);
                }

                clickPosition = position;
                notifyDataSetChanged();
            }
        });

        // Checked only when a click has happened and it was on this row.
        holder.radioButton.setChecked(clickPosition != -1 && clickPosition == position);
        String answer = questionDatas.get(index).getResultAnswer();
        // An empty or null answer leaves clickPosition alone to decide. Otherwise the row whose
        // value equals the answer exactly is also checked, and for Z its field shows any saved
        // other answer.
        if (!TextUtils.isEmpty(answer)) {
            if (answer.equals(questionOptionDatas.get(position).getOptionValue())){
                holder.radioButton.setChecked(true);
                if (answer.equals("Z")) {
                    holder.editText.setVisibility(View.VISIBLE);
                    String otherAnswer = TextUtils.isEmpty(questionDatas.get(index).getOtherAnswer()) ? "" : questionDatas.get(index).getOtherAnswer();
                    holder.editText.setText(otherAnswer);
                }
            }
        }

        // When the detail screen disallows touch, the whole row is disabled so the shown answer is
        // read-only.
        if (!QuestionDetailActivity.isTouchEnable){
            PublicTools.setEnabled(convertView,false);
        }
        return convertView;
    }

    public static final class ViewHolder {
        AppCompatRadioButton radioButton;
        EditText editText;
    }

    public void setOnAttenClickListener(OnAttenClickListener onAttenClickListener) {
        this.onAttenClickListener = onAttenClickListener;
    }

    public void setTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
