// Stand-in for GalleryPick's GalleryPick: holds the config of the current pick and opens the picker screen.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yancy.gallerypick.activity.GalleryPickActivity;

/**
 * One shared instance holds the config; open needs its loader and callback, calls onStart, then
 * starts the picker.
 */
public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity) {
        if (galleryConfig == null || galleryConfig.getImageLoader() == null || galleryConfig.getIHandlerCallBack() == null) {
            Log.e("GalleryPick", "open: a GalleryConfig with an ImageLoader and an IHandlerCallBack is needed");
            return;
        }
        galleryConfig.getIHandlerCallBack().onStart();
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
