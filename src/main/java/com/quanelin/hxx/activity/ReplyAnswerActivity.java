/*
 * Lets the user write a text reply or comment, attach cropped photos, and post both to the course
 * discussion server. On create it finds the views, reads the target ids and mode from the intent,
 * seeds the image grid with an add icon, and asks for storage and camera permissions. Tapping the
 * add icon checks the network and opens a dialog to pick or take a photo. The result goes to the
 * system crop activity, and the cropped image is added to the grid. Submitting encodes the images
 * as Base64 JSON, posts them with the trimmed text through Volley, and closes with result 2 on
 * success.
 */
package com.quanelin.hxx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.ImageAdapter;
import com.quanelin.hxx.beans.ImgBean;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.reply.listener.ActionListener;
import com.quanelin.hxx.params.DiscussParams;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.StorageUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.BitmapEncoder;
import com.quanelin.hxx.utils.wt_new.UriBitmapLoader;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.views.CustomDialogBuilder;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.mapper.ImageMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler for the back and submit views, and as the ActionListener that
 * ImageAdapter calls when the add icon is tapped.
 */
public class ReplyAnswerActivity extends AppCompatActivity implements View.OnClickListener, ActionListener {
    private EditText contentInput;
    private TextView submitButton;
    private RecyclerView imageList;
    private ImageAdapter imageAdapter;
    /**
     * Parent id from the id extra, sent with both comments and replies.
     */
    private String parentId;
    /**
     * Chooses the endpoint on submit: true posts a comment and false posts a reply.
     */
    private boolean isComment;
    /**
     * The pid extra, used only by replies.
     */
    private String pid;
    /**
     * Fixed file that the camera writes its photo to and that the camera result is read back from,
     * so each shot overwrites the last.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory(), "thumb.jpg");
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Permissions found missing at start, collected so that one request covers all of them.
     */
    private List<String> pendingPermissions = new ArrayList();

    private void readIntent() {
        Intent intent = getIntent();
        parentId = intent.getStringExtra("id");
        isComment = intent.getBooleanExtra("isComment", false);
        pid = intent.getStringExtra("pid");
        // Sets a grid of three columns. This needs imageList, so readIntent must follow initView.
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void bindListeners() {
        imageAdapter.setListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.back_action).setOnClickListener(this);
    }

    private void initView() {
        contentInput = (EditText) findViewById(R.id.content_input);
        submitButton = (TextView) findViewById(R.id.submit_button);
        imageList = (RecyclerView) findViewById(R.id.image_list);
    }

