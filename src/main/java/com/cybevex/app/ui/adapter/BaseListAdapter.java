/*
 * Generic base for ListView adapters where every row uses the same layout. getView obtains a
 * CommonViewHolder for layoutId, hands it to the subclass's convert together with the row's item,
 * and returns the holder's root view as the row. The item list is held by reference, and getCount
 * and getItem read it directly.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	private List<T> items;
	protected final int layoutId;
	private LayoutInflater inflater;

	private Context context;

	public BaseListAdapter(Context context, List<T> items, int layoutId) {
		this.items = items;
		this.context = context;
		this.layoutId = layoutId;

		inflater = LayoutInflater.from(context);
	}

	private CommonViewHolder createHolder(int positon, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId, positon);
		return holder;
	}


	public abstract void convert(CommonViewHolder holder, T item, int position);


	/**
	 * This only swaps the list reference; the list on screen changes after notifyDataSetChanged is
	 * called.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Row ids are just positions, so an id does not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = createHolder(position, convertView, parent);
		// The unchecked cast holds because getItem returns entries of the List<T> passed in.
		convert(holder, (T) getItem(position), position);
		return holder.getRootView();
	}

}
