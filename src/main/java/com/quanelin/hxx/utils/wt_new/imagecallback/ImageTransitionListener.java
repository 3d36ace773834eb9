package com.quanelin.hxx.utils.wt_new.imagecallback;

import android.widget.ImageView;

/**
 * Show and hide callbacks, each receiving the image view and its index.
 */
public interface ImageTransitionListener {

    void onImageShow(ImageView imageView, int index);

    void onImageHide(ImageView imageView, int index);

}
