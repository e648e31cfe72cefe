/*
 * Finds users by the userId column and saves them with insert-or-replace through DbManager's user
 * DAO.
 */
package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.UserModelDao;
import com.talnotra.xumnew.db.model.UserModel;

public class UserDao {

    private DbManager dbHelper = null;

    public UserDao(Context context) {
        dbHelper = new DbManager(context);
    }

    public UserModel findById(long id) {
        return dbHelper.getUserDao().queryBuilder().where(UserModelDao.Properties.userId.eq(id)).unique();
    }

    public void save(UserModel user) {
        // Wrapping the user in an array runs the single save as a transaction.
        dbHelper.getUserDao().insertOrReplaceInTx(new UserModel[] { user });
    }
}
