package com.sysarel.xlistview.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in the row's tag, so a recycled row needs no new
 * lookups.
 */
public class ViewHolderHelper {

    protected ViewHolderHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (V) child;
    }
}
