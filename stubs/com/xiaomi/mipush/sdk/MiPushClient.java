// Stand-in for the Xiaomi MiPush SDK's MiPushClient: no push registration here, the id is empty.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return "";
    }
}
