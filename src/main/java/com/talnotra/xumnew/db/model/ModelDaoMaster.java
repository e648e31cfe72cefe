package com.talnotra.xumnew.db.model;

import android.database.sqlite.SQLiteDatabase;

/** 
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class ModelDaoMaster extends a.a.a.b_2 {
    /**
     * This value is passed to SQLiteOpenHelper. Raising it makes UpgradeOpenHelper drop and
     * recreate every table, and all stored rows are lost.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserModelDao.createTable(db, ifNotExists);
        ProjectModelDao.createTable(db, ifNotExists);
        CityModelDao.createTable(db, ifNotExists);
        TimeStampModelDao.createTable(db, ifNotExists);
        HotLineModelDao.createTable(db, ifNotExists);
        NewsModelDao.createTable(db, ifNotExists);
        NoticeModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserModelDao.dropTable(db, ifExists);
        ProjectModelDao.dropTable(db, ifExists);
        CityModelDao.dropTable(db, ifExists);
        TimeStampModelDao.dropTable(db, ifExists);
        HotLineModelDao.dropTable(db, ifExists);
        NewsModelDao.dropTable(db, ifExists);
        NoticeModelDao.dropTable(db, ifExists);
    }

    /**
     * The DAO classes listed here must match the ones ModelDaoSession looks up, and the ones
     * created and dropped above.
     */
    public ModelDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        a(UserModelDao.class);
        a(ProjectModelDao.class);
        a(CityModelDao.class);
        a(TimeStampModelDao.class);
        a(HotLineModelDao.class);
        a(NewsModelDao.class);
        a(NoticeModelDao.class);
    }
    
    /**
     * Each call builds a new session with its own DAO instances.
     */
    public ModelDaoSession newSession() {
        return new ModelDaoSession(a_3, a.a.a.a.d.Session, c);
    }
    
}
