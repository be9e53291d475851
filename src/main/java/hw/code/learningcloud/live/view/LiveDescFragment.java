/*
 * Shows a live's speaker, time, HTML description, tag chips and avatar, taken from the sticky
 * LiveDescEvent. onViewCreated binds the views and then registers, and the sticky subscriber
 * passes the event's Live to initData, which fills the views. Each later LiveDescEvent refills
 * them, and onDestroyView unregisters.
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
import hw.code.learningcloud.event.LiveDescEvent;
import hw.code.learningcloud.live.model.Live;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.view.FlowLayout2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播介绍
 */
public class LiveDescFragment extends Fragment {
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
        // Registration happens after the views are bound, as the live posted before this page
        // existed is delivered at once. It is undone in onDestroyView, so a recreated view
        // registers again.
        initView(view);
        initVariables();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initVariables() {
        EventBus.getDefault().register(this);
    }

    private void initView(View view) {
        headerIco = (ImageView) view.findViewById(R.id.live_teacher_avator);

        teacherName = (TextView) view.findViewById(R.id.livedetail_anchorname);
        liveTime = (TextView) view.findViewById(R.id.livedetail_time);
        liveDesc = (TextView) view.findViewById(R.id.livedetail_desc);

        mFlowLayout = (FlowLayout2) view.findViewById(R.id.livedetail_flowlayout);
    }

    /**
     * The speaker goes through the R.string.Speaker format, and the time comes preformatted from
     * getFromTo. An empty remark clears the description so text from an earlier event does not
     * remain. Tags are rebuilt only for a non-empty label list, so an empty list keeps the
     * previous chips.
     */
    private void initData(Live liveInfoModel) {
        teacherName.setText(String.format(getResources().getString(R.string.Speaker), liveInfoModel.getLecturerName()));
        liveTime.setText(liveInfoModel.getFromTo());

        if (!TextUtils.isEmpty(liveInfoModel.getInfoRemark())) {
            // Renders the remark as HTML, and TextTagHandler receives the tags that Html.fromHtml
            // does not handle itself.
            liveDesc.setText(Html.fromHtml(liveInfoModel.getInfoRemark(), null, new TextTagHandler()));
        } else {
            liveDesc.setText("");
        }

        if (liveInfoModel.getInfoLabel().size() > 0) {
            setTags(liveInfoModel.getInfoLabel());
        }

        // Glide shows pic_header while the avatar loads.
        Glide.with(getContext())
                .load("" + liveInfoModel.getHeadImage())
                .placeholder(R.drawable.pic_header)
                .into(headerIco);
    }

    /**
     * Fills the R.string.Time2 pattern with "start-end", taking the start from
     * getTimeStringLiveStartTime and the end from getLiveTime; SuppressLint silences lint's
     * format-string check.
     */
    @SuppressLint("StringFormatInvalid")
    private void setLiveTime(String beginTime, String endTime) {
        String sTime = TimeUtils.getTimeStringLiveStartTime(beginTime);
        String eTime = TimeUtils.getLiveTime(endTime);
        liveTime.setText(String.format(getActivity().getString(R.string.Time2), sTime + "-" + eTime));
    }

    /**
     * Clears the flow layout first, so a repeated event replaces the chips instead of adding more.
     */
    private void setTags(List<String> labelList) {
        mFlowLayout.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            addTextView(labelList.get(i));
        }
    }

    /**
     * Turns each ASCII comma into "、"; for example, "A,B" becomes "A、B".
     */
    private String setTeacherNames(String teacherNames) {
        return teacherNames.replace(",", "、");
    }

    /**
     * No threadMode is given, so EventBus uses its default and delivers on the posting thread.
     */
    @Subscribe(sticky = true)
    public void onEventMainThread(LiveDescEvent event) {
        initData(event.getLiveInfoModel());
    }

    /**
     * Inflates with the flow layout as parent but without attaching, so the chip gets that
     * parent's layout params and is then added explicitly.
     */
    public void addTextView(String text) {
        TextView tv = (TextView) LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_livetag_tv, mFlowLayout, false);
        tv.setText(text);
        tv.getHeight();
        mFlowLayout.addView(tv);
    }

}
