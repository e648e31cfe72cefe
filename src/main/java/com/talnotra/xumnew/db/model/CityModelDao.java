/*
 * Maps CityModel objects to the city table for greenDAO. createTable and dropTable manage the
 * table, bindValues writes an entity into an insert or update statement, and the readers turn a
 * cursor row back into a key or an entity. One column order is shared by the Properties ordinals,
 * the CREATE statement, the bind indexes (ordinal plus one) and the cursor offsets, so any added
 * or moved column must change all four together.
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class CityModelDao extends AbstractDao<CityModel, Long> {
    public static final String TABLENAME = "city";

    public static class Properties {
        public final static Property cityId = new Property(0, Long.class, "city_id", true, "CITY_ID");
        public final static Property cityName = new Property(1, String.class, "city_name", false, "CITY_NAME");
        public final static Property grade = new Property(2, String.class, "grade", false, "GRADE");
        public final static Property areacode = new Property(3, String.class, "areacode", false, "AREACODE");
        public final static Property zipcode = new Property(4, String.class, "zipcode", false, "ZIPCODE");
        public final static Property belongcityId = new Property(5, Long.class, "belongcity_id", false, "BELONGCITY_ID");
        public final static Property cityUrl = new Property(6, String.class, "city_url", false, "CITY_URL");
        public final static Property parkingUrl = new Property(7, String.class, "parking_url", false, "PARKING_URL");
        public final static Property namesort = new Property(8, String.class, "namesort", false, "NAMESORT");
    }

    public CityModelDao(DaoConfig db, ModelDaoSession daoSession) {
        super(db, daoSession);
    }

    /**
     * With ifNotExists true, repeating the call on an existing table does nothing instead of
     * failing. CITY_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so a row inserted with a null
     * id gets one more than the largest id present. A freed top id can be handed out again.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'city' (" +
                "'CITY_ID' INTEGER PRIMARY KEY ," + // 0: cityId
                "'CITY_NAME' TEXT NOT NULL ," + // 1: cityName
                "'GRADE' TEXT," + // 2: grade
                "'AREACODE' TEXT," + // 3: areacode
                "'ZIPCODE' TEXT," + // 4: zipcode
                "'BELONGCITY_ID' INTEGER," + // 5: belongcityId
                "'CITY_URL' TEXT," + // 6: cityUrl
                "'PARKING_URL' TEXT," + // 7: parkingUrl
                "'NAMESORT' TEXT);"); // 8: namesort
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'city'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CityModel entity) {
        // The statement is reused between entities, so all bindings are cleared first. Any field
        // skipped below is then written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        // A null cityId leaves parameter 1 NULL and SQLite picks the key; for example, with rows 1
        // to 4 present, the new row gets 5.
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(1, cityId);
        }
        // The name is bound unconditionally to match CITY_NAME NOT NULL. Android's bindString
        // throws IllegalArgumentException on null, so a nameless city can't be stored.
        stmt.bindString(2, entity.getCityName());
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(3, grade);
        }
 
        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(4, areacode);
        }
 
        String zipcode = entity.getZipcode();
        if (zipcode != null) {
            stmt.bindString(5, zipcode);
        }
 
        Long belongcityId = entity.getBelongcityId();
        if (belongcityId != null) {
            // The bind index is the ordinal plus one: belongcityId is ordinal 5 and parameter 6.
            stmt.bindLong(6, belongcityId);
        }
 
        String cityUrl = entity.getCityUrl();
        if (cityUrl != null) {
            stmt.bindString(7, cityUrl);
        }
 
        String parkingUrl = entity.getParkingUrl();
        if (parkingUrl != null) {
            stmt.bindString(8, parkingUrl);
        }
 
        String namesort = entity.getNamesort();
        if (namesort != null) {
            stmt.bindString(9, namesort);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityModel readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the city columns may start after
        // other columns in the cursor; with offset 0, grade is column 2. isNull checks make a NULL
        // id or belongcityId come back as null rather than 0. cityName is read directly because
        // its column forbids NULL.
        CityModel entity = new CityModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cityId
            cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // grade
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // areacode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // zipcode
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // belongcityId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // parkingUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // namesort
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, CityModel entity, int offset) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected Long updateKeyAfterInsert(CityModel entity, long rowId) {
        // Writes the row id SQLite chose back into the entity. Because CITY_ID is INTEGER PRIMARY
        // KEY, that row id is the CITY_ID value.
        entity.setCityId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getCityId();
        } else {
            return null;
        }
    }
}
