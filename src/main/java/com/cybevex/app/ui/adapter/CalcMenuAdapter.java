/*
 * Binds each CalcMenuModel.CalcMenu entry's name into the tv_name view of whatever item layout the
 * caller passes as itemResource.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.p.R;
import com.cybevex.p.model.CalcMenuModel;

import java.util.List;

public class CalcMenuAdapter extends BaseListAdapter<CalcMenuModel.CalcMenu> {
    public CalcMenuAdapter(Context context, List<CalcMenuModel.CalcMenu> calcMenuList, int itemResource) {
        super(context, calcMenuList, itemResource);
    }

    @Override
    public void convert(CommonViewHolder holder, CalcMenuModel.CalcMenu item, int position) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
