/*
 * A password input that shows a right-side icon once it holds text, and switches between masked
 * and plain text when that icon is tapped. A text watcher re-evaluates the icon after every edit,
 * while the touch handler flips the shared passwordVisible flag and swaps both the transformation
 * method and the icon. Emptying the field resets it to masked text with no icon. Both background
 * setters are overridden so the field stays white.
 */
package com.cybevex.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cybevex.view.R2;

/**
 * 
 * <p>
 * (修改 EditText 中密码输入框右侧图片)
 * </p>
 * 
 */
public class EditTextForPswd extends EditText {

	private Drawable closeIcon;
	private Drawable openIcon;
	/**
	 * Whether the text is currently shown in plain form; updateIcon and onTouchEvent both read and
	 * write it.
	 */
	private Boolean passwordVisible = false;
	private Context context;

	public EditTextForPswd(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public EditTextForPswd(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public EditTextForPswd(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		closeIcon = ContextCompat.getDrawable(context, R2.drawable.iv_close);
		openIcon = ContextCompat.getDrawable(context, R2.drawable.iv_open);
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
	}

	/**
	 * 更新图标
	 */
	private void updateIcon() {
		// An empty field always goes back to masked mode and drops the icon, so the next typed
		// text starts hidden.
		if (length() == 0) {
			passwordVisible = false;
			setTransformationMethod(PasswordTransformationMethod.getInstance());
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			// Hidden text shows closeIcon and plain text shows openIcon, matching what
			// onTouchEvent sets on a tap.
			setCompoundDrawablesWithIntrinsicBounds(null, null,
					(!passwordVisible && length() > 0) ? closeIcon : openIcon, null);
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
			if (closeIcon != null || openIcon != null) {
				// A tap counts only when its x lies over the right drawable, between the width
				// minus total right padding (which includes the drawable) and the width minus
				// plain padding. Example: width 500, total right padding 80 and padding 20 give
				// 420 < x < 480. With no icon drawn, the two bounds are equal and every tap is
				// ignored.
				if (event.getX() > getWidth() - getTotalPaddingRight()
						&& event.getX() < getWidth() - getPaddingRight()) {
					passwordVisible = !passwordVisible;
					if(passwordVisible){
						setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						setCompoundDrawablesWithIntrinsicBounds(null, null, openIcon, null);
					}else{
						setTransformationMethod(PasswordTransformationMethod.getInstance());
						setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null);
					}
				}
			}
		}
		// The event still reaches EditText, so focus and cursor handling go on after a toggle.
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
