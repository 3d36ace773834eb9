package com.quanelin.hxx.transformers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 头像圆形裁剪：把图片居中裁成正方形，再画成圆形，圆外透明。
 * The square's side is the smaller of the requested width and height, so a 200x120 target gives a
 * circle 120 across, filled from the middle of the source image.
 */
public class ImageTransformer extends BitmapTransformation {

    public ImageTransformer(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(outWidth, outHeight);
        if (size <= 0) {
            size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        }

        // A pooled bitmap may hold old pixels; the circle is drawn over a cleared canvas.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);

        // Centre-crop: scale so the shorter side fills the square, then centre the longer side.
        float scale = Math.max((float) size / toTransform.getWidth(), (float) size / toTransform.getHeight());
        float dx = (size - toTransform.getWidth() * scale) / 2f;
        float dy = (size - toTransform.getHeight() * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    /**
     * Glide keys its caches on this id, so it must differ from every other transformation's.
     */
    @Override
    public String getId() {
        return "com.quanelin.hxx.transformers.ImageTransformer.circle";
    }
}
