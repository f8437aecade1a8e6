package com.ericliu.asyncexpandablelist.async;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Part of the asyncexpandablelist replacement (no registry serves the library): a group's header
 * view; a tap on it opens or closes the group, and the header is told which state it is in.
 */
public abstract class b extends RecyclerView.ViewHolder implements AsyncExpandableListView.a_2 {

    public b(View itemView, int groupOrdinal, AsyncExpandableListView list) {
        super(itemView);
        itemView.setOnClickListener(v -> list.toggle(groupOrdinal, this));
    }
}
