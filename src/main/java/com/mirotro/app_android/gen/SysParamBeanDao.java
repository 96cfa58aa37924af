/*
 * Maps SysParamBean2 objects to rows of the SysParamBean table, using a Long primary key.
 * createTable and dropTable issue the DDL, and the bindValues overloads copy an entity's fields
 * into insert or update statements. The readKey and readEntity methods turn cursor columns back
 * into objects. Column positions follow the Properties ordinals (0 id, 1 paramCode, 2 paramType, 3
 * paramName, 4 paramValue), and statement bind indexes are those plus one.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.SysParamBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SysParamBean".
*/
public class SysParamBeanDao extends AbstractDao<SysParamBean2, Long> {

    public static final String TABLENAME = "SysParamBean";

    /**
     * Properties of entity SysParamBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal must match the column's position in the CREATE TABLE statement, because the
         * cursor reads use the same positions.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property paramCodeProperty = new Property(1, String.class, "paramCode", false, "paramCode");
        /**
         * Declared as int, so it is never null; its column is NOT NULL, and it is always bound and
         * read without a null check.
         */
        public final static Property paramTypeProperty = new Property(2, int.class, "paramType", false, "paramType");
        public final static Property paramNameProperty = new Property(3, String.class, "paramName", false, "paramName");
        public final static Property paramValueProperty = new Property(4, String.class, "paramValue", false, "paramValue");
    }


    public SysParamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SysParamBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"paramCode\" TEXT," + // 1: paramCode
                "\"paramType\" INTEGER NOT NULL ," + // 2: paramType
                "\"paramName\" TEXT," + // 3: paramName
                "\"paramValue\" TEXT);"); // 4: paramValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SysParamBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SysParamBean2 entity) {
        // Statements are reused between entities, so clearing first makes any field skipped below
        // go in as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id; updateKeyAfterInsert then
        // copies it back to the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paramCode = entity.getParamCode();
        if (paramCode != null) {
            stmt.bindString(2, paramCode);
        }
        stmt.bindLong(3, entity.getParamType());
 
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(4, paramName);
        }
 
        String paramValue = entity.getParamValue();
        if (paramValue != null) {
            stmt.bindString(5, paramValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SysParamBean2 entity) {
        // This is the same binding as the DatabaseStatement overload, for the raw Android
        // statement type; the two must bind identical indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paramCode = entity.getParamCode();
        if (paramCode != null) {
            stmt.bindString(2, paramCode);
        }
        stmt.bindLong(3, entity.getParamType());
 
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(4, paramName);
        }
 
        String paramValue = entity.getParamValue();
        if (paramValue != null) {
            stmt.bindString(5, paramValue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of this entity's first property; for offset 3, the id is
        // read from column 3 and paramValue from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysParamBean2 readEntity(Cursor cursor, int offset) {
        SysParamBean2 entity = new SysParamBean2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paramCode
            cursor.getInt(offset + 2), // paramType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paramName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // paramValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SysParamBean2 entity, int offset) {
        // Fills an existing object instead of creating one, with the same null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParamCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamType(cursor.getInt(offset + 2));
        entity.setParamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParamValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SysParamBean2 entity, long rowId) {
        // Stores the database-assigned row id into the entity so that later updates and deletes
        // find the row; for example, inserting an entity with a null id into an empty table sets
        // its id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SysParamBean2 entity) {
        // Returns null for a null entity; hasKey below calls getId directly, so it needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SysParamBean2 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class run update operations for this entity, which locate the row by
        // its id.
        return true;
    }
    
}
