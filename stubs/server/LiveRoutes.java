// Part of the backend stand-in: live data and app upgrades. A websocket endpoint (Java-WebSocket's server side)
// that answers the app's login frame and pushes the systems whose parameter values changed in the store, and
// the upgrade files of the store's "app_files" (served over HTTP, for the app's download).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class LiveRoutes {

    private LiveRoutes() {
    }

    /**
     * Serves each of {@code app_files[] {path, size}} (the upgrade files; {@code version.download_url} names one) as
     * that many bytes, and starts the websocket endpoint on the given port (0: a free one).
     */
    static Socket register(BackendServer s, HttpServer http, int port) {
        http.createContext("/download/", ex -> {
            JSONObject known = BackendServer.find(s.list("app_files"), "path", ex.getRequestURI().getPath().replaceAll("^/+", ""));
            // The body is filler: as many bytes as the listed size, counting up from 0 and
            // wrapping every 256, not the content of a real upgrade file, so a download can be
            // checked only by its length and status.
            byte[] file = new byte[known != null ? known.getIntValue("size") : 0];
            for (int i = 0; i < file.length; i++) {
                file[i] = (byte) i;
            }
            ex.sendResponseHeaders(known != null ? 200 : 404, known != null ? file.length : -1);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
        });
        Socket socket = new Socket(s, port);
        socket.begin();
        return socket;
    }

    /**
     * Frames in: {"type":1001,"data":{client, company_id, company_type, token}} (login). Frames out: type 0 answers
     * the login {status, message}; type 1 {system_id, project_id, params[{parameter_id, v, expire}]} names a system
     * of the signed-in company whose parameter values changed in the store (checked twice a second).
     */
    static final class Socket extends WebSocketServer {
        private final BackendServer s;
        private final CountDownLatch started = new CountDownLatch(1);
        private final ScheduledExecutorService watch = Executors.newSingleThreadScheduledExecutor();
        /** system_id → parameter_id → "v|expire", as last pushed */
        private Map<String, Map<String, String>> seen;

        Socket(BackendServer s, int port) {
            super(new InetSocketAddress("127.0.0.1", port));
            this.s = s;
            setReuseAddr(true);
        }

        void begin() {
            seen = values();
            start();
            try {
                started.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            watch.scheduleWithFixedDelay(this::pushChanges, 500, 500, TimeUnit.MILLISECONDS);
        }

        String url() {
            return "ws://127.0.0.1:" + getPort();
        }

        void close() {
            watch.shutdownNow();
            try {
                stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JSONObject frame = JSON.parseObject(message);
            if (frame == null || frame.getIntValue("type") != 1001) {
                return;
            }
            JSONObject data = frame.getJSONObject("data");
            String mobile = data == null ? null : s.mobile(data.getString("token"));
            JSONObject company = mobile == null ? null
                    : BackendServer.find(s.list("companies"), "company_id", data.getString("company_id"));
            JSONObject member = company == null ? null : BackendServer.member(company, mobile);
            JSONObject answer = new JSONObject();
            if (mobile == null) {
                answer.put("status", -2);
                answer.put("message", "登录已过期，请重新登录");
            } else if (member == null || member.getBooleanValue("removed")) {
                answer.put("status", 10011);
                answer.put("message", "您已退出此公司");
            } else {
                answer.put("status", 0);
                answer.put("message", "成功");
                conn.setAttachment(company.getString("company_id"));
            }
            JSONObject out = new JSONObject();
            out.put("type", 0);
            out.put("data", answer);
            conn.send(out.toJSONString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[websocket] " + ex);
        }

        private Map<String, Map<String, String>> values() {
            Map<String, Map<String, String>> all = new HashMap<>();
            for (Object o : s.list("systems")) {
                JSONObject system = (JSONObject) o;
                Map<String, String> params = new HashMap<>();
                JSONArray list = system.getJSONArray("params");
                for (int i = 0; list != null && i < list.size(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    params.put(p.getString("parameter_id"), p.getString("v") + "|" + p.getString("expire"));
                }
                all.put(system.getString("system_id"), params);
            }
            return all;
        }

        private void pushChanges() {
            try {
                Map<String, Map<String, String>> now = values();
                for (Object o : s.list("systems")) {
                    JSONObject system = (JSONObject) o;
                    Map<String, String> before = seen.get(system.getString("system_id"));
                    JSONArray changed = new JSONArray();
                    JSONArray list = system.getJSONArray("params");
                    for (int i = 0; list != null && i < list.size(); i++) {
                        JSONObject p = list.getJSONObject(i);
                        String value = now.get(system.getString("system_id")).get(p.getString("parameter_id"));
                        if (before == null || !value.equals(before.get(p.getString("parameter_id")))) {
                            JSONObject c = new JSONObject();
                            c.put("parameter_id", p.getString("parameter_id"));
                            c.put("v", p.getString("v"));
                            c.put("expire", p.getString("expire"));
                            changed.add(c);
                        }
                    }
                    if (!changed.isEmpty()) {
                        push(system, changed);
                    }
                }
                seen = now;
            } catch (RuntimeException e) {
                // the store is being written by a request: look again next time
            }
        }

        private void push(JSONObject system, JSONArray changed) {
            JSONObject project = BackendServer.find(s.list("projects"), "project_id", system.getString("project_id"));
            JSONObject data = new JSONObject();
            data.put("system_id", system.getString("system_id"));
            data.put("project_id", system.getString("project_id"));
            data.put("params", changed);
            JSONObject out = new JSONObject();
            out.put("type", 1);
            out.put("data", data);
            for (WebSocket conn : getConnections()) {
                Object company = conn.getAttachment();
                if (project != null && company != null && company.equals(project.getString("company_id")) && conn.isOpen()) {
                    conn.send(out.toJSONString());
                }
            }
        }
    }
}
