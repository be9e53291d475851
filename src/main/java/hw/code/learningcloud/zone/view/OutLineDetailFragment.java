/*
 * Renders a plan outline as a header (title, description, date range, category) followed by
 * optional sections for notice, instructor group, objective and rules. Each section is a title row
 * followed by content rows. All content comes from a sticky ZoneDateEvent, delivered once the
 * fragment registers in onViewCreated. The handler rebuilds the list ROutLineAdapter was given and
 * refreshes the adapter. Instructor email and phone are masked unless the event marks the user as
 * enrolled.
 */
package hw.code.learningcloud.zone.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.utils.TimeUtils;
import hw.code.learningcloud.event.ZoneDateEvent;
import hw.code.learningcloud.tools.TextTagHandler;
import hw.code.learningcloud.util.PreferenceUtil;
import hw.code.learningcloud.zone.adapter.ROutLineAdapter;
import hw.code.learningcloud.zone.pojo.InstructorGroup;
import hw.code.learningcloud.zone.pojo.OutLineItem;
import hw.code.learningcloud.zone.pojo.OutLineSection;
import hw.code.learningcloud.zone.pojo.PlanDetailData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OutLineDetailFragment extends Fragment {
    private RecyclerView expandableListView;
    private TextView outlineDesc;
    /**
     * Set from getIsEnroll() at the start of each event, before addInstructorGroup reads it, so
     * masking always matches the same event.
     */
    private boolean isSign = false;
    private TextView startTime;
    private TextView category;
    private ROutLineAdapter outLineAdapter;
    /**
     * Shared with ROutLineAdapter by reference and refilled in place on each event.
     */
    private List<OutLineSection> list;
    private TextView zoneTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_outlinedetail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initVariables();
        initView();
        // Matched by the unregister in onDestroyView; registered once initView has made the header
        // fields, as the detail posted before this page existed is delivered at once.
        EventBus.getDefault().register(this);
    }

    private void initVariables() {
        list = new ArrayList<>();
    }

    /**
     * The header and footer are inflated and attached here, so the header TextViews exist before
     * any event can be handled.
     */
    private void initView() {
        expandableListView = (RecyclerView) getActivity().findViewById(R.id.outline_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        outLineAdapter = new ROutLineAdapter(R.layout.item_listview_classgroup, R.layout.item_outline_title, list, getContext());
        expandableListView.setLayoutManager(linearLayoutManager);
        expandableListView.setAdapter(outLineAdapter);
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the views to that parent.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.layout_outline_header, (ViewGroup) expandableListView.getParent(), false);
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.layout_outline_footer, (ViewGroup) expandableListView.getParent(), false);
        zoneTitle = (TextView) headerView.findViewById(R.id.outline_title);
        outlineDesc = (TextView) headerView.findViewById(R.id.outline_detail_content);
        startTime = (TextView) headerView.findViewById(R.id.outline_detail_openclass_time);
        category = (TextView) headerView.findViewById(R.id.outline_category_content);
        outLineAdapter.addHeaderView(headerView);
        outLineAdapter.addFooterView(footerView);
    }

    /**
     * With a null or empty group it adds one blank item so the section still has a row below its
     * title. Otherwise it adds one item per instructor, with email and phone replaced by "******"
     * unless enrolled. Every item here gets position 1, the same number as the instructor title
     * row.
     */
    private void addInstructorGroup(List<InstructorGroup> instructorGroups) {
        if (instructorGroups == null || instructorGroups.size() == 0) {
            OutLineItem outLineItem = new OutLineItem();
            outLineItem.setPosition(1);
            OutLineSection classGroupModel = new OutLineSection(outLineItem);
            list.add(classGroupModel);
        } else {
            for (int i = 0; i < instructorGroups.size(); i++) {
                OutLineItem outLineItem = new OutLineItem();
                outLineItem.setDescription(instructorGroups.get(i).getDescription());
                outLineItem.setEmail(isSign ? instructorGroups.get(i).getEmail() : "******");
                outLineItem.setHeadImg(instructorGroups.get(i).getHeadImg());
                outLineItem.setMobilePhone(isSign ? instructorGroups.get(i).getMobilePhone() : "******");
                outLineItem.setNickName(instructorGroups.get(i).getNickName());
                outLineItem.setTeachertitle(instructorGroups.get(i).getTeachertitle());
                outLineItem.setPosition(1);
                OutLineSection classGroupModel = new OutLineSection(outLineItem);
                list.add(classGroupModel);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint({"StringFormatInvalid", "SetTextI18n"})
    @Subscribe(sticky = true)
    public void onEventMainThread(ZoneDateEvent zoneDateEvent) {
        final PlanDetailData outLineModel = zoneDateEvent.getZoneOutLineModel();
        isSign = outLineModel.getIsEnroll();

        // An empty description falls back to the NoData text. Anything else is parsed as HTML,
        // with TextTagHandler handling custom tags.
        if (zoneDateEvent.getZoneOutLineModel().getIsShowDescription()) {
            outlineDesc.setText(TextUtils.isEmpty(outLineModel.getDescription()) ? getContext().getResources().getString(R.string.NoData) : Html.fromHtml(outLineModel.getDescription(), null, new TextTagHandler()));
        } else {
            outlineDesc.setVisibility(View.GONE);
        }
        // The stored offset string is parsed as a double, defaulting to "0.0". Both UTC timestamps
        // are converted with it and cut to a date, giving text such as the StartEndDate label
        // followed by "yyyy-MM-dd~yyyy-MM-dd".
        double currZone = Double.parseDouble(PreferenceUtil.getString("timezone", "0.0"));
        String start = TimeUtils.utc2Local(outLineModel.getStartTime(), currZone, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
        String stop = TimeUtils.utc2Local(outLineModel.getEndTime(), currZone, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
        startTime.setText(getActivity().getResources().getString(R.string.StartEndDate) + start + "~" + stop);
        boolean noticeIsShow = zoneDateEvent.getZoneOutLineModel().getClassNotice().getIsShow();
        boolean getTargetIsShow = zoneDateEvent.getZoneOutLineModel().getTraget().getIsShow();
        boolean getClassIsShow = zoneDateEvent.getZoneOutLineModel().getClassRule().getIsShow();
        boolean Instructor = zoneDateEvent.getZoneOutLineModel().getInstructorGroups().getIsShow();
        OutLineSection classGroupModelNotice;
        OutLineSection classGroupModelTarget;
        OutLineSection classGroupModelRule;
        // Cleared first so a repeated event does not duplicate sections. The order of the blocks
        // below sets the display order: notice, instructors, objective, rule.
        list.clear();
        if (noticeIsShow) {
            // The number given to each title row (0 notice, 1 instructors, 2 objective, 3 rule) is
            // repeated for the content rows under it.
            classGroupModelNotice = new OutLineSection(true, getResources().getString(R.string.ClassNotice),0);
            list.add(classGroupModelNotice);
            classGroupModelNotice= new OutLineSection(new OutLineItem(zoneDateEvent.getZoneOutLineModel().getClassNotice().getDesc(),0));
            list.add(classGroupModelNotice);
        }
        //教师群
        if (Instructor){
            classGroupModelNotice = new OutLineSection(true, getResources().getString(R.string.InstructorGroup),1);
            list.add(classGroupModelNotice);
            addInstructorGroup(zoneDateEvent.getZoneOutLineModel().getInstructorGroup());
        }
        if (getTargetIsShow) {
            classGroupModelTarget = new OutLineSection(true, getResources().getString(R.string.Objective),2);
            list.add(classGroupModelTarget);
            classGroupModelTarget= new OutLineSection(new OutLineItem(zoneDateEvent.getZoneOutLineModel().getTraget().getDesc(),2));
            list.add(classGroupModelTarget);
        }

        if (getClassIsShow) {
            classGroupModelRule = new OutLineSection(true, getResources().getString(R.string.ClassRule),3);
            list.add(classGroupModelRule);
            classGroupModelRule= new OutLineSection(new OutLineItem(zoneDateEvent.getZoneOutLineModel().getClassRule().getDesc(),3));
            list.add(classGroupModelRule);
        }
        outLineAdapter.notifyDataSetChanged();

        // Category2 is a format string that receives the classification, or the NoData text when
        // the classification is empty.
        category.setText(String.format(getActivity().getResources().getString(R.string.Category2),
                TextUtils.isEmpty(outLineModel.getClassification()) ? getResources().getString(R.string.NoData) : outLineModel.getClassification()));
        zoneTitle.setText(outLineModel.getTitle() + "");
    }

}
