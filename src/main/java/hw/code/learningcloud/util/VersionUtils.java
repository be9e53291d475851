/*
 * Checks for a newer app version as soon as it is constructed and, if one exists, shows an update
 * dialog the user cannot dismiss. The version check fills upDateURL and tag, builds the dialog and
 * binds the shared download service; pressing the dialog button requests storage permissions and
 * then downloads the APK with FileDownloader, updating the size, speed and progress views. A
 * finished download is installed only when its size on disk equals the reported total; otherwise
 * the file is deleted. tag serves both as the numeric version and as part of the APK file name.
 */
package hw.code.learningcloud.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions.RxPermissions;

import hw.code.learningcloud.R;
import hw.code.learningcloud.http.okhttputils.OkHttpUtils;
import hw.code.learningcloud.listener.GJsonCallback;
import hw.code.learningcloud.model.UpdateModel;
import hw.code.learningcloud.sso.utils.SSOHelper;
import hw.code.learningcloud.tools.PublicTools;
import hw.code.learningcloud.view.NumberProgressBar;

import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Action1;

/**
 * 版本更新Dialog
 */

public class VersionUtils implements View.OnClickListener {

    private Button updateBtn;

    /**
     * Static and shared by all instances; created and bound once by bindDownLoadService, which
     * must have run before upDataApk uses it.
     */
    public static  FileDownloader fileDownloader;

    /**
     * 下载的进度
     */
    private float progress;
    /**
     * 进度条的长度
     */
    private float progressNum;

    /**
     * 下载的状态文字
     */
    private TextView dataSize,dataSpeed,upDatemsg,titleText;
    private LinearLayout downloadLayout;
    // 自定义进度条
    private NumberProgressBar numberProgressBar;

    private Context context;

    public VersionUtils(Context context) {
        this.context=context;
        getNewVersion();
        new GetUpgradedStatusTask().execute();

    }

