/*
 * Sets up the greenDAO database layer for twelve tables. The static helpers create or drop every
 * table through each DAO's own createTable or dropTable. OpenHelper creates the tables when
 * Android first opens the database file. A DaoMaster built on an open database registers each DAO
 * class so that newSession can hand out DaoSession objects built from those registered
 * configurations.
 */
package com.mirotro.app_android.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version; raising it makes Android take the
     * helper's upgrade path, instead of onCreate, for databases stored with a lower number.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is true, each DAO adds IF NOT EXISTS to its statement, so this can be
        // repeated on an existing database without failing.
        AccessDeviceBeanDao.createTable(db, ifNotExists);
        AccessRightBeanDao.createTable(db, ifNotExists);
        CartGoodsBeanDao.createTable(db, ifNotExists);
        ComplaintBeanDao.createTable(db, ifNotExists);
        ConversationBeanDao.createTable(db, ifNotExists);
        MessageChatBeanDao.createTable(db, ifNotExists);
        MsgBeanDao.createTable(db, ifNotExists);
        MsgNumberBeanDao.createTable(db, ifNotExists);
        NoticeBeanDao.createTable(db, ifNotExists);
        PayBeanDao.createTable(db, ifNotExists);
        RepairBeanDao.createTable(db, ifNotExists);
        SysParamBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccessDeviceBeanDao.dropTable(db, ifExists);
        AccessRightBeanDao.dropTable(db, ifExists);
        CartGoodsBeanDao.dropTable(db, ifExists);
        ComplaintBeanDao.dropTable(db, ifExists);
        ConversationBeanDao.dropTable(db, ifExists);
        MessageChatBeanDao.dropTable(db, ifExists);
        MsgBeanDao.dropTable(db, ifExists);
        MsgNumberBeanDao.dropTable(db, ifExists);
        NoticeBeanDao.dropTable(db, ifExists);
        PayBeanDao.dropTable(db, ifExists);
        RepairBeanDao.dropTable(db, ifExists);
        SysParamBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is used because onCreate only runs for a database that has no schema version
            // yet, so none of the tables exist.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and defers to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession looks up all twelve
        // entries, so a DAO left out here makes session construction fail.
        registerDaoClass(AccessDeviceBeanDao.class);
        registerDaoClass(AccessRightBeanDao.class);
        registerDaoClass(CartGoodsBeanDao.class);
        registerDaoClass(ComplaintBeanDao.class);
        registerDaoClass(ConversationBeanDao.class);
        registerDaoClass(MessageChatBeanDao.class);
        registerDaoClass(MsgBeanDao.class);
        registerDaoClass(MsgNumberBeanDao.class);
        registerDaoClass(NoticeBeanDao.class);
        registerDaoClass(PayBeanDao.class);
        registerDaoClass(RepairBeanDao.class);
        registerDaoClass(SysParamBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default Session scope caches loaded entities per session, so loading the same key
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
