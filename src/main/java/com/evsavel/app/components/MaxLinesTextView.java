/*
 * A TextView that shrinks its text 1px per measure pass while it wraps to more than MAX_LINES. It
 * stops at MIN_TEXT_SIZE, where it pins the size, caps the lines and ellipsizes at the end. The
 * END ellipsize check then stops any further shrinking, and the size is never restored.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.evsavel.app.R;
import com.evsavel.app.utilities.Utilities;

public class MaxLinesTextView extends TextView {
	private int widthMeasureSpec, heightMeasureSpec;
	private static final int DEFAULT_MAX_LINES = 1;
	/**
	 * Per instance, like MIN_TEXT_SIZE.
	 */
	private int MAX_LINES = DEFAULT_MAX_LINES;
	/**
	 * Floor in pixels for shrinking, read from attribute index 1.
	 */
	private float MIN_TEXT_SIZE = 1;

	public MaxLinesTextView(Context context) {
		super(context);
		init(context, null);
	}

	public MaxLinesTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MaxLinesTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attributeSet) {
		if (attributeSet != null) {
			TypedArray typedArray = null;
			try {
				typedArray = getContext().obtainStyledAttributes(attributeSet,
						R.styleable.MaxLinesTextView);
				MAX_LINES = typedArray.getInt(0, DEFAULT_MAX_LINES);
				// getDimensionPixelSize turns the attribute into whole pixels, default 1.
				MIN_TEXT_SIZE = typedArray.getDimensionPixelSize(1, 1);
				Utilities.log("MIN_TEXT_SIZE "+MIN_TEXT_SIZE);
			} finally {
				if (typedArray != null) {
					typedArray.recycle();
				}
			}
		}
	}

	private void measureAgain() {
		Layout layout = getLayout();
		if (layout != null) {
			int totalLines = layout.getLineCount();
			if (totalLines > MAX_LINES
					&& getEllipsize() != TextUtils.TruncateAt.END) {
				float currentSize = getTextSize();
				// With MIN_TEXT_SIZE 12, a 14px text on 3 lines with MAX_LINES 2 shrinks to 13,
				// then 12. The next pass takes the else branch and ellipsizes.
				if (currentSize > MIN_TEXT_SIZE) {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize - 1);
					measure(widthMeasureSpec, heightMeasureSpec);
				} else {
					setTextSize(TypedValue.COMPLEX_UNIT_PX, MIN_TEXT_SIZE);
					setMaxLines(MAX_LINES);
					setEllipsize(TextUtils.TruncateAt.END);
					// Measures again so the capped, ellipsized layout is the one used.
					measure(widthMeasureSpec, heightMeasureSpec);
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.widthMeasureSpec = widthMeasureSpec;
		this.heightMeasureSpec = heightMeasureSpec;
		measureAgain();
	}
}
