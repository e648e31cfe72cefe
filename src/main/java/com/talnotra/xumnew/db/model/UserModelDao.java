/*
 * Maps UserModel objects to rows of the user table for greenDAO. createTable and dropTable hold
 * the schema, and bindValues writes an object into an insert or update statement. readEntity and
 * readKey rebuild objects and keys from a cursor, and updateKeyAfterInsert copies the row id back
 * into userId. Property ordinal n is column n, bind index n+1 and cursor offset+n, so those four
 * places must change together.
 */
package com.talnotra.xumnew.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "user".
*/
public class UserModelDao extends AbstractDao<UserModel, Long> {

    public static final String TABLENAME = "user";

    /**
     * Properties of entity UserModel.
     */
    public static class Properties {
        public final static Property userId = new Property(0, Long.class, "user_id", true, "USER_ID");
        public final static Property account = new Property(1, String.class, "account", false, "ACCOUNT");
        /**
         * The Java field is password but the column is PWD, so queries must use this Property or
         * the column name PWD.
         */
        public final static Property password = new Property(2, String.class, "pwd", false, "PWD");
        public final static Property nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property realName = new Property(5, String.class, "realname", false, "REALNAME");
        public final static Property address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property headerUrl = new Property(8, String.class, "header_url", false, "HEADER_URL");
        public final static Property userLevel = new Property(9, int.class, "user_level", false, "USER_LEVEL");
        public final static Property score = new Property(10, int.class, "score", false, "SCORE");
        public final static Property city = new Property(11, long.class, "city", false, "CITY");
    }


    public UserModelDao(DaoConfig config, ModelDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so a NULL key gets one more than
        // the current largest, and an id freed by deletion can be reused.
        db.execSQL("CREATE TABLE " + constraint + "'user' (" + //
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: userId
                "'ACCOUNT' TEXT NOT NULL ," + // 1: account
                "'PWD' TEXT NOT NULL ," + // 2: password
                "'NICKNAME' TEXT," + // 3: nickname
                "'PHONE' TEXT," + // 4: phone
                "'REALNAME' TEXT," + // 5: realName
                "'ADDRESS' TEXT," + // 6: address
                "'EMAIL' TEXT," + // 7: email
                "'HEADER_URL' TEXT," + // 8: headerUrl
                "'USER_LEVEL' INTEGER NOT NULL ," + // 9: userLevel
                "'SCORE' INTEGER NOT NULL ," + // 10: score
                "'CITY' INTEGER NOT NULL );"); // 11: city
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'user'";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserModel entity) {
        // Cleared first so that a nullable slot left unbound for this object does not keep the
        // previous object's value.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        // account and password go to bindString with no null check, so both must be set:
        // bindString rejects null, and both columns are NOT NULL.
        stmt.bindString(2, entity.getAccount());
        stmt.bindString(3, entity.getPassword());
 
        // Each optional text field is bound only when present; the skipped slots stay NULL after
        // clearBindings.
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(6, realName);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String headerUrl = entity.getHeaderUrl();
        if (headerUrl != null) {
            stmt.bindString(9, headerUrl);
        }
        // The int values widen to long for bindLong; city is already a long.
        stmt.bindLong(10, entity.getUserLevel());
        stmt.bindLong(11, entity.getScore());
        stmt.bindLong(12, entity.getCity());
    }

    /** Reads the key from the cursor. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this table's columns start anywhere in the cursor row, with the key at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a new entity from the cursor. */
    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, so missing text becomes null, while NOT NULL
        // columns are read directly. For example, with offset 0, city comes from column 11, the
        // same slot that bindValues fills at index 12.
        UserModel entity = new UserModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.getString(offset + 1), // account
            cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // realName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headerUrl
            cursor.getInt(offset + 9), // userLevel
            cursor.getInt(offset + 10), // score
            cursor.getLong(offset + 11) // city
        );
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, UserModel entity, int offset) {
        // Refreshing an existing object from a cursor is not supported; this always throws.
        throw new UnsupportedOperationException();
    }
    
    /** Stores the row id as the entity's key. */
    @Override
    protected Long updateKeyAfterInsert(UserModel entity, long rowId) {
        // Runs after an insert, so a user stored with a null userId gets the key that SQLite
        // assigned.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for no entity. */
    @Override
    public Long getKey(UserModel entity) {
        // A null entity, or one whose userId is still null, gives null.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets update calls write to existing rows.
        return true;
    }
    
}
