/*
 * Shows a list of ImgData as a grid of square thumbnails in a RecyclerView and opens the full
 * viewer on tap. onCreateViewHolder hands off to createPhotoHolder, and onBindViewHolder casts the
 * holder and hands off to bindPhoto. bindPhoto sizes the image, loads the thumbnail URL through
 * Picasso and attaches a click listener. That listener starts PhotoViewerActivity with the tapped
 * position and the whole list. The list passed to the constructor is kept by reference, and it is
 * read for the item count, for each bind and for each click.
 */
package com.cybevex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.ui.a.PhotoViewerActivity;
import com.cybevex.view.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/*
 * 图片Grid适配器
 */
public class PhotoGridAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<ImgData> photos;

  public PhotoGridAdapter(Context context, List<ImgData> photos) {
    this.context = context;
    this.photos = photos;
  }


  /**
   * The layout is inflated with a null root, so the item_photo root's own layout params are
   * dropped; bindPhoto therefore sets the size directly on photoView.
   */
  public PhotoViewHolder createPhotoHolder(ViewGroup parent, int viewType) {
    PhotoViewHolder holder =
        new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, null));
    return holder;
  }

  public void bindPhoto(PhotoViewHolder holder, final int position) {
    //每行4张，边长为屏幕宽度减去30dp边距后的四分之一
    int length = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 30.0F)) / 4;
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(length, length);
    holder.photoView.setLayoutParams(params);
    Picasso.with(context)
        .load(photos.get(position).getThumbnailUrl())
        .placeholder(R.mipmap.icon_photo_loading)
        .error(R.mipmap.icon_photo_load_error)
        .centerCrop()
        .fit()
        .into(holder.photoView);
    // The lambda captures the position given at bind time, and the viewer receives that index into
    // the same photos list.
    holder.photoView.setOnClickListener((view) -> {
      Intent intent = new Intent(context, PhotoViewerActivity.class);
      intent.putExtra("intent_current_position", position)
          .putExtra("intent_is_edit_photo", false)
          .putExtra("intent_is_AppImgData_Object", true)
          .putParcelableArrayListExtra("intent_photo_list", (ArrayList<ImgData>) photos);
      context.startActivity(intent);
    });
  }

  @Override
  public int getItemCount() {
    // photos must be non-null, because the RecyclerView asks for the size before any bind.
    return photos.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
    bindPhoto(photoViewHolder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createPhotoHolder(parent, viewType);

  }

  class PhotoViewHolder extends RecyclerView.ViewHolder {
    ImageView photoView;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
    }
  }
}
