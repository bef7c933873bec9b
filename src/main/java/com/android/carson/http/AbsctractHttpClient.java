/*
 * Builds OkHttp requests from a method string and an HttpParams, then either enqueues them on
 * OkHttp's dispatcher or blocks the calling thread on them. Success and failure reach a
 * BaseCallBack on the main thread through one Handler. Each response body is read as JSON, and its
 * integer "status" field decides the outcome: status 0 calls onSuccess with the whole body parsed
 * into the callback's generic type, and any other status calls onFailed with the "message" field.
 * GET params go into the query string and POST params into a form or multipart body. Downloads
 * share the singleton's OkHttp client and are handed to FileDownloadTask, guarded against parallel
 * runs for one URL.
 */
package com.android.carson.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.business.MD5Coder;
import com.android.carson.http.business.Unavailable;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * 客户端响应类
 */
abstract class AbsctractHttpClient {

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread in posting order;
     * the async path relies on that order to deliver onStopped before the result.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Declared here but filled only by HttpClient.getInstance; FileDownloadTask reaches the shared
     * OkHttp client through it.
     */
    static HttpClient mInstance;
    /**
     * Not final: HttpClient swaps in a rebuilt client when the cache or timeouts change, and each
     * request uses whichever client is current when its Call is created.
     */
    OkHttpClient mOkHttpClient;

    /**
     * Connect, write and read timeouts all start at 8 seconds; setTimeOut can later replace them.
     */
    protected AbsctractHttpClient() {
        OkHttpClient.Builder mHttpClient = new OkHttpClient.Builder();
        mHttpClient.connectTimeout(8, TimeUnit.SECONDS);// 设置连接超时为8秒
        mHttpClient.writeTimeout(8, TimeUnit.SECONDS);
        mHttpClient.readTimeout(8, TimeUnit.SECONDS);
        mOkHttpClient = mHttpClient.build();
    }

