package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for the "hotline" table. Its key "_id" is AUTOINCREMENT, so new rows get ids that are never
 * reused.
 */
public class HotLineModelDao extends a.a.a.a_2 {
    public static final String TABLENAME = "hotline";

    /**
     * Ordinals 0 to 3 follow the createTable column order. Only id, the "_id" key, is marked true.
     */
    public static class Properties {
        public final static a.a.a.g id = new a.a.a.g(0, Long.class, "id", true, "_id");
        public final static a.a.a.g cityId = new a.a.a.g(1, int.class, "cityid", false, "CITYID");
        public final static a.a.a.g department = new a.a.a.g(2, String.class, "department", false, "DEPARTMENT");
        public final static a.a.a.g phoneNumber = new a.a.a.g(3, String.class, "phonenum", false, "PHONENUM");
    }

    public HotLineModelDao(a.a.a.b.a_2 db, ModelDaoSession daoSession) {
        super(db, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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

    protected void bindValues(SQLiteStatement stmt, HotLineModel entity) {
        // Clears values left over from the previous entity so skipped null fields are stored as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite generates the key. updateKeyAfterInsert then
        // writes it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because CITYID is NOT NULL.
        stmt.bindLong(2, entity.getType());
 
        String department = entity.getTitle();
        if (department != null) {
            stmt.bindString(3, department);
        }
 
        String phoneNumber = entity.getNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
    }

    // Untyped entry point of the base DAO for binding values
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (HotLineModel) entity);
    }

    @Override
    protected boolean a() {
        return true;
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Untyped entry point of the base DAO for reading the key
    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    public HotLineModel readEntity(Cursor cursor, int offset) {
        HotLineModel entity = new HotLineModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // department
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // phoneNumber
        );
        return entity;
    }

    // Untyped entry point of the base DAO for reading an entity
    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }
    
    protected Long updateKeyAfterInsert(HotLineModel entity, long rowId) {
        // Stores the generated rowid so the entity and its row share one key after insert.
        entity.setId(rowId);
        return rowId;
    }

    // Untyped entry point of the base DAO for storing the new row id
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((HotLineModel) entity, rowId);
    }
    
    public Long getKey(HotLineModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Untyped entry point of the base DAO for reading an entity's key
    @Override
    public Object a(Object entity) {
        return getKey((HotLineModel) entity);
    }
}
