/*
 * Maps HotLineModel objects to the hotline table for greenDAO, keyed by an auto-incremented _id
 * column. bindValues and readEntity use the same column order as Properties and the CREATE
 * statement, with bind indexes one higher than the ordinals. Any column change must be made in all
 * of them.
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class HotLineModelDao extends AbstractDao<HotLineModel, Long> {
    public static final String TABLENAME = "hotline";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property cityId = new Property(1, int.class, "cityid", false, "CITYID");
        public final static Property department = new Property(2, String.class, "department", false, "DEPARTMENT");
        public final static Property phoneNumber = new Property(3, String.class, "phonenum", false, "PHONENUM");
    }

    public HotLineModelDao(DaoConfig db, ModelDaoSession daoSession) {
        super(db, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing an id, even one freed by deleting the highest
        // row. For example, after rows 1 to 3 exist and row 3 is deleted, the next insert gets 4,
        // not 3.
        db.execSQL("CREATE TABLE " + constraint + "'hotline' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'CITYID' INTEGER NOT NULL ," + // 1: cityId
                "'DEPARTMENT' TEXT," + // 2: department
                "'PHONENUM' TEXT);"); // 3: phoneNumber
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'hotline'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HotLineModel entity) {
        // Clears values left over from the entity last bound to this reused statement, so a null
        // department or phone number is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // cityId is a primitive int and always bound, matching CITYID NOT NULL; it widens to long
        // for bindLong.
        stmt.bindLong(2, entity.getCityId());
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(3, department);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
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
    public HotLineModel readEntity(Cursor cursor, int offset) {
        // offset lets the row start partway through the cursor. CITYID is read with getInt and no
        // null check, because the column can't hold NULL.
        HotLineModel entity = new HotLineModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // department
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // phoneNumber
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, HotLineModel entity, int offset) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected Long updateKeyAfterInsert(HotLineModel entity, long rowId) {
        // After an insert, the generated row id, which is the _id value, is stored back into the
        // entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HotLineModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
