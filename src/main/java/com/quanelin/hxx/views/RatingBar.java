package com.quanelin.hxx.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：五颗星，亮星数量由 setStar 决定，可以是小数（3.5 颗时第四颗亮一半）。
 * Stars are as tall as the view and spread evenly over its width. While the view is clickable (the
 * default) a tap sets the rating to the tapped star; setClickable(false) makes it display only.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final int FILLED_COLOR = 0xFFFFB300;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(EMPTY_COLOR);
        filledPaint.setStyle(Paint.Style.FILL);
        filledPaint.setColor(FILLED_COLOR);
        setClickable(true);
    }

    /**
     * Sets how many stars are lit, from 0 to 5; values outside are clamped.
     */
    public void setStar(float star) {
        float clamped = Math.max(0f, Math.min(STAR_COUNT, star));
        if (clamped != this.star) {
            this.star = clamped;
            invalidate();
        }
    }

    /** Side of one star's square cell. */
    private float starSize() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0f, Math.min(height, width / STAR_COUNT));
    }

    /** Gap between two cells, so the five cells fill the width. */
    private float gap(float size) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return (width - size * STAR_COUNT) / (STAR_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float gap = gap(size);
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            canvas.save();
            canvas.translate(left, top);
            canvas.drawPath(starPath, emptyPaint);
            // The lit part of this star: all of it below the rating, none above, a share at the
            // rating's fraction.
            float lit = Math.max(0f, Math.min(1f, star - i));
            if (lit > 0f) {
                canvas.clipRect(0, 0, size * lit, size);
                canvas.drawPath(starPath, filledPaint);
            }
            canvas.restore();
        }
    }

    /**
     * A five-pointed star filling a square of the given side, point up.
     */
    private void buildStar(float size) {
        starPath.reset();
        float cx = size / 2f;
        float cy = size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float size = starSize();
            if (size > 0) {
                float cell = size + gap(size);
                // Tapping anywhere on the n-th star (or the gap after it) gives n stars.
                int tapped = (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
                setStar(tapped);
            }
        }
        return super.onTouchEvent(event);
    }
}
