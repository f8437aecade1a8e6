/*
 * Shows each Location's name in the single-choice row layout item_single_chose. The protected
 * no-argument constructor passes a null context, a null list and layout 0 to the base class.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;

import com.cybevex.db.greendao.model.Location;
import com.cybevex.p.R;

import java.util.List;

public class LocationAdapter extends BaseListAdapter<Location> {
    @Override
    public void convert(CommonViewHolder holder, Location item, int position) {
        holder.setText(R.id.tv_single_chose, item.getName());
    }

    protected LocationAdapter() {
        super(null, null, 0);
    }

    public LocationAdapter(Context context, List<Location> items) {
        super(context, items, R.layout.item_single_chose);
    }
}
