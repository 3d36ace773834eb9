package com.quanelin.hxx.utils.wt_new.imagecallback;

import android.widget.ImageView;

/**
 * Photo pager page callbacks (destroyed, created), each receiving the image view and its index.
 */
public interface ImageTransitionListener {

    void onPageDestroyed(ImageView imageView, int index);

    void onPageCreated(ImageView imageView, int index);

}
