/*
 * Lists the exam tasks and papers of the course node held in PolyvPlayerActivity's static ids, and
 * opens the chosen one in WebViewActivity. onCreateView registers with EventBus and binds the
 * recycler. onActivityCreated sets the layout manager, starts the fetch, then creates the adapter
 * and gives it this fragment as click listener. The list is rebuilt from the server after a bus
 * event with location 17, or when the exam page returns with result 0x8.
 */
package com.quanelin.hxx.ui.complex.courseware;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.callback.StringCallback;
import com.quanelin.hxx.ui.adapter.ExamAdapter;
import com.quanelin.hxx.ui.callback.ExamCallback;
import com.quanelin.hxx.ui.complex.PolyvPlayerActivity;
import com.quanelin.hxx.ui.wt_new.activity.WebViewActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.NetUtils;
import com.quanelin.hxx.util.ToastUtil;
import com.quanelin.hxx.utils.wt_new.UserIdHelper;
import com.quanelin.hxx.wt_response.ExamResponse;
import com.quanelin.hxx.wt_response.mapper.ExamMapper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ExamListFragment extends Fragment implements ExamCallback {

    private RecyclerView recyclerView;
    private ExamAdapter adapter;
    /**
     * Replaced by a new list on each successful load that carries dataan, with tasks first and
     * then papers.
     */
    private List<ExamMapper> examList;

    /**
     * Sends the stored user id (0 when unset) with the course and tree ids, and parses the reply
     * into ExamResponse with Gson.
     */
    private void loadExams() {
        RequestParams params = new RequestParams("https://service.example/api/course/gettaskandpaper");
        params.addParameter("user_id", ConfigStore.getInt(getContext(), "userid", 0));
        params.addParameter("course_id", PolyvPlayerActivity.courseId);
        params.addParameter("tree_id", PolyvPlayerActivity.treeId);
        NetUtils.post2(params, null, new StringCallback(){

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                ExamResponse examResponse=gson.fromJson(result, ExamResponse.class);
                if (examResponse.isSuccess()){
                     ExamResponse.DataanBean dataanBean=examResponse.getDataan();
                       // When dataan is null, the adapter keeps its previous data.
                       if (dataanBean!=null){
                           //获取题库信息
                           examList=new ArrayList<>();
                           if (dataanBean.getTask()!=null) {
                               for (ExamMapper task : dataanBean.getTask()) {
                                   // Tasks are flagged here so onExamClick sends style=0 for them.
                                   // Papers keep whatever flag they were parsed with.
                                   task.setTest(true);
                                   examList.add(task);
                               }
                           }

                           if (dataanBean.getPaper()!=null)
                           examList.addAll(dataanBean.getPaper());
                           // Runs in the callback, and adapter is created by setupAdapter only
                           // after loadExams has been called, so this relies on the response
                           // arriving later.
                           adapter.setData(examList);
                       }

                }else {
                    ToastUtil.show(getActivity(),"数据请求失败");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadExams();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setListeners calls adapter.setClickListener, so it must follow setupAdapter.
        initData();
        setupAdapter();
        setListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 0x7 pairs with onExamClick. Only result code 0x8 reloads; any other
            // result leaves the list as it is.
            case 0x7:   //考试页面返回
                if (resultCode==0x8)
                    loadExams();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_waterfall_material, container, false);
        //绑定EventBus数据接收器
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, which this check prevents
            // when the view is rebuilt. The registration lasts until onDestroy.
            EventBus.getDefault().register(this);  //避免重复注册
        }
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 收到刷新消息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onRefreshEvent(MessageEvent event) {
        //刷新考试列表
        if (event.getLocation() == 17) {
            // Only location 17 reloads the list, and other events are ignored here.
            loadExams();
        }
    }

    private void setListeners() {
        adapter.setClickListener(this);
    }

    private void bindViews(View root) {
        recyclerView = root.findViewById(R.id.general_recycler);
    }

    private void setupAdapter() {
        adapter = new ExamAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onExamClick(ExamMapper examMapper) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Example: subrew 4 on a task entry gives test_status=0 and style=0. Any other subrew
        // gives test_status=1, and entries not flagged as tasks give style=1. order is always 1.
        intent.putExtra("link", "https://service.example/api/exam/exam?user_id=" + UserIdHelper.getUserId(getContext()) +
                "&course_id=" + examMapper.getCourse_id() + "&tree_id=" + examMapper.getTree_id() + "&id=" + examMapper.getId() +
                "&order=1&trueteid=" + examMapper.getTestpaper_id() + "&test_status=" + (examMapper.getSubrew() == 4 ? 0 : 1)
                + "&style=" + (examMapper.isTest() ? "0" : "1"));

        // Request code 0x7 is the one onActivityResult matches.
        startActivityForResult(intent, 0x7);
    }
}
