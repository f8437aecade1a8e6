/*
 * Fills each recent-work list row with an order code, a name, a formatted modification time and
 * the thumbnail of the first attached photo. The base adapter calls convert for each row it shows.
 * Rows without photos show a fixed no-photo icon.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.ui.a.App;
import com.cybevex.net.util.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatelyWorkAdapter extends BaseListAdapter<LatelyWorkOrderModel.LatelyWork> {
    public LatelyWorkAdapter(Context context, List<LatelyWorkOrderModel.LatelyWork> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, LatelyWorkOrderModel.LatelyWork item, int position) {
        holder.setText(R.id.tv_lately_title, item.getOrderCode());
        holder.setText(R.id.tv_lately_content, item.getName());
        // Unlike the text fields, the time is formatted with no zero or empty check.
        holder.setText(R.id.tv_lately_time, DateUtil.formatDate(item.getModifyTime(), "yyyy-MM-dd HH:mm"));
        ImageView iv_lately_type = (ImageView) holder.findView(R.id.iv_lately_type);
        List<ImgData> dataList = item.getPhotos();

        // A null list and an empty list both fall through to the no-photo icon.
        if(dataList!=null && dataList.size()>0){
            Picasso.with(App.getInstance())
                    .load(dataList.get(0).getThumbnailUrl())
                    .placeholder(R.mipmap.icon_photo_loading)
                    .error(R.mipmap.icon_photo_load_error)
                    .centerCrop()
                    .fit()
                    .into(iv_lately_type);
        }else{
            // Needed so a reused row does not keep the previous item's thumbnail.
            iv_lately_type.setImageResource(R.mipmap.icon_no_photo);
        }
    }
}
