/*
 * Stores ComplaintBean2 objects as rows of the ComplaintBean SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id held in the _id column. createTable and dropTable manage the
 * schema. bindValues copies an entity's fields into a statement for writing, and readKey and
 * readEntity copy a cursor row back into an entity. updateKeyAfterInsert hands the row id that
 * SQLite assigns back to the entity. The column order in createTable, the bind indexes and the
 * cursor offsets must all agree with the Properties ordinals.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.ComplaintBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ComplaintBean".
*/
public class ComplaintBeanDao extends AbstractDao<ComplaintBean2, Long> {

    /**
     * createTable and dropTable spell this table name out again in their SQL, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "ComplaintBean";

    /**
     * Properties of entity ComplaintBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property complaintId = new Property(1, String.class, "complaintId", false, "complaintId");
        public final static Property userId = new Property(2, String.class, "userId", false, "userId");
    }


    public ComplaintBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ComplaintBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"complaintId\" TEXT," + // 1: complaintId
                "\"userId\" TEXT);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ComplaintBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComplaintBean2 entity) {
        // A null field is simply not bound, and SQLite treats an unbound parameter as NULL.
        // Clearing first keeps a reused statement from writing the previous entity's value into
        // that column.
        stmt.clearBindings();
        // A null id leaves _id as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column picks a
        // new row id on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.complaintId != null) {
            stmt.bindString(2, entity.complaintId);
        }
        if (entity.userId != null) {
            stmt.bindString(3, entity.userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComplaintBean2 entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and offset says where they start in the
        // cursor. For example, offset 4 reads the id from column 4 and complaintId from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ComplaintBean2 readEntity(Cursor cursor, int offset) {
        ComplaintBean2 entity = new ComplaintBean2();
        // Delegates to the filling overload so that both read paths use the same column offsets.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ComplaintBean2 entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.complaintId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.userId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ComplaintBean2 entity, long rowId) {
        // Receives the row id SQLite reports after an insert. Storing it lets a later update or
        // delete of this same object find its row.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(ComplaintBean2 entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ComplaintBean2 entity) {
        // Unlike getKey, this reads entity.id directly, so the argument must not be null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
