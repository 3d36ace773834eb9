/*
 * Downloads a document from the url extra into a fixed file on external storage and shows it in a
 * PDFView, falling back to other viewers. The download listener inspects the first chunk of data
 * to detect the file type. Any type other than pdf sets loadFailed, which isCancelled reports to
 * the downloader. When the download finishes, a message goes through the Handler, where
 * handleMessage hides the loading text. showPdf then either renders the file or, with no file,
 * hands the url and detected type to FileUtils.openUrl.
 */
package com.quanelin.hxx.activity;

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
import com.quanelin.hxx.utils.wt_new.download.Downloader;
import com.quanelin.hxx.utils.wt_new.download.DownloadListener;

import java.io.File;
import java.io.IOException;

public class PDFActivity extends AppCompatActivity implements Handler.Callback {
    /**
     * True until the first data chunk arrives; only that chunk is checked for the file type.
     */
    private boolean downloadPending = true;
    /**
     * Set by a failed type check or by onDestroy, and read by isCancelled and onFinished.
     */
    private boolean loadFailed = false;
    private File pdfFile;
    private String fileType;
    private Handler handler;

    PDFView pdfView;

    TextView loadingView;

    TextView titleView;

    ImageView backButton;
    private String url;

    @Override
    public boolean handleMessage(Message message) {
        // The finish path posts message 1 once, after a failed type check too. This hides the
        // loading text and decides how to show the document, unless the user has left.
        if (message.what == 1 && !isFinishing()) {
            loadingView.setVisibility(View.GONE);
            showPdf();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // initView must come first, because it creates the handler and finds the views that
        // initData and its callbacks use.
        initView();
        initData();
        onInitFinished();
        initListener();
    }

    protected void initData() {
        url = getIntent().getStringExtra("url");
        titleView.setText(getIntent().getStringExtra("title"));
        Downloader.download(url,
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/TYKJ", "pdf_file", new DownloadListener() {
                    @Override
                    public void onData(byte[] data, int length) {
                        if (!downloadPending) {
                            return;
                        }
                        downloadPending = false;
                        try {
                            // An IOException from the type check is handled the same way as a type
                            // other than pdf.
                            fileType = FileUtils.getFileType(data);
                            if (!"pdf".equals(fileType)) {
                                loadFailed = true;
                                pdfFile = null;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            loadFailed = true;
                            pdfFile = null;
                        }
                    }

                    @Override
                    public void onFinished(File file) {
                        if (loadFailed || file == null) {
                            pdfFile = null;
                        } else {
                            pdfFile = file;
                        }
                        // Posts to the handler created in initView, so showPdf runs on that
                        // handler's thread, the thread onCreate ran on.
                        handler.sendEmptyMessage(0x01);
                    }

                    @Override
                    public boolean isCancelled() {
                        return loadFailed;
                    }
                });
    }

    private void showPdf() {
        File file = this.pdfFile;
        if (file == null) {
            FileUtils.openUrl(this, url, fileType);
        } else {
            // A file only reaches this branch when the type check passed and the download finished
            // with a non-null file.
            pdfView.fromFile(file)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // 打开PDF文件失败。则尝试使用其它应用打开。
                            FileUtils.openFile(PDFActivity.this, pdfFile);
                        }
                    })
                    .load();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a download still running, so nothing is shown after the user has left.
        loadFailed = true;
        super.onDestroy();
    }

    protected void onInitFinished() {

    }

    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initView() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        loadingView = (TextView) findViewById(R.id.tv_loading);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.image_back);
        handler = new Handler(this);
    }

}
