/*
 * Fills a list with one row per exam the user took: title, total score, highest score and pass
 * state. The score and pass flags on each UserExam decide whether the real value or a placeholder
 * is shown. Tapping a row opens MyExamDetailActivity and passes that UserExam in the Intent. Rows
 * reuse recycled views through a ViewHolder stored in the view tag.
 */
package hw.code.learningcloud.userabout.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.exam.MyExamDetailActivity;
import hw.code.learningcloud.userabout.exam.model.UserExam;

import java.util.List;

/**
 * 成绩中心
 */
public class MyExamAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly by getCount and getView, so it must be non-null; an empty list gives zero
     * rows.
     */
    private List<UserExam> userExamList;
    public MyExamAdapter(Context context, List<UserExam> userExamList) {
        this.context = context;
        this.userExamList = userExamList;
    }

    @Override
    public int getCount() {
        return userExamList.size();
    }

    @Override
    public Object getItem(int position) {
        return userExamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated and its views are looked up only once; recycled rows get their
        // holder back from the tag.
        if(convertView==null){
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_userexam_listview,null);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.id_userexam_title_textview);
            viewHolder.totalScoreTextView = (TextView) convertView.findViewById(R.id.id_userexam_totalscore_textview);
            viewHolder.maxScoreTextView = (TextView) convertView.findViewById(R.id.id_userexam_maxscore_textview);
            viewHolder.stateTextView = (TextView) convertView.findViewById(R.id.id_userexam_state_textview);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserExam userExam = userExamList.get(position);
        viewHolder.titleTextView.setText(userExam.getExamInfoName());
        // PublicTools.getExamSrcoe formats the score text, and the same call formats the highest
        // score below.
        viewHolder.totalScoreTextView.setText(PublicTools.getExamSrcoe(userExam.getExamTotalScore()));

        // When scores are hidden, the highest-score cell shows the Invisible string instead of a
        // number.
        if (userExam.isIsShowScore()){
            viewHolder.maxScoreTextView.setText(context.getString(R.string.HighestScore)+PublicTools.getExamSrcoe(userExam.getMaxScore()));
        }else {
            viewHolder.maxScoreTextView.setText(R.string.Invisible);
        }
        // Pass state gets green or red text when shown; when hidden, the placeholder text is drawn
        // in plain gray.
        if (userExam.isIsShowPass()){
            viewHolder.stateTextView.setText(userExam.isIsPassing()? R.string.PassedExam:R.string.NotPassedExam);
            viewHolder.stateTextView.setTextColor(ContextCompat.getColor(context,userExam.isIsPassing() ? R.color.examGreen : R.color.examRed));
        }else {
            viewHolder.stateTextView.setText(R.string.Invisible);
            viewHolder.stateTextView.setTextColor(Color.GRAY);
        }
        // The listener is reset on every bind, so a recycled row always opens the exam now at this
        // position, which is captured in the final userExam.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MyExamDetailActivity.class);
                // Putting the object in an Intent requires UserExam to be Serializable or
                // Parcelable; the receiving screen reads it back under the key "UserExam".
                intent.putExtra("UserExam",userExam);
                context.startActivity(intent);

            }
        });
        return convertView;
    }
    class ViewHolder{
        TextView titleTextView, totalScoreTextView, maxScoreTextView, stateTextView;
    }
}
