/*
 * An EditText with a clear icon at its right end. The icon is the right compound drawable set in
 * the layout, or a platform icon if none is set, and it is shown only while the field has text.
 * onTextChanged keeps the icon in step with the text, and onTouchEvent relies on that, since it
 * only checks for a tap on the icon while the icon is present.
 */
package com.brabelio.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击图标清空文字。
 * 图标取布局中设置的 drawableRight，未设置时用系统的清除图标。
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
		// bottom.
		this.clearDrawable = getCompoundDrawables()[2];
		if (this.clearDrawable == null) {
			this.clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// setCompoundDrawables uses the drawable's own bounds, so the intrinsic size is set once
		// here before the icon is ever shown.
		this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
		setClearIconVisible(getText().length() > 0);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? this.clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The icon area lies between where the total right padding (drawable included) starts
			// and where the plain right padding starts. For example, width 500, total right
			// padding 60 and padding 10 give a hit for x in (440, 490).
			boolean touchIcon = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchIcon) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// The guard skips any text change that arrives before init has set clearDrawable.
		if (this.clearDrawable != null) {
			setClearIconVisible(text.length() > 0);
		}
	}
}
