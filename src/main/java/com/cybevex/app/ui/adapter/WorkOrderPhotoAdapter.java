/*
 * Drives a work order's photo grid in a RecyclerView, with square cells sized to a third of the
 * screen width. When the grid is editable, the first entry of the data list is a take-photo slot
 * shown as an add button. The remaining entries are photos that can be opened in
 * PhotoViewerActivity or deleted. The context must be a WorkOrderPhotoListActivity, because the
 * click handlers cast it to call back for capture, deletion and results. Photos with an image id
 * of 0 are newly added local files; all others load from their thumbnail URL.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.PhotoViewerActivity;
import com.cybevex.p.ui.a.WorkOrderPhotoListActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 照片墙适配器
 */
public class WorkOrderPhotoAdapter extends com.sysarel.refreshlayout.adapter.BaseRecyclerAdapter<ImgData> {

	/**
	 * Cell side: the screen width minus 8, divided by 3 with integer division. For example, a
	 * width of 1080 gives 1072 / 3 = 357.
	 */
	private static int thumbSize = (App.getInstance().getScreenWidth() - 8) / 3;

	/**
	 * Sent with viewer intents and passed to the activity's delete call.
	 */
	private long workOrderId;
	// 照片墙是否可编辑（拍照，删除图片）
	private boolean editable;
	// 记录当前照片的位置
	private int selectedPosition = -1;

	public WorkOrderPhotoAdapter(Context context, List<ImgData> photoList, long workOrderId, boolean editable) {
		super(context, photoList);
		this.workOrderId = workOrderId;
		this.editable = editable;
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		// View type 0 is the take-photo button and type 1 is a photo cell, matching TYPE_TAKE and
		// TYPE_PHOTO below.
		if (viewType == 0) {
			View view = getInflater().inflate(R.layout.item_for_take_photo_btn, parent, false);
			TakePhotoViewHolder holder = new TakePhotoViewHolder(view);
			return holder;
		} else if (viewType == 1) {
			View view = getInflater().inflate(R.layout.a_photo_list_item, parent, false);
			PhotoViewHolder holder = new PhotoViewHolder(view);
			return holder;
		}
		return null;
	}

