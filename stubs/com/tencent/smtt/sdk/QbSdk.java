// Stand-in for the Tencent X5 (TBS) SDK's QbSdk: no X5 core is fetched or loaded here; the system WebView is always used.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /** Calls back at once: onCoreInitFinished(), then onViewInitFinished(false) (not an X5 core). */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
