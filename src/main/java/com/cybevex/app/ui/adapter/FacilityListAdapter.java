/*
 * Lists locally stored facility records during an inspection in a pull-up-to-load RecyclerView.
 * Tapping a record opens the equipment detail screen and passes along the latest known GPS
 * position. onCreateItemViewHolder picks a row or footer layout by view type, and
 * onBindItemViewHolder fills rows from getDataList() and draws the footer from the load state. The
 * inner ItemViewHolder reads inspectionId, longitude and latitude at click time. Because of that,
 * setLocation may be called at any point, and every tap after it carries the new position.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.util.StringUtil;
import com.cybevex.app.R;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;

import java.util.List;

/**
 * 类描述：巡检时，本地保存的设施数据显示adapter
 */

public class FacilityListAdapter extends BaseRefreshRecyclerViewAdapter<Facility> {

    private long inspectionId;
    /**
     * Both coordinates stay 0.0 until setLocation runs. If a row is tapped before then, 0.0 is
     * what reaches the detail screen.
     */
    private double longitude;
    private double latitude;
    /**
     * Same 30-item threshold as FacilityAdapter: a list shorter than this is treated as complete,
     * and paging stops.
     */
    private int pageSize = 30;

    public FacilityListAdapter(Context context, List<Facility> datas, long inspectionId) {
        super(context, datas);
        this.inspectionId = inspectionId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 gives an equipment row and type 1 the base class's footer. Any other type returns
        // null.
        if (viewType == 0) {
            View view = getInflater().inflate(R.layout.item_equipment, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = getInflater().inflate(R.layout.refresh_footer_view, parent, false);
            viewHolder = new BaseRefreshRecyclerViewAdapter.FooterViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Only stores the values and rebinds nothing. The position is read when a row is clicked, not
     * when it is bound.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Facility data = getDataList().get(position);
            itemViewHolder.equipmentNameText.setText(StringUtil.isNotEmpty(data.getName()) ? data.getName() : "");
            itemViewHolder.equipmentCodeText.setText(StringUtil.isNotEmpty(data.getCoding()) ? data.getCoding() : "");
            // Falls back through the category levels and takes the first non-empty one. With level
            // 1 empty and level 2 set, level 2 is shown. With all three empty, the text is blank.
            itemViewHolder.equipmentTypeText.setText(StringUtil.isNotEmpty(data.getLevel1CategoryName()) ? data.getLevel1CategoryName()
                    : StringUtil.isNotEmpty(data.getLevel2CategoryName()) ? data.getLevel2CategoryName()
                    : StringUtil.isNotEmpty(data.getLevel3CategoryName()) ? data.getLevel3CategoryName() : "");
            itemViewHolder.equipmentModelText.setText(StringUtil.isNotEmpty(data.getModel()) ? data.getModel() : "");

            // Recycled holders may still be GONE, so visibility is set on both branches. When only
            // one count is non-zero, the other label is blanked. Example: 0 unconfirmed and 5
            // unrepaired leaves only the unrepaired label, showing 5.
            if (data.getDefectNumOfNoConfirm() == 0 && data.getDefectNumOfNoRepair() == 0) {
                itemViewHolder.llayDefectNum.setVisibility(View.GONE);
            } else {
                itemViewHolder.llayDefectNum.setVisibility(View.VISIBLE);
                itemViewHolder.tvUnconfirm.setText(data.getDefectNumOfNoConfirm() != 0 ? "未确认缺陷数量：" + data.getDefectNumOfNoConfirm() : "");
                itemViewHolder.tvUnFixed.setText(data.getDefectNumOfNoRepair() != 0 ? "未修复缺陷数量：" + data.getDefectNumOfNoRepair() : "");
            }
        } else if (holder.getItemViewType() == 1) {
            BaseRefreshRecyclerViewAdapter.FooterViewHolder footerViewHolder = (BaseRefreshRecyclerViewAdapter.FooterViewHolder) holder;
            switch (getLoadState()) {
                case PULLUP_LOAD_MORE:
                    footerViewHolder.getTextView().setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footerViewHolder.getTextView().setText("正加载更多...");
                    break;
                // Only the NO_LOAD_MORE case changes visibility. The other two cases change the
                // text only.
                case NO_LOAD_MORE:
                    footerViewHolder.getContentView().setVisibility(View.GONE);
                    break;
            }
            // Runs after the switch, so this bind still draws the footer from the old state.
            // Example: 8 items gives 8 < 30, which sets NO_LOAD_MORE.
            if (getItemCount() < pageSize) {
                setLoadState(MoreStatusEnum.NO_LOAD_MORE);
            }
        }
    }

    /**
     * Inner class, so its listener reads the adapter's current data list, inspectionId and
     * location.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_equipment_name)
        TextView equipmentNameText;
        @BindView(R.id.tv_equipment_code)
        TextView equipmentCodeText;
        @BindView(R.id.tv_equipment_type)
        TextView equipmentTypeText;
        @BindView(R.id.tv_equipment_model)
        TextView equipmentModelText;
        @BindView(R.id.llay_defect_num)
        LinearLayout llayDefectNum;
        @BindView(R.id.tv_equipment_defect_unconfirm)
        TextView tvUnconfirm;
        @BindView(R.id.tv_equipment_defect_unfixed)
        TextView tvUnFixed;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setItemClickListener(view);
        }

        private void setItemClickListener(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row no longer maps to a data item, for example while
                    // it is being removed. In that case the click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Facility item = getDataList().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_option", 2);
                    bundle.putLong(InspectionAct.workOrderIdKey, inspectionId);
                    // Read at click time, so the position from the latest setLocation is the one
                    // sent.
                    bundle.putDouble(InspectionAct.gpsLonKey, longitude);
                    bundle.putDouble(InspectionAct.gpsLatKey, latitude);
                    // Facility is passed as a Parcelable, under the same "intent_object" key that
                    // FacilityAdapter fills with a Serializable.
                    bundle.putParcelable("intent_object", item);
                    getContext().startActivity(new Intent(getContext(), EquipmentDetailActivity.class).putExtras(bundle));
                }
            });
        }
    }

}
