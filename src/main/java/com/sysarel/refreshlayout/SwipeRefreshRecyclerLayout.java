package com.sysarel.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;

/**
 * SwipeRefreshLayout around a RecyclerView that asks its loading listener for the next page when
 * the list is scrolled up to its last row.
 */
public class SwipeRefreshRecyclerLayout extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private OnLoadingListener loadingListener;

    public SwipeRefreshRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is the first RecyclerView among the children; the layout's own spinner comes
     * before it.
     */
    private void getRecyclerView() {
        for (int i = 0; i < getChildCount() && recyclerView == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView view, int dx, int dy) {
                        if (dy > 0) {
                            onScrolledUp();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (recyclerView == null) {
            getRecyclerView();
        }
    }

    private void onScrolledUp() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (loadingListener == null || adapter == null || isRefreshing()
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastPosition != adapter.getItemCount() - 1) {
            return;
        }
        // The adapter's footer state is the loading flag: a page is asked for only while the
        // footer offers one, and the listener sets it to LOADING_MORE until the page arrives.
        if (adapter instanceof BaseRefreshRecyclerViewAdapter
                && ((BaseRefreshRecyclerViewAdapter) adapter).getLoadState() != BaseRefreshRecyclerViewAdapter.MoreStatusEnum.PULLUP_LOAD_MORE) {
            return;
        }
        loadingListener.onLoadMore();
    }

    /**
     * 设置加载监听
     */
    public void setOnLoadingListener(OnLoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Load-more listener: onLoadMore() asks for the next page.
     */
    public interface OnLoadingListener {
        void onLoadMore();
    }
}
