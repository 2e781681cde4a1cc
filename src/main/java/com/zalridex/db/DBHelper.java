/*
 * Opens the app's SQLite database and, when the file is first created, builds its two tables: one
 * for user records and one for districts. Both tables put an autoincrement _id first. The managers
 * read cursor columns by position, so other code relies on the column order in these statements.
 */
package com.zalridex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DBNAME = "zalriDex";
	// 数据库版本号
	private static final int DATABASES_VERSION = 1;
	public static final String TABLE_NAME = "userInfo";
	
	public static final String FIELD_ID = "u_id";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_PHONE = "phone";
	public static final String FIELD_ICON = "icon";
	
	// identifier 标识
	public static final String TABLE_ID = "_id";
	// 地址表
	public static final String TABLE_ADDR_DISTRICT = "ADDR_DISTRICT";
	// 地域code
	public static final String TABLE_AREACODE = "AREACODE";
	// 地域名字
	public static final String TABLE_AREANAME = "AREANAME";
	// 父级地域code
	public static final String TABLE_SORTCODE = "SORTCODE";
	// 地域全称
	public static final String TABLE_FULLNAME = "FULLNAME";

	public DBHelper(Context context) {
		super(context, DBNAME, null, DATABASES_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table " + TABLE_NAME + " (" 
				+ TABLE_ID + " integer PRIMARY KEY autoincrement,"
				+ FIELD_ID + " varchar(10) ," 
				+ FIELD_NAME + " varchar(10),"
				+ FIELD_PHONE + " varchar(10) ," 
				+ FIELD_ICON + " varchar(10))";
		// SQLite does not enforce VARCHAR lengths, so values longer than 10 characters are still
		// stored.
		String table_district = "CREATE TABLE " + TABLE_ADDR_DISTRICT + " ("
				+ TABLE_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT, "
				+ TABLE_AREACODE + " VARCHAR(10)," 
				+ TABLE_AREANAME + " VARCHAR(10),"
				+ TABLE_SORTCODE + " VARCHAR(10)," 
				+ TABLE_FULLNAME + " VARCHAR(10))";
		db.execSQL(table_district);
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
