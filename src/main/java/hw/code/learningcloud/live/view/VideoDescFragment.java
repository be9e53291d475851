/*
 * Shows a video's speaker, time, HTML description, tag chips and avatar in the same layout as the
 * live description page. The data is a Live passed as the "LiveInfoModel" argument, not an event.
 * onViewCreated binds the views and then calls initData with that argument. initData is public, so
 * a caller holding the fragment can refill the views with another Live later.
 */
package hw.code.learningcloud.live.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.live.model.Live;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.view.FlowLayout2;

import java.util.List;

public class VideoDescFragment extends Fragment {
    private ImageView headerIco;

    private TextView teacherName;
    private TextView liveTime;
    private TextView liveDesc;

    private FlowLayout2 mFlowLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_livedesc, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initVariables();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        headerIco = view.findViewById(R.id.live_teacher_avator);

        teacherName = view.findViewById(R.id.livedetail_anchorname);
        liveTime = view.findViewById(R.id.livedetail_time);
        liveDesc = view.findViewById(R.id.livedetail_desc);

        mFlowLayout = view.findViewById(R.id.livedetail_flowlayout);
    }

    /**
     * Without arguments nothing is filled, and the layout's own contents stay.
     */
    private void initVariables() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            initData((Live) arguments.getSerializable("LiveInfoModel"));
        }
    }

    /**
     * Formats R.string.Time2 with "start-end" built from the two TimeUtils results; SuppressLint
     * silences lint's format-string check.
     */
    @SuppressLint("StringFormatInvalid")
    private void setLiveTime(String beginTime, String endTime) {
        String sTime = TimeUtils.getTimeStringLiveStartTime(beginTime);
        String eTime = TimeUtils.getLiveTime(endTime);
        liveTime.setText(String.format(getActivity().getString(R.string.Time2), sTime + "-" + eTime));
    }

    /**
     * Removes the existing chips first, so a second initData call replaces them.
     */
    private void setTags(List<String> labelList) {
        mFlowLayout.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            addTextView(labelList.get(i));
        }
    }

    /**
     * Each ASCII comma becomes "、"; for example, "A,B" gives "A、B".
     */
    private String setTeacherNames(String teacherNames) {
        return teacherNames.replace(",", "、");
    }

    /**
     * Inflated against the flow layout without attaching, so it gets that parent's layout params
     * before addView adds it.
     */
    public void addTextView(String text) {
        TextView tv = (TextView) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_livetag_tv, mFlowLayout, false);
        tv.setText(text);
        tv.getHeight();
        mFlowLayout.addView(tv);
    }

    /**
     * Returns early when the fragment is detached or its activity is finishing, because the
     * resource lookups and the Glide call need a live context. Unlike the live page, an empty
     * remark or label list leaves earlier text and chips in place. The avatar is loaded only for a
     * non-empty image value; otherwise the layout's image remains.
     */
    public void initData(Live liveModel) {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        teacherName.setText(String.format(getResources().getString(R.string.Speaker), liveModel.getLecturerName()));
        liveTime.setText(liveModel.getFromTo());

        if (!TextUtils.isEmpty(liveModel.getInfoRemark())) {
            liveDesc.setText(Html.fromHtml(liveModel.getInfoRemark(), null, new TextTagHandler()));
        }

        if (liveModel.getInfoLabel().size() > 0) {
            setTags(liveModel.getInfoLabel());
        }

        if (!TextUtils.isEmpty(liveModel.getHeadImage())) {
            Glide.with(getContext())
                    .load("" + liveModel.getHeadImage())
                    .placeholder(R.drawable.pic_header)
                    .into(headerIco);
        }
    }

}
