/*
 * Shows local photo file paths in cells one third of the screen wide, with an optional add button
 * first. In editable mode, position 0 is the add item (view type 0); every other position is a
 * photo item (type 1) with a delete button. Tapping the add item asks PhotoListActivity for a
 * photo source unless the list already holds 10 entries. Tapping a photo opens PhotoViewerActivity
 * for result 0x201, and delete removes that entry from the base adapter's list. The context must
 * be a PhotoListActivity, because the click handlers cast getContext() to it.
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
import com.cybevex.p.R;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.PhotoListActivity;
import com.cybevex.p.ui.a.PhotoViewerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * 图片适配器
 */
public class PhotoListAdapter2 extends com.sysarel.refreshlayout.adapter.RecyclerAdapter<String> {
  private boolean isEditable;
  /**
   * This value is static, so it is computed once when the class loads and shared by every
   * instance; for example, a 1080px-wide screen gives (1080 - 8) / 3 = 357px.
   */
  private static int thumbSize = (App.getInstance().getScreenWidth() - 8) / 3;

  public PhotoListAdapter2(Context context, List<String> dataList, boolean isEditable) {
    super(context, dataList);
    this.isEditable = isEditable;
  }

  private class TakePhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView takePhotoView;

    public TakePhotoViewHolder(View itemView) {
      super(itemView);
      //重新设置item的LayoutParams，达到改变宽高的目的
      (itemView).getLayoutParams().height = thumbSize;
      (itemView).getLayoutParams().width = thumbSize;
      (itemView).requestLayout();

      takePhotoView = (ImageView) itemView.findViewById(R.id.iv_takephoto);
      RxView.clicks(takePhotoView)
          .throttleFirst(200, TimeUnit.MILLISECONDS)
          .subscribe((v) -> {
            //列表已有10项（含添加按钮）时不再添加照片
            if (getDataList().size()>=10){
              ((PhotoListActivity)getContext()).getToastHelper().show("不能添加超过9张图片！");
              return;
            }
            ((PhotoListActivity)getContext()).showSourceDialog();
          });
    }
  }

  private class PhotoItemViewHolder extends RecyclerView.ViewHolder {
    ImageView photoView;
    ImageView deleteButton;

    public PhotoItemViewHolder(View itemView) {
      super(itemView);
      //重新设置item的LayoutParams，达到改变宽高的目的
      (itemView).getLayoutParams().height = thumbSize;
      (itemView).getLayoutParams().width = thumbSize;
      (itemView).requestLayout();

      photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
      deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
      // isEditable is fixed in the constructor, so the delete button's visibility never changes
      // for the life of the adapter.
      deleteButton.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

  }

  /**
   * This runs on every bind, so each handler captures the position the holder is bound to at that
   * time.
   */
  private void bindClicks(final PhotoItemViewHolder holder, final int position) {
    RxView.clicks(holder.photoView)
        .throttleFirst(200, TimeUnit.MILLISECONDS)
        .subscribe((v) -> {
          Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
          //可编辑时第0项为添加按钮，位置参数减1
          intent.putExtra("intent_current_position", isEditable ? position - 1 : position)
              .putExtra("intent_is_edit_photo", isEditable);
          //去除文件列表中的addEditPhoto值
          if (isEditable) {
            // remove(Object) removes only the first "addEditPhoto" entry and does nothing if there
            // is none; it changes the adapter's own list, not a copy.
            getDataList().remove("addEditPhoto");
          }
          // This cast requires the base adapter's data list to be an ArrayList.
          intent.putStringArrayListExtra("intent_photo_list", (ArrayList<String>) getDataList());
          ((PhotoListActivity) getContext()).startActivityForResult(intent, 0x201);
        });
    RxView.clicks(holder.deleteButton).throttleFirst(200, TimeUnit.MILLISECONDS)
    .subscribe((v)->{
          // The captured position is used directly as the data index; notifyDataSetChanged rebinds
          // every item, so the handlers capture the shifted positions afterwards.
          getDataList().remove(position);
          notifyDataSetChanged();
        });
  }

  @Override
  public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    // The view types come from getItemViewType, which only returns 0 or 1; any other value would
    // return a null holder.
    if (viewType == 0) {
      View view = getInflater().inflate(R.layout.item_for_take_photo_btn, parent, false);
      return new TakePhotoViewHolder(view);
    } else if (viewType == 1) {
      View view = getInflater().inflate(R.layout.a_photo_list_item, parent, false);
      return new PhotoItemViewHolder(view);
    }
    return null;
  }

  @Override
  public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
    // The add item never reads its data list entry; it only shows the add icon.
    if (holder.getItemViewType() == 0){
      TakePhotoViewHolder h= (TakePhotoViewHolder) holder;
      h.takePhotoView.setImageResource(R.mipmap.ic_add_photo);
      return;
    }

    PhotoItemViewHolder h = (PhotoItemViewHolder) holder;
    // The path is read at the adapter position itself, so in editable mode the entry at index 0 is
    // never shown as a photo.
    String path =getDataList().get(position);
    //显示图片
    if (FileUtil.fileExists(path)) Picasso.with(getContext())
        .load(new File(path))
            .resize(thumbSize, thumbSize)
            .centerCrop()
            .into(h.photoView);
    else {
      h.photoView.setImageResource(R.mipmap.icon_photo_load_error);
    }
    //绑定事件
    bindClicks(h,position);
  }

  /**
   * In non-editable mode every position is type 1, so no add item appears.
   */
  @Override
  public int getItemViewType(int position) {
    //当position为0，且是可编辑的，则返回类型0，代表拍照按钮item
    if (position == 0 && isEditable) return 0;
    //非可编辑，直接显示item
    //当position大于0，且是可编辑的，则返回类型1，代表照片item
    return 1;
  }
}
