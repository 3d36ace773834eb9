// Stand-in for AndroidPdfViewer's PDFView (the real one renders pages with native pdfium, which cannot load in
// Robolectric's JVM). It is a RelativeLayout usable from XML. fromFile(File).onError(listener).load() reads the
// file at once, on the calling thread: a file that starts with "%PDF-" is shown as plain text, its name and its
// page count (the "/Type /Page" objects, not "/Pages"); a missing file or one that is not a PDF goes to the
// OnErrorListener and nothing is shown. It draws no pages, and does not zoom, scroll or page; pages kept inside
// compressed object streams are not counted.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";

    /** A page object's type entry; the negative look-ahead leaves out "/Pages". */
    private static final Pattern PAGE_TYPE = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private final TextView textView;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(File file, OnErrorListener onErrorListener) {
        textView.setText(null);
        try {
            int pages = countPages(readPdf(file));
            textView.setText(file.getName() + "\n共 " + pages + " 页");
        } catch (IOException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(e);
            } else {
                Log.e(TAG, "load pdf error", e);
            }
        }
    }

    /** The whole file, once its header shows it is a PDF. */
    private static byte[] readPdf(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("no file: " + file);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        byte[] data = out.toByteArray();
        if (data.length < 5 || !"%PDF-".equals(new String(data, 0, 5, "ISO-8859-1"))) {
            throw new IOException("not a PDF file: " + file.getName());
        }
        return data;
    }

    private static int countPages(byte[] data) throws IOException {
        Matcher matcher = PAGE_TYPE.matcher(new String(data, "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {

        private final File file;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(file, onErrorListener);
        }
    }
}
