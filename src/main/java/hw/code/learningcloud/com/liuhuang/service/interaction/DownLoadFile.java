/*
 * Builds courseware downloads on one shared FileDownloader and reports each download's progress to
 * subscribers through EventBus. getDownLoadFile must run before createDownLoadTask. It lazily sets
 * up the single instance, the status map, the bound downloader and the download preferences, and
 * the task and its listener use all of these. The listener keeps one UpdateUi per url in mapStatus
 * and posts it after each change. Progress is set to 0 when pending, to the percentage while
 * running, to 100 when completed, and to -1 when paused or warned. Completed and paused
 * percentages are also saved in the preferences under the url.
 */
package hw.code.learningcloud.com.liuhuang.service.interaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import hw.code.learningcloud.com.liuhuang.AllInfo.CommontInfo;
import hw.code.learningcloud.com.liuhuang.AllInfo.UpdateUi;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 当前单例类只用于课件下载统一调用
 */

public class DownLoadFile {
    static Map<String, Integer> mapDownLoad;
    /**
     * Shared by every task, so a url that is downloaded again reuses its existing UpdateUi instead
     * of getting a new one.
     */
    public static Map<String, UpdateUi> mapStatus;// 存储下载的url和进度，供widge请求更新

    public static FileDownloader fileDownloader;
    public static DownLoadFile downLoadFile;
    /**
     * Filled from DownLoadConfig, and holds a percentage per url: 100 once completed, or the
     * reached percentage when paused.
     */
    public static  SharedPreferences sharedPreferences;
    //当前正在下载文件的进度
    int currentProgress;
    /**
     * Each static is checked on its own, so the maps are created only together with the first
     * instance. The context is used only when the preferences are still null.
     */
    public static DownLoadFile getDownLoadFile(Context context){
        if(downLoadFile==null){
            downLoadFile=new DownLoadFile();
            mapDownLoad =new HashMap<>();
            mapStatus =new HashMap<>();

        }
        if(fileDownloader==null) {
            fileDownloader = FileDownloader.getImpl();
            // Binding happens only when the downloader is first fetched; later calls reuse the
            // bound instance.
            fileDownloader.bindService();
        }
        if(sharedPreferences==null){
            sharedPreferences= DownLoadConfig.getDownLoadConfig(context);
        }

        return downLoadFile;
    }
    /**
     * Returns the int that the task's own start() gives back, and adds nothing else.
     */
    public int starDownLoad(BaseDownloadTask baseDownloadTask){
       return  baseDownloadTask.start();
    }
    /**
     * The url is captured by the listener and used as the key in both mapStatus and the
     * preferences, so two tasks for the same url share one status entry and one saved value. The
     * name is appended directly to the chosen base path.
     */
    public BaseDownloadTask  createDownLoadTask( final String url, final String name){
        System.out.println("下载的url="+url);
      // The name is appended to CommontInfo.InsideDirPath when external storage reports
      // "removed", otherwise to CommontInfo.ExternalDirPath.
      BaseDownloadTask baseDownloadTask=  fileDownloader.create(url)

                .setPath((Environment.getExternalStorageState().equals("removed")?
                        CommontInfo.InsideDirPath:CommontInfo.ExternalDirPath)+name)
                // 下载进度回调的次数
                .setCallbackProgressTimes(300)
                 //下载速度更新的最小间隔时间（毫秒）
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        System.out.println("pending");
                        UpdateUi updateUi;
                        // A fresh entry starts at 0, and an existing one is reset to 0, so a
                        // restarted url does not show its old percentage.
                        if(mapStatus.get(url)==null){
                            updateUi =new UpdateUi(url,0);
                            mapStatus.put(url, updateUi);
                        }else {
                            updateUi = mapStatus.get(url);
                            updateUi.setProgress(0);
                        }
                        EventBus.getDefault().post(updateUi);

                    }
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplying by 1f makes the division floating point; in int arithmetic
                        // anything short of the full size would give 0. Example: 512 of 2048 bytes
                        // gives 0.25 * 100 = 25. currentProgress is an instance field of the
                        // singleton, so every task writes to it.
                        currentProgress = (int) ((soFarBytes * 1f / totalBytes) * 100);
                        System.out.println(soFarBytes + "--->" + totalBytes + "--->" + currentProgress);
                        //没数据说明整个widge中没有当前下载的任务
                        if(mapStatus.get(url)==null) {
                            UpdateUi updateUi =new UpdateUi(url,currentProgress);
                            mapStatus.put(url, updateUi);
                        }else {
                            mapStatus.get(url).setProgress(currentProgress);
                            // Keeps the entry's id equal to the url it is stored under.
                            mapStatus.get(url).setId(url);
                        }
                            // By this point the entry exists in both branches, so the get never
                            // returns null here.
                            EventBus.getDefault().post(mapStatus.get(url));

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        System.out.println("completed");
                        // A missing entry is created at 100, so the post below always has an
                        // object to send.
                        if(mapStatus.get(url)==null){
                            UpdateUi updateUi =new UpdateUi(url,100);
                            mapStatus.put(url, updateUi);
                        }else {
                            mapStatus.get(url).setProgress(100);
                            mapStatus.get(url).setId(url);
                            EventBus.getDefault().post(mapStatus.get(url));

                        }
                        EventBus.getDefault().post(mapStatus.get(url));
                        // Stored after the post, keyed by url, so a later read of the preferences
                        // shows this file as finished.
                        sharedPreferences.edit().putInt(url, 100).apply();
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Stores this task's progress under the url before subscribers are
                        // told.
                        sharedPreferences.edit().putInt(url, (int) ((soFarBytes * 1f / totalBytes) * 100)).apply();
                        System.out.println("paused");
                        // -1 is the value subscribers receive for a paused download. A url with no
                        // entry gets its percentage saved but posts nothing.
                        if(mapStatus.get(url)!=null) {
                            mapStatus.get(url).setProgress(-1);
                            EventBus.getDefault().post(mapStatus.get(url));
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        e.printStackTrace();
                        // Only the task is paused here; no UpdateUi is changed or posted in this
                        // callback.
                        fileDownloader.pause(task.getId());
                        System.out.println("错误了。。。。。");

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        System.out.println("warn");
                        // The task is paused in both branches; only an existing entry is set to -1
                        // and posted.
                        if(mapStatus.get(url)==null) {
                            fileDownloader.pause(task.getId());

                        }else {
                            mapStatus.get(url).setProgress(-1);
                            EventBus.getDefault().post(mapStatus.get(url));
                            fileDownloader.pause(task.getId());

                        }
                    }
                });
        return baseDownloadTask;

    }

}