	@Override
	public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder.getItemViewType() == 0) {
			((TakePhotoViewHolder)holder).takePhotoView.setImageResource(R.mipmap.ic_add_photo);
		} else {
			PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
			ImgData imgData = getDataList().get(position);
			RequestCreator requestCreator;
			// An id of 0 means a local image. Its URL is a file path, which is loaded from disk
			// and resized to the cell, or replaced by the load-error image if the file no longer
			// exists. Saved images use the thumbnail URL instead; a blank URL cancels any pending
			// load and clears the view.
			if(imgData.getImgId() == 0){
				String localUrl = imgData.getImgUrl();
				if (!FileUtil.fileExists(localUrl)) {
					photoHolder.photoView.setImageResource(R.mipmap.icon_photo_load_error);
				} else {
					requestCreator = Picasso.with(getContext()).load(new File(localUrl)).resize(thumbSize, thumbSize).centerCrop();
					requestCreator.into(photoHolder.photoView);
				}
			}else{
				String thumbnailUrl = imgData.getThumbnailUrl();
				if (StringUtil.isNotEmpty(thumbnailUrl)) {
					requestCreator = Picasso.with(getContext()).load(thumbnailUrl).placeholder(R.mipmap.icon_photo_loading).error(R.mipmap.icon_photo_load_error).centerCrop().fit();
					requestCreator.into(photoHolder.photoView);
				} else {
					Picasso.with(getContext()).cancelRequest(photoHolder.photoView);
					photoHolder.photoView.setImageDrawable(null);
				}
			}
			// Click handlers are attached on each bind and capture this position.
			setItemClicks(photoHolder, position);
		}
	}

	/***
	 * 删除当前选中的图片
	 */
	public void removeSelected() {
		// Removes the row recorded by the last delete tap. selectedPosition is set only by such a
		// tap and starts at -1, so this is meaningful only after one.
		getDataList().remove(selectedPosition);
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the take-photo slot only when the grid is editable. A read-only grid
		// treats every entry, including index 0, as a photo.
		if (position == 0 && editable) {
			return TYPE_TAKE;
		} else {
			return TYPE_PHOTO;
		}
	}

	private static final int TYPE_TAKE = 0;

	private static final int TYPE_PHOTO = 1;

	private void setItemClicks(PhotoViewHolder holder, final int position) {
		// throttleFirst ignores repeat taps within 200 ms of the first one, so a double tap opens
		// one viewer.
		RxView.clicks(holder.photoView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(dummy -> {
			Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
			// When editable, the viewer gets the list without the take-photo slot, so the index
			// shifts down by one: tapping position 3 opens index 2. A read-only list has no slot,
			// so this extra is overwritten below with the unshifted position.
			intent.putExtra("intent_current_position", (position - 1))
							.putExtra("intent_is_edit_photo", editable)
							.putExtra("intent_is_AppImgData_Object", true)
							.putExtra("intent_work_order_id", workOrderId)
							.putExtra("intent_photo_viewer_img_data_flag", 1);

			// 新增的图片要求在查看大图时位置和当前一致
			ArrayList<ImgData> photoList = new ArrayList<>(getDataList());
			if (editable) {
				photoList.remove(0);
			} else {
				intent.putExtra("intent_current_position", position);
			}

			// A copy is passed so the adapter's own list keeps the take-photo slot.
			intent.putParcelableArrayListExtra("intent_photo_list", photoList);
			WorkOrderPhotoListActivity activity = (WorkOrderPhotoListActivity) getContext();
			// Request code 513 tags the viewer's result when it comes back to the activity.
			activity.startActivityForResult(intent, 513);
		});
		RxView.clicks(holder.deleteView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(dummy -> {
			// Recorded so that removeSelected can drop this row.
			selectedPosition = position;
			ImgData imgData = getDataList().get(position);

			// A saved photo is handed to the activity by work order id and image id and stays in
			// the list here. A local photo is passed to submitPhoto and removed from the list at
			// once.
			if (imgData.getImgId() != 0) {
				WorkOrderPhotoListActivity activity = (WorkOrderPhotoListActivity) getContext();
				activity.loadPhotos(workOrderId,imgData.getImgId());
			} else { // 新添加的图片只需从列表清除
				WorkOrderPhotoListActivity activity = (WorkOrderPhotoListActivity) getContext();
				activity.submitPhoto(imgData);
				getDataList().remove(position);
				notifyDataSetChanged();
			}
		});
	}

	private class PhotoViewHolder extends RecyclerView.ViewHolder {
		// 图片
		ImageView photoView;
		// 删除图片按钮
		ImageView deleteView;

		public PhotoViewHolder(View itemView) {
			super(itemView);
			// Forces each photo cell to a thumbSize square; the item layout must supply layout
			// params for this to work.
			itemView.getLayoutParams().height = thumbSize;
			itemView.getLayoutParams().width = thumbSize;
			itemView.requestLayout();
			photoView = (ImageView)itemView.findViewById(R.id.iv_photo);
			deleteView = (ImageView)itemView.findViewById(R.id.iv_delete);
			// Read-only grids hide the delete button but keep its space.
			deleteView.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private class TakePhotoViewHolder extends RecyclerView.ViewHolder {
		ImageView takePhotoView;

		public TakePhotoViewHolder(View itemView) {
			super(itemView);
			// The add button's cell gets the same square size as the photo cells.
			itemView.getLayoutParams().height = thumbSize;
			itemView.getLayoutParams().width = thumbSize;
			itemView.requestLayout();

			this.takePhotoView = (ImageView) itemView.findViewById(R.id.iv_takephoto);

			RxView.clicks(takePhotoView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(dummy -> {
				// The list also holds the take-photo slot, so 10 entries means 9 photos, the limit
				// the message names. Below that count, the activity's source dialog opens.
				if(getDataList().size() >= 10){
					((WorkOrderPhotoListActivity)getContext()).getTracker().showMessage("不能添加超过9张图片！");
				}else{
					WorkOrderPhotoListActivity activity = (WorkOrderPhotoListActivity) getContext();
					activity.showSourceDialog();
				}
			});
		}
	}
}
