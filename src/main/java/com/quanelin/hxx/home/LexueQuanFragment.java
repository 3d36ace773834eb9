/*
 * Shows a paged list of posts in a RecyclerView, fed by Volley POST requests. loadList(1) replaces
 * the list; loadList(2) appends the page after the cursor that refreshList keeps in lastTime,
 * taken from the last item's time_modified. Startup, pull gestures and a successful create screen
 * all go through loadList. Row actions arrive as LabelCount events on the EventBus and lead to
 * praise, delete or detail actions that change lexueList in place and then notify the adapter.
 * lastRequestTime drops list, praise and delete requests started within 500 ms of the last
 * recorded finish.
 */
package com.quanelin.hxx.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.quanelin.hxx.R;
import com.quanelin.hxx.base.BaseFragment;
import com.quanelin.hxx.beans.Content_Temp;
import com.quanelin.hxx.beans.QuanPraiseInfo;
import com.quanelin.hxx.common.base.App;
import com.quanelin.hxx.holder.LabelCount;
import com.quanelin.hxx.ui.common.beans.EasyMessage;
import com.quanelin.hxx.ui.lexuequan.adapter.LexueAdapter;
import com.quanelin.hxx.ui.lexuequan.beans.LexueBean;
import com.quanelin.hxx.ui.lexuequan.beans.LexueInfo;
import com.quanelin.hxx.ui.lexuequan_new.CreateNewQuanAcitivity;
import com.quanelin.hxx.ui.lexuequandetail.LexueItemDetailActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetworkUtil;

