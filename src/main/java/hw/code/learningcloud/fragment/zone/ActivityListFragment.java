/*
 * Shows the activities of one plan in a list and opens a detail screen for the tapped row.
 * onViewCreated runs initVariables, which registers with EventBus and makes an empty list. It then
 * runs initView, which binds that list to the adapter and sets the click handler, and then the
 * empty initData. Rows appear only when a PlanlistDataEvent tagged "PLanDetailListIsOK" arrives;
 * the handler swaps in the event's list and refreshes the adapter. The EventBus registration made
 * when the view is created is dropped in onDestroyView, so each register has one matching
 * unregister.
 */
package hw.code.learningcloud.fragment.zone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import hw.code.learningcloud.R;
import hw.code.learningcloud.activity.course.FaceCourseDetailActivity;
import hw.code.learningcloud.activity.course.ZoneDetailActivity;
import hw.code.learningcloud.adapter.ExpandableListViewAdapter;
import hw.code.learningcloud.com.liuhuang.learnvideo.VideoMainActivity;
import hw.code.learningcloud.event.PlanlistDataEvent;
import hw.code.learningcloud.model.zone.PLanDetailList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityListFragment extends Fragment
{
    /**
     * Rows shown by the adapter. The event handler replaces this reference and the click handler
     * reads it by position, so both must refer to the same list.
     */
    private List<PLanDetailList> list;
    private ExpandableListViewAdapter adapter;
    private ListView listView;
    /**
     * Plan id taken from the latest matching event; it stays empty until one arrives.
     */
    private String PlanId = "";
    private String desc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.layout_zonedetail_activityfragment,
                container,
                false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // initVariables must run first, because initView hands the list it creates to the adapter.
        initVariables();
        initView();
        initData();
    }
    public void initVariables()
    {
        // EventBus rejects a second register of the same object, so this relies on the unregister
        // in onDestroyView before the view is created again.
        EventBus.getDefault().register(this);
        list = new ArrayList<>();
    }
    public void initView()
    {
        // Views are found through the host activity, so these ids must exist in its view tree.
        listView = (ListView)getActivity().findViewById(R.id.zonedetail_activity_listView);
        View view = getActivity().findViewById(R.id.id_getother_layout);
        adapter = new ExpandableListViewAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                    long id)
            {
                // Reads the current field, so after an event the tap indexes into the event's
                // list.
                if (list != null)
                {
                    // Activity type 1 is a face-to-face course, everything else opens the video player
                    if (list.get(position).getActivityType() == 1)
                    {
                        // The plan id comes from the static ZoneDetailActivity.Id, not from this
                        // fragment's PlanId field.
                        Intent intent = new Intent(getActivity(), FaceCourseDetailActivity.class);
                        intent.putExtra("PlanID", ZoneDetailActivity.Id);
                        intent.putExtra("ActivityId", list.get(position).getActivityId());
                        startActivity(intent);
                    }
                    else
                    {
                        // Any activity type other than 1 lands here, with the activity id passed
                        // on as the course id.
                        Intent intent = new Intent(getActivity(),
                                VideoMainActivity.class);
                        intent.putExtra("coursesID",
                                list.get(position).getActivityId());
                        intent.putExtra("CourseName",
                                list.get(position).getActivityName());
                        intent.putExtra("HF", "HF");
                        startActivity(intent);
                    }
                }

            }
        });

    }
    public void initData()
    {

    }
    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event; the
     * method name does not change that.
     */
    @Subscribe
    public void onEventMainThread(PlanlistDataEvent event)
    {
        // Events with any other tag are ignored, and a null tag would throw here.
        if (event.getEvent().equals("PLanDetailListIsOK"))
        {
            // The field and the adapter both take the new list before notifyDataSetChanged
            // redraws, so click positions line up with the rows shown.
            list = event.getList();
            adapter.update(list);
            PlanId = event.getPlanID();
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
