/*
 * Screen for writing a new post made of text plus up to six pictures, and uploading it. onCreate
 * binds the views, scales the header, builds the picker callback and config, and then shows the
 * chosen images in a grid. Tapping the grid's first cell opens the picker after a
 * storage-permission check. Picked paths live in one list that the picker callback refills. On
 * submit, after network and empty-text checks, each picture is compressed, Base64-encoded and
 * POSTed with the text and the stored user id. The screen finishes with result 41 on success or 42
 * on cancel, and a flag keeps a second submit from starting while a request is pending.
 */
package com.quanelin.hxx.ui.lexuequan_new;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.yancy.gallerypick.config.GalleryConfig;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.ImgBean;
import com.quanelin.hxx.net.HttpRequest;
import com.quanelin.hxx.net.JsonCallback;
import com.quanelin.hxx.transformers.GlideImageLoader;
import com.quanelin.hxx.ui.common.beans.EasyMessage;
import com.quanelin.hxx.ui.lexuequan_new.adapter.ImageGridAdapter;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ImageUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid-item and click listener, so onItemClick and onClick receive every tap
 * routed to it.
 */
public class CreateNewQuanAcitivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private GridView gridView;
    private String logTag = "CreateNewQuanAcitivity";
    private GalleryConfig galleryConfig;
    private com.yancy.gallerypick.inter.IHandlerCallBack galleryListener;
    /**
     * Created in initGalleryListener and refilled in place by the picker callback; the adapter and
     * the gallery config are both handed this same object.
     */
    private List<String> selectedPaths;
    private ImageGridAdapter adapter;
    private ImageView backIcon;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private LinearLayout cancelLayout;
    private LinearLayout submitLayout;
    private TextView tipView;
    private EditText contentInput;
    private SpotsDialog progressDialog;
    /**
     * True when idle; submitContent clears it and every request callback sets it back, so taps
     * made during an upload are ignored.
     */
    private boolean canSubmit = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_layout://取消发表
                // Result 42 marks a cancelled post, as opposed to 41, which is set after a
                // successful upload.
                setResult(42);
                finish();
                break;
            case R.id.submit_layout:
                // A network type of 0 is treated as having no connection, so nothing is sent.
                if (NetworkUtil.getNetworkType(this) == 0) {
                    Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is trimmed before the check, so whitespace-only input counts as
                    // empty, and the trimmed text is what gets uploaded.
                    String content = contentInput.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(this, "文字内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (canSubmit) {
                            submitContent(content);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Order matters: the views must be bound before they are resized or given listeners, and
        // initGalleryListener must run before initGallery because it creates selectedPaths and
        // galleryListener, which the config builder reads.
        initViews();
        adjustLayoutSizes();
        initGalleryListener();
        initGallery();
        adapter = new ImageGridAdapter(this, selectedPaths);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the first cell opens the picker; taps on any other position do nothing here.
        if (position == 0) {
            GalleryConfig.Builder builder = galleryConfig.getBuilder();
            // Camera opening is switched off on the existing config's builder before the picker is
            // shown.
            builder.isOpenCamera(false);
            builder.build();
            openGallery();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the Umeng analytics SDK; this is paired with the onResume call so
        // sessions are tracked.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 39 is the request code passed in openGallery, so this branch handles that storage
            // request.
            case 39:
                // Only the first result is checked because just one permission is requested; an
                // empty array, as from an interrupted request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(logTag, "同意授权");
                    com.yancy.gallerypick.config.GalleryPick picker = com.yancy.gallerypick.config.GalleryPick.getInstance();
                    // On grant, the picker opens with the same config that openGallery would have
                    // used directly.
                    picker.setGalleryConfig(galleryConfig);
                    picker.open(this);
                } else {
                    Log.i(logTag, "拒绝授权");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridView);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        titleView = (TextView) findViewById(R.id.create_new_quan_title);
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        submitLayout = (LinearLayout) findViewById(R.id.submit_layout);
        tipView = (TextView) findViewById(R.id.create_new_quan_tip_info);
        contentInput = (EditText) findViewById(R.id.edt_content);
    }

    /**
     * 初始化Gallery
     */
    private void initGallery() {
        GalleryConfig.Builder builder = new GalleryConfig.Builder();
        builder.imageLoader(new GlideImageLoader());// ImageLoader 加载框架
        builder.iHandlerCallBack(galleryListener);// 图片选择结果的回调
        // The provider authority string is passed to the picker as is.
        builder.provider("com.yancy.gallerypickdemo.fileprovider");// provider
        // Hands the shared selection list to the picker as its record of already selected images.
        builder.pathList(selectedPaths);// 记录已选的图片
        builder.multiSelect(false);
        // The selection limit of 6 is given here and again through maxSize.
        builder.multiSelect(true, 6);
        builder.maxSize(6);
        builder.crop(false);
        builder.crop(false, 1, 1, 500, 500);
        builder.isShowCamera(false);
        builder.filePath("/Gallery/Pictures");// 图片路径
        galleryConfig = builder.build();
        adapter = new ImageGridAdapter(this, selectedPaths);
        gridView.setAdapter(adapter);
        cancelLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        // The progress dialog is created here, so submitContent must not run before initGallery.
        progressDialog = new SpotsDialog(this, R.style.SpotsDialog_2);
    }

    /**
     * 初始化监听器
     */
    private void initGalleryListener() {
        selectedPaths = new ArrayList<>();
        galleryListener = new com.yancy.gallerypick.inter.IHandlerCallBack() {

            @Override
            public void onSuccess(List<String> photoList) {
                Log.i(logTag, "onSuccess: 返回数据");
                // Clears and refills the existing list instead of replacing it, so the objects
                // given the list keep seeing the current picks; the adapter is then told to
                // redraw.
                selectedPaths.clear();
                for (String path : photoList) {
                    Log.i(logTag, path);
                    selectedPaths.add(path);
                }
                Log.e("路径", selectedPaths.toString());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                Log.i(logTag, "onCancel: 取消");
            }

            @Override
            public void onError() {
                Log.i(logTag, "onError: 出错");
            }

            @Override
            public void onStart() {
                Log.i(logTag, "onStart: 开启");
            }

            @Override
            public void onFinish() {
                Log.i(logTag, "onFinish: 结束");
            }
        };
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i(logTag, "需要授权 ");
            // If the user has already denied the request, only a toast pointing to the system
            // settings is shown and no new request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i(logTag, "拒绝过了");
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                Log.i(logTag, "进行授权");
                // The answer arrives in onRequestPermissionsResult under request code 39.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 39);
            }
        } else {
            Log.i(logTag, "不需要授权 ");
            com.yancy.gallerypick.config.GalleryPick picker = com.yancy.gallerypick.config.GalleryPick.getInstance();
            picker.setGalleryConfig(galleryConfig);
            picker.open(this);
        }
    }

    /**
     * 适配屏幕尺寸
     */
    private void adjustLayoutSizes() {
        // The casts assume the parent layout types set in the XML; a different parent would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // This runs in onCreate before the first layout pass, so editing the existing params
        // objects in place takes effect without calling setLayoutParams.
        layoutParams.height = ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) cancelLayout.getLayoutParams();
        // The cancel and submit buttons become squares with a scaled side of 125, and the back
        // icon becomes 29 wide by 48 high.
        cancelParams.height = ScreenUtils.scaleToScreen(125);
        cancelParams.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) submitLayout.getLayoutParams();
        submitParams.height = ScreenUtils.scaleToScreen(125);
        submitParams.width = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) backIcon.getLayoutParams();
        backParams.height = ScreenUtils.scaleToScreen(48);
        backParams.width = ScreenUtils.scaleToScreen(29);

        // COMPLEX_UNIT_PX makes the scaled values act as pixel sizes rather than sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ScreenUtils.scaleToScreen(35)));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ScreenUtils.scaleToScreen(47)));
    }

    /**
     * 编码图片为base64字符串
     */
    public String encodeFileToBase64(String filePath) throws Exception {
        File file = new File(filePath);
        FileInputStream fileInputStream = new FileInputStream(file);
        // The buffer is sized from the file length cast to int, and the whole file is read into it
        // in one read call.
        byte[] bytes = new byte[(int) file.length()];
        fileInputStream.read(bytes);
        fileInputStream.close();
        // Base64.DEFAULT wraps the output with line breaks, and those breaks travel inside the
        // JSON sent to the server.
        String encoded = Base64.encodeToString((bytes), Base64.DEFAULT);
        return encoded;
    }

    /**
     * 获取图片名称
     */
    public String getFileName(String filePath) {
        // Returns the text after the last slash; for example, "/sdcard/DCIM/a.jpg" gives "a.jpg".
        // A path with no slash gives index -1 + 1 = 0, which is the whole string.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * 提交新建的内容
     *
     * @param content 文字内容
     */
    public void submitContent(String content) {
        // The button is disabled and the flag cleared before any work begins, so a repeated tap
        // cannot start a second upload.
        submitLayout.setEnabled(false);
        canSubmit = false;
        progressDialog.show();
        InputMethodManager imm = (InputMethodManager) contentInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(contentInput.getApplicationWindowToken(), 0); //隐藏键盘
        }
        ArrayList<ImgBean> imgs = new ArrayList<>();
        // Compression and encoding run synchronously on the calling thread, which is the UI thread
        // when called from onClick.
        for (int i = 0; i < selectedPaths.size(); i++) {
            try {
                //压缩
                String compressPath = ImageUtils.compressImage(selectedPaths.get(i));
                String context = encodeFileToBase64(compressPath);
                // Each image is named after its original path rather than the compressed file, and
                // carries the Base64 text of the compressed file.
                imgs.add(new ImgBean(getFileName(selectedPaths.get(i)), context));
            } catch (Exception e) {
                // A picture that fails to compress or encode is skipped and the upload goes on
                // with the rest, so it can carry fewer images than were picked.
                e.printStackTrace();
            }
        }
        // The list becomes a JSON array string, which is empty when no pictures were picked, and
        // is sent as the single "image" parameter.
        String s = new com.google.gson.Gson().toJson(imgs);
        HttpRequest.Builder builder = HttpRequest.newBuilder();
        builder.setUrl("https://api.example/api/happystudy/happystudyadd");
        builder.setPost();
        // The user id falls back to 0 when none is stored.
        builder.addParam("user_id", ConfigStore.getInt(this, "userid", 0));
        builder.addParam("content", content);
        builder.addParam("image", s);
        builder.build().enqueue(new JsonCallback<EasyMessage>() {
            @Override
            public void onSuccess(EasyMessage easyMessage) {
                // Every callback re-enables the button, resets canSubmit and dismisses the dialog;
                // only this success path sets result 41 and closes the screen.
                submitLayout.setEnabled(true);
                canSubmit = true;
                progressDialog.dismiss();
                Log.e("CreateNewQuanAcitivity", "新建" + easyMessage.toString());
                setResult(41);
                finish();
            }

            @Override
            public void onErrorCode(int code) {
                submitLayout.setEnabled(true);
                Log.e("CreateNewQuanAcitivity", "新建错误" + code);
                canSubmit = true;
                progressDialog.dismiss();
                // On an error code the keyboard is hidden and the input loses focus before the
                // retry toast appears.
                InputMethodManager imm = (InputMethodManager) contentInput.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(contentInput.getApplicationWindowToken(), 0); //隐藏键盘
                    contentInput.clearFocus();
                }
                Toast.makeText(CreateNewQuanAcitivity.this, "上传失败，请重试...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // A transport failure restores the same state as an error code and shows the same
                // retry toast, but leaves the keyboard as it is.
                submitLayout.setEnabled(true);
                canSubmit = true;
                progressDialog.dismiss();
                Log.e("CreateNewQuanAcitivity", "失败");
                Toast.makeText(CreateNewQuanAcitivity.this, "上传失败，请重试...", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
