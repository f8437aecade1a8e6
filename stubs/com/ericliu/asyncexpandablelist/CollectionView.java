package com.ericliu.asyncexpandablelist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the asyncexpandablelist replacement (no registry serves the library): a vertical list of
 * groups, each a header with its items. The short member names are the ones under which the code
 * calls them.
 */
public class CollectionView<T1, T2> extends RecyclerView {

    public CollectionView(Context context) {
        this(context, null);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** The groups of a list, in the order they were added. */
    public static class a_2<T1, T2> {
        public final List<Group<T1, T2>> groups = new ArrayList<>();

        /** A new, empty inventory. */
        public static <T1, T2> a_2<T1, T2> a() {
            return new a_2<>();
        }

        /** Adds a group with this ordinal, the number by which the list names it later. */
        public Group<T1, T2> a(int ordinal) {
            Group<T1, T2> group = new Group<>(ordinal);
            groups.add(group);
            return group;
        }
    }

    /** A group: its header item, the items loaded for it last, and whether it is open. */
    public static class Group<T1, T2> {
        public final int ordinal;
        public T1 header;
        public List<T2> items = new ArrayList<>();
        public boolean expanded;

        Group(int ordinal) {
            this.ordinal = ordinal;
        }

        /** Sets the group's header item. */
        public Group<T1, T2> a(T1 header) {
            this.header = header;
            return this;
        }
    }
}
