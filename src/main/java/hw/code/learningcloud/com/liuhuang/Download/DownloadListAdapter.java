/*
 * Binds a list of courses (groups) and their coursewares (children) to an expandable list, where
 * each child row shows a name, a checkbox and a round progress control. Each row's progress and
 * status are read from FileDownloader through DownloadManager at bind time. Tapping the control
 * deletes, pauses or starts a download, depending on the status the downloader reports. Checkbox
 * state is written back to the Courseware model, and recycled rows keep one click listener and one
 * check listener whose row positions are refreshed on every bind; starting a download also records
 * the courseware through OrmHelper.
 */
package hw.code.learningcloud.com.liuhuang.Download;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import hw.code.learningcloud.R;
import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;
import hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm.OrmHelper;
import hw.code.learningcloud.com.liuhuang.ui.progressbutton.progressbutton.RoundProgressBar;
import hw.code.learningcloud.exam.dialog.ASimpleDialog;
import hw.code.learningcloud.tools.PublicTools;

import java.io.File;
import java.util.List;

/**
 * @Description:离线下载的适配器
 */
public class DownloadListAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener {

    /**
     * Each ResultData is a group and its getWareList() holds the children; a null list makes
     * getGroupCount report 0.
     */
    private List<ResultData> detailData;

    public DownloadListAdapter(List<ResultData> detailData) {
        this.detailData = detailData;
    }

