/*
 * Screen with two DatePickers, both set to today's date. The end picker toasts each newly picked
 * date, while each change on the start picker attaches a click listener to the start label that
 * writes the date captured at that change.
 */
package com.zalridex;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import xiaoyu.strong.util.MToast;

public class DateChoose extends BaseActivity {
	
	private ImageView mIvPracTitleBack;
	private TextView mTvPracTitleEdit;
	private EditText mEtPracText;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_choose);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	    protected void initView() {
		final TextView startTimeText;
		final DatePicker startDataPicker,endDataPicker;
		final int year,month,day;
		startDataPicker=(DatePicker)mGetView(R.id.startdata);
		endDataPicker=(DatePicker)mGetView(R.id.enddata);
		startTimeText=(TextView)mGetView(R.id.start_tv_text);
		
		Calendar today=Calendar.getInstance();
		// Calendar.MONTH is zero-based, so a date in March gives month 2, and the +1 in the shown
		// strings turns it back into 3.
		year=today.get(Calendar.YEAR);month=today.get(Calendar.MONTH);day=today.get(Calendar.DAY_OF_MONTH);
		
		startDataPicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, final int year, final int month,
					final int dayOfMonth) {
				// Each change replaces the earlier listener, so a tap shows the last picked start
				// date; before any change, tapping the label does nothing.
				startTimeText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startTimeText.setText("beginTime:"+year+"-"+(month+1)+"-"+dayOfMonth);
					}
				});
			}
		});
		
		endDataPicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int month,
					int date) {
				MToast.showToast(getApplicationContext(), year+"-"+(month+1)+"-"+date);
			}
		});
	}
}
