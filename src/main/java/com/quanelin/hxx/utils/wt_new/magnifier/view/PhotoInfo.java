package com.quanelin.hxx.utils.wt_new.magnifier.view;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Where an image view and its picture sat on the screen when the info was taken, so a PhotoView
 * can fly from there (animateFrom) or back there (animateTo). Both rectangles are in screen
 * pixels. The picture's rectangle can be larger than the view's, as with a centre-cropped
 * thumbnail; the view's rectangle is then the visible part.
 */
public class PhotoInfo {

    private final RectF widgetRect;
    private final RectF imageRect;
    private final ImageView.ScaleType scaleType;

    public PhotoInfo(RectF widgetRect, RectF imageRect, ImageView.ScaleType scaleType) {
        this.widgetRect = new RectF(widgetRect);
        this.imageRect = new RectF(imageRect);
        this.scaleType = scaleType;
    }

    /**
     * The view's bounds on screen; a copy, so callers may change it.
     */
    public RectF getWidgetRect() {
        return new RectF(widgetRect);
    }

    /**
     * The drawn picture's bounds on screen; a copy, so callers may change it.
     */
    public RectF getImageRect() {
        return new RectF(imageRect);
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public String toString() {
        return "PhotoInfo{" +
                "widgetRect=" + widgetRect +
                ", imageRect=" + imageRect +
                ", scaleType=" + scaleType +
                '}';
    }
}
