// Part of the backend stand-in: accounts, SMS codes, companies and the app's own settings (/user, /addition, /msg).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class AccountRoutes {

    private static final String[] ROLE_NAMES = {"拥有者", "管理员", "成员"};

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("user/check-account-exist", false, (p, me) -> {
            JSONObject o = BackendServer.ok();
            boolean exists = account(s, p.get("mobile")) != null;
            o.put("is_exists", exists ? "1" : "0");
            // the app shows this message when the number is taken (ActRegister, ActReplacePhone)
            o.put("message", exists ? "该手机号已注册" : "该手机号未注册");
            return o;
        });
        s.route("user/send-captcha", false, (p, me) -> {
            String type = p.get("type");
            boolean known = account(s, p.get("mobile")) != null;
            if ("1".equals(type) && known) {
                throw new BackendServer.Fail(1003, "该手机号已注册");
            }
            if ("2".equals(type) && !known) {
                throw new BackendServer.Fail(1004, "该手机号未注册");
            }
            if (!"1".equals(type) && !"2".equals(type) && me == null) {
                throw new BackendServer.Fail(-2, "登录已过期，请重新登录");
            }
            s.issueCode(p.get("mobile"), type);
            return BackendServer.ok();
        });
        s.route("user/check-captcha", false, (p, me) -> {
            JSONObject o = BackendServer.ok();
            boolean match = s.codeMatches(p.get("mobile"), p.get("type"), p.get("captcha"));
            if (match) {
                RemoteRoutes.captchaMatched(s, p.get("mobile"), p.get("type"));
            }
            o.put("is_match", match ? "1" : "0");
            // shown by ActCaptchaCheck on a mismatch
            o.put("message", match ? "验证码正确" : "验证码不正确");
            return o;
        });
        s.route("user/register", false, (p, me) -> {
            String mobile = p.get("mobile");
            if (account(s, mobile) != null) {
                throw new BackendServer.Fail(1003, "该手机号已注册");
            }
            if (!s.codeMatches(mobile, "1", p.get("captcha"))) {
                throw new BackendServer.Fail(1005, "验证码不正确");
            }
            JSONObject account = new JSONObject();
            account.put("user_id", String.valueOf(nextId(s.list("accounts"), "user_id")));
            account.put("mobile", mobile);
            account.put("name", p.get("name"));
            account.put("password", p.get("password"));
            s.list("accounts").add(account);
            JSONObject data = new JSONObject();
            data.put("user_id", account.getString("user_id"));
            data.put("company_num", String.valueOf(companies(s, mobile).size()));
            JSONObject o = BackendServer.ok();
            o.put("token", s.newToken(mobile));
            o.put("data", data);
            return o;
        });
        s.route("user/login", false, (p, me) -> {
            JSONObject account = account(s, p.get("account"));
            if (account == null || !account.getString("password").equals(p.get("password"))) {
                throw new BackendServer.Fail(1001, "账号或密码错误");
            }
            JSONObject o = BackendServer.ok();
            o.put("token", s.newToken(account.getString("mobile")));
            o.put("user_id", account.getString("user_id"));
            return o;
        });
        s.route("user/reset-password", false, (p, me) -> {
            JSONObject account = me != null ? me : account(s, p.get("mobile"));
            if (account == null) {
                throw new BackendServer.Fail(1004, "该手机号未注册");
            }
            account.put("password", p.get("new_password"));
            return BackendServer.ok();
        });
        s.route("user/check-password", true, (p, me) -> {
            JSONObject o = BackendServer.ok();
            o.put("is_correct", me.getString("password").equals(p.get("password")) ? "1" : "0");
            return o;
        });
        s.route("user/reset-mobile", true, (p, me) -> {
            String mobile = p.get("new_mobile");
            if (account(s, mobile) != null) {
                throw new BackendServer.Fail(1003, "该手机号已注册");
            }
            String old = me.getString("mobile");
            for (Object c : s.list("companies")) {
                JSONObject member = BackendServer.member((JSONObject) c, old);
                if (member != null) {
                    member.put("mobile", mobile);
                }
            }
            me.put("mobile", mobile);
            s.dropTokens(old);
            JSONObject o = BackendServer.ok();
            o.put("token", s.newToken(mobile));
            return o;
        });
        s.route("user/get-company-list", true, (p, me) -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : companies(s, me.getString("mobile"))) {
                list.add(company(c, me));
            }
            JSONObject o = BackendServer.ok();
            o.put("company_list", list);
            return o;
        });
        s.route("user/get-user-company-info", true, (p, me) -> {
            JSONObject c = BackendServer.find(s.list("companies"), "company_id", p.get("company_id"));
            if (c == null || BackendServer.member(c, me.getString("mobile")) == null) {
                throw new BackendServer.Fail(1006, "公司不存在");
            }
            JSONObject o = BackendServer.ok();
            o.put("company_info", company(c, me));
            return o;
        });
        s.route("user/get-user-basic-info", true, (p, me) -> {
            JSONObject info = new JSONObject();
            for (String key : new String[]{"user_id", "name", "sex", "mobile", "portrait"}) {
                info.put(key, me.getString(key));
            }
            JSONObject o = BackendServer.ok();
            o.put("user_info", info);
            return o;
        });
        s.route("user/create-company", true, (p, me) -> {
            String name = p.get("company_name");
            if (name == null || name.trim().isEmpty()) {
                throw new BackendServer.Fail(1007, "请输入公司名称");
            }
            JSONObject c = new JSONObject();
            c.put("company_id", String.valueOf(nextId(s.list("companies"), "company_id")));
            c.put("company_name", name.trim());
            JSONArray members = new JSONArray();
            JSONObject owner = new JSONObject();
            owner.put("mobile", me.getString("mobile"));
            owner.put("role", "0");
            members.add(owner);
            c.put("members", members);
            s.list("companies").add(c);
            JSONObject data = new JSONObject();
            data.put("company_id", c.getString("company_id"));
            data.put("company_name", c.getString("company_name"));
            return BackendServer.ok(data);
        });
        s.route("user/bind-active-code", true, (p, me) -> {
            JSONObject c = BackendServer.find(s.list("companies"), "active_code", p.get("code"));
            if (c == null) {
                throw new BackendServer.Fail(1008, "激活码无效");
            }
            JSONObject member = BackendServer.member(c, me.getString("mobile"));
            if (member == null) {
                member = new JSONObject();
                member.put("mobile", me.getString("mobile"));
                member.put("role", "2");
                c.getJSONArray("members").add(member);
            }
            member.remove("removed");
            JSONObject o = BackendServer.ok();
            o.put("company_info", company(c, me));
            return o;
        });
        s.route("user/set-user-stat", true, (p, me) -> {
            me.put("last_stat", p.get("company_id") + "," + p.get("extend_info"));
            return BackendServer.ok();
        });
        s.route("addition/get-statements", false, (p, me) -> {
            JSONObject o = BackendServer.ok();
            o.put("agreements", s.list("agreements"));
            return o;
        });
        s.route("addition/get-config", false, (p, me) -> {
            return BackendServer.ok(s.store().getJSONObject("config"));
        });
        s.route("addition/check-version", false, (p, me) -> {
            JSONObject latest = s.store().getJSONObject("version");
            JSONObject o = BackendServer.ok();
            if (latest != null && newer(latest.getString("version"), p.get("version_key"))) {
                o.putAll(latest);
                String file = latest.getString("download_url");
                if (file != null && !file.isEmpty() && !file.startsWith("http")) {
                    // a file on this server (LiveRoutes serves it)
                    o.put("download_url", s.url() + "/" + file);
                }
            }
            return o;
        });
        s.route("msg/get-app-alias", true, (p, me) -> {
            JSONObject data = new JSONObject();
            String company = p.get("company_id");
            data.put("alias", "u" + me.getString("user_id") + (company == null ? "" : "_c" + company));
            return BackendServer.ok(data);
        });
    }

    static JSONObject account(BackendServer s, String mobile) {
        return BackendServer.find(s.list("accounts"), "mobile", mobile);
    }

    /** The companies an account belongs to (and was not removed from). */
    static List<JSONObject> companies(BackendServer s, String mobile) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("companies")) {
            JSONObject member = BackendServer.member((JSONObject) o, mobile);
            if (member != null && !member.getBooleanValue("removed")) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** A company as the app's Company bean reads it, with the caller's role in it. */
    static JSONObject company(JSONObject c, JSONObject me) {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"company_id", "company_name", "province_name", "city_name", "company_address", "company_website"}) {
            out.put(key, c.getString(key));
        }
        String role = BackendServer.member(c, me.getString("mobile")).getString("role");
        out.put("role", role);
        out.put("role_name", ROLE_NAMES[Integer.parseInt(role)]);
        out.put("account_id", me.getString("user_id"));
        return out;
    }

    private static int nextId(JSONArray list, String key) {
        int max = 0;
        for (int i = 0; i < list.size(); i++) {
            max = Math.max(max, list.getJSONObject(i).getIntValue(key));
        }
        return max + 1;
    }

    /** Whether version a (dotted numbers) is later than b. */
    private static boolean newer(String a, String b) {
        if (a == null || a.isEmpty()) {
            return false;
        }
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0, v = i < y.length ? parse(y[i]) : 0;
            if (u != v) {
                return u > v;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
