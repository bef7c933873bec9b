// Stand-in for the JPush (JCore) SDK's JCollectionAuth: no data collection here, the call is a no-op.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
