// Stand-in for GalleryPick's picker screen: lists the device's pictures (MediaStore.Images) with the app's
// GalleryPhotoAdapter, by folder through the app's FolderAdapter, and lets the user choose up to the config's
// maxSize. Done hands the chosen paths to IHandlerCallBack.onSuccess, then onFinish; back gives onCancel, then
// onFinish. In single-select mode a tap on a picture is the choice. Camera and crop are not offered.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yancy.gallerypick.R;
import com.yancy.gallerypick.adapter.FolderAdapter;
import com.yancy.gallerypick.adapter.GalleryPhotoAdapter;
import com.yancy.gallerypick.bean.FolderInfo;
import com.yancy.gallerypick.bean.PhotoInfo;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pictures are queried on the main thread inside onCreate, before the screen shows. The library's
 * picker loads them through a loader instead.
 */
public class GalleryPickActivity extends Activity implements View.OnClickListener {

    private GalleryConfig config;
    private IHandlerCallBack callBack;
    private final List<PhotoInfo> allPhotos = new ArrayList<>();
    private final List<PhotoInfo> shownPhotos = new ArrayList<>();
    private final List<FolderInfo> folders = new ArrayList<>();
    private final List<String> selectedPaths = new ArrayList<>();
    private GalleryPhotoAdapter photoAdapter;
    private RecyclerView folderList;
    private TextView folderText;
    private TextView finishText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (config == null || config.getIHandlerCallBack() == null) {
            finish();
            return;
        }
        callBack = config.getIHandlerCallBack();
        setContentView(R.layout.gallery_pick_activity);
        folderText = (TextView) findViewById(R.id.tvGalleryPickFolder);
        finishText = (TextView) findViewById(R.id.tvGalleryPickFinish);
        folderList = (RecyclerView) findViewById(R.id.rvGalleryPickFolders);
        RecyclerView photoList = (RecyclerView) findViewById(R.id.rvGalleryPickPhotos);
        findViewById(R.id.tvGalleryPickBack).setOnClickListener(this);
        folderText.setOnClickListener(this);
        finishText.setOnClickListener(this);
        finishText.setVisibility(config.isMultiSelect() ? View.VISIBLE : View.GONE);

        if (config.getPathList() != null) {
            selectedPaths.addAll(config.getPathList());
        }
        loadPhotos();

        photoAdapter = new GalleryPhotoAdapter(this, this, shownPhotos);
        photoAdapter.addSelectedPaths(selectedPaths);
        photoAdapter.setListener(new GalleryPhotoAdapter.PhotoSelectionListener() {
            @Override
            public void onSelectionChanged(List<String> paths) {
                selectedPaths.clear();
                selectedPaths.addAll(paths);
                if (config.isMultiSelect()) {
                    showSelectedCount();
                } else {
                    deliver();
                }
            }

            // This is an empty body. The library's picker opens the camera from this tile to take
            // a new picture.
            @Override
            public void onCameraClick(List<String> paths) {
                // No camera tile is offered: the app's config turns isShowCamera off.
            }
        });
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoList.setAdapter(photoAdapter);

        FolderAdapter folderAdapter = new FolderAdapter(this, this, folders);
        folderAdapter.setListener(new FolderAdapter.FolderClickListener() {
            @Override
            public void onFolderSelected(FolderInfo folder) {
                showFolder(folder);
                folderList.setVisibility(View.GONE);
            }
        });
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(folderAdapter);

        showFolder(null);
        showSelectedCount();
    }

    /** Reads every picture path from MediaStore, newest first, and groups them by the folder they are in. */
    private void loadPhotos() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            Map<String, FolderInfo> byDir = new LinkedHashMap<>();
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                PhotoInfo photo = new PhotoInfo();
                photo.path = path;
                allPhotos.add(photo);
                File dir = new File(path).getParentFile();
                String key = dir == null ? "" : dir.getAbsolutePath();
                FolderInfo folder = byDir.get(key);
                if (folder == null) {
                    folder = new FolderInfo();
                    folder.name = dir == null ? "/" : dir.getName();
                    folder.cover = photo;
                    folder.photoInfoList = new ArrayList<>();
                    byDir.put(key, folder);
                }
                folder.photoInfoList.add(photo);
            }
            folders.addAll(byDir.values());
        } catch (RuntimeException e) {
            callBack.onError();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Shows one folder's pictures, or all of them for null. */
    private void showFolder(FolderInfo folder) {
        shownPhotos.clear();
        shownPhotos.addAll(folder == null ? allPhotos : folder.photoInfoList);
        photoAdapter.notifyDataSetChanged();
        folderText.setText(folder == null ? getString(R.string.gallery_all_folder) : folder.name);
    }

    private void showSelectedCount() {
        finishText.setText("完成(" + selectedPaths.size() + "/" + config.getMaxSize() + ")");
    }

    private void deliver() {
        callBack.onSuccess(new ArrayList<>(selectedPaths));
        callBack.onFinish();
        finish();
    }

    private void cancel() {
        callBack.onCancel();
        callBack.onFinish();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvGalleryPickBack) {
            cancel();
        } else if (id == R.id.tvGalleryPickFolder) {
            folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tvGalleryPickFinish) {
            deliver();
        }
    }

    @Override
    public void onBackPressed() {
        if (folderList.getVisibility() == View.VISIBLE) {
            folderList.setVisibility(View.GONE);
        } else {
            cancel();
        }
    }
}
