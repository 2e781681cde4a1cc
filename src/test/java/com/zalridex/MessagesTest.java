/*
 * Tests the message list reached from the home menu. Rows are read through the ListView inside the
 * pull-to-refresh view, and each row's icon is compared by the resource it was created from. The
 * read flag is checked in the server's "messages" array after a row click or the all-read action.
 */
package com.zalridex;

import static com.zalridex.ApplicationsTest.pull;
import static com.zalridex.ApplicationsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class MessagesTest extends JobTestBase {

	/** Home's menu entry opens the list once the menu knows that messages exist. */
	private static OurInfomationAty open() {
		MainActivity main = login("student", "123456");
		waitFor(() -> main.findViewById(R.id.menu_iv_message_redpoint).getVisibility() == View.VISIBLE);
		click(main, R.id.menu_ll_message);
		return next(main, OurInfomationAty.class);
	}

	private static ListView messages(OurInfomationAty screen) {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.message_lv_messlist)).getRefreshableView();
		// The adapter may still be null, and more than one row means messages have arrived.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return list;
	}

	/** The drawable of a row's icon. */
	private static int icon(ListView list, int position) {
		ImageView icon = list.getAdapter().getView(position, null, list).findViewById(R.id.info_iv_news);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	private int isLook(int id) {
		// Indexes the array by id minus one, so it reads the right entry only while ids run 1, 2,
		// 3 in order.
		synchronized (server.data()) {
			JsonArray all = server.data().getAsJsonArray("messages");
			return all.get(id - 1).getAsJsonObject().get("isLook").getAsInt();
		}
	}

	@Test
	public void aRowOpensTheMessageAndMarksItRead() {
		OurInfomationAty screen = open();
		ListView list = messages(screen);
		assertEquals(1 + 3 + 1, list.getAdapter().getCount()); // header, 3 messages, footer
		assertEquals(R.drawable.message_redplayer, icon(list, 1));
		assertEquals(R.drawable.message_redplayer, icon(list, 2));
		assertEquals(R.drawable.message_grayplayer, icon(list, 3));
		list.performItemClick(null, 1, 1);
		OurDetailsInfomationAty details = next(screen, OurDetailsInfomationAty.class);
		assertEquals("你提交的放弃理财顾问助理实习的申请正在审核中。",
				((TextView) details.findViewById(R.id.detailsinfo_tv_newsInfo)).getText().toString());
		assertEquals("2026-11-19 09:00:00", ((TextView) details.findViewById(R.id.detailsinfo_tv_newstime)).getText().toString());
		// Row 1 is message 3, so opening it sets that message's isLook to 1 while message 2 stays
		// 0.
		waitFor(() -> isLook(3) == 1);
		assertEquals(0, isLook(2));
	}

	@Test
	public void pullUpAddsTheNextHundredMessages() throws ReflectiveOperationException {
		synchronized (server.data()) {
			JsonArray all = server.data().getAsJsonArray("messages");
			// One hundred copies, ids 4 to 103, make 103 messages: the first load shows 100, and a
			// pull up adds the last 3.
			for (int id = 4; id <= 103; id++) {
				JsonObject copy = all.get(0).deepCopy().getAsJsonObject();
				copy.addProperty("id", id);
				all.add(copy);
			}
		}
		View pull = open().findViewById(R.id.message_lv_messlist);
		rows(pull, 100);
		pull(pull).onPullUpToRefresh(null);
		rows(pull, 103);
	}

	@Test
	public void allReadTurnsEveryRowGrey() {
		OurInfomationAty screen = open();
		ListView list = messages(screen);
		click(screen, R.id.message_ll_messRead);
		// Waiting on row 1 alone is enough to know the answer arrived; the loop then checks every
		// row.
		waitFor(() -> icon(list, 1) == R.drawable.message_grayplayer);
		for (int i = 1; i <= 3; i++) {
			assertEquals(R.drawable.message_grayplayer, icon(list, i));
		}
		assertEquals(1, isLook(2));
	}
}
