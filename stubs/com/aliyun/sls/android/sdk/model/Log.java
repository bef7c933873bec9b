// Stand-in for the Aliyun SLS SDK's Log model: a plain key/value holder, nothing is sent anywhere.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        content.put(key, value);
    }

    /** The contents put so far, in insertion order. */
    public Map<String, Object> GetContent() {
        return content;
    }
}
