/*
 * Shows an event's message thread as a chat: the user's own messages use a right-hand layout and
 * everyone else's use a left-hand one. Each row view carries a boolean tag that records its side.
 * On reuse, getView checks this tag and inflates a fresh view when the recycled row is on the
 * wrong side. Picasso loads the avatars and the first-photo thumbnails.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventDetail;
import com.cybevex.p.ui.a.App;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 事件详情适配器
 */
public class EventDetailAdapter extends BaseAdapter {

	private Context context;
	List<AppEventDetail.AppEventMsgItem> msgItems;
	private LayoutInflater inflater;

	/**
	 * Filled from UserInfo when the adapter is constructed.
	 */
	long userId = 0;

	public EventDetailAdapter(Context context, List<AppEventDetail.AppEventMsgItem> msgItems) {
		this.context = context;
		this.msgItems = msgItems;
		userId = UserInfo.getInstance(context).getUserId();
	}

	@Override
	public int getCount() {
		// A null list is shown as empty instead of throwing.
		return null == msgItems ? 0 : msgItems.size();
	}

	@Override
	public Object getItem(int position) {
		return msgItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		AppEventDetail.AppEventMsgItem item = msgItems.get(position);
		boolean isMyView = false;

		if(null == convertView){
			// 自己发送的消息使用右侧布局
			if (item.myMsg) {
				isMyView = true;
				convertView = inflater.inflate(R.layout.item_for_event_detail_r, parent, false);
			} else {
				isMyView = false;
				convertView = inflater.inflate(R.layout.item_for_event_detail_l, parent, false);
			}

			// Every view this method inflates gets this tag, so the unboxing cast on reuse always
			// finds a Boolean.
			convertView.setTag(R.id.tag_event_detail_myview, isMyView);
		}else{
			// 判断holderView布局是否正确
			isMyView = (boolean) convertView.getTag(R.id.tag_event_detail_myview);

			// The adapter reports a single view type, so ListView may hand back a row of either
			// side. A row on the wrong side is discarded, and the correct layout is inflated and
			// tagged.
			if(item.myMsg && !isMyView){ // 原来要求是发送人布局，但是得到的是回复人布局
				isMyView = true;
				convertView = inflater.inflate(R.layout.item_for_event_detail_r, parent, false);
				convertView.setTag(R.id.tag_event_detail_myview, isMyView);
			}else if(!item.myMsg && isMyView){ // 原来要求是回复人布局，但是得到的是发送人布局
				isMyView = false;
				convertView = inflater.inflate(R.layout.item_for_event_detail_l, parent, false);
				convertView.setTag(R.id.tag_event_detail_myview, isMyView);
			}
		}

		ImageView iv = (ImageView)convertView.findViewById(R.id.iv);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tvWhere = (TextView) convertView.findViewById(R.id.tv_where);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
		ImageView ivThumbnail = (ImageView) convertView.findViewById(R.id.iv_thumbnail);

		// The avatar URL is passed to Picasso as it is. The placeholder shows while it loads, and
		// the error image shows if the load fails.
		Picasso.with(App.getInstance())
				.load(item.userImg)
				.placeholder(R.mipmap.icon_photo_loading)
				.error(R.mipmap.icon_photo_load_error)
				.centerCrop()
				.fit()
				.into(iv)
		;

		tvName.setText(item.userName);
		tvTime.setText(DateUtil.formatDate(item.dealTime, "yyyy-MM-dd HH:mm"));
		tvWhere.setText(item.deptName);
		tvContent.setText(item.content);

		// Only the first photo is shown. Otherwise any pending load into ivThumbnail is cancelled
		// and the image is cleared, so a reused row does not keep the previous message's picture.
		if (null != item.photos && !item.photos.isEmpty() && !TextUtils.isEmpty(item.photos.get(0).thumbnailUrl)) {
			Picasso.with(App.getInstance())
					.load(item.photos.get(0).thumbnailUrl)
					.placeholder(R.mipmap.icon_photo_loading)
					.error(R.mipmap.icon_photo_load_error)
					.centerCrop()
					.fit()
					.into(ivThumbnail)
			;
		} else {
			Picasso.with(App.getInstance()).cancelRequest(ivThumbnail);
			ivThumbnail.setImageDrawable(null);
		}
		return convertView;
	}
}