    /**
     * Builds the task through DownloadManager, whose listener feeds its observers, sends a Referer
     * header with the request and starts it; the database record is written as soon as the task is
     * started, not when it completes.
     */
    private void startDowload(final Courseware courseware) {
        DownloadManager
                .getInstance()
                .createTask(courseware)
                .addHeader("Referer", "http://android.learncloud.example")
                .start();
        OrmHelper.getInstance().insertCourseWare(courseware);

    }/*end method startDowload*/

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions index straight into the lists, so out-of-range values throw just as List.get
        // does.
        return detailData.get(groupPosition).getWareList().get(childPosition);
    }/*end method getChild*/

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             final ViewGroup parent) {
        final CVH holder;
        // A fresh row is inflated and wired once; recycled rows reuse the holder and listeners
        // kept in the view's tag.
        if (convertView == null) {
            holder = new CVH();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_download_list, parent, false);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
            // The adapter itself is the check listener for every row, and it finds the row through
            // the ClickBean tag set during binding.
            holder.cbCheck.setOnCheckedChangeListener(this);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.rpDownloadProgress = (RoundProgressBar) convertView.findViewById(R.id.rp_download_progress);
            // Created once per inflated row and kept across recycling; the positions it acts on
            // come from the bind step below.
            holder.rpDownloadProgress.setOnClickListener(new ClickListener() {
                @Override
                public void onClick(final View v) {
                    final Context context = v.getContext();
                    // groupPosition/childPosition are the ClickListener fields, updated on each bind
                    final Courseware cs = detailData.get(groupPosition).getWareList()
                            .get(childPosition);
                    // Looks up the live status by URL and local path, the same pair used to build
                    // the task: completed offers deletion, any active state pauses, an unknown
                    // status checks the disk, and anything else (such as paused or error) starts
                    // the download again.
                    switch (FileDownloader.getImpl().getStatus(cs.getUrl(), DownloadManager.getPath(cs))) {
                        case FileDownloadStatus.completed:
                            new ASimpleDialog().getASimpleDialog(context, context.getResources().getString(R.string.Tip), context.getResources().getString(R.string.MsgConfirmDelete), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The control is reset with status 6 only when the file was
                                    // actually removed; a failed delete leaves it as it was. v is
                                    // the progress control itself, so findViewById resolves to v.
                                    if (DownloadManager.deleteFile(cs)) {
                                        ((RoundProgressBar) v.findViewById(R.id.rp_download_progress)).setStatus(6);
                                    }
                                }
                            }, null).show();
                            break;
                        case FileDownloadStatus.pending:
                        case FileDownloadStatus.connected:
                        case FileDownloadStatus.progress:
                        case FileDownloadStatus.started:
                            // Pauses by the id FileDownloadUtils derives from URL and path, which
                            // matches the id of the task createTask builds for the same
                            // courseware.
                            FileDownloader.getImpl().pause(FileDownloadUtils.generateId(cs.getUrl(), DownloadManager.getPath(cs)));

                            break;
                        case FileDownloadStatus.INVALID_STATUS:
                            // When the downloader knows no status, a file already at the local
                            // path is treated as downloaded and offered for deletion instead of
                            // being fetched again.
                            if (new File(DownloadManager.getPath(cs)).exists()) {
                                new ASimpleDialog().getASimpleDialog(context, context.getResources().getString(R.string.Tip), context.getResources().getString(R.string.MsgConfirmDelete), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (DownloadManager.deleteFile(cs)) {
                                            ((RoundProgressBar) v.findViewById(R.id.rp_download_progress)).setStatus(6);
                                        }
                                    }
                                }, null).show();
                            } else {
                                // When netWork reports 1, the user must confirm the
                                // MsgCarrierNetwork prompt before the download starts; any other
                                // value starts it at once.
                                switch (PublicTools.netWork(SampleApplicationLike.getContext())) {
                                    case 1:
                                        new ASimpleDialog().getASimpleDialog(context, context.getResources().getString(R.string.Tip), context.getResources().getString(R.string.MsgCarrierNetwork), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                startDowload(cs);
                                            }
                                        }, null).show();
                                        break;
                                    default:
                                        startDowload(cs);
                                        break;
                                }/*end switch*/
                            }/*end if*/
                            break;
                        default:
                            // Same network check as above, used for paused, error and the other
                            // non-active statuses.
                            switch (PublicTools.netWork(SampleApplicationLike.getContext())) {
                                case 1:
                                    new ASimpleDialog().getASimpleDialog(context, context.getResources().getString(R.string.Tip), context.getResources().getString(R.string.MsgCarrierNetwork), new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startDowload(cs);
                                        }
                                    }, null).show();
                                    break;
                                default:
                                    startDowload(cs);
                                    break;
                            }/*end switch*/
                    }/*end switch*/
                }/*end method onClick*/
            });/*end method setOnClickListener*/

            // The holder travels in the view's tag so the else branch gets the same widgets back
            // without new lookups.
            convertView.setTag(holder);

        } else {
            holder = (CVH) convertView.getTag();
        }/*end if*/
        // Everything from here runs on every bind, fresh or recycled, so each widget is
        // overwritten for the current row.
        Courseware courseware = detailData.get(groupPosition).getWareList().get(childPosition);
        // The control's tag is the local path plus "RP", for example basePath + "42.mp4RP" for a
        // video with ware id 42.
        holder.rpDownloadProgress.setTag(DownloadManager.getPath(courseware) + "RP");
        ((ClickListener) holder.rpDownloadProgress.getOnClickListener()).change(groupPosition, childPosition);
        // The tag must be set before setChecked below, because setChecked can fire
        // onCheckedChanged, which reads this tag to decide which courseware to update.
        holder.cbCheck.setTag(new ClickBean(groupPosition, childPosition));
        holder.tvContent.setText(courseware.getWareName());
        // Percent of bytes so far over total, 0 when the total is unknown; the status switch below
        // may override it.
        int Progress = DownloadManager.getDownloadedProgress(courseware);
        holder.rpDownloadProgress.setProgress(Progress);
        System.out.println("下载状态" + DownloadManager.getDownloadedstatus(courseware));
        holder.cbCheck.setChecked(courseware.isChecked());
        // completed forces 100; INVALID_STATUS or started shows 100 if the file is on disk,
        // otherwise status 6; pending sets status 1; progress keeps the computed percent; every
        // other status sets 4.
        switch (DownloadManager.getDownloadedstatus(courseware)) {
            case FileDownloadStatus.completed:
                holder.rpDownloadProgress.setProgress(100);
                break;
            case FileDownloadStatus.INVALID_STATUS:
            case FileDownloadStatus.started:
                if (new File(DownloadManager.getPath(courseware)).exists()) {
                    holder.rpDownloadProgress.setProgress(100);
                } else {
                    holder.rpDownloadProgress.setStatus(6);
                }/*end if*/
                break;
            case FileDownloadStatus.pending:
                holder.rpDownloadProgress.setStatus(1);
                break;
            case FileDownloadStatus.progress:
                break;
            default:
                holder.rpDownloadProgress.setStatus(4);
                break;
        }
        return convertView;
    }/*end method getChildView*/

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose ware list is null is shown with no children.
        return detailData.get(groupPosition).getWareList() == null
                ? 0 : detailData.get(groupPosition).getWareList().size();
    }/*end method getChildrenCount*/

    @Override
    public Object getGroup(int groupPosition) {
        return detailData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return detailData == null ? 0 : detailData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }/*end method getGroupId*/

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View child;
        if (convertView == null) {
            child = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expandable_list, parent, false);
        } else {
            child = convertView;
        }/*end if*/
        ((TextView) child).setText((groupPosition + 1) + ". " + detailData.get(groupPosition).getCourseName());
        return child;
    }/*end method getGroupView*/

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Relies on the ClickBean tag set during binding; the new state is stored on the
        // Courseware so a recycled row restores it through isChecked().
        ClickBean cb = (ClickBean) buttonView.getTag();
        int groupPosition = cb.groupPosition;
        int childPosition = cb.childPosition;

        detailData.get(groupPosition).getWareList().get(childPosition).setChecked(isChecked);
    }/*end method onCheckedChanged*/


    /*子布局的ViewHolder的容器*/
    class CVH {
        /**
         * Widgets of one child row, found once at inflation and kept as the row view's tag.
         */
        private CheckBox cbCheck;
        private TextView tvContent;
        private RoundProgressBar rpDownloadProgress;
    }/*end class*/
}
