/*
 * Shows equipment records from EquipmentModel in a refreshable RecyclerView, on top of a base
 * adapter that supplies the data list, inflater, context, load state and footer holder. View type
 * 0 is an equipment row showing name, code, first-level category, model and the unconfirmed and
 * unfixed defect counts. View type 1 is the footer, whose text follows the load state. Tapping a
 * row opens EquipmentDetailActivity with the tapped item and the inspection id given to the
 * constructor.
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
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.EquipmentModel;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;

import java.util.List;

public class EquipmentAdapter extends BaseRefreshRecyclerViewAdapter<EquipmentModel.Equipments> {
    /**
     * A page shorter than 30 items is the last one, as in EquipmentListAdapter.
     */
    private int loadMoreThreshold = 30;
    /**
     * Sent to the detail screen under InspectionAct.workOrderIdKey on every row tap.
     */
    private long inspectionId;

    public EquipmentAdapter(Context context, List<EquipmentModel.Equipments> items, long inspectionId) {
        super(context, items);
        this.inspectionId = inspectionId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an equipment row and type 1 is the footer; any other type gets null.
        if (viewType == 0) {
            // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
            // parent.
            View itemView = getInflater().inflate(R.layout.item_equipment, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == 1) {
            View view = getInflater().inflate(R.layout.refresh_footer_view, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            EquipmentModel.Equipments equipment = getDataList().get(position);
            // Each field falls back to an empty string so that a recycled row never keeps the text
            // of the item it showed before.
            itemViewHolder.equipmentNameText.setText(StringUtil.isNotEmpty(equipment.getName()) ? equipment.getName() : "");
            itemViewHolder.equipmentCodeText.setText(StringUtil.isNotEmpty(equipment.getCoding()) ? equipment.getCoding() : "");
            itemViewHolder.equipmentTypeText.setText(StringUtil.isNotEmpty(equipment.getLevel1CategoryName()) ?
                    equipment.getLevel1CategoryName() : "");
            itemViewHolder.equipmentModelText.setText(StringUtil.isNotEmpty(equipment.getModel()) ? equipment.getModel() : "");
            // The defect block is hidden only when both counts are zero. For example, 0
            // unconfirmed and 2 unfixed shows the block, leaves the first line empty and sets the
            // second to the unfixed label followed by 2.
            if (equipment.getDefectNumOfNoConfirm()==0&&equipment.getDefectNumOfNoRepair()==0){
                itemViewHolder.llayDefectNum.setVisibility(View.GONE);
            }else {
               // VISIBLE has to be set again here because a recycled holder may still be GONE from
               // an earlier item.
               itemViewHolder.llayDefectNum.setVisibility(View.VISIBLE);
                itemViewHolder.tvUnconfirm.setText(equipment.getDefectNumOfNoConfirm()==0?"":"未确认缺陷数量："+equipment.getDefectNumOfNoConfirm());
                itemViewHolder.tvUnFixed.setText(equipment.getDefectNumOfNoRepair()==0?"":"未修复缺陷数量："+equipment.getDefectNumOfNoRepair());
            }
        } else if (holder.getItemViewType() == 1) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Only NO_LOAD_MORE hides the footer content; the other two states just change its
            // text.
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

            // This runs after the switch, so the state change shows up the next time the footer is
            // bound. For example, a count of 12 is below 30 and ends further loading.
            if (getItemCount() < loadMoreThreshold) {
                setLoadState(MoreStatusEnum.NO_LOAD_MORE);
            }
        }
    }

    /**
     * Non-static, so the click handler can reach the adapter's data list, context and
     * inspectionId.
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


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class; onBindItemViewHolder
            // depends on them being set.
            ButterKnife.bind(this, itemView);

            setItemClickListener(itemView);
        }

        private void setItemClickListener(View itemView) {
            itemView.setOnClickListener((v) -> {
                // NO_POSITION occurs while the item is being removed or a layout is pending, so
                // such a tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position is read at tap time rather than bind time, so the item that is
                // current after inserts or removals is the one opened.
                EquipmentModel.Equipments equipment = getDataList().get(getAdapterPosition());

                Bundle bundle = new Bundle();
                bundle.putInt("intent_option", 1);
                bundle.putLong(InspectionAct.workOrderIdKey, inspectionId);
                // Here the equipment travels as a Serializable, so the detail screen must read
                // "intent_object" in the matching form.
                bundle.putSerializable("intent_object", equipment);

                getContext().startActivity(new Intent(getContext(), EquipmentDetailActivity.class).putExtras(bundle));
            });
        }
    }
}
