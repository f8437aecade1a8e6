package com.sysarel.refreshlayout.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevex.p.R;

import java.util.List;

/**
 * Recycler adapter with a load-more footer after the items: view type 0 is an item, 1 the footer.
 * Subclasses create and bind both types, either as a(parent, viewType) and a(holder, position) or
 * as onCreateItemViewHolder and onBindItemViewHolder.
 */
public abstract class BaseRefreshRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    public enum MoreStatusEnum {
        PULLUP_LOAD_MORE, LOADING_MORE, NO_LOAD_MORE
    }

    private MoreStatusEnum loadState = MoreStatusEnum.PULLUP_LOAD_MORE;

    public BaseRefreshRecyclerViewAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A footer hidden for NO_LOAD_MORE shows again once there may be more to load.
        if (holder instanceof a_2) {
            ((a_2) holder).b().setVisibility(View.VISIBLE);
        }
        a(holder, position);
    }

    public RecyclerView.ViewHolder a(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public void a(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("override a(ViewGroup, int) or onCreateItemViewHolder");
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The items plus the footer.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? 1 : 0;
    }

    public List<T> getItems() {
        return getDataList();
    }

    public List<T> d() {
        return getDataList();
    }

    public MoreStatusEnum getLoadState() {
        return loadState;
    }

    public MoreStatusEnum e() {
        return loadState;
    }

    /**
     * Sets the footer state without redrawing, for use while the footer is being bound.
     */
    public void a(MoreStatusEnum status) {
        loadState = status;
    }

    public void setMoreStatus(MoreStatusEnum status) {
        loadState = status;
        notifyDataSetChanged();
    }

    public void b(MoreStatusEnum status) {
        setMoreStatus(status);
    }

    public void appendItems(List<T> items) {
        getDataList().addAll(items);
        notifyDataSetChanged();
    }

    public void b(List<T> items) {
        appendItems(items);
    }

    /**
     * Shows the given list from now on.
     */
    public void refreshItems(List<T> items) {
        setItems(items);
    }

    public void c(List<T> items) {
        refreshItems(items);
    }

    public void clearItems() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    public void c() {
        clearItems();
    }

    /**
     * Holds refresh_footer_view: a() is its text, b() the part hidden when nothing is left to
     * load.
     */
    public static class a_2 extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View contentView;

        public a_2(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvLoadText);
            contentView = itemView.findViewById(R.id.loadLayout);
        }

        public TextView a() {
            return textView;
        }

        public View b() {
            return contentView;
        }
    }

    public static class FooterViewHolder extends a_2 {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTextView() {
            return a();
        }

        public View getContentView() {
            return b();
        }
    }
}
