/*
 * Collects settings for a full-screen, pageable photo viewer and opens it as a
 * PhotoMagnifierDialog. The defaults are one page, starting index 0 and long-press saving on, and
 * each setter returns the builder for chaining. show() copies every setting into a new dialog and
 * removes any fragment already registered under the tag PhotoMagnifierDialog. It then shows the
 * new dialog under that tag, so the previous viewer is replaced.
 */
package com.quanelin.hxx.utils.wt_new.photo;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.ImageView;

import com.quanelin.hxx.utils.wt_new.imagecallback.ImageProvider;
import com.quanelin.hxx.utils.wt_new.imagecallback.ImageTransitionListener;

public class PhotoMagnifierBuilder {

    private ImageProvider imageProvider;
    private ImageView imageView;
    private int startIndex;
    private int pageCount;
    private Activity activity;
    private ImageTransitionListener pageListener;
    private boolean longClickEnabled;

    private PhotoMagnifierBuilder(Activity activity){
        this.activity = activity;
        this.pageCount = 1;
        this.startIndex = 0;
        this.longClickEnabled = true;
    }

    public static PhotoMagnifierBuilder with(Activity activity){
        return new PhotoMagnifierBuilder(activity);
    }

    public PhotoMagnifierBuilder setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public PhotoMagnifierBuilder setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public PhotoMagnifierBuilder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public PhotoMagnifierBuilder setImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
        return this;
    }

    public PhotoMagnifierBuilder setPageListener(ImageTransitionListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    public PhotoMagnifierBuilder setLongClickEnabled(boolean longClickEnabled) {
        this.longClickEnabled = longClickEnabled;
        return this;
    }

    public void show (){
        PhotoMagnifierDialog dialog = new PhotoMagnifierDialog();
        dialog.setPageCount(pageCount);
        dialog.setStartIndex(startIndex);
        // The dialog takes the thumbnail's info at this point and later uses it for the opening
        // and closing animations.
        dialog.setThumbnail(imageView);
        dialog.setThumbnailProvider(imageProvider);
        dialog.setPageListener(pageListener);
        dialog.setLongClickEnabled(longClickEnabled);
        // Errors while looking up or removing the old viewer are printed and ignored, so the new
        // one is still shown.
        try {
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment preFrag = fragmentManager.findFragmentByTag("PhotoMagnifierDialog");
            if(preFrag != null){
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(preFrag);
                ft.commit();
            }
        } catch (Throwable t){
            t.printStackTrace();
        }
        dialog.show(activity.getFragmentManager(),"PhotoMagnifierDialog");
    }

}
