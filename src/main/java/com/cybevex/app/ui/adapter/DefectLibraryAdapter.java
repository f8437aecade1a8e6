/*
 * Binds defect records into list rows that show the code, description, reason, source, maintenance
 * deadline, a first-photo thumbnail and a status badge. Tapping a row opens the defect detail
 * screen. The source and status images come from mipmap resources, and Picasso loads the
 * thumbnail. The deadline text turns red only for defects in the not-repaired state.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.ui.a.DefectLibraryDetailActivity;
import com.cybevex.app.util.EnumUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 缺陷库列表item适配器
 */
public class DefectLibraryAdapter extends BaseListAdapter<DefectLibraray> {

    /**
     * Extra key under which the tapped defect is passed to DefectLibraryDetailActivity.
     */
    public static String DEFECT_EXTRA_KEY = "defectlibraray";

    private List<DefectLibraray> defects;
    private Context context;

    public DefectLibraryAdapter(Context context, List<DefectLibraray> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        defects = list;
    }

    @Override
    public void convert(CommonViewHolder holder, final DefectLibraray item, int position) {

        ImageView ivPic = (ImageView) holder.findView(R.id.iv_pic_qxk);
        ImageView ivSource = (ImageView) holder.findView(R.id.iv_equipment);
        ImageView ivGd = (ImageView) holder.findView(R.id.iv_gd_type);
        TextView tvTime = (TextView) holder.findView(R.id.tv_qxk_time);

        // 格式化详细时间并显示
        String time = item.getMaintenanceDeadline()!= 0 ? DateUtil.formatDate(item.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm") : "";
        // A deadline of 0 counts as unset, so the time view is cleared instead of showing a
        // formatted date.
        tvTime.setText(time);

        // 格式化其他字段并显示
        holder.setText(R.id.tv_qxk_code, item.getNo());
        holder.setText(R.id.tv_qxk_content, item.getDescription());
        holder.setText(R.id.tv_qxk_event, item.getReasonName());
        holder.setText(R.id.tv_qxk_xj,  StringUtil.isNotEmpty(item.getSourceType()) ? item.getSourceType() : "");

        // 图片处理
        if("监控中心".equals(item.getSourceType())){
            ivSource.setImageResource(R.mipmap.qx_6);
        }else if("巡检".equals(item.getSourceType())){
            ivSource.setImageResource(R.mipmap.qx_8);
        }
        // The source icon is shown only when a source type is present. An empty source hides it
        // with GONE, so it takes no space.
        if(StringUtil.isNotEmpty(item.getSourceType())){
            ivSource.setVisibility(View.VISIBLE);
        }else{
            ivSource.setVisibility(View.GONE);
        }
        // Only the first photo's thumbnail is used, and that element is cast to ImgData. When
        // there are no photos or the URL is blank, any pending Picasso load into ivPic is
        // cancelled before the empty image is set, so a slower earlier load cannot replace it.
        if (null != item.getPhotos() && item.getPhotos().size() > 0) {
            String imgUrl = ((ImgData) item.getPhotos().get(0)).getThumbnailUrl();
            if (StringUtil.isNotEmpty(imgUrl)) {
                Picasso.with(context)
                        .load(imgUrl)
                        .placeholder(R.mipmap.icon_photo_loading)
                        .error(R.mipmap.icon_photo_load_error)
                        .centerCrop()
                        .fit()
                        .into(ivPic)
                ;
            } else {
                Picasso.with(context).cancelRequest(ivPic);
                ivPic.setImageResource(R.mipmap.icon_photo_empty);
            }
        } else {
            // 显示空图片
            Picasso.with(context).cancelRequest(ivPic);
            ivPic.setImageResource(R.mipmap.icon_photo_empty);
        }

        // 设置状态以及对应的颜色
        int statusRes = EnumUtil.DefectStatusEnum.getStatus(item.getStatus());
        // A status lookup result of -1 falls back to the not-repaired badge.
        ivGd.setImageResource(statusRes == -1 ? R.mipmap.qxk_not_repair : statusRes);
        // Red marks only the not-repaired status code; every other status uses the gray text
        // color.
        tvTime.setTextColor(ContextCompat.getColor(context, item.getStatus() == EnumUtil.DefectStatusEnum.STATUS_NO_REPAIR.getCode() ? R.color.red : R.color.text_gray_9));

        // 点击进入缺陷详情
        holder.getRootView().setOnClickListener(view -> {
            // The item itself is put as an extra, so the defect type must be Serializable or
            // Parcelable for putExtra to accept it.
            context.startActivity(new Intent(context, DefectLibraryDetailActivity.class)
                    .putExtra(DEFECT_EXTRA_KEY, item));
        });
    }
}
