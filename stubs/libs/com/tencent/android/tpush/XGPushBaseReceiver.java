// Stand-in for Tencent XG Push 3.x XGPushBaseReceiver. There is no push cloud: the receiver turns two broadcasts
// into its seven callbacks. Action com.tencent.android.tpush.action.PUSH_MESSAGE (extras "title", "content",
// "custom_content") is a text message. Action com.tencent.android.tpush.action.FEEDBACK carries the extra "type":
// "register" ("error_code", "token"), "unregister" ("error_code"), "set_tag" / "delete_tag" ("error_code", "tag"),
// "clicked" ("action_type", a long: XGPushClickedResult's constants, "title", "content"), "showed" ("title", "content").
// XGPushManager sends the register and unregister ones; a test may send the others.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        int errorCode = intent.getIntExtra("error_code", 0);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, intent.getStringExtra("custom_content")));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction()) || intent.getStringExtra("type") == null) {
            return;
        }
        switch (intent.getStringExtra("type")) {
            case "register":
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
                break;
            case "unregister":
                onUnregisterResult(context, errorCode);
                break;
            case "set_tag":
                onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
                break;
            case "delete_tag":
                onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
                break;
            case "clicked":
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra("action_type", XGPushClickedResult.NOTIFACTION_CLICKED_TYPE), title, content));
                break;
            case "showed":
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content));
                break;
        }
    }
}
