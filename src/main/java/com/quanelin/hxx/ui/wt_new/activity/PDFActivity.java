/*
 * Shows a PDF downloaded from the "url" intent extra. initData starts a download into external
 * storage, and the listener checks the file type of the first data chunk it receives. Completion
 * or rejection is posted as message 1 to a Handler whose callback is this activity. handleMessage
 * hides the loading text and calls loadPdf, which renders the saved file in the PDFView or, when
 * there is no usable file, passes the URL to FileUtils.openUrl. The flags downloadPending and
 * downloadFailed are shared between the listener callbacks and decide which of those paths is
 * taken.
 */
package com.quanelin.hxx.ui.wt_new.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.quanelin.hxx.R;
import com.quanelin.hxx.utils.wt_new.FileUtils;
import com.quanelin.hxx.utils.wt_new.download.DownloadListener;
import com.quanelin.hxx.utils.wt_new.download.Downloader;

import java.io.File;
import java.io.IOException;

public class PDFActivity extends AppCompatActivity implements Handler.Callback {
    TextView loadingView;
    PDFView pdfView;
    ImageView backButton;
    TextView titleView;
    private String fileType;
    private File pdfFile;

    private Handler handler;
    /**
     * Stays true until the first data chunk arrives and is cleared there, so the type check runs
     * once per download.
     */
    private boolean downloadPending = true;
    /**
     * Set when the first chunk is not a PDF or cannot be inspected; onFinished then leaves pdfFile
     * null, and isCancelled reports true from then on.
     */
    private boolean downloadFailed = false;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // initViews must run before initData, because initData writes to titleView and the
        // download callbacks use handler, and both are assigned in initViews.
        initViews();
        initData();
        onDataReady();
        bindListeners();
    }

    protected void onDataReady() {
    }

    protected void initData() {
        url = getIntent().getStringExtra("url");
        titleView.setText(getIntent().getStringExtra("title"));
        Downloader.download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExampleCo", "pdf_file", new DownloadListener() {
            @Override
            public void onData(byte[] data, int length) {
                // Only the first chunk is inspected to detect the file type
                if (!downloadPending) return;
                downloadPending = false;
                try {
                    fileType = FileUtils.getFileType(data);
                    // Any type other than "pdf", including null, marks the download as failed and
                    // triggers the fallback at once, without waiting for onFinished.
                    if (!"pdf".equals(fileType)) {
                        downloadFailed = true;
                        pdfFile = null;
                        handler.sendEmptyMessage(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadFailed = true;
                    pdfFile = null;
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFinished(File file) {
                if (!downloadFailed && file != null) {
                    pdfFile = file;
                } else {
                    pdfFile = null;
                }
                // Sent on both outcomes; handleMessage picks its path from whether pdfFile is
                // null.
                handler.sendEmptyMessage(1);
            }

            @Override
            public boolean isCancelled() {
                return downloadFailed;
            }
        });
    }

    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void initViews() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        loadingView = (TextView) findViewById(R.id.tv_loading);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Handler(Callback) binds to the Looper of the creating thread, so handleMessage runs on
        // the UI thread whichever thread the download callbacks use.
        handler = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message 1: download finished or aborted
        if (message.what == 1) {
            loadingView.setVisibility(View.GONE);
            loadPdf();
        }
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }

    private void loadPdf() {
        if (pdfFile == null) {
            // fileType holds whatever the first chunk produced, and stays null if no chunk was
            // delivered.
            FileUtils.openUrl(this, url, fileType);
        } else {
            pdfView.fromFile(pdfFile)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // If the PDFView cannot render the downloaded file, the file is handed
                            // to FileUtils.openFile instead.
                            FileUtils.openFile(PDFActivity.this, pdfFile);
                        }
                    })
                    .load();
        }
    }
}
