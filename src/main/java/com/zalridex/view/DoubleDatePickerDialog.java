/*
 * Builds an AlertDialog whose content is a horizontal row of two DatePickers made by one helper,
 * and the dialog answers its own buttons; only OK reaches the listener, with each picker's year,
 * zero-based month and day.
 */
package com.zalridex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A dialog with a start and an end date picker, both set to the given date. On confirm it hands
 * both dates to the listener. Without isDayVisible the pickers show no day field.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
				DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
	}

	private final DatePicker startPicker;
	private final DatePicker endPicker;
	private final OnDateSetListener callBack;

	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, boolean isDayVisible) {
		super(context, theme);
		this.callBack = callBack;
		// Both buttons go to onClick below; Cancel passes through it and the dialog just closes.
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", this);
		LinearLayout layout = new LinearLayout(context);
		startPicker = newPicker(context, year, monthOfYear, dayOfMonth, isDayVisible);
		endPicker = newPicker(context, year, monthOfYear, dayOfMonth, isDayVisible);
		layout.addView(startPicker);
		layout.addView(endPicker);
		setView(layout);
	}

	private static DatePicker newPicker(Context context, int year, int month, int day, boolean isDayVisible) {
		DatePicker picker = new DatePicker(context);
		picker.setCalendarViewShown(false);
		// The month is zero-based, as DatePicker expects, and with the null listener the values
		// are read only on confirm.
		picker.init(year, month, day, null);
		// The day field is looked up by its platform id name; if a picker layout has no such view,
		// dayField is null and the day stays visible whatever isDayVisible says.
		View dayField = picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
		if (!isDayVisible && dayField != null) {
			dayField.setVisibility(View.GONE);
		}
		return picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE && callBack != null) {
			// Clearing focus commits a value still being typed into a field, so the getters below
			// see it.
			startPicker.clearFocus();
			endPicker.clearFocus();
			callBack.onDateSet(startPicker, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
					endPicker, endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
		}
	}
}
