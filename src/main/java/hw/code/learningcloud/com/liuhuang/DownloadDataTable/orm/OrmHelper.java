/*
 * A process-wide point of access that holds the current DaoSession and wraps the app's reads and
 * writes on activities, courses and coursewares. changeDataBase must run before any other method,
 * because daoSession starts out null. Each later call opens the named database and swaps in a new
 * session, so subsequent calls use that database. Courseware inserts and deletes go through an
 * AsyncSession and may still be pending when the method returns. Activity and course inserts and
 * all queries run on the calling thread.
 */
package hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm;

import hw.code.learningcloud.SampleApplicationLike;
import hw.code.learningcloud.com.liuhuang.AllInfo.ActivityCourse;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;

import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;

public class OrmHelper {
    private static OrmHelper INSTANCE;
    private DaoMaster daoMaster = null;
    private DaoSession daoSession = null;

    private OrmHelper() {
    }

    public static OrmHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (OrmHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrmHelper();
                }
            }
        }
        return INSTANCE;
    }

    public void changeDataBase(String path) {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(SampleApplicationLike.getContext(), path) {
        };
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public void deleteCourseWare(Courseware info) {
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.delete(info);
    }

    public void insertActivity(ActivityCourse info) {
        // insertOrReplace overwrites any existing row with the same ActivityId instead of failing.
        daoSession.getActivityCourseDao().insertOrReplace(info);
    }

    public void insertCourse(ResultData info) {
        daoSession.getResultDataDao().insertOrReplace(info);
    }

    public void insertCourseWare(Courseware info) {
        AsyncSession asyncSession = daoSession.startAsyncSession();
        asyncSession.insertOrReplace(info);
    }

    public boolean isExise(Courseware courseware) {

        // Matches on WareId, not on the key ActivityWareId, so the same ware stored under any
        // activity counts. A courseware queued by insertCourseWare may not be visible yet.
        List<Courseware> list = daoSession.getCoursewareDao().queryBuilder().where(CoursewareDao.Properties.WareId.eq(courseware.getWareId())).build().list();

        return list.size() > 0;
    }

    public List<ActivityCourse> queryActivity() {
        return daoSession.getActivityCourseDao().queryBuilder().build().list();
    }

    public List<ResultData> queryCourse(String activityId) {
        return daoSession.getResultDataDao().queryBuilder().where(ResultDataDao.Properties.ActivityId.eq(activityId)).build().list();
    }

    public List<Courseware> queryCourseWare(String courseId) {

        return daoSession.getCoursewareDao().queryBuilder().where(CoursewareDao.Properties.CourseId.eq(courseId)).build().list();

    }

}
