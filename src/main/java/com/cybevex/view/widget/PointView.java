package com.cybevex.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator under a row of tabs: one faint dot under the middle of each tab, and a dot in
 * the point colour that follows the pages as they are swiped.
 */
public class PointView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int tabNum = 1;
	private float position;
	private int pointColor = Color.DKGRAY;

	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTabNum(int tabNum) {
		this.tabNum = tabNum;
		invalidate();
	}

	public void setCurrentNum(int currentNum) {
		setScrollOffset(currentNum, 0);
	}

	/**
	 * @param colorRes a colour resource id
	 */
	public void setPointColor(int colorRes) {
		pointColor = ContextCompat.getColor(getContext(), colorRes);
		invalidate();
	}

	/**
	 * Places the dot the given share of the way from the tab at position to the next one.
	 */
	public void setScrollOffset(int position, float offset) {
		this.position = position + offset;
		invalidate();
	}

	public void setOffset(int position, float offset) {
		setScrollOffset(position, offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float tabWidth = (float) getWidth() / tabNum;
		float radius = Math.min(getHeight(), tabWidth) / 2f;
		float y = getHeight() / 2f;
		paint.setColor(pointColor);
		paint.setAlpha(60);
		for (int i = 0; i < tabNum; i++) {
			canvas.drawCircle(tabWidth * (i + 0.5f), y, radius, paint);
		}
		paint.setAlpha(255);
		canvas.drawCircle(tabWidth * (position + 0.5f), y, radius, paint);
	}
}
