/*
 * Shows a page of Location rows, each with its name and distance, followed by a load-more footer
 * whose text follows the base adapter's load state. Item holders bind their views with
 * ButterKnife. Tapping a row shows a toast with the row's position and description.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.p.R;

import java.util.List;

public class TestLocationSwipeRecyclerViewAdapter extends BaseRefreshRecyclerViewAdapter<Location> {

    public TestLocationSwipeRecyclerViewAdapter(Context context, List<Location> datas) {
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
            Location location = getDataList().get(position);
            itemViewHolder.mTvName.setText(location.getName());
            // The unit 米 is appended directly after the number; for example, a distance of 120
            // displays as 120米.
            itemViewHolder.mTvDistance.setText(location.getDistance() + "米");
        } else if (holder.getItemViewType() == 1) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // A load state not listed here leaves the footer as it was.
            switch (getLoadState()) {
                case PULLUP_LOAD_MORE:
                    footer.getTextView().setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footer.getTextView().setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    // Only this case changes visibility; the other two cases set the footer text
                    // only.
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
            ButterKnife.bind(this, itemView);
            setClickListener(itemView);
        }

        private void setClickListener(View itemView) {
            itemView.setOnClickListener(view -> {
                // NO_POSITION means the holder is not bound to a current adapter position. The
                // click is ignored instead of indexing the list with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The text is the position, a dot, then the description; for example, the fourth
                // row gives 3. followed by its description.
                Toast.makeText(TestLocationSwipeRecyclerViewAdapter.this.getContext(), getAdapterPosition() + "." + getDataList().get(getAdapterPosition()).getDescription(), Toast.LENGTH_SHORT).show();

            });
        }

    }
}
