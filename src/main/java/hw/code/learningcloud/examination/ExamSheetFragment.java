/*
 * Shows an answer-sheet grid, six cells per row, for every question in the shared static
 * ExamActivity.examDetailDatas, plus a total count and an answered count in red HTML text.
 * onViewCreated creates the views and adapter first and then fills the counts. The host must call
 * notifyData after answers change so the grid and counts redraw. Taps are passed on by position to
 * the listener given to setAnswerSheetItemClickListener, which has to be set before the first tap.
 */
package hw.code.learningcloud.examination;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hw.code.learningcloud.R;

import java.util.List;

public class ExamSheetFragment extends Fragment {
    private RecyclerView recyclerView;
    private SheetAdapter adapter;
    private AnswerSheetItemClickListener itemClickListener; // 答题卡点击事件回调接口
    private TextView allTv, answeredTv;


    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.exam_sheet_recyclerView);
        // The adapter wraps the static list itself rather than a copy, so changes made elsewhere
        // show up after notifyDataSetChanged.
        adapter = new SheetAdapter(R.layout.answer_sheet_item, ExamActivity.examDetailDatas);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));

        adapter.setOnItemClickListener(this::onSheetItemClick);

        recyclerView.setAdapter(adapter);
        allTv = (TextView) view.findViewById(R.id.exam_sheet_all);
        answeredTv = (TextView) view.findViewById(R.id.exam_sheet_answered);
    }

    private void initVis() {
    }

    private void loadData() {
        setTextData();
    }

    /**
     * Rebuilds both labels from the current list. The null checks skip a label whose view was not
     * found instead of failing.
     */
    private void setTextData() {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.Total) + ":");
        sb.append("<font color=\"#FF0000\">");
        sb.append(ExamActivity.examDetailDatas.size());
        sb.append("</font>");
        if (allTv != null) {
            allTv.setText(Html.fromHtml(sb.toString()));
        }

        // A question counts as answered only when its answer is non-empty and not the literal text
        // "null". Answers "A", "" and "null" give a count of 1.
        int answered = 0;

        sb=new StringBuffer();
        for (ExamDetailData examDetailData : ExamActivity.examDetailDatas) {
            if (!TextUtils.isEmpty(examDetailData.getResultAnswer()) && !examDetailData.getResultAnswer().equals("null")) {//---------转为字符串获得空指针
                answered += 1;
            }
        }
        sb.append(getResources().getString(R.string.Answered)+ ":");// 已做
        sb.append("<font color=\"#FF0000\">");
        sb.append(answered);
        sb.append("</font>");
        if (answeredTv != null) {
            answeredTv.setText(Html.fromHtml(sb.toString()));
        }

    }


    /**
     * The position is the index into examDetailDatas, because the adapter shows that list in
     * order.
     */
    void onSheetItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        itemClickListener.onAnswerSheetItemClickListener(position);
    }

    /**
     * Only valid after onViewCreated, since the adapter is created there.
     */
    public void notifyData() {
        adapter.notifyDataSetChanged();
        setTextData();
    }

    public class SheetAdapter extends BaseQuickAdapter<ExamDetailData, BaseViewHolder> {

        public SheetAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamDetailData item) {
            int pos = helper.getAdapterPosition();
            // The current page takes priority, so an answered question on the current page still
            // gets the current-page style.
            if (AnswerFragment.currentPage == pos) {
                helper.setBackgroundRes(R.id.textview_Answer_sheet_item, R.drawable.corner_is_current_);
            } else if (!TextUtils.isEmpty(item.getResultAnswer()) && !item.getResultAnswer().equals("null")) {                  //---------转为字符串获得空指针
                helper.setBackgroundRes(R.id.textview_Answer_sheet_item, R.drawable.corner_selected_answersheet);
            } else {
                helper.setBackgroundRes(R.id.textview_Answer_sheet_item, R.drawable.corner_noselected_answersheet);
            }
            // Labels are one-based: position 0 shows "1".
            helper.setText(R.id.textview_Answer_sheet_item, helper.getAdapterPosition() + 1 + "");
            helper.setTextColor(R.id.textview_Answer_sheet_item, Color.parseColor("#676767"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_exam_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVis();
        initView(view);
        loadData();
    }

    public void setAnswerSheetItemClickListener(AnswerSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
