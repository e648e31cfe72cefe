/*
 * Maps NewsModel objects to the news table for greenDAO. NEWS_ID is an auto-incremented key,
 * title, time, content and picture URL are nullable text, and NEWS_TYPE is a required integer. The
 * Properties ordinals, CREATE column order, bind indexes (ordinal plus one) and cursor offsets
 * must stay aligned.
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class NewsModelDao extends AbstractDao<NewsModel, Long> {
    public static final String TABLENAME = "news";

    public static class Properties {
        public final static Property newsId = new Property(0, Long.class, "newsId", true, "NEWS_ID");
        public final static Property newsTitle = new Property(1, String.class, "newsTitle", false, "NEWS_TITLE");
        public final static Property newsTime = new Property(2, String.class, "newsTime", false, "NEWS_TIME");
        public final static Property newsContent = new Property(3, String.class, "newsContent", false, "NEWS_CONTENT");
        public final static Property picUrl = new Property(4, String.class, "picUrl", false, "PIC_URL");
        public final static Property newsType = new Property(5, int.class, "newsType", false, "NEWS_TYPE");
    }

    public NewsModelDao(DaoConfig db, ModelDaoSession daoSession) {
        super(db, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, the statement does nothing on an existing table. AUTOINCREMENT
        // keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "'news' (" +
                "'NEWS_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: newsId
                "'NEWS_TITLE' TEXT," + // 1: newsTitle
                "'NEWS_TIME' TEXT," + // 2: newsTime
                "'NEWS_CONTENT' TEXT," + // 3: newsContent
                "'PIC_URL' TEXT," + // 4: picUrl
                "'NEWS_TYPE' INTEGER NOT NULL );"); // 5: newsType
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'news'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NewsModel entity) {
        // The statement is reused, so clearing first makes every skipped nullable field go in as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the next id; an entity that already
        // has an id is written under it.
        Long newsId = entity.getId();
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }
 
        String newsTitle = entity.getTitle();
        if (newsTitle != null) {
            stmt.bindString(2, newsTitle);
        }
 
        String newsTime = entity.getTime();
        if (newsTime != null) {
            stmt.bindString(3, newsTime);
        }
 
        String newsContent = entity.getContent();
        if (newsContent != null) {
            stmt.bindString(4, newsContent);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(5, picUrl);
        }
        // The type is always bound, matching NEWS_TYPE NOT NULL; the int widens to long.
        stmt.bindLong(6, entity.getType());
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
    public NewsModel readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; for offset 3, picUrl is column 7. newsType uses
        // getInt without a null check because its column is NOT NULL.
        NewsModel entity = new NewsModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // newsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // newsTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // newsTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // newsContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picUrl
            cursor.getInt(offset + 5) // newsType
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, NewsModel entity, int offset) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    protected Long updateKeyAfterInsert(NewsModel entity, long rowId) {
        // Copies the generated NEWS_ID into the entity, so the object carries its key after the
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewsModel entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
