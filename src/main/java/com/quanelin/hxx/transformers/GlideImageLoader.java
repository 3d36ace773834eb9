/*
 * Adapts Glide to the gallery picker's ImageLoader: each path loads into the given view with a
 * centre crop, falling back to the empty-photo drawable on error.
 */
package com.quanelin.hxx.transformers;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;
import com.quanelin.hxx.R;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        DrawableTypeRequest request = Glide.with(context)
                .load(path);

        // These calls configure the same builder, so they must come before into, which starts the
        // load.
        request.error(R.mipmap.ic_empty_photo);
        request.centerCrop();
        request.into(galleryImageView);
    }
}
