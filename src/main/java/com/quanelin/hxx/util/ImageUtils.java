/*
 * Loads images into views with Glide, and shrinks image files on disk into smaller JPEG copies in
 * the app cache directory.
 */
package com.quanelin.hxx.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quanelin.hxx.common.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载与压缩
 */
public class ImageUtils {

    /**
     * 压缩后的长边不超过这个像素数
     */
    private static final int MAX_SIDE = 1280;

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 把图片缩小到长边不超过 MAX_SIDE，存成质量 80 的 JPEG，返回新文件路径；读不出图片时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size, not the pixels, to choose the sample rate. An unreadable file
        // leaves both sizes at -1, so the sample stays 1 and the decode below returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side fits: for 4000x3000 it goes 1, 2, 4, giving about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Named after the original file, so compressing another file with the same name overwrites
        // the earlier copy.
        File out = new File(App.getInstance().getCacheDir(), "compress_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return path;
        } finally {
            // Frees the pixel memory whether or not the write worked.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
