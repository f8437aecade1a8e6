/*
 * A ScrollView that forwards every change of scroll position to one optional listener, after the
 * superclass has handled it, passing both the new and the old offsets. Setting a listener replaces
 * the previous one, and null stops the forwarding.
 */
package com.cybevex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 对ScrollView进行扩展，允许监听ScrollView的onScrollChanged事件
 */
public class GradationScrollView extends ScrollView {
	private ScrollViewListener scrollListener = null;

	public GradationScrollView(Context context) {
		super(context);
	}


	public GradationScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GradationScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// The listener also receives this view, so one listener can serve several scroll views.
		if(scrollListener != null)
			scrollListener.onScroll(this, x, y, oldx, oldy);
	}

	/**
	 * 设置滚动接口
	 * @param scrollViewListener
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener)
	{
		this.scrollListener = scrollViewListener;
	}

	/**
	 * 滚动接口
	 * 
	 */
	public static interface ScrollViewListener
	{
		void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
	}

}
