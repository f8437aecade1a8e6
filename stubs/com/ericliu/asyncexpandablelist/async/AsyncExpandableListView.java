package com.ericliu.asyncexpandablelist.async;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ericliu.asyncexpandablelist.CollectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the asyncexpandablelist replacement (no registry serves the library): a list of groups
 * whose items are loaded each time a group is opened. Opening a header asks the owner for the
 * items (the header shows it is loading); the owner hands them to b, which opens the group;
 * tapping an open header closes it.
 */
public class AsyncExpandableListView<T1, T2> extends CollectionView<T1, T2> {

    /** How a header shows its group's state. */
    public interface a_2 {
        /** Loading. */
        void a();

        /** Open. */
        void b();

        /** Closed. */
        void c();
    }

    private CollectionView.a_2<T1, T2> inventory = CollectionView.a_2.a();
    private com.ericliu.asyncexpandablelist.async.a_2<T1, T2> callbacks;

    public AsyncExpandableListView(Context context) {
        super(context);
    }

    public AsyncExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(com.ericliu.asyncexpandablelist.async.a_2<T1, T2> callbacks) {
        this.callbacks = callbacks;
        setAdapter(new GroupAdapter());
    }

    /** Shows these groups, all closed. */
    public void a(CollectionView.a_2<T1, T2> inventory) {
        this.inventory = inventory;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The items of a group that was opened: the group shows them. */
    public void b(int groupOrdinal, List<T2> items) {
        Group<T1, T2> group = group(groupOrdinal);
        if (group == null) {
            return;
        }
        group.items = new ArrayList<>(items);
        group.expanded = true;
        getAdapter().notifyDataSetChanged();
    }

    void toggle(int groupOrdinal, b header) {
        Group<T1, T2> group = group(groupOrdinal);
        if (group == null) {
            return;
        }
        if (group.expanded) {
            group.expanded = false;
            header.c();
            getAdapter().notifyDataSetChanged();
        } else {
            header.a();
            callbacks.a(groupOrdinal);
        }
    }

    private Group<T1, T2> group(int ordinal) {
        for (Group<T1, T2> group : inventory.groups) {
            if (group.ordinal == ordinal) {
                return group;
            }
        }
        return null;
    }

    /** The group and the item index at a list position; the index is -1 for the header. */
    private Object[] at(int position) {
        for (Group<T1, T2> group : inventory.groups) {
            if (position == 0) {
                return new Object[]{group, -1};
            }
            position--;
            int size = group.expanded ? group.items.size() : 0;
            if (position < size) {
                return new Object[]{group, position};
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException();
    }

    /** Headers get the view type of their group's ordinal, and items its complement, so no view moves between groups. */
    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int count = 0;
            for (Group<T1, T2> group : inventory.groups) {
                count += 1 + (group.expanded ? group.items.size() : 0);
            }
            return count;
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getItemViewType(int position) {
            Object[] at = at(position);
            int ordinal = ((Group<T1, T2>) at[0]).ordinal;
            return (int) at[1] < 0 ? ordinal : ~ordinal;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= 0) {
                return callbacks.a(parent.getContext(), viewType, parent);
            }
            return callbacks.b(parent.getContext(), ~viewType, parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] at = at(position);
            Group<T1, T2> group = (Group<T1, T2>) at[0];
            int index = (int) at[1];
            if (index < 0) {
                b header = (b) holder;
                callbacks.a(getContext(), header, group.ordinal, group.header);
                if (group.expanded) {
                    header.b();
                } else {
                    header.c();
                }
            } else {
                callbacks.a(getContext(), holder, group.ordinal, group.items.get(index));
            }
        }
    }
}
