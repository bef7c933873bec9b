/*
 * WebSocket client that, once the connection opens, sends a type-1001 registration message with
 * the client kind, the bound company id and the stored token. It then parses incoming JSON into
 * PushMode objects and posts type-1 payloads on the default EventBus under the
 * "event_system_param" tag. SocketService creates it, sets its TLS socket from
 * getSSLSocketFactory, and calls onConnectHandshake again to re-register.
 */
package com.telvano.bingmofang.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.bean.PushMode;
import com.telvano.bingmofang.bean.SocketMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.Logger;
import com.telvano.bingmofang.utils.StringUtil;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.simple.eventbus.EventBus;

public class SecSocketClient extends WebSocketClient {

    public SecSocketClient(URI serverUri) {
        super(serverUri);
    }

    /**
     * Builds the message at call time, so the company id and token are the current values. If the
     * socket is not open, the message is dropped rather than queued, and onOpen sends it on the
     * next connection.
     */
    public void onConnectHandshake() {
        SocketMode sm = new SocketMode();
        SocketMode.Socket smk = new SocketMode.Socket();
        smk.setClient("android");
        smk.setCompany_id(Leng360Application.getAppContext().getCurrentBindCompanyId());
        smk.setCompany_type("owner");
        smk.setToken(CookieUtil.getToken());
        sm.setType(1001);
        sm.setData(smk);

        // The bean is converted through fastjson, so the field names in the sent text follow
        // SocketMode's bean properties.
        JSONObject object = (JSONObject) JSON.toJSON(sm);

        if (isOpen()) {
            send(object.toJSONString());
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.e("websocket: onOpen");
        onConnectHandshake();
    }

    @Override
    public void onMessage(String message) {
        Logger.d("websocket: " + message);
        // Blank frames are ignored. Type 0 is accepted and does nothing, and other types than 0
        // and 1 fall out of the switch with no action.
        if (StringUtil.isNotBlank(message)) {
            PushMode pushMode = JSON.parseObject(message, PushMode.class);
            int type = pushMode.getType();
            switch (type) {
                case 0:
                    break;
                case 1:
                    // Subscribers must register for the tag "event_system_param" to receive this
                    // data object.
                    EventBus.getDefault().post(pushMode.getData(), "event_system_param");
                    break;
            }
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.e("websocket: onClosed " + code + " - " + reason + " - " + remote);
    }

    @Override
    public void onError(Exception ex) {
        Logger.e(ex.getMessage());
    }

    /**
     * Returns a TLS socket factory built with the default key and trust managers. On either
     * initialisation exception it prints the trace and returns null, and SocketService then skips
     * connecting.
     */
    protected SSLSocketFactory getSSLSocketFactory() {
        SSLContext sslContext;
        SSLSocketFactory sslSocketFactory = null;
        try {
            sslContext = SSLContext.getInstance("TLS");

            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }
}
