package com.sysarel.refreshlayout.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cybevex.p.R;

import java.util.List;

/**
 * Recycler adapter with a load-more footer after the items: view type 0 is an item, 1 the footer.
 * Subclasses create and bind both types in onCreateItemViewHolder and onBindItemViewHolder.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A footer hidden for NO_LOAD_MORE shows again once there may be more to load.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).getContentView().setVisibility(View.VISIBLE);
        }
        onBindItemViewHolder(holder, position);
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

    public MoreStatusEnum getLoadState() {
        return loadState;
    }

    /**
     * Sets the footer state without redrawing, for use while the footer is being bound.
     */
    public void setLoadState(MoreStatusEnum status) {
        loadState = status;
    }

    public void setMoreStatus(MoreStatusEnum status) {
        loadState = status;
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items) {
        getDataList().addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Shows the given list from now on.
     */
    public void refreshItems(List<T> items) {
        setItems(items);
    }

    public void clearItems() {
        getDataList().clear();
        notifyDataSetChanged();
    }

    /**
     * Holds refresh_footer_view: getTextView() is its text, getContentView() the part hidden when
     * nothing is left to load.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View contentView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvLoadText);
            contentView = itemView.findViewById(R.id.loadLayout);
        }

        public TextView getTextView() {
            return textView;
        }

        public View getContentView() {
            return contentView;
        }
    }
}
