/*
 * Checks that a changed parameter value on the local server reaches an EventBus subscriber tagged
 * event_system_param through SocketService. Signing in to home must start that service. The test
 * then registers itself and builds the service with the same intent. It keeps changing the first
 * parameter of the first system until a push arrives, and destroys the service in finally whatever
 * the outcome.
 */
package com.telvano.bingmofang.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.activity.FromHomeTest;
import com.telvano.bingmofang.bean.PushMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** Live data. The websocket that ActHome's SocketService keeps gets a changed parameter value to the screens subscribed to it. */
public class SocketServiceTest extends FromHomeTest {

    /**
     * Filled by systemParam on EventBus delivery and read after the wait.
     */
    private final List<PushMode.Push> pushes = new ArrayList<>();

    @Subscriber(tag = "event_system_param")
    private void systemParam(PushMode.Push push) {
        pushes.add(push);
    }

    @Test
    public void changedValueReachesTheSubscriber() throws Exception {
        Intent started = shadowOf(home("13800000002", "pass02", "101")).getNextStartedService();
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        // Registered before the service is created, so the first push cannot be missed.
        EventBus.getDefault().register(this);
        ServiceController<SocketService> service = Robolectric.buildService(SocketService.class, started).create().startCommand(0, 1);
        JSONObject temperature = server.store().getJSONArray("systems").getJSONObject(0).getJSONArray("params").getJSONObject(0);
        // Kept in a one-element array so the lambda can change it. Each poll stores a new value
        // (-18.1, -18.2, …), so every poll is a change.
        float[] v = {-18f};
        try {
            // the value keeps changing until the service has signed in and a push comes back
            await(() -> {
                temperature.put("v", String.valueOf(v[0] -= 0.1f));
                return !pushes.isEmpty();
            });
        } finally {
            // Destroyed even when the wait fails, so the service's socket does not outlive the
            // test.
            service.destroy();
        }
        assertEquals("2001", pushes.get(0).getSystem_id());
        assertEquals("1001", pushes.get(0).getProject_id());
    }
}
