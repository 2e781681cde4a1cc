/*
 * Android test case whose only method has an empty body.
 */
package com.zalridex.test;

import android.test.AndroidTestCase;

public class NetHeler extends AndroidTestCase {

	public void netHelperTest() {
	}

}
