/*
 * Tests the position details screen opened from home rows. A student applies and a second tab
 * shows the company, refusals show the server's text or a dialog, and contact and welfare views
 * follow each posting. Results are checked in the server's "applications" array, and the last test
 * feeds parsed areas to PositionAdapter directly to check the address it shows.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zalridex.adapter.PositionAdapter;
import com.zalridex.bean.Position;
import com.zalridex.widght.DTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PositionTest extends JobTestBase {

	/** Opens the position of the home list's row (1 = newest: wid 101, 2 = 102, 5 = 103). */
	private static PositionDetailsAty open(MainActivity main, int row) {
		ListView list = main.findViewById(R.id.home_listview);
		waitFor(() -> list.getAdapter().getCount() > 1);
		list.performItemClick(null, row, row);
		return next(main, PositionDetailsAty.class);
	}

	private static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		// DTextView is read through getContentText; any other view is taken as a TextView.
		return view instanceof DTextView ? ((DTextView) view).getContentText() : ((TextView) view).getText().toString();
	}

	private JsonElement application(int sid, int wid) {
		synchronized (server.data()) {
			for (JsonElement a : server.data().getAsJsonArray("applications")) {
				if (a.getAsJsonObject().get("sid").getAsInt() == sid && a.getAsJsonObject().get("wid").getAsInt() == wid) {
					return a;
				}
			}
		}
		// null means there is no application for that pair.
		return null;
	}

	@Test
	public void bothTabsShowAndAStudentApplies() {
		PositionDetailsAty position = open(login("newstudent", "123456"), 1);
		assertEquals("Java开发实习生", text(position, R.id.position_tv_name));
		((LinearLayout) position.findViewById(R.id.position_indicatorBar)).getChildAt(1).performClick();
		// The company tab loads its data, so its name is waited for.
		waitFor(() -> "四川蜀信科技有限公司".equals(text(position, R.id.company_tv_name)));
		assertEquals("500-999人", text(position, R.id.company_dtv_scale));
		click(position, R.id.position_btn_apply);
		waitForToast("申请成功");
		// The new application for student 1002 and wid 101 has status 1.
		assertEquals(1, application(1002, 101).getAsJsonObject().get("status").getAsInt());
	}

	@Test
	public void refusalShowsTheServerTextAndATeacherGetsTheNoResumeDialog() {
		PositionDetailsAty position = open(login("student", "123456"), 1);
		click(position, R.id.position_btn_apply);
		waitForToast("你已有正在进行的实习，不能申请");
		// The refused student got no application for 101.
		assertNull(application(1001, 101));
		PositionDetailsAty other = open(login("teacher", "123456"), 1);
		click(other, R.id.position_btn_apply);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, "您还没有简历", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the dialog holds the no-resume text.
		assertEquals(1, found.size());
		assertNull(application(1003, 101));
	}

	@Test
	public void contactWayAndWelfareFollowThePosting() {
		MainActivity main = login("newstudent", "123456");
		int[] rows = { 1, 2, 5 };
		String[] contacts = { "02885550101   hr@shuxin.example.com", "02885550101", "test@shuxin.example.com" };
		// Each welfare string holds one digit per view, meal, putup and reward in that order, with
		// 1 for visible.
		String[] welfare = { "111", "100", "000" };
		for (int i = 0; i < rows.length; i++) {
			PositionDetailsAty position = open(main, rows[i]);
			assertEquals(contacts[i], text(position, R.id.position_dtv_linktype));
			String shown = "";
			for (int id : new int[] { R.id.position_tv_meal, R.id.position_tv_putup, R.id.position_tv_reward }) {
				// A view counts as shown only when VISIBLE; GONE and INVISIBLE both give 0.
				shown += position.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
			}
			assertEquals(welfare[i], shown);
		}
	}

	@Test
	public void homeRowShowsTheAreaAfterTheFirstProvince() {
		MainActivity main = login("newstudent", "123456");
		// Gson parses leniently here, accepting the single quotes and unquoted keys.
		Position[] positions = new Gson().fromJson("[{areaName:'四川省成都市武侯区'},{areaName:'湖北省省直辖县'},{areaName:'重庆市渝中区'}]",
				Position[].class);
		PositionAdapter adapter = new PositionAdapter(main, Arrays.asList(positions), R.layout.lv_item_position);
		ListView list = main.findViewById(R.id.home_listview);
		// The text up to and including the first 省 is cut: an area with 省 twice keeps its second
		// one, and an area with no 省 shows whole.
		String[] shown = { "成都市武侯区", "省直辖县", "重庆市渝中区" };
		for (int i = 0; i < shown.length; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(shown[i], ((TextView) row.findViewById(R.id.lv_item_position_tv_addr)).getText().toString());
		}
	}
}
