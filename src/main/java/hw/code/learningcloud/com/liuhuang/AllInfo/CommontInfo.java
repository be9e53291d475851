/*
 * Application subclass that initialises the FileDownloader library with the application context at
 * startup, and holds app-wide static paths and keys. The two final storage paths are built once,
 * when the class loads.
 */
package hw.code.learningcloud.com.liuhuang.AllInfo;

import android.app.Application;
import android.os.Environment;

import com.liulishuo.filedownloader.FileDownloader;

import hw.code.learningcloud.util.PreferenceUtil;

public class CommontInfo extends Application{
    public static String InsideDirPath = "";  //内部存储路径
    public static String ExternalDirPath = "";  //外部存储路径
    public static final String oExternalDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/huawei/LearningCloud/ExDownLoad/";  //外部存储路径
    public static final String oInsideDirPath = Environment.getRootDirectory().getAbsolutePath()+"/huawei/LearningCloud/InDownLoad/" ;  //内部存储路径

    public static String basePath="";

    public static final String KEY_EXAMID="examid";

    /**
     * Returns the saved user_id preference, or "default" when none is stored.
     */
    public static String getUserInfo(){
        return PreferenceUtil.getString("user_id", "default");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.init(getApplicationContext());

    }
}
