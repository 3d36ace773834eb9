/*
 * Maps a position to the ImageView shown there.
 */
package com.quanelin.hxx.utils.wt_new.imagecallback;

import android.widget.ImageView;

public interface ImageProvider {

    ImageView getImageView(int position);

}
