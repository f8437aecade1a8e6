package com.ericliu.asyncexpandablelist.async;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Part of the asyncexpandablelist replacement (no registry serves the library): what the list asks
 * of its owner, under the short names the code gives them. Positions are group ordinals.
 */
public interface a_2<T1, T2> {

    /** A group was opened: load its items and hand them to AsyncExpandableListView.b. */
    void a(int groupOrdinal);

    /** Creates the header view of a group. */
    b a(Context context, int groupOrdinal, ViewGroup parent);

    /** Creates an item view for a group. */
    RecyclerView.ViewHolder b(Context context, int groupOrdinal, ViewGroup parent);

    /** Shows a group's header item. */
    void a(Context context, b holder, int groupOrdinal, T1 header);

    /** Shows one of a group's items. */
    void a(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, T2 item);
}
