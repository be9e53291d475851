/*
 * Fills a grid with one cell per attempt at a single exam, showing the attempt number, its time
 * and a circular score. The parent UserExam decides for all cells whether scores are shown and
 * whether a cell can be tapped. A tappable cell opens MyExamResultActivity with a report URL built
 * from a regional site base plus the attempt's result, paper and exam ids. The regional site is
 * picked from the stored CarrierCode preference.
 */
package hw.code.learningcloud.userabout.exam.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.userabout.exam.MyExamResultActivity;
import hw.code.learningcloud.userabout.exam.model.UserExam;
import hw.code.learningcloud.userabout.exam.model.UserExamDetail;
import hw.code.learningcloud.util.LogUtils;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.view.CircleProgressView;

import java.util.List;

/**
 * 成绩中心详情
 */
public class MyExamDetailAdapter extends BaseAdapter {

    private Context context;
    private List<UserExamDetail> userExamList;
    /**
     * Its show-score and show-detail flags apply to every cell alike, while per-attempt data comes
     * from the list.
     */
    private UserExam userExam;

    public MyExamDetailAdapter(Context context, List<UserExamDetail> userExamList, UserExam userExam) {
        this.context = context;
        this.userExamList = userExamList;
        this.userExam = userExam;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_userexam_detail_gridview, null);
            viewHolder.noTextView = (TextView) convertView.findViewById(R.id.id_userexam_no_textview);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.id_userexam_time_textview);
            viewHolder.resultImgView = (ImageView) convertView.findViewById(R.id.id_exam_result_imgview);
            viewHolder.circleProgressView = (CircleProgressView) convertView.findViewById(R.id.id_circleprogerssview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserExamDetail bean = userExamList.get(position);
        // Concatenating with an empty string makes this text, so setText never takes the value as
        // a resource id.
        viewHolder.noTextView.setText("" + bean.getRu());

        // Only timestamps of at least 19 characters go to TimeUtils.getTimeString; shorter ones
        // show the Invisible placeholder.
        if (bean.getCreateDatetime().length() >= 19) {
            viewHolder.timeTextView.setText(TimeUtils.getTimeString(bean.getCreateDatetime()));
        } else {
            viewHolder.timeTextView.setText(R.string.Invisible);
        }
        if (!userExam.isIsShowScore()) {
            // Hidden scores draw "--" in grey instead of a ring.
            viewHolder.circleProgressView.setProgressState("--", R.color.examGrey);
        } else {
            // The ring shows result score out of exam total; for example, 72 of 100 fills 72
            // percent, drawn green if passed and red otherwise.
            viewHolder.circleProgressView.setProgressState((float) bean.getResultTotalScore(), (float) bean.getExamTotalScore(), bean.isIsPassing() ? R.color.examGreen : R.color.examRed);
        }
        // The arrow icon and the click handler appear only when the exam allows detail viewing.
        if (userExam.isIsShowDetail()) {
            viewHolder.resultImgView.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "title" and "URL" keys match MyExamResultActivity.initVariables. No
                    // START_TYPE is sent, so that screen hides its relativeLayout view.
                    Intent intent2 = new Intent(context, MyExamResultActivity.class);
                    intent2.putExtra("title", context.getString(R.string.Result));
                    intent2.putExtra("URL", getExamResultPath(bean));
                    context.startActivity(intent2);
                }
            });
        } else {
            viewHolder.resultImgView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView noTextView, timeTextView;
        ImageView resultImgView;
        CircleProgressView circleProgressView;
    }

    /**
     * 按运营商代码选择国内或海外站点
     */

    private String changeArea() {

        // A code starting with "1" selects the first base; an empty or missing code, the default
        // "", selects the second.
        String areaCode = PreferenceUtil.getString("CarrierCode", "");
        if (areaCode.startsWith("1")) {
            return "https://cn.exam-portal.example/";
        } else {
            return "https://en.exam-portal.example/";
        }
    }

    /**
     * 预览考试结果
     */
    private String getExamResultPath(UserExamDetail bean) {
        // The site base is followed by the report path with query values appended as-is; for
        // example, ids 5, 7 and 9 end the URL with "&erId=5&TestPaperID=7&ExamId=9".
        String path = changeArea() + "mgmt/Report/PreviewTestByPaper?displayscript=show&displayvalue=none&printLanguage=" + PublicTools.getLanguageType2() +
                "&erId=" + bean.getExamResultId() + "&TestPaperID=" + bean.getTestPaperID() +
                "&ExamId=" + bean.getExamId();
        LogUtils.d("TEST PATH", path);


        return path;
    }
}
