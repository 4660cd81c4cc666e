/*
 * An EditText that shrinks its text one pixel at a time while measuring until the layout fits
 * MAX_LINES. It remembers the original size and restores it on the next text change, so each edit
 * starts again from full size. It also swaps requested typeface styles for the app's fonts and
 * reports a released back key to a listener before the input method sees it.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;

import com.evsavel.app.R;
import com.evsavel.app.core.ResourcesSingleton;
import com.evsavel.app.utilities.Utilities;

public class MaxLinesEditText extends EditText {

	public static interface EditTextImeBackListener {
		public abstract void onImeBack(MaxLinesEditText ctrl, String text);
	}
	
	/**
	 * Kept from the last onMeasure so measureAgain can measure again with the same constraints.
	 */
	private int widthMeasureSpec, heightMeasureSpec;
	private static final int DEFAULT_MAX_LINES = 1;
	/**
	 * Per instance, so each view keeps the limit from its own attributes.
	 */
	private int MAX_LINES = DEFAULT_MAX_LINES;
	/** Text size before measureAgain started shrinking, or 0 when not shrunk. */
	private float unshrunkTextSize;

	public MaxLinesEditText(Context context) {
		super(context);
		init(context, null);
	}

	public MaxLinesEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MaxLinesEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attributeSet) {
		if (attributeSet != null) {
			TypedArray typedArray = null;
			try {
				typedArray = getContext().obtainStyledAttributes(attributeSet,
						R.styleable.MaxLinesTextView);
				// Reads index 0 of the MaxLinesTextView styleable, falling back to 1 line.
				MAX_LINES = typedArray.getInt(0, DEFAULT_MAX_LINES);
			} finally {
				if (typedArray != null) {
					typedArray.recycle();
				}
			}
		}
	}
	
	 @Override
	 public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		 Utilities.log("KeyPress PreIme "+keyCode);
         // Only the release of BACK fires the listener, so one press notifies once, with the
         // current text.
         if (!isInEditMode() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                 if (mOnImeBack != null) mOnImeBack.onImeBack(this, this.getText().toString());
          }
          return super.dispatchKeyEvent(event);
  }
	//Interface para al presionar BACK, guardar el texto de la vista y regrese
    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
            // Stored in mOnImeBack, which onKeyPreIme checks for null before calling.
            mOnImeBack = listener;
    }
    private EditTextImeBackListener mOnImeBack;
 
    /*
	 * Uses the app's typefaces for the requested style
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
		boolean isInEditMode = isInEditMode();
		try {

			// In the layout editor no typeface is applied at all.
			if (!isInEditMode) {
				if (style == Typeface.BOLD) {
					super.setTypeface(ResourcesSingleton.getInstance()
							.getTypefaceBold(this.getContext()));
				} else if (style == Typeface.ITALIC) {
					super.setTypeface(ResourcesSingleton.getInstance()
							.getTypefaceItalic(this.getContext()));
				} else {
					super.setTypeface(ResourcesSingleton.getInstance()
							.getTypefaceNormal(this.getContext()));
				}
			}
		} catch (Exception e) {
			// If a font lookup throws, the plain typeface and style passed in are used instead.
			super.setTypeface(tf, style);
		}
	}

	/**
	 * measure() calls onMeasure, which calls this again, so the size drops by 1px per pass. It
	 * stops when the lines fit or the size reaches 1. A 20px text on 3 lines with MAX_LINES 2 goes
	 * to 19, 18 and so on until it wraps to 2 lines.
	 */
	private void measureAgain() {
		Layout layout = getLayout();
		if (layout != null) {
			int totalLines = layout.getLineCount();
			if (totalLines > MAX_LINES) {
				float currentSize = getTextSize();
				if (currentSize > 1) {
					// Only the size before the first shrink of a run is kept, so restoring returns
					// to the true original.
					if (unshrunkTextSize == 0) {
						unshrunkTextSize = currentSize;
					}
					setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize - 1);
					measure(widthMeasureSpec, heightMeasureSpec);
				}
			}
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Restores the full size before the next layout. onMeasure then shrinks again only if the
		// new text still overflows.
		if (unshrunkTextSize > 0) {
			float size = unshrunkTextSize;
			unshrunkTextSize = 0;
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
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
