package com.cybevex.view.pulltozoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A scrolling view whose zoom header grows while it is pulled down at its top, and springs back
 * when released. The header is the first child declared in XML; the scrolling view is made by
 * the subclass.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {
    /**
     * The header grows by half of the finger's travel.
     */
    private static final float PULL_RESISTANCE = 2f;

    protected final T rootView;
    protected View zoomView;
    protected OnPullZoomListener onPullZoomListener;
    private final int touchSlop;
    private float startY;
    private boolean zooming;
    private int restingHeight;
    private int layoutHeight;

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rootView = createRootView(context, attrs);
    }

    protected abstract T createRootView(Context context, AttributeSet attrs);

    /**
     * True while the scrolling view shows its top, where a pull down zooms.
     */
    protected abstract boolean isReadyForPullStart();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            zoomView = getChildAt(0);
        }
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public T getPullRootView() {
        return rootView;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!zooming && zoomView != null && event.getY() - startY > touchSlop && isReadyForPullStart()) {
                    zooming = true;
                    restingHeight = zoomView.getHeight();
                    layoutHeight = zoomView.getLayoutParams().height;
                }
                break;
            default:
                break;
        }
        return zooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zooming) {
            return false;
        }
        int distance = (int) Math.max(0, (event.getY() - startY) / PULL_RESISTANCE);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setZoomHeight(restingHeight + distance);
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZooming(distance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                setZoomHeight(layoutHeight);
                if (onPullZoomListener != null) {
                    onPullZoomListener.onZoomEnd();
                    // A pull longer than half the header asks for a refresh.
                    if (distance > restingHeight / 2) {
                        onPullZoomListener.onRefresh();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    public interface OnPullZoomListener {
        void onZoomEnd();

        void onPullZooming(int distance);

        void onRefresh();

        /**
         * The scrolling view was scrolled to its end.
         */
        void onMore();
    }
}
