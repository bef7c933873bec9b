/*
 * Handles opened push notifications by parsing the JSON in the notification's extra data into a
 * Message and routing on its msg_type. Type 1 (single device) asks the server for the chart tied
 * to the message's event id and opens it once the reply arrives. Type 2 (group) opens the home
 * activity with the message id as the "_tag" extra. An older path builds a local notification and
 * its PendingIntent from the same parsed message. Both paths share the static counter
 * notifyIdSequence.
 */
package com.telvano.bingmofang.jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.carson.http.HttpCallBack;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartByEventIdMode;
import com.telvano.bingmofang.bean.Message;
import com.telvano.bingmofang.bean.PushMessageMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.Logger;
import com.telvano.bingmofang.utils.Notifications;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.mob.MobSDK;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class JPushMessage extends BroadcastReceiver {
    /**
     * msg_type values are compared against these two constants; any other type is ignored.
     */
    private final int MESSAGE_SINGLE = 1;//单个设备信息
    private final int MESSAGE_GROUP = 2;//群组信息

    /**
     * Static, so the counter is shared by every receiver instance in the process. It supplies an
     * id when a message carries none and restarts at 1000 after passing 9999999.
     */
    private static int notifyIdSequence = 1000;

    public JPushMessage() {
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.d("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example, an extra of {"a":1} yields "key:cn.jpush.android.EXTRA,
                        // value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only logs an error; the lines built so far are kept.
                    Logger.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && context != null) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();

            // Only the opened-notification action does anything; other actions fall through the
            // switch.
            switch (action) {
                case "cn.jpush.android.intent.NOTIFICATION_OPENED": {
                    openNotification(context, bundle);
                    break;
                }
            }
        }
    }

    /**
     * Returns null when the extra is blank, does not start with "{", fails to parse, or the parsed
     * wrapper is null; otherwise it returns the wrapper's data.
     */
    private Message parseMessage(String msgExtra) {
        PushMessageMode messageMode = null;
        // A payload with leading whitespace also fails the "{" check and is treated as no message.
        if (StringUtil.isNotBlank(msgExtra) && msgExtra.startsWith("{")) {
            try {
                // Any parse exception is caught, so a bad payload yields null and is never thrown
                // to the receiver.
                messageMode = JSON.parseObject(msgExtra, PushMessageMode.class);
            } catch (Exception ex) {
                Logger.d("json exception:" + ex.getLocalizedMessage());
                messageMode = null;
            }
        }

        Message message = null;
        if (messageMode != null) {
            message = messageMode.getData();
        }
        return message;
    }

    /**
     * 收到推送
     */
    @Deprecated
    private void recevingMessage(Context context, Bundle bundle, boolean fromMessage) {
        String extraBundle = bundle.getString("cn.jpush.android.EXTRA");
        Message message = parseMessage(extraBundle);

        // For custom messages, only type 1 is added to the message list and no notification is
        // shown.
        if (fromMessage) {
            if (message != null) {
                int messageType = StringUtil.toDigits(message.getMsg_type()).intValue();
                if (MESSAGE_SINGLE == messageType) {
                    //添加到消息列表
                    EventBus.getDefault().post(message, "event_message_add_to_list");
                }
            }
            return;
        }

        String msgTitle = bundle.getString("cn.jpush.android.TITLE");
        if (!StringUtil.isNotBlank(msgTitle)) {
            // A blank title falls back to the app name string.
            msgTitle = context.getString(R.string.app_name_release);
        }
        String msgContent = bundle.getString("cn.jpush.android.MESSAGE");
        // The message's msg_id becomes the notification id; with no message, or when msg_id
        // converts to 0, the counter is used instead.
        int id = message == null ? 0 : StringUtil.toDigits(message.getMsg_id()).intValue();
        if (id == 0) {
            // For example, a counter at 1000 gives id 1001, and a counter at 9999999 steps past
            // the limit and restarts at 1000.
            notifyIdSequence++;
            if (notifyIdSequence > 9999999) {
                notifyIdSequence = 1000;
            }
            id = notifyIdSequence;
        }

        PendingIntent pendingIntent = getPendingIntent(context, message, id);

        new Notifications(context, id)
                .notify_normail_multiline(pendingIntent,
                        R.mipmap.ic_launcher, context.getString(R.string.receive_bmf_msg),
                        msgTitle, msgContent,
                        true, false, true);
    }

    /**
     * Callers get null when the message is null or its type is neither 1 nor 2.
     */
    private PendingIntent getPendingIntent(final Context context, final Message message, final int id) {
        // A one-element array lets the anonymous callback assign the result, because captured
        // locals must be effectively final.
        final PendingIntent[] intent = {null};
        if (message != null) {
            int messageType = StringUtil.toDigits(message.getMsg_type()).intValue();
            if (MESSAGE_SINGLE == messageType) {
                //添加到消息列表
                EventBus.getDefault().post(message, "event_message_add_to_list");
                final Message.Extras data = message.getExtra();

                if (data != null) {
                    // Looks up the chart for the message's event id using the stored session
                    // token.
                    ApiService.checkChartActivityByEventId(CookieUtil.getToken(), data.getEvent_id(), new HttpCallBack<ChartByEventIdMode>() {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onStopped() {
                        }

                        @Override
                        public void onSuccess(ChartByEventIdMode mode) {
                            // The ActivityMode combines the message's company id and the extras'
                            // system id and name with the reply's parameter id and begin time. The
                            // begin time must be numeric for Long.parseLong.
                            if (mode != null && mode.success()) {
                                ActivityMode activityMode = new ActivityMode();
                                activityMode.setCompanyId(message.getCompany_id());
                                activityMode.setSystemId(data.getSystem_id());
                                activityMode.setParamId(mode.getData().getParameter_id());
                                activityMode.setTitle(data.getSystem());
                                activityMode.setTime_begin(Long.parseLong(mode.getData().getTime_begin()));

                                Intent notifyIntent = IntentUtil.getChartIntent(context, activityMode,
                                        mode.getData().getChart_type());
                                // Every PendingIntent here uses request code 0 with
                                // FLAG_UPDATE_CURRENT, so a later one with a matching intent
                                // replaces the extras of an earlier one.
                                intent[0] = PendingIntent.getActivity(context, 0, notifyIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                        }

                        @Override
                        public void onFailed(int errorNo, String strMsg, Throwable err) {
                            ToastUtil.showError(strMsg, "数据错误");
                        }
                    });
                }
            } else if (MESSAGE_GROUP == messageType) {
                // The group message's id is overwritten with the notification id before it is
                // passed as "_tag".
                message.setMsg_id(String.valueOf(id));
                Intent notifyIntent = new Intent(context, ActHome.class);
                notifyIntent.putExtra("_tag", message.getMsg_id());
                intent[0] = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        // Returns whatever intent[0] holds at the moment this line runs.
        return intent[0];
    }

    /**
     * 通知被打开
     */
    private void openNotification(Context context, Bundle bundle) {
        // Uses the same parsing and type routing as the older notification path.
        String extraBundle = bundle.getString("cn.jpush.android.EXTRA");
        Message message = parseMessage(extraBundle);
        if (message != null) {
            int messageType = StringUtil.toDigits(message.getMsg_type()).intValue();
            if (MESSAGE_SINGLE == messageType) {
                final Message.Extras data = message.getExtra();
                if (data != null) {
                    // On success the chart is opened directly through MobSDK's context rather than
                    // the receiver's context.
                    ApiService.checkChartActivityByEventId(CookieUtil.getToken(),
                            data.getEvent_id(), new HttpCallBack<ChartByEventIdMode>() {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onStopped() {
                        }

                        @Override
                        public void onSuccess(ChartByEventIdMode mode) {
                            if (mode != null && mode.success()) {
                                ActivityMode activityMode = new ActivityMode();
                                activityMode.setCompanyId(message.getCompany_id());
                                activityMode.setSystemId(data.getSystem_id());
                                activityMode.setParamId(mode.getData().getParameter_id());
                                activityMode.setTitle(data.getSystem());
                                activityMode.setTime_begin(Long.parseLong(mode.getData().getTime_begin()));

                                IntentUtil.showChart(MobSDK.getContext(), activityMode,
                                        mode.getData().getChart_type());
                            }
                        }

                        @Override
                        public void onFailed(int errorNo, String strMsg, Throwable err) {
                            ToastUtil.showError(strMsg, "数据错误");
                        }
                    });
                }
            } else if (MESSAGE_GROUP == messageType) {
                // The tag comes from the current counter value, not from the message's own id.
                message.setMsg_id(String.valueOf(notifyIdSequence));
                Intent notifyIntent = new Intent(context, ActHome.class);
                notifyIntent.putExtra("_tag", message.getMsg_id());
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver context.
                // CLEAR_TOP brings an existing home activity forward and closes the activities
                // above it.
                notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(notifyIntent);
            }
        }
    }
}
