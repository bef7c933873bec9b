/*
 * Public singleton entry point of the HTTP layer. get and post enqueue requests through AsyncData,
 * postSync runs a POST on the calling thread, and download checks its arguments before handing
 * off. setHttpCache and setTimeOut rebuild the shared OkHttp client from the current one, so
 * settings accumulate and only requests created afterwards use them.
 */
package com.android.carson.http;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 客户端
 */

public class HttpClient extends AbsctractHttpClient {

    private HttpClient() {
    }

    /**
     * Double-checked creation under the class lock; the instance is kept in the inherited static
     * mInstance.
     */
    public static HttpClient getInstance() {
        if (mInstance == null) {
            synchronized (HttpClient.class) {
                if (mInstance == null) {
                    mInstance = new HttpClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * Set the http cache.
     *
     * @param dir  cache path
     * @param size cache size
     */
    public void setHttpCache(File dir, int size) {
        // newBuilder keeps the current timeouts and other settings and only adds the cache.
        OkHttpClient.Builder mHttpClient = mOkHttpClient.newBuilder();
        mHttpClient.cache(new Cache(dir, size));
        mOkHttpClient = mHttpClient.build();
    }

    public void setTimeOut(int second, int write, int read) {
        OkHttpClient.Builder mHttpClient = mOkHttpClient.newBuilder();
        mHttpClient.connectTimeout(second, TimeUnit.SECONDS);
        mHttpClient.writeTimeout(write, TimeUnit.SECONDS);
        mHttpClient.readTimeout(read, TimeUnit.SECONDS);
        mOkHttpClient = mHttpClient.build();
    }

    /**
     * Passes null data: a GET without a query string, or a POST with a one-space body.
     */
    public <T> Call get(String URL, BaseCallBack<T> callback) {
        return get(URL, null, callback);
    }


    public <T> Call post(String URL, BaseCallBack<T> callback) {
        return post(URL, null, callback);
    }

    public <T> Call get(String URL, HttpParams data, BaseCallBack<T> callback) {
        return AsyncData("GET", URL, data, callback);
    }


    public <T> Call post(String URL, HttpParams data, BaseCallBack<T> callback) {
        return AsyncData("POST", URL, data, callback);
    }

    /**
     * 同步执行
     */
    public <T> void postSync(String URL, HttpParams data, BaseCallBack<T> callback) {
        // Blocks the calling thread until the response is handled.
        super.syncData("POST", URL, data, callback);
    }

    @Override
    public <T> Call AsyncData(String method, String URL, HttpParams data, BaseCallBack<T> callback) {
        return super.AsyncData(method, URL, data, callback);
    }

    @Override
    public void download(String url, File target, BaseCallBack<File> callback) {
        //parent和url不应该为NULL
        if (TextUtils.isEmpty(url) || target == null) {
            callback.onFailed(0, "url and parent can't be null.", null);
            return;
        }

        super.download(url, target, callback);
    }

    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            chain.proceed(request);
            Response originalResponse = chain.proceed(request);
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", String.format("max-age=%d", 60)).build();
        }
    };
}
