/*
 * Maps ResultData objects to the RESULT_DATA SQLite table for greenDAO, keyed by the course id
 * string. createTable and dropTable manage the schema. The two bindValues methods write an
 * entity's eight fields into statement slots 1 to 8, and readKey and the readEntity methods read
 * them back from cursor columns offset+0 to offset+7 in the same order. The Properties ordinals,
 * the column order in createTable, the bind indexes minus one and the cursor offsets must stay
 * aligned, or fields land in the wrong columns. The boolean flag is stored as an INTEGER 0 or 1.
 */
package hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hw.code.learningcloud.com.liuhuang.AllInfo.ResultData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ResultDataDao extends AbstractDao<ResultData, String> {

    public static final String TABLENAME = "RESULT_DATA";

    public ResultDataDao(DaoConfig config) {
        super(config);
    }

    public ResultDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "RESULT_DATA"
        // (...), so running it against an existing schema does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESULT_DATA\" (" +
                "\"COURSE_NAME\" TEXT," + // 0: CourseName
                "\"ACTIVITY_ID\" TEXT," + // 1: ActivityId
                "\"COURSE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: CourseId
                "\"IS_OPEN_TIME\" INTEGER NOT NULL ," + // 3: IsOpenTime
                "\"START_TIME\" TEXT," + // 4: StartTime
                "\"END_TIME\" TEXT," + // 5: EndTime
                "\"TOTAL_SCORE\" INTEGER NOT NULL ," + // 6: TotalScore
                "\"MY_SCORE\" INTEGER NOT NULL );"); // 7: MyScore
    }

    public static void dropTable(Database db, boolean ifExists) {
        // The ifExists flag adds IF EXISTS, so dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESULT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResultData entity) {
        // Clearing first means a null string field leaves its slot unbound and therefore NULL,
        // instead of keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(1, courseName);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        // A null course id leaves the NOT NULL primary key column unbound, so SQLite rejects the
        // insert.
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
        // True is stored as 1 and false as 0, matching the getShort != 0 test in readEntity.
        stmt.bindLong(4, entity.getIsOpenTime() ? 1L: 0L);
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
        stmt.bindLong(7, entity.getTotalScore());
        stmt.bindLong(8, entity.getMyScore());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResultData entity) {
        // Same binding as the SQLiteStatement overload, but for greenDAO's database-wrapper
        // statement, so both must be changed together.
        stmt.clearBindings();
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(1, courseName);
        }
 
        String activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindString(2, activityId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
        stmt.bindLong(4, entity.getIsOpenTime() ? 1L: 0L);
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
        stmt.bindLong(7, entity.getTotalScore());
        stmt.bindLong(8, entity.getMyScore());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+2 holds COURSE_ID, so with offset 0 the key comes from column 2, or null
        // if that cell is NULL.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public ResultData readEntity(Cursor cursor, int offset) {
        // Builds the entity through its eight-argument constructor in column order, turning NULL
        // text cells into null; the INTEGER columns are declared NOT NULL, so they are read
        // without a null check.
        ResultData entity = new ResultData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // CourseName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ActivityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CourseId
            cursor.getShort(offset + 3) != 0, // IsOpenTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // StartTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // EndTime
            cursor.getInt(offset + 6), // TotalScore
            cursor.getInt(offset + 7) // MyScore
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ResultData entity, int offset) {
        // Refills an existing object field by field, using the same column mapping as the
        // constructor-based readEntity.
        entity.setCourseName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsOpenTime(cursor.getShort(offset + 3) != 0);
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalScore(cursor.getInt(offset + 6));
        entity.setMyScore(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ResultData entity, long rowId) {
        // The key is the course id string, not the SQLite rowId, so the rowId returned by the
        // insert is ignored.
        return entity.getCourseId();
    }
    
    @Override
    public String getKey(ResultData entity) {
        // A null entity yields a null key instead of being dereferenced.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ResultData entity) {
        // An entity counts as keyed only when its course id is non-null.
        return entity.getCourseId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring ResultData objects updatable in place, as the setter-based
        // readEntity does.
        return true;
    }
    
    /** Properties of entity ResultData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property CourseName = new Property(0, String.class, "CourseName", false, "COURSE_NAME");
        public final static Property ActivityId = new Property(1, String.class, "ActivityId", false, "ACTIVITY_ID");
        /**
         * CourseId is the only property flagged as primary key, matching COURSE_ID PRIMARY KEY in
         * createTable; each first argument is the ordinal that equals the column index.
         */
        public final static Property CourseId = new Property(2, String.class, "CourseId", true, "COURSE_ID");
        public final static Property IsOpenTime = new Property(3, boolean.class, "IsOpenTime", false, "IS_OPEN_TIME");
        public final static Property StartTime = new Property(4, String.class, "StartTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "EndTime", false, "END_TIME");
        public final static Property TotalScore = new Property(6, int.class, "TotalScore", false, "TOTAL_SCORE");
        public final static Property MyScore = new Property(7, int.class, "MyScore", false, "MY_SCORE");
    }

}
