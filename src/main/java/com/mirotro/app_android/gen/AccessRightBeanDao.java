/*
 * Maps AccessRightBean2 objects to rows of the SQLite table AccessRightBean for greenDAO. The
 * table has twelve columns: the _id key, ten nullable TEXT columns and the NOT NULL integer
 * rightType. createTable and dropTable manage the schema, bindValues fills an insert or update
 * statement from an entity, and the readKey and readEntity methods rebuild keys and entities from
 * cursor columns starting at a given offset. Once an insert finishes, updateKeyAfterInsert stores
 * the new row id in the entity. Adding or moving a column means changing the CREATE statement,
 * Properties, bindValues and readEntity together.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.AccessRightBean2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AccessRightBean".
*/
public class AccessRightBeanDao extends AbstractDao<AccessRightBean2, Long> {

    /**
     * Also written out literally in the CREATE and DROP strings, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "AccessRightBean";

    /**
     * Properties of entity AccessRightBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        /**
         * The primary key (fourth argument true), mapped to the _id column; the field is a
         * nullable Long, so a row that has not been inserted has no key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property rightName = new Property(1, String.class, "rightName", false, "rightName");
        public final static Property commId = new Property(2, String.class, "commId", false, "commId");
        public final static Property commName = new Property(3, String.class, "commName", false, "commName");
        public final static Property unitId = new Property(4, String.class, "unitId", false, "unitId");
        public final static Property unitCode = new Property(5, String.class, "unitCode", false, "unitCode");
        public final static Property unitName = new Property(6, String.class, "unitName", false, "unitName");
        public final static Property gateId = new Property(7, String.class, "gateId", false, "gateId");
        public final static Property gateCode = new Property(8, String.class, "gateCode", false, "gateCode");
        public final static Property gateName = new Property(9, String.class, "gateName", false, "gateName");
        /**
         * The whole comma-separated list of device ids is held in one TEXT column; it is neither
         * split nor checked here.
         */
        public final static Property deviceIds = new Property(10, String.class, "deviceIds", false, "deviceIds");
        /**
         * The only primitive field, so it is the only column declared NOT NULL.
         */
        public final static Property rightType = new Property(11, int.class, "rightType", false, "rightType");
    }


    public AccessRightBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if the table already exists;
        // passing true tolerates an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AccessRightBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"rightName\" TEXT," + // 1: rightName
                "\"commId\" TEXT," + // 2: commId
                "\"commName\" TEXT," + // 3: commName
                "\"unitId\" TEXT," + // 4: unitId
                "\"unitCode\" TEXT," + // 5: unitCode
                "\"unitName\" TEXT," + // 6: unitName
                "\"gateId\" TEXT," + // 7: gateId
                "\"gateCode\" TEXT," + // 8: gateCode
                "\"gateName\" TEXT," + // 9: gateName
                "\"deviceIds\" TEXT," + // 10: deviceIds
                "\"rightType\" INTEGER NOT NULL);"); // 11: rightType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AccessRightBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccessRightBean2 entity) {
        // Clears any values bound for an earlier entity, so each skipped null field ends up as SQL
        // NULL rather than an old value.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.rightName != null) {
            // Positions are 1-based: rightName (ordinal 1) binds at 2, and gateName (ordinal 9) at
            // 10.
            stmt.bindString(2, entity.rightName);
        }
        if (entity.commId != null) {
            stmt.bindString(3, entity.commId);
        }
        if (entity.commName != null) {
            stmt.bindString(4, entity.commName);
        }
        if (entity.unitId != null) {
            stmt.bindString(5, entity.unitId);
        }
        if (entity.unitCode != null) {
            stmt.bindString(6, entity.unitCode);
        }
        if (entity.unitName != null) {
            stmt.bindString(7, entity.unitName);
        }
        if (entity.gateId != null) {
            stmt.bindString(8, entity.gateId);
        }
        if (entity.gateCode != null) {
            stmt.bindString(9, entity.gateCode);
        }
        if (entity.gateName != null) {
            stmt.bindString(10, entity.gateName);
        }
        if (entity.deviceIds != null) {
            // Binds the id list as one string at position 11.
            stmt.bindString(11, entity.deviceIds);
        }
        // Bound even when never set, as 0, since an int always has a value; it is widened to long
        // for bindLong.
        stmt.bindLong(12, entity.rightType);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccessRightBean2 entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AccessRightBean2 readEntity(Cursor cursor, int offset) {
        AccessRightBean2 entity = new AccessRightBean2();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AccessRightBean2 entity, int offset) {
        // Each field comes from offset plus its ordinal; with offset 2, gateName is read from
        // cursor column 11 and rightType from column 13.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.rightName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.commId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.commName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.unitId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.unitCode = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.unitName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.gateId = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.gateCode = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.gateName = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.deviceIds = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        // There is no null check, because the column is NOT NULL; getInt narrows the stored
        // integer back to an int.
        entity.rightType = cursor.getInt(offset + 11);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AccessRightBean2 entity, long rowId) {
        // Stores the id that SQLite assigned, so the entity can be updated or deleted by key
        // afterwards.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(AccessRightBean2 entity) {
        // Accepts null and returns a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccessRightBean2 entity) {
        // False until the entity has been inserted or loaded with an id.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the new key into the entity after an insert.
        return true;
    }
    
}
