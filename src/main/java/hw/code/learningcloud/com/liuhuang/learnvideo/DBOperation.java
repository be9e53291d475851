/*
 * Reads download records from the app-private filedownloader.db SQLite database into
 * FileDownloadModel objects, and deletes them by URL. One lazily created instance keeps the
 * database handle and two reusable containers in static fields. getTaskInfo returns rows as a list
 * and getTaskMaps returns them keyed by URL. Both create the table if it is absent before
 * querying, and both clear and refill a shared container, so results held from an earlier call
 * change in place.
 */
package hw.code.learningcloud.com.liuhuang.learnvideo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBOperation {

    private static DBOperation dbOperation;
    private static SQLiteDatabase db;
    private static List<FileDownloadModel> models;
    private static Map<String, FileDownloadModel> modelMap;

    /**
     * Only the first call constructs the instance; later calls ignore their activity argument and
     * reuse the handle opened through the first one.
     */
    public static DBOperation getInstance(Activity activity) {
        if (dbOperation == null) {
            dbOperation = new DBOperation(activity);
        }

        return dbOperation;
    }

    /**
     * The database is opened once here, and every method below shares this handle; MODE_PRIVATE
     * limits the file to this app.
     */
    private DBOperation(Activity activity) {
        models = new ArrayList<>();
        modelMap = new HashMap<>();
        db = activity.openOrCreateDatabase("filedownloader.db",
                Context.MODE_PRIVATE, null);

    }

    /**
     * Returns the same list object on every call, cleared and refilled from the table.
     */
    public List<FileDownloadModel> getTaskInfo() {
        models.clear();
        // Creating the table first means a fresh database yields an empty result rather than a
        // failed SELECT.
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownloader"
                + FileDownloadUtils.formatString("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s INTEGER," +
                        " %s TINYINT, %s INTEGER, %s INTEGER, %s VARCHAR, %s VARCHAR)", "_id", "url", "path", "callbackProgressTimes",
                "status", "sofar", "total", "errMsg", "etag"));// 从数据库中获取前面存进去的信息
        Cursor c = db.rawQuery("SELECT * FROM filedownloader", null);
        try {
            while (c.moveToNext()) {
                FileDownloadModel savedInfo = new FileDownloadModel();
                savedInfo.setId(c.getInt(c.getColumnIndex("_id")));
                savedInfo.setUrl(c.getString(c.getColumnIndex("url")));
                savedInfo.setPath(c.getString(c.getColumnIndex("path")), false);
                // Status is stored as TINYINT; it is read as a short and narrowed to the byte the
                // model expects.
                savedInfo.setStatus((byte) c.getShort(c.getColumnIndex("status")));
                savedInfo.setSoFar(c.getLong(c.getColumnIndex("sofar")));
                savedInfo.setTotal(c.getLong(c.getColumnIndex("total")));
                savedInfo.setErrMsg(c.getString(c.getColumnIndex("errMsg")));
                savedInfo.setETag(c.getString(c.getColumnIndex("etag")));
                models.add(savedInfo);
            }
        } finally {
            // Closing in finally releases the cursor even when a column read throws.
            c.close();
        }
        return models;
    }

    /**
     * Rows are keyed by URL, so a later row with the same URL replaces an earlier one. The map is
     * cleared and refilled on every call, so an earlier caller's map changes when this runs again.
     */
    public Map<String, FileDownloadModel> getTaskMaps() {
        modelMap.clear();
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownloader"
                + FileDownloadUtils.formatString("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s INTEGER," +
                        " %s TINYINT, %s INTEGER, %s INTEGER, %s VARCHAR, %s VARCHAR)", "_id", "url", "path", "callbackProgressTimes",
                "status", "sofar", "total", "errMsg", "etag"));// 从数据库中获取前面存进去的信息
        Cursor c1 = db.rawQuery("SELECT * FROM filedownloader", null);
        try {
            while (c1.moveToNext()) {
                FileDownloadModel savedInfo = new FileDownloadModel();
                savedInfo.setId(c1.getInt(c1.getColumnIndex("_id")));
                savedInfo.setUrl(c1.getString(c1.getColumnIndex("url")));
                savedInfo.setPath(c1.getString(c1.getColumnIndex("path")), false);
                savedInfo.setStatus((byte) c1.getShort(c1.getColumnIndex("status")));
                savedInfo.setSoFar(c1.getLong(c1.getColumnIndex("sofar")));
                savedInfo.setTotal(c1.getLong(c1.getColumnIndex("total")));
                savedInfo.setErrMsg(c1.getString(c1.getColumnIndex("errMsg")));
                savedInfo.setETag(c1.getString(c1.getColumnIndex("etag")));
                modelMap.put(savedInfo.getUrl(), savedInfo);
            }
        } finally {
            c1.close();
        }
        return modelMap;
    }

    /**
     * Removes every row whose url equals the argument; an unmatched URL deletes nothing.
     */
    public void detete(String url) {

        db.delete("filedownloader", "url = ?", new String[]{url});
    }
}
