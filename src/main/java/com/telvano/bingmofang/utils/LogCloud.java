package com.telvano.bingmofang.utils;

import com.aliyun.sls.android.sdk.model.Log;

/**
 * 日志上报. Nothing leaves the device: the entry is written to the local log (Logger.e) with its
 * topic and contents.
 */
public class LogCloud {

    public static void uploadToCloud(String topic, Log log) {
        if (log == null) {
            return;
        }
        Logger.e("[" + topic + "] " + log.GetContent());
    }
}
