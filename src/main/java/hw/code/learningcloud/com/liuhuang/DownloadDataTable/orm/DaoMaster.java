/*
 * Opens greenDAO sessions on the download database. createAllTables creates the ActivityCourse,
 * Courseware and ResultData tables. The constructor registers the matching DAO classes, so every
 * DaoSession built from daoConfigMap can return them. OpenHelper is abstract; a subclass opens the
 * file and gets createAllTables run once, when the database is first created.
 */
package hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the download database: registers the three DAOs and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper. Raising it makes SQLite call onUpgrade, which an
     * OpenHelper subclass must supply.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists adds IF NOT EXISTS, so running this against existing tables does not fail;
     * OpenHelper passes false because its file is new.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ActivityCourseDao.createTable(db, ifNotExists);
        CoursewareDao.createTable(db, ifNotExists);
        ResultDataDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActivityCourseDao.class);
        registerDaoClass(CoursewareDao.class);
        registerDaoClass(ResultDataDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches entities per session, so loading the same row twice returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
