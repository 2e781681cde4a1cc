/*
 * Tests the resume screen and the screens it opens. This covers loading the student's resume,
 * folding sections, edit mode with its save, adding, editing and deleting practice entries, and
 * changing student data through a grade popup and a college list. Each change is checked in a copy
 * of the server's resume under key "1001". Some tests change that resume on the server between
 * steps to prove that the screen loads it again.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalridex.widght.DTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResumeTest extends JobTestBase {

	private static ResumeAty open(String account) {
		MainActivity main = login(account, "123456");
		click(main, R.id.menu_ll_resume);
		return next(main, ResumeAty.class);
	}

	private static ResumeAty openLoaded() {
		ResumeAty resume = open("student");
		waitFor(() -> "张三".equals(text(resume, R.id.resume_tv_user_name)));
		return resume;
	}

	private static String text(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof DTextView ? ((DTextView) v).getContentText() : ((TextView) v).getText().toString();
	}

	private JsonObject resume() {
		synchronized (server.data()) {
			// The copy is made under the lock, so the caller can read it while the app goes on
			// changing the server's data.
			return server.data().getAsJsonObject("resumes").getAsJsonObject("1001").deepCopy();
		}
	}

	/** Opens a date field's dialog, sets its start and end pickers and confirms. */
	private static void pickDates(Activity a, int field, int startYear, int endYear) {
		click(a, field);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's custom view holds a group whose first two children are the start and end
		// pickers.
		ViewGroup pickers = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		((DatePicker) pickers.getChildAt(0)).updateDate(startYear, 2, 1);
		((DatePicker) pickers.getChildAt(1)).updateDate(endYear, 5, 30);
		// Month indexes 2 and 5 count from zero, so they show as months 3 and 6.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs any work the confirm posts to the main looper before the caller reads the
		// fields.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void resumeShowsFoldsAndSavesSkillsAndSelfDescription() {
		ResumeAty resume = openLoaded();
		assertEquals("蜀都理工大学", text(resume, R.id.resume_dtv_school));
		assertEquals("2022级", text(resume, R.id.resume_dtv_grade));
		assertEquals("Java、SQL、Android开发", text(resume, R.id.resume_et_self_skills));
		int[] titles = { R.id.resume_tv_user_info, R.id.resume_tv_user_self_desc, R.id.resume_tv_user_self_skills,
				R.id.resume_tv_user_practice };
		int[] sections = { R.id.resume_ll_userinfo, R.id.resume_rl_self_desc, R.id.resume_rl_user_skills,
				R.id.resume_ll_pratice };
		// Each title click hides its section, and the second click shows it again.
		for (int i = 0; i < titles.length; i++) {
			click(resume, titles[i]);
			assertEquals(View.GONE, resume.findViewById(sections[i]).getVisibility());
			click(resume, titles[i]);
			assertEquals(View.VISIBLE, resume.findViewById(sections[i]).getVisibility());
		}
		click(resume, R.id.title_edit);
		assertEquals("保存", text(resume, R.id.title_edit));
		click(resume, R.id.resume_iv_edit_self_skills);
		click(resume, R.id.resume_iv_edit_self_desc);
		assertTrue(resume.findViewById(R.id.resume_et_self_skills).isEnabled());
		assertTrue(resume.findViewById(R.id.resume_et_self_desc).isEnabled());
		type(resume, R.id.resume_et_self_skills, "Kotlin、Git");
		type(resume, R.id.resume_et_self_desc, "勤奋好学");
		// Renaming on the server before saving shows that the screen loads the resume again after
		// the save.
		synchronized (server.data()) {
			server.data().getAsJsonObject("resumes").getAsJsonObject("1001").addProperty("name", "张三丰");
		}
		click(resume, R.id.title_edit);
		assertEquals("编辑", text(resume, R.id.title_edit));
		waitForToast("修改成功！");
		assertEquals("Kotlin、Git", resume().get("Skills").getAsString());
		assertEquals("勤奋好学", resume().get("selfdiscribe").getAsString());
		// The grade was not edited but must still be stored unchanged.
		assertEquals("2022级", resume().get("grade").getAsString());
		waitFor(() -> "张三丰".equals(text(resume, R.id.resume_tv_user_name)));
		assertEquals("勤奋好学", text(resume, R.id.resume_et_self_desc));
	}

	@Test
	public void practiceEntriesAreDeletedAddedAndEdited() {
		ResumeAty resume = openLoaded();
		ListView list = resume.findViewById(R.id.resume_lv_pratice);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.resume_iv_delete_pratice).performClick();
		// The first delete comes before edit mode, and the list must then hold two entries.
		assertEquals(2, list.getAdapter().getCount());
		click(resume, R.id.title_edit);
		row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.resume_iv_delete_pratice).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// In edit mode a delete also reaches the server, which drops content1 and time1.
		waitFor(() -> !resume().has("content1"));
		assertFalse(resume().has("time1"));
		click(resume, R.id.resume_btn_add_pratice);
		ResumeAddPraticeAty add = next(resume, ResumeAddPraticeAty.class);
		// The add button sends addpractice 1, the edit icon sends 2, and an add after a failed
		// load sends -1.
		assertEquals(1, add.getIntent().getIntExtra("addpractice", 0));
		type(add, R.id.resume_et_add_pratice, "社区志愿服务");
		click(add, R.id.practice_title_add);
		// Saving needs both the text and the two dates.
		assertEquals("请填写内容并选择日期", ShadowToast.getTextOfLatestToast());
		pickDates(add, R.id.resume_tv_add_starttime, 2024, 2030);
		// Each field keeps the picker of its own role: the start field takes the start picker's
		// year and the end field takes the end picker's, so the other year passed is ignored.
		pickDates(add, R.id.resume_tv_add_endtime, 2030, 2025);
		assertEquals("2024-3-1", text(add, R.id.resume_tv_add_starttime));
		assertEquals("2025-6-30", text(add, R.id.resume_tv_add_endtime));
		click(add, R.id.practice_title_add);
		waitFor(add::isFinishing);
		// The new entry fills the freed slot 1, with its time stored as start, 至, end.
		assertEquals("2024-3-1 至 2025-6-30", resume().get("time1").getAsString());
		assertEquals("社区志愿服务", resume().get("content1").getAsString());
		row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.resume_iv_edit_pratice).performClick();
		assertEquals(2, shadowOf(resume).getNextStartedActivity().getIntExtra("addpractice", 0));
		click(resume, R.id.title_edit); // out of edit mode, the reused row's icons do nothing
		row = list.getAdapter().getView(0, row, list);
		row.findViewById(R.id.resume_iv_delete_pratice).performClick();
		row.findViewById(R.id.resume_iv_edit_pratice).performClick();
		// Neither icon acted: the count stays one and no screen started.
		assertEquals(1, list.getAdapter().getCount());
		assertNull(shadowOf(resume).getNextStartedActivity());
	}

	@Test
	public void aSixthPracticeEntryIsRefused() {
		synchronized (server.data()) {
			JsonObject r = server.data().getAsJsonObject("resumes").getAsJsonObject("1001");
			// Fills content3 to content5, so the add below hits the five-entry limit the toast
			// names.
			for (int i = 3; i <= 5; i++) {
				r.addProperty("content" + i, "实践" + i);
			}
		}
		MainActivity main = login("student", "123456");
		click(main, R.id.menu_ll_resume);
		final ResumeAty resume;
		synchronized (server.data()) { // before the resume arrives, adding does nothing
			resume = next(main, ResumeAty.class);
			click(resume, R.id.title_edit);
			click(resume, R.id.resume_btn_add_pratice);
		}
		assertNull(shadowOf(resume).getNextStartedActivity());
		waitFor(() -> "张三".equals(text(resume, R.id.resume_tv_user_name)));
		// Once the resume is loaded, the add button checks the count and refuses with a toast.
		click(resume, R.id.resume_btn_add_pratice);
		assertEquals("社会实践不能超过5条", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(resume).getNextStartedActivity());
	}

	@Test
	public void aMissingResumeShowsTheLoadErrorUntilAReloadFindsIt() {
		MainActivity main = login("teacher", "123456");
		click(main, R.id.menu_ll_resume);
		// The controller is kept so the lifecycle can be driven again later.
		ActivityController<ResumeAty> controller = Robolectric.buildActivity(ResumeAty.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ResumeAty resume = controller.get();
		// The teacher's resume is missing, so the load ends in the error toast.
		waitForToast("网络问题：志愿者个人信息获取失败");
		click(resume, R.id.title_edit);
		click(resume, R.id.resume_btn_add_pratice);
		// Add still starts the add screen after its toast, with addpractice -1.
		assertEquals("未连接网络，无法添加实践", ShadowToast.getTextOfLatestToast());
		ResumeAddPraticeAty add = next(resume, ResumeAddPraticeAty.class);
		assertEquals(-1, add.getIntent().getIntExtra("addpractice", 0));
		synchronized (server.data()) {
			JsonObject found = new JsonObject();
			found.addProperty("name", "王五");
			server.data().getAsJsonObject("resumes").add("1003", found);
		}
		controller.pause().resume(); // back on the resume, it loads again
		waitFor(() -> "王五".equals(text(resume, R.id.resume_tv_user_name)));
		click(resume, R.id.resume_btn_add_pratice);
		// After the reload, the add button sends 1 as it does for a loaded resume.
		assertEquals(1, next(resume, ResumeAddPraticeAty.class).getIntent().getIntExtra("addpractice", 0));
	}

	@Test
	public void studentDataIsEditedWithTheGradePopupAndTheCollegeList() {
		ResumeAty resume = openLoaded();
		click(resume, R.id.title_edit);
		type(resume, R.id.resume_et_self_skills, "Kotlin");
		click(resume, R.id.resume_iv_editgrade);
		ResumeChangeUserInfoAty info = next(resume, ResumeChangeUserInfoAty.class);
		click(info, R.id.resume_ll_grade);
		// The grade list is a PopupWindow, found through the application shadow's latest popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView grades = (ListView) popup.getContentView();
		// Picking position 2 closes the popup and writes its grade into the grade field.
		grades.performItemClick(null, 2, 2);
		assertFalse(popup.isShowing());
		assertEquals("大三", text(info, R.id.resume_tv_grade));
		type(info, R.id.resume_number_et, "2022050199");
		type(info, R.id.resume_major_et, "网络工程");
		// The department field holds the university typed here; the college list is then fetched
		// for it and shows it in its heading.
		type(info, R.id.resume_ev_department, "蜀都理工大学");
		click(info, R.id.resume_ll_college);
		ResumeChangeUserInfoAty2 colleges = next(info, ResumeChangeUserInfoAty2.class);
		ListView list = colleges.findViewById(R.id.resume_lv_collegename);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("所在大学：蜀都理工大学", text(colleges, R.id.resume__tv_university));
		assertEquals(4, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		// Choosing row 1 starts a new info screen that shows the university plus the college and
		// keeps the grade chosen before.
		ResumeChangeUserInfoAty chosen = next(colleges, ResumeChangeUserInfoAty.class);
		assertEquals("蜀都理工大学电子信息工程学院", text(chosen, R.id.resume_tv_college));
		assertEquals("大三", text(chosen, R.id.resume_tv_grade));
		click(chosen, R.id.resume_ll_college);
		ListView again = next(chosen, ResumeChangeUserInfoAty2.class).findViewById(R.id.resume_lv_collegename);
		// Opening the list a second time loads the same four colleges again.
		waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 4);
		click(chosen, R.id.resume_changeuserinfo_btn_sure);
		next(chosen, ResumeAty.class);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		JsonObject r = resume();
		assertEquals("大三", r.get("grade").getAsString());
		assertEquals("2022050199", r.get("StudentId").getAsString());
		assertEquals("网络工程", r.get("professional").getAsString());
		assertEquals("蜀都理工大学", r.get("universities").getAsString());
		assertEquals("电子信息工程学院", r.get("workname").getAsString());
		// The chosen college also sets depCode.
		assertEquals("050102", r.get("depCode").getAsString());
		// The skills typed on the resume in edit mode are saved with the student data, while the
		// description keeps its seeded text.
		assertEquals("Kotlin", r.get("Skills").getAsString());
		assertEquals("性格开朗，做事踏实，喜欢钻研技术问题。", r.get("selfdiscribe").getAsString());
	}
}
