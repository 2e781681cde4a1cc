/*
 * Exercises the internships screen reached from the home menu. Tests read the rows of its three
 * tabs, page the first tab with pull gestures through ApplicationsTest's pull and rows helpers,
 * and press each row's button to reach the abandon or evaluate screens. Rows are found by wid
 * rather than by position, and the effect of each submit is read back from the matching object in
 * the server's "internships" array. ROWS ties each seeded status to the row's label, its button
 * text and the screen the button starts.
 */
package com.zalridex;

import static com.zalridex.ApplicationsTest.pull;
import static com.zalridex.ApplicationsTest.rows;
import static com.zalridex.ApplicationsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalridex.adapter.CommonFgtAdapter;
import com.zalridex.bean.Exerciation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InternshipTest extends JobTestBase {

	private ExercitationAty open() {
		MainActivity main = login("student", "123456");
		click(main, R.id.menu_ll_pratice);
		return next(main, ExercitationAty.class);
	}

	/** The tab's pull list (0 all, 1 done, 2 not done). */
	private static View page(ExercitationAty screen, int tab) {
		((ViewGroup) screen.findViewById(R.id.exec_indicatorBar)).getChildAt(tab).performClick();
		ViewPager pager = screen.findViewById(R.id.exec_viewpager);
		return ((CommonFgtAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.exerciation_lv_frag);
	}

	private static int position(ListView list, int wid) {
		// Starts at 1 to skip the first row and stops before the footers; with 9 rows and one
		// footer, p runs from 1 to 7.
		for (int p = 1; p < list.getCount() - list.getFooterViewsCount(); p++) {
			if (((Exerciation) list.getAdapter().getItem(p)).getWid() == wid) {
				return p;
			}
		}
		throw new AssertionError("no row " + wid);
	}

	private static View row(ListView list, int wid) {
		return list.getAdapter().getView(position(list, wid), null, list);
	}

	/** Opens the internships, presses the button of the row of wid and opens the screen it starts. */
	private <T extends Activity> T button(int wid, Class<T> screen) {
		ExercitationAty internships = open();
		row(rows(page(internships, 0), 7), wid).findViewById(R.id.exerciation_btn_text).performClick();
		return next(internships, screen);
	}

	private JsonObject internship(int wid) {
		// Returns the live object in the server's array, so an addProperty on it changes what the
		// server serves next; callers that change it take the data lock.
		for (var e : server.data().getAsJsonArray("internships")) {
			if (e.getAsJsonObject().get("wid").getAsInt() == wid) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError("no internship " + wid);
	}

	@Test
	public void tabsListTheInternshipsPageByPageAndARowOpensThePosition() throws ReflectiveOperationException {
		synchronized (server.data()) {
			JsonArray all = server.data().getAsJsonArray("internships");
			// Four copies of the third internship, each with its own startTime, grow the first tab
			// from seven rows to eleven, one more than its first page of ten.
			for (int k = 0; k < 4; k++) {
				JsonObject copy = all.get(2).deepCopy().getAsJsonObject();
				copy.addProperty("startTime", "2026-01-0" + k);
				all.add(copy);
			}
		}
		ExercitationAty screen = open();
		View all = page(screen, 0);
		rows(all, 10);
		// Pulling up adds the one row beyond the first page, and pulling down reloads only the
		// first page again.
		pull(all).onPullUpToRefresh(null);
		rows(all, 11);
		pull(all).onPullDownToRefresh(null);
		rows(all, 10);
		pull(all).onPullUpToRefresh(null);
		rows(all, 11);
		rows(page(screen, 1), 6);
		// 6 done plus 5 not done make the 11 rows the first tab shows after paging.
		ListView notDone = rows(page(screen, 2), 5);
		rows(page(screen, 0), 10); // shown again, the tab starts from its first page
		assertEquals("银行柜员实习生", text(notDone.getAdapter().getView(1, null, notDone), R.id.exerciation_tv_workname));
		notDone.performItemClick(null, 1, 1);
		PositionDetailsAty position = next(screen, PositionDetailsAty.class);
		assertEquals("银行柜员实习生", text(position.getWindow().getDecorView(), R.id.position_tv_name));
		assertEquals(View.GONE, position.findViewById(R.id.position_btn_apply).getVisibility());
	}

	@Test
	public void abandonSendsTheReasonAndReturnsToTheInternships() {
		ExercitationAbandonEvaluateAty abandon = button(101, ExercitationAbandonEvaluateAty.class);
		click(abandon, R.id.exercitation_btn_confirm);
		assertEquals("请输入放弃原因", ShadowToast.getTextOfLatestToast());
		type(abandon, R.id.exercitation_et_abandonresult, "要准备考研");
		click(abandon, R.id.exercitation_btn_confirm);
		waitForToast("提交成功");
		ExercitationAty internships = next(abandon, ExercitationAty.class);
		assertEquals("要准备考研", internship(101).get("describe").getAsString());
		// The server keeps the reason in "describe" and sets status 8; the reloaded row then shows
		// the matching label.
		assertEquals(8, internship(101).get("status").getAsInt());
		ListView list = rows(page(internships, 0), 7);
		assertEquals("申请放弃中", text(row(list, 101), R.id.exerciation_tv_status));
	}

	@Test
	public void abandonReasonShowsTheStoredText() {
		ExercitationAbandonEvaluateDetailsAty details = button(105, ExercitationAbandonEvaluateDetailsAty.class);
		View view = details.getWindow().getDecorView();
		waitFor(() -> "课程安排冲突，无法按时到岗。".equals(text(view, R.id.exerciation_abandon_tv_content)));
	}

	@Test
	public void evaluateSendsGradeAndText() {
		ExercitationEvaluateAty evaluate = button(109, ExercitationEvaluateAty.class);
		type(evaluate, R.id.exercition_et_content, "收获很大");
		click(evaluate, R.id.exercition_btn_commit);
		// The grade is checked first: with text typed but no grade chosen, the grade toast shows.
		assertEquals("请选择评价等级", ShadowToast.getTextOfLatestToast());
		click(evaluate, R.id.exercition_btn_evaluate3);
		type(evaluate, R.id.exercition_et_content, " ");
		click(evaluate, R.id.exercition_btn_commit);
		assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(evaluate).getNextStartedActivity());
		type(evaluate, R.id.exercition_et_content, "收获很大");
		click(evaluate, R.id.exercition_btn_commit);
		next(evaluate, ExercitationAty.class);
		waitForToast("评价成功");
		// The third grade button stores grade 3.
		assertEquals(3, internship(109).get("sappraise").getAsInt());
		assertEquals("收获很大", internship(109).get("sdescribe").getAsString());
	}

	@Test
	public void evaluationShowsTheGradeWordAndText() {
		Intent intent = button(107, ExercitationEvaluateDetailsAty.class).getIntent();
		String[] words = { "特别满意", "满意", "一般", "不满意" };
		// Each grade is written to the server and a new screen is built from the same intent, so
		// grade 3, for example, must show words[2].
		for (int grade = 1; grade <= 4; grade++) {
			synchronized (server.data()) {
				internship(107).addProperty("sappraise", grade);
			}
			View view = Robolectric.buildActivity(ExercitationEvaluateDetailsAty.class, intent).setup().get()
					.getWindow().getDecorView();
			// Waiting for the content means the answer has arrived, grade word included.
			waitFor(() -> !text(view, R.id.exerciation_tv_content).isEmpty());
			assertEquals(words[grade - 1], text(view, R.id.exerciation_tv_conclusion));
			assertEquals("带教师傅很耐心，学到了装配和质检的完整流程。", text(view, R.id.exerciation_tv_content));
		}
	}

	/** wid: status label, button label ("" hidden), the screen it opens; a row of unknown status is gone. */
	private static final Object[][] ROWS = {
			{ 101, "待上岗", "放弃实习", ExercitationAbandonEvaluateAty.class },
			{ 104, "已上岗", "放弃实习", ExercitationAbandonEvaluateAty.class },
			{ 107, "已完成", "已评价", ExercitationEvaluateDetailsAty.class },
			{ 109, "已完成", "未评价", ExercitationEvaluateAty.class },
			{ 111, "未上岗", "", null },
			{ 105, "申请放弃中", "放弃原因", ExercitationAbandonEvaluateDetailsAty.class },
			{ 112, "已放弃", "放弃原因", ExercitationAbandonEvaluateDetailsAty.class } };

	@Test
	public void rowStatusDecidesLabelButtonAndScreen() {
		synchronized (server.data()) {
			// A copy of 101 as wid 199 with status 5 must give a row that is GONE.
			JsonObject unknown = internship(101).deepCopy();
			unknown.addProperty("wid", 199);
			unknown.addProperty("status", 5);
			server.data().getAsJsonArray("internships").add(unknown);
		}
		ExercitationAty screen = open();
		// Eight rows: the seven seeded ones plus the copy.
		ListView list = rows(page(screen, 0), 8);
		View row = row(list, 199);
		assertEquals(View.GONE, row.getVisibility());
		for (Object[] expected : ROWS) { // each row reuses the view of the one before, as a scrolled list does
			// Handing back the previous view checks that each status sets visibility, labels and
			// the button anew rather than keeping the last row's state.
			row = list.getAdapter().getView(position(list, (Integer) expected[0]), row, list);
			assertEquals(expected[0] + "", View.VISIBLE, row.getVisibility());
			View button = row.findViewById(R.id.exerciation_btn_text);
			assertEquals(expected[0] + "", expected[1], text(row, R.id.exerciation_tv_status));
			// Only 111 has an empty button label, and its button must be INVISIBLE.
			assertEquals(expected[0] + "", "".equals(expected[2]) ? View.INVISIBLE : View.VISIBLE, button.getVisibility());
			if (expected[3] != null) {
				assertEquals(expected[2], text(row, R.id.exerciation_btn_text));
				button.performClick();
				Intent started = shadowOf(screen).getNextStartedActivity();
				assertEquals(((Class<?>) expected[3]).getName(), started.getComponent().getClassName());
				// The row's wid goes to the started screen as the int extra "wid".
				assertEquals(expected[0], started.getIntExtra("wid", -1));
			}
		}
	}
}
