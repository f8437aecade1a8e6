/*
 * Declares what a wheel widget's data source must supply: an item count, a view for each position,
 * a drop-down view, and observer registration for data changes.
 */
package com.cybevex.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);

	int getCount();

	View getView(int position, View convertView, ViewGroup parent);

	View getDropDownView(View convertView, ViewGroup parent);

}
