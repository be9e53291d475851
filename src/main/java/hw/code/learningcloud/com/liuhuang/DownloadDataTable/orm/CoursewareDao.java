/*
 * Maps Courseware objects to the COURSEWARE table through greenDAO's AbstractDao. The primary key,
 * ACTIVITY_WARE_ID, is the third column (ordinal 2), so key reads use cursor column offset+2 and
 * key binding uses parameter 3. The layout rule is the same as for ActivityCourseDao: ordinal n is
 * cursor column offset+n and statement parameter n+1. Properties, the CREATE TABLE text, both
 * bindValues overloads and both readEntity methods must change together. Text fields are
 * interleaved with numeric ones, so parameter numbers follow the ordinals, not the field types.
 * Null checks appear only for the seven text fields.
 */
package hw.code.learningcloud.com.liuhuang.DownloadDataTable.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hw.code.learningcloud.com.liuhuang.AllInfo.Courseware;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CoursewareDao extends AbstractDao<Courseware, String> {

    public static final String TABLENAME = "COURSEWARE";

    /**
     * Properties of entity Courseware.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * WareName is ordinal 0 but not the key. Code that assumes the first column is the key
         * would read the wrong value for this table.
         */
        public final static Property WareName = new Property(0, String.class, "WareName", false, "WARE_NAME");
        public final static Property WareId = new Property(1, String.class, "WareId", false, "WARE_ID");
        /**
         * The only field with the primary-key flag set to true. Its ordinal 2 drives readKey's
         * offset+2 and parameter 3 in bindValues.
         */
        public final static Property ActivityWareId = new Property(2, String.class, "ActivityWareId", true, "ACTIVITY_WARE_ID");
        public final static Property CourseId = new Property(3, String.class, "CourseId", false, "COURSE_ID");
        /**
         * A plain text column with no foreign-key constraint in the CREATE TABLE. A row may name
         * an ActivityId that has no ACTIVITY_COURSE row.
         */
        public final static Property ActivityId = new Property(4, String.class, "ActivityId", false, "ACTIVITY_ID");
        /**
         * double maps to REAL, is written with bindDouble and read with getDouble.
         */
        public final static Property LearnLong = new Property(5, double.class, "LearnLong", false, "LEARN_LONG");
        public final static Property CreditGet = new Property(6, int.class, "CreditGet", false, "CREDIT_GET");
        public final static Property StarLevel = new Property(7, int.class, "StarLevel", false, "STAR_LEVEL");
        public final static Property WareType = new Property(8, int.class, "WareType", false, "WARE_TYPE");
        public final static Property WareLenght = new Property(9, int.class, "WareLenght", false, "WARE_LENGHT");
        public final static Property WareSize = new Property(10, int.class, "WareSize", false, "WARE_SIZE");
        public final static Property Url = new Property(11, String.class, "Url", false, "URL");
        /**
         * long maps to INTEGER and is read with getLong, keeping the full 64-bit range. The int
         * fields are read with getInt.
         */
        public final static Property ObjectId = new Property(12, long.class, "ObjectId", false, "OBJECT_ID");
        public final static Property IsFree = new Property(13, boolean.class, "IsFree", false, "IS_FREE");
        public final static Property Credit = new Property(14, int.class, "Credit", false, "CREDIT");
        public final static Property Content = new Property(15, String.class, "Content", false, "CONTENT");
        /**
         * The property name is "isChecked" with a lowercase first letter, unlike the others. The
         * column name is IS_CHECKED either way.
         */
        public final static Property IsChecked = new Property(16, boolean.class, "isChecked", false, "IS_CHECKED");
    }


    public CoursewareDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, which ties the DAO to the session and to the session's
     * cloned config.
     */
    public CoursewareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "COURSEWARE"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is declared third, so the column order matches the ordinals in
        // Properties, not the key-first order used by ACTIVITY_COURSE.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSEWARE\" (" + //
                "\"WARE_NAME\" TEXT," + // 0: WareName
                "\"WARE_ID\" TEXT," + // 1: WareId
                "\"ACTIVITY_WARE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: ActivityWareId
                "\"COURSE_ID\" TEXT," + // 3: CourseId
                "\"ACTIVITY_ID\" TEXT," + // 4: ActivityId
                "\"LEARN_LONG\" REAL NOT NULL ," + // 5: LearnLong
                "\"CREDIT_GET\" INTEGER NOT NULL ," + // 6: CreditGet
                "\"STAR_LEVEL\" INTEGER NOT NULL ," + // 7: StarLevel
                "\"WARE_TYPE\" INTEGER NOT NULL ," + // 8: WareType
                "\"WARE_LENGHT\" INTEGER NOT NULL ," + // 9: WareLenght
                "\"WARE_SIZE\" INTEGER NOT NULL ," + // 10: WareSize
                "\"URL\" TEXT," + // 11: Url
                "\"OBJECT_ID\" INTEGER NOT NULL ," + // 12: ObjectId
                "\"IS_FREE\" INTEGER NOT NULL ," + // 13: IsFree
                "\"CREDIT\" INTEGER NOT NULL ," + // 14: Credit
                "\"CONTENT\" TEXT," + // 15: Content
                "\"IS_CHECKED\" INTEGER NOT NULL );"); // 16: isChecked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSEWARE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Courseware entity) {
        // Clearing resets all 17 parameters to NULL, so skipped null strings are stored as NULL
        // and not as the previous entity's values.
        stmt.clearBindings();
 
        String WareName = entity.getWareName();
        if (WareName != null) {
            stmt.bindString(1, WareName);
        }
 
        String WareId = entity.getWareId();
        if (WareId != null) {
            stmt.bindString(2, WareId);
        }
 
        String ActivityWareId = entity.getActivityWareId();
        // A null ActivityWareId leaves parameter 3 as NULL, which the PRIMARY KEY NOT NULL column
        // rejects on insert.
        if (ActivityWareId != null) {
            stmt.bindString(3, ActivityWareId);
        }
 
        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(4, CourseId);
        }
 
        String ActivityId = entity.getActivityId();
        if (ActivityId != null) {
            stmt.bindString(5, ActivityId);
        }
        // Parameter = ordinal + 1. LearnLong has ordinal 5 and so binds parameter 6.
        stmt.bindDouble(6, entity.getLearnLong());
        stmt.bindLong(7, entity.getCreditGet());
        stmt.bindLong(8, entity.getStarLevel());
        stmt.bindLong(9, entity.getWareType());
        stmt.bindLong(10, entity.getWareLenght());
        stmt.bindLong(11, entity.getWareSize());
 
        // Url has ordinal 11 and binds parameter 12, between the numeric WareSize (11) and
        // ObjectId (13).
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(12, Url);
        }
        stmt.bindLong(13, entity.getObjectId());
        // true binds 1L and false binds 0L. readEntity maps any nonzero value back to true.
        stmt.bindLong(14, entity.getIsFree() ? 1L: 0L);
        stmt.bindLong(15, entity.getCredit());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(16, Content);
        }
        stmt.bindLong(17, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Courseware entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Parameter
        // numbers must match it exactly.
        stmt.clearBindings();
 
        String WareName = entity.getWareName();
        if (WareName != null) {
            stmt.bindString(1, WareName);
        }
 
        String WareId = entity.getWareId();
        if (WareId != null) {
            stmt.bindString(2, WareId);
        }
 
        String ActivityWareId = entity.getActivityWareId();
        if (ActivityWareId != null) {
            stmt.bindString(3, ActivityWareId);
        }
 
        String CourseId = entity.getCourseId();
        if (CourseId != null) {
            stmt.bindString(4, CourseId);
        }
 
        String ActivityId = entity.getActivityId();
        if (ActivityId != null) {
            stmt.bindString(5, ActivityId);
        }
        stmt.bindDouble(6, entity.getLearnLong());
        stmt.bindLong(7, entity.getCreditGet());
        stmt.bindLong(8, entity.getStarLevel());
        stmt.bindLong(9, entity.getWareType());
        stmt.bindLong(10, entity.getWareLenght());
        stmt.bindLong(11, entity.getWareSize());
 
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(12, Url);
        }
        stmt.bindLong(13, entity.getObjectId());
        stmt.bindLong(14, entity.getIsFree() ? 1L: 0L);
        stmt.bindLong(15, entity.getCredit());
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(16, Content);
        }
        stmt.bindLong(17, entity.getIsChecked() ? 1L: 0L);
    }

    @Override
    protected final String updateKeyAfterInsert(Courseware entity, long rowId) {
        // The key is the ActivityWareId string set before insert, so the SQLite rowId is ignored.
        return entity.getActivityWareId();
    }
    
    @Override
    public String getKey(Courseware entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getActivityWareId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Courseware entity) {
        // Expects a non-null entity. It reports a key only when ActivityWareId is set.
        return entity.getActivityWareId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class refill an existing instance through the three-argument
        // readEntity.
        return true;
    }
    
    @Override
    public Courseware readEntity(Cursor cursor, int offset) {
        // With offset 0, the key ActivityWareId comes from column 2 and Content from column 15.
        // Text columns are null-checked and numeric NOT NULL columns are read directly.
        Courseware entity = new Courseware( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // WareName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // WareId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ActivityWareId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CourseId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ActivityId
            cursor.getDouble(offset + 5), // LearnLong
            cursor.getInt(offset + 6), // CreditGet
            cursor.getInt(offset + 7), // StarLevel
            cursor.getInt(offset + 8), // WareType
            cursor.getInt(offset + 9), // WareLenght
            cursor.getInt(offset + 10), // WareSize
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Url
            cursor.getLong(offset + 12), // ObjectId
            cursor.getShort(offset + 13) != 0, // IsFree
            cursor.getInt(offset + 14), // Credit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Content
            cursor.getShort(offset + 16) != 0 // isChecked
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Courseware entity, int offset) {
        // Refills an existing object in place in the same column order, overwriting the key as
        // well.
        entity.setWareName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWareId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivityWareId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivityId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLearnLong(cursor.getDouble(offset + 5));
        entity.setCreditGet(cursor.getInt(offset + 6));
        entity.setStarLevel(cursor.getInt(offset + 7));
        entity.setWareType(cursor.getInt(offset + 8));
        entity.setWareLenght(cursor.getInt(offset + 9));
        entity.setWareSize(cursor.getInt(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setObjectId(cursor.getLong(offset + 12));
        entity.setIsFree(cursor.getShort(offset + 13) != 0);
        entity.setCredit(cursor.getInt(offset + 14));
        entity.setContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsChecked(cursor.getShort(offset + 16) != 0);
     }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads column offset+2 because the key has ordinal 2. With offset 0 that is the third
        // column.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

}
