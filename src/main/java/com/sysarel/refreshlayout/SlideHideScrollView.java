/*
 * A ScrollView that reports scrolling to two optional listeners. One is called whenever the bottom
 * edge of the view reaches the end of the scrollable content, and the other gets every scroll
 * offset change. Each listener is null until it is set, and a null listener is skipped.
 */
package com.sysarel.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlideHideScrollView extends ScrollView {
    public SlideHideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: scrollY 1200 plus height 800 is at least a range of 2000, so onBottom fires. It
        // fires again on every scroll change while the view stays at the bottom.
        if(getScrollY() + getHeight() >= computeVerticalScrollRange()) {
            // 到达底部
            if(bottomListener!=null)
                bottomListener.onBottom();
        }
        if(scrollListener!=null){
            scrollListener.onScrolled(l,t,oldl,oldt);
        }
    }

    public void setBottomListener(OnBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    private OnBottomListener bottomListener;

    public static interface OnBottomListener {
        public void onBottom();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private ScrollListener scrollListener;

    public interface ScrollListener{
        void  onScrolled(int l, int t, int oldl, int oldt);
    }

}
