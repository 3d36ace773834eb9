/*
 * Handles the push service callbacks for tag, notification, registration, text message and
 * unregistration events. Each callback builds a status string and logs it, and all but
 * onNotifactionClickedResult also pass it to showMessage, whose empty body discards it, so the log
 * is the only output. A successful registration stores the device token in ConfigStore under
 * XG_TOKEN, and a clicked notification opens HomeActivity. Custom content on a text message is
 * parsed for a field named key, whose value is only logged.
 */
package com.quanelin.hxx.xgreceiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.quanelin.hxx.activity.HomeActivity;
import com.quanelin.hxx.util.ConfigStore;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	@Override
	public void onDeleteTagResult(Context context, int p1, String p2) {
		if (context == null) {
            return;
        }

        String text = "";
        // p1 is treated as the result code, with 0 as success; tag vip with p1 2 gives
        // "vip"删除失败,错误码：2.
        if (p1 == 0) {
            text = "\"" + p2 + "\"删除成功";
        } else {
            text = "\"" + p2 + "\"删除失败,错误码：" + p1;
        }
        Log.e("XG", text);
        showMessage(context, text);
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null) {
            return;
        }
        String text = "";
        if(message != null){
            Log.e("XG2", "通知被点击或被删除");
            // Action types other than clicked and deleted do nothing here.
            if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
                // 通知在通知栏被点击，跳转到首页
                Log.e("XG", "通知()点击触发: context = [" + context + "], message = [" + message + "]");
                Intent intentLocal =new Intent(context, HomeActivity.class);
                // CLEAR_TOP finishes any activities above an existing HomeActivity in the task;
                // NEW_TASK because a receiver's context is not an activity.
                intentLocal.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentLocal);
            }else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
                // 通知被清除
                text = "通知被清除 :" + message;
            }
        }
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }
        Log.e("XG","收到消息onNotifactionShowedResult");
        showMessage(context,"您有1条新消息, " + "通知被展示 ， " + message.toString());
	}

	@Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        String text = "";
        if (context == null || message == null) {
            return;
        }
        // Only errorCode 0 writes the token, so a failed registration leaves any previously stored
        // XG_TOKEN value in place.
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            ConfigStore.putString2(context, "XG_TOKEN", token);
        } else {
            // The text starts with message.toString(), so its form depends on
            // XGPushRegisterResult; the code is appended after the label.
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.e("XG", text);
        showMessage(context, text);
    }

	@Override
	public void onSetTagResult(Context context, int errorCode, String tag) {
		if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tag + "\"设置成功";
        } else {
            text = "\"" + tag + "\"设置失败,错误码：" + errorCode;
        }
        Log.e("XG", text);
        showMessage(context, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage p2) {
		String text = "收到消息:" + p2.toString();
        //获取自定义key-value
        String customContent = p2.getCustomContent();
        // Null or empty custom content skips parsing, and malformed JSON is printed and ignored
        // before the message is still logged. isNull is true for a missing key or JSON null, so
        // getString runs only when key holds a value: {"key":"abc"} logs get custom value:abc.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.e("XG", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Log.e("XG", text + "onTextMessage");
        showMessage(context, text);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            // No separator precedes the code, so errorCode 3 yields 反注册失败3.
            text = "反注册失败" + errorCode;
        }
        Log.e("XG", text);
        showMessage(context, text);
	}
	
	/**
	 * The body is empty, so calls here have no effect beyond the caller's own Log.e.
	 */
	private void showMessage(Context context, String text) {
    }
}
