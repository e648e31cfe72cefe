package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.dao.HotLineDao;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.HotLineModelDao;

import java.util.List;

public class HotLineDaoImpl implements HotLineDao {

    private DbManager dbHelper = null;

    public HotLineDaoImpl(Context context) {
        dbHelper = new DbManager(context);
    }

    /**
     * The city's hotlines are loaded first, and that list is passed for removal, so an empty
     * list removes nothing.
     */
    @Override
    public void deleteByCity(long id) {
        List oldHotlines = dbHelper.getHotLineDao().queryBuilder().where(HotLineModelDao.Properties.cityId.eq(id)).list();
        dbHelper.getHotLineDao().deleteInTx(oldHotlines);
    }

    /**
     * Existing rows of the city stay unless deleteByCity ran first.
     */
    @Override
    public void saveAll(List hotlines) {
        dbHelper.getHotLineDao().insertOrReplaceInTx(hotlines);
    }

    @Override
    public List loadByCity(long id) {
        return dbHelper.getHotLineDao().queryBuilder().where(HotLineModelDao.Properties.cityId.eq(id)).list();
    }
}
