/*
 * A started service that sends the accumulated foreground time to a server every 60 seconds. A
 * message with what=2 drives the loop. Each tick adds the still-open foreground span, restarts
 * that span at now, reports the total, clears App.resumeTime and schedules the next tick.
 * ActivityTimeTracker fills the same App fields from activity callbacks. onStartCommand reads the
 * user id and posts the first tick, while onDestroy and stopService remove pending ticks.
 */
package com.quanelin.hxx.utils.wt_new;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanelin.hxx.common.base.App;

import java.util.HashMap;
import java.util.Map;

 public class StatisticsServer extends Service implements Handler.Callback {


     private Handler handler =  new Handler(this);
     private int userId;


     @Override
     public boolean handleMessage(Message msg) {
         switch (msg.what) {
             //上报
             case 2:
                 //累加到当前为止的前台时长
                 if(App.initialized && App.createTime > 0){
                     // createTime is -1 in the background, so only an open foreground span is
                     // added. Restarting it at now keeps the next tick, or the tracker's stop,
                     // from counting the same time again.
                     App.resumeTime += System.currentTimeMillis() - App.createTime;
                     App.createTime = System.currentTimeMillis();
                 }
                 //上报
                 reportStudyTime(App.resumeTime);
                 //清空标志
                 App.resumeTime = 0;
                 //下次
                 handler.sendEmptyMessageDelayed(2,60*1000);
                 break;
         }
         return true;
     }

     @Override
     public void onCreate() {
         super.onCreate();
         Log.w("STUDY_TIME_TAG","in onCreate");
     }

     @Override
     public void onDestroy() {
         super.onDestroy();
         Log.i("STUDY_TIME_TAG", "in onDestroy");
         handler.removeMessages(2);
     }

     @Override
     public IBinder onBind(Intent intent) {
         return null;
     }

     @Override
     public int onStartCommand(Intent intent, int flags, int startId) {
         Log.i("STUDY_TIME_TAG","in onStartCommand");
         Log.i("STUDY_TIME_TAG", "StatisticsServer:" + this);
         // A null intent, as on a sticky restart, returns without reading the user id or posting a
         // tick.
         if(intent == null){
             return START_STICKY;
         }
         userId = intent.getIntExtra("user_id",-1);
         Log.i("STUDY_TIME_TAG", "userId:" + userId);
         handler.sendEmptyMessage(2);
         return START_STICKY;
     }

     @Override
     public boolean stopService(Intent name) {
         handler.removeMessages(2);
         return super.stopService(name);
     }

     /**
      * 上报时长
      */
     private void reportStudyTime(final long studyTime){
         // Amounts above 30 minutes (1,800,000 ms) and zero are not sent, and the caller still
         // clears them afterwards.
         if(studyTime > 30*60*1000){
             Log.i("STUDY_TIME_TAG", "学习时长过长" + studyTime);
             return;
         }

         if(studyTime == 0){
             Log.i("STUDY_TIME_TAG", "学习时长过长0" + "return");
             return;
         }

         String url = "https://study.example/api/index/timestar";
         StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
             @Override
             public void onResponse(String response) {
                 Log.i("STUDY_TIME_TAG", "学习时长成功studyTime=" +studyTime);
             }
         }, new Response.ErrorListener() {
             @Override
             public void onErrorResponse(VolleyError error) {
                 Log.i("STUDY_TIME_TAG", "学习时长错误studyTime=" +studyTime);
                 // On failure, the unsent amount replaces App.resumeTime so that a later tick
                 // reports it again.
                 App.resumeTime = studyTime;
             }
         }){
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String,String> params = new HashMap<>();
                 params.put("user_id",String.valueOf(userId));
                 // Milliseconds are sent as whole seconds, so 90500 becomes "90".
                 params.put("time",String.valueOf(studyTime/1000));
                 return params;
             }
         };

         sr.setTag("ltimePost");
         App.getRequestQueue().add(sr);

     }

 }
