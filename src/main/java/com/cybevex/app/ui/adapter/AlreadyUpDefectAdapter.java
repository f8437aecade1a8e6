/*
 * Binds each uploaded defect record into a list row: the text fields, two formatted dates, a
 * status-dependent colour scheme and a thumbnail of the first photo. The base adapter calls
 * convert once per row it shows. Tapping a row opens a photo viewer with all of the record's
 * photos, or shows a message when there are none. Each view's original text colours are cached on
 * the view itself, so a reused row can get them back.
 */
package com.cybevex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevex.p.R;
import com.cybevex.p.model.AlreadyUpDefectModel;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.PhotoViewerActivity;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AlreadyUpDefectAdapter extends BaseListAdapter<AlreadyUpDefectModel.AlreadyUpDefect> {

    /**
     * Kept because it is cast to Activity and BaseActivity when a row is tapped, so the adapter
     * must be built with an activity context.
     */
    private Context context2;
    public AlreadyUpDefectAdapter(Context context, List<AlreadyUpDefectModel.AlreadyUpDefect> data, int layoutId) {
        super(context, data, layoutId);
        this.context2 = context;
    }

    @Override
    public void convert(CommonViewHolder holder, AlreadyUpDefectModel.AlreadyUpDefect item, int position) {
        // Missing values are written as blank text, so a reused row never keeps the previous
        // item's text.
        holder.setText(R.id.tv_location_name, StringUtil.isNotEmpty(item.getLocationName()) ? item.getLocationName() : "");
        TextView defect_status = (TextView) holder.findView(R.id.tv_defect_status);
        defect_status.setText(StringUtil.isNotEmpty(item.getStatusName()) ? item.getStatusName() : "");
        holder.setText(R.id.tv_equipmeng_name, StringUtil.isNotEmpty(item.getBodyName()) ? item.getBodyName() : "");
        holder.setText(R.id.tv_defect_detail, StringUtil.isNotEmpty(item.getDescription()) ? item.getDescription() : "");
        // A timestamp of 0 counts as unset and leaves the field blank instead of showing the
        // epoch.
        holder.setText(R.id.tv_defect_find_time, 0 != item.getDetectTime() ? DateUtil.formatDate(item.getDetectTime(), "yyyy-MM-dd HH:mm") : "");
        TextView fix_deadline = (TextView) holder.findView(R.id.tv_defect_fix_deadline);
        fix_deadline.setText(0 != item.getMaintenanceDeadline() ? DateUtil.formatDate(item.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm") : "");

        // Defaults are read before any colour is set. A row first bound with status 6 therefore
        // still caches its layout colours, not gray and green. The else branch then restores them
        // when the view is reused for another item.
        ColorStateList deadlineColors = defaultColors(fix_deadline);
        ColorStateList statusColors = defaultColors(defect_status);
        if(item.getStatus() == 6){ // 验收通过的，截止时间变灰，当前状态变成绿色
            fix_deadline.setTextColor(ContextCompat.getColor(context2, R.color.text_gray_9));
            defect_status.setTextColor(ContextCompat.getColor(context2,R.color.green));
        } else {
            fix_deadline.setTextColor(deadlineColors);
            defect_status.setTextColor(statusColors);
        }

        final List<ImgData> mPhotos = item.getPhotos();
        ImageView iv_qx_pic = (ImageView) holder.findView(R.id.iv_qx_pic);
        // Only the first photo's thumbnail is shown. It is cropped to fill the view, with a
        // loading icon meanwhile and an error icon on failure.
        if(!mPhotos.isEmpty()){
            Picasso.with(App.getInstance())
                    .load(mPhotos.get(0).getThumbnailUrl())
                    .placeholder(R.mipmap.icon_photo_loading)
                    .error(R.mipmap.icon_photo_load_error)
                    .centerCrop()
                    .fit()
                    .into(iv_qx_pic);
        } else {
            // Replaces whatever image the reused view showed for its previous item.
            iv_qx_pic.setImageResource(R.mipmap.icon_photo_empty);
        }

        // The listener is set again on every bind, so it captures this row's photo list rather
        // than the one from a row the view showed earlier. The viewer opens at index 0, read-only,
        // with request code 2.
        holder.getRootView().setOnClickListener(v -> {
            if(!mPhotos.isEmpty()){
                Intent intent = new Intent(context2,PhotoViewerActivity.class);
                intent.putExtra("intent_current_position",0)
                        .putExtra("intent_is_edit_photo",false)
                        .putExtra("intent_is_AppImgData_Object",true)
                        .putParcelableArrayListExtra("intent_photo_list", (ArrayList<? extends Parcelable>) mPhotos);
                ((Activity)context2).startActivityForResult(intent,2);
            } else {
                ((BaseActivity) context2).getTracker().showMessage("该缺陷未上报图片！");
            }
        });
    }

    /**
     * Saves the view's text colours under a tag keyed by its own id the first time, then always
     * returns that saved value.
     */
    private static ColorStateList defaultColors(TextView view) {
        Object saved = view.getTag(view.getId());
        if (saved == null) {
            saved = view.getTextColors();
            view.setTag(view.getId(), saved);
        }
        return (ColorStateList) saved;
    }
}
