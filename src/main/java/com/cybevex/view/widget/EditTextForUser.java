/*
 * A text input with a right-side clear icon that appears whenever the field holds text and empties
 * the field when tapped. A text watcher re-runs updateIcon after each edit, and init also calls it
 * once so the starting text gets the right icon. Both background setters are overridden to force a
 * white background.
 */
package com.cybevex.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cybevex.view.R2;

public class EditTextForUser extends EditText {
	private Drawable clearIcon;
	/**
	 * Flipped on each tap in the icon area; what is finally drawn is decided by updateIcon through
	 * the text watcher.
	 */
	private Boolean clearVisible = false;
	private Context context;

	public EditTextForUser(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EditTextForUser(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EditTextForUser(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		clearIcon = ContextCompat.getDrawable(context, R2.drawable.iv_delete);
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				updateIcon();
			}

		});
		// Runs once at construction so text that is already present shows the clear icon.
		updateIcon();
	}

	/**
	 * 更新图标
	 */
	private void updateIcon() {
		if (length() > 0) {
			setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/** 监听事件，当图片所在区域被点击时更换图标显示 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (clearIcon != null) {
				// The hit area spans from the drawable's left edge (width minus total right
				// padding) to the start of the right padding; with no icon shown, this range is
				// empty.
				if (event.getX() > getWidth() - getTotalPaddingRight()
						&& event.getX() < getWidth() - getPaddingRight()) {
					if (!clearVisible) {
						setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
					} else {
						setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					}
					// Clearing fires the text watcher, which calls updateIcon on an empty field
					// and removes the icon, replacing the drawable set just above.
					getText().clear();
					clearVisible = !clearVisible;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setBackground(Drawable background) {
		// The drawable passed in is ignored and white is applied instead.
		super.setBackground(ContextCompat.getDrawable(getContext(), android.R.color.white));

	}

	@Override
	public void setBackgroundColor(int color) {

		super.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
	}

}
