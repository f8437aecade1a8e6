package com.sysarel.refreshlayout.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a caller's list, kept by reference. Subclasses create and bind their
 * holders in onCreateItemViewHolder and onBindItemViewHolder.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<T> dataList;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.inflater = context == null ? null : LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Shows the given list from now on, and redraws.
     */
    public void setItems(List<T> items) {
        this.dataList = items;
        notifyDataSetChanged();
    }
}
