package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.UserModelDao;
import com.talnotra.xumnew.db.model.UserModel;

/**
 * Has no interface, unlike most DAOs here. save wraps the user in a one-element array.
 */
public class UserDao {

    private DbManager dbHelper = null;

    public UserDao(Context context) {
        dbHelper = new DbManager(context);
    }

    public UserModel findById(long id) {
        return (UserModel) dbHelper.getUserDao().h().a(UserModelDao.Properties.userId.a(id)).c();
    }

    public void save(UserModel user) {
        dbHelper.getUserDao().a(new UserModel[] { user });
    }
}
