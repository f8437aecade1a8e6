package com.cybevex.view.pulltozoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullToZoomBase over a ListView: the zoom header becomes the list's first row (position 0) once
 * the view is attached, so that the screen can look its views up right after inflation.
 */
public class PullToZoomListView extends PullToZoomBase<ListView> implements AbsListView.OnScrollListener {

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (zoomView != null && zoomView.getParent() == this) {
            removeView(zoomView);
            rootView.addHeaderView(zoomView);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return rootView.getFirstVisiblePosition() == 0
                && (rootView.getChildCount() == 0 || rootView.getChildAt(0).getTop() >= rootView.getPaddingTop());
    }

    public void setAdapter(ListAdapter adapter) {
        rootView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        rootView.setOnItemClickListener(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && onPullZoomListener != null
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            onPullZoomListener.onMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
