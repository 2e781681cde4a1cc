/*
 * Draws the 26 letters in equal-height cells down its height and maps a touch's y position to the
 * cell under it; touchIndex keeps the last cell reported, so moving inside a cell sends nothing,
 * while UP or CANCEL clear it so the next touch reports again.
 */
package com.zalridex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速索引栏: the letters A to Z from top to bottom. Touching a letter reports it, upper case, to
 * the listener, once each time the finger reaches another letter.
 */
public class QuickIndexBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnLetterUpdateListener {
		void onLetterUpdate(String letter);
	}

	private OnLetterUpdateListener onLetterUpdateListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int touchIndex = -1;

	public QuickIndexBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.rgb(100, 100, 100));
		paint.setTextAlign(Paint.Align.CENTER);
		// 12 times the density, so the letters have the same physical size on every screen.
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	public void setOnLetterUpdateListener(OnLetterUpdateListener onLetterUpdateListener) {
		this.onLetterUpdateListener = onLetterUpdateListener;
	}

	private float cellHeight() {
		return (float) getHeight() / LETTERS.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < LETTERS.length; i++) {
			// The baseline is the cell centre plus half the text size; with a 520 px bar each cell
			// is 20 px, so B (i = 1) is drawn at y = 30 + size / 2.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight() * (i + 0.5f) + paint.getTextSize() / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Truncation picks the cell: y = 45 in 20 px cells gives 2.25, so index 2 (C); indexes
			// outside 0 to 25, from a finger dragged past the ends, are ignored.
			int index = (int) (event.getY() / cellHeight());
			if (index != touchIndex && index >= 0 && index < LETTERS.length) {
				touchIndex = index;
				if (onLetterUpdateListener != null) {
					onLetterUpdateListener.onLetterUpdate(LETTERS[index]);
				}
			}
			break;
		default:
			touchIndex = -1;
			break;
		}
		// Consuming every event, DOWN included, keeps MOVE and UP coming to this view.
		return true;
	}
}
