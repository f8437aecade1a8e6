/*
 * Shows one running task per row, putting its facility name and its order name into two text views
 * of the layout passed to the constructor.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.p.R;
import com.cybevex.p.model.CurrentTaskModel;

import java.util.List;

/**
 * 当前任务适配器
 */
public class CurrentTaskAdapter extends BaseListAdapter<CurrentTaskModel.RunningItem> {

	public CurrentTaskAdapter(Context context, List<CurrentTaskModel.RunningItem> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, CurrentTaskModel.RunningItem item, int position) {
		holder.setText(R.id.tv_device_name, item.facilityName);
		holder.setText(R.id.tv_desc, item.orderName);
	}
}
