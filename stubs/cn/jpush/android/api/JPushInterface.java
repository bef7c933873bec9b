// Stand-in for the JPush SDK's JPushInterface: no push service here. Alias calls are kept on the device and their
// results are handed, as JPush does, to the app's declared JPushMessageService (action SERVICE_MESSAGE); ids are empty.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.JPushMessageService;

/** Alias operations always succeed (error code 0); the result arrives on the main thread after the call. */
public class JPushInterface {
    private static String alias = "";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias == null ? "" : alias;
        report(context, sequence, JPushInterface.alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = "";
        report(context, sequence, null);
    }

    /** The alias this device is known by ("" when none). */
    public static String getAlias() {
        return alias;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static String getUdid(Context context) {
        return "";
    }

    public static void clearAllNotifications(Context context) {
    }

    private static void report(Context context, int sequence, String alias) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent("cn.jpush.android.intent.SERVICE_MESSAGE")
                    .addCategory(app.getPackageName()).setPackage(app.getPackageName());
            for (ResolveInfo r : app.getPackageManager().queryIntentServices(intent, 0)) {
                JPushMessage result = new JPushMessage();
                result.setAlias(alias);
                result.setSequence(sequence);
                result.setErrorCode(0);
                try {
                    ((JPushMessageService) Class.forName(r.serviceInfo.name).newInstance()).onAliasOperatorResult(app, result);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Log.w("JPushInterface", "no alias receiver " + r.serviceInfo.name, e);
                }
            }
        });
    }
}
