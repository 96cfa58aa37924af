/*
 * Maps GoodsBean cart lines to rows of the SQLite table CartGoodsBean for greenDAO. Text fields
 * may be null, while price, quantity and the three flags are stored as NOT NULL numbers, with each
 * boolean saved as 1 or 0. bindValues writes these fields into an insert or update statement,
 * readEntity rebuilds an entity from cursor columns starting at an offset, and after an insert
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package com.mirotro.app_android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirotro.app_android.entity.GoodsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CartGoodsBean".
*/
public class CartGoodsBeanDao extends AbstractDao<GoodsBean, Long> {

    /**
     * Repeated literally in the CREATE and DROP strings below.
     */
    public static final String TABLENAME = "CartGoodsBean";

    /**
     * Properties of entity GoodsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names. Ordinals are the column
     * positions in createTable, the bind indexes minus one and the cursor offsets.
    */
    public static class Properties {
        /**
         * These constants start with a capital letter (Id, GoodsId and so on), so query code
         * refers to CartGoodsBeanDao.Properties.GoodsId and the like.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, String.class, "goodsId", false, "goodsId");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "goodsName");
        public final static Property ProductIcon = new Property(3, String.class, "productIcon", false, "productIcon");
        public final static Property UserId = new Property(4, String.class, "userId", false, "userId");
        public final static Property Price = new Property(5, double.class, "price", false, "price");
        public final static Property ProductNum = new Property(6, int.class, "productNum", false, "productNum");
        /**
         * Declared as boolean but stored in an INTEGER column.
         */
        public final static Property Edit = new Property(7, boolean.class, "edit", false, "edit");
        public final static Property EditSelect = new Property(8, boolean.class, "editSelect", false, "editSelect");
        public final static Property SumSelect = new Property(9, boolean.class, "sumSelect", false, "sumSelect");
    }


    public CartGoodsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement reads CREATE TABLE IF NOT EXISTS and does nothing when the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CartGoodsBean\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"goodsId\" TEXT," + // 1: goodsId
                "\"goodsName\" TEXT," + // 2: goodsName
                "\"productIcon\" TEXT," + // 3: productIcon
                "\"userId\" TEXT," + // 4: userId
                "\"price\" REAL NOT NULL," + // 5: price
                "\"productNum\" INTEGER NOT NULL," + // 6: productNum
                "\"edit\" INTEGER NOT NULL," + // 7: edit
                "\"editSelect\" INTEGER NOT NULL," + // 8: editSelect
                "\"sumSelect\" INTEGER NOT NULL);"); // 9: sumSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CartGoodsBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsBean entity) {
        // Removes bindings from the previous entity, so a skipped null text field goes in as NULL.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.goodsId != null) {
            stmt.bindString(2, entity.goodsId);
        }
        if (entity.goodsName != null) {
            stmt.bindString(3, entity.goodsName);
        }
        if (entity.productIcon != null) {
            stmt.bindString(4, entity.productIcon);
        }
        if (entity.userId != null) {
            stmt.bindString(5, entity.userId);
        }
        // The primitive fields are always bound: price at position 6 and productNum at 7, with 0
        // when never set.
        stmt.bindDouble(6, entity.price);
        stmt.bindLong(7, entity.productNum);
        // Booleans become 1L or 0L; an entity with edit true stores 1 in the edit column.
        stmt.bindLong(8, entity.edit ? 1L : 0L);
        stmt.bindLong(9, entity.editSelect ? 1L : 0L);
        stmt.bindLong(10, entity.sumSelect ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsBean entity) {
        // Same bindings as the DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GoodsBean readEntity(Cursor cursor, int offset) {
        GoodsBean entity = new GoodsBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GoodsBean entity, int offset) {
        // Each field is read at offset plus its ordinal, so with offset 4, price comes from cursor
        // column 9.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.goodsId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.goodsName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.productIcon = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.userId = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.price = cursor.getDouble(offset + 5);
        entity.productNum = cursor.getInt(offset + 6);
        // Any nonzero stored value reads as true: a stored 1 gives edit true, and 0 gives false.
        entity.edit = cursor.getShort(offset + 7) != 0;
        entity.editSelect = cursor.getShort(offset + 8) != 0;
        entity.sumSelect = cursor.getShort(offset + 9) != 0;
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GoodsBean entity, long rowId) {
        // Copies the generated row id into the entity, so hasKey is true from then on.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(GoodsBean entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GoodsBean entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO set the key on inserted entities.
        return true;
    }
    
}
