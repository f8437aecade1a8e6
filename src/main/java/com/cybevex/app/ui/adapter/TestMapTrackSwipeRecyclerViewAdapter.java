/*
 * Shows a page of MapTracks rows, each with longitude and latitude joined by a comma and the
 * location time to the second. The rows are followed by a load-more footer driven by the base
 * adapter's load state. The rows reuse the location item layout's tv_name and tv_distance views
 * for the coordinates and time, and have no click handling.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;

import java.util.List;

public class TestMapTrackSwipeRecyclerViewAdapter extends BaseRefreshRecyclerViewAdapter<MapTracks> {

    public TestMapTrackSwipeRecyclerViewAdapter(Context context, List<MapTracks> datas) {
        super(context, datas);
    }

    // view type 0: content item, 1: load-more footer
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = getInflater().inflate(R.layout.test_location_item_refresh_recylerview, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == 1) {
            View view = getInflater().inflate(R.layout.refresh_footer_view, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MapTracks location = getDataList().get(position);
            // Longitude comes first, so lon 116.4 and lat 39.9 display as "116.4, 39.9".
            itemViewHolder.mTvName.setText(location.getLon() + ", " + location.getLat());
            // Here tv_distance shows the location time, not a distance.
            itemViewHolder.mTvDistance.setText(DateUtil.formatDate(location.getLocTime(), "yyyy-MM-dd HH:mm:ss"));
        } else if (holder.getItemViewType() == 1) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // A load state not listed here leaves the footer as it was; only NO_LOAD_MORE changes
            // visibility.
            switch (getLoadState()) {
                case PULLUP_LOAD_MORE:
                    footer.getTextView().setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footer.getTextView().setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    footer.getContentView().setVisibility(View.GONE);
                    break;
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_distance)
        TextView mTvDistance;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTvName and mTvDistance through the matching
            // ItemViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
