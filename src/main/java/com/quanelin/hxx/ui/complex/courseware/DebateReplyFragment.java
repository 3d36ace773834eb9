/*
 * Shows the replies to one debate post in an XRecyclerView and loads them page by page with a
 * Volley POST. Each request sends the debate id and a time cursor, lastTime. A successful page is
 * appended to debateItems, and lastTime moves to the last item's create_time, so load-more asks
 * for the next page. Pull-to-refresh only stops the indicators. Every request is tagged so
 * onDestroyView can cancel it. Clicking the header view posts a LabelStub event on EventBus.
 */
package com.quanelin.hxx.ui.complex.courseware;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cement.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.MyQDetailInfo;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.holder.LabelStub;
import com.quanelin.hxx.ui.complex.adapter.QaListAdapter;
import com.quanelin.hxx.ui.complex.beans.QaItemSonBean;
import com.quanelin.hxx.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dmax.dialog.SpotsDialog;

/**
 * 课程评论fragment
 */
public class DebateReplyFragment extends android.support.v4.app.Fragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    private View rootView;
    private XRecyclerView recyclerView;
    private QaListAdapter adapter;
    private SpotsDialog loadingDialog;
    /**
     * This is the same list instance the adapter shows; replies are only ever appended to it.
     */
    private List<QaItemSonBean> debateItems;

    private int parentId = 0;
    /**
     * "0" is sent for the first page; later it holds the create_time of the last reply received.
     */
    private String lastTime = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument key is "parentid"; if the key is missing, 0 is sent as debate_id.
        parentId = getArguments().getInt("parentid");
        rootView = inflater.inflate(R.layout.fragment_debate_more, container, false);
        bindViews();
        initList();
        // The first page is requested as soon as the view exists; the dialog shown in initList
        // closes in onLoadFinished.
        loadReplies();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The tag matches the one set in loadReplies, so responses that arrive later do not reach
        // this view.
        App.getRequestQueue().cancelAll("item_more_Post");
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Refresh neither clears the list nor refetches; it only ends the pull animation.
        stopRefreshing();
    }

    @Override
    public void onLoadMore() {
        loadReplies();
    }

    @Override
    public void onClick(View view) {
        // The footer_item_preview layout is added as the list header below, so this click comes
        // from the top of the list.
        if (view.getId() == R.id.item_footer)
            de.greenrobot.event.EventBus.getDefault().post(new LabelStub("itembottom"));
    }

    private void initList() {
        debateItems = new ArrayList<>();

        loadingDialog = new SpotsDialog(getActivity(), R.style.AlertDialog_AppCompat_Light);
        loadingDialog.show();

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // 设置加载风格
        recyclerView.setRefreshProgressStyle(7);
        recyclerView.setLoadingMoreProgressStyle(7);

        recyclerView.setArrowImageView(R.drawable.ic_share);

        // 设置下拉、上拉是否可用
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        // The parent is passed only for layout params and false keeps the view unattached, because
        // XRecyclerView adds it itself.
        View footView = LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_item_preview,
                        (ViewGroup) rootView.findViewById(android.R.id.content), false);
        LinearLayout footer = (LinearLayout) footView.findViewById(R.id.item_footer);

        // 设置底部图片的外边距
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)
                ((ImageView) footView.findViewById(R.id.image_footer)).getLayoutParams();
        // The 15 is scaled to the screen by ScreenUtils and applied to all four sides.
        param.leftMargin = ScreenUtils.scaleToScreen(15);
        param.rightMargin = ScreenUtils.scaleToScreen(15);
        param.topMargin = ScreenUtils.scaleToScreen(15);
        param.bottomMargin = ScreenUtils.scaleToScreen(15);

        footer.setOnClickListener(this);
        recyclerView.addHeaderView(footView);
        recyclerView.setLoadingListener(this);
        adapter = new QaListAdapter(getActivity(), debateItems);
        recyclerView.setRefreshing(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * This runs on success, on an empty page, on a bad response and on a network error, so the
     * dialog and the pull or load-more indicators always stop.
     */
    private void onLoadFinished() {
        adapter.notifyDataSetChanged();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        stopRefreshing();
    }

    private void loadReplies() {
        Log.e("请求测试参数", parentId + "");
        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                "https://learning.example/api/index/debatereplay",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MyQDetailInfo myQDetailInfo = null;
                        // A parse failure leaves myQDetailInfo null, which falls into the failure
                        // branch below.
                        try {
                            myQDetailInfo = new Gson().fromJson(response, MyQDetailInfo.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("请求测试参数", "parse error", e);
                        }
                        // Both the success flag and a message equal to "成功" are required.
                        if (myQDetailInfo != null && myQDetailInfo.isSuccess() && TextUtils.equals("成功", myQDetailInfo.getMessage())) {
                            if (myQDetailInfo.getDataan() != null && myQDetailInfo.getDataan().size() != 0) {
                                debateItems.addAll(myQDetailInfo.getDataan());
                                // The cursor advances only when new items arrive, so an empty page
                                // keeps lastTime and the next load-more repeats the same query.
                                lastTime = debateItems.get(debateItems.size() - 1).getCreate_time();
                            } else
                                Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();

                            onLoadFinished();
                        } else {
                            Toast.makeText(getActivity(), "数据请求失败", Toast.LENGTH_SHORT).show();
                            onLoadFinished();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onLoadFinished();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // debate_id identifies the post, and time_limit is the paging cursor.
                params.put("debate_id", parentId + "");
                params.put("time_limit", lastTime + "");
                return params;
            }
        };
        stringRequest.setTag("item_more_Post");
        App.getRequestQueue().add(stringRequest);
    }

    private void stopRefreshing() {
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    private void bindViews() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xrecycler_view);
    }
}
