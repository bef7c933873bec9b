// Stand-in for the JPush SDK's JPushInterface: no push service here, calls are no-ops and the ids are empty.
package cn.jpush.android.api;

import android.content.Context;

/** Alias calls never reach a server, so no onAliasOperatorResult callback follows them. */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static String getUdid(Context context) {
        return "";
    }

    public static void clearAllNotifications(Context context) {
    }
}
