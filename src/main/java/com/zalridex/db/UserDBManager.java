/*
 * Stores user profiles in DBHelper's user table, keyed by the u_id column rather than the _id
 * primary key. insertUserInfo looks the id up through findUserById, then updates the existing row
 * or inserts a new one, so saving the same user again keeps a single row. Each method gets the
 * database from the helper and closes it before returning whenever it was open.
 */
package com.zalridex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalridex.bean.UserInfo;

public class UserDBManager {
	private DBHelper dbHelper;

	public UserDBManager(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * 添加用户信息,判断用户是否存在，存在即进行update操作
	 * 
	 * @param userInfo
	 *            ,用户信息
	 * @return 返回-1表示添加失败
	 */
	public long insertUserInfo(UserInfo userInfo) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long col = 0;
		if (db.isOpen()) {
			UserInfo u = findUserById(userInfo.getUserId());
			ContentValues values = new ContentValues();
			values.put(DBHelper.FIELD_ID, userInfo.getUserId());
			values.put(DBHelper.FIELD_ICON, userInfo.getIcon());
			values.put(DBHelper.FIELD_NAME, userInfo.getName());
			values.put(DBHelper.FIELD_PHONE, userInfo.getPhone());
			// findUserById closes the database it got from the same helper, so a fresh handle is
			// fetched before writing.
			db = dbHelper.getWritableDatabase();
			if (db.isOpen()) {
				// 更新用户信息
				if (u != null) {

					String where = DBHelper.FIELD_ID + "=?";
					String[] whereValue = { userInfo.getUserId() };

					db.update(DBHelper.TABLE_NAME, values, where,
							whereValue);
				}
				// 插入用户信息
				else {
					// Only this path sets col, to the new row id or -1. After an update, col stays
					// 0 whatever the update did.
					col = db.insert(DBHelper.TABLE_NAME, null, values);
				}
			}
			db.close();
		}
		return col;
	}

	/**
	 * 通过id查询用户
	 * 
	 * @param id
	 *            用户id
	 * @return user
	 */
	public UserInfo findUserById(String id) {
		UserInfo userInfo = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// The column order here fixes the cursor indexes below: 0 id, 1 icon, 2 name, 3 phone.
			String[] columns = { DBHelper.FIELD_ID, DBHelper.FIELD_ICON,
					DBHelper.FIELD_NAME, DBHelper.FIELD_PHONE };

			String where = DBHelper.FIELD_ID + "=?";
			String[] whereValue = { id };
			Cursor cursor = db.query(DBHelper.TABLE_NAME, columns, where,
					whereValue, null, null, null);
			// 游标移动到第一条记录
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				String u_id = cursor.getString(0);
				String icon = cursor.getString(1);
				String name = cursor.getString(2);
				String phone = cursor.getString(3);
				userInfo = new UserInfo();
				userInfo.setUserId(u_id);
				userInfo.setName(name);
				userInfo.setPhone(phone);
				userInfo.setIcon(icon);
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		// Returns null when no row has this id or when the database was not open.
		return userInfo;
	}

	/**
	 * 通过id删除用户
	 * 
	 * @param id
	 *            用户id
	 * @return count
	 */
	public int deleteUserById(String id) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int col = 0;
		if (db.isOpen()) {
			String where = DBHelper.FIELD_ID + "=?";
			String[] whereValue = { id };
			col = db.delete(DBHelper.TABLE_NAME, where, whereValue);
			db.close();
		}
		return col;
	}

	/**
	 * 删除所有数据
	 * 
	 * @return 删除的数据条数
	 */
	public int deleteAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int col = 0;
		if (db.isOpen()) {
			// A null where clause removes every row of the user table.
			col = db.delete(DBHelper.TABLE_NAME, null, null);
			db.close();
		}
		return col;
	}
}
