/*
 * Groups one DAO per entity type, ActivityCourseDao, CoursewareDao and ResultDataDao, over a
 * single database, each with its own cloned DaoConfig and identity scope. The constructor runs in
 * a fixed order: clone and scope each config, build each DAO on its config, then register each DAO
 * under its entity class. That registration is how generic session calls, such as the async delete
 * and insertOrReplace in OrmHelper, find the right table. clear() empties the three identity
 * caches without touching the database.
 */
package hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm;

import hw.code.learningcloud.com.liuhuang.AllInfo.ActivityCourse;
import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;
import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig activityCourseDaoConfig;
    private final DaoConfig coursewareDaoConfig;
    private final DaoConfig resultDataDaoConfig;

    private final ActivityCourseDao activityCourseDao;
    private final CoursewareDao coursewareDao;
    private final ResultDataDao resultDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the map has no entry for the DAO class, get returns null and the
        // constructor throws.
        activityCourseDaoConfig = daoConfigMap.get(ActivityCourseDao.class).clone();
        activityCourseDaoConfig.initIdentityScope(type);

        coursewareDaoConfig = daoConfigMap.get(CoursewareDao.class).clone();
        coursewareDaoConfig.initIdentityScope(type);

        resultDataDaoConfig = daoConfigMap.get(ResultDataDao.class).clone();
        resultDataDaoConfig.initIdentityScope(type);

        activityCourseDao = new ActivityCourseDao(activityCourseDaoConfig, this);
        coursewareDao = new CoursewareDao(coursewareDaoConfig, this);
        resultDataDao = new ResultDataDao(resultDataDaoConfig, this);

        registerDao(ActivityCourse.class, activityCourseDao);
        registerDao(Courseware.class, coursewareDao);
        registerDao(ResultData.class, resultDataDao);
    }
    
    /**
     * Afterwards, entities loaded earlier are no longer the cached instances, so later loads build
     * fresh objects.
     */
    public void clear() {
        activityCourseDaoConfig.getIdentityScope().clear();
        coursewareDaoConfig.getIdentityScope().clear();
        resultDataDaoConfig.getIdentityScope().clear();
    }

    public ActivityCourseDao getActivityCourseDao() {
        return activityCourseDao;
    }

    public CoursewareDao getCoursewareDao() {
        return coursewareDao;
    }

    public ResultDataDao getResultDataDao() {
        return resultDataDao;
    }

}
