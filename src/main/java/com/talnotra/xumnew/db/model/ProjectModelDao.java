/*
 * Maps ProjectModel objects to the project table for greenDAO. Its key ID is a primitive long that
 * bindValues always supplies, so each row is stored under the entity's own id rather than one
 * picked by SQLite. Seven columns besides the key are NOT NULL and bound unconditionally, and the
 * rest are nullable. Properties ordinals, CREATE column order, bind indexes and cursor offsets
 * must stay aligned.
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ProjectModelDao extends AbstractDao<ProjectModel, Long> {
    public static final String TABLENAME = "project";

    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        public final static Property projectCode = new Property(1, Integer.class, "projectCode", false, "PROJECT_CODE");
        public final static Property cityId = new Property(2, long.class, "cityId", false, "CITY_ID");
        public final static Property userId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property addressInfo = new Property(4, String.class, "addressInfo", false, "ADDRESS_INFO");
        public final static Property remarksInfo = new Property(5, String.class, "remarksInfo", false, "REMARKS_INFO");
        public final static Property longitude = new Property(6, String.class, "longitude", false, "LONGITUDE");
        public final static Property latitude = new Property(7, String.class, "latitude", false, "LATITUDE");
        public final static Property uploadTime = new Property(8, String.class, "uploadTime", false, "UPLOAD_TIME");
        public final static Property flowId = new Property(9, int.class, "flowId", false, "FLOW_ID");
        public final static Property projectType = new Property(10, int.class, "project_type", false, "PROJECT_TYPE");
        public final static Property imageUrl = new Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property updatetime = new Property(12, String.class, "updatetime", false, "UPDATETIME");
    }

    public ProjectModelDao(DaoConfig db, ModelDaoSession daoSession) {
        super(db, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT. Because an id is always bound,
        // a plain insert of a second project with an existing ID violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "'project' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'PROJECT_CODE' INTEGER," + // 1: projectCode
                "'CITY_ID' INTEGER NOT NULL ," + // 2: cityId
                "'USER_ID' INTEGER NOT NULL ," + // 3: userId
                "'ADDRESS_INFO' TEXT," + // 4: addressInfo
                "'REMARKS_INFO' TEXT," + // 5: remarksInfo
                "'LONGITUDE' TEXT NOT NULL ," + // 6: longitude
                "'LATITUDE' TEXT NOT NULL ," + // 7: latitude
                "'UPLOAD_TIME' TEXT NOT NULL ," + // 8: uploadTime
                "'FLOW_ID' INTEGER NOT NULL ," + // 9: flowId
                "'PROJECT_TYPE' INTEGER NOT NULL ," + // 10: project_type
                "'IMAGE_URL' TEXT," + // 11: imageUrl
                "'UPDATETIME' TEXT);"); // 12: updatetime
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'project'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ProjectModel entity) {
        // The statement is reused, so bindings are cleared before writing; nullable fields left
        // unbound below are stored as NULL.
        stmt.clearBindings();
        // The id is bound whatever its value, so an entity whose id is 0 is stored under ID 0.
        stmt.bindLong(1, entity.getId());
 
        // projectCode is the only nullable integer here; when present it widens to long, so 12
        // binds as 12L.
        Integer projectCode = entity.getProjectCode();
        if (projectCode != null) {
            stmt.bindLong(2, projectCode);
        }
        stmt.bindLong(3, entity.getCityId());
        stmt.bindLong(4, entity.getUserId());
 
        String addressInfo = entity.getAddressInfo();
        if (addressInfo != null) {
            stmt.bindString(5, addressInfo);
        }
 
        String remarksInfo = entity.getRemarksInfo();
        if (remarksInfo != null) {
            stmt.bindString(6, remarksInfo);
        }
        // Longitude, latitude and upload time are required text. bindString throws
        // IllegalArgumentException on null, so each must be set before an insert or update.
        stmt.bindString(7, entity.getLongitude());
        stmt.bindString(8, entity.getLatitude());
        stmt.bindString(9, entity.getUploadTime());
        // flowId and projectType are ints widened to long and always bound, matching their NOT
        // NULL columns.
        stmt.bindLong(10, entity.getFlowId());
        stmt.bindLong(11, entity.getProjectType());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        String updatetime = entity.getUpdateTime();
        if (updatetime != null) {
            stmt.bindString(13, updatetime);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key without a null check because ID can't be NULL; the primitive is boxed for
        // the Long return.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ProjectModel readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. Required columns use getLong, getInt or
        // getString directly, and nullable ones check isNull first, so a missing projectCode comes
        // back as null rather than 0.
        ProjectModel entity = new ProjectModel( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // projectCode
            cursor.getLong(offset + 2), // cityId
            cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addressInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remarksInfo
            cursor.getString(offset + 6), // longitude
            cursor.getString(offset + 7), // latitude
            cursor.getString(offset + 8), // uploadTime
            cursor.getInt(offset + 9), // flowId
            cursor.getInt(offset + 10), // project_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // updatetime
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ProjectModel entity, int offset) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected Long updateKeyAfterInsert(ProjectModel entity, long rowId) {
        // The row id after an insert equals the bound ID, so this writes back the same value: an
        // entity bound with 57 gets 57.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProjectModel entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
