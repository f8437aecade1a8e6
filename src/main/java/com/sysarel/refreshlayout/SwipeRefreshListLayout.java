/*
 * A pull-to-refresh container that also loads more rows when its ListView is scrolled to the last
 * item. On layout it takes its first child as the ListView, if that child is one, and becomes its
 * scroll listener. Reaching the last item sets loading, adds the footer and calls onLoadMore once,
 * until setLoading(false) removes the footer. onScroll and setLoading both dereference listView,
 * and onScroll also dereferences the listener, so both need these to be set first.
 */
package com.sysarel.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class SwipeRefreshListLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	private boolean loading = false;
	private ListView listView;
    private View footerView;
    private OnLoadingListener loadingListener;

    public SwipeRefreshListLayout(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    // Inflated once with no parent and reused, so each setLoading call adds or removes this
	    // same footer instance.
	    footerView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.refresh_footer_view,null,false);
	}

	private void getListView() {
	    int childs = getChildCount();
        if (childs > 0) {
	        View childView = getChildAt(0);
	        if (childView instanceof ListView) {
	            listView = (ListView) childView;
	            listView.setOnScrollListener(this);
	        }
	    }
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    super.onLayout(changed, l, t, r, b);
        // The lookup runs again on each layout until a ListView child is found. After that the
        // stored reference is kept.
        if (listView == null) {
	    	getListView();
    	}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: an adapter count of 20 with last visible position 19 counts as the bottom. An
		// empty adapter is skipped. The loading check stops repeated onLoadMore calls while the
		// list stays scrolled to the bottom.
		if(listView.getAdapter() != null && listView.getAdapter().getCount() > 0
				&& listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1) {
	        // 滚动到底部
	        if(loading)
                return;
	        // 开始刷新
	        setLoading(true);
	        loadingListener.onLoadMore();
	    }
	}

    /**
     * 设置是否加载
     */
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        if (loading) {
            listView.addFooterView(footerView);
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * 设置加载监听
     */
    public void setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    public interface OnLoadingListener{
        void onLoadMore();
    }

}
