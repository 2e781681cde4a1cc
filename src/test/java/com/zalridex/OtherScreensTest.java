/*
 * Checks two activities that no other screen starts: each must be declared to the package manager,
 * and each must work when built directly.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Screens nothing opens, registered and working when started. */
public class OtherScreensTest extends JobTestBase {

	@Test
	public void dateChooseAndMessageAtyAreRegisteredAndWork() throws Exception {
		for (Class<?> screen : new Class<?>[] { DateChoose.class, MessageAty.class }) {
			// getActivityInfo throws if the activity is not registered, which fails the test.
			RuntimeEnvironment.getApplication().getPackageManager()
					.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
		}
		DateChoose dates = Robolectric.buildActivity(DateChoose.class).setup().get();
		Calendar today = Calendar.getInstance();
		DatePicker first = dates.findViewById(R.id.startdata);
		// The start picker opens on today's date.
		assertEquals(List.of(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)),
				List.of(first.getYear(), first.getMonth(), first.getDayOfMonth()));
		// DatePicker months count from zero, so month 2 shows as 3 in the text.
		first.updateDate(2025, 2, 3);
		TextView start = dates.findViewById(R.id.start_tv_text);
		start.performClick();
		assertEquals("beginTime:2025-3-3", start.getText().toString());
		((DatePicker) dates.findViewById(R.id.enddata)).updateDate(2025, 5, 30);
		// Changing the end picker toasts its date at once, with month 5 shown as 6.
		assertEquals("2025-6-30", ShadowToast.getTextOfLatestToast());
		MessageAty messages = Robolectric.buildActivity(MessageAty.class).setup().get();
		click(messages, R.id.message_iv_deletesysteminfo);
		// The delete icon hides the system-message block.
		assertEquals(View.GONE, messages.findViewById(R.id.message_ll_systeminfo).getVisibility());
	}
}
