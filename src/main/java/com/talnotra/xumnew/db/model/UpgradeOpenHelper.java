/*
 * Handles a schema version change by dropping every table and recreating it, so all stored rows
 * are lost on upgrade.
 */
package com.talnotra.xumnew.db.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 升级数据库时删除所有表并重新创建
 */
public class UpgradeOpenHelper extends DatabaseOpenHelper {

	public UpgradeOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("greenDAO", "Upgrading schema from version " + oldVersion
				+ " to " + newVersion + " by dropping all tables");
		ModelDaoMaster.dropAllTables(db, true);
		// This must come after the drop, because onCreate creates the tables without IF NOT
		// EXISTS.
		onCreate(db);
	}
}
