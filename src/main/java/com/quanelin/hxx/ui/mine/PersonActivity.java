/*
 * Shows the signed-in user's profile from values cached in ConfigStore and lets the user edit it
 * or change the avatar. Field edits open EditUserInfoActivity with request code 5; a result of 6
 * makes three cached fields reload. An avatar change goes from a dialog to the gallery (request 0)
 * or the camera (request 1). cropImage then launches a square crop (request 2), and
 * setAvatarFromUri decodes the result, Base64-encodes it and queues a Volley upload. A successful
 * upload rewrites the cached avatar path keys, reloads the avatar and posts an EventBus event.
 * photoFile, cropUri and avatarBase64 carry state between these steps.
 */
package com.quanelin.hxx.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.beans.PersonUpIconInfo;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.StorageUtils;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.wt_new.activity.EditUserInfoActivity;
import com.quanelin.hxx.utils.wt_new.BitmapEncoder;
import com.quanelin.hxx.utils.wt_new.UriBitmapLoader;
import com.quanelin.hxx.views.CustomDialogBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonActivity extends Activity implements View.OnClickListener {
    /**
     * Checked once in onCreate. Any permission not yet granted is requested with code 2.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
    private TextView titleText;
    private ImageView arrowView;
    private RelativeLayout wechatLayout;
    private RelativeLayout emailLayout;
    private TextView trueNameText;
    private TextView wechatText;
    private TextView emailText;
    private TextView usernameText;
    private TextView cohortText;
    private ImageView descriptionArrow;
    private TextView descriptionText;
    private TextView schoolText;
    private TextView classText;
    private TextView collegeText;
    private TextView studentNoText;
    private RelativeLayout headerLayout;
    private RelativeLayout backLayout;
    private RelativeLayout editInfoLayout;
    private RelativeLayout descriptionLayout;
    private ImageView avatarView;
    /**
     * Set by cropImage before the crop screen starts and read back in result case 2. It stays null
     * until the first crop is started.
     */
    Uri cropUri;//裁剪地址
    /**
     * A fixed file in the root of external storage. The camera writes here and result case 1 reads
     * it back, so each capture overwrites the last.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory(), "user_photo.jpg");
    /**
     * Filled on the main thread before the upload thread starts; getParams reads it when Volley
     * builds the POST body.
     */
    private String avatarBase64;
    /**
     * Grows only in requestPermissions, which onCreate calls once per activity instance.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    /**
     * Reads only cached settings, with no network. The avatar URL is icon_dir + file_path + "/" +
     * icon_path; for example "d/", "f" and "i.jpg" give "d/f/i.jpg". It also registers this
     * activity as click handler for the six tappable views.
     */
    private void loadUserInfo() {
        DrawableTypeRequest request = Glide.with(PersonActivity.this).load(ConfigStore.getString(PersonActivity.this, "icon_dir", "") +
                ConfigStore.getString(PersonActivity.this, "file_path", "") + "/" +
                ConfigStore.getString(PersonActivity.this, "icon_path", ""));
        // Passes each avatar bitmap through ImageTransformer before display; the placeholder
        // appears until it loads.
        request.transform(new BitmapTransformation[]{new ImageTransformer(PersonActivity.this)});
        request.placeholder(R.drawable.pic_default_head);
        request.into(avatarView);
        trueNameText.setText(ConfigStore.getString(PersonActivity.this, "true_name", ""));
        wechatText.setText(ConfigStore.getString(PersonActivity.this, "mobile", ""));
        emailText.setText(ConfigStore.getString(PersonActivity.this, "email", ""));
        usernameText.setText(ConfigStore.getString(PersonActivity.this, "username", ""));  //userName
        cohortText.setText(ConfigStore.getString(PersonActivity.this, "cohort_name", ""));
        backLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        //展示数据
        wechatText.setText(ConfigStore.getString(PersonActivity.this, "wechat", ""));
        emailText.setText(ConfigStore.getString(PersonActivity.this, "email", ""));
        descriptionText.setText(ConfigStore.getString(PersonActivity.this, "user_descripton", ""));
        descriptionArrow.setOnClickListener(this);
        descriptionText.setText(ConfigStore.getString(PersonActivity.this, "user_descripton", ""));
        // The label prefix is always shown, so an empty setting still leaves "学校-". The student
        // number comes from the "name" key.
        schoolText.setText("学校-" + ConfigStore.getString(PersonActivity.this, "school_name", ""));
        classText.setText("班级-" + ConfigStore.getString(PersonActivity.this, "cohort_name", ""));
        collegeText.setText("学院-" + ConfigStore.getString(PersonActivity.this, "college_name", ""));
        studentNoText.setText("学号-" + ConfigStore.getString(PersonActivity.this, "name", ""));
    }

    /**
     * Scales the header, the back button and the title to the screen. The casts require the
     * header's parent to be a LinearLayout and the back button's and arrow's parents to be
     * RelativeLayouts, or a ClassCastException is thrown.
     */
    private void applyLayoutSizes() {
        LinearLayout.LayoutParams rparLayout = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        rparLayout.height = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.headerHeight));
        android.widget.RelativeLayout.LayoutParams rparBackLayout = (android.widget.RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        // The back button is a square as tall as the header.
        rparBackLayout.height = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.headerHeight));
        rparBackLayout.width = ScreenUtils.scaleToScreen(getResources().getInteger(R.integer.headerHeight));
        RelativeLayout.LayoutParams rparViewArro = (android.widget.RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        rparViewArro.width = ScreenUtils.scaleToScreen(29);
        rparViewArro.height = ScreenUtils.scaleToScreen(48);
        // The size is given in raw pixels because scaleToScreen already returns pixels.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 设置布局
        setContentView(R.layout.activity_person);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Views must be bound before applyLayoutSizes and loadUserInfo, since both dereference the
        // fields set here.
        bindViews();
        applyLayoutSizes();
        loadUserInfo();
        // Results are only reported by toasts in onRequestPermissionsResult; nothing here waits
        // for them.
        requestPermissions(this);
    }


    /**
     * Builds a three-button dialog. "Gallery" starts a pick with request 0, "camera" starts a
     * capture with request 1, and "cancel" runs an empty handler.
     */
    private void showAvatarDialog() {
        CustomDialogBuilder builder = new CustomDialogBuilder(PersonActivity.this);
        builder.create();
        builder.setTitle("设置头像");
        builder.setFirstButton("选择本地图片", new View.OnClickListener() { // 打开本地相册
            public void onClick(View v) { // 用户手动选择
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*"); // 启动Activity,接收Activity返回的数据,根据是否有数据返回,判断照片是否有效,获取相应的照片
                startActivityForResult(intent, 0);
            }
        });
        builder.setSecondButton("拍照", new View.OnClickListener() { // 拍照修改头像
            public void onClick(View v) { // 调用系统相机拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 检验是否有SD卡
                // Without an SD card the camera starts with no output target, and result case 1
                // then shows the no-storage toast instead of cropping.
                if (StorageUtils.hasSdCard()) { // 创建Uri指定路径,将路径与创建的File绑定，并且传递到Intent
                    // From Android N a file Uri can't be handed to another app, so the file is
                    // shared through FileProvider. The authority must match the one used in
                    // onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PersonActivity.this, "com.quanelin.hxx.fileProvider", photoFile));
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                } // 启动相机Activity,接收Activity返回的照片,判断是否有照片返回，根据是否有返回照片判断照片的获取状态
                startActivityForResult(intent, 1);
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() { // 取消选择操作
            public void onClick(View v) {
            }
        });
        builder.show();
    }

    /***功能：1、获取照片数据
     * 2、判断照片获取状态，0：返回本地图片，1：拍照状态，2：照片裁剪  */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //个人信息修改后展示部分改变
        if (requestCode == 5 && resultCode == 6) {
            wechatText.setText(ConfigStore.getString(PersonActivity.this, "wechat", ""));
            emailText.setText(ConfigStore.getString(PersonActivity.this, "email", ""));
            descriptionText.setText(ConfigStore.getString(PersonActivity.this, "user_descripton", ""));
        }

        switch (requestCode) { // 选择相册，获取相册照片数据
            case 0:
                // resultCode isn't checked here. A cancelled pick gives null data, and the
                // resulting exception is caught and only printed.
                try { // 将图片路径与该Uri绑定，
                    cropImage(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break; // 调用系统照相机,获取照片
            case 1:
                if (StorageUtils.hasSdCard()) { // 将图片路径与该Uri绑定
                    // A cancelled capture skips cropping, so an old photoFile isn't reused.
                    if (resultCode != Activity.RESULT_CANCELED) {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The input Uri is rebuilt the same way as when the camera was
                                // started, so the crop reads the file the camera wrote.
                                cropImage(FileProvider.getUriForFile(this, "com.quanelin.hxx.fileProvider", photoFile));
                            } else {
                                cropImage(Uri.fromFile(photoFile));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(PersonActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;

            case 2: // 裁剪完成，将图片展示到ImageView
                // cropUri is set by any crop launch, including a cancelled one. setAvatarFromUri
                // does nothing when the loader returns no bitmap.
                if (cropUri != null) {
                    setAvatarFromUri(cropUri); // 将照片显示在ImageView上
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {//点击完善修改个人信息
        switch (v.getId()) {
            case R.id.editInfoLayout:
                // A network type of 0 is treated as offline, and only this full-edit path and the
                // avatar path check it.
                if (NetworkUtil.getNetworkType(PersonActivity.this) == 0) {
                    Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PersonActivity.this, EditUserInfoActivity.class);
                    intent.putExtra("operate", 2);
                    startActivityForResult(intent, 5);
                }
                break;

            case R.id.layoutB:
                Intent intent = new Intent(PersonActivity.this, EditUserInfoActivity.class);
                intent.putExtra("operate", 1);
                intent.putExtra("content", emailText.getText().toString());
                startActivityForResult(intent, 5);
                break;

            case R.id.layoutA: // 微信
            case R.id.descriptionLayout: // 介绍
            // The description arrow acts like the description row: it is neither layoutA, so it
            // gets operate 4 and the description text.
            case R.id.summary_more:
                intent = new Intent(PersonActivity.this, EditUserInfoActivity.class);
                intent.putExtra("operate", v.getId() == R.id.layoutA ? 3 : 4);
                intent.putExtra("content", (v.getId() == R.id.layoutA ? wechatText : descriptionText).getText().toString());
                startActivityForResult(intent, 5);
                break;

            case R.id.backLayout:
                finish();
                break;

            case R.id.avatarView:
                showAvatarDialogIfOnline();
                break; // 点击用户头像，呼出操作窗口
            // Handled the same way as avatarView, though this activity binds no view with this id.
            case R.id.avatarImage:
                showAvatarDialogIfOnline();
                break; // 点击用户头像，呼出操作窗口
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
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
     * The dialog is gated on connectivity because every avatar choice ends in an upload.
     */
    private void showAvatarDialogIfOnline() {
        if (NetworkUtil.getNetworkType(this) == 0) {
            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        } else {
            showAvatarDialog();
        }
    }

    /**
     * Maps layout ids to fields. layoutA is the WeChat row, layoutB the email row and summary_more
     * the description arrow. Each cast must match the view type in activity_person.
     */
    private void bindViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        backLayout = (RelativeLayout) findViewById(R.id.backLayout);
        titleText = (TextView) findViewById(R.id.titleText);
        arrowView = (ImageView) findViewById(R.id.personal_more);
        editInfoLayout = (RelativeLayout) findViewById(R.id.editInfoLayout);
        wechatLayout = (RelativeLayout) findViewById(R.id.layoutA);
        emailLayout = (RelativeLayout) findViewById(R.id.layoutB);
        avatarView = (ImageView) findViewById(R.id.avatarView);
        trueNameText = (TextView) findViewById(R.id.trueNameText);
        wechatText = (TextView) findViewById(R.id.wechatText);
        emailText = (TextView) findViewById(R.id.emailText);
        usernameText = (TextView) findViewById(R.id.usernameText);
        cohortText = (TextView) findViewById(R.id.cohortText);
        descriptionArrow = (ImageView) findViewById(R.id.summary_more);
        descriptionText = (TextView) findViewById(R.id.description);
        schoolText = (TextView) findViewById(R.id.schoolText);
        classText = (TextView) findViewById(R.id.classText);
        collegeText = (TextView) findViewById(R.id.collegeText);
        studentNoText = (TextView) findViewById(R.id.studentNoText);
        descriptionLayout = (RelativeLayout) findViewById(R.id.descriptionLayout);
    }

    /***功能：裁剪图片
     * @param uri 裁剪图片地址  */
    public void cropImage(Uri uri) {
        File cropFile = new File(getExternalCacheDir(), "crop.jpg");

        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Stored before launch so result case 2 knows where the output was written. It is a file
        // Uri on every SDK level.
        cropUri = Uri.fromFile(cropFile); //转换格式
        Intent intent = new Intent("com.android.camera.action.CROP"); //Intent
        intent.setDataAndType(uri, "image/*"); // 图片格式
        intent.putExtra("crop", "true");// 调用剪裁功能
        intent.putExtra("aspectX", 1);// 下面两项代表裁剪比例1：1就是图片按照该比例裁剪
        intent.putExtra("aspectY", 1);
        // A 1:1 aspect with 320 × 320 output yields a square 320-pixel avatar.
        intent.putExtra("outputX", 320);// 下面两项代表输出图片的大小
        intent.putExtra("outputY", 320);
        // With return-data false the cropped image is written to EXTRA_OUTPUT rather than returned
        // inside the result Intent.
        intent.putExtra("scale", true). // output是我们设置裁剪后的图片路径Uri
                putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        // From N the crop app needs explicit grants to read the input content Uri and to write the
        // output.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0进行适配
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时通知给ActiviTy存储的URL-- >裁剪
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//写入存储Uri 应用创建的 --输出
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 2);
    }

    /**
     * Decoding, display and Base64 encoding happen on the calling thread. The new thread only
     * queues the request, because Volley runs the network call on its own threads.
     */
    private void setAvatarFromUri(Uri uri) {
        Bitmap mcPhoto = UriBitmapLoader.loadBitmap(this, uri);

        if (mcPhoto != null) {
            avatarView.setImageBitmap(mcPhoto);
            // Must be set before the thread starts, since getParams reads this field.
            avatarBase64 = BitmapEncoder.encodeToBase64(mcPhoto);

            new Thread(){
                @Override
                public void run() {
                    uploadAvatar();
                }
            }.start();
        }
    }

    /**
     * POSTs user_id, file_name and the Base64 image as form fields. A stored user id of 42 gives
     * file_name "42.jpg"; with no stored id both use 0.
     */
    public void uploadAvatar() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.example/api/user/avatar_modify",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("PersonalActivity头像", "请求成功：" + response);
                        Gson gson = new Gson();
                        PersonUpIconInfo uploadIconBean = gson.fromJson(response, PersonUpIconInfo.class); // 数据保存
                        // Success requires both the fixed success message and the success flag.
                        // The three keys then replace the cached avatar path that loadUserInfo and
                        // ReplyAdapter build URLs from.
                        if ("成功".equals(uploadIconBean.getMessage()) && uploadIconBean.isSuccess()) {
                            ConfigStore.putString(PersonActivity.this, "file_path", uploadIconBean.getDataan().getFile_path());
                            ConfigStore.putString(PersonActivity.this, "icon_path", uploadIconBean.getDataan().getIcon_path());
                            ConfigStore.putString(PersonActivity.this, "icon_dir", uploadIconBean.getDataan().getDir());

                            // The response can arrive after the screen has closed, and Glide won't
                            // start a load for a destroyed activity.
                            if (!PersonActivity.this.isDestroyed()) {
                                DrawableTypeRequest icon_url = Glide.with(PersonActivity.this).load(ConfigStore.getString(PersonActivity.this, "icon_dir", "")
                                        + ConfigStore.getString(PersonActivity.this, "file_path", "") + "/"
                                        + ConfigStore.getString(PersonActivity.this, "icon_path", ""));
                                icon_url.transform(new BitmapTransformation[]{new ImageTransformer(PersonActivity.this)});
                                icon_url.placeholder(R.drawable.pic_default_head);
                                icon_url.into(avatarView);
                            }
                        }
                        // Posted for every parsed response, whether the upload succeeded or not.
                        de.greenrobot.event.EventBus.getDefault().post(new MessageEvent(12));
                    }
                }, new Response.ErrorListener() {//请求失败
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is only logged: the locally decoded bitmap stays on screen and the
                // cached keys stay unchanged.
                Log.e("Personal:net_Error", "请求失败");
            }
        }) {@Override//POST请求参数
        protected Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", "" + ConfigStore.getInt(PersonActivity.this, "userid", 0));
            map.put("file_name", ConfigStore.getInt(PersonActivity.this, "userid", 0) + ".jpg");
            map.put("img", avatarBase64);  //头像转成的String类型
            return map;
        }
        };
        // The tag lets queued avatar uploads be cancelled as a group.
        request.setTag("personalIconPost");
        App.getRequestQueue().add(request);
    }


    /**
     * Collects every permission in PERMISSIONS not yet granted and requests them in one call with
     * code 2. When all are already granted, no request is made.
     */
    private void requestPermissions(Activity activity) {
        //判断活动是否获得该权限，返回granted或者denied
        for (String permission : PERMISSIONS) {
            // 判断当前是否有该权限
            int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }

        if (pendingPermissions.size() != 0) { //申请权限
            android.support.v4.app.ActivityCompat.requestPermissions(activity, pendingPermissions.toArray(new String[pendingPermissions.size()]), 2);
        }
    }
}