    /**
     * 绑定下载服务;
     */
    private void bindDownLoadService() {
        //进行APP的下载
        if (fileDownloader==null){
            fileDownloader = FileDownloader.getImpl();
            fileDownloader.bindService();
        }

    }
    /**
     * Numeric form of the newer version, used in the file name learningcloud_<tag>.apk under /hwls
     * on external storage.
     */
    private int tag;
    private Dialog bindDialog;
    /**
     * 执行下载操作
     */
    private void upDataApk(String url) {

        // With no network the button is re-enabled and shows the failure text; nothing is
        // downloaded.
        if (!PublicTools.isNetworkOk()){
            updateBtn.setClickable(true);
            updateBtn.setText(R.string.DownloadFailed);
            return;
        }
        // This path must match the one rebuilt from tag in completed and update, since the size
        // check and the install both read the file there.
        fileDownloader.create(url).setPath(Environment.getExternalStorageDirectory() +"/hwls/learningcloud_"+tag+".apk")
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400).setListener(new FileDownloadListener(){

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Toast.makeText(context, R.string.Downloading, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                String aleadyDown = Formatter.formatFileSize(context, soFarBytes);
                String totalSize = Formatter.formatFileSize(context, totalBytes);
                dataSize.setText(aleadyDown+"/"+totalSize);
                // getSpeed is multiplied by 1024 before formatting, so it is treated as kilobytes
                // per second.
                String speed = Formatter.formatFileSize(context, task.getSpeed()*1024);
                dataSpeed.setText(speed+"/S");
                // Fraction of bytes received; for example 5,242,880 of 20,971,520 bytes gives
                // 0.25, shown as 25 on a bar whose maximum is 100.
                progress = ((soFarBytes*1.0f) / (totalBytes*1.0f));
                numberProgressBar.setMax(100);
                numberProgressBar.setProgress((int)(progress*100));
                progressNum =progress*100;
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                //安装apk
                long apkFileSize=task.getLargeFileTotalBytes();
                long fileSize = PublicTools.getFileSize(Environment.getExternalStorageDirectory() + "/hwls/learningcloud_"+tag+".apk");
                // Installs only if the file on disk has exactly the size the task reports; on a
                // mismatch the APK is deleted with no message shown.
                if (apkFileSize==fileSize){
                    Toast.makeText(context, R.string.DownloadComplete, Toast.LENGTH_SHORT).show();
                    update();
                    updateBtn.setClickable(true);
                    updateBtn.setText(context.getResources().getString(R.string.Finished));
                }else{
                    PublicTools.maindeleteFile("learningcloud_"+tag+".apk");
                }

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Pausing only re-enables the button, so the user can press it again.
            updateBtn.setClickable(true);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            Toast.makeText(context, R.string.DownloadFailed, Toast.LENGTH_SHORT).show();
                updateBtn.setClickable(true);
                updateBtn.setText(R.string.DownloadFailed);
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    private void update() {
        // The cast requires the context given to the constructor to be an Activity.
        new InstallUtil((Activity) context, Environment.getExternalStorageDirectory() +"/hwls/learningcloud_"+tag+".apk").install();
    }
    private String upDateURL;
    public void getNewVersion() {

        if (!PublicTools.isNetworkOk()){
            return;
        }
        OkHttpUtils.get(SSOHelper.ssoHost(context) + "/SystemService/GetAppVersion")
                .execute(new GJsonCallback<UpdateModel>(UpdateModel.class) {
            @Override
            public void onResponse(boolean isFromCache, UpdateModel update, Request request, @Nullable Response response) {
                if (update!=null){
                int AppCodeInt = PublicTools.getVersionCode(context);
                    // Dots are removed and the digits read as one integer, e.g. "2.1.3" becomes
                    // 213, then compared with the installed version code; the version string must
                    // hold only digits and dots or parseInt throws.
                    int versionCode= Integer.parseInt(""+update.getVersionNum().replace(".",""));
                    upDateURL=update.getVersionUrl();
                    // Only a strictly higher number opens the dialog; an equal or lower version
                    // does nothing.
                    if (versionCode>AppCodeInt){

                        tag= versionCode;
                        initDialog();
                        bindDownLoadService();
                        // Clears any APK already stored under this version's name before a new
                        // download writes it.
                        PublicTools.maindeleteFile("learningcloud_"+tag+".apk");
                        bindDialog.show();
                        upDatemsg.setText(update.getDesc());
                    }
                }

            }
        });

    }

    public void initDialog() {

        // Built once; back press and outside touches cannot close the dialog.
        if (bindDialog==null){

            View view= LayoutInflater.from(context).inflate(R.layout.layout_appupdate_dialog,null);
            titleText= (TextView) view.findViewById(R.id.update_title);
            upDatemsg= (TextView) view.findViewById(R.id.id_update_message);
            downloadLayout= (LinearLayout) view.findViewById(R.id.speed_layout);
            dataSize= (TextView) view.findViewById(R.id.id_datasize);
            dataSpeed= (TextView) view.findViewById(R.id.id_downloadspeed);
            numberProgressBar= (NumberProgressBar) view.findViewById(R.id.id_numberprogressbar);
            updateBtn= (Button) view.findViewById(R.id.id_update_submit);
            updateBtn.setOnClickListener(this);
            bindDialog=new Dialog(context,R.style.Custom_Dialog_Theme);
            bindDialog.setCanceledOnTouchOutside(false);
            bindDialog.setCancelable(false);
            bindDialog.setContentView(view);
            titleText= (TextView) view.findViewById(R.id.update_title);
            upDatemsg= (TextView) view.findViewById(R.id.id_update_message);
            downloadLayout= (LinearLayout) view.findViewById(R.id.speed_layout);
            dataSize= (TextView) view.findViewById(R.id.id_datasize);
            dataSpeed= (TextView) view.findViewById(R.id.id_downloadspeed);
            numberProgressBar= (NumberProgressBar) view.findViewById(R.id.id_numberprogressbar);
            updateBtn= (Button) view.findViewById(R.id.id_update_submit);
            updateBtn.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_update_submit:
                // The download starts only when both storage permissions are granted; the button
                // is disabled and the progress views are shown first, and a refusal leaves the
                // dialog unchanged.
                RxPermissions.getInstance(context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    updateBtn.setClickable(false);
                                    downloadLayout.setVisibility(View.VISIBLE);
                                    numberProgressBar.setVisibility(View.VISIBLE);
                                    updateBtn.setText(context.getResources().getString(R.string.Downloading));
                                    upDataApk(upDateURL);
                                }
                            }
                        });


                break;
            default:
                break;
        }
    }

}
