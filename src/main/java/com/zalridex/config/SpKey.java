/*
 * Names the SharedPreferences file (FILE_NAME) and the keys inside it, among them the saved login
 * username, password, user type and user id.
 */
package com.zalridex.config;

public interface SpKey {
	 // SharedPreferences
	public static final String FIRST = "first";
	// 在sp中存储用户登录信息username&password
	public static final String FILE_NAME = "zalriDex";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String USERTYPE = "usertype";
	public static final String USERId = "userID";
	
	public static final String HASMESS = "hasmess";
	public static final String INFO_NUMBER = "info_number";
	
}
