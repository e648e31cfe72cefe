/*
 * Ties the entity DAOs together. The constructor registers each DAO class with the library base,
 * which builds one DaoConfig per class in daoConfigMap, and newSession hands that map to a
 * ModelDaoSession. The static createAllTables and dropAllTables call each DAO's createTable or
 * dropTable in turn, and the open helpers use them.
 */
package com.talnotra.xumnew.db.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 3): knows all DAOs.
*/
public class ModelDaoMaster extends AbstractDaoMaster {
    /**
     * DatabaseOpenHelper passes this to SQLiteOpenHelper. Raising it sends existing databases
     * through onUpgrade, which in UpgradeOpenHelper drops every table along with its rows.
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

    public ModelDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserModelDao.class);
        registerDaoClass(ProjectModelDao.class);
        registerDaoClass(CityModelDao.class);
        registerDaoClass(TimeStampModelDao.class);
        registerDaoClass(HotLineModelDao.class);
        registerDaoClass(NewsModelDao.class);
        registerDaoClass(NoticeModelDao.class);
    }
    
    public ModelDaoSession newSession() {
        // With Session scope, the session reuses one object per key for the entities it has
        // loaded.
        return newSession(IdentityScopeType.Session);
    }

    public ModelDaoSession newSession(IdentityScopeType type) {
        return new ModelDaoSession(db, type, daoConfigMap);
    }
    
}
