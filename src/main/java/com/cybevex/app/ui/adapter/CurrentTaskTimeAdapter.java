/*
 * Lists running tasks by order name, with a month-day and hour-minute start stamp in a separate
 * text view.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.CurrentTaskModel;

import java.util.List;

/**
 * 当前任务详情适配器
 */
public class CurrentTaskTimeAdapter extends BaseListAdapter<CurrentTaskModel.RunningItem> {

	public CurrentTaskTimeAdapter(Context context, List<CurrentTaskModel.RunningItem> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, CurrentTaskModel.RunningItem item, int position) {
		// A zero start time counts as unset and leaves the time view blank.
		String time = item.startTime != 0 ? DateUtil.formatDate(item.startTime, "MM-dd HH:mm") : "";
		holder.setText(R.id.tv_content, item.orderName);
		holder.setText(R.id.tv_time, time);
	}
}
