/*
 * Maps ActivityCourse objects to rows of the ACTIVITY_COURSE table through greenDAO's AbstractDao,
 * with the text column ACTIVITY_ID as primary key. createTable and dropTable issue the table DDL.
 * bindValues writes an entity into an insert or update statement. The two readEntity methods and
 * readKey turn a cursor row back into an entity or its key. All of them share one column order,
 * fixed by the ordinals in Properties: ordinal n is cursor column offset+n and statement parameter
 * n+1. Adding or moving a field therefore means changing Properties, the CREATE TABLE text, both
 * bindValues and both readEntity methods together.
 */
package hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hw.code.learningcloud.com.liuhuang.AllInfo.ActivityCourse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String type argument is the key type, which is why getKey, readKey and updateKeyAfterInsert
 * all return the ActivityId string.
 */
public class ActivityCourseDao extends AbstractDao<ActivityCourse, String> {

    public static final String TABLENAME = "ACTIVITY_COURSE";

    /**
     * Properties of entity ActivityCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true: readKey reads cursor column offset+0
         * and bindValues binds parameter 1 for this field, so it has to stay first.
         */
        public final static Property ActivityId = new Property(0, String.class, "ActivityId", true, "ACTIVITY_ID");
        public final static Property ActivityName = new Property(1, String.class, "ActivityName", false, "ACTIVITY_NAME");
        public final static Property MetaIds = new Property(2, String.class, "MetaIds", false, "META_IDS");
        public final static Property PlanMetaId = new Property(3, String.class, "PlanMetaId", false, "PLAN_META_ID");
        /**
         * Boolean fields are stored as INTEGER 0 or 1 and read back with getShort() != 0, so any
         * nonzero value stored by other code reads as true.
         */
        public final static Property IsCollected = new Property(4, boolean.class, "IsCollected", false, "IS_COLLECTED");
        public final static Property IsExpire = new Property(5, boolean.class, "IsExpire", false, "IS_EXPIRE");
        /**
         * Int fields map to INTEGER columns and are bound with bindLong, which widens them without
         * loss.
         */
        public final static Property SignStatus = new Property(6, int.class, "SignStatus", false, "SIGN_STATUS");
        public final static Property EnrollType = new Property(7, int.class, "EnrollType", false, "ENROLL_TYPE");
        public final static Property PlanEnrollType = new Property(8, int.class, "PlanEnrollType", false, "PLAN_ENROLL_TYPE");
        public final static Property IsForAll = new Property(9, int.class, "IsForAll", false, "IS_FOR_ALL");
        public final static Property IsShare = new Property(10, boolean.class, "IsShare", false, "IS_SHARE");
        public final static Property IsDiscuss = new Property(11, boolean.class, "IsDiscuss", false, "IS_DISCUSS");
        public final static Property IsDownload = new Property(12, boolean.class, "IsDownload", false, "IS_DOWNLOAD");
    }


    public ActivityCourseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, which ties the DAO to the session and to the session's
     * cloned config.
     */
    public ActivityCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "ACTIVITY_COURSE"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every numeric column is NOT NULL, matching the primitive Java fields. Only the three
        // non-key text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_COURSE\" (" + //
                "\"ACTIVITY_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ActivityId
                "\"ACTIVITY_NAME\" TEXT," + // 1: ActivityName
                "\"META_IDS\" TEXT," + // 2: MetaIds
                "\"PLAN_META_ID\" TEXT," + // 3: PlanMetaId
                "\"IS_COLLECTED\" INTEGER NOT NULL ," + // 4: IsCollected
                "\"IS_EXPIRE\" INTEGER NOT NULL ," + // 5: IsExpire
                "\"SIGN_STATUS\" INTEGER NOT NULL ," + // 6: SignStatus
                "\"ENROLL_TYPE\" INTEGER NOT NULL ," + // 7: EnrollType
                "\"PLAN_ENROLL_TYPE\" INTEGER NOT NULL ," + // 8: PlanEnrollType
                "\"IS_FOR_ALL\" INTEGER NOT NULL ," + // 9: IsForAll
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 10: IsShare
                "\"IS_DISCUSS\" INTEGER NOT NULL ," + // 11: IsDiscuss
                "\"IS_DOWNLOAD\" INTEGER NOT NULL );"); // 12: IsDownload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityCourse entity) {
        // Clearing first resets every parameter to NULL. A null string that is skipped below is
        // then written as NULL instead of reusing the value bound for the previous entity on the
        // same statement.
        stmt.clearBindings();
 
        String ActivityId = entity.getActivityId();
        if (ActivityId != null) {
            // A null ActivityId leaves parameter 1 as NULL, which the PRIMARY KEY NOT NULL column
            // rejects on insert.
            stmt.bindString(1, ActivityId);
        }
 
        String ActivityName = entity.getActivityName();
        if (ActivityName != null) {
            stmt.bindString(2, ActivityName);
        }
 
        String MetaIds = entity.getMetaIds();
        if (MetaIds != null) {
            stmt.bindString(3, MetaIds);
        }
 
        String PlanMetaId = entity.getPlanMetaId();
        if (PlanMetaId != null) {
            stmt.bindString(4, PlanMetaId);
        }
        // true binds 1L and false binds 0L. For example, IsCollected true and IsExpire false give
        // parameter 5 = 1 and parameter 6 = 0.
        stmt.bindLong(5, entity.getIsCollected() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsExpire() ? 1L: 0L);
        stmt.bindLong(7, entity.getSignStatus());
        stmt.bindLong(8, entity.getEnrollType());
        stmt.bindLong(9, entity.getPlanEnrollType());
        stmt.bindLong(10, entity.getIsForAll());
        stmt.bindLong(11, entity.getIsShare() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDiscuss() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsDownload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityCourse entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. The two
        // must bind identical parameter numbers.
        stmt.clearBindings();
 
        String ActivityId = entity.getActivityId();
        if (ActivityId != null) {
            stmt.bindString(1, ActivityId);
        }
 
        String ActivityName = entity.getActivityName();
        if (ActivityName != null) {
            stmt.bindString(2, ActivityName);
        }
 
        String MetaIds = entity.getMetaIds();
        if (MetaIds != null) {
            stmt.bindString(3, MetaIds);
        }
 
        String PlanMetaId = entity.getPlanMetaId();
        if (PlanMetaId != null) {
            stmt.bindString(4, PlanMetaId);
        }
        stmt.bindLong(5, entity.getIsCollected() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsExpire() ? 1L: 0L);
        stmt.bindLong(7, entity.getSignStatus());
        stmt.bindLong(8, entity.getEnrollType());
        stmt.bindLong(9, entity.getPlanEnrollType());
        stmt.bindLong(10, entity.getIsForAll());
        stmt.bindLong(11, entity.getIsShare() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsDiscuss() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsDownload() ? 1L: 0L);
    }

    @Override
    protected final String updateKeyAfterInsert(ActivityCourse entity, long rowId) {
        // The key is the ActivityId string already on the entity, so the SQLite rowId from the
        // insert is ignored.
        return entity.getActivityId();
    }
    
    @Override
    public String getKey(ActivityCourse entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getActivityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityCourse entity) {
        // Expects a non-null entity. It reports a key only when ActivityId has been set.
        return entity.getActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities have setters, so an existing instance
        // can be refilled through the three-argument readEntity.
        return true;
    }
    
    @Override
    public ActivityCourse readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor. With offset 3, ActivityId
        // comes from column 3 and IsDownload from column 15. Only text columns are null-checked,
        // because the numeric columns are NOT NULL.
        ActivityCourse entity = new ActivityCourse( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ActivityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ActivityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MetaIds
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PlanMetaId
            cursor.getShort(offset + 4) != 0, // IsCollected
            cursor.getShort(offset + 5) != 0, // IsExpire
            cursor.getInt(offset + 6), // SignStatus
            cursor.getInt(offset + 7), // EnrollType
            cursor.getInt(offset + 8), // PlanEnrollType
            cursor.getInt(offset + 9), // IsForAll
            cursor.getShort(offset + 10) != 0, // IsShare
            cursor.getShort(offset + 11) != 0, // IsDiscuss
            cursor.getShort(offset + 12) != 0 // IsDownload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityCourse entity, int offset) {
        // Fills an existing object in place, in the same column order, overwriting every field
        // including the key.
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActivityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMetaIds(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanMetaId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsCollected(cursor.getShort(offset + 4) != 0);
        entity.setIsExpire(cursor.getShort(offset + 5) != 0);
        entity.setSignStatus(cursor.getInt(offset + 6));
        entity.setEnrollType(cursor.getInt(offset + 7));
        entity.setPlanEnrollType(cursor.getInt(offset + 8));
        entity.setIsForAll(cursor.getInt(offset + 9));
        entity.setIsShare(cursor.getShort(offset + 10) != 0);
        entity.setIsDiscuss(cursor.getShort(offset + 11) != 0);
        entity.setIsDownload(cursor.getShort(offset + 12) != 0);
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at offset+0 because ActivityId has ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

}
