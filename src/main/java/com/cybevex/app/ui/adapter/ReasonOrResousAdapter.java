/*
 * Binds each ReasonOrResous item's name into tv_single_chose of the layout passed to the
 * constructor, one name per row.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.p.R;
import com.cybevex.p.model.ReasonOrResous;

import java.util.List;

public class ReasonOrResousAdapter extends BaseListAdapter<ReasonOrResous> {
    public ReasonOrResousAdapter(Context context, List<ReasonOrResous> reasonOrResousList, int itemResource) {
        super(context, reasonOrResousList, itemResource);
    }

    @Override
    public void convert(CommonViewHolder holder, ReasonOrResous item, int position) {
        holder.setText(R.id.tv_single_chose, item.getName());
    }
}
