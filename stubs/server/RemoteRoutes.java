// Part of the backend stand-in: remote control of a device (/remotectrl, /directive), the identity check it asks
// for (user/check-captcha-status) and the cost centre (/expense). It stands in for the device too: a remote
// parameter's value is its `v` in systems[].params; a read or write is a directive (top-level `directives`) whose
// result answers pending at first and then the value; a device marked "offline" never answers (timeout after 10 s).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class RemoteRoutes {

    /** directive_type: 1 a write (the records list these), 2 a read */
    private static final String WRITE = "1", READ = "2";
    /** directive_status: 1 pending, 0 done, -1 failed, -2 timed out */
    private static final String PENDING = "1";

    private RemoteRoutes() {
    }

    static void register(BackendServer s) {
        s.route("user/check-captcha-status", true, (p, me) -> {
            JSONObject account = AccountRoutes.account(s, p.get("mobile"));
            if ("9".equals(p.get("type")) && (account == null || !account.getBooleanValue("identity_checked"))) {
                throw new BackendServer.Fail(-1002, "远程控制前请先验证身份");
            }
            return BackendServer.ok();
        });
        s.route("remotectrl/grouplist-of-system", true, (p, me) -> {
            String systemId = system(s, p.get("system_id")).getString("system_id");
            JSONArray data = new JSONArray();
            for (Object g : s.list("remote_groups")) {
                if (systemId.equals(((JSONObject) g).getString("system_id"))) {
                    data.add(group((JSONObject) g));
                }
            }
            if (!ungrouped(s, systemId).isEmpty()) {
                JSONObject g = new JSONObject();
                g.put("group_id", 0);
                g.put("group_name", "未分组");
                data.add(g);
            }
            return BackendServer.ok(data);
        });
        s.route("remotectrl/get-group-parameters", true, (p, me) -> {
            List<JSONObject> params = new ArrayList<>();
            if ("0".equals(p.get("group_id"))) {
                params = ungrouped(s, system(s, p.get("system_id")).getString("system_id"));
            } else {
                JSONObject g = BackendServer.find(s.list("remote_groups"), "group_id", p.get("group_id"));
                if (g == null) {
                    throw new BackendServer.Fail(10014, "分组不存在");
                }
                for (Object id : g.getJSONArray("parameter_ids")) {
                    params.add(param(s, id.toString())[1]);
                }
            }
            JSONArray data = new JSONArray();
            for (JSONObject param : params) {
                data.add(parameter(s, param));
            }
            return BackendServer.ok(data);
        });
        s.route("remotectrl/read-parameter", true, (p, me) -> {
            directive(s, p, me, READ, null);
            return BackendServer.ok();
        });
        s.route("remotectrl/read-parameter-result", true, (p, me) -> {
            JSONObject d = result(s, p, me, READ);
            JSONObject data = new JSONObject();
            data.put("directive_status", d.getString("directive_status"));
            data.put("directive_errmsg", d.getString("directive_errmsg"));
            data.put("parameter_value", d.getString("current_value"));
            data.put("collect_time", d.getLongValue("collect_time"));
            return BackendServer.ok(data);
        });
        s.route("remotectrl/write-parameter", true, (p, me) -> {
            JSONObject[] sp = param(s, p.get("parameter_id"));
            JSONObject param = sp[1];
            if (MonitorRoutes.perm(s, me, p.get("company_id"), sp[0].getString("project_id")) != 1) {
                throw new BackendServer.Fail(1100, "您没有操作权限");
            }
            if (param.getIntValue("rw_status") != 2 || param.getIntValue("owner_auth") != 2) {
                throw new BackendServer.Fail(10015, "该参数不支持远程设置");
            }
            if (!me.getBooleanValue("identity_checked")) {
                throw new BackendServer.Fail(-1002, "远程控制前请先验证身份");
            }
            directive(s, p, me, WRITE, p.get("parameter_value"));
            return BackendServer.ok();
        });
        s.route("remotectrl/write-parameter-result", true, (p, me) -> {
            JSONObject d = result(s, p, me, WRITE);
            JSONObject data = new JSONObject();
            data.put("parameter_id", d.getIntValue("parameter_id"));
            data.put("directive_status", d.getIntValue("directive_status"));
            data.put("directive_errmsg", d.getString("directive_errmsg"));
            data.put("parameter_value", d.getString("current_value"));
            data.put("collect_time", d.getIntValue("collect_time"));
            return BackendServer.ok(new JSONArray(Arrays.asList((Object) data)));
        });
        s.route("directive/get-list", true, (p, me) -> {
            List<String> operTypes = Arrays.asList(p.getOrDefault("oper_type", "0,1").split(","));
            long begin = p.containsKey("begintime") ? Long.parseLong(p.get("begintime")) : Long.MIN_VALUE;
            long end = p.containsKey("endtime") ? Long.parseLong(p.get("endtime")) : Long.MAX_VALUE;
            List<JSONObject> found = new ArrayList<>();
            for (int i = s.list("directives").size() - 1; i >= 0; i--) { // latest first among equal times
                JSONObject d = s.list("directives").getJSONObject(i);
                long t = BackendServer.time(d.get("oper_time"));
                if (d.getString("system_id").equals(p.get("system_id"))
                        && (!p.containsKey("parameter_id") || d.getString("parameter_id").equals(p.get("parameter_id")))
                        && (!p.containsKey("directive_type") || d.getString("directive_type").equals(p.get("directive_type")))
                        && operTypes.contains(d.getString("oper_type")) && t >= begin && t <= end) {
                    found.add(d);
                }
            }
            found.sort((a, b) -> Long.compare(BackendServer.time(b.get("oper_time")), BackendServer.time(a.get("oper_time"))));
            JSONArray list = new JSONArray();
            for (JSONObject d : page(found, p)) {
                list.add(record(s, d));
            }
            JSONObject data = new JSONObject();
            data.put("total", found.size());
            data.put("list", list);
            return BackendServer.ok(data);
        });
        s.route("expense/get-dcu-expense-list", true, (p, me) -> {
            List<JSONObject> found = dcus(s, p.get("company_id"));
            JSONArray list = new JSONArray();
            for (JSONObject dcu : page(found, p)) {
                list.add(expense(s, dcu));
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(found.size()));
            data.put("list", list);
            return BackendServer.ok(data);
        });
        s.route("expense/get-chargers", true, (p, me) -> {
            JSONArray data = new JSONArray();
            for (JSONObject dcu : dcus(s, p.get("company_id"))) {
                JSONObject charger = new JSONObject();
                charger.put("receive_company_name", dcu.getString("receive_company_name"));
                charger.put("receive_contract", dcu.getString("receive_contract"));
                if (!data.contains(charger)) {
                    data.add(charger);
                }
            }
            return BackendServer.ok(data);
        });
    }

    /** Called by user/check-captcha on a match: a type 9 code checks the account's identity for remote control. */
    static void captchaMatched(BackendServer s, String mobile, String type) {
        JSONObject account = AccountRoutes.account(s, mobile);
        if ("9".equals(type) && account != null) {
            account.put("identity_checked", true);
        }
    }

    private static JSONObject system(BackendServer s, String systemId) throws BackendServer.Fail {
        JSONObject system = BackendServer.find(s.list("systems"), "system_id", systemId);
        if (system == null) {
            throw new BackendServer.Fail(10013, "系统不存在");
        }
        return system;
    }

    /** [system, param] of a remote-control parameter (one with a rangle_type). */
    private static JSONObject[] param(BackendServer s, String parameterId) throws BackendServer.Fail {
        JSONObject system = MonitorRoutes.systemOf(s, parameterId);
        JSONObject param = system == null ? null : BackendServer.find(system.getJSONArray("params"), "parameter_id", parameterId);
        if (param != null && param.containsKey("rangle_type")) {
            return new JSONObject[]{system, param};
        }
        throw new BackendServer.Fail(10017, "参数不存在");
    }

    private static JSONObject group(JSONObject g) {
        JSONObject out = new JSONObject();
        out.put("group_id", g.getIntValue("group_id"));
        out.put("group_name", g.getString("group_name"));
        return out;
    }

    /** The system's remote-control parameters that no group holds (group "0"). */
    private static List<JSONObject> ungrouped(BackendServer s, String systemId) throws BackendServer.Fail {
        List<Object> grouped = new ArrayList<>();
        for (Object g : s.list("remote_groups")) {
            grouped.addAll(((JSONObject) g).getJSONArray("parameter_ids"));
        }
        List<JSONObject> out = new ArrayList<>();
        JSONArray params = system(s, systemId).getJSONArray("params");
        for (int i = 0; params != null && i < params.size(); i++) {
            JSONObject param = params.getJSONObject(i);
            if (param.containsKey("rangle_type") && !grouped.contains(param.getString("parameter_id"))) {
                out.add(param);
            }
        }
        return out;
    }

    /** A parameter as RemoteControlParameterMode.DataBean reads it; rangle_value is sent as JSON text. */
    private static JSONObject parameter(BackendServer s, JSONObject param) {
        JSONObject out = new JSONObject();
        out.put("parameter_id", param.getString("parameter_id"));
        out.put("parameter_name", param.getString("parameter_name"));
        out.put("current_value", param.getString("v"));
        out.put("default_value", param.getString("default_value"));
        out.put("unit", param.getString("unit"));
        out.put("value_time", param.containsKey("value_time") ? BackendServer.time(param.get("value_time")) : 0);
        out.put("rangle_type", param.getString("rangle_type"));
        Object range = param.get("rangle_value");
        out.put("rangle_value", range instanceof String ? range : JSON.toJSONString(range));
        out.put("rw_status", param.getIntValue("rw_status"));
        out.put("owner_auth", param.getIntValue("owner_auth"));
        boolean writing = false;
        for (Object o : s.list("directives")) {
            JSONObject d = (JSONObject) o;
            writing |= WRITE.equals(d.getString("directive_type")) && PENDING.equals(d.getString("directive_status"))
                    && d.getString("parameter_id").equals(param.getString("parameter_id"));
        }
        out.put("directive_status", writing ? 1 : 0);
        return out;
    }

    /** Records a read or write sent to the device by the caller; it stays pending until its result is asked. */
    private static void directive(BackendServer s, Map<String, String> p, JSONObject me, String type, String value)
            throws BackendServer.Fail {
        JSONObject[] sp = param(s, p.get("parameter_id"));
        JSONObject company = BackendServer.find(s.list("companies"), "company_id", p.get("company_id"));
        JSONObject d = new JSONObject();
        d.put("directive_id", String.valueOf(s.list("directives").size() + 1));
        d.put("system_id", sp[0].getString("system_id"));
        d.put("parameter_id", p.get("parameter_id"));
        d.put("directive_type", type);
        d.put("oper_type", "1");
        d.put("oper_time", System.currentTimeMillis() / 1000);
        d.put("mobile", me.getString("mobile"));
        d.put("account_name", me.getString("name"));
        d.put("company_name", company == null ? "" : company.getString("company_name"));
        d.put("authorize_name", owner(s, company, me));
        d.put("before_value", sp[1].getString("v"));
        d.put("current_value", value);
        d.put("directive_status", PENDING);
        d.put("polls", 0);
        s.list("directives").add(d);
    }

    /** The company owner's name when someone else operates (业主授权人), else "". */
    private static String owner(BackendServer s, JSONObject company, JSONObject me) {
        JSONArray members = company == null ? new JSONArray() : company.getJSONArray("members");
        for (int i = 0; i < members.size(); i++) {
            JSONObject m = members.getJSONObject(i);
            if ("0".equals(m.getString("role")) && !m.getString("mobile").equals(me.getString("mobile"))) {
                JSONObject account = AccountRoutes.account(s, m.getString("mobile"));
                return account == null ? "" : account.getString("name");
            }
        }
        return "";
    }

    /**
     * The caller's latest directive of this type on the parameter, as the device has answered it so far: pending on
     * the first ask, then done (a write stores the value; one out of the parameter's range fails), or, from an
     * offline device, pending until it times out 10 s after it was sent.
     */
    private static JSONObject result(BackendServer s, Map<String, String> p, JSONObject me, String type)
            throws BackendServer.Fail {
        JSONObject d = null;
        for (Object o : s.list("directives")) {
            JSONObject x = (JSONObject) o;
            if (type.equals(x.getString("directive_type")) && me.getString("mobile").equals(x.getString("mobile"))
                    && x.getString("parameter_id").equals(p.get("parameter_id"))) {
                d = x;
            }
        }
        if (d == null) {
            throw new BackendServer.Fail(10018, "没有待执行的指令");
        }
        if (!PENDING.equals(d.getString("directive_status"))) {
            return d;
        }
        JSONObject param = param(s, p.get("parameter_id"))[1];
        long now = System.currentTimeMillis() / 1000;
        d.put("polls", d.getIntValue("polls") + 1);
        if ("offline".equals(param.getString("device"))) {
            if (now - d.getLongValue("oper_time") >= 10) {
                d.put("directive_status", "-2");
            }
            return d;
        }
        if (d.getIntValue("polls") < 2) {
            return d;
        }
        String error = WRITE.equals(type) ? outOfRange(param, d.getString("current_value")) : null;
        if (error != null) {
            d.put("directive_status", "-1");
            d.put("directive_errmsg", error);
            return d;
        }
        if (WRITE.equals(type)) {
            param.put("v", d.getString("current_value"));
        } else {
            d.put("current_value", param.getString("v"));
        }
        param.put("value_time", now);
        d.put("collect_time", now);
        d.put("directive_status", "0");
        return d;
    }

    /** Why the device refuses a value (not a number, outside [min,max], not one of the enum's keys), or null. */
    private static String outOfRange(JSONObject param, String value) {
        Object range = param.get("rangle_value");
        JSONObject r = range instanceof String ? JSON.parseObject((String) range) : (JSONObject) range;
        if ("enum".equals(param.getString("rangle_type"))) {
            return r.containsKey(value) ? null : "设定值无效";
        }
        try {
            double v = Double.parseDouble(value);
            if ((r.containsKey("min") && v < r.getDoubleValue("min")) || (r.containsKey("max") && v > r.getDoubleValue("max"))) {
                return "设定值超出范围[" + r.getString("min") + "," + r.getString("max") + "]";
            }
            return null;
        } catch (NumberFormatException | NullPointerException e) {
            return "设定值无效";
        }
    }

    /** A directive as DirectiveMode's list rows read it. */
    private static JSONObject record(BackendServer s, JSONObject d) throws BackendServer.Fail {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"oper_type", "account_name", "company_name", "authorize_name", "before_value",
                "current_value", "directive_status"}) {
            out.put(key, d.getString(key));
        }
        out.put("oper_time", String.valueOf(BackendServer.time(d.get("oper_time"))));
        out.put("parameter_name", param(s, d.getString("parameter_id"))[1].getString("parameter_name"));
        String groupName = "";
        for (Object g : s.list("remote_groups")) {
            if (((JSONObject) g).getJSONArray("parameter_ids").contains(d.getString("parameter_id"))) {
                groupName = ((JSONObject) g).getString("group_name");
            }
        }
        out.put("group_name", groupName);
        return out;
    }

    /** One page (page from 0, page_size rows, 20 when not given). */
    private static List<JSONObject> page(List<JSONObject> all, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("page_size", "20"));
        int from = Integer.parseInt(p.getOrDefault("page", "0")) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static List<JSONObject> dcus(BackendServer s, String companyId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("dcu_expenses")) {
            if (((JSONObject) o).getString("company_id").equals(companyId)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /**
     * A DCU's service fee as DcuExpenseMode's list rows read it: its systems' names and monitored points, the end of
     * its service ("yyyy-MM-dd") and service_status 0 in service, 1 ending within 30 days, 2 ended.
     */
    private static JSONObject expense(BackendServer s, JSONObject dcu) {
        List<String> names = new ArrayList<>();
        int points = 0;
        for (Object id : dcu.getJSONArray("system_ids")) {
            JSONObject system = BackendServer.find(s.list("systems"), "system_id", id.toString());
            if (system != null) {
                names.add(system.getString("system_name"));
                points += system.getJSONArray("params") == null ? 0 : system.getJSONArray("params").size();
            }
        }
        long end = BackendServer.time(dcu.get("service_end_time"));
        long now = System.currentTimeMillis() / 1000;
        JSONObject out = new JSONObject();
        for (String key : new String[]{"dcu_id", "final_price", "price_unit", "receive_company_name", "receive_contract"}) {
            out.put(key, dcu.getString(key));
        }
        out.put("pv_num", points + "个监控点 · " + dcu.getString("final_price") + dcu.getString("price_unit"));
        out.put("system_names", String.join("、", names));
        out.put("service_end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000)));
        out.put("service_status", end < now ? 2 : end - now < 30 * 86400 ? 1 : 0);
        out.put("receive_status", dcu.getIntValue("receive_status"));
        return out;
    }
}
