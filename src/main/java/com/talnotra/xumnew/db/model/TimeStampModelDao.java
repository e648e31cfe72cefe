/*
 * Maps TimeStampModel objects to rows of the time_stamp table for greenDAO. createTable and
 * dropTable hold the schema, and bindValues writes an entity's fields into an insert or update
 * statement. readEntity and readKey build objects from a cursor, and updateKeyAfterInsert copies
 * the generated row id back. Property ordinals, column order, bind indexes and cursor offsets line
 * up: ordinal n is column n, bind index n+1 and cursor offset+n.
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "time_stamp".
*/
public class TimeStampModelDao extends AbstractDao<TimeStampModel, Long> {

    public static final String TABLENAME = "time_stamp";

    /**
     * Properties of entity TimeStampModel.
     */
    public static class Properties {
        /**
         * Changing an ordinal here without also changing createTable, bindValues and readEntity
         * would mismatch the columns.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property tableName = new Property(2, String.class, "table_name", false, "TABLE_NAME");
        public final static Property syncTime = new Property(3, long.class, "sync_time", false, "SYNC_TIME");
    }


    public TimeStampModelDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id uses AUTOINCREMENT, the id of a removed row is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'time_stamp' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'TABLE_NAME' TEXT NOT NULL ," + // 2: tableName
                "'SYNC_TIME' INTEGER NOT NULL );"); // 3: syncTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'time_stamp'";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeStampModel entity) {
        // Clearing first matters because the statement is reused: when id is null, a stale id from
        // the previous entity would otherwise stay bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and SQLite assigns the key. For example, if the
            // highest _id ever used is 4, the new row gets 5.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // bindString rejects null and the column is NOT NULL anyway, so tableName must be set
        // before the entity is stored.
        stmt.bindString(3, entity.getTableName());
        stmt.bindLong(4, entity.getSyncTime());
    }

    /** Reads the key from the cursor. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a new entity from the cursor. */
    @Override
    public TimeStampModel readEntity(Cursor cursor, int offset) {
        TimeStampModel entity = new TimeStampModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getString(offset + 2), // tableName
            cursor.getLong(offset + 3) // syncTime
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, TimeStampModel entity, int offset) {
        // Refreshing an existing object in place is not supported; this always throws.
        throw new UnsupportedOperationException();
    }
    
    /** Stores the row id as the entity's key. */
    @Override
    protected Long updateKeyAfterInsert(TimeStampModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for no entity. */
    @Override
    public Long getKey(TimeStampModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
