/*
 * Lets the user write text, attach photos from the camera or a picker, and post the result either
 * as a reply to a debate or as a new debate. Chosen photos are kept as file paths in
 * selectedImages and shown through ImageAdapter, with an add-picture tile kept as the last entry.
 * On submit, each photo is downsampled, recompressed to about 100 KB of JPEG and Base64-encoded
 * into an ImgBean, and the list is sent as JSON. The isInnerDisscussReply extra chooses between
 * submitReply and submitNewDebate. Both post form parameters through Volley, re-enable the button
 * when they finish, and on success return result 2 and close.
 */
package com.quanelin.hxx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.quanelin.hxx.reply.listener.LoadStateListener;
import com.quanelin.hxx.params.ReplyParams;
import com.quanelin.hxx.params.TreeParams;
import com.quanelin.hxx.util.MediaUtils;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.BitmapEncoder;
import com.quanelin.hxx.utils.wt_new.UriBitmapLoader;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.views.BottomMenuPopup;
import com.quanelin.hxx.wt_response.BaseResponse;
import com.quanelin.hxx.wt_response.mapper.ImageMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description:图片讨论回复界面
 *
 */

public class ReplyImageDiscussActivity extends AppCompatActivity implements View.OnClickListener, ActionListener {
    private EditText contentInput;
    private TextView submitButton;
    private RecyclerView imageList;
    private ImageAdapter imageAdapter;
    private String debateId;
    /**
     * Read from the "isInnerDisscussReply" extra; true sends to the reply endpoint, false to the
     * new-debate endpoint.
     */
    private boolean isInnerReply;
    private BottomMenuPopup imagePopup;
    /**
     * This and the next three ids come from int extras and are -1 when the caller did not supply
     * them.
     */
    private int debateReplyId;
    private int replyUserId;
    private int courseId;
    private int treeId;
    /**
     * Absolute paths of every photo chosen so far, appended from both the camera and the picker
     * and never cleared.
     */
    private ArrayList<String> selectedImages;
    /**
     * Fixed camera output path; each captured photo is renamed away from it, so the next capture
     * can write to the same path again.
     */
    private File photoFile;
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Filled by checkAndRequestPermissions with the required permissions that are not yet granted.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    public ReplyImageDiscussActivity() {
        new File(Environment.getExternalStorageDirectory(), "thumb.jpg");
        photoFile = new File(Environment.getExternalStorageDirectory(), "thumb.jpg");
        selectedImages = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                //拍照回调处理
                if (resultCode == RESULT_OK) {
                    // Renames the capture to a millisecond timestamp name, such as <millis>.jpg,
                    // in the same folder; if the rename fails, the fixed path is stored instead.
                    File saved = new File(photoFile.getParent(), System.currentTimeMillis() + ".jpg");
                    selectedImages.add(photoFile.renameTo(saved) ? saved.getAbsolutePath() : photoFile.getAbsolutePath());
                    showSelectedImages(selectedImages);
                }
                break;
            case 10001:
                //选图回调处理
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns its paths under "select_result", and they are appended to
                    // those already chosen before the whole list is redrawn.
                    selectedImages.addAll(data.getStringArrayListExtra("select_result"));
                    showSelectedImages(selectedImages);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_text_view:
                if(TextUtils.isEmpty(contentInput.getText().toString().trim())){
                    ToastUtil.show(this,"请输入内容");
                }else {
                    // Disables the button with the in-progress text so it cannot be tapped again
                    // until one of the request callbacks restores it.
                    setSubmitState("发布中", false);
                    List<ImgBean> list = new ArrayList<>();
                    // Stops one short of the adapter size to skip the trailing add-picture tile,
                    // which has no path. For example, 2 photos give 3 entries, so i runs over 0
                    // and 1.
                    for (int i = 0; i < imageAdapter.getImages().size() - 1; i++) {
                        String picPath = System.currentTimeMillis() + ".jpg";
                        //压缩到大约100k以下
                        Bitmap bt = decodeSampledBitmap(imageAdapter.getImages().get(i).getPath());
                        String encode = BitmapEncoder.encodeToBase64(bt);
                        ImgBean bean = new ImgBean(picPath, encode);
                        list.add(bean);
                    }
                    // Serialized into a JSON array of ImgBean objects; with no photos, this is an
                    // empty array.
                    String picData = new Gson().toJson(list);
                    if (isInnerReply) {
                        submitReply(contentInput.getText().toString().trim(), picData);
                    } else {
                        submitNewDebate(contentInput.getText().toString().trim(), picData);
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_image_discuss);
        bindViews();
        readIntentExtras();
        initAdapter();
        bindAdapterListener();
      checkAndRequestPermissions(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard, using the submit button's window token, whenever the screen is
        // paused.
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 2 is the one used in checkAndRequestPermissions. A grant result of 0 is
            // PackageManager.PERMISSION_GRANTED; anything else is a denial, and each permission
            // gets its own toast.
            case 2:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == 0) {
                        Toast.makeText(this, "权限开启" + permissions[i], Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "权限禁止" + permissions[i], Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 网络检测,检查权限
     */
    private void checkNetworkAndPermissions() {
        // A network state of 0 from NetworkUtil is treated as no connection, and no menu is shown.
        if (NetworkUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // Runtime permissions are checked only on Android 6.0 and later. On older versions the
            // menu opens directly, and on newer ones it opens right after the request without
            // waiting for the answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (MediaUtils.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                    showImageMenu();
                } else {
                    MediaUtils.requestPermissions(this, 10003,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA});
                    showImageMenu();
                }
            } else {
                showImageMenu();
            }
        }
    }

    private void initAdapter() {
        // Seeds the list with a single add-picture tile built from a mipmap resource, so the grid
        // is never empty and always ends with that tile.
        imageAdapter = new ImageAdapter(this, 6, true);
        imageList.setAdapter(imageAdapter);
        ImageMapper mapper=new ImageMapper();
        mapper.setMipmapId(R.mipmap.icon_add_picture);
        imageAdapter.addImage(mapper);
    }

    private void readIntentExtras() {
        isInnerReply = getIntent().getBooleanExtra("isInnerDisscussReply", false);
        debateId = getIntent().getStringExtra("debate_id");
        debateReplyId = getIntent().getIntExtra("debate_replay_id", -1);
        replyUserId = getIntent().getIntExtra("replay_user_id", -1);
        courseId = getIntent().getIntExtra("course_id", -1);
        treeId = getIntent().getIntExtra("tree_id", -1);
        // Sets a three-column grid on the image list, which bindViews must already have found.
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void bindAdapterListener() {
        imageAdapter.setListener(this);
        submitButton.setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
    }

    private void bindViews() {
        contentInput = findViewById(R.id.reply_content_input);
        submitButton = findViewById(R.id.submit_text_view);
        imageList = findViewById(R.id.image_list_view);
    }

    private void showImageMenu() {
        imagePopup = new BottomMenuPopup(this, new LoadStateListener() {

            @Override
            public void onTakePhoto() {
                // The camera writes into photoFile, and request code 1 routes the result to the
                // capture branch of onActivityResult.
                MediaUtils.startCamera(1,photoFile,ReplyImageDiscussActivity.this);
            }

            @Override
            public void onPickPhoto() {
                // Builds one index string for each photo already chosen, e.g. 2 chosen gives "0"
                // and "1", and passes them to the picker.
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    ids.add(i + "");
                }
                MediaUtils.openPhotoPicker(ReplyImageDiscussActivity.this, 10001, ids);

            }

            @Override
            public void onCancel() {

            }
        });
        imagePopup.showAsDropDown(submitButton, Gravity.CENTER, 0, 0);
    }
    /**
     * Rebuilds the whole adapter list from the paths: each file is loaded as a bitmap, and any
     * path whose load returns null is left out. The add-picture tile is appended last.
     */
    private void showSelectedImages(ArrayList<String> imageIds) {
        ArrayList<ImageMapper> mappers = new ArrayList<>();
        for (int i = 0; i < imageIds.size(); i++) {
            Uri uri = Uri.fromFile(new File(imageIds.get(i)));
            // 仅封装加载图片的动作，本身并不会显示任何内容
            ImageView imageView = new ImageView(ReplyImageDiscussActivity.this);
            imageView.setImageURI(uri);

            // UriBitmapLoader用于将uri加载成Bitmap
            Bitmap bitmap = UriBitmapLoader.loadBitmap(this, uri);
            if (bitmap != null) {
                ImageMapper imageMapper = new ImageMapper();
                imageMapper.setBitmap(bitmap);
                imageMapper.setPath(imageIds.get(i));
                mappers.add(imageMapper);
            }
        }
        ImageMapper imageMapper = new ImageMapper();
        imageMapper.setMipmapId(R.mipmap.icon_add_picture);
        imageAdapter.addImage(imageMapper);
        mappers.add(imageMapper);
        imageAdapter.setImages(mappers);
    }

    private void submitReply(final String content, final String picData) {
        String url = "https://api.example/api/debate/addreplay";
        String newTalkPost = "replyPost";
        // Repeats the empty-text check against the input field itself, not the content argument.
        if(TextUtils.isEmpty(contentInput.getText().toString().trim())){
            ToastUtil.show(this,"请输入内容");
        }else {
            Request request = new StringRequest(Request.Method.POST, url
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //处理请求成功响应
                    setSubmitState("确定", true);
                    Log.e("DiscussFragment", "请求成功：" + response.toString());
                    Gson gson = new Gson();
                    BaseResponse result = gson.fromJson(response, BaseResponse.class);
                    // Success needs both the success flag and a message exactly equal to the
                    // literal checked here; anything else shows the failure toast and keeps the
                    // screen open.
                    if("成功".equals(result.getMessage())&&result.isSuccess()){
                        ToastUtil.show(ReplyImageDiscussActivity.this, "回复成功");
                        setResult(2);
                        finish();
                    }else {
                        ToastUtil.show(ReplyImageDiscussActivity.this, "回复失败");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //处理请求失败响应
                    setSubmitState("确定", true);
                    ToastUtil.show(ReplyImageDiscussActivity.this, "回复失败");
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Converts the debate id, reply id and reply-user id to strings; the int ids
                    // send "-1" when their extras were absent.
                    return ReplyParams.debateReplyImageParams(UserIdHelper.getUserId(ReplyImageDiscussActivity.this),String.valueOf(debateId), content, String.valueOf(debateReplyId), String.valueOf(replyUserId), picData);
                }
            };

            //设置tag
            request.setTag(newTalkPost);

            //将请求添加到队列中
            App.getRequestQueue().add(request);
        }
    }
    /**
     * 检查App需要的权限,没有的则申请
     */
    private void checkAndRequestPermissions(Activity activity) {
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }

        // The system dialog is requested only when at least one permission is missing, e.g. camera
        // granted and storage not gives a one-element array.
        if (pendingPermissions.size() != 0) {
            String[] pendings = new String[pendingPermissions.size()];
            ActivityCompat.requestPermissions(activity, pendingPermissions.toArray(pendings), 2);
        }
    }

