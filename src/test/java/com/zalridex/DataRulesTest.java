/*
 * Tests the app's database managers and shared preferences on a fresh Robolectric application per
 * test, so tables and preferences start empty.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.zalridex.bean.Area;
import com.zalridex.bean.UserInfo;
import com.zalridex.db.AreaDBManager;
import com.zalridex.db.UserDBManager;
import com.zalridex.utils.UserUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The local stores the screens rest on: the user table, the logged-in rule and the district table. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static UserInfo user(String id, String name) {
		// Parses a JSON literal with Gson so the record is built reflectively like parsed data,
		// with usertype left at 0.
		return new Gson().fromJson("{\"userId\":\"" + id + "\",\"name\":\"" + name + "\",\"phone\":\"1\",\"icon\":\"/i\"}", UserInfo.class);
	}

	@Test
	public void userTableInsertsOnceThenUpdatesAndDeletes() {
		UserDBManager users = new UserDBManager(context);
		assertTrue(users.insertUserInfo(user("7", "甲")) > 0);
		// Inserting an existing id updates the row instead and returns 0, as the name read back
		// shows.
		assertEquals(0, users.insertUserInfo(user("7", "乙")));
		assertEquals("乙", users.findUserById("7").getName());
		assertEquals(1, users.deleteUserById("7"));
		// Deleting a missing id returns 0 rows rather than failing.
		assertEquals(0, users.deleteUserById("7"));
		assertNull(users.findUserById("7"));
	}

	@Test
	public void loggedInNeedsTheSavedIdAndItsUserRow() {
		// With nothing saved, isLogin is false and getUserId returns 0 and shows a toast.
		assertFalse(UserUtil.isLogin(context));
		assertEquals(0, UserUtil.getUserId(context));
		assertEquals("未登录", ShadowToast.getTextOfLatestToast());
		context.getSharedPreferences("zalriDex", Context.MODE_PRIVATE).edit().putString("userID", "1001").commit();
		// The id is stored as text in the preference file and key the app reads; without a
		// matching user row, isLogin stays false.
		assertFalse(UserUtil.isLogin(context));
		new UserDBManager(context).insertUserInfo(user("1001", "张三"));
		assertTrue(UserUtil.isLogin(context));
		assertEquals(1001, UserUtil.getUserId(context));
	}

	@Test
	public void districtsAreFoundByTheirCityCode() {
		AreaDBManager areas = new AreaDBManager(context);
		String[][] rows = { { "510104", "锦江区" }, { "510107", "武侯区" }, { "510703", "涪城区" } };
		for (String[] row : rows) {
			Area area = new Area();
			area.setAreacode(row[0]);
			area.setAreaname(row[1]);
			// The sort code is the city code, the first four digits plus 00: 510107 gives 510100.
			area.setSortcode(row[0].substring(0, 4) + "00");
			area.setFullName("四川省" + row[1]);
			areas.insert(area);
		}
		List<Area> chengdu = areas.getAreaList("510100");
		assertEquals(2, chengdu.size());
		// Two of the three rows have 510100, and index 1 is the second one inserted, so results
		// come back in insertion order.
		assertEquals("510107", chengdu.get(1).getAreacode());
		assertEquals("武侯区", chengdu.get(1).getAreaname());
		assertEquals("510100", chengdu.get(1).getSortcode());
		assertEquals("四川省武侯区", chengdu.get(1).getFullName());
		areas.clearAll();
		// clearAll empties the table, so even a city that had a row finds none.
		assertEquals(0, areas.getAreaList("510700").size());
	}
}
