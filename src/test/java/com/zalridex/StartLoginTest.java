/*
 * Robolectric tests of start-up and login. launch builds SplashAty from the package's launch
 * intent; other tests build LoginAty directly or use the base class's login. Each test then checks
 * the next activity, the stored preferences, toasts, or the local SQLite tables read through
 * AreaDBManager and UserDBManager. Some tests change server.data() while holding its lock before
 * launching, either to make the district download empty or to rename a user. The state is changed
 * only under that lock because requests may run at the same time.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalridex.db.AreaDBManager;
import com.zalridex.db.UserDBManager;
import com.zalridex.utils.UserUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xiaoyu.strong.util.SPUtils;

public class StartLoginTest extends JobTestBase {

	private SplashAty launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent starts the splash with the same action and category the launcher would
		// use.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(SplashAty.class, intent).setup().get();
	}

	@Test
	public void firstStartLoadsDistrictsAndOpensLogin() {
		SplashAty splash = launch();
		AreaDBManager areas = new AreaDBManager(splash);
		// Both area codes must have their three districts in the database.
		waitFor(() -> areas.getAreaList("513400").size() == 3 && areas.getAreaList("510100").size() == 3);
		// While the districts load, nothing is started yet. The login screen follows only after
		// two seconds of main-looper time.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LoginAty login = next(splash, LoginAty.class);
		assertEquals("请输入账号", ((EditText) login.findViewById(R.id.login_et_account)).getHint().toString());
	}

	@Test
	public void districtsThatFailToLoadAreFetchedAgainAtTheNextStart() {
		JsonElement cities;
		synchronized (server.data()) {
			// The real cities array is kept to be put back, and an empty one replaces it, so the
			// first start gets no districts.
			cities = server.data().remove("cities");
			server.data().add("cities", new JsonArray());
		}
		launch();
		Context app = RuntimeEnvironment.getApplication();
		// Waiting for the first preference to read true means the first run is over before the
		// cities are restored.
		waitFor(() -> (Boolean) SPUtils.get(app, "first", false));
		synchronized (server.data()) {
			server.data().add("cities", cities);
		}
		// Even though first is now set, the second start must load the districts once the cities
		// are back.
		launch();
		AreaDBManager areas = new AreaDBManager(app);
		waitFor(() -> areas.getAreaList("510100").size() == 3);
	}

	@Test
	public void startWithSavedLoginLogsInAgainAndOpensHome() {
		login("student", "123456");
		synchronized (server.data()) {
			// This changes the first user's name on the server after the saved login. The restart
			// must then fetch that user again.
			server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("name", "张三丰");
		}
		SplashAty splash = launch();
		UserDBManager users = new UserDBManager(splash);
		// The local user 1001 takes the new name from the server, which proves the start logged in
		// again.
		waitFor(() -> "张三丰".equals(users.findUserById("1001").getName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		MainActivity main = next(splash, MainActivity.class);
		// The menu text is checked against the name from before the change.
		assertEquals("姓名:张三", ((TextView) main.findViewById(R.id.menu_tv_name)).getText().toString());
	}

	@Test
	public void loginStoresTheUserAndOpensHome() {
		MainActivity main = login("student", "123456");
		SharedPreferences sp = main.getSharedPreferences("zalriDex", Context.MODE_PRIVATE);
		assertEquals("1001", sp.getString("userID", null));
		// The default of -1 makes a missing usertype fail, so the check cannot pass by accident.
		assertEquals(2, sp.getInt("usertype", -1));
		assertTrue(UserUtil.isLogin(main));
		assertEquals("姓名:张三", ((TextView) main.findViewById(R.id.menu_tv_name)).getText().toString());
		assertEquals("13800000001", ((TextView) main.findViewById(R.id.menu_tv_phone)).getText().toString());
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
		// Each empty field is refused at once with a toast: the account first, then the password.
		click(login, R.id.login_btn_login);
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et_account, "student");
		click(login, R.id.login_btn_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_et_password, "654321");
		click(login, R.id.login_btn_login);
		// The wrong password is refused only after the reply comes back, so the toast is waited
		// for rather than read at once.
		waitForToast("用户名密码错误");
		// Beyond the toast, no activity may have been started.
		assertNull(shadowOf(login).getNextStartedActivity());
		click(login, R.id.login_iv_deleteaccount);
		assertEquals("", ((EditText) login.findViewById(R.id.login_et_account)).getText().toString());
	}

	@Test
	public void justBrowseForgetsTheSavedUserAndOpensHomeAsGuest() {
		MainActivity first = login("student", "123456");
		LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
		click(login, R.id.login_btn_just_go);
		MainActivity main = next(login, MainActivity.class);
		// The earlier MainActivity reads the same preferences. isLogin being false there shows
		// that the saved user was removed.
		assertFalse(UserUtil.isLogin(first));
		assertEquals("未登录", ((TextView) main.findViewById(R.id.menu_tv_name)).getText().toString());
	}

	@Test
	public void registerLinkShowsTheDialogUntilDismissed() {
		LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
		click(login, R.id.login_tv_regist);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's button dismisses it.
		dialog.findViewById(R.id.dialog_iknow3).performClick();
		assertFalse(dialog.isShowing());
	}
}
