/*
 * Fetches the list of handout PDFs for the current course, shows them in a list, and downloads and
 * opens the one the user taps. In onActivityCreated, the user id is read first, then the list
 * request starts, then the adapter is attached. The POST result is parsed with Gson and handed to
 * PdfAdapter. A tap stores a UserFilePath in downloadTask and calls downloadPdf. The download
 * streams through RxDownload on an io thread and reports back on the main thread. On completion it
 * opens the file; on failure it calls downloadPdf again until retryCount passes 3.
 */
package com.quanelin.hxx.ui.complex.courseware;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanelin.hxx.R;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.ui.adapter.PdfAdapter;
import com.quanelin.hxx.userpath.UserFilePath;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.DirUtil;
import com.quanelin.hxx.util.FileOpener;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.ui.complex.PolyvPlayerActivity;
import com.quanelin.hxx.utils.wt_new.dialog.LoadingDialog;
import com.quanelin.hxx.wt_response.PDFResponse;
import com.quanelin.hxx.wt_response.mapper.PDFMapper;

import rx.Subscriber;
import rx.Subscription;

import org.xutils.http.RequestParams;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

public class AssistantPdfFragment extends Fragment {

    private RecyclerView recyclerView;
    private PdfAdapter adapter;
    protected LoadingDialog progressDialog;
    private UserFilePath downloadTask;
    private String userId;
    /**
     * Counts failed downloads for this fragment instance; it is compared against 3 in onError.
     */
    private int retryCount;
    /**
     * Kept so onDestroyView can stop a running download before the views it touches are gone.
     */
    private Subscription downloadSubscription;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored int id becomes a decimal string, for example 42 gives "42", or "0" when no id
        // is stored; it names the per-user cache folder in downloadPdf.
        userId = "" + ConfigStore.getInt(getContext(), "userid", 0);
        // This must run after onCreateView, because initData uses the recyclerView that bindViews
        // assigned there.
        initData();
        setupAdapter();
        setupUi();
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadAssistants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_assistant, container, false);
        bindViews(view);
        return view;
    }

    private void setupAdapter() {
        progressDialog = new LoadingDialog(getContext());
        // The dialog shown here stays up until onCompleted dismisses it, or until onError gives
        // up.
        adapter = new PdfAdapter(getContext(), new PdfAdapter.PdfClickListener() {
            @Override
            public void onItemClick(int pos, Object item) {
                PDFMapper perFileMapper = (PDFMapper) item;
                progressDialog.show();
                // Each tap replaces downloadTask, and downloadPdf and its callbacks read the
                // latest one.
                downloadTask = new UserFilePath(UserFilePath.TYPE_DOCUMENT, perFileMapper.getName_path(), perFileMapper.getFileDownUrl(), getContext());
                downloadPdf();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadAssistants() {
        RequestParams rp = new RequestParams("https://learning.example/api/course/getassistant");
        // The course id comes from a static field on PolyvPlayerActivity, so it must be set before
        // this fragment loads.
        rp.addParameter("parent_id", PolyvPlayerActivity.parentId);
        rp.addParameter("user_id", ConfigStore.getInt(getContext(), "userid", 0));
        NetUtils.post2(rp, null, new StringCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    PDFResponse response = gson.fromJson(result, PDFResponse.class);
                    // Only a successful response with a non-null data list reaches the adapter;
                    // any other result leaves the list as it was, with no message.
                    if (response != null && response.isSuccess()) {
                        if (response.getDataan() != null) {
                            Log.i("snn", "onSuccess:" + gson.toJson(response.getDataan()));
                            adapter.setData(response.getDataan());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "json解析失败", Toast.LENGTH_SHORT).show();
                    Log.e("测验", "onSuccess: dev-----------json解析失败：" + e.toString());
                }
            }

            // Network errors are ignored, so the list simply stays empty.
            @Override
            public void onError() {

            }
        });
    }


    private void setupUi() {
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops later download callbacks from using the dialog or context after the
        // view is gone.
        if (downloadSubscription != null && !downloadSubscription.isUnsubscribed()) {
            downloadSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }


    public void downloadPdf() {
        // The per-user cache folder is created up front, for example storageRoot + "42/.cache/".
        // The download target itself comes from downloadTask's baseDir and fileName.
        String storePath = App.storageRoot + userId + "/.cache/";
        DirUtil.createDir(storePath);
        final String url = downloadTask.getUrl();
        final String fileName = downloadTask.getFileName();
        final String baseDir = downloadTask.getBaseDir();

        // RxDownload retries internally up to 5 times; onError below adds whole new attempts on
        // top of that.
        downloadSubscription = RxDownload.getInstance().maxRetryCount(5).download(url, fileName, baseDir)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onCompleted() {
                        Log.i("snn", "下载完成");
                        progressDialog.dismiss();
                        //打开文件
                        Toast.makeText(getContext(), "请选择打开方式", Toast.LENGTH_SHORT).show();
                        Log.i("snn", "文件路径：" + downloadTask.getFilePath());
                        // FileOpener receives the full local path of the finished file, which
                        // downloadTask builds.
                        FileOpener.open(getContext(), downloadTask.getFilePath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("snn", "下载失败");
                        retryCount++;
                        // First failure: retryCount becomes 1, and a new download starts,
                        // replacing downloadSubscription. The second and third failures do the
                        // same. On the fourth failure retryCount becomes 4, the dialog is
                        // dismissed and a toast is shown.
                        if (retryCount <= 3) {
                            downloadPdf();
                            progressDialog.setMessage("重新加载中");
                            progressDialog.show();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), "打开失败，请重新打开", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onNext(DownloadStatus status) {
                        // Progress is only logged; the dialog text does not change.
                        Log.i("snn", "下载百分比：" + status.getPercent());
                    }
                });
    }
}
