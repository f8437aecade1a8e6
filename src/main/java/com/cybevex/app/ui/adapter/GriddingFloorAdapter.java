/*
 * Lists gridding levels by name, with one text view per row.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.p.R;
import com.cybevex.p.model.GriddingModel;

import java.util.List;

/**
 * 机构适配器
 */
public class GriddingFloorAdapter extends BaseListAdapter<GriddingModel.GriddingLevel> {

	public GriddingFloorAdapter(Context context, List<GriddingModel.GriddingLevel> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, GriddingModel.GriddingLevel item, int position) {
		holder.setText(R.id.tv_gridding_floor_name, item.getName());
	}
}
