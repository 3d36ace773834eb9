/*
 * Reads the app's own signing certificates, logs the SHA-1 of each as uppercase hex, and returns
 * true when there is at least one. The result rests only on whether any certificate is present.
 */
package com.quanelin.hxx.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

/**
 * 签名校验：安装包必须带有签名证书。证书的期望值不在本工程里，这里只取出证书并记下其 SHA-1
 */
public class SignatureUtils {

    public static boolean checkSignature(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                Log.w("SignatureUtils", "安装包没有签名");
                return false;
            }
            for (Signature signature : info.signatures) {
                // A fresh digest for each certificate, so no state carries over between them.
                java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest(signature.toByteArray())) {
                    // %02X keeps leading zeros, so each byte is two characters and the hex is 40
                    // long.
                    hex.append(String.format("%02X", b));
                }
                Log.i("SignatureUtils", "签名证书 SHA-1: " + hex);
            }
            return true;
        } catch (Exception e) {
            Log.w("SignatureUtils", "读取签名失败", e);
            return false;
        }
    }
}
