/*
 * Hosts the app's main screen: four tab pages kept in one container and swapped by hiding and
 * showing, two side menus, and a pop-up menu behind the plus icon. The views must be looked up in
 * initView first. After that, initData adds the fragments, creates the pop-up, starts study-time
 * statistics, connects the RongIM client with the stored token and binds an XGPushManager token to
 * the user on the server. Clicking a tab leaves only its page visible and updates selection and
 * icons. Opening the course tab first uploads the study time held in App's timing fields; a
 * successful upload resets those fields and refreshes that page.
 */
package com.quanelin.hxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanelin.hxx.MoreMateActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.base.BaseActivity;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.fragments.RightLayoutFragment;
import com.quanelin.hxx.home.HomeFragment;
import com.quanelin.hxx.home.LearnRecordFragment;
import com.quanelin.hxx.home.LexueQuanFragment;
import com.quanelin.hxx.home.SettingsFragment;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.ui.home.fragments.LeftLayoutFragment;
import com.quanelin.hxx.ui.msg_notify.MsgActivity;
import com.quanelin.hxx.ui.wt_new.activity.NewMyQuestionActivity;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;
import com.quanelin.hxx.utils.wt_new.StatisticsServer;
import com.quanelin.hxx.views.SharePopupMenu;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 主页面
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    //四个标签
    private LinearLayout homeTab;
    private LinearLayout courseTab;
    private LinearLayout questionTab;
    private LinearLayout mineTab;
    //加号按钮
    private ImageView menuIcon;
    //四个Fragment
    private HomeFragment homeFragment;
    private LearnRecordFragment learnRecordFragment;
    private LexueQuanFragment questionFragment;
    private SettingsFragment mineFragment;
    //四个按钮图标
    private ImageView homeIcon;
    private ImageView courseIcon;
    private ImageView questionIcon;
    private ImageView mineIcon;

    private FragmentManager fragmentManager;
    /**
     * switchFragment replaces this with a fresh transaction on each call, because a committed
     * transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Created in initData and used by bindListeners and onClick, so initData must run before
     * either of them.
     */
    private SharePopupMenu menuPopup;

    /*
     * 初始化fragment
     */
    private void initFragments() {
        //添加四个fragment
        homeFragment = new HomeFragment();
        learnRecordFragment = new LearnRecordFragment();
        questionFragment = new LexueQuanFragment();
        mineFragment = new SettingsFragment();


        //添加到事务里面
        fragmentManager = getSupportFragmentManager();
        // All six fragments go into one transaction, so they are attached together in a single
        // commit.
        fragmentTransaction = fragmentManager.beginTransaction();

        // Each page is added to the same container only once. Later switches just hide and show
        // them, so every page keeps its views and state.
        fragmentTransaction.add(R.id.homeContainer, homeFragment);
        fragmentTransaction.add(R.id.homeContainer, learnRecordFragment);
        fragmentTransaction.add(R.id.homeContainer, questionFragment);
        fragmentTransaction.add(R.id.homeContainer, mineFragment);
        // The side menus sit in their own containers, which switchFragment never hides.
        fragmentTransaction.add(R.id.left_menu, new LeftLayoutFragment());
        fragmentTransaction.add(R.id.right_menu, new RightLayoutFragment());
        fragmentTransaction.commit();

        //显示默认的页面
        switchFragment(homeFragment);
        // The switch transaction is committed after the add transaction, so its hide and show
        // calls find the fragments already added. setTabSelected needs homeTab from initView.
        setTabSelected(homeTab);
    }

    /**
     * Reports seconds as (now - App.launchTime + App.pauseTime) / 1000, truncated. For example, a
     * launch 40,000 ms ago plus a pauseTime of 5,000 gives 45 s, which is sent. A total of 29,999
     * ms gives 29 s, which is not sent.
     */
    private void reportStudyTime() {
        long startStudyTime = App.launchTime;
        long endStudyTime = System.currentTimeMillis();

        long totalTime = endStudyTime - startStudyTime + App.pauseTime;
        totalTime = totalTime / 1000;

        // Below 30 s nothing is sent and App.launchTime is left alone, so the time keeps adding up
        // until a later call reaches the threshold.
        if (totalTime < 30) {
            Log.i("HomeActivity", "时间太短，开始时间：" + startStudyTime + "，当前时间" + endStudyTime + "，时长：" + totalTime);
            return;
        }

        String url = "https://learning-site.example/api/common/timestar";
        RequestParams params = new RequestParams(url);
        params.addParameter("user_id", ConfigStore.getUserId());
        params.addParameter("time", totalTime);

        Log.i("HomeActivity", "params:" + params.toString());

        NetUtils.post2(params, null, new StringCallback() {
            @Override
            public void onStart() {
            }

            // Only a successful upload resets the timing fields. After an error they are kept, so
            // the unsent time is counted again in the next report.
            @Override
            public void onSuccess(String s) {
                Log.i("HomeActivity", "返回结果" + s);
                //上传后重置开始时间并把暂停时长置零
                App.launchTime = System.currentTimeMillis();
                App.pauseTime = 0L;

                //刷新LearnRecordFragment页面
                learnRecordFragment.refreshData();

            }

            @Override
            public void onError() {
                Log.i("HomeActivity", "onError");
            }
        });


    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        //获取四个标签View
        homeTab = (LinearLayout) findViewById(R.id.lat_rb_home);
        courseTab = (LinearLayout) findViewById(R.id.lat_rb_course);
        questionTab = (LinearLayout) findViewById(R.id.lat_rb_question);
        mineTab = (LinearLayout) findViewById(R.id.lat_rb_mine);
        //加号menu
        menuIcon = (ImageView) findViewById(R.id.more);

        //四个图标
        homeIcon = (ImageView) findViewById(R.id.home_image_1);
        courseIcon = (ImageView) findViewById(R.id.course_image_1);
        questionIcon = (ImageView) findViewById(R.id.question_image_1);
        mineIcon = (ImageView) findViewById(R.id.mine_image_1);
    }

    /**
     * 绑定监听
     */
    @Override
    protected void bindListeners() {
        // The four tabs and the plus icon share this activity's onClick, which tells them apart by
        // view id.
        homeTab.setOnClickListener(this);
        courseTab.setOnClickListener(this);
        questionTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        menuIcon.setOnClickListener(this);

        // Each pop-up entry opens its own screen. The second entry gives WebViewActivity its page
        // address under the "link" extra.
        menuPopup.setListener(new SharePopupMenu.ShareMenuListener() {
            @Override
            public void onFirst() {
                Intent intent = new Intent(context, NewMyQuestionActivity.class);
                startActivity(intent);
            }

            @Override
            public void onSecond() {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("link", "https://learning-site.example/api/web/live");
                startActivity(intent);
            }

            @Override
            public void onThird() {
                Intent intent1 = new Intent(context, MsgActivity.class);
                startActivity(intent1);
            }

            @Override
            public void onFourth() {
                Intent intent = new Intent(HomeActivity.this, MoreMateActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回结果18时切换到课程页
        if (requestCode == 17 && resultCode == 18) {
            // The list activities forward result 18 to their caller after their detail page
            // returns 18. Receiving 18 for request 17 therefore lands the user on the course page.
            switchFragment(learnRecordFragment);
            setTabSelected(courseTab);
        }
    }

    /*
     * 处理标签和加号的点击
     */
    @Override
    public void onClick(View v) {
        // Each tab case pairs its page with an index for setTabIcons: 0 home, 1 course, 2
        // question, 3 mine.
        switch (v.getId()) {
            case R.id.lat_rb_home:
                switchFragment(homeFragment);
                setTabIcons(0);
                break;
            case R.id.lat_rb_course:
                //上报学习时间
                reportStudyTime();
                // The upload is asynchronous. The course page is shown at once and only refreshed
                // from the success callback once the upload completes.
                switchFragment(learnRecordFragment);
                setTabIcons(1);
                break;
            case R.id.lat_rb_question:
                switchFragment(questionFragment);
                setTabIcons(2);
                break;
            case R.id.lat_rb_mine:
                switchFragment(mineFragment);
                setTabIcons(3);
                break;
            case R.id.more:
                // The icon shows its pressed image while the pop-up is open. The dismiss listener
                // restores the normal image whenever the pop-up closes.
                menuIcon.setImageResource(R.mipmap.icon_more_pressed);
                menuPopup.show(v);
                menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        menuIcon.setImageResource(R.mipmap.ic_home_more);
                    }
                });

                break;
        }

        setTabSelected(v);
    }

    /*
     * 自定义内容界面，用来替换Base的内容
     */
    @Override
    protected View createContentView(Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.activity_home, null);

        return view;
    }

    @Override
    protected void initData() {
        initFragments();
        menuPopup = new SharePopupMenu(context);

        // 用户已登录（登录或自动登录都到这里）：从此刻起统计前台学习时长，并启动上报服务
        App.initialized = true;
        App.createTime = System.currentTimeMillis();
        // The service receives the stored "userid", or 0 when none is saved.
        startService(new Intent(this, StatisticsServer.class).putExtra("user_id", ConfigStore.getInt(this, "userid", 0)));

        // 连接融云
        String mRongToken = ConfigStore.getString(context, "token", "");
        // A missing token is passed as an empty string. Connection results only reach the callback
        // below, where failures are logged.
        connectRongIM(mRongToken);


        //绑定信鸽
        String cidStr = ConfigStore.getString(this, "XG_TOKEN", "");
        // With no stored token (a log-out unregistered it), register again and bind the new one.
        if (!TextUtils.isEmpty(cidStr)) {
            bindPushClientId(cidStr);
        } else {
            // registerPush hands the new token to onSuccess as data, which is cast to String and
            // bound. A failed registration is ignored, so no binding happens in this run.
            XGPushManager.registerPush(this, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    bindPushClientId((String) data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                }
            });
        }
    }

    /**
     * 切换到指定的Fragment
     *
     * @param targetFragment 要切换到的目标Fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // Needs fragmentManager and all four page fields from initFragments. Hiding all four and
        // then showing the target in one transaction leaves exactly one page visible, whatever was
        // showing before.
        fragmentTransaction = fragmentManager.beginTransaction();

        //隐藏所有Fragment
        fragmentTransaction.hide(homeFragment);
        fragmentTransaction.hide(learnRecordFragment);
        fragmentTransaction.hide(questionFragment);
        fragmentTransaction.hide(mineFragment);

        fragmentTransaction.show(targetFragment);
        fragmentTransaction.commit();

    }

    /**
     * 连接融云
     *
     * @param token
     */
    private void connectRongIM(String token) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            private final String TAG = "MainActivity_融云";

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "token错误");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                // The id returned for the token is compared with the stored user id only to decide
                // whether to log. A mismatch still installs the listeners below.
                if (userid.equals(String.valueOf(ConfigStore.getInt(HomeActivity.this, "userid", 0)))) {
                    Log.d("HomeActivity连接融云", "connet server success");
                }

                //连接成功后添加对融云行为的监听
                RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
                    /**
                     * 当点击用户头像后执行。
                     * @param context                 上下文。
                     * @param conversationType        会话类型。
                     * @param user                    被点击的用户的信息。
                     * @return true 拦截点击事件
                     */
                    @Override
                    public boolean onUserPortraitClick(final Context context, Conversation.ConversationType conversationType, final UserInfo user) {

                        // Returning true consumes portrait taps, so the library's default handling
                        // does not run. The other callbacks return false and keep the default
                        // behaviour.
                        return true;
                    }

                    @Override
                    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                        return false;
                    }

                    @Override
                    public boolean onMessageClick(Context context, View view, Message message) {
                        return false;
                    }

                    @Override
                    public boolean onMessageLinkClick(Context context, String s) {
                        return false;
                    }

                    @Override
                    public boolean onMessageLongClick(Context context, View view, Message message) {
                        return false;
                    }
                });

                //得到消息未读数
                RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        // The total unread count is only printed to standard output here.
                        System.out.println("消息数目" + count);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                //设置未读数变化的监听器。
                RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new UnreadCountListener(), Conversation.ConversationType.PRIVATE);
            }

            /**
             * 连接融云失败
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("MainActivity_融云", "connect failure errorCode is :" + errorCode.getValue());
            }
        });
    }

    private class UnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {

        @Override
        public void onMessageIncreased(int i) {
        }

    }

    /**
     * Clears the selected state of all four tabs before selecting the given view, so at most one
     * tab stays selected.
     */
    private void setTabSelected(View view) {
        homeTab.setSelected(false);
        courseTab.setSelected(false);
        questionTab.setSelected(false);
        mineTab.setSelected(false);

        view.setSelected(true);
    }

    /**
     * Sets each of the four icons to its selected or unselected image for positions 0 to 3. Any
     * other position leaves the icons unchanged.
     */
    private void setTabIcons(int position) {
        switch (position) {
            case 0:
                homeIcon.setImageResource(R.mipmap.icon_home_select);
                courseIcon.setImageResource(R.mipmap.icon_course_unselect);
                questionIcon.setImageResource(R.mipmap.icon_mine_unselect);
                mineIcon.setImageResource(R.mipmap.icon_notes_unselect);
                break;
            case 1:
                homeIcon.setImageResource(R.mipmap.icon_home_unselect);
                courseIcon.setImageResource(R.mipmap.icon_course_select);
                questionIcon.setImageResource(R.mipmap.icon_mine_unselect);
                mineIcon.setImageResource(R.mipmap.icon_notes_unselect);
                break;
            case 2:
                homeIcon.setImageResource(R.mipmap.icon_home_unselect);
                courseIcon.setImageResource(R.mipmap.icon_course_unselect);
                questionIcon.setImageResource(R.mipmap.icon_mine_select);
                mineIcon.setImageResource(R.mipmap.icon_notes_unselect);
                break;
            case 3:
                homeIcon.setImageResource(R.mipmap.icon_home_unselect);
                courseIcon.setImageResource(R.mipmap.icon_course_unselect);
                questionIcon.setImageResource(R.mipmap.icon_mine_unselect);
                mineIcon.setImageResource(R.mipmap.icon_notes_select);
                break;
        }
    }

    /**
     * 绑定信鸽Token
     *
     * @param clientId
     */
    private void bindPushClientId(final String clientId) {
        //绑定clientId
        String url = "https://learning-site.example/api/user/bindxinge";
        // Volley calls getParams when it builds the POST body, so the stored user id is read at
        // that moment, or -1 when none is saved. Replies and failures are only logged.
        final Request<String> request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("HomeActivity", "bindXG" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("HomeActivity", "bindXG请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                int user_id = ConfigStore.getInt(HomeActivity.this, "userid", -1);
                map.put("user_id", String.valueOf(user_id));
                map.put("cid", clientId);
                map.put("platform", "Android");

                Log.i("HomeActivity", "getParams: dev---------" + "user_id:" + user_id + ";cid:" + clientId);
                return map;
            }
        };

        // The tag lets the shared queue pick out this request by name, for example when cancelling
        // requests by tag.
        request.setTag("bindXGPost");
        App.getRequestQueue().add(request);
        Log.i("HomeActivity", "loginPost: dev----------request:" + request.getUrl());

    }
}
