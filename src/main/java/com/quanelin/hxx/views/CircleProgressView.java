/*
 * Draws a progress ring from one stored percentage. The constructor sets up both stroke paints,
 * setValue clamps the value and requests a redraw, and onDraw fits a centred square inside the
 * padding. The grey track is drawn first and the progress arc on top of it.
 */
package com.quanelin.hxx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度：灰色底环上，从 12 点钟方向顺时针画出进度弧。
 * The value is a percentage: setValue(25) draws a quarter of the ring. The middle stays empty, so
 * an icon can sit inside the ring.
 */
public class CircleProgressView extends View {

    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int PROGRESS_COLOR = 0xFF2E7D32;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Set once from 4dp in the constructor; both paints use it as their stroke width, and onDraw
     * uses it to inset the ring.
     */
    private final float ringWidth;

    private int value;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * Sets the progress in percent and redraws. Values below 0 count as 0 and above 100 as 100.
     */
    public void setValue(int value) {
        int clamped = Math.max(0, Math.min(100, value));
        // Redraws only on a real change; value starts at 0, so setValue(0) on a new view does
        // nothing.
        if (clamped != this.value) {
            this.value = clamped;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each stroke is centred on the oval, so half of ringWidth falls outside it on every side.
        // Example: 100px of content with an 8px ring gives a 92px diameter, which keeps the stroke
        // inside the padding.
        float diameter = Math.min(contentWidth, contentHeight) - ringWidth;
        if (diameter <= 0) {
            return;
        }
        // The extra space on the longer side is split evenly, which centres the ring.
        float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float top = getPaddingTop() + (contentHeight - diameter) / 2f;
        arcBounds.set(left, top, left + diameter, top + diameter);

        canvas.drawOval(arcBounds, trackPaint);
        // At 0 only the track is shown.
        if (value > 0) {
            // -90 degrees is 12 o'clock and the sweep runs clockwise; for example, 37 gives 133.2
            // degrees.
            canvas.drawArc(arcBounds, -90, 360f * value / 100f, false, progressPaint);
        }
    }
}
