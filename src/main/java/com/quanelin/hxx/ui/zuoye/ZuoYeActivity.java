/*
 * Lets a user answer a homework assignment item by item and submit it. onCreate reads the parent
 * id, homework id and name from the intent, sizes the header, creates or empties the "yxy" folder,
 * then fetches the assignment with Volley. Only a successful reply builds the list and wires the
 * back and submit buttons. Tapping an item records its index in position and offers a gallery pick
 * or a camera shot, and onActivityResult stores the resulting image Uri on that item. Submitting
 * checks that something was filled in, that the network is up and that the deadline has not
 * passed, then posts each item's id, text and Base64 image as JSON.
 */
package com.quanelin.hxx.ui.zuoye;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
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
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.R;
import com.quanelin.hxx.adapter.ZuoyeAdapter;
import com.quanelin.hxx.beans.CommitZuoYeBean;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.beans.ZuoYeInfo;
import com.quanelin.hxx.beans.ZuoyeBean;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.TimeFormatter;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.views.CustomDialogBuilder;
import com.quanelin.hxx.ui.common.beans.EasyMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class ZuoYeActivity extends AppCompatActivity implements View.OnClickListener, ZuoyeAdapter.OnItemClickListener2 {
    private ImageView backIcon;
    private TextView titleText;
    private TextView subtitleText;
    private RecyclerView recyclerView;
    private ZuoyeAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Set from the intent in readIntent and used both in the fetch URL and in the submit
     * parameters.
     */
    private String parentId;
    private String zuoyeId;
    private String zuoyeName;
    /**
     * Created on the first submit attempt and reused afterwards.
     */
    private TimeFormatter deadlineChecker;
    /**
     * Null until loadData's reply arrives; the list and buttons that lead to its readers are only
     * set up after it is filled.
     */
    private ZuoYeInfo zuoyeInfo;
    private TextView nameText;
    private TextView scoreText;
    private TextView deadlineText;
    private RelativeLayout headerLayout;
    private RelativeLayout backLayout;
    private RelativeLayout submitLayout;
    /**
     * Gets one empty CommitZuoYeBean per homework item when the data loads.
     */
    private List<CommitZuoYeBean> commitList;

    // 提交作业
    private String postData;
    /**
     * Both fields are reused by every bitmapToBase64 call; each call overwrites them, so they only
     * hold the latest image's data.
     */
    String base64String = null;
    ByteArrayOutputStream outputStream = null;

    /**
     * Permission request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 200;

    /**
     * Camera output target set by openCamera and read back when request 1000 returns.
     */
    private Uri photoUri;
    private File photoFile;
    /**
     * Index of the item currently getting an image. It is set from the tapped view's tag and used
     * both for the photo file name and to choose the item in onActivityResult.
     */
    private int position = 0;
    /**
     * 打开相机
     */
    private void openCamera() {
        // Photos go to an "images" folder on external storage, one file per item index: item 2
        // writes default_image2.jpg, and a second shot for that item overwrites it.
        File file = new File(Environment.getExternalStorageDirectory(), "images");
        if (!file.exists()) {
            file.mkdirs();
        }
        photoFile = new File(file, "default_image" + position + ".jpg");
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        photoUri = FileProvider.getUriForFile(this, "com.quanelin.hxx.fileProvider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //兼容版本处理，因为 intent.setClipData() 此方法是 api 16 中才出现的
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 16 to 20 put the Uri into ClipData so that the write flag applies to it.
            intent.setClipData(ClipData.newUri(getContentResolver(), "A photo" + position, photoUri));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            // Below API 16, each activity that can handle the capture intent is granted write
            // access to the Uri directly.
            List<ResolveInfo> resInfoList = getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 1000 makes onActivityResult read the full-size photo through photoUri
        // rather than from the returned intent.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye);
        // Translucent status and navigation bars let the layout draw under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) ;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) ;
        // readIntent must run before loadData, whose URL is built from the ids it reads.
        readIntent();
        // findViews must come before adjustLayout, which changes the layout params of the views
        // found here.
        findViews();
        adjustLayout();
        prepareCacheDir();
        // The request is asynchronous; the list and the back and submit buttons do nothing until
        // its reply calls initRecycler.
        loadData();
    }

    /**
     * Needs zuoyeInfo with a non-null dataan. The adapter gets the same item list that image picks
     * and setResultContent later change, so notifyDataSetChanged is enough to show those edits.
     */
    private void initRecycler() {
        backLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        nameText.setText(zuoyeName);
        scoreText.setText("作业总分 " + zuoyeInfo.getDataan().getScore() + "分");
        deadlineText.setText("截止时间 " + zuoyeInfo.getDataan().getTime_out());

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ZuoyeAdapter(this, zuoyeInfo.getDataan().getText());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void loadData() {
        commitList = new ArrayList<>();
        // The user id comes from ConfigStore and is 0 when none is stored.
        String url = "https://homework.example/api/index/text?parent_id=" + parentId
                + "&t_id=" + zuoyeId + "&user_id=" + ConfigStore.getInt(this, "userid", 0);
        Request<String> request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            private CommitZuoYeBean commitBean;

            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                zuoyeInfo = gson.fromJson(s, ZuoYeInfo.class);
                // Both the message "成功" and the success flag must hold; a reply with a null dataan
                // passes this check but builds nothing and shows no toast.
                if ("成功".equals(zuoyeInfo.getMessage()) && zuoyeInfo.isSuccess()) {
                    if (zuoyeInfo.getDataan() != null) {
                        // One placeholder per item keeps commitList the same length as the item
                        // list.
                        for (int i = 0; i < zuoyeInfo.getDataan().getText().size(); i++) {
                            commitBean = new CommitZuoYeBean();
                            commitList.add(commitBean);
                        }
                        initRecycler();
                    }
                } else {
                    ToastUtil.showToast(ZuoYeActivity.this, "数据请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged, leaving the screen without a list.
                Log.e("ZuoYeActivity","请求错误");
            }
        });
        // The tag lets this request be cancelled through the queue by name.
        request.setTag("zuoyeGet");
        App.getRequestQueue().add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here, leaving the item's image unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // Gallery pick: the returned content Uri is stored on the item at position.
            zuoyeInfo.getDataan().getText().get(position).setResulturi(data.getData());
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1) {
            // Request 1 expects a thumbnail Bitmap under the "data" extra; when the intent carries
            // no Uri, the bitmap is inserted into the media store and the Uri of that new entry is
            // used. The local photoUri here hides the field.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Uri photoUri = data.getData() != null ? data.getData() :
                    Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null));
            zuoyeInfo.getDataan().getText().get(position).setResulturi(photoUri);
            adapter.notifyDataSetChanged();
        }else if (requestCode == 1000) {
            ContentResolver contentResolver = getContentResolver();
            try {
                // Request 1000 opens the full-size photo through the field photoUri set in
                // openCamera, decodes it and copies it into the media store, then stores that new
                // Uri on the item. If the file cannot be opened, the item stays unchanged.
                ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(photoUri, "r");
                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFileDescriptor(fileDescriptor), null, null));
                zuoyeInfo.getDataan().getText().get(position).setResulturi(uri);
                adapter.notifyDataSetChanged();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_layout:
                // 判断是否文字和图片都空白
                if(isAllBlank()){
                    // 提示
                    Toast.makeText(this, "图片和文字作业不能全为空白", Toast.LENGTH_SHORT).show();
                } else {
                    // 提交作业
                    int networkType = NetworkUtil.getNetworkType(this);
                    // A network type of 0 means no connection, so nothing is sent.
                    if(networkType == 0){
                        // 不可用
                        Toast.makeText(this,"请检查当前网络连接",Toast.LENGTH_SHORT).show();
                    } else {
                        if(deadlineChecker == null){
                            deadlineChecker = new TimeFormatter();
                        }
                        // The deadline string from the loaded data decides whether submitWork
                        // runs.
                        if(deadlineChecker.isBeforeDeadline(zuoyeInfo.getDataan().getTime_out())){
                            submitWork();
                        }else{
                            Toast.makeText(this,"作业逾期,请注意截至时间",Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                break;
        }
    }

    /**
     * Returns false at the first item with non-empty text or an image Uri, and true only if no
     * item has either, including when the list is empty. Example: three items where only item 1
     * has a photo give false.
     */
    private boolean isAllBlank() {
        for (int i = 0; i < zuoyeInfo.getDataan().getText().size(); i++) {
            if (!TextUtils.isEmpty(zuoyeInfo.getDataan().getText().get(i).getResultcontent())
                    || zuoyeInfo.getDataan().getText().get(i).getResulturi() != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(View view, int i) {

        // The index comes from the view's tag, not from i; the adapter must tag each view with an
        // Integer or this cast fails.
        position = (int) view.getTag();
        showPickDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics library can track time
        // spent on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Only the first result, the camera permission, is checked before opening the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "改功能需要相机和读写文件权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void findViews() {
        backIcon = (ImageView) findViewById(R.id.zuoye_back_icon);
        titleText = (TextView) findViewById(R.id.sign_zuoye_title);
        subtitleText = (TextView) findViewById(R.id.sign_zuoye_subtitle);
        recyclerView = (RecyclerView) findViewById(R.id.sign_zuoye_recycler);
        nameText = (TextView) findViewById(R.id.zuoye_name);
        scoreText = (TextView) findViewById(R.id.zuoye_score);
        deadlineText = (TextView) findViewById(R.id.zuoye_deadline);
        headerLayout = (RelativeLayout) findViewById(R.id.sign_header_layout);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        submitLayout = (RelativeLayout) findViewById(R.id.submit_layout);
    }

    /**
     * All sizes pass through ScreenUtils.scaleToScreen: the header, back and submit areas use 125.
     * Text sizes use COMPLEX_UNIT_PX so the scaled number is taken as raw pixels.
     */
    private void adjustLayout() {
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        params2.height = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        params4.height = ScreenUtils.scaleToScreen(125);
        params4.width = ScreenUtils.scaleToScreen(125);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) submitLayout.getLayoutParams();
        params5.height = ScreenUtils.scaleToScreen(125);
        params5.width = ScreenUtils.scaleToScreen(125);
        params5.rightMargin = ScreenUtils.scaleToScreen(20);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        params.width = ScreenUtils.scaleToScreen(29);
        params.height = ScreenUtils.scaleToScreen(48);

        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(38));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(43));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(34));
        deadlineText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(34));
    }

    private void showPickDialog(){
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(this);
        customDialogBuilder.create();
        customDialogBuilder.setTitle("选择作业图片");
        customDialogBuilder.setFirstButton("选择本地图片", new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // Request code 0 sends the picked image's Uri back through onActivityResult.
                startActivityForResult(pickIntent, 0);
            }
        });
        customDialogBuilder.setSecondButton("拍照", new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The runtime check only runs on M and above. Below that the camera opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限
                    int cameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(ZuoYeActivity.this, Manifest.permission.CAMERA);
                    int writePermission = android.support.v4.content.ContextCompat.checkSelfPermission(ZuoYeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int readPermission = android.support.v4.content.ContextCompat.checkSelfPermission(ZuoYeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // All three permissions must already be granted to open the camera here.
                    // Otherwise only camera and write access are requested, and
                    // onRequestPermissionsResult opens the camera once they are granted.
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED
                            && writePermission == PackageManager.PERMISSION_GRANTED
                            && readPermission == PackageManager.PERMISSION_GRANTED) {
                        //有权限，打开相机
                        openCamera();
                    } else {
                        // 没有权限，申请权限。
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                    }
                } else {
                    openCamera();
                }
            }
        });
        // The cancel listener does nothing itself.
        customDialogBuilder.setCancelButton("取消", new View.OnClickListener(){
            @Override
            public void onClick(View view) {

            }
        });
        customDialogBuilder.show();
    }

    /**
     * Reads the keys "parentID", "zuoyeID" and "zuoyeNAME"; extras that are absent leave these
     * fields null.
     */
    public void readIntent(){
        Intent intent = getIntent();
        parentId = intent.getStringExtra("parentID");
        zuoyeId = intent.getStringExtra("zuoyeID");
        zuoyeName = intent.getStringExtra("zuoyeNAME");
    }

    /**
     * The "yxy" folder on external storage is created if it is missing, and otherwise emptied,
     * each time this screen is created.
     */
    public void prepareCacheDir(){
        String desDirPath = Environment.getExternalStorageDirectory()
                .getPath() + File.separator + "yxy";
        File desDir = new File(desDirPath);
        if(!desDir.exists()){
            desDir.mkdirs();
        }else{
            deleteFiles(desDir);
        }
    }

    /**
     * 提交作业生成Post Data
     */
    public void submitWork(){
        // Each item becomes a four-string array: its id, its text ("" when null), a Base64 JPEG of
        // its image or null, and a name. Example: item 0 with text "abc" and no image gives [id,
        // "abc", null, "the 0 work.png"].
        List<String[]> list = new ArrayList<String[]>();
        for(int i = 0; i < zuoyeInfo.getDataan().getText().size(); i++){
            String[] element = new String[4];
            element[0] = zuoyeInfo.getDataan().getText().get(i).getId();
            if(zuoyeInfo.getDataan().getText().get(i).getResultcontent() != null){
                element[1] = zuoyeInfo.getDataan().getText().get(i).getResultcontent();
            } else {
                element[1] = "";
            }
            Bitmap bitmap = uriToBitmap(zuoyeInfo.getDataan().getText().get(i).getResulturi());
            element[2] = bitmapToBase64(bitmap);
            element[3] = "the " + i + " work.png";
            list.add(element);
        }
        Gson gson = new Gson();
        // Gson writes the arrays as a JSON array of arrays, which getParams sends as post_data.
        postData = gson.toJson(list.toArray());
        // 发送HTTP请求
        Request<String> request = new StringRequest(Request.Method.POST, "https://homework.example/api/index/addtext", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                EasyMessage messageBean = gson.fromJson(s, EasyMessage.class);
                // On success an event with code 13 is posted and the screen closes; any other
                // reply leaves the screen open with no message.
                if("成功".equals(messageBean.getMessage()) && messageBean.isSuccess()){
                    EventBus.getDefault().post(new MessageEvent(13));
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("作业:Commit", "请求失败" + volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("textassignment_id", zuoyeId);
                params.put("user_id", String.valueOf(ConfigStore.getInt(ZuoYeActivity.this, "userid", 0)));
                params.put("parent_id", parentId);
                params.put("post_data", postData);
                return params;
            }
        };
        request.setTag("zuoyePost");
        App.getRequestQueue().add(request);
    }

    /**
     * Any exception while opening or decoding is printed and gives null, which bitmapToBase64
     * turns into a null entry.
     */
    private Bitmap uriToBitmap(Uri uri){
        Bitmap bm = null;
        // 通过ContentResolver获取图片

        try {
            bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }
    /**
     * bitmap转为base64
     */
    public String bitmapToBase64(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                outputStream = null;
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                // Closing a ByteArrayOutputStream keeps its bytes, so toByteArray after close
                // still returns the image.
                outputStream.close();

                byte[] bitmapByte = outputStream.toByteArray();

                base64String = null;
                base64String = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            base64String = null;
        }
        return base64String;
    }

    /**
     * 清空缓存文件夹
     */
    public void deleteFiles(File desDir){
        // Deletes only direct entries; File.delete leaves non-empty subfolders in place, and an
        // argument that is not a directory is ignored.
        if(desDir.isDirectory()){
            File[] files = desDir.listFiles();
            for(int i = 0; i < files.length; i++){
                files[i].delete();
            }
        }
    }

    /**
     * Stores text for one item in the same list that isAllBlank and submitWork read; position must
     * be a valid index.
     */
    public void setResultContent(int position, String str){
        zuoyeInfo.getDataan().getText().get(position).setResultcontent(str);
    }
}
