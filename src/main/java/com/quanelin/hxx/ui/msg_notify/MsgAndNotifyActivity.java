/*
 * Shows the message screen: a date header, a notice card that opens NotifyListActivity, and a
 * RongIM conversation list fragment placed into the container view. The activity registers itself
 * as RongIM's user and group info provider. User lookups answer the logged-in user from
 * ConfigStore and other users from the StudentMess table through the DAO. onCreate binds views,
 * rescales them, opens the DAO, wires clicks, sets the date labels and only then builds the
 * conversation list, so the DAO is ready before the providers are registered. Umeng analytics is
 * told of each pause and resume.
 */
package com.quanelin.hxx.ui.msg_notify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.MoreMateActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.activity.NotifyListActivity;
import com.quanelin.hxx.beans.StudentMess;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.dao.StudentMessDao;
import com.quanelin.hxx.im.GroupItem;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.DateUtils;
import com.quanelin.hxx.util.ScreenUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 消息列表界面
 */
public class MsgAndNotifyActivity extends FragmentActivity implements RongIM.UserInfoProvider,
        RongIM.GroupInfoProvider, View.OnClickListener {

    /**
     * 要生成conversationlist的fragment
     */
    private Fragment conversationFragment;

    /**
     * 所有群组数据
     */
    private List<GroupItem> groupList;

    /**
     * Opened in initDao; getUserInfo queries it for every user other than the logged-in one.
     */
    private StudentMessDao studentMessDao;
    private Long lastTime = 0L;

    private RelativeLayout backLayout, moreLayout, headerLayout, bannerLayout, notifyLayout;
    private TextView headerText;
    private TextView dayText, yearMonthText, weekdayText;
    private TextView titleText;
    private LinearLayout rightContainer;

    private ImageView backIcon;
    private ImageView iconImage;

    /**
     * Must run before adjustLayoutSizes and setClickListeners, which read these fields.
     */
    private void bindViews() {
        backIcon = (ImageView) findViewById(R.id.iv_msg_and_notify_back);
        iconImage = (ImageView) findViewById(R.id.iv_msg_and_notify_icon);
        headerText = (TextView) findViewById(R.id.tv_msg_and_notify_header);
        dayText = (TextView) findViewById(R.id.tv_notify_head_date);
        yearMonthText = (TextView) findViewById(R.id.tv_notify_head_year_month);
        weekdayText = (TextView) findViewById(R.id.tv_notify_head_weekday);
        titleText = (TextView) findViewById(R.id.tv_msg_and_notify_unread);
        notifyLayout = (RelativeLayout) findViewById(R.id.rl_notify_card);
        backLayout = (RelativeLayout) findViewById(R.id.rl_msg_and_notify_back);
        moreLayout = (RelativeLayout) findViewById(R.id.rl_msg_and_notify_more);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_msg_banner);
        CardView notifyCard = (CardView) findViewById(R.id.cv_notify_card);
        rightContainer = (LinearLayout) findViewById(R.id.ll_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msglist);

        // 设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        bindViews();
        // Runs in onCreate before the first layout pass, so the LayoutParams edited in place take
        // effect when the views are first laid out.
        adjustLayoutSizes();
        initDao();
        setClickListeners();
        setLabels();
        initConversationList();
    }

    /**
     * 初始化数据库操作相关变量
     */
    private void initDao() {
        // Takes the DAO from the app-wide session held by App.
        studentMessDao = App.getInstance().getDaoSession().getStudentMessDao();
    }

    /**
     * 设置需要点击事件的控件的监听
     */
    private void setClickListeners() {
        backLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
    }

    /**
     * 设置时间标题的标签内容
     */
    private void setLabels() {
        dayText.setText(DateUtils.getDayOfMonth());
        yearMonthText.setText(DateUtils.getYearMonth());
        weekdayText.setText(DateUtils.getWeekday());
    }

    /**
     * 初始化对话列表
     */
    private void initConversationList() {
        conversationFragment = createConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace puts the fragment into the container view and removes any fragment already
        // there; commit schedules the transaction rather than running it at once.
        transaction.replace(R.id.contanier, conversationFragment);
        transaction.commit();

        // Once registered, RongIM calls getUserInfo and getGroupInfo on this activity to resolve
        // ids to names and portraits.
        RongIM.setUserInfoProvider(this, false);//设置用户信息提供者。
        RongIM.setGroupInfoProvider(this, true);//设置群组信息的提供者。
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建 conversationlist 的fragment
     *
     * @return conversationlist 的fragment
     */
    private Fragment createConversationFragment() {
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话是否聚合显示
                .build();
        conversationListFragment.setUri(uri);
        return conversationListFragment;
    }

    @Override
    public Group getGroupInfo(String s) {
        // Returns null when no group data is held or no id matches; otherwise the first item whose
        // id equals s is wrapped, with its portrait URL parsed to a Uri.
        if (groupList == null) {
            return null;
        }
        for (GroupItem i : groupList) {
            if (i.getId().equals(s)) {
                return new Group(i.getId(), i.getName(), Uri.parse(i.getPortraitUrl()));
            }
        }
        return null;
    }

    @Override
    public UserInfo getUserInfo(String s) {
        //如果是当前用户的信息，则直接返回即可
        if (TextUtils.equals(s, ConfigStore.getInt(this, "userid", 0) + "")) {
            // The stored id defaults to 0, so with no saved user an id of "0" matches here; for
            // user 15 the check compares s with "15". The portrait URI joins icon_dir, file_path,
            // "/" and icon_path from ConfigStore.
            return new UserInfo(ConfigStore.getInt(this, "userid", 0) + "", ConfigStore.getString(this,
                    "username", ""), Uri.parse(ConfigStore.getString(this,
                    "icon_dir", "") + ConfigStore.getString(this,
                    "file_path", "") + "/" +
                    ConfigStore.getString(this, "icon_path", "")));
        }
        //否则从数据库中查询
        List<StudentMess> list = studentMessDao.queryBuilder().where(StudentMessDao.Properties
                .Id.eq(s)).build().list();
        // The avatar path is dir + file_path + "/" + icon_path of the first matching row; when no
        // row matches, url stays null and no UserInfo is built.
        String url = null;
        if (list.size() != 0) {
            url = list.get(0).getDir() + list.get(0).getFile_path() + "/" +
                    list.get(0).getIcon_path();
        }
        UserInfo userInfo = null;
        // A user not found in the table yields null.
        if (list != null && list.size() != 0) {
            userInfo = new UserInfo(list.get(0).getId(), list.get(0).getUser_name(),
                    Uri.parse(url));
        }
        return userInfo;
    }

    /**
     * 根据屏幕大小调整控件大小
     */
    private void adjustLayoutSizes() {
        // 头部
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // Each size comes from ScreenUtils.scaleToScreen of a fixed value; the header and the back
        // and more buttons share the same value, so both buttons are square and as tall as the
        // header.
        layoutParams.height = ScreenUtils.scaleToScreen(125);

        // 返回按钮
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backLayout.getLayoutParams();
        backParams.height = ScreenUtils.scaleToScreen(125);
        backParams.width = ScreenUtils.scaleToScreen(125);

        //更多按钮
        RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) moreLayout.getLayoutParams();
        moreParams.height = ScreenUtils.scaleToScreen(125);
        moreParams.width = ScreenUtils.scaleToScreen(125);

        // 返回图标
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) backIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(29);
        iconParams.height = ScreenUtils.scaleToScreen(48);

        // 图标
        RelativeLayout.LayoutParams userIconParam = (RelativeLayout.LayoutParams) iconImage.getLayoutParams();
        userIconParam.width = ScreenUtils.scaleToScreen(55);
        userIconParam.height = ScreenUtils.scaleToScreen(55);

        // 标题文本
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(45));

        // The header's params variable is reused for the banner, which gets a fifth of the
        // screen's longer side, for example 384 when that side is 1920.
        layoutParams = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenMaxSide() / 5;

        // 文本标签
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(120));
        // These sizes use COMPLEX_UNIT_PX, so the scaled values are applied as raw pixels and
        // ignore the user's font-size setting.
        yearMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(50));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightContainer.getLayoutParams();
        params.rightMargin = ScreenUtils.scaleToScreen(30);

        // title
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, more opens MoreMateActivity, and the notice card opens
        // NotifyListActivity; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.rl_msg_and_notify_back:
                finish();
                break;
            case R.id.rl_msg_and_notify_more:
                Intent moreIntent = new Intent(this, MoreMateActivity.class);
                startActivity(moreIntent);
                break;
            case R.id.rl_notify_card:
                Intent i = new Intent(this, NotifyListActivity.class);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with MobclickAgent.onResume in onResume so that Umeng can track the time this
        // screen is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
