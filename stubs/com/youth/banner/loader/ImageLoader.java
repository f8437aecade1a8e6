package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Part of the youth Banner 1.4 replacement (the registry serves only 2.x, with another API): the
 * caller's way of putting one of its images into a page's ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
