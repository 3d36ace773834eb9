package com.quanelin.hxx.transformers;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.f_2;
import com.bumptech.glide.j;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;
import com.quanelin.hxx.R;

/**
 * Lets the gallery picker load images through Glide. The width and height arguments are not used.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void a(Activity activity, Context context, String path, GalleryImageView galleryImageView, int width, int height) {
        f_2 request = j.b(context)
                .a(path);

        request.b_5(R.mipmap.ic_empty_photo);
        request.c();
        request.a(galleryImageView);
    }
}
