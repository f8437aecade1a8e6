package com.cybevex.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab button: an icon over a label, taken from android:src and android:text.
 */
public class MyImageButtonDigitText extends LinearLayout {
	private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

	private final ImageView imageView;
	private final TextView textView;

	public MyImageButtonDigitText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		imageView = new ImageView(context);
		textView = new TextView(context);
		textView.setTextSize(12);
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		imageView.setImageDrawable(a.getDrawable(0));
		textView.setText(a.getText(1));
		a.recycle();
		addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setImageResource(int resId) {
		imageView.setImageResource(resId);
	}

	public void setTextViewTextColor(int color) {
		textView.setTextColor(color);
	}
}
