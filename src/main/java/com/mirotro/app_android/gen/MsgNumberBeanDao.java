/*
 * Persists SummaryBean objects in the MsgNumberBean table: one nullable userId and six int
 * counters, keyed by an autoincrement _id. Every counter is a primitive in an INTEGER NOT NULL
 * column, so it is always bound and read without null checks. bindValues and readEntity use the
 * same ordinals, with the bind index one higher than the cursor offset. After an insert,
 * updateKeyAfterInsert puts the new row id on the entity.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.SummaryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MsgNumberBean".
*/
public class MsgNumberBeanDao extends AbstractDao<SummaryBean, Long> {

    /**
     * The table name differs from the entity class SummaryBean, and createTable and dropTable
     * repeat this name in their SQL.
     */
    public static final String TABLENAME = "MsgNumberBean";

    /**
     * Properties of entity SummaryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "userId");
        /**
         * The DAO does not work sum out from the other counters; it stores whatever the entity's
         * sum field holds.
         */
        public final static Property sum = new Property(2, int.class, "sum", false, "sum");
        public final static Property houseNum = new Property(3, int.class, "houseNum", false, "houseNum");
        public final static Property complaintNum = new Property(4, int.class, "complaintNum", false, "complaintNum");
        public final static Property noticeNum = new Property(5, int.class, "noticeNum", false, "noticeNum");
        public final static Property payNum = new Property(6, int.class, "payNum", false, "payNum");
        public final static Property repairNum = new Property(7, int.class, "repairNum", false, "repairNum");
    }


    public MsgNumberBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The counter columns are NOT NULL because the entity fields are ints, which can never be
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"MsgNumberBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"sum\" INTEGER NOT NULL," + // 2: sum
                "\"houseNum\" INTEGER NOT NULL," + // 3: houseNum
                "\"complaintNum\" INTEGER NOT NULL," + // 4: complaintNum
                "\"noticeNum\" INTEGER NOT NULL," + // 5: noticeNum
                "\"payNum\" INTEGER NOT NULL," + // 6: payNum
                "\"repairNum\" INTEGER NOT NULL);"); // 7: repairNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MsgNumberBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SummaryBean entity) {
        // Clears old parameters so that a null userId or id is stored as NULL instead of a value
        // left on a reused statement.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        // userId is the only text column here; it is bound only when set.
        if (entity.userId != null) {
            stmt.bindString(2, entity.userId);
        }
        // Counters are bound every time, at ordinal plus one. sum has ordinal 2 and binds at 3,
        // and repairNum has ordinal 7 and binds at 8.
        stmt.bindLong(3, entity.sum);
        stmt.bindLong(4, entity.houseNum);
        stmt.bindLong(5, entity.complaintNum);
        stmt.bindLong(6, entity.noticeNum);
        stmt.bindLong(7, entity.payNum);
        stmt.bindLong(8, entity.repairNum);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SummaryBean entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0 and is null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SummaryBean readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the overload below.
        SummaryBean entity = new SummaryBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SummaryBean entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // The counter columns are NOT NULL, so getInt reads them directly. With offset 0, sum is
        // column 2 and repairNum is column 7.
        entity.sum = cursor.getInt(offset + 2);
        entity.houseNum = cursor.getInt(offset + 3);
        entity.complaintNum = cursor.getInt(offset + 4);
        entity.noticeNum = cursor.getInt(offset + 5);
        entity.payNum = cursor.getInt(offset + 6);
        entity.repairNum = cursor.getInt(offset + 7);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SummaryBean entity, long rowId) {
        // Stores the row id from the insert on the entity, so a later update writes back to the
        // same row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(SummaryBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SummaryBean entity) {
        // Requires a non-null entity; it returns true once id is set.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True makes AbstractDao pass the inserted row id to updateKeyAfterInsert.
        return true;
    }
    
}
