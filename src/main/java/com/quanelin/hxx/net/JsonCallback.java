/*
 * Base for request callbacks that records, at construction, the type the reply should be converted
 * to, taken from the subclass's generic type argument.
 */
package com.quanelin.hxx.net;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * json回调只返回成功和错误;具体的错误是需要错误码常量来判断
 */
public abstract class JsonCallback<T> {
    public Type responseType;

    public JsonCallback() {
        responseType = resolveResponseType(getClass());
    }


    static Type resolveResponseType(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        // A subclass that extends JsonCallback raw has a plain Class as its superclass, so the
        // type is null and HttpClient delivers the raw string. An anonymous new
        // JsonCallback<List<String>>(){} yields List<String>.
        if (superType instanceof Class<?>) {
            return null;
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superType).getActualTypeArguments()[0]);
    }


    /*网络错误码*/
    public abstract void onErrorCode(int code);

    /*请求成功*/
    public abstract void onSuccess(T t);

    /*请求失败*/
    public abstract void onFailure(Call call, IOException e);


}
