// Stand-in for the QR-scanner base's AutoScannerView: draws the scan frame (a dimmed surround, corner marks and
// a sweeping line) over the camera preview.
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public class AutoScannerView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private CameraManager cameraManager;
    private int lineOffset;

    public AutoScannerView(Context context) {
        this(context, null);
    }

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        linePaint.setColor(Color.GREEN);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 5 / 8;
        if (side <= 0) {
            return;
        }
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);

        int corner = side / 10;
        int thick = Math.max(4, side / 80);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, linePaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, linePaint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, linePaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, linePaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, linePaint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, linePaint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, linePaint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, linePaint);

        if (cameraManager == null) {
            return;
        }
        lineOffset = (lineOffset + Math.max(1, side / 100)) % side;
        canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick,
                frame.top + lineOffset + thick / 2 + 1, linePaint);
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
