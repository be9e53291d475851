/*
 * Wraps one FileDownloader handle: it builds tasks for coursewares at local paths derived from
 * their type and id, reads their status and progress, deletes finished files and reports download
 * events to Observers. The first getInstance call binds the download service and creates the
 * shared Listener, which turns library callbacks into notifications that carry one reused Update
 * object. getPath, getDownloadedstatus and deleteFile are static and need no instance, while
 * getDownloadedProgress reads the instance directly and so needs getInstance to have run first.
 * Completed downloads are handed to Encryption, and deletions also clear the encryption config and
 * the database record.
 */
package hw.code.learningcloud.com.liuhuang.Download;

import android.support.annotation.NonNull;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm.OrmHelper;
import hw.code.learningcloud.util.Encryption;

import java.io.File;
import java.util.Observable;

/**
 * 单例模式，只告知更新内容，不具体对目标进行操作
 */
public class DownloadManager extends Observable {
    /**
     * Set once by getInstance and read directly by getDownloadedProgress.
     */
    private static DownloadManager Instance;
    /**
     * One library handle shared by all instance and static calls.
     */
    private static FileDownloader downloader = FileDownloader.getImpl();

    /**
     * Attached to every task from createTask, so those tasks report to observers; the probe in
     * getDownloadedstatus is built without it.
     */
    private FileDownloadListener listener;
    /**
     * One Update reused for every notice: each callback overwrites its fields before notifying, so
     * a reference an observer keeps later shows the next event's values.
     */
    Update update = new Update();

    private DownloadManager() {
        // Binds the downloader service before any task is created through this instance.
        downloader.bindService();
        listener = new Listener();
    }

    /**
     * 获取课件的本地保存路径
     *
     * @param courseware
     * @return
     */
    @NonNull
    public static String getPath(Courseware courseware) {
        // Type 1 maps to .pdf, type 2 to .mp4 and anything else to the bare id; for example id 42
        // of type 1 gives basePath + "42.pdf".
        switch (courseware.getWareType()) {
            case 1:
                return CommontInfo.basePath + courseware.getActivityWareId() + ".pdf";
            case 2:
                return CommontInfo.basePath + courseware.getActivityWareId() + ".mp4";
            default:
                return CommontInfo.basePath + courseware.getActivityWareId();
        }
    }/*end method getPath*/

    /**
     * 获取课程下载进度
     *
     * @param courseware
     * @return
     */
    public static int getDownloadedProgress(Courseware courseware) {
        // Builds a task with the same URL and path only to get its id, without starting it; reads
        // Instance directly, so getInstance must already have run.
        int taskid = Instance.createTask(courseware).getId();
        long T_progress = downloader.getSoFar(taskid);
        long T_totleProgress = downloader.getTotal(taskid);
        System.out.println(T_progress + "---" + T_totleProgress);
        // The product is taken in long before dividing: 512 of 2048 bytes gives 51200 / 2048 = 25,
        // and a total of 0 gives 0 instead of dividing.
        return T_totleProgress == 0 ? 0 : (int) (T_progress * 100l / T_totleProgress);
    }

    /**
     * 获取课程下载状态
     *
     * @param courseware
     * @return
     */
    public static int getDownloadedstatus(Courseware courseware) {
        // Builds a probe task without a listener only to derive the id for this URL and path.
        int taskid = FileDownloader.getImpl()
                .create(courseware.getUrl())
                .setPath(getPath(courseware))
                .getId();
        return FileDownloader.getImpl().getStatus(taskid, getPath(courseware));
    }

    public static DownloadManager getInstance() {
        // Double-checked creation: the first caller builds the instance under the class lock, and
        // later callers return it without locking.
        if (Instance == null) {
            synchronized (DownloadManager.class) {
                if (Instance == null) {
                    Instance = new DownloadManager();
                }
            }
        }
        return Instance;
    }

    public static boolean deleteFile(Courseware courseware) {
        File file = new File(getPath(courseware));
        // The encryption config and stored record are cleared only when a file existed and was
        // removed; otherwise nothing changes and false is returned.
        if (file.exists() && file.delete()) {
            Encryption.getInstance().deleteConfig(file.getPath());
            OrmHelper.getInstance().deleteCourseWare(courseware);
            return true;
        }/*end if*/
        return false;
    }

    public void Pause(int DownLoadId) {
        downloader.pause(DownLoadId);
    }

    /*创建下载任务*/
    public BaseDownloadTask createTask(Courseware courseware) {
        // Returns an unstarted task for the caller to add headers to and start; each call builds a
        // new task object for the same URL and path.
        return downloader
                .create(courseware.getUrl())
                .setPath(getPath(courseware))
                .setListener(listener);
    }

    /**
     * Observable only dispatches while its changed flag is set, so each notice sets it first and
     * every notifyObservers call reaches the observers.
     */
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }

    /**
     * Turns callbacks into Update notices whose status values match FileDownloadStatus codes:
     * pending 1, progress 3, paused -2, error -1, completed -3, warn -4. connected, blockComplete,
     * retry and the int-count overloads only log or do nothing.
     */
    class Listener extends FileDownloadLargeFileListener {

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            System.out.println("blockComplete");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Byte counts of -1 mark completion, and observers are notified before the file at the
            // task path is passed to Encryption.
            notifyObservers(update.soFarBytes(-1).totalBytes(-1).task(task).status(-3));
            Encryption.getInstance().encryptVideo(task.getPath());
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Error and warn send -2 for both byte counts in place of real sizes.
            notifyObservers(update.soFarBytes(-2).totalBytes(-2).task(task).status(-1));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            notifyObservers(
                    update
                            .soFarBytes(soFarBytes)
                            .totalBytes(totalBytes)
                            .task(task)
                            .status(-2));
            System.out.println("pause" + soFarBytes);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Both pending variants clear the encryption config for the path.
            Encryption.getInstance().deleteConfig(task.getPath());
            notifyObservers(
                    update
                            .soFarBytes(soFarBytes)
                            .totalBytes(totalBytes)
                            .task(task)
                            .status(1));
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            Encryption.getInstance().deleteConfig(task.getPath());
            notifyObservers(
                    update
                            .soFarBytes(soFarBytes)
                            .totalBytes(totalBytes)
                            .task(task)
                            .status(1));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            notifyObservers(
                    update
                            .soFarBytes(soFarBytes)
                            .totalBytes(totalBytes)
                            .task(task)
                            .status(3));
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            System.out.println("retry" + retryingTimes);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            notifyObservers(
                    update
                            .soFarBytes(-2)
                            .totalBytes(-2)
                            .task(task)
                            .status(-4));
        }/*end protected method warn*/
    }/*end inner class Listener*/

}
