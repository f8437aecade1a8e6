/*
 * Shows a list of events in an XListView, fetched in windows of pageSize 5, with initData starting
 * the first refresh. The refreshing and loadingMore flags keep the two gestures exclusive: a new
 * gesture while a request is pending only shows a retry toast. Each result comes back through
 * showEvents or showMessage, which clears the pending flag and stops the matching indicator. A
 * load-more that fails or returns nothing moves the window back one page, so the next pull asks
 * for the same range. Tapping a row opens EventDetailActivity with that item.
 */
package com.cybevex.p.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.xlistview.XListView;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.workorder.presenter.EventListPresenter;
import com.cybevex.p.ui.a.EventDetailActivity;
import com.cybevex.app.ui.adapter.EventAdapter;
import com.cybevex.p.ui.view.EventListView;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends BaseFragment<EventListPresenter> implements AdapterView.OnItemClickListener, XListView.IXListViewListener, EventListView {


    @BindView(R.id.lv_event)
    XListView lv_event;
    private EventAdapter adapter;
    private List<AppEventModel.EventItem> events = new ArrayList<>();
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Step for both window ends; a refresh asks for (0,5).
     */
    private int pageSize = 5;
    private int startIndex;
    private int endIndex;

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(getActivity(),message);
        if (refreshing){
            refreshing = false;
            lv_event.stopRefresh();
        }
        if (loadingMore){
            loadingMore = false;
            lv_event.stopLoadMore();
            // Rolls back a failed load-more: (5,10) returns to (0,5), so the next onLoadMore asks
            // for (5,10) again.
            startIndex -=  pageSize;
            endIndex -=  pageSize;
        }
    }

    @Override
    public void showEvents(List<AppEventModel.EventItem> itemList) {
        // An empty or null page during load-more also rolls the window back one page.
        if ((itemList == null || itemList.isEmpty()) && loadingMore){
            startIndex -=  pageSize;
            endIndex -=  pageSize;
        }
        // An empty refresh result keeps the rows already shown.
        if (itemList != null && !itemList.isEmpty()) {
            if (refreshing){
                events.clear();
            }
            events.addAll(itemList);
            adapter.notifyDataSetChanged();
        }
        if (refreshing){
            refreshing = false;
            lv_event.stopRefresh();
        }

        if (loadingMore){
            loadingMore = false;
            lv_event.stopLoadMore();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new EventAdapter(mContext,events, R.layout.item_for_event);
        lv_event.setAdapter(adapter);
        lv_event.setPullRefreshEnable(true);
        lv_event.setPullLoadEnable(true);
        lv_event.setXListViewListener(this);
        lv_event.setOnItemClickListener(this);
        // Both flags are still false here, so this first refresh is never rejected.
        onRefresh();
    }

    @Override
    public void initPresenter() {
        presenter = new EventListPresenter(fActivity,this);
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        setContentView(inflater,R.layout.fragment_event);
        fActivity = getActivity() ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        // Row positions run one ahead of the events list, so position 1 maps to index 0.
        intent.putExtra("EventItem",events.get(position-1));
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        if (refreshing || loadingMore){
            ToastUtil.showToast(getActivity(),"请稍候再试");
            if (refreshing){
                // While a refresh is pending, the footer the user just pulled is stopped so it
                // does not keep spinning.
                lv_event.stopLoadMore();
            }
            return;
        }
        loadingMore = true;
        startIndex = endIndex;
        // Advances one page, e.g. (0,5) becomes (5,10).
        endIndex = startIndex + pageSize;
        presenter.loadEvents(startIndex,endIndex);
    }

    @Override
    public void onRefresh() {
        if (refreshing || loadingMore){
            ToastUtil.showToast(getActivity(),"请稍候再试");
            if (loadingMore){
                // While a load-more is pending, the refresh header the user just pulled is
                // stopped.
                lv_event.stopRefresh();
            }
            return;
        }
        refreshing = true;
        startIndex = 0;
        endIndex = startIndex + pageSize;
        presenter.loadEvents(startIndex,endIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
