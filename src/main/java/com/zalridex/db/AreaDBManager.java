/*
 * Reads and writes the district table that DBHelper creates, and each manager owns its own helper.
 * Each insert call adds one row, clearAll empties the table, and getAreaList returns every row
 * whose code shares the first four characters of a given code.
 */
package com.zalridex.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalridex.bean.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaDBManager {
	private DBHelper dbHelper;

	/**
	 * 构造函数中创建了一个数据库操作对象
	 * 
	 * @param context
	 */
	public AreaDBManager(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 删除位置记录
	 * 
	 */
	public void clearAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "DELETE FROM " + DBHelper.TABLE_ADDR_DISTRICT;
		db.execSQL(sql);
	}

	/**
	 * 添加位置记录
	 * 
	 * @param local
	 *            Local
	 */
	public void insert(Area local) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = ""
				+ "insert INTO "
				+ DBHelper.TABLE_ADDR_DISTRICT
				+ " (areaname,areacode,sortcode,fullname) "
				+ "values "
				+ "(?,?,?,?)";

		if (db.isOpen()) {
			db.execSQL(sql, new Object[] { local.getAreaname(),
					local.getAreacode(), local.getSortcode(),
					local.getFullName() });
			db.close();
		}
	}

	/**
	 * 获取地址数据
	 * 
	 * @return list
	 */
	public List<Area> getAreaList(String code) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<Area> list = null;
		// In LIKE, '_' matches exactly one character, so code "110105" gives "1101__" and matches
		// every six-character code that starts with 1101. The code must have at least four
		// characters, or substring throws.
		String likeCode = code.substring(0, 4) + "__";
		String selection = DBHelper.TABLE_AREACODE + " like ?";
		Cursor cursor = db.query(DBHelper.TABLE_ADDR_DISTRICT, null, selection,
				new String[] { likeCode }, null, null, null);
		if (cursor != null) {
			list = new ArrayList<Area>();
			while (cursor.moveToNext()) {
				// Index 0 is the autoincrement _id, so the fields start at 1 in DBHelper's column
				// order: code, name, parent code, full name.
				String area_code = cursor.getString(1);
				String area_name = cursor.getString(2);
				String sort_code = cursor.getString(3);
				String full_name = cursor.getString(4);
				Area local = new Area();
				local.setAreacode(area_code);
				local.setAreaname(area_name);
				local.setFullName(full_name);
				local.setSortcode(sort_code);
				list.add(local);
			}
			cursor.close();
		}
		return list;
	}
}
