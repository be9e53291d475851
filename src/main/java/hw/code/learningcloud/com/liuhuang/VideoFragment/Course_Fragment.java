/*
 * Shows a course's chapters and their coursewares in an ExpandableListView that stays fully
 * expanded, and turns a courseware tap into a CourseEvent posted on EventBus. A "GetCourseData"
 * MessageEvent starts a fetch through VideoMainActivity's shared postGetServiceData behind a wait
 * dialog. postCompelete then refills the group and child lists in place, stores video progress and
 * expands every group, while onAfter closes the dialog. A tap is checked against the chapter's
 * open flag, the ware type and the network type before the event is posted.
 */
package hw.code.learningcloud.com.liuhuang.VideoFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import hw.code.learningcloud.R;
import hw.code.learningcloud.com.liuhuang.Activity.LearnLong;
import hw.code.learningcloud.com.liuhuang.Activity.VideoMainActivity;
import hw.code.learningcloud.com.liuhuang.AllInfo.CourseRoot;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;
import hw.code.learningcloud.com.liuhuang.Interface.IPostComplete;
import hw.code.learningcloud.com.liuhuang.VideoAdapter.MyExpandableListViewAdapter;
import hw.code.learningcloud.com.liuhuang.service.interaction.PostSign;
import hw.code.learningcloud.com.liuhuang.ui.progressbutton.progressbutton.RoundProgressBar;
import hw.code.learningcloud.event.CourseEvent;
import hw.code.learningcloud.event.MessageEvent;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.view.MPSWaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Course_Fragment extends Fragment implements IPostComplete, View.OnClickListener {

    public static String clickId;

    /**
     * Static, so the last tapped chapter's course id outlives this fragment and is shared by every
     * instance.
     */
    public static String CourseId;

    private MyExpandableListViewAdapter adapter;

    RelativeLayout Rl_Course_catalog_List;

    LinearLayout Rl_Course_comment_List;
    ExpandableListView expandableListView;
    //课程章节
    private List<ResultData> group_list;
    //课程对应的目录课件，一一对应Catalog
    private List<List<Courseware>> item_list;
    //课程的详细信息
    private CourseRoot courseRoot;

    int currentPosition;

    ImageView imageView_DL;
    RoundProgressBar progressBar_DL;
    private Dialog bindDialog;
    private EditText accountDialog;

    private MPSWaitDialog mDialog;

    //是否为班级进来的
    private boolean isFromZone;

    private String ActivityId;

    private int EnrollType, PlanEnrollType;

    //是否允许使用运营商网络
    private boolean isAllowWifi = false;

    public CourseRoot getCourseRoot() {
        return courseRoot;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.courese_frament, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onViewCreated so a rebuilt view does not register twice, and
        // cancels the fetch whose completion would write to this view's lists and adapter.
        EventBus.getDefault().unregister(this);
        VideoMainActivity.postGetServiceData.cancel();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Order matters: initView creates mDialog and finds the list, initData creates the lists,
        // and initUi gives those lists to the adapter.
        initView(view);
        initData();
        initUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows whenever the fragment comes back to the front.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only "GetCourseData" starts a fetch. @Subscribe with no thread mode runs on the posting
        // thread, so the event must come from the main thread for mDialog.show.
        if (event.getEvent().equals("GetCourseData")) {
            getNetData();
        }
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        mDialog.show();
        // This fragment is the completion listener, receiving postCompelete and then onAfter.
        VideoMainActivity.postGetServiceData.postServiceData(VideoMainActivity.id).setPostCompeleteListener(this);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments count as not coming from a zone.
            isFromZone = bundle.getBoolean("ZONE_KEY");
        } else {
            isFromZone = false;
        }

        group_list = new ArrayList<>();
        item_list = new ArrayList<>();
    }

    private synchronized void initUi() {
        adapter = new MyExpandableListViewAdapter(getActivity(), group_list, item_list, isFromZone);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, final View v, final int i, final int i1, long l) {
                // A chapter that is not open yet only shows a message; the row is not marked
                // selected.
                if (group_list.get(i).getIsOpenTime() == false) {
                    Toast.makeText(getActivity(), R.string.MsgCourseNotStart, Toast.LENGTH_SHORT).show();
                    return false;
                }
                // Ware types 20 and 1 skip the network check, as does every tap once the user has
                // accepted mobile data.
                if (isAllowWifi || group_list.get(i).getWareList().get(i1).getWareType() == 20 ||
                        group_list.get(i).getWareList().get(i1).getWareType() == 1) {
                    sendItemClickEvent(v, i, i1);
                } else {
                    // A result of 1 is mobile data: the event is sent only if the user confirms,
                    // and confirming sets isAllowWifi so later taps skip the prompt. Any other
                    // result sends at once.
                    switch (PublicTools.netWork(getActivity())) {
                        case 1://移动数据
                            ASimpleDialog aSimpleDialog = new ASimpleDialog();
                            aSimpleDialog.getASimpleDialog(getActivity(), getResources().getString(R.string.Tip),
                                    getResources().getString(R.string.MsgCarrierNetwork),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            sendItemClickEvent(v, i, i1);
                                            dialogInterface.dismiss();
                                            isAllowWifi = true;
                                        }
                                    }, null).show();
                            break;
                        default:
                            sendItemClickEvent(v, i, i1);
                            break;
                    }

                }
                // Selection is updated at once, even while the mobile-data prompt is still open or
                // after it is declined.
                setItemChecked(i, i1);
                CourseId = group_list.get(i).getCourseId();
                adapter.setSelectedItem(i, i1);
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //拦截分组点击，保持分组展开
                return true;
            }
        });
    }


    private void initView(View view) {
        initDialog();
        Rl_Course_catalog_List = (RelativeLayout) view.findViewById(R.id.Rl_Course_catalog_List);
        Rl_Course_comment_List = (LinearLayout) view.findViewById(R.id.rl_course_comment_list);
        expandableListView = (ExpandableListView) view.findViewById(R.id.course_expendlist);

        // Cancelling the wait dialog also cancels the running fetch.
        mDialog = new MPSWaitDialog(getContext(), getContext().getResources().getString(R.string.Loading),
                true, new MPSWaitDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
                VideoMainActivity.postGetServiceData.cancel();
            }
        });

    }

    @Override
    public void postCompelete(CourseRoot courseRoot, int ErrorCode) {
        this.courseRoot = courseRoot;
        // The lists are cleared and refilled instead of replaced because the adapter holds these
        // same list objects.
        group_list.clear();
        item_list.clear();

        ActivityId = courseRoot.getResultData().getActivityId();
        EnrollType = courseRoot.getResultData().getEnrollType();
        PlanEnrollType = courseRoot.getResultData().getPlanEnrollType();
        //添加外面的标题栏
        group_list.addAll(courseRoot.getResultData().getCourseList());

        //以数据中第二层中的view为参考，因为第二层均用Array包扩，表现出来就是列表，而且有两层，那么
        // 此处定义为二维数组或者列表。
        for (ResultData data : group_list) {
            // item_list.get(n) is the ware list of group_list.get(n), so child indexes line up
            // with group order.
            item_list.add(data.getWareList());
        }

        for (int i = 0; i < courseRoot.getResultData().getCourseList().size(); i++) {
            for (Courseware courseware : courseRoot.getResultData().getCourseList().get(i).getWareList()) {
                // For type 2 wares, wareLenght × learnLong / 100 is stored under the ware URL in
                // LearnLong's preferences; length 600 and learnLong 50 store 300, and the cast to
                // long drops any fraction.
                if (courseware.getWareType() == 2) {
                    System.out.println("更新的进度" + courseware.getWareLenght() * courseware.getLearnLong() / 100.0);
                    LearnLong.getLearnLongSP(getActivity()).edit().putLong(courseware.getUrl(), (long) (courseware.getWareLenght() * courseware.getLearnLong() / 100.0)).apply();
                }
            }
        }

        //重新设置数据
        adapter.notifyDataSetChanged();
        // 全部展开
        for (int i = 0; i < group_list.size(); i++) {
            // Every group is opened here, and the group-click handler keeps them from collapsing.
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void onAfter() {
        mDialog.dismiss();
    }

    private void setItemChecked(int i, int i1) {
        int flatPos = 0;
        if (expandableListView == null) {
            return;
        }
        //滑出组item中选中的文件，因为第二层的item真实index，不是i1，而是包括了第0层的item我i
        for (int x = 0; x < i; x++) {
            if (expandableListView.isGroupExpanded(x))
                flatPos += adapter.getChildrenCount(x);
        }
        // Example: groups 0 and 1 expanded with 3 and 2 children, tapping group 2 child 0 gives 5
        // + 2 + 0 + 1 = 8, which is that child's row.
        flatPos += i + i1 + 1;

        if (!expandableListView.isItemChecked(flatPos)) {
            expandableListView.setItemChecked(flatPos, true);
        }
    }

    /**
     * 发送广播将点击事件展示
     *
     * @param v
     * @param gPos
     * @param iPos
     */
    private void sendItemClickEvent(View v, int gPos, int iPos) {
        CourseEvent event = new CourseEvent();
        // The chapter supplies the start and end times, and the courseware object itself is
        // posted, so receivers share it with the adapter.
        Courseware courseware = group_list.get(gPos).getWareList().get(iPos);
        courseware.setCreditGet(courseware.getCreditGet());
        event.setStartTime(group_list.get(gPos).getStartTime());
        event.setEndTime(group_list.get(gPos).getEndTime());
        event.setCourseware(courseware);
        EventBus.getDefault().post(event);
    }

    //编写dialog相关代码
    /**
     * SQM dialog
     */
    public void initDialog() {
        // Built once; initView calls it first, so an attached activity is needed by then.
        if (bindDialog == null) {
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.layout_course_sqm_dialog, null);
            accountDialog = (EditText) inflate.findViewById(R.id.id_bind_account_editText);
            Button bindCancel = (Button) inflate.findViewById(R.id.id_bind_submit);
            bindDialog = new Dialog(getActivity(), R.style.Custom_Dialog_Theme);
            // 设置view对话框点击的时候，如果不是按钮的点击事件，将关闭对话框
            bindDialog.setCanceledOnTouchOutside(true);
            bindCancel.setOnClickListener(this);
            bindDialog.setContentView(inflate);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bind_submit:
                String account = accountDialog.getText().toString();
                // An empty account skips the PostSign request, but the dialog closes either way.
                if (!TextUtils.isEmpty(account)) {
                    new PostSign().getSign(getActivity(), account);
                }
                bindDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
