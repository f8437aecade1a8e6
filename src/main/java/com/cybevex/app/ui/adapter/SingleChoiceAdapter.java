/*
 * Lists picker choices by display name. The adapter uses the raw base type, so every item must be
 * a PickerModel, or the cast in convert throws ClassCastException.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.p.R;
import com.cybevex.p.widget.pickerscrollview.PickerModel;

import java.util.List;

/**
 * 单项选择器适配器
 */
public class SingleChoiceAdapter extends BaseListAdapter {

	public SingleChoiceAdapter(Context context, List list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	public void convert(CommonViewHolder holder, Object item, int position) {
		PickerModel singleChoiceModel = (PickerModel)item;
		holder.setText(R.id.tv_single_chose, singleChoiceModel.getShowName());
	}
}
