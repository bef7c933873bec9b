/*
 * Receives the push SDK's alias operation results and hands them to the application. A non-null
 * result goes to the application's tagAliasCallback, and a null one is turned into an empty event.
 * Results with a non-zero error code are then uploaded as a cloud log entry.
 */
package com.telvano.bingmofang.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageService;

import com.aliyun.sls.android.sdk.model.Log;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.utils.LogCloud;

import org.simple.eventbus.EventBus;

public class JPushCallBackReceiver extends JPushMessageService {

    @Override
    public void onAliasOperatorResult(Context context, cn.jpush.android.api.JPushMessage jPushMessage) {
        // 处理别名操作回调
        if (null != jPushMessage) {
            Leng360Application.getAppContext().
                    tagAliasCallback(jPushMessage.getErrorCode(), jPushMessage.getAlias(), jPushMessage.getSequence());
        }else {
            // With no result object there is no code or alias to pass on, so subscribers to this
            // tag get an empty string instead.
            EventBus.getDefault().post("", "event_set_push_alials");
        }
        upLoadLog(jPushMessage);
    }

    //极光别名操作失败时上传日志
    private void upLoadLog(cn.jpush.android.api.JPushMessage jPushMessage) {
        // A zero error code counts as success and uploads nothing, as does a null result.
        if(jPushMessage == null || jPushMessage.getErrorCode() ==0){
            return;
        }
        Log log = new Log();
        String type;
        // Only sequence 1024 is labelled "set-alias"; any other sequence, such as 7, is labelled
        // "del-alias".
        if (jPushMessage.getSequence() == 1024) {
            type = "set-alias";
        } else {
            type = "del-alias";
        }
        log.PutContent("registerid",JPushInterface.getRegistrationID(Leng360Application.getAppContext()));
        log.PutContent("type", type);
        log.PutContent("code", jPushMessage.getErrorCode() + "");
        log.PutContent("alias", jPushMessage.getAlias());
        log.PutContent("class", "极光");
        // The same type string is used as the upload's first argument and as the "type" field.
        LogCloud.uploadToCloud(type, log);
    }
}
