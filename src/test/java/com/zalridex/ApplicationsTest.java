/*
 * Checks the applications screen a student opens from the main menu: the row contents, opening a
 * position from a row, paging by pull gestures, and how each status draws the progress track; test
 * data is edited in the server's JSON under its lock before the screen loads.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalridex.bean.WorkInfo;

import java.lang.reflect.Field;

import org.junit.Test;

public class ApplicationsTest extends JobTestBase {

	/** The list's rows once its data adapter holds count items (the first is position 1). */
	static ListView rows(View pull, int count) {
		ListView list = ((PullToRefreshListView) pull).getRefreshableView();
		// Polls until the adapter holds exactly count data rows once the header and footer rows
		// added by the pull-to-refresh list are subtracted.
		waitFor(() -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
		return list;
	}

	/** The OnRefreshListener2 that a pull down / pull up gesture calls. */
	@SuppressWarnings("unchecked")
	static OnRefreshListener2<ListView> pull(View pull) throws ReflectiveOperationException {
		// The listener is a private field of PullToRefreshBase, so it is read reflectively and its
		// methods are called directly instead of simulating a drag.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		return (OnRefreshListener2<ListView>) field.get(pull);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private UserApplyforAty open() {
		MainActivity main = login("student", "123456");
		click(main, R.id.menu_ll_apply);
		return next(main, UserApplyforAty.class);
	}

	@Test
	public void applicationsAreListedAndARowOpensThePositionWithoutApply() {
		UserApplyforAty screen = open();
		ListView list = rows(screen.findViewById(R.id.applyfor_lv_schedulelist), 5);
		// Position 1 renders the first application of the seeded data.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Android开发实习生", text(row, R.id.lv_item_applyfor_tv_work));
		assertEquals("四川蜀信科技有限公司", text(row, R.id.lv_item_applyfor_tv_company));
		assertEquals("2026-12-05 - 2027-03-05", text(row, R.id.lv_item_applyfor_tv_date));
		// With the header at 0, position 2 is the second application; opened from here, its
		// details screen must hide the apply button.
		list.performItemClick(null, 2, 2);
		PositionDetailsAty position = next(screen, PositionDetailsAty.class);
		assertEquals("银行柜员实习生", text(position.getWindow().getDecorView(), R.id.position_tv_name));
		assertEquals(View.GONE, position.findViewById(R.id.position_btn_apply).getVisibility());
	}

	@Test
	public void pullUpLoadsTheNextPageAndPullDownTheFirst() throws ReflectiveOperationException {
		// Edited under the data lock so the running server never reads the array mid-change; 7
		// copies of the fifth entry make 12 applications.
		synchronized (server.data()) {
			JsonArray apps = server.data().getAsJsonArray("applications");
			for (int k = 0; k < 7; k++) {
				apps.add(apps.get(4).deepCopy());
			}
		}
		UserApplyforAty screen = open();
		View pull = screen.findViewById(R.id.applyfor_lv_schedulelist);
		// The first page shows 10 rows, so the 12 entries leave 2 for page two; position 11 is the
		// 11th entry, a copy of the fifth.
		rows(pull, 10);
		pull(pull).onPullUpToRefresh(null);
		ListView list = rows(pull, 12);
		assertEquals("软件测试实习生", text(list.getAdapter().getView(11, null, list), R.id.lv_item_applyfor_tv_work));
		pull(pull).onPullUpToRefresh(null); // past the last page: the message, and the rows stay
		waitForToast("您现在暂无申请哟");
		rows(pull, 12);
		// Pull down reloads from the first page and replaces the rows, leaving 10 again.
		pull(pull).onPullDownToRefresh(null);
		rows(pull, 10);
	}

	/** For each status: labels 2-4, the label in the theme colour (0: none), then the track
	 * (point 1, line 2, point 3, line 3, point 4, line 4, point 5) red R or pink P. */
	private static final String[] TRACKS = {
			"0 2 |||0|RRRPPPP", // unknown status: no stage label, estatus 2 marks line 2 and point 3
			"1 0 双选成功|学校审核通过|上岗|0|RPPPPPP",
			"2 1 双选成功|学校审核通过|上岗|2|RRRPPPP",
			"3 2 双选失败|学校审核通过|上岗|2|RRRPPPP",
			"4 2 双选成功|学校审核通过|上岗|3|RRRRRPP",
			"5 1 双选成功|学校审核拒绝|上岗|3|RRRRRPP",
			"6 2 双选成功|学校审核通过|放弃实习|4|RRRRRRR",
			"7 2 双选成功|学校审核通过|实习中|4|RRRRRRR",
			"8 2 双选成功|学校审核通过|实习完成|4|RRRRRRR",
			"9 2 双选成功|学校审核通过|未上岗|4|RRRRRPP" };

	@Test
	public void statusAndEstatusDrawTheProgressTrack() {
		// Replaces the applications with one copy of the first entry per TRACKS string, taking
		// status and estatus from its first two fields: "4 2 ..." gives status 4 and estatus 2.
		synchronized (server.data()) {
			JsonArray apps = new JsonArray();
			JsonObject model = server.data().getAsJsonArray("applications").get(0).getAsJsonObject();
			server.data().add("applications", apps);
			for (String track : TRACKS) {
				JsonObject app = model.deepCopy();
				app.addProperty("status", Integer.parseInt(track.split(" ")[0]));
				app.addProperty("estatus", Integer.parseInt(track.split(" ")[1]));
				apps.add(app);
			}
		}
		UserApplyforAty screen = open();
		ListView list = rows(screen.findViewById(R.id.applyfor_lv_schedulelist), 10);
		int[] labels = { R.id.applyfor_tv_text2, R.id.applyfor_tv_text3, R.id.applyfor_tv_text4 };
		int[] track = { R.id.applyfor_iv_bigpoint1, R.id.applyfor_iv_line2, R.id.applyfor_iv_bigpoint3,
				R.id.applyfor_iv_line3, R.id.applyfor_iv_bigpoint4, R.id.applyfor_iv_line4, R.id.applyfor_iv_bigpoint5 };
		int theme = screen.getColor(R.color.theme);
		View row = null;
		for (int position = 10; position >= 1; position--) { // each row reuses the view of the one before
			WorkInfo item = (WorkInfo) list.getAdapter().getItem(position);
			// The expectation is found by the row's status, so TRACKS must list statuses 0 to 9 in
			// order.
			String expected = TRACKS[item.getStatus()];
			row = list.getAdapter().getView(position, row, list);
			// The first four characters, status, estatus and spaces, are copied from the
			// expectation, so only the labels, the marked stage and the track are compared.
			StringBuilder seen = new StringBuilder(expected.substring(0, 4));
			int marked = 0;
			for (int k = 0; k < 3; k++) {
				TextView label = row.findViewById(labels[k]);
				seen.append(label.getText()).append('|');
				if (label.getCurrentTextColor() == theme) {
					// marked ends as the stage number, 2 to 4, of the last label in the theme
					// colour, or 0 if none is; text3 in the theme colour gives 3.
					marked = k + 2;
				}
			}
			seen.append(marked).append('|');
			for (int id : track) {
				// Robolectric records the resource each drawable was created from, which tells the
				// red track pieces from the pink ones.
				int res = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
				seen.append(res == R.drawable.applyfor_redline || res == R.drawable.applyfor_bigerredpoint ? 'R' : 'P');
			}
			assertEquals(expected, seen.toString());
		}
	}
}
