/*
 * Downloads one URL to a target file on an AsyncTask and reports through a BaseCallBack on the
 * main thread. The order is onStarted, then throttled percentage progress, then onSuccess with the
 * file or onFailed with code 0, and finally onStopped. The static urls map holds the MD5 keys of
 * downloads in flight: AbsctractHttpClient.download adds a key, and doInBackground's finally
 * removes it whatever the outcome.
 */
package com.android.carson.http;

import android.os.AsyncTask;

import com.android.carson.http.business.FileUtil;
import com.android.carson.http.business.MD5Coder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * Shared by all tasks; a key is present only while that URL's download is running.
     */
    public static ConcurrentHashMap<String, String> urls = new ConcurrentHashMap();
    String url;
    BaseCallBack<File> callback;
    public File target;
    OkHttpClient okHttp;

    public FileDownloadTask(String url, File target, BaseCallBack<File> callback) {
        this.url = url;
        // The client is captured at construction, so later setTimeOut or setHttpCache calls don't
        // affect a task that already exists.
        this.okHttp = HttpClient.getInstance().mOkHttpClient;
        this.callback = callback;
        this.target = target;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStarted();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (callback != null && values != null && values.length >= 2) {
            callback.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (callback != null) {
            if (aBoolean) {
                callback.onSuccess(target);
            } else {
                callback.onFailed(0, "\u4e0b\u8f7d\u5931\u8d25", null);
            }
            // Here onStopped follows the result, the reverse of the async request path.
            callback.onStopped();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Runs on a background thread. An IOException from execute ends in false, while saveFile
        // catches its own errors and returns false itself.
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = okHttp.newCall(request).execute();
            if (!response.isSuccessful()) {
                // an error page is no file
                response.close();
                return false;
            }

            FileUtil.mkdirs(target.getParentFile());
            if (target.exists()) {
                target.delete();
            }

            return saveFile(response);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            //删除队列
            urls.remove(MD5Coder.md5(url));
        }
        return false;
    }

    /**
     * Streams the body in 2 KB chunks, publishing progress at most once per 400 ms during the loop
     * and once more after it. The first value is a percentage: 1024 of 4096 bytes gives
     * (int)(1024*100f/4096) = 25. The second value is the declared length.
     */
    public boolean saveFile(Response response) throws IOException {
        int len = 0;
        long total = 0, current = 0;
        byte[] buf = new byte[2048];
        boolean ok = false;
        InputStream is = null;
        FileOutputStream fos = null;
        // The timer starts before reading, so the first progress update comes only after at least
        // 400 ms of downloading.
        long before = System.currentTimeMillis();

        try {
            is = response.body().byteStream();
            // When the server sends no length this is -1, and the final size check is then
            // skipped.
            total = (int) response.body().contentLength();
            FileUtil.mkdirs(target.getParentFile());
            target.createNewFile();
            fos = new FileOutputStream(target);
            while ((len = is.read(buf)) != -1) {
                current += len;
                fos.write(buf, 0, len);
                if (callback != null) {
                    long after = System.currentTimeMillis();
                    if (after - before > 400) {
                        before = after;
                        //先乘100再转int,才能得到进度百分值
                        publishProgress((int) (current * 100f / total), (int) total);
                    }
                }
            }

            fos.flush();
            publishProgress((int) (current * 100f / total), (int) total);
            // Success means the written size equals the declared length, or the stream ended
            // when no length was declared.
            if (total < 0 || target.length() == total) {
                ok = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return ok;
    }

}
