/*
 * Binds one event into a list row: four text fields, the modification time formatted to the
 * minute, and a thumbnail loaded with Picasso. When the thumbnail URL is empty, the row shows a
 * fixed no-photo icon instead. convert fills the views through the CommonViewHolder it is handed.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.ui.a.App;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AppEventAdapter extends BaseListAdapter<AppEventModel.EventItem> {
    public AppEventAdapter(Context context, List<AppEventModel.EventItem> eventItems, int itemResource) {
        super(context, eventItems, itemResource);
    }

    @Override
    public void convert(CommonViewHolder holder, AppEventModel.EventItem item, int position) {
        holder.setText(R.id.tv_title, item.code);
        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_a, item.sourceName);
        holder.setText(R.id.tv_b, item.typeName);
        holder.setText(R.id.tv_time, DateUtil.formatDate(item.modifyTime, "yyyy-MM-dd HH:mm"));

        ImageView ivPhoto = (ImageView) holder.findView(R.id.iv);
        String thumbnailUrl = item.photo.thumbnailUrl;
        // The else branch is needed because rows are reused. Without resetting the image, a row
        // with no thumbnail would keep the picture left by the row it showed before.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            Picasso.with(App.getInstance()).load(thumbnailUrl)
                    .placeholder(R.mipmap.icon_photo_loading)
                    .error(R.mipmap.icon_photo_load_error)
                    .centerCrop().fit()
                    .into(ivPhoto);
        } else {
            ivPhoto.setImageResource(R.mipmap.icon_no_photo);
        }
    }

}
