// Stand-in for the JPush SDK's JPushMessageService: an empty Service; JPushInterface hands it alias results (no push service).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushMessage;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Result of setAlias/deleteAlias; subclasses override it. */
    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
