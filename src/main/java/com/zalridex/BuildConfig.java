package com.zalridex;

/**  
 * 生成的BuildConfig  
 *  
 */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
