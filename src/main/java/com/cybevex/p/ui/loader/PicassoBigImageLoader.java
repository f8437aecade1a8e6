/*
 * Banner image loader that expects each item to be an ImgData and loads its URL with Picasso into
 * the view, showing a loading placeholder and a failure image, center-cropped to fill the view.
 */
package com.cybevex.p.ui.loader;

import android.content.Context;
import android.widget.ImageView;

import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class PicassoBigImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImgData imgData = (ImgData) path;
		Picasso.with(context.getApplicationContext())
				.load(imgData.getImgUrl())
				.placeholder(R.mipmap.ic_loading)
				.error(R.mipmap.ic_load_fail)
				.centerCrop()
				.fit().into(imageView);
	}
}
