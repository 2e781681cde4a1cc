/*
 * A label-and-value pair built on a FrameLayout. The constructors read labelText, valueText and
 * their two colours from XML attributes, and both colours fall back to opaque grey 0xFF646464.
 * init then inflates group_d_text into this view and copies those values into its title and
 * content TextViews. Every constructor chains to the three-argument one, so init always runs
 * before the setters and getters are reached.
 */
package com.zalridex.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalridex.R;

public class DTextView extends FrameLayout {
	private Context mContext;
	private TextView mTvTitle;
	private TextView mTvContent;
	private String mTitleText;
	private String mContentText;
	private int mCTextColor = 0xFF646464;
	private int mTTextColor = 0xFF646464;

	public DTextView(Context context, AttributeSet attrs) {
		// This is the constructor used by XML inflation. It passes defStyle 0.
		this(context, attrs, 0);
	}

	public DTextView(Context context) {
		this(context, null, 0);
	}

	public DTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;

		/**
		 * 获得定义的属性集合
		 */
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.DTextView);
		// getString returns null when the attribute is absent, and setText(null) then shows empty
		// text.
		mTitleText = array.getString(R.styleable.DTextView_labelText);
		mContentText = array.getString(R.styleable.DTextView_valueText);
		// getColor keeps the field's current value, the grey default, when the attribute is
		// missing.
		mCTextColor = array.getColor(R.styleable.DTextView_valueTextColor,
				mCTextColor);
		mTTextColor = array.getColor(R.styleable.DTextView_labelTextColor,
				mTTextColor);

		// The values are already copied into fields, so the TypedArray can be recycled before
		// init.
		array.recycle();

		init();
	}

	private void init() {
		// With attachToRoot set to true, the layout's views become children of this FrameLayout.
		LayoutInflater.from(mContext).inflate(R.layout.group_d_text, this, true);

		mTvTitle = (TextView) findViewById(R.id.group_d_tv_title);
		mTvContent = (TextView) findViewById(R.id.group_d_tv_content);

		mTvTitle.setText(mTitleText);
		mTvContent.setText(mContentText);
		mTvTitle.setTextColor(mTTextColor);
		mTvContent.setTextColor(mCTextColor);
	}

	public void setTitleText(String title) {
		if(mTvTitle != null) {
			mTvTitle.setText(title);
		}
	}

	public void setContentText(String content) {
		if(mTvContent != null) {
			mTvContent.setText(content);
		}
	}
	
	public String getTitleText() {
		if(mTvTitle != null) {
			// Text is trimmed on read, so " 5 " comes back as "5". Null is returned only when the
			// TextView was not found.
			return mTvTitle.getText().toString().trim();
		}
		return null;
	}
	
	public String getContentText() {
		if(mTvContent != null) {
			return mTvContent.getText().toString().trim();
		}
		return null;
	}
}
