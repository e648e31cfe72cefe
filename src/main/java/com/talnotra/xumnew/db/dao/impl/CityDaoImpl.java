/*
 * Reads and writes city rows through the DbManager city DAO, and fills in missing initials on save
 * using PinyinInitials on the city name. Each instance builds its own DbManager from the given
 * context. Cities can be looked up by city id, by name or by parent id. loadCities filters by
 * grade or by name suffix and sorts the result by namesort.
 */
package com.talnotra.xumnew.db.dao.impl;

import android.content.Context;

import com.talnotra.xumnew.db.dao.CityDao;
import com.talnotra.xumnew.db.manager.DbManager;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.db.model.CityModelDao;
import com.talnotra.xumnew.pinyin.PinyinInitials;

import java.util.Iterator;
import java.util.List;

public class CityDaoImpl implements CityDao {

    private DbManager dbHelper = null;

    public CityDaoImpl(Context context) {
        dbHelper = new DbManager(context);
    }

    public CityModel findById(long id) {
        return dbHelper.getCityDao().queryBuilder().where(CityModelDao.Properties.cityId.eq(id)).unique();
    }

    public CityModel findByName(String name) {
        return dbHelper.getCityDao().queryBuilder().where(CityModelDao.Properties.cityName.eq(name)).unique();
    }

    @Override
    public void clear() {
        // Removes all city rows, so a saveAll that follows leaves only the new list stored.
        dbHelper.getCityDao().deleteAll();
    }

    @Override
    public void saveAll(List cities) {
        // Fill in missing initials from the city name before saving
        Iterator iterator = cities.iterator();
        // Each city whose initial is null or empty gets one derived from its name. The caller's
        // objects are changed in place before they are inserted.
        do {
            if (!iterator.hasNext()) {
                break;
            }
            CityModel city = (CityModel) iterator.next();
            if (city.getInitial() == null || city.getInitial().length() <= 0) {
                city.setInitial(PinyinInitials.getInitial(city.getName()));
            }
        } while (true);
        // Rows whose key already exists are replaced, and the whole list is written in one
        // transaction.
        dbHelper.getCityDao().insertOrReplaceInTx(cities);
    }

    public List loadAllByName(String name) {
        return dbHelper.getCityDao().queryBuilder().where(CityModelDao.Properties.cityName.eq(name)).list();
    }

    public List loadByParent(long parent) {
        List cities = dbHelper.getCityDao().queryBuilder().where(CityModelDao.Properties.belongcityId.eq(parent)).list();
        return cities != null ? cities : null;
    }

    @Override
    public List loadAll() {
        List cities = dbHelper.getCityDao().loadAll();
        return cities != null ? cities : null;
    }

    /**
     * A city counts as top level when belongcityId is null or not positive, so both 0 and -1
     * qualify.
     */
    public List loadTopLevel() {
        List cities = dbHelper.getCityDao().queryBuilder()
                .whereOr(CityModelDao.Properties.belongcityId.isNull(), CityModelDao.Properties.belongcityId.le(0)).list();
        return cities != null ? cities : null;
    }

    public List loadCities() {
        // Cities, municipalities, or any name ending with the city suffix
        List cities = dbHelper.getCityDao().queryBuilder().whereOr(CityModelDao.Properties.grade.eq("CITY"),
                CityModelDao.Properties.grade.eq("MUNICIPALITIES"),
                CityModelDao.Properties.cityName.like("%\u5e02")).orderAsc(CityModelDao.Properties.namesort).list();
        return cities != null ? cities : null;
    }
}
