/*
 * Fills event list rows with the status, code, content, source, type, last-modified time, an
 * unread-count badge and a thumbnail. Picasso loads the thumbnail through the application
 * instance.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.ui.a.App;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 事件分类列表适配器
 */
public class EventAdapter extends BaseListAdapter<AppEventModel.EventItem> {

	public EventAdapter(Context context, List<AppEventModel.EventItem> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, AppEventModel.EventItem item, int position) {

		TextView tvForMsg = (TextView) holder.findView(R.id.tv_for_msg);
		// The badge appears only for a positive unread count. INVISIBLE, unlike GONE, keeps the
		// badge's space, so the rest of the row does not shift.
		if(item.notReadCount > 0){
			tvForMsg.setVisibility(View.VISIBLE);
			tvForMsg.setText(""+item.notReadCount);
		}else{
			tvForMsg.setVisibility(View.INVISIBLE);
		}

		String statusName = "";
		// Status 1, 2 and 3 map to started, in progress and done; any other value shows an empty
		// status.
		switch (item.status){
			case 1:
				statusName = "发起中";
				break;
			case 2:
				statusName = "处理中";
				break;
			case 3:
				statusName = "已完成";
				break;
		}
		holder.setText(R.id.tv_status, statusName);// 状态
		holder.setText(R.id.tv_title, item.code);// 编号
		holder.setText(R.id.tv_content, item.content);// 描述
		holder.setText(R.id.tv_a, item.sourceName);
		holder.setText(R.id.tv_b, item.typeName);
		holder.setText(R.id.tv_time, DateUtil.formatDate(item.modifyTime, "yyyy-MM-dd HH:mm"));
		ImageView iv = (ImageView)holder.findView(R.id.iv);

		// 设置图片
		String thumbnailUrl = item.photo.thumbnailUrl;
		// item.photo must be non-null here. An empty thumbnail URL shows the no-photo icon instead
		// of starting a Picasso load.
		if(!TextUtils.isEmpty(thumbnailUrl)){
			Picasso.with(App.getInstance())
					.load(thumbnailUrl)
					.placeholder(R.mipmap.icon_photo_loading)
					.error(R.mipmap.icon_photo_load_error)
					.centerCrop()
					.fit()
					.into(iv)
			;
		}else{
			iv.setImageResource(R.mipmap.icon_no_photo);
		}
	}
}
