package com.luck.picture.lib.photoview;

import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Part of the PictureSelector replacement (no registry serves the library): pinch zoom for an
 * ImageView, between its whole size and four times it. update() goes back to the whole image, as
 * after a new image is set.
 */
public class PhotoViewAttacher {

    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        ScaleGestureDetector detector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float scale = Math.max(1f, Math.min(MAX_SCALE, imageView.getScaleX() * d.getScaleFactor()));
                        imageView.setPivotX(d.getFocusX());
                        imageView.setPivotY(d.getFocusY());
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return detector.isInProgress() || imageView.getScaleX() > 1f;
        });
    }

    public void update() {
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
    }
}
