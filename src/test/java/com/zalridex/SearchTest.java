/*
 * Robolectric tests of the position search screen. openSearch walks from the launcher activity,
 * through a guest login, to HomeSearchAty. The static helpers then read the pull-to-refresh result
 * list, open one page of the filter ViewPager, and send touches and pulls through the window. Each
 * test types keywords, picks filters or pulls more pages, then checks the position names in the
 * list's wrapped adapter. It reads the wrapped adapter because the list's own adapter is a
 * HeaderViewListAdapter around the data rows. Pulling up from the last row appends the next page,
 * and a filter change reloads the list.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalridex.bean.Position;
import com.zalridex.db.AreaDBManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends JobTestBase {

	/** From the launcher on a first start (districts into SQLite), "just browse", then the home's search field. */
	private HomeSearchAty openSearch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashAty splash = Robolectric.buildActivity(SplashAty.class, intent).setup().get();
		AreaDBManager areas = new AreaDBManager(splash);
		// The districts reach SQLite asynchronously. Waiting until area code 510100 has three of
		// them makes sure the address page opened later can list them.
		waitFor(() -> areas.getAreaList("510100").size() == 3);
		// Nothing is started until two seconds of main-looper time pass (see StartLoginTest).
		// Without this idle, next would find no started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		LoginAty login = next(splash, LoginAty.class);
		click(login, R.id.login_btn_just_go);
		MainActivity main = next(login, MainActivity.class);
		click(main, R.id.home_tv_search);
		return next(main, HomeSearchAty.class);
	}

	private static ListView results(HomeSearchAty search) {
		// getRefreshableView gives the inner ListView. shown and pullUp rely on its adapter being
		// a HeaderViewListAdapter and on its footer count.
		return ((PullToRefreshListView) search.findViewById(R.id.search_lv_showsearchresult)).getRefreshableView();
	}

	/** Waits until the result list shows the count rows, then gives the positions' names. */
	private static List<String> shown(ListView list, int count) {
		// The condition holds only at exactly count data rows. So a call made right after a pull
		// waits for the appended page instead of reading the old rows.
		waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == count);
		List<String> names = new ArrayList<>();
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < count; i++) {
			// Rows are Position beans, read from the wrapped adapter by data index, so headers are
			// never counted.
			names.add(((Position) rows.getItem(i)).getName());
		}
		return names;
	}

	private static String row(ListView list, int position) {
		// Builds the row with no view to reuse. The name is read even when the row is not laid out
		// on screen.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
	}

	private static ListView page(HomeSearchAty search, int button, int page) {
		click(search, button);
		ViewPager pager = search.findViewById(R.id.search_vp_viewpager);
		// The filter button must show the pager; otherwise the test stops here.
		assertEquals(View.VISIBLE, pager.getVisibility());
		// Idling lets the fragment create its view before getItem(page).getView() is read. Without
		// it the view could still be null.
		shadowOf(Looper.getMainLooper()).idle();
		View shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
		// The address page (0) holds its list under R.id.lv. The salary (3), work (1) and
		// room-and-food (2) pages all use search_lv_industry.
		return shown.findViewById(page == 0 ? R.id.lv : R.id.search_lv_industry);
	}

	/** Sends a touch at height y of the view through its window, so it reaches only a view that is shown there. */
	private static void touch(View view, int action, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Down time and event time are both now, and metaState is 0. x is the view's horizontal
		// centre in window coordinates, and y is measured from the view's top.
		long t = SystemClock.uptimeMillis();
		// Dispatching to the root view makes the hierarchy hit-test the point, so a hidden or
		// covered view does not get the touch.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.getWidth() / 2f, at[1] + y, 0));
	}

	/** Drags the list by dy (down > 0) and lets it go; the refresh ends 3 s later. */
	private static void pull(PullToRefreshListView list, float dy) {
		// The drag starts at mid-height, so it begins inside the list.
		float y = list.getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, y);
		// Ten MOVE steps of dy/10 each give a gradual drag, for example -40 px per step for a pull
		// of -400, ending at y + dy.
		for (int i = 1; i <= 10; i++) {
			touch(list, MotionEvent.ACTION_MOVE, y + dy * i / 10);
		}
		touch(list, MotionEvent.ACTION_UP, y + dy);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Scrolls to the last row, so the list can be pulled up, and pulls it up to the next page. */
	private static void pullUp(PullToRefreshListView list) {
		ListView rows = list.getRefreshableView();
		// getCount includes headers and footers. With 12 entries and one footer this selects
		// position 10, the last entry before the footer.
		rows.setSelection(rows.getCount() - 1 - rows.getFooterViewsCount());
		// A short idle applies the selection, so the list is at its end when the pull starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// A negative dy drags upward, which pulls the list up for the next page.
		pull(list, -400);
	}

	@Test
	public void keywordAndDistrictNarrowTheSearchAndARowOpensThePosition() {
		HomeSearchAty search = openSearch();
		ListView list = results(search);
		PullToRefreshListView pullList = search.findViewById(R.id.search_lv_showsearchresult);
		// The unfiltered first page holds ten rows, and its first name is checked.
		assertEquals("Java开发实习生", shown(list, 10).get(0));
		pullUp(pullList);
		// The second page appends two rows, 12 in all.
		shown(list, 12);
		type(search, R.id.search_et_search, "测试");
		click(search, R.id.search_btn_serarch);
		// Right after the click the list still holds the old rows, so the test waits for the first
		// data row to change. getItem(1) on the header-wrapped adapter is that row, because one
		// header comes before it.
		waitFor(() -> "硬件测试实习生".equals(((Position) list.getAdapter().getItem(1)).getName()));
		assertEquals(List.of("硬件测试实习生", "软件测试实习生"), shown(list, 2));
		pullUp(pullList); // past the last page: the message, and the rows stay
		// An empty page is answered with this message, and it is shown as a toast.
		waitForToast("暂无数据");
		assertEquals(List.of("硬件测试实习生", "软件测试实习生"), shown(list, 2));
		ListView cities = page(search, R.id.search_btn_searchaddress, 0);
		assertEquals("成都市", row(cities, 0));
		// Clicking the city at position 0 replaces the list with its districts. The three rows
		// match the three districts waited for in openSearch.
		cities.performItemClick(null, 0, 0);
		assertEquals(3, cities.getAdapter().getCount());
		assertEquals("青羊区", row(cities, 1));
		// Picking a district searches again with the keyword and the district together. This
		// leaves one of the two rows and hides the pager.
		cities.performItemClick(null, 1, 1);
		assertEquals(List.of("软件测试实习生"), shown(list, 1));
		assertNotEquals(View.VISIBLE, search.findViewById(R.id.search_vp_viewpager).getVisibility());
		// Position 1 is the only data row, one after the header, and clicking it opens that
		// position's details.
		list.performItemClick(null, 1, 1);
		PositionDetailsAty position = next(search, PositionDetailsAty.class);
		assertEquals("软件测试实习生", ((TextView) position.findViewById(R.id.position_tv_name)).getText().toString());
	}

	@Test
	public void filterPagesNarrowTheSearchAndPullingPagesThrough() {
		HomeSearchAty search = openSearch();
		ListView list = results(search);
		PullToRefreshListView pullList = search.findViewById(R.id.search_lv_showsearchresult);
		shown(list, 10);
		pullUp(pullList);
		// After the pull-up, the second page adds rows 10 and 11.
		assertEquals(List.of("电子装配实习生", "新媒体编辑实习生"), shown(list, 12).subList(10, 12));
		list.setSelection(0); // back at the top, the list can be pulled down
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// A positive dy pulls down, which reloads from page 1. The list goes back to ten rows.
		pull(pullList, 400);
		shown(list, 10);
		pullUp(pullList); // each filter starts again at page 1
		shown(list, 12);
		// On the salary page, item 4 is picked. The 12 rows are replaced by the 4 that match it.
		page(search, R.id.search_btn_searchsalary, 3).performItemClick(null, 4, 4);
		assertEquals(List.of("Android开发实习生", "银行柜员实习生", "硬件测试实习生", "物流调度实习生"), shown(list, 4));
		pullUp(pullList);
		// Filters combine. The work page narrows the 4 salary matches to 2, and room-and-food then
		// narrows them to 1.
		page(search, R.id.search_btn_searchwork, 1).performItemClick(null, 1, 1);
		assertEquals(List.of("Android开发实习生", "硬件测试实习生"), shown(list, 2));
		pullUp(pullList);
		page(search, R.id.search_btn_searchroomandfood, 2).performItemClick(null, 1, 1);
		assertEquals(List.of("硬件测试实习生"), shown(list, 1));
	}

	@Test
	public void letterBarScrollsToTheFirstCityOfThatLetter() {
		new Instrumentation().setInTouchMode(true); // a phone used by touch
		HomeSearchAty search = openSearch();
		ListView cities = page(search, R.id.search_btn_searchaddress, 0);
		// The letter bar is found in the city list's parent, beside the list.
		View bar = ((View) cities.getParent()).findViewById(R.id.qib);
		assertTrue(bar.isShown());
		// One letter's band is the bar height divided by 26. 'N' - 'A' + 0.5 = 13.5 bands touches
		// the middle of N's band, for example 13.5 × 20 = 270 px on a 520 px bar.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() / 26f * ('N' - 'A' + 0.5f));
		shadowOf(Looper.getMainLooper()).idle();
		// The list must scroll so that position 8, the first city under N, is at the top.
		assertEquals(8, cities.getFirstVisiblePosition());
	}
}
