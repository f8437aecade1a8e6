package com.sysarel.refreshlayout.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * {@link BaseRecyclerAdapter} under short names: subclasses override a(parent, viewType) and
 * a(holder, position), and read the list through c().
 */
public abstract class b<T> extends BaseRecyclerAdapter<T> {

    public b(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public abstract RecyclerView.ViewHolder a(ViewGroup parent, int viewType);

    public abstract void a(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        a(holder, position);
    }

    public List<T> c() {
        return getDataList();
    }
}
