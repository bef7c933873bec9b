// Stand-in for the platform's backend (the service that commands the refrigeration controllers in the field):
// a small HTTP server on 127.0.0.1 that answers the paths the app calls, computing each answer from the
// request and an in-memory store seeded from a JSON data file (stubs/server/data.json unless another is given).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Start: {@code BackendServer.start(port, dataFile)} (port 0 picks a free one), or from a shell
 * {@code java -cp <classes and libs> server.BackendServer [port] [dataFile]}. Answers are JSON
 * {@code {"status":0, "message":..., ...fields}}; status -2 means the token is unknown (session expired).
 */
public class BackendServer {

    /** One endpoint: turns the request's params (and the caller's account, when signed in) into an answer. */
    interface Route {
        JSONObject answer(Map<String, String> p, JSONObject account) throws Fail;
    }

    /** A refused request: its status and message go back to the app. */
    static class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final JSONObject store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** token → mobile of the signed-in account */
    private final Map<String, String> tokens = new HashMap<>();
    /** mobile + "/" + type → [code, time sent] */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Random random = new Random();
    private final LiveRoutes.Socket socket;

    private BackendServer(int port, JSONObject store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        AccountRoutes.register(this);
        AlarmRoutes.register(this);
        MineRoutes.register(this);
        MonitorRoutes.register(this);
        HistoryRoutes.register(this);
        HomeRoutes.register(this);
        EnergyRoutes.register(this);
        RemoteRoutes.register(this);
        socket = LiveRoutes.register(this, http, port == 0 ? 0 : port + 1);
        http.start();
    }

    public static BackendServer start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        return new BackendServer(port, JSON.parseObject(json));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : "stubs/server/data.json";
        BackendServer server = start(port, data);
        System.out.println("backend stand-in on " + server.url() + ", websocket on " + server.socketUrl());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The websocket endpoint's address (live data), for the app's setting {@code bingmofang.socket}. */
    public String socketUrl() {
        return socket.url();
    }

    public void stop() {
        http.stop(0);
        socket.close();
    }

    /** The live store (accounts, companies, ...), for tests that read or change what the server holds. */
    public JSONObject store() {
        return store;
    }

    /** The SMS code last issued to a phone for a captcha type, or null. */
    public String sentCode(String mobile, String type) {
        Object[] sent = codes.get(mobile + "/" + type);
        return sent == null ? null : (String) sent[0];
    }

    /** Forgets every token, as when the server ends all sessions. */
    public void clearSessions() {
        tokens.clear();
    }

    // ---- used by the route groups ----

    void route(String path, boolean needsToken, Route route) {
        routes.put(path, route);
        if (!needsToken) {
            open.add(path);
        }
    }

    JSONArray list(String name) {
        JSONArray list = store.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            store.put(name, list);
        }
        return list;
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (value != null && value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    String newToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    /** The mobile of the account signed in with this token, or null. */
    String mobile(String token) {
        return tokens.get(token);
    }

    void dropTokens(String mobile) {
        tokens.values().removeIf(mobile::equals);
    }

    String issueCode(String mobile, String type) throws Fail {
        Object[] sent = codes.get(mobile + "/" + type);
        if (sent != null && System.currentTimeMillis() - (Long) sent[1] < 60_000) {
            throw new Fail(1002, "验证码已发送，请稍后再试");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile + "/" + type, new Object[]{code, System.currentTimeMillis()});
        System.out.println("[sms] " + mobile + " type " + type + " code " + code);
        return code;
    }

    boolean codeMatches(String mobile, String type, String code) {
        String sent = sentCode(mobile, type);
        return sent != null && sent.equals(code);
    }

    /**
     * A time in the data file as Unix seconds: a number as it is, "yyyy-MM-dd HH:mm[:ss]", or "D-n HH:mm[:ss]"
     * / "D+n HH:mm[:ss]" (n days before / after the day the server reads it, so seeded times stay recent).
     */
    static long time(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String t = value.toString().trim();
        java.util.Calendar c = java.util.Calendar.getInstance();
        String clock = t.substring(t.indexOf(' ') + 1);
        if (t.startsWith("D-") || t.startsWith("D+")) {
            int days = Integer.parseInt(t.substring(2, t.indexOf(' ')));
            c.add(java.util.Calendar.DAY_OF_MONTH, t.charAt(1) == '-' ? -days : days);
        } else {
            String[] ymd = t.substring(0, t.indexOf(' ')).split("-");
            c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        }
        String[] hms = clock.split(":");
        c.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        c.set(java.util.Calendar.MINUTE, Integer.parseInt(hms[1]));
        c.set(java.util.Calendar.SECOND, hms.length > 2 ? Integer.parseInt(hms[2]) : 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("status", 0);
        o.put("message", "成功");
        return o;
    }

    /** A success answer carrying {@code data}. */
    static JSONObject ok(Object data) {
        JSONObject o = ok();
        o.put("data", data);
        return o;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), false, p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), true, p);
        }
        JSONObject answer;
        Route route = routes.get(path);
        if (route == null) {
            answer = fail(404, "no such path: " + path);
        } else {
            JSONObject account = null;
            String mobile = tokens.get(p.get("token"));
            if (mobile != null) {
                account = find(list("accounts"), "mobile", mobile);
            }
            if (account == null && !open.contains(path)) {
                answer = fail(-2, "登录已过期，请重新登录");
            } else {
                try {
                    guard(p, account);
                    answer = route.answer(p, account);
                } catch (Fail f) {
                    answer = fail(f.status, f.getMessage());
                }
            }
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** 10011 when the account was removed from the company it names; 10012 when it has no right to the project. */
    private void guard(Map<String, String> p, JSONObject account) throws Fail {
        if (account == null) {
            return;
        }
        JSONObject company = find(list("companies"), "company_id", p.get("company_id"));
        JSONObject member = company == null ? null : member(company, account.getString("mobile"));
        if (member != null && member.getBooleanValue("removed")) {
            throw new Fail(10011, "您已退出此公司");
        }
        if (member != null && p.containsKey("project_id") && "3".equals(MineRoutes.perm(member, p.get("project_id")))) {
            throw new Fail(10012, "您无权访问此项目");
        }
    }

    static JSONObject member(JSONObject company, String mobile) {
        return find(company.getJSONArray("members"), "mobile", mobile);
    }

    private static JSONObject fail(int status, String message) {
        JSONObject o = new JSONObject();
        o.put("status", status);
        o.put("message", message);
        return o;
    }

    private static void parse(String s, boolean form, Map<String, String> into) {
        if (s == null) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty() || eq == 0) {
                continue;
            }
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key, form), decode(value, form));
        }
    }

    /** %XX decoding; '+' is a space only in form bodies (the app puts raw values in query strings). */
    private static String decode(String s, boolean form) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // a lone '%' stays as it is
                }
            }
            if (c == '+' && form) {
                out.write(' ');
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
