/*
 * Three hooks around one request: before it starts, on success with the reply text, and on error.
 */
package com.quanelin.hxx.callback;

//请求返回是字符串的自定义回调接口
public interface StringCallback {

    void onStart();

    void onSuccess(String res);

    void onError();

}
