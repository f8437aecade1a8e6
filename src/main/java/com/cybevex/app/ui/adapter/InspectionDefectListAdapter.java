/*
 * Shows uploaded defects in a pull-up-to-load RecyclerView. Each row has a photo thumbnail, a
 * number, a reason and a description. onCreateItemViewHolder builds a defect row or the shared
 * footer by view type. onBindItemViewHolder fills rows from getDataList() and renders the footer
 * from the load state. Unlike the facility adapters, this adapter never changes the load state
 * itself, and its rows have no click handling.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.app.R;
import com.cybevex.p.model.AlreadyUpDefectModel;
import com.cybevex.p.model.ImgData;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 缺陷列表 adapter
 */

public class InspectionDefectListAdapter extends BaseRefreshRecyclerViewAdapter<AlreadyUpDefectModel.AlreadyUpDefect> {

    public InspectionDefectListAdapter(Context context, List<AlreadyUpDefectModel.AlreadyUpDefect> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is a defect row and type 1 the footer. Any other type returns null.
        if (viewType == 0) {
            View view = getInflater().inflate(R.layout.item_inspection_defect, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = getInflater().inflate(R.layout.refresh_footer_view, parent, false);
            viewHolder = new BaseRefreshRecyclerViewAdapter.FooterViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            AlreadyUpDefectModel.AlreadyUpDefect data = getDataList().get(position);
            // The location-name view shows the defect's number and equipmengNameText shows the
            // reason name. Each is blank when its value is empty.
            itemViewHolder.locationNameText.setText(StringUtil.isNotEmpty(data.getNo()) ? data.getNo() : "");
            itemViewHolder.equipmengNameText.setText(StringUtil.isNotEmpty(data.getReasonName()) ? data.getReasonName() : "");
            // Right after the description, Picasso loads the thumbnail of the first entry in
            // getPhotos(). That list must hold at least one element, and the first one must be an
            // ImgData. The placeholder shows while loading and the error image on failure, and fit
            // with centerCrop fills the ImageView.
            itemViewHolder.defectDetailText.setText(StringUtil.isNotEmpty(data.getDescription()) ? data.getDescription() : "");
            //使用第三方库加载网络图片缓存
            Picasso.with(getContext())
                    .load(((ImgData) data.getPhotos().get(0)).getThumbnailUrl())
                    .placeholder(R.mipmap.icon_photo_loading)
                    .error(R.mipmap.icon_photo_load_error)
                    .centerCrop()
                    .fit()
                    .into(itemViewHolder.ivQxPic);
        } else if (holder.getItemViewType() == 1) {
            BaseRefreshRecyclerViewAdapter.FooterViewHolder footerViewHolder = (BaseRefreshRecyclerViewAdapter.FooterViewHolder) holder;
            // Only NO_LOAD_MORE touches visibility. The other two states set the footer text and
            // also log it.
            switch (getLoadState()) {
                case PULLUP_LOAD_MORE:
                    LogUtil.error("上拉加载更多...");
                    footerViewHolder.getTextView().setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    LogUtil.error("正加载更多...");
                    footerViewHolder.getTextView().setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.getContentView().setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The fields are package-private so the binding class can assign them. No click listener is
     * attached to these rows.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_location_name)
        TextView locationNameText;
        @BindView(R.id.tv_equipmeng_name)
        TextView equipmengNameText;
        @BindView(R.id.tv_defect_detail)
        TextView defectDetailText;
        @BindView(R.id.iv_qx_pic)
        ImageView ivQxPic;
        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the four fields before any bind reads them.
            ButterKnife.bind(this, view);
        }
    }

}
