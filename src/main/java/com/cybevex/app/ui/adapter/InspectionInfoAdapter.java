/*
 * Shows inspection items as title and content pairs, one pair per row, using the layout passed to
 * the constructor.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.p.R;
import com.cybevex.p.model.InfoBean;

import java.util.List;

/**
 * 巡检项数据适配器
 */
public class InspectionInfoAdapter extends BaseListAdapter<InfoBean> {

    public InspectionInfoAdapter(Context context, List<InfoBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, InfoBean item, int position) {
        holder.setText(R.id.tv_inspection_info_titile, item.getTitle());
        holder.setText(R.id.tv_inspection_info_content, item.getContent());
    }
}
