/*
 * Pages through the exam questions held in the static ExamActivity.examDetailDatas list using a
 * ViewPager. When the view is created, it resets shared paging state, sorts the options of type-4
 * questions, builds the adapter and wires the previous, next and answer-sheet controls. onAttach
 * must store the host activity before onViewCreated runs, because setChoiceType reports each
 * page's question-type label to that activity. The static currentPage tracks the selected
 * question, and the previous and next buttons step from it.
 */
package hw.code.learningcloud.examination;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;

import java.util.Collections;
import java.util.Comparator;

public class AnswerFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tvNumber2;
    ViewPager exam_ViewPager;
    /**
     * Static, so the value is shared across instances; onPageSelected updates it and onClick steps
     * forward or back from it.
     */
    public static int currentPage = 0;
    int cplMark;
    AnswerFragmentAdapter adapter;
    private LinearLayout llGoAnswerSheet;
    private TextView textView_Next_Subject;
    private TextView textView_Previous_Subject;
    private TextView textView_current_subjectAllNum;

    private ExamActivity myActivity;

    private void initView(View view) {
        llGoAnswerSheet = (LinearLayout) view.findViewById(R.id.ll_goAnswerSheet);
        tvNumber2 = (TextView) view.findViewById(R.id.tv_number2);
        exam_ViewPager = (ViewPager) view.findViewById(R.id.exam_viewpager);
        textView_current_subjectAllNum = (TextView) view.findViewById(R.id.tv_number);
        textView_Previous_Subject = (TextView) view.findViewById(R.id.textView_Previous_Subject);
        textView_Next_Subject = (TextView) view.findViewById(R.id.textView_Next_Subject);

        // The adapter creates one page per question immediately, so the sorting in onViewCreated
        // must already be done.
        adapter = new AnswerFragmentAdapter(getFragmentManager(), getContext());
        exam_ViewPager.setAdapter(adapter);

        // Reads entry 0, so the question list must not be empty here. With 10 questions, the
        // counter shows "1" and "/10".
        setChoiceType(0);
        tvNumber2.setText("/" + ExamActivity.examDetailDatas.size());
        textView_current_subjectAllNum.setText("1");
    }


    private void setChangeListner() {
        textView_Previous_Subject.setOnClickListener(this);
        textView_Next_Subject.setOnClickListener(this);

        exam_ViewPager.addOnPageChangeListener(this);
        /*点击答题卡*/
        llGoAnswerSheet.setOnClickListener(this);
    }


    /**
     * setCurrentItem fires onPageSelected when the page changes, which updates the counter, the
     * buttons and the type label.
     */
    public void jumpto(int position) {
        exam_ViewPager.setCurrentItem(position);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host, so attaching this fragment to any activity that is not an ExamActivity
        // throws ClassCastException.
        myActivity = (ExamActivity) activity;
    }

    @Override
    public void onClick(View v) {
        if (v == textView_Next_Subject) {
            // ViewPager clamps out-of-range targets, so pressing next on the last page or previous
            // on the first page goes nowhere.
            exam_ViewPager.setCurrentItem(currentPage + 1);
        }
        if (v == textView_Previous_Subject) {
            exam_ViewPager.setCurrentItem(currentPage - 1);
        }

        if (llGoAnswerSheet == v) {
            myActivity.goAnswerSheet(getFragmentManager());

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_answer_view, container, false);
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        /**
         * 滑动时收起软键盘
         */
        InputMethodManager managers = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This runs on every scroll callback, hiding the keyboard whenever an input method is
        // active.
        if (managers.isActive()) {
            managers.hideSoftInputFromWindow(exam_ViewPager.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager does not call this for the page shown when it is first set up, so the initial
        // button visibility comes from the layout. With 10 questions, position 9 hides Next (9+1
        // >= 10), and position 0 hides Previous.
        if (textView_Next_Subject.getVisibility() == View.GONE) {
            textView_Next_Subject.setVisibility(View.VISIBLE);
        }
        if (position + 1 >= ExamActivity.examDetailDatas.size()) {
            textView_Next_Subject.setVisibility(View.GONE);
        } else {

            textView_Next_Subject.setBackgroundResource(R.drawable.exam_completion_shap2);
            textView_Next_Subject.setText(getResources().getString(R.string.NextQuestion));
        }
        if (position == 0) {
            textView_Previous_Subject.setVisibility(View.GONE);
        } else {

            textView_Previous_Subject.setVisibility(View.VISIBLE);
        }


        setChoiceType(position);

        // Stored only after the label update, because onClick computes its next and previous
        // targets from this value.
        currentPage = position;
        textView_current_subjectAllNum.setText((position + 1) + "");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cplMark = 0;
        // Reset because the static field would otherwise keep the page from an earlier exam.
        currentPage = 0;
        for (int i = 0; i < ExamActivity.examDetailDatas.size(); i++) {
            if (ExamActivity.examDetailDatas.get(i).getType() == 4) {
                // Sorts each type-4 question's options in place by value in the shared list,
                // before initView builds the pages that read them.
                Collections.sort(ExamActivity.examDetailDatas.get(i).getContent(), new QuestionComparator());
            }
        }
        initView(view);
        setChangeListner();

    }

    private class QuestionComparator implements Comparator<Content> {

        @Override
        public int compare(Content q1, Content q2) {
            // Uses the values' natural order, so a null value in q1 would throw.
            return q1.getValue().compareTo(q2.getValue());
        }

    }

    /**
     * The parameter shadows the static field. Types 1 to 5 map to label strings, and any other
     * type leaves the activity's label unchanged.
     */
    public void setChoiceType(int currentPage) {
        switch (ExamActivity.examDetailDatas.get(currentPage).getType()) {
            case 1:
                myActivity.setChoiceType(getString(R.string.SingleChoice));
                break;
            case 2:
                myActivity.setChoiceType(getString(R.string.MultipleChoice));
                break;
            case 3:
                myActivity.setChoiceType(getString(R.string.FillBlank));
                break;
            case 4:
                myActivity.setChoiceType(getString(R.string.TrueFalse));
                break;
            case 5:
                myActivity.setChoiceType(getString(R.string.Subjective));
                break;
        }
    }

}