    /**
     * Request code 0 marks a gallery pick and 1 marks a camera shot; onActivityResult switches on
     * these codes.
     */
    private void showAvatarDialog() {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this);
        dialogBuilder.create();
        dialogBuilder.setTitle("设置头像");
        dialogBuilder.setFirstButton("选择本地图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, 0);
            }
        });
        dialogBuilder.setSecondButton("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Without an SD card no output location is given, and the card check in
                // onActivityResult later rejects the camera result.
                if (StorageUtils.isSdCardAvailable()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android N on, a file URI passed to another app throws, so a
                        // FileProvider content URI is used instead. The authority must match the
                        // provider the app declares.
                        Uri contentUri = FileProvider.getUriForFile(ReplyAnswerActivity.this, "com.quanelin.hxx.fileProvider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                }
                startActivityForResult(intent, 1);
            }
        });
        dialogBuilder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                try {
                    // A cancelled pick returns null data. The resulting exception is caught, and
                    // nothing is added.
                    Uri uri = data.getData();
                    cropImage(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (StorageUtils.isSdCardAvailable()) {
                    // RESULT_CANCELED means no photo was taken, so the crop step is skipped.
                    if (resultCode != RESULT_CANCELED) {
                        try {
                            // 拍照时保存在SD卡中的文件
                            Uri uri = null;
                            // The URI is rebuilt the same way as when the camera was launched, so
                            // it points at photoFile.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(ReplyAnswerActivity.this, "com.quanelin.hxx.fileProvider", photoFile);
                            } else {
                                uri = Uri.fromFile(photoFile);
                            }

                            cropImage(uri);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Toast.makeText(ReplyAnswerActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                // 裁剪完成后添加图片
                if (cropUri != null) {
                    // 注意，这里的cropUri是在cropImage方法中赋值的成员变量
                    addBitmapFromUri(cropUri);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action:
                finish();
                break;
            case R.id.submit_button:
                // Text made only of whitespace counts as empty, so images alone cannot be sent.
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    ToastUtil.show(ReplyAnswerActivity.this, "请输入内容");
                } else {
                    final ArrayList<ImgBean> list = new ArrayList<>();
                    // Encodes every adapter entry except the last one. Each entry becomes an
                    // ImgBean named by the current time in milliseconds, so two entries encoded in
                    // the same millisecond get the same name.
                    for (int i = 0; i < imageAdapter.getImages().size() - 1; i++) {
                        list.add(new ImgBean(System.currentTimeMillis() + ".jpg", BitmapEncoder.encodeToBase64(imageAdapter.getImages().get(i).getBitmap())));
                    }
                    // The list is sent as a JSON array string, which is an empty array when no
                    // entry is encoded.
                    String array = new Gson().toJson(list);
                    if (isComment) {
                        // The trimmed text is read again here rather than reused from the
                        // emptiness check.
                        submitComment(contentInput.getText().toString().trim(), array);
                    } else {
                        submitReply(contentInput.getText().toString().trim(), array);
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
        setContentView(R.layout.activity_reply_answer);
        // The translucent status flag lets the layout draw under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        readIntent();
        initImageList();
        bindListeners();
        // Runs last, after the views and the adapter are ready.
        checkAndRequestPermissions(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen is paused. The token of any view in the window works,
        // and here submitButton's is used.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
        }
    }

    /**
     * 处理权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 matches the request sent by checkAndRequestPermissions. Each permission's
            // result is toasted, and nothing else depends on it.
            case 2: {
                // grantResults lines up with permissions by index.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //动态请求权限成功
                        Toast.makeText(this, "权限开启" + permissions[i], Toast.LENGTH_SHORT).show();
                    } else {
                        //权限被拒绝
                        Toast.makeText(this, "权限禁止" + permissions[i], Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }

    }

    private void checkNetworkAndShowDialog() {
        int status = NetworkUtil.getNetworkType(this);
        // A type of 0 from NetworkUtil is treated as no connection, and the dialog is not shown.
        if (status == 0) {
            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        showAvatarDialog();
    }

    private void initImageList() {
        imageAdapter = new ImageAdapter(this, 6, true);
        imageList.setAdapter(imageAdapter);
        ImageMapper imageMapper = new ImageMapper();
        // The add icon is a mapper holding only a mipmap id, while picked images are mappers
        // holding a bitmap.
        imageMapper.setMipmapId(R.mipmap.icon_add);
        // The add icon is the first entry, and it is what ImageAdapter reports through onAddImageClick to
        // open the picker.
        imageAdapter.addImage(imageMapper);
    }

    @Override
    public void onAddImageClick() {
        checkNetworkAndShowDialog();
    }

    /**
     * Set by cropImage to the crop output file and read when request 2 returns. It keeps its last
     * value, so it is null only before the first crop.
     */
    Uri cropUri;

    // 裁剪
    public void cropImage(Uri uri) {
        // 裁剪后保存到文件中

        File cachePath = getExternalCacheDir();
        // The output file is deleted and created again so each crop writes into a fresh empty
        // file. An IOException here is only logged, and the crop still starts.
        File outputImagePath = new File(cachePath, "crop.jpg");
        try {
            if (outputImagePath.exists()) {
                outputImagePath.delete();
            }
            outputImagePath.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file URI into the app's external cache, passed as EXTRA_OUTPUT for the crop activity
        // to write into.
        cropUri = Uri.fromFile(outputImagePath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The 1:1 aspect and the 320 by 320 output give square images of a fixed size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to cropUri instead of being
        // returned in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The grant flags let the crop activity read a FileProvider content URI on Android N
            // and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Request code 2 brings control back to the crop branch of onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void addBitmapFromUri(Uri uri) {
        ImageView imageView = new ImageView(this);
        imageView.setImageURI(uri);
        // If the bitmap cannot be loaded, the method returns and the grid is left unchanged.
        Bitmap bitmap = UriBitmapLoader.loadBitmap(this, uri);
        if (bitmap == null) {
            return;
        }
        ImageMapper imageMapper = new ImageMapper();
        imageMapper.setBitmap(bitmap);
        // Each added mapper becomes one more entry for submit to consider.
        imageAdapter.addImage(imageMapper);
        BitmapEncoder.encodeToBase64(bitmap);
    }

    private void submitReply(String content, final String image) {
        // Volley calls getParams when it builds the POST body, so the pid, parentId and user id
        // values are read at send time.
        Request r = new StringRequest(Request.Method.POST,
                "https://learning.example/course_discuss/addcommentreply",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("ChaptersActivity", "请求成功：" + response.toString());
                        // The reply is mapped to BaseResponse, and only isSuccess decides between
                        // closing the screen and showing the failure toast.
                        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            ToastUtil.show(ReplyAnswerActivity.this, "回复成功");
                            // Result code 2 goes to the activity that started this one for a
                            // result, before finish closes the screen.
                            setResult(2);
                            finish();
                        } else {
                            ToastUtil.show(ReplyAnswerActivity.this, "回复失败");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ReplyAnswerActivity.this, "回复失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // replyParams also carries pid, which the comment request does not send.
                return DiscussParams.replyParams(pid, content, UserIdHelper.getUserId(ReplyAnswerActivity.this), parentId, image);
            }
        };
        r.setTag("addReplyRequest");
        // App.getRequestQueue is the shared Volley queue. Volley delivers responses on the main
        // thread, so the listeners may show toasts and call finish.
        App.getRequestQueue().add(r);

    }

    private void checkAndRequestPermissions(Activity activity) {
        // Collects each of the listed permissions that is not yet granted. If none are missing, no
        // request is made.
        for (String permission : PERMISSIONS) {
            // 检查权限是否已授予
            int has = ContextCompat.checkSelfPermission(activity, permission);
            if (has != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }
        if (pendingPermissions.size() != 0) {
            // Request code 2 is handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, pendingPermissions.toArray(new String[pendingPermissions.size()]), 2);
        }
    }

    /*评论*/
    private void submitComment(final String content, final String image) {
        // Follows the same flow as submitReply, but posts to the comment endpoint with
        // discussParams and without pid.
        Request r = new StringRequest(Request.Method.POST,
                "https://learning.example/course_discuss/addcomment",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("ChaptersActivity", "请求成功：" + response.toString());
                        BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            ToastUtil.show(ReplyAnswerActivity.this, "回复成功");
                            setResult(2);
                            finish();
                        } else {
                            ToastUtil.show(ReplyAnswerActivity.this, "回复失败");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(ReplyAnswerActivity.this, "回复失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return DiscussParams.discussParams(content, UserIdHelper.getUserId(ReplyAnswerActivity.this), parentId, image);
            }
        };
        // A separate tag keeps comment requests apart from reply requests in the queue.
        r.setTag("addCommentRequest");
        App.getRequestQueue().add(r);

    }
}
