package com.sysarel.refreshlayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * List adapter over an array; callers may swap {@link #items} and then notify.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    public T[] items;

    public BaseArrayAdapter(Context context, T[] items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public T getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
