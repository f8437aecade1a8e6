package com.sysarel.refreshlayout.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * {@link BaseRecyclerAdapter} whose subclasses override onCreateHolder and onBindHolder.
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public RecyclerAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHolder(holder, position);
    }
}
