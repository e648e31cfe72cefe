/*
 * Opens the database at ModelDaoMaster.SCHEMA_VERSION and, on a brand-new database, builds every
 * table through ModelDaoMaster.createAllTables; onUpgrade is left to subclasses.
 */
package com.talnotra.xumnew.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the database and creates all tables of schema version 3.
 */
public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

	public DatabaseOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, ModelDaoMaster.SCHEMA_VERSION);
	}

	/**
	 * ifNotExists is false because SQLiteOpenHelper runs onCreate only on an empty database.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("greenDAO",
				"Creating tables for schema version "
						+ ModelDaoMaster.SCHEMA_VERSION);
		// 如果数据库不存在就创建数据库
		ModelDaoMaster.createAllTables(db, false);
	}
}
