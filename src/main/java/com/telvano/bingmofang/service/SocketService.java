/*
 * Android service that keeps one authenticated WebSocket connection while a token is stored. A
 * connectivity broadcast receiver and a single-thread scheduler that fires every 30 seconds both
 * call checkSecWebSocketConnection, which rebuilds the client when none exists or the old one is
 * closed. onStartCommand does the same, or re-sends the registration message over a live client.
 * The client field and the destroyed flag are guarded by the service's monitor, so rebuilds,
 * restarts and teardown do not interleave.
 */
package com.telvano.bingmofang.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;


import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

public class SocketService extends Service {
    public static final String SOCKET_PROPERTY = "bingmofang.socket";
    private SecSocketClient secSocketClient;
    private NetworkReceiver receiver;
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Set in onDestroy under the lock. After that, enablebSecWebSocket creates no new client, even
     * for a scheduled check or broadcast that is already in flight.
     */
    private boolean destroyed;

    public SocketService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter localIntentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver = new NetworkReceiver(), localIntentFilter);

        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first check runs 30 seconds after creation and then every 30 seconds, on the
        // executor's own thread rather than the main thread.
        mScheduledExecutorService.scheduleAtFixedRate(() -> {
            checkSecWebSocketConnection();
        }, 30, 30, TimeUnit.SECONDS);
    }

    /**
     * Requires a non-blank token. Any existing client is closed and dropped first, so at most one
     * connection is held. A bad URL leaves the field null, and a socket creation failure leaves an
     * unconnected client; both are only printed.
     */
    private synchronized void enablebSecWebSocket() {
        if (!destroyed && StringUtil.isNotBlank(CookieUtil.getToken())) {
            if (null != secSocketClient) {
                secSocketClient.close();
                secSocketClient = null;
            }
            try {
                // The system property "bingmofang.socket" points the websocket elsewhere (like Domain's "bingmofang.server").
                String url = System.getProperty(SOCKET_PROPERTY, "wss://platform.example:9502");
                secSocketClient = new SecSocketClient(new URI(url));
                secSocketClient.setTcpNoDelay(true);
                SSLSocketFactory ssl = secSocketClient.getSSLSocketFactory();
                // With a null factory, no connection is attempted.
                if (null != ssl) {
                    // The TLS socket must be set before connect() so the handshake runs over it (wss only).
                    if (url.startsWith("wss:")) {
                        secSocketClient.setSocket(ssl.createSocket());
                    }
                    // connect() returns at once because the library opens the connection on its
                    // own thread. onOpen then sends the registration.
                    secSocketClient.connect();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void checkSecWebSocketConnection() {
        // isClosed is true only in the closed state, so a client that is still connecting or
        // already open is left alone.
        if (null == secSocketClient || secSocketClient.isClosed()) {
            enablebSecWebSocket();
        }
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        if (null == secSocketClient || secSocketClient.isClosed()) {
            enablebSecWebSocket();
        } else {
            // 触发握手
            secSocketClient.onConnectHandshake();
        }

        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);

        // The scheduler is stopped before the lock is taken, so no further periodic checks are
        // queued. A run already in progress can finish, and the destroyed flag then keeps it from
        // reconnecting.
        shutdown();
        synchronized (this) {
            destroyed = true;
            if (null != secSocketClient) {
                secSocketClient.close();
                secSocketClient = null;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void shutdown() {
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo n = connectivityManager.getActiveNetworkInfo();

            // Only a connected active network triggers a check. Losing the network does not close
            // the client here.
            if (n != null) {
                if (n.isConnected()) {
                    checkSecWebSocketConnection();
                }
            }
        }
    }
}
