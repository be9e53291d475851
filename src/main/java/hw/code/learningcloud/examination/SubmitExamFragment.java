/*
 * Confirmation screen shown before an exam is submitted. loadData collects the indexes of
 * unanswered questions from ExamActivity.examDetailDatas, picks the plain or warning message, and
 * lists those questions in a six-column grid. Submit enforces the minimum submit time and then
 * asks ExamActivity to commit; cancel asks it to hide this fragment. The click listener has to be
 * set before onViewCreated, because loadData hands the current listener to the adapter it creates.
 */
package hw.code.learningcloud.examination;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交卷页面
 */
public class SubmitExamFragment extends Fragment implements View.OnClickListener{

    private RecyclerView recycleAnswerSheet;
    private NoAnswerGridAdapter adapter;
    private TextView answerCompleteView,cancelTv,submitTv;
    private List<Integer> listQuestionCode;
    private AnswerSheetItemClickListener itemClickListener; // 答题卡点击事件回调接口

    private void bindEvent() {
        cancelTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
    }

    private void initView(View view) {
        recycleAnswerSheet = (RecyclerView) view.findViewById(R.id.recycle_Answer_Sheet);
        answerCompleteView = (TextView) view.findViewById(R.id.tv_answer_complete);
        cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        submitTv = (TextView) view.findViewById(R.id.tv_submit_exam);
    }

    /**
     * Public, so it can be called again to rescan. Each call builds a new list and adapter and
     * replaces the old ones.
     */
    public void loadData() {

        listQuestionCode=new ArrayList<>();

        for (int i=0;i<ExamActivity.examDetailDatas.size();i++){

            ExamDetailData data=ExamActivity.examDetailDatas.get(i);
            // Uses the same rule as the answer sheet: empty or the literal "null" means
            // unanswered.
            if (TextUtils.isEmpty(data.getResultAnswer())||data.getResultAnswer().equals("null")){

                listQuestionCode.add(i);

            }
        }

        // An empty list means every question has an answer, so the plain confirmation is shown.
        if (listQuestionCode.size()==0){
            answerCompleteView.setText(R.string.MsgConfirmSubmit);//答题完成是否就要交卷？
        }else {
            answerCompleteView.setText(R.string.MsgConfirmSubmitWihtoutAnswer);//很遗憾你有未做的题目，交卷后，未做的题目将被记为错误，您是否仍要交卷？

        }

        recycleAnswerSheet.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        adapter =new NoAnswerGridAdapter(getActivity(),listQuestionCode,itemClickListener);
         recycleAnswerSheet.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.tv_submit_exam:
                // With ExamTime 60, MinSubmitTime 10 and ExamActivity.examTime 3300, 3600 - 3300 =
                // 300 is below 600, so submission is blocked. Once examTime is 3000 or less, it
                // goes ahead.
                if (ExamActivity.examInfoDatas.getExamTime()*60-ExamActivity.examTime<ExamActivity.examInfoDatas.getMinSubmitTime()*60){//单位都是秒
                    ToastUtil.show(getContext(),R.string.MsgExamSubmitLimit);//您交卷时间还没有到最短的交卷时间，不能交卷
                    return;
                }
                // When hosted by any other activity, submit and cancel do nothing.
                if (getActivity() instanceof ExamActivity) {
                    ((ExamActivity) getActivity()).commitExamResult(3);

                }
                break;
            case R.id.tv_cancel:
                if (getActivity() instanceof ExamActivity) {
                    ((ExamActivity) getActivity()).hideSubmitExamFragment();

                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_submit_exam, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        bindEvent();
        loadData();
    }

    public void setAnswerSheetItemClickListener(AnswerSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
