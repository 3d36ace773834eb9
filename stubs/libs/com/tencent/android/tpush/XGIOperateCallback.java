// Stand-in for Tencent XG Push 3.x XGIOperateCallback: the answer to a register or unregister call.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
