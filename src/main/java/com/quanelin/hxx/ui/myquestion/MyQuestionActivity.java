/*
 * Shows the current user's questions, fetched page by page with Volley POST requests that send the
 * user id and a time_limit cursor. timeLimit starts at the current time, and each non-empty page
 * moves it to the create_time of that page's last item, so each load-more continues from there.
 * The list rows report taps through EventBus as LabelView events. dealAdapterEvent sends them to
 * the detail screen, an edit/delete popup, the reply bar, a praise request or a reply fragment.
 * selectedIndex is shared by the popup, the edit result, delete and send-reply, so it must name
 * the question the user last acted on.
 */
package com.quanelin.hxx.ui.myquestion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cement.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.quanelin.hxx.MyQuetionDetailActivity;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.QaPraiseInfo;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.holder.LabelView;
import com.quanelin.hxx.ui.common.beans.EasyMessage;
import com.quanelin.hxx.ui.complex.beans.QaFgInfo;
import com.quanelin.hxx.ui.complex.beans.QaItemFatherBean;
import com.quanelin.hxx.ui.complex.courseware.DebateReplyFragment;
import com.quanelin.hxx.ui.myquestion.adapter.QuestionAdapter;
import com.quanelin.hxx.ui.talk_new.CreateNewTalkActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;
import com.quanelin.hxx.util.ScreenUtils;
import com.quanelin.hxx.util.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyQuestionActivity extends AppCompatActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    private LinearLayout titleLayout;
    private LinearLayout backLayout;
    private ImageView arrowView;
    private LinearLayout rightLayout;
    private ImageView titleIcon;
    private TextView titleView;
    private XRecyclerView recyclerView;
    private QuestionAdapter adapter;
    private FrameLayout fragmentContainer;
    private DebateReplyFragment itemMoreFragment;
    private LinearLayoutManager layoutManager;
    /**
     * The same list object is handed to QuestionAdapter, so every add, remove or clear here must
     * be followed by refreshList before the list redraws.
     */
    private List<QaItemFatherBean> questions;
    private SpotsDialog progressDialog;
    /**
     * Blocks a new praise request while one is in flight; sendPraise clears it and both of its
     * callbacks set it again.
     */
    private boolean canPraise = true;
    private LayoutInflater inflater;
    private View popupView;
    private TextView editView;
    private TextView reportView;
    private PopupWindow popupWindow;
    // 新版回帖
    private LinearLayout replyLayout;
    private EditText replyEditText;
    private Button sendButton;
    private boolean replyFinished;
    /**
     * Paging cursor sent as time_limit; it is read when Volley builds the request body, not when
     * the request is created.
     */
    private String timeLimit;
    /**
     * Starts at 0, so the first "more" tap on row 0 takes the same-row branch and toggles the
     * reply bar instead of opening the popup.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        //透明状态栏
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Must pair with the unregister in onDestroy; dealAdapterEvent receives nothing until this
        // runs.
        EventBus.getDefault().register(this);

        // bindViews must run first because the next two calls use the fields it fills. initViews
        // creates progressDialog and the list before they are used below.
        bindViews();
        adjustLayoutSizes();
        initViews();

        progressDialog.show();
        // A result of 0 is treated as offline. In that case the dialog that was just shown is
        // closed, and no request is made.
        if (NetworkUtil.isNetworkConnected(this) != 0) {
            loadQuestions();
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        titleLayout = (LinearLayout) findViewById(R.id.top_layout);
        backLayout = (LinearLayout) findViewById(R.id.iv_back);
        arrowView = (ImageView) findViewById(R.id.iv_right);
        rightLayout = (LinearLayout) findViewById(R.id.ic_headicon);
        titleIcon = (ImageView) findViewById(R.id.ic_train_name);
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        replyLayout = (LinearLayout) findViewById(R.id.reply_liner_layout);
        replyEditText = (EditText) findViewById(R.id.et_reply);
        sendButton = (Button) findViewById(R.id.btn_send);
    }

    private void updateTimeLimit() {
        long timestamp = System.currentTimeMillis();
        // Formats the current time as "yyyy-MM-dd HH:mm:ss" in the default time zone, with 24-hour
        // hours, so 2:05:09 pm ends in "14:05:09".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp);
        timeLimit = format.format(date);
    }

    private void initViews() {
        backLayout.setOnClickListener(this);
        // Gives timeLimit a value before the first loadQuestions, whose getParams concatenates it
        // into the request.
        updateTimeLimit();
        progressDialog = new SpotsDialog(this, R.style.SpotsDialog);
        questions = new ArrayList<>();
        new ArrayList<>();
        selectedIndex = 0;

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.mipmap.ic_pull_arrow);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // The adapter gets the same questions list, so it shows whatever loadQuestions adds.
        adapter = new QuestionAdapter(this, questions);
        recyclerView.setRefreshing(false);
        recyclerView.setAdapter(adapter);
        // Stays hidden until an "itemmore" event puts a fragment in it.
        fragmentContainer.setVisibility(View.GONE);
        inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused for every popup created in dealAdapterEvent.
        popupView = inflater.inflate(R.layout.popup_question_reply, null);
        replyLayout.setVisibility(View.GONE);
        sendButton.setOnClickListener(this);
    }

    private void loadQuestions() {
        Log.e("我的问题", ConfigStore.getInt(this, "userid", 0) + "");
        StringRequest palRequest = new StringRequest(Request.Method.POST,
                "https://server.example/api/index/debatemy",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        QaFgInfo refreshQa = gson.fromJson(response, QaFgInfo.class);
                        // A page counts only if success is true and the message equals the literal
                        // "成功". Every branch ends in refreshList, and the error listener does too,
                        // so the pull and load-more indicators always stop.
                        if (refreshQa.isSuccess() && TextUtils.equals("成功", refreshQa.getMessage())) {
                            if (refreshQa.getDataan() != null && refreshQa.getDataan().size() != 0) {
                                questions.addAll(refreshQa.getDataan());
                                // Moves the cursor to the last item's create_time. With items
                                // created at T1 > T2 > T3, the next load asks for entries older
                                // than T3.
                                timeLimit = refreshQa.getDataan().get(refreshQa.getDataan().size() - 1).getCreate_time();
                            } else {
                                Toast.makeText(MyQuestionActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                            refreshList();
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(MyQuestionActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            refreshList();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                refreshList();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ConfigStore.getInt(MyQuestionActivity.this, "userid", 0) + "");
                // Concatenation turns a null timeLimit into the text "null" rather than failing.
                params.put("time_limit", timeLimit + "");
                return params;
            }
        };
        palRequest.setTag("myQPost");
        App.getRequestQueue().add(palRequest);
    }

    /**
     * Each size is passed through ScreenUtils.scaleToScreen. The LayoutParams are edited in place
     * before the first layout pass, so no requestLayout is needed. The casts require each of these
     * views to sit inside a LinearLayout.
     */
    private void adjustLayoutSizes() {
        ((LinearLayout.LayoutParams) titleLayout.getLayoutParams()).height = ScreenUtils.scaleToScreen(125);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backLayout.getLayoutParams();
        params.height = ScreenUtils.scaleToScreen(125);
        params.width = ScreenUtils.scaleToScreen(125);

        params = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
        params.height = ScreenUtils.scaleToScreen(125);
        params.width = ScreenUtils.scaleToScreen(125);

        params = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        params.height = ScreenUtils.scaleToScreen(48);
        params.width = ScreenUtils.scaleToScreen(29);

        params = (LinearLayout.LayoutParams) titleIcon.getLayoutParams();
        params.height = ScreenUtils.scaleToScreen(48);
        params.width = ScreenUtils.scaleToScreen(48);

        // COMPLEX_UNIT_PX uses the scaled value as raw pixels, with no further sp scaling.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(47));

        params = (LinearLayout.LayoutParams) replyLayout.getLayoutParams();
        params.height = ScreenUtils.scaleToScreen(110);
        params.leftMargin = ScreenUtils.scaleToScreen(20);
        params.rightMargin = ScreenUtils.scaleToScreen(5);
        params.topMargin = ScreenUtils.scaleToScreen(20);
        params.bottomMargin = ScreenUtils.scaleToScreen(20);
        replyEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));

        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(35));
    }

    private void refreshList() {
        // Redraws the adapter and stops both the pull-to-refresh and the load-more indicators,
        // whichever one started the load.
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    // 处理列表项发出的点击事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void dealAdapterEvent(LabelView event) {
        if (TextUtils.equals("item", event.getType())) {//-点击父Item
            // The whole question is sent as JSON under the key "quetion", and its id as debate_id.
            Intent intent1 = new Intent(this, MyQuetionDetailActivity.class);
            Gson gson = new Gson();
            intent1.putExtra("quetion", gson.toJson(questions.get(event.getPosition())));
            intent1.putExtra("debate_id", questions.get(event.getPosition()).getId());
            startActivityForResult(intent1, 61);
        } else if (TextUtils.equals("more", event.getType())) {
            // Tapping "more" again on the selected row closes any open popup and toggles the reply
            // bar.
            if (event.getPosition() == selectedIndex) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                toggleReplyLayout();
            } else {
                selectedIndex = event.getPosition();
                // The popup opens only when the stored user id, as a string, equals the question's
                // create_id. Other users' questions open the reply bar instead.
                if (TextUtils.equals(ConfigStore.getInt(this, "userid", 0) + "", questions.get(event.getPosition()).getCreate_id())) {
                    popupWindow = new PopupWindow(popupView,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A background drawable together with focusable lets the popup close on an
                    // outside touch or the back key.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setFocusable(true);

                    popupWindow.showAsDropDown(event.getView());
                    selectedIndex = event.getPosition();
                    // The listeners are attached on every show, but it is always the same
                    // popupView, so this only rebinds the same views.
                    editView = (TextView) popupView.findViewById(R.id.tv_reply1);
                    TextView deleteView = (TextView) popupView.findViewById(R.id.tv_reply2);
                    reportView = (TextView) popupView.findViewById(R.id.tv_reply3);
                    editView.setOnClickListener(this);
                    deleteView.setOnClickListener(this);
                    reportView.setOnClickListener(this);
                } else {
                    toggleReplyLayout();
                }
            }
        } else if (TextUtils.equals("zan", event.getType())) {//-点击点赞
            if (canPraise) {
                sendPraise(questions.get(event.getPosition()).getId(), event.getPosition());
            }
            if (NetworkUtil.isNetworkConnected(this) != 0) {
                if (canPraise) {
                    sendPraise(questions.get(event.getPosition()).getId(), event.getPosition());
                }
            } else {
                Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals("itemmore", event.getType())) {//-点击父item部分item获取更多
            // The id of the question at the event position is passed as "parentid". itemMoreFragment
            // is kept so "itembottom" works on the same instance.
            itemMoreFragment = new DebateReplyFragment();
            // parseInt requires the question id to be a numeric string.
            Bundle arguments = new Bundle();
            arguments.putInt("parentid", Integer.parseInt(questions.get(event.getPosition()).getId()));
            itemMoreFragment.setArguments(arguments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace leaves at most one reply fragment in the container, even when "itemmore"
            // fires again.
            transaction.replace(R.id.fragment_container, itemMoreFragment);
            transaction.commit();
            fragmentContainer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("itembottom", event.getType())) {//-点击父item部分item收起
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Removes the fragment created by the latest "itemmore" event.
            transaction.remove(itemMoreFragment);
            transaction.commit();
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Resets the cursor to now, empties the list and loads from the first page again.
            case 31:
                updateTimeLimit();
                questions.clear();
                progressDialog.show();
                loadQuestions();
                break;
            // 32 is the request code for the edit screen started from tv_reply1. Only result code
            // 34 carries "new_content", which replaces the description of the question at
            // selectedIndex. The list is redrawn either way.
            case 32:
                if (resultCode == 34) {
                    Bundle newBundle = data.getExtras();
                    String newContent = newBundle.getString("new_content");
                    questions.get(selectedIndex).setDescription(newContent);
                }
                refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the editor with dowhat "edit", the course id parsed from its string, and the
            // current text and id of the question at selectedIndex.
            case R.id.tv_reply1:
                Toast.makeText(this, "编辑", Toast.LENGTH_SHORT).show();
                dismissPopup();
                Intent intent = new Intent(this, CreateNewTalkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("dowhat", "edit");
                bundle.putInt("courseid", Integer.valueOf(questions.get(selectedIndex).getCourse_id()));
                bundle.putString("talkcontent", questions.get(selectedIndex).getDescription());
                bundle.putString("postid", questions.get(selectedIndex).getId());
                intent.putExtras(bundle);
                startActivityForResult(intent, 32);
                break;
            // Deletes only when a connection is reported; the list changes only after the server
            // confirms.
            case R.id.tv_reply2:
                Toast.makeText(this, "删除", Toast.LENGTH_SHORT).show();
                dismissPopup();
                if (NetworkUtil.isNetworkConnected(this) != 0) {
                    deleteQuestion(selectedIndex);
                } else {
                    Toast.makeText(this, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_send:
                // Hides the bar, the keyboard and any popup before sending. Only non-blank text is
                // sent, trimmed; the text field is not cleared.
                replyLayout.setVisibility(View.GONE);
                // 关闭软键盘
                toggleSoftInput(false);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (!TextUtils.isEmpty(replyEditText.getText().toString().trim())) {
                    sendReply(replyEditText.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the current cursor, which the last non-empty page set.
        loadQuestions();
    }

    @Override
    public void onRefresh() {
        // Reloads only when the list is empty, starting again from the current time. Otherwise a
        // pull just stops the spinner and fetches nothing.
        if (questions.size() == 0) {
            updateTimeLimit();
            loadQuestions();
        } else {
            refreshList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy from unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Only switches between VISIBLE and GONE; an INVISIBLE bar is left as it is.
     */
    public void toggleReplyLayout() {
        if (replyLayout.getVisibility() == View.VISIBLE) {
            replyLayout.setVisibility(View.GONE);
            toggleSoftInput(false);
        } else if (replyLayout.getVisibility() == View.GONE) {
            replyLayout.setVisibility(View.VISIBLE);
            toggleSoftInput(true);
        }
    }

    private void sendPraise(final String detailId, final int position) {
        // Set before the request is queued, so no praise can start while this one is pending.
        canPraise = false;
        StringRequest palRequest = new StringRequest(Request.Method.POST,
                "https://server.example/api/index/addpraise",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        QaPraiseInfo refreshQa = gson.fromJson(response, QaPraiseInfo.class);
                        if (refreshQa.isSuccess() && TextUtils.equals("成功", refreshQa.getMessage())) {
                            // Status 0 means the praise was removed: praise becomes "0" and the
                            // count drops by one, never below zero. Any other status means praise
                            // was added: "3" becomes "4".
                            if (refreshQa.getDataan().getStatus() == 0) {
                                // 取消点赞：点赞数减一
                                questions.get(position).setPraise("0");
                                if (questions.get(position).getPraise_count() != null && Integer.parseInt(questions.get(position).getPraise_count()) > 0) {
                                    questions.get(position).setPraise_count((Integer.parseInt(questions.get(position).getPraise_count()) - 1) + "");
                                }
                            } else {
                                // 点赞：点赞数加一
                                questions.get(position).setPraise("1");
                                if (questions.get(position).getPraise_count() != null) {
                                    questions.get(position).setPraise_count((Integer.parseInt(questions.get(position).getPraise_count()) + 1) + "");
                                }
                            }
                            refreshList();
                        } else {
                            ToastUtil.showToast(MyQuestionActivity.this, "数据请求失败");
                        }
                        // Runs after both success and failure replies. The error listener resets
                        // it too, so praising never stays locked.
                        canPraise = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("QAFragment点赞", "请求错误");
                canPraise = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ConfigStore.getInt(MyQuestionActivity.this, "userid", 0) + "");
                params.put("debate_id", detailId + "");
                return params;
            }
        };
        palRequest.setTag("zanPost");
        App.getRequestQueue().add(palRequest);
    }

    /**
     * position is a list index, not a server id. The id is read in getParams at send time. On
     * success, remove(int) drops the item by position; an Integer argument would call
     * remove(Object) instead.
     */
    private void deleteQuestion(final int position) {
        StringRequest palRequest = new StringRequest(Request.Method.POST,
                "https://server.example/api/index/deletedebate",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        EasyMessage easyMessage = gson.fromJson(response, EasyMessage.class);
                        // Both the literal message and the success flag must match before the row
                        // is removed locally. On a network error, the request is only logged and
                        // the list stays as it was.
                        if ("成功".equals(easyMessage.getMessage()) && easyMessage.isSuccess()) {
                            questions.remove(position);
                            refreshList();
                        } else {
                            Toast.makeText(MyQuestionActivity.this, "删除话题失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("删除讨论:net_Error", "请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ConfigStore.getInt(MyQuestionActivity.this, "userid", 0) + "");
//通过一个Item的Id来删除
                params.put("debate_id", questions.get(position).getId());
                return params;
            }
        };
        palRequest.setTag("deleteTalkPost");
        App.getRequestQueue().add(palRequest);
    }

    //键盘控制方法,参数控制弹出true/false收回
    private void toggleSoftInput(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (show) {
            // Showing toggles the soft keyboard, then makes the reply field focusable and focuses
            // it so typed text goes there.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            replyEditText.setFocusable(true);
            replyEditText.setFocusableInTouchMode(true);
            replyEditText.requestFocus();
        } else {
            // Hiding uses the reply field's window token, so it works wherever focus is.
            imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
        }
    }

    private void sendReply(final String contenttext) {
        StringRequest palRequest = new StringRequest(Request.Method.POST,
                "https://server.example/api/index/addreplay",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        EasyMessage easyMessage = gson.fromJson(response, EasyMessage.class);
                        // A failure toast appears when the message is not "成功" or the success flag
                        // is false. Nothing in the list is updated for a reply.
                        if (!TextUtils.equals("成功", easyMessage.getMessage()) || !easyMessage.isSuccess()) {
                            ToastUtil.showToast(MyQuestionActivity.this, "添加回复失败");
                        }
                        // Set after both success and error, so it marks that the last reply
                        // request has ended, whatever the outcome.
                        replyFinished = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("添加问答回复", "请求错误");
                replyFinished = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", ConfigStore.getInt(MyQuestionActivity.this, "userid", 0) + "");
                // selectedIndex is read when the body is built, so the reply goes to the question
                // selected at that moment.
                params.put("debate_id", questions.get(selectedIndex).getId() + "");
                params.put("description", contenttext);
                return params;
            }
        };
        palRequest.setTag("addReplyPost");
        App.getRequestQueue().add(palRequest);
    }
}
