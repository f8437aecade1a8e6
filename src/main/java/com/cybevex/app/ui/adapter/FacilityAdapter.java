/*
 * Shows a paged list of equipment records in a pull-up-to-load RecyclerView and opens an equipment
 * detail screen when a row is tapped. onCreateItemViewHolder inflates either an equipment row or
 * the base class's footer. onBindItemViewHolder fills rows from getDataList() and renders the
 * footer from the shared load state. When the footer is bound, it can also end paging by switching
 * that state to NO_LOAD_MORE. ItemViewHolder is an inner class and reads the adapter's data list,
 * context and inspectionId when it handles a click.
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
import com.cybevex.net.util.StringUtil;
import com.cybevex.app.R;
import com.cybevex.p.model.FacilitysModel;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;

import java.util.List;

public class FacilityAdapter extends BaseRefreshRecyclerViewAdapter<FacilitysModel.Facilitys> {

    /**
     * Sent to the detail screen with every tapped row. Nothing in the adapter reassigns it after
     * construction.
     */
    private long inspectionId;
    /**
     * A page shorter than 30 items is the last one, as in FacilityListAdapter.
     */
    private int pageSize = 30;

    public FacilityAdapter(Context context, List<FacilitysModel.Facilitys> items, long inspectionId) {
        super(context, items);
        this.inspectionId = inspectionId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is an equipment row and 1 is the loading footer. For any other type the
        // holder stays null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View view = getInflater().inflate(R.layout.item_equipment, parent, false);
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
            FacilitysModel.Facilitys data = getDataList().get(position);
            // Each text is set on every bind, blank when the value is empty, so a recycled holder
            // never keeps the previous row's text.
            itemViewHolder.equipmentNameText.setText(StringUtil.isNotEmpty(data.getName()) ? data.getName() : "");
            itemViewHolder.equipmentCodeText.setText(StringUtil.isNotEmpty(data.getCoding()) ? data.getCoding() : "");
            itemViewHolder.equipmentTypeText.setText(StringUtil.isNotEmpty(data.getLevel1CategoryName()) ? data.getLevel1CategoryName() : "");
            itemViewHolder.equipmentModelText.setText(StringUtil.isNotEmpty(data.getModel()) ? data.getModel() : "");

            // The defect row is hidden only when both counts are zero. Otherwise it is made
            // visible again, because a recycled holder may still be GONE. Example: 3 unconfirmed
            // and 0 unrepaired shows the row, with the unconfirmed label reading 3 and the
            // unrepaired label blank.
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
                case NO_LOAD_MORE:
                    footerViewHolder.getContentView().setVisibility(View.GONE);
                    break;
            }
            // This check runs after the switch, so the switch for this bind has already used the
            // old state. Example: a getItemCount() of 12 is below 30, so the state becomes
            // NO_LOAD_MORE.
            if (getItemCount() < pageSize) {
                setLoadState(MoreStatusEnum.NO_LOAD_MORE);
            }
        }
    }

    /**
     * The class is inner (non-static) so its click handler can reach the owning adapter's
     * getDataList(), getContext() and inspectionId. The fields are package-private so the binding
     * class can assign them.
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
            // ButterKnife.bind fills the seven @BindView fields from view. onBindItemViewHolder
            // reads those fields, so they must be set here, before the holder is ever bound.
            ButterKnife.bind(this, view);
            setItemClickListener(view);
        }

        private void setItemClickListener(View view) {
            view.setOnClickListener(itemView -> {
                int position = getAdapterPosition();
                // NO_POSITION (-1) arises while the row is being removed or a layout pass is
                // pending. Returning here avoids calling getDataList().get(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                FacilitysModel.Facilitys item = getDataList().get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives option 2, the inspectionId under InspectionAct's work
                // order key, and the tapped record, which is passed as a Serializable.
                bundle.putInt("intent_option", 2);
                bundle.putLong(InspectionAct.workOrderIdKey, inspectionId);
                bundle.putSerializable("intent_object", item);
                getContext().startActivity(new Intent(getContext(), EquipmentDetailActivity.class).putExtras(bundle));
            });
        }
    }

}
