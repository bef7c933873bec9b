package com.android.carson.http;

/**
 * 回调接口
 */
public interface BaseCallBack<T> {
    /**
     * 开始
     */
    void onStarted();

    /**
     * <b>INHERENT:</b>
     * <p>  下载进度</p>
     *
     * @param current Current download position.
     * @param total   The size of file.
     */
    void onProgress(int current, int total);

    /**
     * 结束
     */
    void onStopped();

    /**
     * 成功
     *
     * @param result
     */
    void onSuccess(T result);

    /**
     * 失败
     *
     * @param error
     */

    void onFailed(int code, String err, Throwable error);

}