    /**
     * Appends key=value& for each entry after "url?", then drops the last character. Example:
     * "/list" with {page=1, size=20} gives "/list?page=1&size=20", in HashMap iteration order. An
     * empty map gives "/list", because the dropped character is the "?". A null value is appended
     * as "null".
     */
    String joinURL(String url, Map<String, Object> params) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(url);
        buffer.append("?");
        for (String key : params.keySet()) {
            buffer.append(key);
            buffer.append("=");
            buffer.append(params.get(key));
            buffer.append("&");
        }
        return buffer.substring(0, buffer.toString().length() - 1);
    }

    /**
     * Has three outcomes. Null data gives a one-space form-urlencoded body, so a POST always has a
     * non-null body. An existing file map gives multipart, with any plain params added as extra
     * form fields. Otherwise the result is a url-encoded form, which is empty when no params were
     * put.
     */
    RequestBody buildRequestBody(HttpParams data) {
        //制造一个空的POST
        if (data == null) {
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), " ");
        }

        //文件处理
        if (data.hasMultipart()) {
            MultipartBody.Builder mb = new MultipartBody.Builder();
            for (String key : data.getMultipart().keySet()) {
                File f = data.getMultipart().get(key);
                // Each file part has no content type of its own and takes its filename from
                // File.getName.
                mb.addFormDataPart(key, f.getName(), RequestBody.create(null, f));
            }

            if (data.hasParams()) {
                for (String key : data.getParams().keySet()) {
                    mb.addFormDataPart(key, String.valueOf(data.getParams().get(key)));
                }
            }
            return mb.build();
        }

        //参数表单
        FormBody.Builder form = new FormBody.Builder();
        if (data.hasParams()) {
            for (String key : data.getParams().keySet()) {
                form.add(key, String.valueOf(data.getParams().get(key)));
            }
        }
        return form.build();
    }

    /**
     * Only GET and POST are shaped: any other method gets no body and its params are ignored.
     * onStarted runs on the caller's thread before the request is enqueued. The returned Call can
     * be cancelled, and a cancelled call then gets no further callbacks, as onFailure below shows.
     */
    protected <T> Call AsyncData(String method, String url, HttpParams data, final BaseCallBack<T> callback) {
        Request.Builder builder = new Request.Builder();
        String requestUrl = url;

        //Header
        if (data != null && data.hasHeaders()) {
            // The header map from HttpParams replaces all headers on the builder.
            builder.headers(Headers.of(data.getHeader()));
        }

        //RequestBody
        RequestBody body = null;
        //rewrite url params
        if ("GET".equalsIgnoreCase(method)) {
            if (data != null && data.hasParams()) {
                //GET参数处理
                requestUrl = joinURL(url, data.getParams());
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            body = buildRequestBody(data);
        }
        callback.onStarted();
        builder.url(requestUrl).method(method, body);

        Request request = builder.build();
        return executeHyuntao(request, callback);
    }

    /**
     * 同步执行
     *
     * @param method
     * @param url
     * @param data
     * @param callback
     * @param <T>
     */
    protected <T> void syncData(String method, String url, HttpParams data, final BaseCallBack<T> callback) {

        // Must run off the main thread, because execute() blocks until the response arrives.
        // Unlike the async path, onStopped runs on this calling thread before any result is
        // posted. No status here triggers an EventBus event.
        Request.Builder builder = new Request.Builder();
        String requestUrl = url;
        //Header
        if (data != null && data.hasHeaders()) {
            builder.headers(Headers.of(data.getHeader()));
        }

        //RequestBody
        RequestBody body = null;
        //rewrite url params
        if ("GET".equalsIgnoreCase(method)) {
            if (data != null && data.hasParams()) {
                //GET参数处理
                requestUrl = joinURL(url, data.getParams());
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            body = buildRequestBody(data);
        }

        callback.onStarted();
        boolean stopped = false;
        try {
            Response response = mOkHttpClient.newCall(builder.url(requestUrl).method(method, body).build()).execute();
            //end loading
            callback.onStopped();
            stopped = true;
            //network is ok, but maybe response data has some error.
            if (response.isSuccessful()) {
                String json = response.body().string();
                JSONObject result = JSON.parseObject(json);
                int status = result.getIntValue("status");
                Object obj;//<T>
                // A callback that is not an HttpCallBack subclass throws ClassCastException here.
                // The catch below then reports onFailed(-1, null, e) without calling onStopped
                // again, since stopped is already true.
                Type type = ((HttpCallBack<?>) callback).getType();

                if (status == 0) {
                    //数据返回正常
                    obj = JSON.parseObject(json,type);

                    final Object finalObj = obj;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess((T) finalObj);
                        }
                    });
                } else {
                    //LOGICAL ERROR
                    final String msg = result.getString("message");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(status, msg, null);
                        }
                    });
                }
                return;
            }
            // A non-2xx status closes the body unread and reports -1 with the HTTP reason phrase.
            response.body().close();
            final String message = response.message();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //-1:表示客户端与逻辑无关错误
                    callback.onFailed(-1, message, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception onStopped runs first on this thread unless it already ran, then
            // onFailed(-1, null, e) runs on the main thread.
            if (!stopped) {
                callback.onStopped();
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //-1:表示网络异常或其他非逻辑错误
                    callback.onFailed(-1, null, e);
                }
            });
        }
    }

    /**
     * onResponse runs on an OkHttp worker thread. It posts onStopped first and then at most one
     * result callback, so on the main thread onStopped always comes before onSuccess or onFailed.
     */
    private <T> Call executeHyuntao(Request request, final BaseCallBack<T> callback) {
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //when onResponse() exit, the call is finished.
                        callback.onStopped();
                    }
                });

                //网络请求成功
                if (response.isSuccessful()) {
                    String json;
                    try {
                        json = response.body().string();
                    } catch (final IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //-1:表示客户端与逻辑无关错误
                                callback.onFailed(-1, null, e);
                            }
                        });
                        return;
                    }

                    try {
                        JSONObject result = JSON.parseObject(json);
                        int status = result.getIntValue("status");

                        // The whole JSON is parsed a second time into the callback's type, so T
                        // has to model the full response object, including status.
                        if (status == 0) {
                            //数据返回正常
                            Type type = ((HttpCallBack<?>) callback).getType();
                            final Object finalObj = JSON.parseObject(json,type);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess((T) finalObj);
                                }
                            });

                        } else {
                            //业务层级错误
                            final String msg = result.getString("message");

                            // TOKEN_ERROR (-2) only posts an Unavailable event and calls no
                            // onFailed. The codes in the next branch first post onFailed to the
                            // main thread and then post the event from this worker thread. Any
                            // other nonzero status only gets onFailed.
                            if (status == ErrorCode.TOKEN_ERROR) {
                                //token过期,只发送事件
                                EventBus.getDefault().post(new Unavailable(status));
                            } else if (status == ErrorCode.VERSION_CHECK || status == ErrorCode.ERROR_COMPANY || status == ErrorCode.ERROR_PROJECT || status == ErrorCode.ERROR_SYSTEM ||
                                    status == 11001 || status == 11002) {
                                //版本过期及其他需拦截的错误:回调错误并发送事件
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailed(status, msg, null);
                                    }
                                });
                                EventBus.getDefault().post(new Unavailable(status));
                            } else {
                                //其余错误由调用层业务代码处理
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailed(status, msg, null);
                                    }
                                });
                            }
                        }

                    } catch (Exception e) {
                        // Any exception while parsing or converting the body reports -1 with a
                        // fixed message, including the ClassCastException from a callback that is
                        // not an HttpCallBack.
                        e.printStackTrace();
                        //数据有误
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                //-1:表示客户端与逻辑无关错误
                                callback.onFailed(-1, "\u670d\u52a1\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u9519\u8bef", null);
                            }
                        });

                    }

                } else {
                    // A non-2xx HTTP status reports -1 with the reason phrase, and the body is
                    // closed unread.
                    response.body().close();
                    final String message = response.message();
                    //非逻辑错误
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //-1:表示客户端与逻辑无关错误
                            callback.onFailed(-1, message, null);
                        }
                    });

                }

            }

            // A cancelled call returns here without posting anything, so it gets neither onStopped
            // nor onFailed. Other I/O failures post onStopped and onFailed together in one
            // Runnable.
            @Override
            public void onFailure(final Call call, final IOException e) {
                //被取消
                if (call.isCanceled()) {
                    return;
                }
                //链接异常
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStopped();
                        //-1:表示客户端与逻辑无关错误
                        callback.onFailed(-1, null, e);
                    }
                });
            }
        });
        return call;
    }

    /**
     * Deduplication is keyed by the MD5 of the URL. A second request for a URL still in flight
     * returns without any callback. The task removes the key when its background work ends.
     */
    protected void download(String url, File target, BaseCallBack<File> callback) {
        String md5 = MD5Coder.md5(url);

        //防止重复下载
        if (url == null || FileDownloadTask.urls.containsKey(md5)) {
            return;
        }

        FileDownloadTask.urls.put(md5, url);
        new FileDownloadTask(url, target, callback).execute();
    }
}
