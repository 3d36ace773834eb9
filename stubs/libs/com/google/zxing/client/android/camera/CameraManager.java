// Stand-in for the QR-scanner base's CameraManager. The host has no camera device, so this one opens none:
// it only stands for the camera that BaseCaptureActivity owns and hands to AutoScannerView.
package com.google.zxing.client.android.camera;

import android.content.Context;

public class CameraManager {

    private final Context context;

    public CameraManager(Context context) {
        this.context = context;
    }
}
