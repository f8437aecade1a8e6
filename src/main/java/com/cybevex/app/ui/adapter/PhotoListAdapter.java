/*
 * Shows photos in a three-column grid of square cells. In edit mode, adapter position 0 is a
 * take-photo button and each photo cell shows a delete icon, so the data list's first entry stands
 * for the button slot. Tapping a photo opens PhotoViewerActivity for a result, passing the photo
 * list and the current index, both shifted to drop that slot in edit mode. Tapping the button
 * calls takePhoto on the hosting PhotoListActivity, so the adapter's context must be that
 * activity.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sysarel.refreshlayout.adapter.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.PhotoListActivity;
import com.cybevex.p.ui.a.PhotoViewerActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoListAdapter extends BaseRecyclerAdapter<ImgData> {
    private boolean editMode;
    /**
     * Computed once when the class loads. For a 1080 px wide screen, (1080 - 8) / 3 = 357 px per
     * side; integer division drops any remainder.
     */
    private static int itemSize = (App.getInstance().getScreenWidth() - 8) / 3;//每个item大小

    public PhotoListAdapter(Context context, List<ImgData> items) {
        super(context, items);
    }

    public PhotoListAdapter(Context context, List<ImgData> items, boolean editMode) {
        this(context, items);
        this.editMode = editMode;
    }

    // view type 0: take-photo button, 1: photo item
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = getInflater().inflate(R.layout.item_for_take_photo_btn, parent, false);
            return new TakePhotoViewHolder(view);
        } else if (viewType == 1) {
            View view = getInflater().inflate(R.layout.a_photo_list_item, parent, false);
            return new PhotoViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0) {
            ((TakePhotoViewHolder) holder).takePhotoView.setImageResource(R.mipmap.ic_add_photo);
        } else {
            PhotoViewHolder photoViewHolder = ((PhotoViewHolder) holder);
            //设置item的图

            String imageUrl = getDataList().get(position).getImgUrl();
            // No load is started when the URL is null or empty; the empty picture is shown.
            if (StringUtil.isNotEmpty(imageUrl)) {
                Picasso.with(getContext()).load(imageUrl)
                        .placeholder(R.mipmap.icon_photo_loading)
                        .error(R.mipmap.icon_photo_load_error)
                        .centerCrop().fit().into(photoViewHolder.photoView);
            } else {
                // Cancelling any load still pending on this recycled ImageView stops an older URL
                // from replacing the empty picture later.
                Picasso.with(getContext()).cancelRequest(photoViewHolder.photoView);
                photoViewHolder.photoView.setImageResource(R.mipmap.icon_photo_empty);
            }
            //设置点击事件
            bindItemClicks(photoViewHolder, position);
        }
    }

    private void bindItemClicks(final PhotoViewHolder photoViewHolder, final int position) {
        RxView.clicks(photoViewHolder.photoView).throttleFirst(200L,
                TimeUnit.MILLISECONDS).subscribe(v -> {
            Intent i = new Intent(getContext(), PhotoViewerActivity.class);
            // Example in edit mode: the first photo sits at adapter position 1 and is sent as
            // index 0, matching the trimmed list built below.
            int p = position;
            if (editMode) {
                p = position - 1;
            }
            i.putExtra("intent_current_position", p)
                    .putExtra("intent_is_edit_photo", editMode)
                    .putExtra("intent_is_AppImgData_Object", true);
            // The cast requires the backing list to be an ArrayList. In edit mode, a copy without
            // the button entry is sent so the indexes line up; otherwise the adapter's own list is
            // passed.
            ArrayList<ImgData> photos = (ArrayList<ImgData>) getDataList();
            if (editMode) {
                photos = new ArrayList<>(photos.subList(1, photos.size()));
            }
            i.putParcelableArrayListExtra("intent_photo_list", photos);
            final PhotoListActivity activity = (PhotoListActivity) getContext();
            // The viewer is started through the hosting PhotoListActivity with request code 513,
            // so its result is delivered to that activity.
            activity.startActivityForResult(i, 513);
        });
        //设置删除点击事件
        RxView.clicks(photoViewHolder.deleteView).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(
                v -> {
                    getDataList().remove(position);
                    notifyDataSetChanged();
                });
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with editMode false, position 0 is a photo (type 1); with editMode true, it is
        // the take-photo button (type 0).
        if (position == 0 && editMode) {
            return 0;
        } else {
            return 1;
        }
    }

    private class TakePhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView takePhotoView;
        public TakePhotoViewHolder(View itemView) {
            super(itemView);

            // The layout sizes are overwritten with itemSize, so every cell is square whatever
            // sizes the layout XML gives.
            itemView.getLayoutParams().height = itemSize;
            itemView.getLayoutParams().width = itemSize;
            itemView.requestLayout();
            takePhotoView = (ImageView) itemView.findViewById(R.id.iv_takephoto);

            // Clicks within 200 ms of an accepted click are dropped, and the cast requires the
            // adapter's context to be a PhotoListActivity.
            RxView.clicks(takePhotoView).throttleFirst(200L, TimeUnit.MILLISECONDS).subscribe(
                    v -> {
                        ((PhotoListActivity) getContext()).takePhoto();
                    }
            );
        }
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView, deleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            itemView.getLayoutParams().height = itemSize;
            itemView.getLayoutParams().width = itemSize;
            itemView.requestLayout();
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            // The delete icon's visibility is fixed once, when the holder is created, from the
            // editMode value at that time.
            deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
    }


}
