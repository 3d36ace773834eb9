/*
 * Shows a list of notifications that the launching screen passed in. The list is read as a
 * serializable extra under "notifylist" before the layout is inflated, then handed to a
 * NotifyBeanAdapter. If the extra is missing, the list stays empty. The only action on the screen
 * is the back button, which closes it.
 */
package com.quanelin.hxx;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.adapter.NotifyBeanAdapter;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.ui.msg_notify.beans.NotifyBean;

import java.util.List;

public class NotifyListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null when the launching intent has no "notifylist" extra.
     */
    private List<NotifyBean> notifies;
    private ListView listView;
    private RelativeLayout headerLayout;
    private TextView titleText;
    private RelativeLayout backButton;
    private ImageView backArrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so the extra must really hold a List of NotifyBean; a different
        // list type only fails later, when items are read.
        notifies= (List<NotifyBean>) getIntent().getSerializableExtra("notifylist");
        setContentView(R.layout.activity_notify_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // initViews must come first, because adjustLayout and setupList read the view fields it
        // sets.
        initViews();
        adjustLayout();
        setupList();
    }

    private void initViews(){
        backArrow= (ImageView) findViewById(R.id.notify_list_back_arrow);
        listView= (ListView) findViewById(R.id.notify_list_listview);
        headerLayout= (RelativeLayout) findViewById(R.id.notify_list_header);
        backButton= (RelativeLayout) findViewById(R.id.notify_list_back_btn);
        titleText= (TextView) findViewById(R.id.notify_list_title_text);
    }

    private void setupList(){
        // The back listener is attached even when there is no data to show.
        backButton.setOnClickListener(this);
        if (notifies!=null){
            // Vertical padding is added only when there is a list to show; with a null list the
            // view keeps its layout padding and has no adapter.
            listView.setPadding(0, ScreenUtils.scaleToScreen(20),0, ScreenUtils.scaleToScreen(20));
            NotifyBeanAdapter listAdapter=new NotifyBeanAdapter(this,notifies);
            listView.setAdapter(listAdapter);
        }
    }

    private void adjustLayout(){
        // These casts assume the header sits in a LinearLayout and that the button and arrow sit
        // in RelativeLayouts.
        LinearLayout.LayoutParams headerParams= (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParams.height= ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams btnParams= (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        btnParams.height= ScreenUtils.scaleToScreen(125);
        btnParams.width=ScreenUtils.scaleToScreen(125);
        RelativeLayout.LayoutParams arrowParams= (RelativeLayout.LayoutParams) backArrow.getLayoutParams();
        arrowParams.width=ScreenUtils.scaleToScreen(29);
        arrowParams.height=ScreenUtils.scaleToScreen(48);
        // The scaled value is applied as raw pixels.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.scaleToScreen(47));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.notify_list_back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, paired with the report in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
