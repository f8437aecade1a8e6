/*
 * Renders current work entries. Each entry's numeric code picks a type label and an icon, and its
 * title and description go into two further text views.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.util.Log;

import com.cybevex.p.R;
import com.cybevex.p.model.ItemInfo;

import java.util.List;

/**
 * 当前任务适配器
 */
public class CurrentTypeAdapter extends BaseListAdapter<ItemInfo> {

	public CurrentTypeAdapter(Context context, List<ItemInfo> list, int layoutId) {
		super(context, list, layoutId);
		// Logs the size of the list passed in, or "null" when no list was given.
		Log.d("list.size", null==list ? "null" : ""+list.size());
	}

	@Override
	public void convert(CommonViewHolder holder, ItemInfo item, int position) {
		// Codes 1 to 3 each set a label. Codes 2 and 3 share the polling icon, and any other code
		// sets neither a label nor an icon.
		switch (item.code){
			case 1:
				holder.setText(R.id.tv_type, "执行计划");
				holder.setImageResource(R.id.iv_icon, R.mipmap.icon_current_event);
				break;
			case 2:
				holder.setText(R.id.tv_type, "执行巡检");
				holder.setImageResource(R.id.iv_icon, R.mipmap.icon_current_polling);
				break;
			case 3:
				holder.setText(R.id.tv_type, "执行缺陷");
				holder.setImageResource(R.id.iv_icon, R.mipmap.icon_current_polling);
				break;
		}
		holder.setText(R.id.tv1, item.title);
		holder.setText(R.id.tv2, item.description);
	}
}
