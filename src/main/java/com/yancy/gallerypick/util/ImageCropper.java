/*
 * Opens a crop screen for one image file and writes the result to a second file. The crop has a
 * fixed aspect ratio, a maximum output size, and a toolbar and status bar tinted with the gallery
 * blue. The result returns to the given activity through its activity-result callback.
 */
package com.yancy.gallerypick.util;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.yancy.gallerypick.R;

import java.io.File;

public class ImageCropper {

    public static void crop(Activity activity, File src, File dst, float ratioX, float ratioY, int maxX, int maxY) {
        UCrop ucrop = UCrop
                .of(Uri.fromFile(src), Uri.fromFile(dst))
                .withAspectRatio(ratioX, ratioY)
                .withMaxResultSize(maxX, maxY);

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(activity.getResources().getColor(R.color.gallery_blue));
        options.setStatusBarColor(activity.getResources().getColor(R.color.gallery_blue));
        ucrop.withOptions(options);
        ucrop.start(activity);
    }
}
