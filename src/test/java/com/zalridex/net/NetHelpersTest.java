/*
 * Tests that hand JSONObject replies straight to each net helper's disposeResponse, so the tests
 * themselves send no request. A recording UIDataListener stores data in notified as the value, and
 * errors as "error " plus the message. Each test then checks notified and the latest toast. The
 * activity only serves as the helpers' context.
 */
package com.zalridex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.zalridex.OurNoInfomationAty;
import com.zalridex.bean.FgtMobileEmail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xiaoyu.strong.net.UIDataListener;

/** What each of the app's own net helpers hands on from the server's reply keys. */
@RunWith(RobolectricTestRunner.class)
public class NetHelpersTest {
	private Activity activity;
	/**
	 * JUnit makes a new instance for each test, so this list starts empty every time.
	 */
	private final List<Object> notified = new ArrayList<Object>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(OurNoInfomationAty.class).setup().get();
	}

	/**
	 * The type parameter only fixes the listener's data type; every value lands in the same list.
	 */
	private <T> UIDataListener<T> record() {
		return new UIDataListener<T>() {
			@Override
			public void onDataChanged(T data) {
				notified.add(data);
			}

			@Override
			public void onError(String msg) {
				notified.add("error " + msg);
			}
		};
	}

	@Test
	public void updateHelperPassesDataAndSaysUpToDateOnFail() throws Exception {
		AppUpDateNetHelper helper = new AppUpDateNetHelper(activity);
		helper.setDataListener(this.<String>record());
		helper.disposeResponse(new JSONObject("{\"data\":\"http://x/a.apk\"}"));
		helper.disposeResponse(new JSONObject("{\"fail\":\"no\"}"));
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		// Clearing the toast lets the next step show that an empty reply raises none.
		ShadowToast.reset();
		helper.disposeResponse(new JSONObject("{}"));
		assertNull(ShadowToast.getTextOfLatestToast());
		// Only the data reply reaches the listener. fail gives a toast, and {} gives nothing.
		assertEquals(List.of("http://x/a.apk"), notified);
	}

	@Test
	public void failHelperPassesOnlyTheFailText() throws Exception {
		FailNetHelper helper = new FailNetHelper(activity);
		helper.setDataListener(this.<String>record());
		helper.disposeResponse(new JSONObject("{\"fail\":\"已有实习\"}"));
		helper.disposeResponse(new JSONObject("{\"data\":\"ok\"}"));
		// The fail text is passed on as data while an empty toast is shown. The data reply passes
		// nothing.
		assertEquals("", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("已有实习"), notified);
	}

	@Test
	public void codeHelperPassesTheCodeAndTheFailText() throws Exception {
		GetVerifyCodeNetHelper helper = new GetVerifyCodeNetHelper(activity);
		helper.setDataListener(this.<String>record());
		helper.disposeResponse(new JSONObject("{\"yzm\":\"123456\"}"));
		helper.disposeResponse(new JSONObject("{\"fail\":\"unknown\"}"));
		assertNull(ShadowToast.getTextOfLatestToast());
		// The code goes through onDataChanged and the fail text through onError, and neither shows
		// a toast.
		assertEquals(List.of("123456", "error unknown"), notified);
	}

	@Test
	public void verifyInfoHelperNeedsMobileAndEmail() throws Exception {
		UserGetVerifyInfoNetHelper helper = new UserGetVerifyInfoNetHelper(activity);
		helper.setDataListener(this.<FgtMobileEmail>record());
		helper.disposeResponse(new JSONObject("{\"mobile\":\"13800000001\",\"email\":\"a@b.cn\"}"));
		// A reply with only a mobile is not passed on; it shows an empty toast instead.
		helper.disposeResponse(new JSONObject("{\"mobile\":\"13800000001\"}"));
		assertEquals("", ShadowToast.getTextOfLatestToast());
		assertEquals(1, notified.size());
		FgtMobileEmail data = (FgtMobileEmail) notified.get(0);
		// getEmial is the bean's getter name as it stands.
		assertEquals("a@b.cn", data.getEmial());
		assertEquals("13800000001", data.getPhone());
	}
}
