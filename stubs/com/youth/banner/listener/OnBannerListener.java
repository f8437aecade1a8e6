package com.youth.banner.listener;

/** Part of the youth Banner 1.4 replacement (the registry serves only 2.x, with another API). */
public interface OnBannerListener {

    /** A tap on the image at this position of the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
