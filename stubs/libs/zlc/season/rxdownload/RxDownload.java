// Stand-in for RxDownload 1.x (RxJava 1): downloads a URL over HttpURLConnection into savePath/saveName,
// emitting DownloadStatus as bytes arrive and completing when the file is whole; a failed attempt is tried
// again up to maxRetryCount times.
package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import zlc.season.rxdownload.entity.DownloadStatus;

public class RxDownload {

    private int maxRetryCount = 3;

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    public RxDownload maxRetryCount(int count) {
        maxRetryCount = count;
        return this;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<DownloadStatus>() {
            @Override
            public void call(Subscriber<? super DownloadStatus> subscriber) {
                try {
                    fetch(url, new File(savePath, saveName), subscriber);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).retry(Math.max(0, maxRetryCount));
    }

    private static void fetch(String url, File target, Subscriber<? super DownloadStatus> subscriber) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long total = connection.getContentLengthLong();
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            // Each attempt, retries included, rewrites this file from byte 0 with no Range
            // request, unlike RxDownload, which can resume a broken download where it stopped.
            File part = new File(target.getPath() + ".part");
            long done = 0;
            subscriber.onNext(new DownloadStatus(0, total));
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long lastReported = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // One status for each further hundredth of the file (every 64 KB when the size is unknown).
                    if (done - lastReported >= (total > 0 ? Math.max(1, total / 100) : 65536)) {
                        lastReported = done;
                        subscriber.onNext(new DownloadStatus(done, total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (total > 0 && done != total) {
                throw new IOException("got " + done + " of " + total + " bytes for " + url);
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            subscriber.onNext(new DownloadStatus(done, done));
        } finally {
            connection.disconnect();
        }
    }
}
