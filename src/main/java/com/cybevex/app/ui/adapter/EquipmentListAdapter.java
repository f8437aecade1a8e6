/*
 * Shows database Equipment records in a refreshable RecyclerView, built on a base adapter that
 * provides the list, inflater, context, load state and footer holder. Rows show name, code, the
 * first non-empty category level, model and defect counts, and a footer reflects the load state.
 * setLocation stores a coordinate pair that, together with the inspection id and the tapped item,
 * is passed to EquipmentDetailActivity when a row is tapped.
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
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;

import java.util.List;

public class EquipmentListAdapter extends BaseRefreshRecyclerViewAdapter<Equipment> {
    /**
     * Once getItemCount() is below this value, the footer switches the state to NO_LOAD_MORE.
     */
    private int loadMoreThreshold = 30;
    /**
     * The 0 default is always replaced by the constructor argument.
     */
    private long inspectionId = 0;
    /**
     * Both coordinates stay 0.0 until setLocation is called, and the detail screen then receives
     * 0.0.
     */
    private double latitude;
    private double longitude;

    public EquipmentListAdapter(Context context, List<Equipment> items, long inspectionId) {
        super(context, items);
        this.inspectionId = inspectionId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = getInflater().inflate(R.layout.item_equipment, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == 1) {
            View view = getInflater().inflate(R.layout.refresh_footer_view, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * Takes longitude first and latitude second. The values are read at tap time, so a later call
     * affects later taps without any rebinding.
     */
    public void setLocation(double longitude, double latitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            Equipment equipment = getDataList().get(position);

            itemViewHolder.equipmentNameText.setText(StringUtil.isNotEmpty(equipment.getName()) ? equipment.getName() : "");
            itemViewHolder.equipmentCodeText.setText(StringUtil.isNotEmpty(equipment.getCoding()) ? equipment.getCoding() : "");
            // Uses the first non-empty category level. For example, an empty level 1 with a level
            // 2 of "Pump" shows "Pump", and all three empty shows "".
            itemViewHolder.equipmentTypeText.setText(StringUtil.isNotEmpty(equipment.getLevel1CategoryName()) ? equipment.getLevel1CategoryName() :
                    StringUtil.isNotEmpty(equipment.getLevel2CategoryName()) ? equipment.getLevel2CategoryName():
                            StringUtil.isNotEmpty(equipment.getLevel3CategoryName()) ? equipment.getLevel3CategoryName() : "");
            itemViewHolder.equipmentModelText.setText(StringUtil.isNotEmpty(equipment.getModel()) ? equipment.getModel() : "");
            // The block hides only when both counts are zero; when it is shown, a zero count
            // becomes an empty line.
            if (equipment.getDefectNumOfNoConfirm()==0&&equipment.getDefectNumOfNoRepair()==0){
                itemViewHolder.llayDefectNum.setVisibility(View.GONE);
            }else {
                // Set again on every bind because a recycled holder may still be GONE.
                itemViewHolder.llayDefectNum.setVisibility(View.VISIBLE);
                itemViewHolder.tvUnconfirm.setText(equipment.getDefectNumOfNoConfirm()==0?"":"未确认缺陷数量："+equipment.getDefectNumOfNoConfirm());
                itemViewHolder.tvUnFixed.setText(equipment.getDefectNumOfNoRepair()==0?"":"未修复缺陷数量："+equipment.getDefectNumOfNoRepair());
            }
        } else if (holder.getItemViewType() == 1) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // LOADING_MORE and PULLUP_LOAD_MORE set the footer text; NO_LOAD_MORE hides the
            // footer's content view.
            switch (getLoadState()) {
                case LOADING_MORE:
                    LogUtil.error("正加载更多...");
                    footerViewHolder.getTextView().setText("正加载更多...");
                    break;
                case PULLUP_LOAD_MORE:
                    LogUtil.error("上拉加载更多...");
                    footerViewHolder.getTextView().setText("上拉加载更多...");
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.getContentView().setVisibility(View.GONE);
                    break;
            }

            // The state changes after this footer was drawn, so it takes effect on the next footer
            // bind.
            if (getItemCount() < loadMoreThreshold) {
                setLoadState(MoreStatusEnum.NO_LOAD_MORE);
            }
        }
    }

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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            setItemClickListener(itemView);
        }

        private void setItemClickListener(View itemView) {
            itemView.setOnClickListener((v) -> {
                // Read once at tap time, so the lookup below matches the item now at that
                // position.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Equipment equipment = getDataList().get(position);

                Bundle bundle = new Bundle();
                bundle.putInt("intent_option", 1);
                bundle.putLong(InspectionAct.workOrderIdKey, inspectionId);
                // Passes the coordinates current at tap time, stored by the last setLocation call.
                bundle.putDouble(InspectionAct.gpsLonKey, longitude);
                bundle.putDouble(InspectionAct.gpsLatKey, latitude);
                // Sent as a Parcelable here, so the detail screen must read "intent_object" in
                // that form.
                bundle.putParcelable("intent_object", equipment);

                getContext().startActivity(new Intent(getContext(), EquipmentDetailActivity.class).putExtras(bundle));
            });
        }
    }
}
