/*
 * Reads the response type for JSON parsing from the type argument given to a concrete subclass,
 * and gives every BaseCallBack method an empty default.
 */
package com.android.carson.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallBack<T> implements BaseCallBack<T> {

    //获取泛型返回类型
    Type getType() {
        // Reads the direct superclass's argument: for new HttpCallBack<List<User>>(){} it returns
        // List<User>.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailed(int code,String msg , Throwable err) {
    }

    @Override
    public void onProgress(int current, int total) {

    }
}
