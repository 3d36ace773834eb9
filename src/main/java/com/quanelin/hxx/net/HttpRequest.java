/*
 * Describes one GET or POST call and turns it into an OkHttp Request. Callers chain newBuilder,
 * setUrl, an optional setPost and addParam, then build. The request is sent through its own
 * enqueue, which delegates to HttpClient, and HttpClient calls build at send time. Parameters go
 * into the query string for GET, and into a JSON or form body for POST.
 */
package com.quanelin.hxx.net;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    private Builder builder;

    public HttpRequest(Builder builder) {
        this.builder = builder;
    }

    /**
     * get 的 url 拼接
     */
    private String buildUrl() {
        // Example: url /list with params a=1 and b=null yields /list?a=1&b=. With no params, the
        // url is returned unchanged.
        if (builder.params.size() <= 0) {
            return builder.url;
        } else {
            Uri.Builder uribuilder = Uri.parse(builder.url).buildUpon();
            for (RequestParam param : builder.params) {
                uribuilder.appendQueryParameter(param.getName(), param.getValue() == null ? "" : param.getValue().toString());
            }
            return uribuilder.build().toString();
        }
    }

    /**
     * post 的请求参数构造
     */
    private RequestBody buildBody() throws JSONException {
        // The json flag, false by default, selects a JSON object body. Otherwise values are sent
        // as form fields, with null sent as an empty string.
        if (builder.json) {
            JSONObject object = new JSONObject();
            for (RequestParam param : builder.params) {
                object.put(param.getName(), param.getValue());
            }
            String jsonParams = object.toString();

            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        } else {
            FormBody.Builder formParams = new FormBody.Builder();
            for (RequestParam param : builder.params) {
                formParams.add(param.getName(), param.getValue() == null ? "" : param.getValue().toString());
            }
            return formParams.build();
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 发起网络请求
     */
    public void enqueue(JsonCallback callback) {
        HttpClient.getInstance().enqueue(this, callback);
    }


    /**
     * 构建网络请求对象
     */
    public Request build() {
        Request.Builder requestBuilder = new Request.Builder();
        if (builder.method == "GET") {
            requestBuilder.url(buildUrl());
            requestBuilder.get();
        } else if (builder.method == "POST") {
            requestBuilder.url(builder.url);
            try {
                requestBuilder.post(buildBody());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return requestBuilder.build();
    }

    public static class Builder {
        //请求地址
        private String url;
        //请求方式，默认为 Get
        private String method = "GET";
        //是否使用 json 格式提交参数
        private boolean json;
        //请求参数
        private List<RequestParam> params;

        /**
         * Builders come only from newBuilder. params starts empty, so a request with no addParam
         * calls still builds.
         */
        private Builder() {
            params = new ArrayList<>();
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPost() {
            this.method = "POST";
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        /**
         * Parameters keep insertion order, and a repeated name is added again. It appears twice in
         * a query or form body, while a JSON body keeps only the last value.
         */
        public Builder addParam(String name, Object value) {
            params.add(new RequestParam(name, value));
            return this;
        }

    }
}
