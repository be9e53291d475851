/*
 * Lists a course activity's downloadable items grouped by course, and lets the user select,
 * download, pause, delete and open them. initVariables takes the ActivityCourse from the intent,
 * strips items that cannot be downloaded, builds the adapter on the filtered lists and stores
 * courses and activity through OrmHelper. loadData then attaches the adapter with every group
 * expanded. While resumed, the screen observes DownloadManager, and update moves the matching
 * row's RoundProgressBar, found by a view tag made of the file path plus "RP". Bulk actions touch
 * only items whose checked flag is set.
 */
package hw.code.learningcloud.com.liuhuang.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.artifex.mupdfdemo.NativePDFActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.com.liuhuang.AllInfo.ActivityCourse;
import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;
import hw.code.learningcloud.com.liuhuang.Download.DownloadListAdapter;
import hw.code.learningcloud.com.liuhuang.Download.DownloadManager;
import hw.code.learningcloud.com.liuhuang.Download.Update;
import hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm.OrmHelper;
import hw.code.learningcloud.com.liuhuang.ui.progressbutton.progressbutton.RoundProgressBar;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.util.AppBaseActivity;
import hw.code.learningcloud.util.Encryption;
import hw.code.learningcloud.util.SharePreferenceUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DownListActivity extends AppBaseActivity implements Observer {
    private DownloadListAdapter downloadListAdapter;
    private RelativeLayout llTab;
    private LinearLayout llBottom;
    private ExpandableListView lvDownloadList;
    private CheckBox cb_choiceAll;
    private DownloadManager downloadManager;
    /**
     * Its course list is the same list object as detailData, so filtering and check flags set
     * through data show up in the adapter.
     */
    private ActivityCourse data;
    private List<ResultData> detailData;
    public static final String DATA = "data";

    @Override
    protected void initVariables() {
        downloadManager = DownloadManager.getInstance();
        data = (ActivityCourse) getIntent().getSerializableExtra(DATA);
        if (data != null) {
            detailData = data.getCourseList();
            // Filtering runs before the adapter is built and before the database inserts, so both
            // see only the kept items.
            adjustData();
            downloadListAdapter = new DownloadListAdapter(detailData);
            for (ResultData resultData : detailData) {
                OrmHelper.getInstance().insertCourse(resultData);
            }
            OrmHelper.getInstance().insertActivity(data);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_down_list);
        findView();

    }

    /**
     * Removes each item that is neither type 1 nor type 2, and every item of a course whose
     * open-time flag is false, which leaves such a course as an empty group. It also stamps each
     * course with the activity id. The Iterator allows removal during the walk, which a for-each
     * loop would reject with ConcurrentModificationException.
     */
    private void adjustData() {
        for (ResultData resultData : data.getCourseList()) {
            Iterator<Courseware> iterator = resultData.getWareList().iterator();
            resultData.setActivityId(data.getActivityId());
            while (iterator.hasNext()) {
                Courseware courseware = iterator.next();
                //课程暂时 只支持视频和文档下载
                if (!(courseware.getWareType() == 1 || courseware.getWareType() == 2) || !resultData.getIsOpenTime()) {
                    iterator.remove();
                }
            }
        }
    }

    private void findView() {
        llTab = (RelativeLayout) findViewById(R.id.ll_tab);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        lvDownloadList = (ExpandableListView) findViewById(R.id.lv_download_list);
        cb_choiceAll = (CheckBox) findViewById(R.id.cb_choiceAll);
        // The label switches between the SelectInvert and SelectAll strings, and every item's
        // checked flag follows the box.
        cb_choiceAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setText(R.string.SelectInvert);
                } else {
                    buttonView.setText(R.string.SelectAll);
                }
                selectAll(isChecked);
            }
        });
        lvDownloadList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions map straight into detailData because the adapter was built on the same
                // lists.
                Courseware courseware = detailData.get(groupPosition).getWareList().get(childPosition);
                // An item opens when it is complete (-3), or when its status is 0 but the file is
                // already on disk; in any other state the tap does nothing. Type 2 goes to the
                // offline video player, every other type to the PDF viewer.
                if (DownloadManager.getDownloadedstatus(courseware) == -3) {
                    if (courseware.getWareType() == 2) {
                        Intent intent = new Intent(DownListActivity.this, OfflineVideoActivity.class);
                        intent.putExtra("cs", courseware);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DownListActivity.this, NativePDFActivity.class);
                        String path = DownloadManager.getPath(courseware);
                        // The stored file is passed through decryptVideo before its path is handed
                        // to the PDF viewer.
                        Encryption.getInstance().decryptVideo(path);
                        intent.putExtra("pdfPath", path);
                        intent.putExtra("pdfName", courseware.getWareName());
                        intent.putExtra("ActivityCourseWareId", courseware.getActivityWareId());
                        intent.putExtra("FromDownList", true);
                        startActivityForResult(intent, 1);
                    }
                } else if (DownloadManager.getDownloadedstatus(courseware) == 0 && (new File(DownloadManager.getPath(courseware)).exists())){
                    if (courseware.getWareType() == 2) {
                        Intent intent = new Intent(DownListActivity.this, OfflineVideoActivity.class);
                        intent.putExtra("cs", courseware);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DownListActivity.this, NativePDFActivity.class);
                        String path = DownloadManager.getPath(courseware);
                        Encryption.getInstance().decryptVideo(path);
                        intent.putExtra("pdfPath", path);
                        intent.putExtra("pdfName", courseware.getWareName());
                        intent.putExtra("ActivityCourseWareId", courseware.getActivityWareId());
                        intent.putExtra("FromDownList", true);
                        startActivityForResult(intent, 1);
                    }
                }
                // Returning false leaves default child-click handling in place.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        lvDownloadList.setAdapter(downloadListAdapter);
        // Every group is expanded so all items are visible without tapping headers.
        for (int i = 0; i < downloadListAdapter.getGroupCount(); i++) {
            lvDownloadList.expandGroup(i);
        }
    }

    @Override
    protected void onPause() {
        // Paired with addObserver in onResume, so progress events reach this screen only while it
        // is in the foreground.
        downloadManager.deleteObserver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Refreshes the rows to pick up progress made while the screen was paused.
        downloadListAdapter.notifyDataSetChanged();
        downloadManager.addObserver(this);
        super.onResume();
    }

    public void pauseAll(View view) {
        // Pauses every FileDownloader task, not just the checked items.
        FileDownloader.getImpl().pauseAll();
    }

    public void downloadAll(View view) {
        int network = PublicTools.netWork(SampleApplicationLike.getContext());
        // With network type 1 (mobile data), the user must confirm before downloading; any other
        // value starts at once.
        switch (network) {
            case 1://使用数据
                new ASimpleDialog().getASimpleDialog(DownListActivity.this,
                        getResources().getString(R.string.Tip),
                        getString(R.string.MsgCarrierNetwork),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                actionAll(1);
                            }
                        }, null).show();
                break;
            default:
                actionAll(1);
                break;
        }

    }

    public void deleteAll(View view) {
        // Returns if there are no courses, or the first course has no items, or the select-all box
        // is unticked. Once confirmed, items are deleted according to their own checked flags.
        if (detailData.size() <= 0 || detailData.get(0).getWareList().size() <= 0) {
            return;
        }
        if (!cb_choiceAll.isChecked()) {
            return;
        }
        String language = new SharePreferenceUtil(SampleApplicationLike.getContext(), "spnoclear").getLanguage();
        // Applies the saved language before the confirmation dialog is built, so its texts use
        // that language.
        PublicTools.switchLanguage(language, DownListActivity.this);
        new ASimpleDialog().getASimpleDialog(DownListActivity.this,
                getResources().getString(R.string.Tip),
                getString(R.string.MsgConfirmDelete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        actionAll(3);
                    }
                }, null).show();
    }

    /**
     * Makes actionAll return early while a pass is already running; it is set for one pass and
     * cleared at the end.
     */
    private boolean loading = false;

    /**
     * For each checked item, action 1 creates a task, adds a Referer header, starts it and records
     * the item in the database. Action 2 derives the FileDownloader task id from the URL and local
     * path, so no task object is needed. Action 3 sets the row's bar to status 6 only when
     * deleteFile reports success and the row's view is found.
     */
    private void actionAll(int action) {
        if (loading) {
            return;
        }
        loading = true;

        for (ResultData resultData : this.data.getCourseList()) {
            for (Courseware ware : resultData.getWareList()) {
                if (!ware.isChecked()) { //选中状态
                    continue;
                }
                RoundProgressBar progressBarWithTag = null;
                BaseDownloadTask baseDownloadTask = null;
                switch (action) {
                    case 1://下载
                        baseDownloadTask = downloadManager.createTask(ware);
                        baseDownloadTask.addHeader("Referer","http://android.learning.example");
                        baseDownloadTask.start();
                        OrmHelper.getInstance().insertCourseWare(ware);
                        break;
                    case 2://暂停
                        int generateId = FileDownloadUtils.generateId(ware.getUrl(), DownloadManager.getPath(ware));
                        FileDownloader.getImpl().pause(generateId);
                        break;
                    case 3://删除
                        if (DownloadManager.deleteFile(ware)) {
                            String path = DownloadManager.getPath(ware);
                            progressBarWithTag = getProgressBarWithTag(path + "RP");
                            if (progressBarWithTag != null)
                                progressBarWithTag.setStatus(6);
                        }
                        break;
                }
            }
        }
        loading = false;
    }

    public void selectAll(boolean state) {
        for (ResultData resultData : data.getCourseList()) {
            for (Courseware courseware : resultData.getWareList()) {
                courseware.setChecked(state);
            }
        }
        downloadListAdapter.notifyDataSetChanged();

    }

    public void back(View view) {
        finish();
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Casts the notification argument to Update before reading its task and status.
        Update update = (Update) arg;
        RoundProgressBar progressBarWithTag = getProgressBarWithTag(update.getTask().getPath() + "RP");
        // Events for files outside CommontInfo.basePath are ignored, as are events whose row has
        // no view in the list.
        if (!update.getTask().getPath().contains(CommontInfo.basePath)) {
            return;
        }
        if (progressBarWithTag == null)
            return;
        // Paused and failed both show status 4; statuses not listed leave the bar unchanged.
        switch (update.getStatus()) {
            case -2://暂停
                progressBarWithTag.setStatus(4);
                break;
            case -3://完成
                progressBarWithTag.setProgress(100);
                break;
            case -1://失败
                progressBarWithTag.setStatus(4);
                break;
            case 1://等待
                progressBarWithTag.setStatus(1);
                break;
            case 3://运行中
                progressBarWithTag.setStatus(2);
                // The percentage is computed in long arithmetic before the cast: 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                progressBarWithTag.setProgress((int) (update.getSoFarBytes() * 100L / update.getTotalBytes()));
                break;
        }

    }

    private RoundProgressBar getProgressBarWithTag(String tag) {
        // findViewWithTag searches the list's current child views and returns null when none
        // carries the tag.
        RoundProgressBar progressBar = (RoundProgressBar) lvDownloadList.findViewWithTag(tag);
        return progressBar;
    }
}
