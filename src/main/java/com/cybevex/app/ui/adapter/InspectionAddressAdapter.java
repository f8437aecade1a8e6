/*
 * Lists inspection stops with a short time, a location name, a defect count and a state marker
 * image.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cybevex.p.R;
import com.cybevex.p.model.InspectionAddress;

import java.util.List;

/**
 * 巡检地点适配器
 */
public class InspectionAddressAdapter extends BaseListAdapter<InspectionAddress.Address> {

	public InspectionAddressAdapter(Context context, List<InspectionAddress.Address> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, InspectionAddress.Address item, int position) {
		holder.setText(R.id.tv_xj_start_time, item.getShortTime());
		holder.setText(R.id.tv_xj_address, item.getLocationName());
		// Both branches give the count as decimal text, so a count of 0 shows as "0".
		holder.setText(R.id.tv_xj_number, item.getDefectNum()==0 ? "0" : item.getDefectNum()+"");

		ImageView iv_xj_state = (ImageView) holder.findView(R.id.iv_xj_state);
		// Only the first row gets the shape drawable; every later row shows the selected checkbox.
		iv_xj_state.setImageResource( position==0 ? R.drawable.shape_xj_state2 : R.mipmap.checkbox_selected);
	}
}