    @Override
    public void onAddImageClick() {
        checkNetworkAndPermissions();
    }
    /**
     * 新建讨论
     *
     * @param content 讨论内容
     */
    private void submitNewDebate(final String content, final String picData) {
        String url = "https://api.example/api/debate/adddebate";
        String newTalkPost = "newTalkPost";
        final Request request = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //处理请求成功响应
                setSubmitState("确定", true);
                Log.e("创建新讨论", "请求成功" + response);
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                if ("成功".equals(baseResponse.getMessage())&&baseResponse.isSuccess()) {
                    Toast.makeText(ReplyImageDiscussActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    setResult(2);
                    finish();
                } else {
                    Toast.makeText(ReplyImageDiscussActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //处理请求失败响应
                setSubmitState("确定", true);
                Toast.makeText(ReplyImageDiscussActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // courseId and treeId are passed as ints and are -1 when their extras were absent.
                return TreeParams.treeImageParams(UserIdHelper.getUserId(ReplyImageDiscussActivity.this), courseId, treeId, content, picData);
            }
        };
        //设置tag
        request.setTag(newTalkPost);
        //将请求添加到队列中
        App.getRequestQueue().add(request);
    }

    /**
     * 设置确认按钮状态
     *
     * @param text    按钮显示内容
     * @param enabled 按钮是否可用
     */
    private void setSubmitState(String text, boolean enabled) {
        // Used both to lock the button during a request and to restore it in every callback.
        submitButton.setText(text);
        submitButton.setEnabled(enabled);
    }

    /**
     * A first pass reads only the bounds, then the image is decoded with an integer sample size.
     * At least as wide as tall and over 480 wide uses w/480, e.g. 1920x1080 gives 4, about 480x270.
     * Taller than wide and over 800 high uses h/800, e.g. 1600x3200 gives 4. Small images use
     * 1.
     */
    public static Bitmap decodeSampledBitmap(String path) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        // If the bounds pass cannot read the file, BitmapFactory reports -1 for both sizes, so
        // neither branch runs and the sample size falls back to 1.
        int w = options.outWidth;
        int h = options.outHeight;
        int size = 0;
        if (w >= h && w > 480) {//如果宽度大的话根据宽度固定大小缩放
            // Truncates toward zero, e.g. a width of 700 gives 1.45, which becomes 1, so the image
            // is decoded at full size.
            size = (int) (w / (float) 480);
        } else if (w < h && h > 800) {//如果高度高的话根据高度固定大小缩放
            size = (int) (options.outHeight / (float) 800);
        }
        if (size <= 0) {
            size = 1;
        }
        options.inSampleSize = size;
        Bitmap bm = BitmapFactory.decodeFile(path, options);

        // The downsampled bitmap is then passed through the quality loop, so the dimensions come
        // from the sample size and the byte size from compressBitmap.
        bm = compressBitmap(bm);

        return bm;
    }

    /**
     * Starts at JPEG quality 100 and lowers it by 10 while the output exceeds 100 KB, then decodes
     * the final bytes back into a bitmap of the same dimensions. For example, 350 KB at 100, then
     * 180 KB at 90, then 95 KB at 80 stops at quality 80.
     */
    private static Bitmap compressBitmap(Bitmap bm) {

        //通过质量压缩方法进行压缩,尺寸保持不变
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int options = 100;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100) {
            // 重置baos即清空baos
            baos.reset();
            //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // baos.toByteArray()，则生成字节流
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        bm = BitmapFactory.decodeStream(isBm, null, null);

        return bm;
    }
}
