/*
 * Lays out titles as equal-width text cells; setViewPager must follow setTitles, since it binds
 * taps only to existing cells and recolors them on page changes.
 */
package xiaoyu.strong.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): a row of titles over
 * a ViewPager. Tapping a title shows that page; the title of the page shown is marked.
 */
public class IndicatorBar extends LinearLayout {
	private static final int MARKED = Color.rgb(237, 86, 133);
	private static final int PLAIN = Color.rgb(28, 28, 28);

	public IndicatorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setTitles(List<String> titles) {
		removeAllViews();
		for (String title : titles) {
			TextView tv = new TextView(getContext());
			tv.setText(title);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(PLAIN);
			addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void setViewPager(final ViewPager viewPager) {
		for (int i = 0; i < getChildCount(); i++) {
			final int page = i;
			getChildAt(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mark(position);
			}
		});
		mark(viewPager.getCurrentItem());
	}

	private void mark(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? MARKED : PLAIN);
		}
	}
}
