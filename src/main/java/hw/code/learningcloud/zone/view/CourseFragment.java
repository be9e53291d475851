/*
 * Fills a course detail page from a sticky OnlineDataEvent delivered by EventBus. onViewCreated
 * binds the views and then registers. onEventMainThread writes the name, category, date range and
 * HTML description. For activity type 1 it also fills teachers, location, class size, enrolment
 * and a full or not-full status; for any other type it hides faceDetailLayout. onDestroyView
 * unregisters.
 */
package hw.code.learningcloud.zone.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.OnlineDataEvent;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.tools.TextTagHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//课程详情碎片
public class CourseFragment extends Fragment {
    private TextView title;
    private TextView category;
    private TextView time;
    private TextView address;
    private TextView detail;
    private TextView teachers;
    private TextView userCount;
    private TextView signCount;
    private TextView sourceStatus;
    private LinearLayout faceDetailLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zonecourse, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEventMainThread(OnlineDataEvent event) {
        title.setText(event.getOnlineData().getName());
        // An empty category name is replaced by the NoData string inside the Category2 format.
        category.setText(String.format(getActivity().getResources().getString(R.string.Category2), TextUtils.isEmpty(event.getOnlineData().getMetaName())?getResources().getString(R.string.NoData):event.getOnlineData().getMetaName()));
        time.setText(getActivity().getResources().getString(R.string.StartEndDate) + TimeUtils.getTimeStringNotToLoc3(event.getOnlineData().getStartTime()) + "~" + TimeUtils.getTimeStringNotToLoc3(event.getOnlineData().getEndTime()));
        // The description is parsed as HTML, with TextTagHandler called for tags that Html doesn't
        // handle itself. An empty description shows NoData instead.
        detail.setText(TextUtils.isEmpty(event.getOnlineData().getDescription()) ?getContext().getResources().getString(R.string.NoData):(Html.fromHtml(event.getOnlineData().getDescription(), null, new TextTagHandler())));
        if (event.getOnlineData().getActivityType() == 1) {
            teachers.setText(String.format(getResources().getString(R.string.Instructor), PublicTools.getEmptyString(event.getOnlineData().getTeachers())));
            address.setText(getResources().getString(R.string.Location) + ":" + event.getOnlineData().getLocationName());
            userCount.setText(getResources().getString(R.string.ClassSize) + ":" + event.getOnlineData().getLimitedNum());
            signCount.setText(getResources().getString(R.string.EnrolledUsers) + ":" + event.getOnlineData().getUserCount());
            // The status is NotFull only while the limit is above the enrolled count. For example,
            // a limit of 30 with 30 enrolled shows Full.
            sourceStatus.setText(String.format(getResources().getString(R.string.SourceStatus), event.getOnlineData().getLimitedNum() > event.getOnlineData().getUserCount() ? getResources().getString(R.string.NotFull) : getResources().getString(R.string.Full)));
        } else {
            // This only hides the layout; nothing in this class makes it visible again.
            faceDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Registration happens after initView binds the views, as the course posted before this page
     * existed is delivered at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initVariables();
        initData();
    }

    public void initData() {
    }

    public void initVariables() {
        EventBus.getDefault().register(this);
    }

    /**
     * Views are found in this fragment's own inflated view, so initView must run before
     * registration delivers the sticky event.
     */
    public void initView(View view) {
        title = (TextView) view.findViewById(R.id.outline_title);
        category = (TextView) view.findViewById(R.id.outline_category_content);
        time = (TextView) view.findViewById(R.id.outline_detail_openclass_time);
        address = (TextView) view.findViewById(R.id.outline_detail_address);
        detail = (TextView) view.findViewById(R.id.outline_detail_content);
        teachers = (TextView) view.findViewById(R.id.outline_detail_teacher);
        userCount = (TextView) view.findViewById(R.id.outline_detail_usernum);
        signCount = (TextView) view.findViewById(R.id.outline_detail_signcount);
        sourceStatus = (TextView) view.findViewById(R.id.outline_detail_sourcestatus);
        faceDetailLayout = (LinearLayout) view.findViewById(R.id.zone_facedetail_layout);
    }

}
