/*
 * Drives the home screen against the per-test API server. Each test logs in through the base
 * helpers, then reads the hot-position list or clicks menu entries and checks which activity each
 * click starts. Several tests change the server's JSON data under its lock between steps, so the
 * app's next request sees the new state, and they read back what the app kept in its "zalriDex"
 * preferences. The message check runs outside any screen: a connectivity broadcast starts
 * LongRunningService, and checkMessages fires the scheduled alarm by hand so notifications can be
 * counted after each fire.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import com.zalridex.bean.PositionDetails;
import com.zalridex.db.UserDBManager;
import com.zalridex.service.LongRunningService;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends JobTestBase {

	/**
	 * Returns once the adapter holds more than one row. The first test expects one row beyond the
	 * eight seeded positions, so a count of one means the position request has not been answered
	 * yet.
	 */
	private static ListView hotList(MainActivity main) {
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> list.getAdapter().getCount() > 1);
		return list;
	}

	@Test
	public void homeListsHotPositionsAndARowOpensThePosition() {
		MainActivity main = login("student", "123456");
		ListView list = hotList(main);
		assertEquals(1 + 8, list.getAdapter().getCount());
		// The red dot only turns visible after the message request returns, so this waits instead
		// of asserting at once.
		waitFor(() -> main.findViewById(R.id.menu_iv_message_redpoint).getVisibility() == View.VISIBLE);
		// The login also checks the version, and with the seed's version the app toasts that it is
		// already the latest.
		waitForToast("已经是最新版本");
		assertEquals(LongRunningService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		list.performItemClick(null, 1, 1);
		PositionDetailsAty position = next(main, PositionDetailsAty.class);
		PositionDetails details = (PositionDetails) position.getIntent().getSerializableExtra("positionDetails");
		assertEquals(details.getName(), ((TextView) position.findViewById(R.id.position_tv_name)).getText().toString());
	}

	@Test
	public void menuEntriesOpenTheirScreens() {
		MainActivity main = login("student", "123456");
		click(main, R.id.home_iv_icon);
		assertEquals(View.VISIBLE, main.findViewById(R.id.menu_ll_resume).getVisibility());
		// The message entry opens OurInfomationAty only once the dot shows that messages exist;
		// the second account below, whose dot stays invisible, gets OurNoInfomationAty instead.
		waitFor(() -> main.findViewById(R.id.menu_iv_message_redpoint).getVisibility() == View.VISIBLE);
		int[] entries = { R.id.menu_ll_resume, R.id.menu_ll_apply, R.id.menu_ll_pratice, R.id.menu_ll_message,
				R.id.menu_ll_setting, R.id.home_tv_search };
		Class<?>[] screens = { ResumeAty.class, UserApplyforAty.class, ExercitationAty.class, OurInfomationAty.class,
				SettingAty.class, HomeSearchAty.class };
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		SettingAty setting = Robolectric.buildActivity(SettingAty.class).setup().get();
		click(setting, R.id.setting_tv_exit); // the student logs out
		next(setting, LoginAty.class);
		MainActivity other = login("newstudent", "123456");
		waitFor(() -> other.findViewById(R.id.menu_iv_message_redpoint).getVisibility() == View.INVISIBLE);
		click(other, R.id.menu_ll_message);
		assertEquals(OurNoInfomationAty.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aStartAfterTheMessagesAreGoneHidesTheDotSavedBefore() {
		MainActivity main = login("student", "123456");
		SharedPreferences sp = main.getSharedPreferences("zalriDex", Context.MODE_PRIVATE);
		waitFor(() -> sp.getBoolean("hasmess", false));
		synchronized (server.data()) {
			server.data().add("messages", new JsonArray());
		}
		// Reusing the first screen's intent starts a second MainActivity while "hasmess" is still
		// true from the first run. The wait below passes only once the new request has found the
		// emptied array and stored false.
		MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
		waitFor(() -> !sp.getBoolean("hasmess", true));
		assertEquals(View.INVISIBLE, again.findViewById(R.id.menu_iv_message_redpoint).getVisibility());
		click(again, R.id.menu_ll_message);
		assertEquals(OurNoInfomationAty.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void guestGetsTheLoginDialogForPersonalEntries() {
		LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
		click(login, R.id.login_btn_just_go);
		MainActivity main = next(login, MainActivity.class);
		// A guest is not logged in, so this personal entry shows a dialog instead of starting
		// ResumeAty.
		click(main, R.id.menu_ll_resume);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_btn_confirm).performClick();
		next(main, LoginAty.class);
		// Settings stay open to guests; there the exit entry reads the login label instead of
		// logging out.
		click(main, R.id.menu_ll_setting);
		SettingAty setting = next(main, SettingAty.class);
		assertEquals("登录", ((TextView) setting.findViewById(R.id.setting_tv_exit)).getText().toString());
	}

	@Test
	public void newerVersionShowsTheUpdateDialog() {
		synchronized (server.data()) {
			// Raising android_v in the seed makes the version check done at login find a newer
			// version.
			server.data().getAsJsonObject("versions").addProperty("android_v", "1.1");
		}
		MainActivity main = login("student", "123456");
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// dialog4_pass starts an ACTION_VIEW intent whose data ends with the new version and
		// ".apk", and closes the dialog.
		dialog.findViewById(R.id.dialog4_pass).performClick();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("1.1.apk"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void settingsClearCacheCheckVersionAndLogOut() throws IOException {
		MainActivity main = login("student", "123456");
		click(main, R.id.menu_ll_setting);
		SettingAty setting = next(main, SettingAty.class);
		File cached = new File(setting.getCacheDir(), "img");
		// createNewFile returns true only when it made the file, so the test starts from a file
		// that really exists.
		assertTrue(cached.createNewFile());
		click(setting, R.id.message_rl_client);
		assertFalse(cached.exists());
		assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
		click(setting, R.id.message_rv_update);
		waitForToast("已经是最新版本");
		// Logging out removes user 1001 from the local database and "userID" from the preferences,
		// and also finishes the MainActivity under settings.
		click(setting, R.id.setting_tv_exit);
		next(setting, LoginAty.class);
		assertTrue(main.isFinishing());
		assertEquals(null, new UserDBManager(setting).findUserById("1001"));
		assertFalse(setting.getSharedPreferences("zalriDex", Context.MODE_PRIVATE).contains("userID"));
	}

	@Test
	public void messageCheckNotifiesOnlyWhenTheCountChanges() {
		MainActivity main = login("student", "123456");
		// The first check stores the message count, 3 with the seed, as "info_number"; later
		// checks compare against it.
		waitFor(() -> main.getSharedPreferences("zalriDex", Context.MODE_PRIVATE).getInt("info_number", 0) == 3);
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		startServiceByBroadcast("android.net.conn.CONNECTIVITY_CHANGE");
		long first = checkMessages().triggerAtTime;
		// With the count unchanged at 3, the first fire posts no notification.
		assertEquals(0, shadowOf(notifications).size());
		synchronized (server.data()) {
			// Removing one message drops the count from 3 to 2 before the next fire.
			server.data().getAsJsonArray("messages").remove(0);
		}
		// The next alarm peeked is due exactly 60000 ms after the first one.
		assertEquals(first + 60 * 1000, checkMessages().triggerAtTime); // the check repeats with no broadcast
		waitFor(() -> shadowOf(notifications).size() == 1);
		assertEquals("你有新的消息！", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
	}

	/** AlarmReceiver starts the service, which schedules the alarm of NotifyAlarmReceiver. */
	private static void startServiceByBroadcast(String action) {
		Context app = RuntimeEnvironment.getApplication();
		// Clearing first makes the next started service the one this broadcast caused, not the one
		// MainActivity started at login.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		app.sendBroadcast(new Intent(action));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(LongRunningService.class.getName(), service.getComponent().getClassName());
		// Robolectric does not run started services, so the service is built from the captured
		// intent and given onStartCommand with flags 0 and start id 1.
		Robolectric.buildService(LongRunningService.class, service).create().startCommand(0, 1);
	}

	/** Fires the next alarm, as its time does, and gives NotifyAlarmReceiver time to check. */
	private static ScheduledAlarm checkMessages() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		alarms.fireAlarm(alarm);
		long sent = System.currentTimeMillis();
		// waitFor idles the main looper on every round, so answers delivered there during the 500
		// ms are handled before returning.
		waitFor(() -> System.currentTimeMillis() - sent > 500);
		return alarm;
	}
}
