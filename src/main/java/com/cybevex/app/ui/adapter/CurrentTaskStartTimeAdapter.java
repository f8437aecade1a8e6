/*
 * Lists running tasks by order code, with each task's start time formatted as hours and minutes
 * after a fixed label.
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
public class CurrentTaskStartTimeAdapter extends BaseListAdapter<CurrentTaskModel.RunningItem> {

	public CurrentTaskStartTimeAdapter(Context context, List<CurrentTaskModel.RunningItem> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, CurrentTaskModel.RunningItem item, int position) {
		// A start time of 0 counts as unset, so the label is followed by an empty time.
		String time = item.startTime != 0 ? DateUtil.formatDate(item.startTime, "HH:mm") : "";
		holder.setText(R.id.tv_code, item.orderCode);
		holder.setText(R.id.tv_start_time, "开始巡检时间：" + time);
	}
}
