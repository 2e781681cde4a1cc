/*
 * Gives every test the same frame: before each test an ApiServer starts and the
 * VolleyQueueController.SERVER system property points the app at it, and after the test it stops.
 * The static helpers drive screens in a fixed order, acting with type or click and then calling
 * waitFor or next, because answers only reach the app while the main looper is idled.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import xiaoyu.strong.net.VolleyQueueController;

/**
 * Each test gets a fresh API server replacement (seed data) on a free port, the app pointed at it.
 * Volley delivers on the main looper, so waiting means idling that looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected ApiServer server;

	@Before
	public void startServer() {
		// Port 0 lets the system choose a free port, which url() then reports.
		server = ApiServer.start(0);
		System.setProperty(VolleyQueueController.SERVER, server.url());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void waitFor(BooleanSupplier condition) {
		// A ten-second deadline applies; each round idles the looper before testing the condition,
		// so answers delivered since the last round count.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// The 10 ms pause gives the server thread time between rounds.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		fail("timed out");
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the activity that from starts, checks its class and starts it. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// peek leaves the intent queued; getNextStartedActivity below then pops it, so the same
		// intent is never read twice.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs the activity up to resumed and visible.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** Types the account and password into a new LoginAty and clicks 登录, as a user does. */
	protected static LoginAty tryLogin(String account, String password) {
		LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
		type(login, R.id.login_et_account, account);
		type(login, R.id.login_et_password, password);
		click(login, R.id.login_btn_login);
		return login;
	}

	/** Logs in through LoginAty and opens the MainActivity it starts. */
	protected static MainActivity login(String account, String password) {
		return next(tryLogin(account, password), MainActivity.class);
	}
}
