/*
 * Maps MessageChatBean2 objects to the MessageChatBean table: four nullable text columns plus the
 * int, long and boolean fields subType, type, time and read. createTable fixes the column order.
 * bindValues writes fields in that order at ordinal plus one, and readEntity reads them back at
 * offset plus ordinal. The boolean read has no SQLite type of its own, so it is written as 1 or 0
 * and decoded as "not zero". Inserts leave the key to SQLite when id is null and then copy the
 * assigned row id back through updateKeyAfterInsert.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.MessageChatBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MessageChatBean".
*/
public class MessageChatBeanDao extends AbstractDao<MessageChatBean2, Long> {

    public static final String TABLENAME = "MessageChatBean";

    /**
     * Properties of entity MessageChatBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Here the constant names fUserId and tUserId match both the field and column names.
         */
        public final static Property fUserId = new Property(1, String.class, "fUserId", false, "fUserId");
        public final static Property tUserId = new Property(2, String.class, "tUserId", false, "tUserId");
        public final static Property content = new Property(3, String.class, "content", false, "content");
        public final static Property portrait = new Property(4, String.class, "portrait", false, "portrait");
        /**
         * subType and type are both plain ints, stored in separate INTEGER NOT NULL columns.
         */
        public final static Property subType = new Property(5, int.class, "subType", false, "subType");
        public final static Property type = new Property(6, int.class, "type", false, "type");
        public final static Property time = new Property(7, long.class, "time", false, "time");
        /**
         * read is declared boolean.class; it is stored in an INTEGER NOT NULL column as 1 for true
         * and 0 for false.
         */
        public final static Property read = new Property(8, boolean.class, "read", false, "read");
    }


    public MessageChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MessageChatBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"fUserId\" TEXT," + // 1: fUserId
                "\"tUserId\" TEXT," + // 2: tUserId
                "\"content\" TEXT," + // 3: content
                "\"portrait\" TEXT," + // 4: portrait
                "\"subType\" INTEGER NOT NULL," + // 5: subType
                "\"type\" INTEGER NOT NULL," + // 6: type
                "\"time\" INTEGER NOT NULL," + // 7: time
                "\"read\" INTEGER NOT NULL);"); // 8: read
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MessageChatBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageChatBean2 entity) {
        // Unbound parameters count as NULL in SQLite. Clearing first makes each null text field
        // below store NULL instead of a value left on a reused statement.
        stmt.clearBindings();
        // A null id leaves _id unbound, so on insert SQLite assigns the next row id.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.fUserId != null) {
            stmt.bindString(2, entity.fUserId);
        }
        if (entity.tUserId != null) {
            stmt.bindString(3, entity.tUserId);
        }
        if (entity.content != null) {
            stmt.bindString(4, entity.content);
        }
        if (entity.portrait != null) {
            stmt.bindString(5, entity.portrait);
        }
        // The bind index is the ordinal plus one. subType has ordinal 5 and binds at 6, and type,
        // time and read follow at 7, 8 and 9.
        stmt.bindLong(6, entity.subType);
        stmt.bindLong(7, entity.type);
        stmt.bindLong(8, entity.time);
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        stmt.bindLong(9, entity.read ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageChatBean2 entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageChatBean2 readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        MessageChatBean2 entity = new MessageChatBean2();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageChatBean2 entity, int offset) {
        // With offset 2, id is read from column 2, content from column 5 and read from column 10.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.fUserId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.tUserId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.content = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.portrait = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.subType = cursor.getInt(offset + 5);
        entity.type = cursor.getInt(offset + 6);
        entity.time = cursor.getLong(offset + 7);
        // Any non-zero stored value reads back as true. A row written with 1 gives read == true,
        // and one written with 0 gives false.
        entity.read = cursor.getShort(offset + 8) != 0;
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageChatBean2 entity, long rowId) {
        // Writes the row id from the insert onto the entity, so the same object can then be
        // updated or deleted by key.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(MessageChatBean2 entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageChatBean2 entity) {
        // Expects a non-null entity, since it reads entity.id directly. It returns false until an
        // insert has set the id.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true makes AbstractDao call updateKeyAfterInsert after each insert.
        return true;
    }
    
}
