/*
 * Stores news rows through DbManager's news DAO, grouped by the newsType column. deleteByType
 * first loads the matching rows and then deletes that list in one transaction, so a type with no
 * rows removes nothing. saveAll inserts rows or replaces them by key.
 */
package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.dao.NewsDao;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.NewsModelDao;

import java.util.List;

public class NewsDaoImpl implements NewsDao {

    private DbManager dbHelper = null;

    public NewsDaoImpl(Context context) {
        dbHelper = new DbManager(context);
    }

    @Override
    public void deleteByType(int type) {
        List oldNews = dbHelper.getNewsDao().queryBuilder().where(NewsModelDao.Properties.newsType.eq(type)).list();
        dbHelper.getNewsDao().deleteInTx(oldNews);
    }

    @Override
    public void saveAll(List news) {
        dbHelper.getNewsDao().insertOrReplaceInTx(news);
    }

    @Override
    public List loadByType(int type) {
        return dbHelper.getNewsDao().queryBuilder().where(NewsModelDao.Properties.newsType.eq(type)).list();
    }
}
