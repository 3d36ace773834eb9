/*
 * Downloads a URL on a new thread into downloadDir. The file is named downloadName plus an
 * extension that FileUtils.getFileType picks from the bytes of the first chunk. Chunks of 1 KB are
 * written to the file and passed to the listener along with a rounded percentage, and cancellation
 * is checked between reads. The listener gets onFinished with the file on completion or cancel, or
 * with null on any exception. All callbacks run on the download thread.
 */
package com.quanelin.hxx.utils.wt_new.download;

import android.util.Log;

import com.quanelin.hxx.utils.wt_new.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    private static final String TAG = "b";


    public static void download(final String url, final String downloadDir,
                                final String downloadName, final DownloadListener callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL _url = new URL(url);
                    URLConnection conn = _url.openConnection();
                    InputStream is = conn.getInputStream();

                    int contentLength = conn.getContentLength();
                    Log.e(TAG, "contentLength = " + contentLength);

                    File downloadDirFile = new File(downloadDir);
                    if (!downloadDirFile.exists()) {
                        downloadDirFile.mkdirs();
                    }


                    byte[] buffer = new byte[1024 * 1];
                    // The first chunk is read before the loop because its header decides the
                    // extension. An empty body leaves len at -1, so the first write throws and the
                    // catch reports null.
                    int len = is.read(buffer);

                    // 根据文件头判断扩展名
                    String ext = FileUtils.getFileType(buffer);
                    File file = new File(downloadDir, downloadName + "." + ext);

                    // A file that already exists under the same name is replaced.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    FileOutputStream fos = new FileOutputStream(file);

                    // 已下载的字节数，用于计算进度
                    long downloaded = 0;

                    do {

                        fos.write(buffer, 0, len);

                        if (callback != null) {
                            downloaded += len;
                            // Rounds to the nearest percent: 512 of 2048 bytes gives 25 + 0.5 =
                            // 25.5, which is cast to 25.
                            int process = (int) (downloaded * 100f / contentLength + .5f);
                            callback.onProgress(process);
                            callback.onData(buffer, len);
                        }

                        len = is.read(buffer);
                        if (len != -1) {
                            // Cancelling stops after the current chunk and still calls onFinished
                            // with the partial file.
                            if (callback != null && callback.isCancelled()) {
                                break;
                            }
                        } else {
                            break;
                        }
                    } while (true);

                    Log.e(TAG, "download-finish");
                    fos.close();
                    is.close();

                    if (callback != null) {
                        callback.onFinished(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFinished(null);
                    }
                }
            }
        }).start();
    }
}
