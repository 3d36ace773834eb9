// Stand-in for the QR-scanner base's BaseCaptureActivity: an Activity that owns the CameraManager and the
// preview surface given by getSurfaceView(), and hands each decoded code to dealDecode. The host has no camera,
// so nothing is decoded here: codes reach the app's own screen by other means (typed in, or dealDecode called
// directly). playBeepSoundAndVibrate gives the beep and buzz of a successful scan.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

public abstract class BaseCaptureActivity extends Activity {

    public CameraManager cameraManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cameraManager = new CameraManager(getApplication());
    }

    /** The surface the camera preview is drawn on. */
    public abstract SurfaceView getSurfaceView();

    /** Called with each code read from the preview. */
    public abstract void dealDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    public void playBeepSoundAndVibrate(boolean playBeep, boolean vibrate) {
        if (playBeep) {
            try {
                final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tone.release();
                    }
                }, 300);
            } catch (RuntimeException e) {
                // No sound device: the scan goes on silently.
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                try {
                    vibrator.vibrate(200L);
                } catch (SecurityException e) {
                    // No VIBRATE permission: no buzz.
                }
            }
        }
    }

    /** Goes back to reading codes after one was dealt with. With no camera there is no decoding to restart. */
    public void reScan() {
    }
}