import de.greenrobot.event.ThreadMode;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LexueQuanFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener,View.OnClickListener{
    private SwipyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout addButton;
    private LexueAdapter adapter;
    /**
     * Items shown by the adapter, which receives this list in initView; each change to it is
     * followed by notifyDataSetChanged.
     */
    private List<LexueBean> lexueList;
    /**
     * Paging cursor sent as the "time" parameter: "0" asks for the first page, and otherwise it
     * holds the last item's time_modified.
     */
    private String lastTime;
    /**
     * Time in milliseconds when the last request was recorded as finished; its starting value of 0
     * lets the first request through.
     */
    private long lastRequestTime=0;
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.lexue_recyclerview,null);
    }

    @Override
    protected void initView() {
        // Registering a subscriber twice makes EventBus throw, so this check lets initView run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = (SwipyRefreshLayout) getView().findViewById(R.id.circle_swipyrefreshlayout);
        recyclerView= (RecyclerView) getView().findViewById(R.id.circle_recycler);
        addButton= (LinearLayout) getView().findViewById(R.id.lexueQuancreate);
        lexueList=new ArrayList<>();
        refreshLayout.setColorSchemeResources(R.color.text_cyan_green, R.color.lightOrange, R.color.buttonText);
        lastTime="0";
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new LexueAdapter(activity, lexueList);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The first page is loaded only after the adapter and refresh layout exist, because the
        // response handler updates both.
        initData();
    }

    @Override
    protected void initData() {
        // A network type of 0 is treated as offline: a toast is shown, nothing is sent and the
        // list stays empty.
        if (NetworkUtil.getNetworkType(activity) == 0) {
            // 如果网络不可用, 弹出Toast示提醒
            Toast.makeText(activity, "请检查当前网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        loadList(1);
    }

    @Override
    protected void bindListeners() {
        addButton.setOnClickListener(this);
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {if (direction == SwipyRefreshLayoutDirection.TOP) {
        Log.i("下拉刷新", "SwipyRefreshLayoutDirection:  " + direction.name());
        if(refreshLayout.isRefreshing()){
            loadList(1);
        }
    } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
        Log.i("上拉更多", "SwipyRefreshLayoutDirection:  " + direction.name());
        if(refreshLayout.isRefreshing()){
            loadList(2);
        }

    } else {
        Log.i("拉动了", "SwipyRefreshLayoutDirection:  " + direction.name());
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }

    }
    }

    private void loadList(final int loadType){
        // This is the throttle. For example, with lastRequestTime 10000 and now 10300, 300 < 500,
        // so the call only hides the spinner; at 10600 it goes ahead.
        if(System.currentTimeMillis() - lastRequestTime < 500){
            refreshLayout.setRefreshing(false);
            return;
        }
        // A refresh resets the cursor so the server returns the first page again.
        if(loadType==1){lastTime="0";}
        StringRequest request=new StringRequest(Request.Method.POST, "https://study.example/api/happystudy/gethappystudylist", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    Gson gson=new Gson();
                    if(s!=null){
                        LexueInfo info=gson.fromJson(s, LexueInfo.class);
                        List<LexueBean> datas=info.getDataan();
                        // Missing or empty data ends the load without touching the list or cursor.
                        // Only a load-more tells the user there is nothing more.
                        if(info.getDataan()==null||info.getDataan().size()==0){
                            if(loadType==2){
                                Toast.makeText(activity,"没有更多数据了",Toast.LENGTH_SHORT).show();

                            }
                            finishRefresh();
                            return;
                        }
                        // The list is cleared only after a refresh returns data, so a refresh that
                        // returns nothing keeps the items already shown.
                        if(loadType==1){
                            lexueList.clear();
                        }
                        lexueList.addAll(datas);
                        refreshList();

                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    Toast.makeText(activity,"json解析失败",Toast.LENGTH_SHORT).show();
                    Log.e("CircleFragment", "onResponse: dev----------json解析失败：" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(activity,"Error Request",Toast.LENGTH_SHORT).show();
                finishRefresh();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String > params=new HashMap<>();
                params.put("user_id",""+ ConfigStore.getInt(activity,"userid",0));
                // Sends the cursor that refreshList left after the previous page, or "0" after the
                // reset above.
                params.put("time",""+lastTime);
                return params;
            }
        };
        request.setTag("lxqPost");
        App.getRequestQueue().add(request);
    }

    private void refreshList(){
        // The next cursor comes from the last item. For example, a last time_modified of
        // "1500000000" makes the next load-more send time=1500000000. An empty list or empty time
        // falls back to "0", which asks for the first page.
        if(lexueList==null||lexueList.size()==0){
            lastTime="0";
        }else{
            if(TextUtils.isEmpty(lexueList.get(lexueList.size()-1).getTime_modified())){
                lastTime="0";
            }else {
                lastTime=lexueList.get(lexueList.size()-1).getTime_modified();
            }
        }
        // Item text is filled before notifying so the adapter binds current content. finishRefresh
        // comes last and stamps the time the throttle measures from.
        fillContentTemp();
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    private void fillContentTemp() {
        //填充Content_temp的值
        if(lexueList!=null){
            for (int i=0;i<lexueList.size();i++){
                // Keeps each item's Content_Temp text equal to its content, creating a
                // Content_Temp when the item has none. This runs over the whole list on every
                // refresh.
                if(lexueList.get(i).getContent_temp()!=null){
                    lexueList.get(i).getContent_temp().setText(lexueList.get(i).getContent());
                }else{
                    Content_Temp temp=new Content_Temp();
                    temp.setText(lexueList.get(i).getContent());
                    lexueList.get(i).setContent_temp(temp);
                }
            }
        }
    }

    private void finishRefresh(){
        // The 500 ms checks in loadList, praiseQuan and deleteHappystudy measure from the time
        // stamped here.
        lastRequestTime=System.currentTimeMillis();
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.lexueQuancreate:
                openCreate();
                break;
        }
    }

    private void openCreate() {
        Intent intent=new Intent(activity, CreateNewQuanAcitivity.class);
        // Request code 40 is matched in onActivityResult.
        startActivityForResult(intent,40);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 41 from the create screen reloads the first page; any other result
        // leaves the list as it is.
        if(requestCode==40&&resultCode==41){
            loadList(1);
        }

    }
    //处理adapter传来的数据
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void dealAdapterEvent(LabelCount labelCount){
        // LabelCount's count is a list position for zan, reply, delete and toppart, but a
        // happystudy id for successdiscuss and succeedDelete. Row taps come from the screen in front,
        // so while Home is covered (by LeXueQuanActivity2) they are rows of that screen's list.
        if(!isResumed()&&!labelCount.getLabel().matches("successdiscuss|succeedDelete")){
            return;
        }
        // "pics" is accepted but does nothing, and any other label matches no case and is ignored.
        switch (labelCount.getLabel()){
            case "zan":
                praiseQuan(labelCount.getCount());
                break;
            case "reply":
                openDetail(labelCount);

                break;
            case "pics":
                break;
            case "delete":
                confirmDelete(labelCount.getCount());
                break;
            case "successdiscuss":
                increaseReplyCount(labelCount.getCount());
                break;
            case "succeedDelete":
                decreaseReplyCount(labelCount.getCount());
                break;
            case "toppart":
                openDetail(labelCount);
                break;

        }
    }
    private void increaseReplyCount(int happystudyID){
        for (int i=0;i<lexueList.size();i++){
            if(TextUtils.equals(lexueList.get(i).getId(),String.valueOf(happystudyID))){
                // The reply count must be an integer string: "4" becomes "5". Every item with the
                // matching id is updated.
                lexueList.get(i).setHappystudy_reply_num(String.valueOf(Integer.parseInt(lexueList.get(i).getHappystudy_reply_num())+1));
            }
        }
        // refreshList also recomputes the paging cursor and, through finishRefresh, restamps
        // lastRequestTime.
        refreshList();
    }
    private void confirmDelete( final int position) {
        // Only the positive button starts the delete; the negative button just closes the dialog.
        dialogBuilder=new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("确认删除吗?");
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteHappystudy(position);
            }
        });
        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialogBuilder.show();
    }
    private void decreaseReplyCount(int happystudyID){
        for (int i=0;i<lexueList.size();i++){
            if(TextUtils.equals(lexueList.get(i).getId(),String.valueOf(happystudyID))){
                // Mirrors increaseReplyCount but subtracts one: "5" becomes "4".
                lexueList.get(i).setHappystudy_reply_num(String.valueOf(Integer.parseInt(lexueList.get(i).getHappystudy_reply_num())-1));
            }
        }
        refreshList();
    }
    private void deleteHappystudy(final int position) {
        // Within 500 ms of the last recorded finish, the confirmed delete is dropped without any
        // message.
        if(System.currentTimeMillis() - lastRequestTime < 500){
            return;
        }
        StringRequest request=new StringRequest(Request.Method.POST, "https://study.example/api/happystudy/happystudydelete", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson=new Gson();
                EasyMessage message=gson.fromJson(response,EasyMessage.class);
                // An item is removed only when the success flag is set and the message equals the
                // expected text. The position used is the one captured when the dialog was opened.
                if(message.isSuccess()&& TextUtils.equals("成功",message.getMessage())){
                    Toast.makeText(activity,"删除成功",Toast.LENGTH_SHORT).show();
                    lexueList.remove(position);
                    adapter.notifyDataSetChanged();

                }else{
                    Toast.makeText(activity,"删除失败",Toast.LENGTH_SHORT).show();
                }
                // Stamped after any parsed response; the error listener only logs, so
                // lastRequestTime keeps its old value on a network error.
                lastRequestTime=System.currentTimeMillis();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LeXueQuanActivity", "删除请求错误");
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("user_id",""+ ConfigStore.getInt(activity,"userid",0));
                // The id is read by position from lexueList when Volley asks for the parameters.
                params.put("happystudy_id",lexueList.get(position).getId());
                return params;
            }
        };
        request.setTag("lxqPost");
        App.getRequestQueue().add(request);
    }

    private void openDetail(LabelCount labelCount) {
        Intent intent=new Intent(activity, LexueItemDetailActivity.class);
        Gson gson=new Gson();
        // Here count is a list position. The whole item is serialized to JSON and passed to the
        // detail screen as the "itemData" string extra.
        String data=gson.toJson(lexueList.get(labelCount.getCount()));
        intent.putExtra("itemData",data);
        startActivity(intent);
    }
    private void praiseQuan(final int position){
        if(System.currentTimeMillis() - lastRequestTime < 500){
            return;
        }

        StringRequest request=new StringRequest(Request.Method.POST, "https://study.example/api/happystudy/happystudypraise", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("lexuequanActivity", "点赞请求结果"+s);
                Gson gson=new Gson();
                QuanPraiseInfo info=gson.fromJson(s,QuanPraiseInfo.class);
                // The server's praise_if value decides the direction. "1" means the post is now
                // praised, so the count goes up by one ("7" becomes "8"); "0" means the praise was
                // removed, so it goes down by one.
                if(info.isSuccess()&&TextUtils.equals("成功",info.getMessage())){
                    lexueList.get(position).setHappystudy_praise_if(info.getDataan().getHappystudy_praise_if());
                    if(TextUtils.equals("1",info.getDataan().getHappystudy_praise_if())) {
                        //点赞后值增加
                        lexueList.get(position).setHappystudy_praise(String.valueOf(Integer.parseInt(lexueList.get(position).getHappystudy_praise()) + 1));

                    }else if(TextUtils.equals("0",info.getDataan().getHappystudy_praise_if())){
                        // A count of exactly "0" is left as it is, so a removed praise never makes
                        // the count negative.
                        if(!TextUtils.equals("0",lexueList.get(position).getHappystudy_praise())){
                            lexueList.get(position).setHappystudy_praise(String.valueOf(Integer.parseInt(lexueList.get(position).getHappystudy_praise())-1));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(activity,"点赞失败",Toast.LENGTH_SHORT).show();
                }
                lastRequestTime=System.currentTimeMillis();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("LeXueQuanActivity","点赞请求错误");

            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("user_id",""+ ConfigStore.getInt(activity,"userid",0));
                params.put("happystudy_id",lexueList.get(position).getId());
                return params;
            }
        };
        request.setTag("lxqPost");
        App.getRequestQueue().add(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so a destroyed fragment gets no more LabelCount
        // events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
