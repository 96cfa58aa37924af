/*
 * Persists ConversationBean2 objects in the ConversationBean table, one row per entity, keyed by
 * an autoincrement _id. Text fields are nullable and are bound only when set. time and unreadNum
 * are primitives, so they live in NOT NULL columns and are always bound. The bindValues overloads
 * write a row, and the readEntity pair rebuilds an entity from a cursor starting at a given column
 * offset. After an insert, updateKeyAfterInsert puts the new row id on the entity so that later
 * updates target that row.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.ConversationBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ConversationBean".
*/
public class ConversationBeanDao extends AbstractDao<ConversationBean2, Long> {

    public static final String TABLENAME = "ConversationBean";

    /**
     * Properties of entity ConversationBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant is named fUserId, but it refers to the fromUserId field and column. Query
         * code has to use this constant to reach fromUserId.
         */
        public final static Property fUserId = new Property(1, String.class, "fromUserId", false, "fromUserId");
        /**
         * Likewise, tUserId here refers to the toUserId field and column.
         */
        public final static Property tUserId = new Property(2, String.class, "toUserId", false, "toUserId");
        public final static Property nickName = new Property(3, String.class, "nickName", false, "nickName");
        public final static Property portrait = new Property(4, String.class, "portrait", false, "portrait");
        public final static Property context = new Property(5, String.class, "context", false, "context");
        /**
         * time and unreadNum map to primitive fields. That is why their columns are NOT NULL and
         * why readEntity reads them without an isNull check.
         */
        public final static Property time = new Property(6, long.class, "time", false, "time");
        public final static Property unreadNum = new Property(7, int.class, "unreadNum", false, "unreadNum");
    }


    public ConversationBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, which turns a repeated create into a no-op rather than
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ConversationBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"fromUserId\" TEXT," + // 1: fromUserId
                "\"toUserId\" TEXT," + // 2: toUserId
                "\"nickName\" TEXT," + // 3: nickName
                "\"portrait\" TEXT," + // 4: portrait
                "\"context\" TEXT," + // 5: context
                "\"time\" INTEGER NOT NULL," + // 6: time
                "\"unreadNum\" INTEGER NOT NULL);"); // 7: unreadNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it silently does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ConversationBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationBean2 entity) {
        // Clears the previous bindings so that skipped null text fields end up NULL rather than
        // keeping values from an earlier entity.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.fromUserId != null) {
            stmt.bindString(2, entity.fromUserId);
        }
        if (entity.toUserId != null) {
            stmt.bindString(3, entity.toUserId);
        }
        if (entity.nickName != null) {
            stmt.bindString(4, entity.nickName);
        }
        if (entity.portrait != null) {
            stmt.bindString(5, entity.portrait);
        }
        if (entity.context != null) {
            stmt.bindString(6, entity.context);
        }
        // The primitive fields are bound every time. An entity whose time was never set stores 0,
        // not NULL.
        stmt.bindLong(7, entity.time);
        stmt.bindLong(8, entity.unreadNum);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationBean2 entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0. It returns null when that column is NULL, which
        // happens for a row from a query that does not carry _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConversationBean2 readEntity(Cursor cursor, int offset) {
        ConversationBean2 entity = new ConversationBean2();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConversationBean2 entity, int offset) {
        // Offsets follow the Properties ordinals. With offset 0, fromUserId comes from column 1
        // and unreadNum from column 7.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.fromUserId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.toUserId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.nickName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.portrait = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.context = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        // No null check is needed here because the time column is NOT NULL. getLong therefore
        // always has a stored value to read.
        entity.time = cursor.getLong(offset + 6);
        entity.unreadNum = cursor.getInt(offset + 7);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConversationBean2 entity, long rowId) {
        // Copies the row id from the insert into entity.id and returns it boxed as the key.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(ConversationBean2 entity) {
        // Gives null for a null entity instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationBean2 entity) {
        // Dereferences entity without a check, so it expects a non-null argument. It returns false
        // only while id is still null, that is, before the first insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // AbstractDao checks this after an insert before calling updateKeyAfterInsert, so
        // returning true is what lets the new row id reach the entity.
        return true;
    }
    
}
