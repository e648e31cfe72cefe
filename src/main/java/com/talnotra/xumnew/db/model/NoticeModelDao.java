/*
 * Maps NoticeModel objects to the notice table for greenDAO. The table has its own
 * auto-incremented ID key plus a separate, nullable NOTICE_ID column with no uniqueness rule, so
 * the schema allows one NOTICE_ID value in several rows. type, USERID and PROJECT_ID are required
 * integers. Columns keep one order across Properties, the CREATE statement, bindValues (index
 * equals ordinal plus one) and readEntity (offset plus ordinal).
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class NoticeModelDao extends AbstractDao<NoticeModel, Long> {
    public static final String TABLENAME = "notice";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property noticeId = new Property(1, Long.class, "notice_id", false, "NOTICE_ID");
        public final static Property type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property mctime = new Property(3, Long.class, "mctime", false, "MCTIME");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property noticeContent = new Property(5, String.class, "noticeContent", false, "NOTICE_CONTENT");
        public final static Property url = new Property(6, String.class, "url", false, "URL");
        public final static Property userId = new Property(7, int.class, "userid", false, "USERID");
        public final static Property projectId = new Property(8, int.class, "project_id", false, "PROJECT_ID");
    }

    public NoticeModelDao(DaoConfig db, ModelDaoSession daoSession) {
        super(db, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID uses AUTOINCREMENT, so ids are not reused after deletion. TYPE, USERID and PROJECT_ID
        // are NOT NULL and therefore must always be bound.
        db.execSQL("CREATE TABLE " + constraint + "'notice' (" +
                "'ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOTICE_ID' INTEGER," + // 1: noticeId
                "'TYPE' INTEGER NOT NULL ," + // 2: type
                "'MCTIME' INTEGER," + // 3: mctime
                "'TITLE' TEXT," + // 4: title
                "'NOTICE_CONTENT' TEXT," + // 5: noticeContent
                "'URL' TEXT," + // 6: url
                "'USERID' INTEGER NOT NULL ," + // 7: userId
                "'PROJECT_ID' INTEGER NOT NULL );"); // 8: projectId
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'notice'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeModel entity) {
        // Clears leftovers from the previously bound notice, so a null field becomes NULL and not
        // an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // noticeId and mctime are nullable Longs, bound only when set. The key greenDAO uses is
        // ID, not noticeId.
        Long noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindLong(2, noticeId);
        }
        // type, userId and projectId are bound unconditionally because their columns reject NULL;
        // each int widens to long.
        stmt.bindLong(3, entity.getType());
 
        Long mctime = entity.getMctime();
        if (mctime != null) {
            stmt.bindLong(4, mctime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String noticeContent = entity.getContent();
        if (noticeContent != null) {
            stmt.bindString(6, noticeContent);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getUserId());
        stmt.bindLong(9, entity.getProjectId());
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
    public NoticeModel readEntity(Cursor cursor, int offset) {
        // Reads in ordinal order starting at offset. The three required integers use getInt
        // directly, while noticeId and mctime are null-checked so a missing value becomes null
        // instead of 0.
        NoticeModel entity = new NoticeModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // noticeId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // mctime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noticeContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.getInt(offset + 7), // userId
            cursor.getInt(offset + 8) // projectId
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, NoticeModel entity, int offset) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected Long updateKeyAfterInsert(NoticeModel entity, long rowId) {
        // Stores the ID generated by the insert back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NoticeModel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
