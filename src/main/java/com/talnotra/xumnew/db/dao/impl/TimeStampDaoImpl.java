/*
 * Reads and writes sync-time rows, each identified by a user id and a table name, through
 * DbManager's timestamp DAO.
 */
package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.dao.TimeStampDao;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.TimeStampModelDao;
import com.talnotra.xumnew.db.model.TimeStampModel;

public class TimeStampDaoImpl implements TimeStampDao {

    private DbManager dbHelper = null;

    public TimeStampDaoImpl(Context context) {
        dbHelper = new DbManager(context);
    }

    @Override
    public TimeStampModel findByIdAndTable(long id, String tableName) {
        // The id parameter is matched against the userId column, and tableName must match as well.
        return dbHelper.getTimeStampDao().queryBuilder().where(TimeStampModelDao.Properties.userId.eq(id),
                TimeStampModelDao.Properties.tableName.eq(tableName))
                .unique();
    }

    @Override
    public void save(TimeStampModel timeStamp) {
        dbHelper.getTimeStampDao().insertOrReplaceInTx(new TimeStampModel[] { timeStamp });
    }

    public boolean delete(TimeStampModel timeStamp) {
        // Returns true in every case once the delete call has returned.
        dbHelper.getTimeStampDao().delete(timeStamp);
        return true;
    }
}
