/*
 * Registers the nine DAO classes of schema version 1 and builds DaoSession objects from the
 * resulting config map. The static createAllTables and dropAllTables run each DAO's table
 * statement. OpenHelper creates every table when the database file is new. DevOpenHelper handles
 * any version change by dropping all tables and recreating them, so stored rows are lost.
 */
package com.yn.mini.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes the open helper run onUpgrade on an existing database, and with
     * DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each new DAO must appear here, in dropAllTables, in the constructor and in DaoSession,
        // or its table or config will be missing.
        BookMarkDao.createTable(db, ifNotExists);
        BookMarkKindDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        HomeBookMarkDao.createTable(db, ifNotExists);
        NavigationGroupRecordDao.createTable(db, ifNotExists);
        NewsChannelDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        ThemeDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BookMarkDao.dropTable(db, ifExists);
        BookMarkKindDao.dropTable(db, ifExists);
        HistoryDao.dropTable(db, ifExists);
        HomeBookMarkDao.dropTable(db, ifExists);
        NavigationGroupRecordDao.dropTable(db, ifExists);
        NewsChannelDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        ThemeDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds that DAO's config to daoConfigMap, and DaoSession later looks every
        // config up by class.
        registerDaoClass(BookMarkDao.class);
        registerDaoClass(BookMarkKindDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(HomeBookMarkDao.class);
        registerDaoClass(NavigationGroupRecordDao.class);
        registerDaoClass(NewsChannelDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(ThemeDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    public DaoSession newSession() {
        // The Session scope caches loaded entities per session, so loading the same key twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // A scope of IdentityScopeType.None gives a session that caches no entities.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database file is new. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION, so the stored version is compared with it each time the
            // database opens.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a fresh database.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For example, a stored version of 1 against SCHEMA_VERSION 2 logs the change, then
            // drops and recreates every table.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on tables the old schema never had.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
