/*
 * Shows one exam question as a list of options and sends the chosen answer to the server each time
 * it changes. The question comes either from the constructor or, when the page is rebuilt, from
 * ExamActivity.examDetailDatas at the position kept in the fragment arguments. onViewCreated
 * builds a header with the numbered title and an optional picture, then an adapter whose row
 * layout is chosen by the question type. A tap on a radio row or a change of a check box writes
 * the new answer string into both the shared list entry and the local question, then calls submit.
 * Pictures open in a ViewShow, which the activity's key-down callback closes.
 */
package hw.code.learningcloud.examination;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.http.okhttputils.callback.StringCallback;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.CommConstant;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AnswerView extends Fragment implements ExamActivity.IKeyDownListener {
    /**
     * Option labels are picked from this string by row index, giving A, B, C and so on in list
     * order.
     */
    private static final String TWENTYSIXLETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Zero-based index of the question in ExamActivity.examDetailDatas; the title shows it plus
     * one.
     */
    public int currPosition;
    private ExamDetailData examDetailData;
    /**
     * Answer string built by the last click: one option value for single and judge questions,
     * comma-joined values for multiple choice.
     */
    private String resultAnswer;
    private AnswerListAdapter answerListAdapter;
    /**
     * Picture popup opened from the title or option images and closed by onKeyDown.
     */
    private ViewShow viewShow;
    private Context context;

    /**
     * @param examDetailData 传入试题信息
     * @param currPosition   传入第几道题
     */
    public AnswerView(Context context, ExamDetailData examDetailData, int currPosition) {
        // The position is also saved in the arguments so that a page rebuilt through the empty
        // constructor can find its question again.
        this.examDetailData = examDetailData;
        this.context = context;
        this.currPosition = currPosition;
        Bundle arguments = new Bundle();
        arguments.putInt("currPosition", currPosition);
        setArguments(arguments);
    }

    /**
     * Used when the system rebuilds the page, as after a rotation: the question is found again
     * by its position in onViewCreated.
     */
    public AnswerView() {
    }

    /*
    实时提交
     */
    private void submit() {
        // Without a network the answer is kept only in the local lists set before this call;
        // nothing is queued for a later send, and the user is told.
        if (!PublicTools.isNetworkOk()) {
            ToastUtil.show(context, R.string.SubmitFailed);
            return;
        }
        // Sends the whole current answer string for the question on every change, not the change
        // itself; the response body is ignored, and a failed send is reported.
        OkHttpUtils.get(PreferenceUtil.getString(CommConstant.GAPIHOST, "") + "/exam/BatchSubmitOnlineQuetsionData")
                .params("questionModel", "" + examDetailData.getType())
                .params("resultAnswer", resultAnswer)
                .params("mcScoringWay", "" + ExamActivity.examInfoDatas.getMcScoringWay())
                .params("resultDetailId", "" + examDetailData.getResultDetailId()).execute(new StringCallback() {
            // Success needs no action, because the list already shows the new answer.
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUtil.show(context, R.string.SubmitFailed);
            }
        });
    }

    /**
     * Casts the host to ExamActivity, so this page only works inside that activity, and registers
     * itself to receive its key presses.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ExamActivity) context).setMyActivityKeyDownListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.answer_list, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Every key press routed here closes the picture popup and is reported as handled, whatever
     * the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        viewShow.dismiss();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null question means the empty constructor was used, so the context, position and
        // question are restored from the arguments and the static list in ExamActivity.
        if (examDetailData == null) {
            context = getContext();
            currPosition = getArguments().getInt("currPosition");
            examDetailData = ExamActivity.examDetailDatas.get(currPosition);
        }
        viewShow = new ViewShow(getContext());
        RecyclerView recyclerView = view.findViewById(R.id.answer_recyclerview);
        // A question with no option list gets an empty one, so only the header is shown.
        answerListAdapter = new AnswerListAdapter(examDetailData.getContent() != null ? examDetailData.getContent() : new ArrayList<Content>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflate.inflate(R.layout.layout_exam_answer_header, recyclerView, false);
        // The header takes adapter position 0, which is why option rows subtract one to get their
        // letter.
        answerListAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(answerListAdapter);
        TextView titleTv = headerView.findViewById(R.id.exam_answer_title_tv);

        ImageView imageView = headerView.findViewById(R.id.answer_imageView_title);
        if (ExamActivity.examInfoDatas.getIsShowQuestionScore()) {
            // Float.parseFloat reformats the score: position 2 with score "5" gives "3.
            // title(5.0", then the Points text and ")".
            titleTv.setText((currPosition + 1) + ". " + examDetailData.getTitle() + "(" + Float.parseFloat(examDetailData.getPaperQuestionScore()) + getResources().getString(R.string.Points) + ")");
        } else {
            titleTv.setText((currPosition + 1) + ". " + examDetailData.getTitle());
        }

        // The title picture is shown only when the question has a picture string; tapping it opens
        // the popup.
        if (!TextUtils.isEmpty(examDetailData.getStr())) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load("" + examDetailData.getStr()).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(imageView);
            imageView.setOnClickListener(v -> {
                viewShow.show(examDetailData.getStr());
            });
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * All rows of one question share one view type, the question's own type, because getItemType
     * ignores the option it is given.
     */
    public class AnswerListAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {
        private static final int TYPE_SINGLE = 1;
        private static final int TYPE_MULTI = 2;
        private static final int TYPE_JUDGE = 4;
        private static final int TYPE_EDIT1 = 3;
        private static final int TYPE_EDIT2 = 5;

        public AnswerListAdapter(List<Content> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<Content>() {
                @Override
                protected int getItemType(Content entity) {
                    return examDetailData.getType();
                }
            });
            // Judge questions reuse the single-choice row layout; multiple choice has its own
            // check box layout.
            getMultiTypeDelegate().registerItemType(TYPE_SINGLE, R.layout.item_exam_answer_singleelection).registerItemType(TYPE_JUDGE, R.layout.item_exam_answer_singleelection).registerItemType(TYPE_MULTI, R.layout.item_exam_answer_multiselection);
        }

        @Override
        protected void convert(BaseViewHolder helper, Content item) {
            // Single choice falls through into the judge case: both draw a radio row and differ
            // only in the label text.
            switch (helper.getItemViewType()) {
                case TYPE_SINGLE:

                case TYPE_JUDGE:
                    int itemId = helper.getAdapterPosition();
                    RadioButton radioButton = helper.getView(R.id.answer_radioButton);
                    ImageView imageView = helper.getView(R.id.answer_imageView);

                    if (!TextUtils.isEmpty(item.getStrMaterial())) {
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(context).load("" + item.getStrMaterial()).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(imageView);
                        imageView.setOnClickListener(v -> {
                            viewShow.show(item.getStrMaterial());
                        });
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    // Position 0 is the header, so options start at index 1
                    StringBuilder stringBuilderRadio = new StringBuilder();
                    stringBuilderRadio.append(TWENTYSIXLETTERS.charAt(itemId - 1)).append(". ").append(item.getContent());

                    if (helper.getItemViewType() == TYPE_JUDGE) {
                        // Judge rows show the True or False text instead of a letter: value "A"
                        // means True and any other value means False.
                        radioButton.setText(item.getValue().equals("A") ? getResources().getString(R.string.True) : getResources().getString(R.string.False));
                    } else {
                        radioButton.setText(stringBuilderRadio);
                    }
                    if (!TextUtils.isEmpty(examDetailData.getResultAnswer())) {

                        // A row is checked when its value contains the stored answer; for example,
                        // value "B" with answer "B" checks only that row.
                        if (item.getValue().contains(examDetailData.getResultAnswer())) {
                            radioButton.setChecked(true);
                        } else {
                            radioButton.setChecked(false);
                        }

                    }
                    // A tap anywhere on the row selects it: the answer is stored in both places
                    // and submitted, then every row is redrawn so the previous choice is
                    // unchecked.
                    helper.itemView.setOnClickListener(v -> {
                        resultAnswer = item.getValue();
                        ExamActivity.examDetailDatas.get(currPosition).setResultAnswer(resultAnswer);
                        examDetailData.setResultAnswer(resultAnswer);
                        submit();
                        notifyDataSetChanged();
                    });
                    break;
                case TYPE_MULTI:
                    int multiPosition = helper.getAdapterPosition();

                    ImageView multiImageView = helper.getView(R.id.answer_imageView_multi);
                    if (!TextUtils.isEmpty(item.getStrMaterial())) {
                        multiImageView.setVisibility(View.VISIBLE);
                        Glide.with(context).load("" + item.getStrMaterial()).dontAnimate().placeholder(R.drawable.pic_picload_defult).into(multiImageView);
                        multiImageView.setOnClickListener(v -> {
                            viewShow.show(item.getStrMaterial());
                        });
                    } else {
                        multiImageView.setVisibility(View.GONE);
                    }

                    CheckBox checkBox = helper.getView(R.id.answer_checkBox);
                    StringBuilder stringBuilderMulti = new StringBuilder();
                    stringBuilderMulti.append(TWENTYSIXLETTERS.charAt(multiPosition - 1)).append(". ").append(item.getContent());
                    checkBox.setText(stringBuilderMulti);
                    // The old listener is cleared first, so restoring the saved state on a
                    // recycled view does not fire it and submit again.
                    checkBox.setOnCheckedChangeListener(null);
                    if (!TextUtils.isEmpty(examDetailData.getResultAnswer())) {

                        // A box is checked when the stored answer contains its value; for example,
                        // answer "A,C" checks A and C.
                        if (examDetailData.getResultAnswer().contains(item.getValue())) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }

                    }
                    // Each toggle rebuilds the answer from the stored string rather than from the
                    // box states.
                    checkBox.setOnCheckedChangeListener((compoundButton, bo) -> {
                        if (bo) {
                            if (!TextUtils.isEmpty(examDetailData.getResultAnswer())) {
                                if (!examDetailData.getResultAnswer().equals("null")) {
                                    // Appends this value, for example "A" plus "C" gives "A,C";
                                    // the regex then removes stray null tokens, so "A,null" plus
                                    // "C" gives "A,null,C" and becomes "A,C".
                                    resultAnswer = examDetailData.getResultAnswer() + "," + item.getValue();
                                    resultAnswer = resultAnswer.replaceAll(",null|null|null,", "");
                                } else {
                                    resultAnswer = item.getValue();
                                }
                            } else {
                                resultAnswer = item.getValue();
                            }
                        } else {
                            // Removes the value together with one neighbouring comma: taking C out
                            // of "A,C,D" matches ",C" and gives "A,D"; taking A out of "A,C"
                            // matches the bare "A" and leaves ",C".
                            resultAnswer = examDetailData.getResultAnswer().replaceAll("," + item.getValue() + "|" + item.getValue() + "|" + item.getValue() + ",", "");
                        }
                        // Strips the comma left behind when the first value was removed, turning
                        // ",C" into "C".
                        if (resultAnswer.startsWith(",")) {
                            resultAnswer = resultAnswer.substring(1, resultAnswer.length());
                        }
                        // Both copies are updated before submit, so later rebinds and the activity
                        // read the same answer.
                        ExamActivity.examDetailDatas.get(currPosition).setResultAnswer(resultAnswer);
                        examDetailData.setResultAnswer(resultAnswer);
                        submit();
                    });

                    break;
                default:
                    break;
            }
        }
    }

}
