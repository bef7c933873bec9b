// Stand-in for MobSDK (ShareSDK's core): no vendor service here; init only keeps the application context for getContext().
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
    }

    /** The context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
