/*
 * Saves what an ImageView currently draws as a JPEG under external storage on a background thread,
 * then on the UI thread asks the media scanner to index the file and shows a toast.
 */
package com.quanelin.hxx.utils.wt_new.savedialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaver {

    public static void saveImage(final Activity activity, final ImageView imageView) {
        // A null view returns silently, without any toast.
        if(imageView == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MYAPP/images";
                    File filePic = new File(savePath);
                    if (!filePic.exists()) {
                        filePic.mkdirs();
                    }
                    String prefix = null;
                    try {
                        // Names have second resolution, so two saves in the same second share a
                        // name and the older file is deleted below.
                        SimpleDateFormat desFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        prefix = desFormat.format(new Date());
                    } catch (Exception e) {
                        prefix = "无";
                    }

                    String fileName = prefix + ".jpg";
                    File file = new File(savePath, fileName);

                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    final File imageFile = file;

                    BufferedOutputStream bos = new    BufferedOutputStream(new FileOutputStream(file));
                    // The bitmap is the view as drawn, not the source image, compressed at quality
                    // 80.
                    imageView.buildDrawingCache(true);
                    imageView.buildDrawingCache();
                    Bitmap bitmap = imageView.getDrawingCache();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                    // Toasts and the broadcast must run on the UI thread, so they are posted back
                    // through the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri = Uri.fromFile(imageFile);
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));  //这个广播的目的就是更新图库，发了这个广播进入相册就可以找到保存的图片
                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Throwable e) {
                    // Any failure, including compress throwing on a null drawing cache, ends here
                    // and shows the failure toast.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

}
