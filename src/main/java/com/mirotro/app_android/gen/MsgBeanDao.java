/*
 * Reads and writes MessageBean2 objects in the table named MsgBean, with an autoincrement _id key.
 * userId, houseId and message are nullable text. msgTime, roleType, type and read are primitives
 * kept in NOT NULL integer columns, with read stored as 1 or 0. bindValues, readKey and readEntity
 * all address columns by the same ordinals. updateKeyAfterInsert closes the loop by storing the
 * row id from an insert on the entity.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.MessageBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MsgBean".
*/
public class MsgBeanDao extends AbstractDao<MessageBean2, Long> {

    /**
     * The table name differs from the entity class name MessageBean2. Queries and the SQL in
     * createTable and dropTable use MsgBean.
     */
    public static final String TABLENAME = "MsgBean";

    /**
     * Properties of entity MessageBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, String.class, "userId", false, "userId");
        public final static Property houseId = new Property(2, String.class, "houseId", false, "houseId");
        public final static Property message = new Property(3, String.class, "message", false, "message");
        public final static Property msgTime = new Property(4, long.class, "msgTime", false, "msgTime");
        public final static Property roleType = new Property(5, int.class, "roleType", false, "roleType");
        public final static Property type = new Property(6, int.class, "type", false, "type");
        /**
         * read is a boolean; the INTEGER column holds it as 1 or 0.
         */
        public final static Property read = new Property(7, boolean.class, "read", false, "read");
    }


    public MsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so calling createTable on an existing schema does
        // nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MsgBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"houseId\" TEXT," + // 2: houseId
                "\"message\" TEXT," + // 3: message
                "\"msgTime\" INTEGER NOT NULL," + // 4: msgTime
                "\"roleType\" INTEGER NOT NULL," + // 5: roleType
                "\"type\" INTEGER NOT NULL," + // 6: type
                "\"read\" INTEGER NOT NULL);"); // 7: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MsgBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean2 entity) {
        // Clearing first matters because fields that are null are skipped. Their parameters must
        // fall back to NULL rather than keep a value from a reused statement.
        stmt.clearBindings();
        // A null id leaves _id NULL, so AUTOINCREMENT supplies a new row id on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.userId != null) {
            stmt.bindString(2, entity.userId);
        }
        if (entity.houseId != null) {
            stmt.bindString(3, entity.houseId);
        }
        if (entity.message != null) {
            stmt.bindString(4, entity.message);
        }
        // Primitives are always bound. An unset msgTime, roleType or type is stored as 0, which
        // satisfies the NOT NULL columns.
        stmt.bindLong(5, entity.msgTime);
        stmt.bindLong(6, entity.roleType);
        stmt.bindLong(7, entity.type);
        // true becomes 1 and false becomes 0, because the read column is an INTEGER.
        stmt.bindLong(8, entity.read ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean2 entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageBean2 readEntity(Cursor cursor, int offset) {
        MessageBean2 entity = new MessageBean2();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageBean2 entity, int offset) {
        // Each field sits at offset plus its ordinal. With offset 3, message comes from column 6
        // and read from column 10.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.houseId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.message = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // msgTime, roleType and type are NOT NULL columns, so they are read directly without an
        // isNull check.
        entity.msgTime = cursor.getLong(offset + 4);
        entity.roleType = cursor.getInt(offset + 5);
        entity.type = cursor.getInt(offset + 6);
        // Any non-zero value decodes as true; 0 decodes as false.
        entity.read = cursor.getShort(offset + 7) != 0;
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageBean2 entity, long rowId) {
        // Stores the row id from the insert as the entity's key and also returns it.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(MessageBean2 entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBean2 entity) {
        // Needs a non-null entity. It returns true once id has been set, either by
        // updateKeyAfterInsert or by readEntity.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao write the new row id into the entity after each insert.
        return true;
    }
    
}
