/*
 * Helpers for runtime permissions, taking a photo with the camera app, and picking gallery images.
 * Camera and picker results both come back to the calling activity's onActivityResult with the
 * request code it passed. The picker reports only through a callback, so openPhotoPicker pairs a
 * PickResult with the picker activity. Its lifecycle callbacks catch the picker as it is created,
 * the pick callback turns the chosen paths into that activity's result, and the object unregisters
 * itself when the picker is destroyed for good.
 */
package com.quanelin.hxx.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.quanelin.hxx.transformers.GlideImageLoader;
import com.yancy.gallerypick.activity.GalleryPickActivity;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查、拍照与选图
 */
public class MediaUtils {

    /**
     * 清单中声明的FileProvider
     */
    private static final String AUTHORITY = "com.quanelin.hxx.fileProvider";

    /**
     * 选图结果里图片路径列表的键
     */
    private static final String EXTRA_RESULT = "select_result";

    /**
     * 一次发布最多的图片数
     */
    private static final int MAX_PICTURES = 6;

    /**
     * 全部权限都已授予时返回true
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限，结果回到activity的onRequestPermissionsResult(requestCode, ...)
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 打开相机，照片经FileProvider写入photoFile，结果回到onActivityResult(requestCode, ...)
     */
    public static void startCamera(int requestCode, File photoFile, Activity activity) {
        // The folder must exist before the camera app can write the photo into it.
        File dir = photoFile.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, photoFile);
        } catch (IllegalArgumentException e) {
            // 不在file_paths.xml覆盖的目录下
            e.printStackTrace();
            Toast.makeText(activity, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this address instead of returning a
        // thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 4.4的相机应用要从ClipData取得写权限
        intent.setClipData(ClipData.newRawUri("output", uri));
        // Lets the camera app write the photo through the content address.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开选图页（GalleryPick），最多再选 6 - ids.size() 张。选图页只用回调交出结果，这里在它关闭前
     * 把选好的图片路径设为它的结果（select_result，ArrayList<String>；取消时为空列表），
     * 于是回到onActivityResult(requestCode, ...)
     */
    public static void openPhotoPicker(Activity activity, int requestCode, List<String> ids) {
        Application application = activity.getApplication();
        PickResult pickResult = new PickResult();
        // The config is set on the GalleryPick singleton, so it replaces any earlier one and is
        // what the picker reads when it opens. With 2 ids already present, 4 more can be picked.
        GalleryPick.getInstance().setGalleryConfig(new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(pickResult)
                .multiSelect(true, MAX_PICTURES - (ids == null ? 0 : ids.size()))
                .build());
        // Registered before the picker starts, so the picker's onActivityCreated is seen and
        // recorded.
        application.registerActivityLifecycleCallbacks(pickResult);
        activity.startActivityForResult(new Intent(activity, GalleryPickActivity.class), requestCode);
    }

    /**
     * 记下打开的选图页，回调到来时设它的结果；选图页关闭后注销自己
     */
    private static class PickResult implements IHandlerCallBack, Application.ActivityLifecycleCallbacks {

        /**
         * Set in onActivityCreated; setResult depends on it being set before the pick callback
         * runs.
         */
        private Activity picker;

        private void setResult(int resultCode, List<String> paths) {
            Intent data = new Intent();
            // Copies the paths into an ArrayList because the extra needs that type; the caller
            // reads the list under EXTRA_RESULT.
            data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(paths));
            picker.setResult(resultCode, data);
        }

        @Override
        public void onSuccess(List<String> photoList) {
            setResult(Activity.RESULT_OK, photoList);
        }

        @Override
        public void onCancel() {
            // A cancel still sets a result, with an empty list, so the caller gets an empty list
            // rather than no data.
            setResult(Activity.RESULT_CANCELED, new ArrayList<String>());
        }

        /**
         * The other pick callbacks need no action here.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only picker activities are recorded; if a picker is recreated, the new instance
            // replaces the old one.
            if (activity instanceof GalleryPickActivity) {
                picker = activity;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A picker destroyed only to be recreated, as on rotation, leaves this registered so
            // the new instance is caught as well.
            if (activity == picker && !activity.isChangingConfigurations()) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
