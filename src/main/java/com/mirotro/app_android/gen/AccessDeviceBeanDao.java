/*
 * Maps DeviceBean objects to rows of the SQLite table AccessDeviceBean for greenDAO. createTable
 * and dropTable manage the schema. bindValues writes an entity's fields into an insert or update
 * statement, and readEntity and readKey rebuild an entity from a cursor starting at a given column
 * offset. After an insert, updateKeyAfterInsert copies the new row id into the entity, so getKey
 * and hasKey then see it. The column list, the Properties ordinals and the bind and read positions
 * must be changed together.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.DeviceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AccessDeviceBean".
*/
public class AccessDeviceBeanDao extends AbstractDao<DeviceBean, Long> {

    /**
     * The SQL strings below repeat this name literally, so renaming the table means editing them
     * too.
     */
    public static final String TABLENAME = "AccessDeviceBean";

    /**
     * Properties of entity DeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property deviceId = new Property(1, String.class, "deviceId", false, "deviceId");
        public final static Property deviceCode = new Property(2, String.class, "deviceCode", false, "deviceCode");
        public final static Property deviceName = new Property(3, String.class, "deviceName", false, "deviceName");
        public final static Property bluetoothName = new Property(4, String.class, "bluetoothName", false, "bluetoothName");
        public final static Property bluetoothAddr = new Property(5, String.class, "bluetoothAddr", false, "bluetoothAddr");
        public final static Property wifiName = new Property(6, String.class, "wifiName", false, "wifiName");
        public final static Property longitude = new Property(7, double.class, "longitude", false, "longitude");
        public final static Property latitude = new Property(8, double.class, "latitude", false, "latitude");
    }


    public AccessDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AccessDeviceBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"deviceId\" TEXT," + // 1: deviceId
                "\"deviceCode\" TEXT," + // 2: deviceCode
                "\"deviceName\" TEXT," + // 3: deviceName
                "\"bluetoothName\" TEXT," + // 4: bluetoothName
                "\"bluetoothAddr\" TEXT," + // 5: bluetoothAddr
                "\"wifiName\" TEXT," + // 6: wifiName
                "\"longitude\" REAL NOT NULL," + // 7: longitude
                "\"latitude\" REAL NOT NULL);"); // 8: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AccessDeviceBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBean entity) {
        // The statement can be reused, so old values are cleared first; a null field is then
        // simply left unbound and is stored as NULL.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.deviceId != null) {
            // Bind positions start at 1, one past the Properties ordinal: deviceId (ordinal 1)
            // goes to position 2, wifiName (ordinal 6) to position 7.
            stmt.bindString(2, entity.deviceId);
        }
        if (entity.deviceCode != null) {
            stmt.bindString(3, entity.deviceCode);
        }
        if (entity.deviceName != null) {
            stmt.bindString(4, entity.deviceName);
        }
        if (entity.bluetoothName != null) {
            stmt.bindString(5, entity.bluetoothName);
        }
        if (entity.bluetoothAddr != null) {
            stmt.bindString(6, entity.bluetoothAddr);
        }
        if (entity.wifiName != null) {
            stmt.bindString(7, entity.wifiName);
        }
        // The coordinates are bound unconditionally, because a double always has a value (0.0 if
        // never set), which matches their NOT NULL columns.
        stmt.bindDouble(8, entity.longitude);
        stmt.bindDouble(9, entity.latitude);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBean entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity starts; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceBean readEntity(Cursor cursor, int offset) {
        DeviceBean entity = new DeviceBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceBean entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // Each field is read at offset plus its ordinal, so with offset 3, deviceName is read from
        // cursor column 6.
        entity.deviceId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.deviceCode = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.deviceName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.bluetoothName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.bluetoothAddr = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.wifiName = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // There is no null check here, because these columns are NOT NULL.
        entity.longitude = cursor.getDouble(offset + 7);
        entity.latitude = cursor.getDouble(offset + 8);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceBean entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so hasKey becomes true after the
        // insert.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBean entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO set the primary key on the entity after an insert.
        return true;
    }
    
}
