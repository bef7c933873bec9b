/*
 * Tests that opening an alarm push shows the chart of the alarm's parameter, and that a group push
 * reopens home, with server.store() as the backend's data. An alarm can come in two ways. One is
 * JPush's NOTIFICATION_OPENED broadcast, built by opened. The other is a vendor push, whose JSON
 * under n_extras is the data URI that starts ActAlarmEventDetail. Both ways are checked by
 * assertAlarmChart against event 7001.
 */
package com.telvano.bingmofang.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.activity.ActAlarmEventDetail;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.FromHomeTest;
import com.telvano.bingmofang.activity.history.ActAnalogQuantity;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.utils.SharedP;

import org.junit.Test;

import java.util.Calendar;

/** Opening an alarm push (JPush's notification, or a vendor push through ActAlarmEventDetail) or a group push. */
public class JPushMessageTest extends FromHomeTest {

    /**
     * msg_type "1" is the alarm case here; the group test uses "2". msg_id 9004 is the message
     * whose read status is checked, and event_id 7001 is what names the chart.
     */
    private static final String ALARM = "{\"data\":{\"msg_id\":\"9004\",\"msg_type\":\"1\",\"company_id\":\"101\","
            + "\"extra\":{\"event_id\":\"7001\",\"system_id\":\"2001\",\"system\":\"1号机组\"}}}";

    private ActHome signedIn() throws Exception {
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
        app.initThirdSdk();
        return home("13800000002", "pass02", "101");
    }

    private void opened(String extra) {
        // Mimics JPush's broadcast: the category is the package name, and the payload goes under
        // cn.jpush.android.EXTRA.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
    }

    /**
     * Finds the server's stored message with this msg_id, or throws an AssertionError when there
     * is none.
     */
    private JSONObject message(String id) {
        for (Object m : server.store().getJSONArray("messages")) {
            if (id.equals(((JSONObject) m).getString("msg_id"))) {
                return (JSONObject) m;
            }
        }
        throw new AssertionError("no message " + id);
    }

    /** The chart the alarm's event names: 7001 is parameter 5001 (库温, an analog line) from the alarm's start. */
    private void assertAlarmChart(Intent chart) throws Exception {
        ActivityMode mode = (ActivityMode) chart.getSerializableExtra("_data");
        assertEquals("5001", mode.getParamId());
        assertEquals("2001", mode.getSystemId());
        Calendar begin = Calendar.getInstance();
        // Today at 08:00:00 local time. The milliseconds left from getInstance are dropped by the
        // division by 1000, so for example 08:00:00.345 compares as 08:00:00.
        begin.set(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), begin.get(Calendar.DAY_OF_MONTH), 8, 0, 0);
        assertEquals(begin.getTimeInMillis() / 1000, mode.getTime_begin());
        open(chart);
    }

    @Test
    public void alarmPushOpensItsChartAndAGroupPushOpensHome() throws Exception {
        ActHome home = signedIn();
        opened(ALARM);
        assertAlarmChart(started(home, ActAnalogQuantity.class));

        opened("{\"data\":{\"msg_type\":\"2\",\"company_id\":\"101\"}}");
        Intent group = started(home, ActHome.class);
        assertTrue(group.hasExtra("_tag"));
        // The flags must be exactly NEW_TASK and CLEAR_TOP; any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, group.getFlags());
        openHome(group);
    }

    @Test
    public void vendorPushMarksTheMessageReadAndOpensItsChart() throws Exception {
        ActHome home = signedIn();
        JSONObject push = new JSONObject();
        push.put("n_extras", ALARM);
        // The push JSON travels as the activity's data Uri, as a vendor push delivers it.
        ActAlarmEventDetail detail = open(new Intent(app, ActAlarmEventDetail.class).setData(Uri.parse(push.toJSONString())));
        assertAlarmChart(started(home, ActAnalogQuantity.class));
        // The detail screen finishes itself once it has started the chart.
        assertTrue(detail.isFinishing());
        // Marking the message read reaches the server asynchronously, so the test waits for status
        // "1".
        await(() -> "1".equals(message("9004").getString("status")));
    }
}
