/*
 * Collects what one request carries: a header map, a map of plain parameters and a map of files
 * for multipart upload. The parameter and file maps are created lazily on the first matching put,
 * so hasParams and hasMultipart report whether such a put created the map, not whether it has
 * entries. AbsctractHttpClient uses these flags to choose between a query string, a form body and
 * a multipart body.
 */
package com.android.carson.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

/**
 * 请求参数
 */
public class HttpParams implements Serializable {

    private HashMap<String, String> headers;
    private HashMap<String, Object> params;
    private HashMap<String, File> objs;


    public HttpParams() {
        this(null);
    }

    /**
     * The context is not used. headers is set here and never set back to null, so hasHeaders
     * always returns true and every request carries the channel and from headers unless they are
     * deleted.
     */
    public HttpParams(Context context) {
        headers = new HashMap<String, String>();
        headers.put("channel", "android");
        headers.put("from", "1");
    }


    private void checkParams() {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
    }

    private void checkObjs() {
        if (objs == null) {
            objs = new HashMap<String, File>();
        }
    }

    public boolean hasHeaders() {
        return headers != null ? true : false;
    }

    public boolean hasParams() {
        return params != null ? true : false;
    }

    public boolean hasMultipart() {
        return objs != null ? true : false;
    }

    public HashMap<String, String> getHeader() {
        return headers;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public HashMap<String, File> getMultipart() {
        return objs;
    }

    public void put(String key, String value) {
        checkParams();
        // A null string is stored as "", so the parameter is sent as "key=" rather than
        // "key=null".
        params.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        checkParams();
        params.put(key, value);
    }

    public void put(String key, float value) {
        checkParams();
        params.put(key, value);
    }

    public void put(String key, double value) {
        checkParams();
        params.put(key, value);
    }

    public void put(String key, boolean value) {
        checkParams();
        params.put(key, value);
    }

    public void put(String key, File file) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // The file map is created before the file is checked, so even a rejected file (null,
        // missing or zero-length) makes hasMultipart true and switches a POST to a multipart body.
        checkObjs();

        if (file == null || !file.exists() || file.length() == 0) {
            return;
        }

        objs.put(key, file);
    }

    /**
     * Removes the key from both the params and the files; headers are left alone.
     */
    public void delete(String key) {
        if (params != null) {
            params.remove(key);
        }

        if (objs != null) {
            objs.remove(key);
        }
    }

    public void putHeader(String key, String value) {
        if(null==headers){
            headers= new HashMap<>();
        }

        headers.put(key, value);
    }

    public void deleteHeader(String key) {
        if (headers != null) {
            headers.remove(key);
        }
    }

    @Override
    public String toString() {
        // Renders params first and then files with the value FILE, e.g. "page=1&photo=FILE". Order
        // within each group follows HashMap iteration.
        StringBuilder sb = new StringBuilder();
        if (hasParams()) {
            for (Object key : this.params.keySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(this.params.get(key));
            }
        }

        if (hasMultipart()) {
            for (Object key : this.objs.keySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append("FILE");
            }
        }
        return sb.toString();
    }
}
