/*
 * Opens the app's SQLite database "xum" through one helper shared by every instance. Over that
 * database it builds a ModelDaoMaster and session, so the DAO getters and the transaction calls
 * all work on the same connection. resetSession drops and recreates the tables through the master,
 * then clears preferences and media directories.
 */
package com.talnotra.xumnew.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talnotra.xumnew.db.model.CityModelDao;
import com.talnotra.xumnew.db.model.HotLineModelDao;
import com.talnotra.xumnew.db.model.ModelDaoMaster;
import com.talnotra.xumnew.db.model.ModelDaoSession;
import com.talnotra.xumnew.db.model.NewsModelDao;
import com.talnotra.xumnew.db.model.NoticeModelDao;
import com.talnotra.xumnew.db.model.ProjectModelDao;
import com.talnotra.xumnew.db.model.TimeStampModelDao;
import com.talnotra.xumnew.db.model.UpgradeOpenHelper;
import com.talnotra.xumnew.db.model.UserModelDao;
import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.util.MediaPathManager;

/**
 * Implements DbTransaction by passing each call straight to the one writable SQLiteDatabase of the
 * process's open helper. Every DAO handed out here shares that database and the current session.
 */
public class DbManager implements DbTransaction {
    /**
     * Shared by every DbManager in the process, so all of them open one database file through one
     * helper; it is only ever assigned once.
     */
    private static UpgradeOpenHelper sHelper;
    private UpgradeOpenHelper mHelper;
    private SQLiteDatabase mDb;
    private ModelDaoMaster mMaster;
    private ModelDaoSession mSession;

    private Context mContext;

    public DbManager(Context context){
        mContext = context;

        // The class lock makes the null check and the creation one step, so two threads
        // constructing at once still get a single helper. The application context keeps this
        // long-lived helper from holding on to the caller's context.
        synchronized (DbManager.class) {
            if (sHelper == null) {
                sHelper = new UpgradeOpenHelper(context.getApplicationContext(), "xum", null);
            }
        }
        mHelper = sHelper;
        // The first DbManager opens the database for writing, so it does disk work on the
        // calling thread; later ones get the same open database.
        mDb = mHelper.getWritableDatabase();
        mMaster = new ModelDaoMaster(mDb);
        // Each instance has its own master and session, so DAOs from two DbManagers are distinct
        // objects even though they write the same database.
        mSession = mMaster.newSession();
    }

    /**
     * Call these in order: begin, then setTransactionSuccessful once the work has succeeded, then
     * endTransaction in a finally block. Ending without marking success rolls the work back.
     */
    @Override
    public void beginTransaction() {
        mDb.beginTransaction();
    }

    @Override
    public void execSql(String sql) {
        mDb.execSQL(sql);
    }

    @Override
    public void setTransactionSuccessful() {
        mDb.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        mDb.endTransaction();
    }

    /**
     * After the tables are rebuilt, a fresh master and session are made, so later getters return
     * DAOs bound to the new session. DAOs fetched before this call still hold the old session.
     */
    public void resetSession(){
        ModelDaoMaster.dropAllTables(mDb, true);
        ModelDaoMaster.createAllTables(mDb, true);
        mMaster = new ModelDaoMaster(mDb);
        mSession = mMaster.newSession();
        // Preferences and media directories are wiped only after the tables, so stored settings
        // and files go together with the rows.
        AppPreferences.getInstance(mContext).clearAll();
        MediaPathManager.getInstance().clearMediaDirs();
    }

    public UserModelDao getUserDao(){
        return mSession.getUserModelDao();
    }

    public ProjectModelDao getProjectDao(){
        return mSession.getProjectModelDao();
    }

    public TimeStampModelDao getTimeStampDao(){
        return mSession.getTimeStampModelDao();
    }

    public CityModelDao getCityDao(){
        return mSession.getCityModelDao();
    }

    public HotLineModelDao getHotLineDao(){
        return mSession.getHotLineModelDao();
    }

    public NewsModelDao getNewsDao(){
        return mSession.getNewsModelDao();
    }

    public NoticeModelDao getNoticeDao(){
        return mSession.getNoticeModelDao();
    }
}
