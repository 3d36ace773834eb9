/*
 * Draws an animated, filled sine wave. The constructor reads XML attributes, prepares the paint
 * and builds an endless animator whose updates only call invalidate. Each onDraw then lowers
 * phase, so the curve drifts by a fixed step per frame rather than following the animated value.
 * waveType picks one of three drawing routines, which differ in which edge the filled area closes
 * to. Drawing relies on onSizeChanged having set the frequency from the width, and the center wave
 * relies on onMeasure having recorded the height.
 */
package com.quanelin.hxx.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.quanelin.hxx.R;
import com.quanelin.hxx.util.ScreenUtils;

@SuppressWarnings("unused")
public class WaveViewBySinCos extends View {
    // 控件测量高度
    private int measuredHeight;

    // 波形类型：0 下方，1 上方，2 中间
    private int waveType;

    // 振幅
    private int amplitude;
    //画笔
    private Paint wavePaint;
    /**
     * Default ARGB color, overridden by the wave_color attribute.
     */
    private int waveColor = 0xaaff7e37;
    /**
     * Lowered by speed/100 radians on each draw; the default speed 3 moves the wave 0.03 radians
     * per frame.
     */
    private float phase;
    /**
     * The shift equals the amplitude, so amplitude·sin + offsetY stays between 0 and twice the
     * amplitude.
     */
    private int offsetY;
    // 波形移动速度
    private float speed = 3f;

    private Context context;
    private ValueAnimator animator;
    private boolean autoStart;


    public WaveViewBySinCos(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        // This must follow initAttrs, which sets amplitude.
        offsetY = amplitude;
        initPaint();
        initAnimator();
    }

    /**
     * An extra phase in multiples of pi; for example, 0.5 shifts the wave by a quarter period.
     */
    private double phaseOffset;

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        typedArray.getInt(8, 1);
        waveType = typedArray.getInt(R.styleable.WaveView_wave_type, 1);
        // The amplitude comes from ScreenUtils, not from an attribute.
        amplitude = ScreenUtils.scaleToScreen(70);
        waveColor = typedArray.getColor(R.styleable.WaveView_wave_color, waveColor);
        speed = typedArray.getFloat(R.styleable.WaveView_speed, speed);
        phaseOffset = typedArray.getFloat(R.styleable.WaveView_phase_offset, 0);
        autoStart = typedArray.getBoolean(R.styleable.WaveView_auto_start, false);
        // The array must not be read after it is recycled, so every attribute is read first.
        typedArray.recycle();
    }

    private Path wavePath;

    private void initPaint() {
        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePaint.setColor(waveColor);
    }

    /**
     * Radians per pixel, set in onSizeChanged; until then it is zero, which would draw a flat
     * line.
     */
    private double angularFrequency;

    //画中间的波
    private void drawWaveCenter(Canvas canvas) {
        float x = 0.0f;
        float y = 0.0f;
        phase -= speed / 100f;
        wavePath.reset();
        // The center wave uses measuredHeight instead of getHeight(). Its curve lies between
        // measuredHeight and twice the amplitude above it, and the area below the curve is filled.
        wavePath.moveTo(x, measuredHeight / 2);
        while (x <= getWidth()) {
            y = (float) (amplitude * Math.sin(angularFrequency * x + phase + phaseOffset * Math.PI)
                    + offsetY);
            wavePath.lineTo(x, measuredHeight - y);
            // Samples every 20 px, so the last one can fall up to 19 px short: a width of 1070
            // ends at 1060 before the path turns to the corner.
            x += 20;
        }
        //把集合成的折线填充为封闭图形
        wavePath.lineTo(getWidth(), measuredHeight);
        wavePath.lineTo(0, measuredHeight);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }

    //画下面的波
    private void drawWaveBottom(Canvas canvas) {
        float x = 0.0f;
        float y = 0.0f;
        phase -= speed / 100f;
        wavePath.reset();
        wavePath.moveTo(x, getHeight());
        while (x <= getWidth()) {
            y = (float) (amplitude * Math.sin(angularFrequency * x + phase + phaseOffset * Math.PI)
                    + offsetY);
            // The curve is measured up from the bottom edge and the path closes through the top
            // corners, so everything above the curve is filled.
            wavePath.lineTo(x, getHeight() - y);
            x += 20;
        }
        //把集合成的折线填充为封闭图形
        wavePath.lineTo(getWidth(), 0);
        wavePath.lineTo(0, 0);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Four sevenths of a period span the width. For example, width 700 gives about 0.00513
        // rad/px, so x = 700 reaches about 3.59 rad.
        angularFrequency = 2 * Math.PI / getWidth() / 7 * 4;
    }

    //波的上半部分
    private void drawWaveTop(Canvas canvas) {
        float x = 0.0f;
        float y = 0.0f;
        phase -= speed / 100f;
        wavePath.reset();
        // The curve hangs from the top edge, between 0 and twice the amplitude, and the path
        // closes through the bottom corners to fill everything below it.
        wavePath.moveTo(x, 0);
        while (x <= getWidth()) {
            y = (float) (amplitude * Math.sin(angularFrequency * x + phase + phaseOffset * Math.PI)
                    + offsetY);
            wavePath.lineTo(x, y);
            x += 20;
        }
        //把集合成的折线填充为封闭图形
        wavePath.lineTo(getWidth(), getHeight());
        wavePath.lineTo(0, getHeight());
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
    }

    private void drawWave(Canvas canvas) {
        // Types 0, 1 and 2 select the bottom, top and center routines; any other value draws
        // nothing.
        switch (waveType) {
            case 0:
                drawWaveBottom(canvas);
                break;
            case 1:
                drawWaveTop(canvas);
                break;
            case 2:
                drawWaveCenter(canvas);
                break;
            default:
                break;
        }

    }

    private void initAnimator() {
        // The animated int is never read; with duration 1000 and infinite repeats, the animator
        // only keeps invalidate calls coming every frame.
        animator = ValueAnimator.ofInt((int) 0, (int) (getWidth()));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        if (autoStart) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts the animator after a detach, since cancel() leaves it not started. The
        // isStarted check avoids restarting one already begun in the constructor.
        if (autoStart && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops invalidate calls on a view that is no longer in a window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

}
