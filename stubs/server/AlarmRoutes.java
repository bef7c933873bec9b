// Part of the backend stand-in: alarm events, their parts, levels and logs, each parameter's alarm settings (/alarm),
// and whether a parameter's alarm pushes are sent (msg/set-param-blacklist, kept as the parameter's receive_push).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class AlarmRoutes {

    private static final String[] LEVEL_NAMES = {"", "严重", "一般", "轻微"};

    private AlarmRoutes() {
    }

    static void register(BackendServer s) {
        s.route("alarm/get-alarm-level", true, (p, me) -> {
            JSONArray data = new JSONArray();
            for (int level = 1; level < LEVEL_NAMES.length; level++) {
                JSONObject o = new JSONObject();
                o.put("alarm_level", level);
                o.put("alarm_level_name", LEVEL_NAMES[level]);
                data.add(o);
            }
            return BackendServer.ok(data);
        });
        s.route("alarm/get-parts", true, (p, me) -> {
            return BackendServer.ok(s.list("alarm_parts"));
        });
        s.route("alarm/get-system-alarm-list", true, (p, me) -> {
            List<JSONObject> systems = systems(s, p, me);
            boolean open = "1".equals(p.get("status"));
            String levels = "," + (p.get("alarm_levels") == null ? "" : p.get("alarm_levels")) + ",";
            String parts = "," + (p.get("part_ids") == null ? "" : p.get("part_ids")) + ",";
            List<JSONObject> hits = new ArrayList<>();
            for (Object a : s.list("alarms")) {
                JSONObject alarm = (JSONObject) a;
                JSONObject system = null;
                for (JSONObject sys : systems) {
                    if (sys.getString("system_id").equals(alarm.getString("system_id"))) {
                        system = sys;
                    }
                }
                if (system != null && open == (end(alarm) == 0)
                        && (levels.length() == 2 || levels.contains("," + alarm.getString("alarm_level") + ","))
                        && (parts.length() == 2 || parts.contains("," + alarm.getString("part_id") + ","))) {
                    hits.add(row(alarm, system));
                }
            }
            hits.sort((x, y) -> Long.compare(y.getLongValue("time_begin"), x.getLongValue("time_begin")));
            JSONObject data = new JSONObject();
            data.put("total", hits.size());
            data.put("list", "1".equals(p.get("isonlytotal")) ? new JSONArray() : page(hits, p));
            return BackendServer.ok(data);
        });
        s.route("alarm/get-system-alarm-info", true, (p, me) -> {
            JSONObject alarm = alarm(s, p, me);
            JSONObject system = system(s, alarm.getString("system_id"));
            JSONObject param = param(system, alarm.getString("parameter_id"));
            JSONObject project = BackendServer.find(s.list("projects"), "project_id", system.getString("project_id"));
            long begin = BackendServer.time(alarm.get("time_begin")), end = end(alarm);
            long last = end == 0 ? System.currentTimeMillis() / 1000 : end;
            JSONObject data = new JSONObject();
            data.put("parameter_id", param.getString("parameter_id"));
            data.put("parameter_code", param.getString("parameter_code"));
            data.put("parameter_name_memo", name(param));
            data.put("type_parameter", param.getString("type_parameter"));
            data.put("unit", param.getString("unit"));
            data.put("system_name", system.getString("system_name"));
            data.put("project_name", project == null ? "" : project.getString("project_name"));
            data.put("module_tag", moduleTag(system, param));
            data.put("status", end == 0 ? "1" : "0");
            data.put("duration", last - begin);
            data.put("time_begin", begin);
            data.put("time_end", last);
            return BackendServer.ok(data);
        });
        s.route("alarm/get-system-alarm-log", true, (p, me) -> {
            JSONObject alarm = alarm(s, p, me);
            List<JSONObject> log = new ArrayList<>();
            log.add(logRow(alarm, BackendServer.time(alarm.get("time_begin")), "开始报警：" + alarm.getString("alarm_memo")));
            JSONArray seeded = alarm.getJSONArray("log");
            for (int i = 0; seeded != null && i < seeded.size(); i++) {
                JSONArray entry = seeded.getJSONArray(i);
                log.add(logRow(alarm, BackendServer.time(entry.get(0)), entry.getString(1)));
            }
            if (end(alarm) != 0) {
                log.add(logRow(alarm, end(alarm), "报警结束"));
            }
            log.sort((x, y) -> Long.compare(y.getLongValue("alarm_time"), x.getLongValue("alarm_time")));
            JSONObject data = new JSONObject();
            data.put("total", log.size());
            data.put("list", page(log, p));
            return BackendServer.ok(data);
        });
        s.route("alarm/get-alarm-setting-by-system", true, (p, me) -> {
            JSONObject system = ownSystem(s, p, me);
            String perm = canEdit(s, me, system) ? "2" : "1";
            // the system's modules (HistoryMode) and sub-modules (History), each sub-module with its parameters (by mod_id)
            JSONArray list = new JSONArray();
            JSONArray modules = system.getJSONArray("modules");
            for (int i = 0; modules != null && i < modules.size(); i++) {
                JSONObject module = head(modules.getJSONObject(i));
                JSONArray subModules = new JSONArray();
                for (Object o : modules.getJSONObject(i).getJSONArray("sub_module")) {
                    JSONObject sub = head((JSONObject) o);
                    JSONArray params = new JSONArray();
                    for (Object q : system.getJSONArray("params")) {
                        JSONObject param = (JSONObject) q;
                        if (sub.getString("mod_id").equals(param.getString("mod_id"))) {
                            JSONObject row = setting(param);
                            for (String key : new String[]{"parameter_id", "parameter_code", "parameter_name", "display_name", "alias", "type_parameter", "unit"}) {
                                row.put(key, param.getString(key));
                            }
                            row.put("setting_desc", describe(param));
                            row.put("perm", perm);
                            params.add(row);
                        }
                    }
                    sub.put("params", params);
                    subModules.add(sub);
                }
                module.put("sub_module", subModules);
                list.add(module);
            }
            JSONObject data = new JSONObject();
            data.put("system_type", system.getString("system_type"));
            data.put("param_list", list);
            return BackendServer.ok(data);
        });
        s.route("alarm/get-alarm-setting-by-param", true, (p, me) -> {
            JSONObject system = ownSystem(s, p, me);
            JSONObject param = param(system, p.get("param_id"));
            JSONObject project = BackendServer.find(s.list("projects"), "project_id", system.getString("project_id"));
            JSONObject data = setting(param);
            data.put("parameter_id", param.getString("parameter_id"));
            data.put("param_id", param.getString("parameter_id"));
            data.put("parameter_code", param.getString("parameter_code"));
            data.put("param_name_memo", name(param));
            data.put("system_id", system.getString("system_id"));
            data.put("system_name", system.getString("system_name"));
            data.put("project_name", project == null ? "" : project.getString("project_name"));
            data.put("module_tag", moduleTag(system, param));
            data.put("unit", param.getString("unit"));
            return BackendServer.ok(data);
        });
        s.route("alarm/set-alarm-setting-by-param", true, (p, me) -> {
            JSONObject system = ownSystem(s, p, me);
            JSONObject param = param(system, p.get("param_id"));
            if (!canEdit(s, me, system)) {
                throw new BackendServer.Fail(1009, "您没有设置报警的权限");
            }
            // the legacy editor (ActAlarmParamEdit) sends no level: the stored one stays
            int level = p.containsKey("alarm_level") ? parse(p.get("alarm_level")) : setting(param).getIntValue("alarm_level");
            if (level < 1 || level >= LEVEL_NAMES.length) {
                throw new BackendServer.Fail(1010, "请选择报警等级");
            }
            // a status parameter (type 4) has no limits: its enable_alarm only says whether its alarm is on
            int enable = parse(p.get("enable_alarm")), limits = "4".equals(param.getString("type_parameter")) ? 0 : enable;
            String upper = p.getOrDefault("upper_limit", ""), lower = p.getOrDefault("lower_limit", "");
            if ((limits & 1) != 0 && !number(upper) || (limits & 2) != 0 && !number(lower)) {
                throw new BackendServer.Fail(1011, "请输入正确的报警值");
            }
            if (limits == 3 && Double.parseDouble(upper) <= Double.parseDouble(lower)) {
                throw new BackendServer.Fail(1012, "报警值的上限必须高于下限");
            }
            param.put("enable_alarm", enable);
            param.put("alarm_level", level);
            if (p.containsKey("upper_limit")) {
                param.put("upper_limit", upper);
            }
            if (p.containsKey("lower_limit")) {
                param.put("lower_limit", lower);
            }
            return BackendServer.ok();
        });
        s.route("msg/set-param-blacklist", true, (p, me) -> {
            JSONObject param = null;
            for (Object o : s.list("systems")) {
                JSONObject system = (JSONObject) o;
                param = param != null || !visible(s, me, system) ? param : find(system, p.get("param_id"));
            }
            if (param == null) {
                throw new BackendServer.Fail(10014, "参数不存在");
            }
            // status 1 blocks the parameter's alarm pushes, 0 subscribes again (read back as receive_push)
            param.put("receive_push", "1".equals(p.get("status")) ? 0 : 1);
            return BackendServer.ok();
        });
    }

    /** A parameter's alarm settings as stored (unset ones: off, level 2, no limits). */
    static JSONObject setting(JSONObject param) {
        JSONObject o = new JSONObject();
        int level = param.containsKey("alarm_level") ? param.getIntValue("alarm_level") : 2;
        o.put("enable_alarm", param.getIntValue("enable_alarm"));
        o.put("alarm_level", level);
        o.put("alarm_level_name", LEVEL_NAMES[level]);
        o.put("upper_limit", param.getString("upper_limit") == null ? "" : param.getString("upper_limit"));
        o.put("lower_limit", param.getString("lower_limit") == null ? "" : param.getString("lower_limit"));
        return o;
    }

    /** A module as listed: its alias, when set, is its name. */
    private static JSONObject head(JSONObject m) {
        JSONObject o = new JSONObject();
        for (String key : new String[]{"mod_id", "type", "alias"}) {
            o.put(key, m.getString(key));
        }
        String alias = m.getString("alias");
        o.put("module_name", alias == null || alias.isEmpty() ? m.getString("module_name") : alias);
        return o;
    }

    private static String describe(JSONObject param) {
        int enable = param.getIntValue("enable_alarm");
        String unit = param.getString("unit") == null ? "" : param.getString("unit");
        if (enable == 0) {
            return "未开启";
        }
        if ("s_door_cr".equals(param.getString("parameter_code"))) {
            return "开门超过" + param.getString("upper_limit") + "秒";
        }
        List<String> parts = new ArrayList<>();
        if ((enable & 1) != 0) {
            parts.add("上限" + param.getString("upper_limit") + unit);
        }
        if ((enable & 2) != 0) {
            parts.add("下限" + param.getString("lower_limit") + unit);
        }
        return String.join(" ", parts);
    }

    /** The systems the list asks for: one system, or every system of a project, that the caller may see. */
    private static List<JSONObject> systems(BackendServer s, Map<String, String> p, JSONObject me) throws BackendServer.Fail {
        List<JSONObject> out = new ArrayList<>();
        String systemId = p.get("system_id");
        if (systemId != null && !systemId.isEmpty()) {
            out.add(ownSystem(s, p, me));
            return out;
        }
        for (Object o : s.list("systems")) {
            JSONObject system = (JSONObject) o;
            if (system.getString("project_id").equals(p.get("project_id")) && visible(s, me, system)) {
                out.add(system);
            }
        }
        return out;
    }

    /** Whether the caller has a right to the system's project (project permission 1 manage or 2 view). */
    private static boolean visible(BackendServer s, JSONObject me, JSONObject system) {
        JSONObject project = BackendServer.find(s.list("projects"), "project_id", system.getString("project_id"));
        return project != null && MonitorRoutes.perm(s, me, project.getString("company_id"), project.getString("project_id")) != 3;
    }

    /** The system a request names, when the caller may see it; else 10013. */
    private static JSONObject ownSystem(BackendServer s, Map<String, String> p, JSONObject me) throws BackendServer.Fail {
        JSONObject system = system(s, p.get("system_id"));
        if (system == null || !visible(s, me, system)) {
            throw new BackendServer.Fail(10013, "系统不存在");
        }
        return system;
    }

    private static JSONObject system(BackendServer s, String systemId) {
        return BackendServer.find(s.list("systems"), "system_id", systemId);
    }

    private static JSONObject find(JSONObject system, String paramId) {
        return BackendServer.find(system.getJSONArray("params"), "parameter_id", paramId);
    }

    private static JSONObject param(JSONObject system, String paramId) throws BackendServer.Fail {
        JSONObject param = find(system, paramId);
        if (param == null) {
            throw new BackendServer.Fail(10014, "参数不存在");
        }
        return param;
    }

    /** The event a request names, when it is one of the system's; else 10015. */
    private static JSONObject alarm(BackendServer s, Map<String, String> p, JSONObject me) throws BackendServer.Fail {
        JSONObject system = ownSystem(s, p, me);
        JSONObject alarm = BackendServer.find(s.list("alarms"), "event_id", p.get("event_id"));
        if (alarm == null || !system.getString("system_id").equals(alarm.getString("system_id"))) {
            throw new BackendServer.Fail(10015, "报警事件不存在");
        }
        return alarm;
    }

    /** Whoever manages the system's project (project permission 1) sets its alarms; others only see them. */
    private static boolean canEdit(BackendServer s, JSONObject me, JSONObject system) {
        JSONObject project = BackendServer.find(s.list("projects"), "project_id", system.getString("project_id"));
        return MonitorRoutes.perm(s, me, project.getString("company_id"), project.getString("project_id")) == 1;
    }

    /** A list row as both the v3 list and the legacy lists read it. */
    private static JSONObject row(JSONObject alarm, JSONObject system) {
        long begin = BackendServer.time(alarm.get("time_begin")), end = end(alarm);
        long duration = (end == 0 ? System.currentTimeMillis() / 1000 : end) - begin;
        JSONObject o = new JSONObject();
        o.put("event_id", alarm.getString("event_id"));
        o.put("system_id", system.getString("system_id"));
        o.put("system_name", system.getString("system_name"));
        o.put("param_id", alarm.getString("parameter_id"));
        o.put("alarm_level", alarm.getIntValue("alarm_level"));
        o.put("alarm_memo", alarm.getString("alarm_memo"));
        o.put("time_begin", begin);
        o.put("time_end", end);
        o.put("duration", duration);
        o.put("duration_memo", "持续" + (duration / 3600 > 0 ? duration / 3600 + "小时" : "") + duration % 3600 / 60 + "分钟");
        o.put("time_memo", clock(begin) + (end == 0 ? "" : " 至 " + clock(end)));
        o.put("status", end == 0 ? "1" : "0");
        return o;
    }

    private static JSONObject logRow(JSONObject alarm, long time, String memo) {
        JSONObject o = new JSONObject();
        o.put("event_id", alarm.getString("event_id"));
        o.put("alarm_time", time);
        o.put("alarm_memo", memo);
        return o;
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int size = Math.max(1, parse(p.getOrDefault("page_size", "20")));
        int from = Math.max(0, parse(p.get("page"))) * size;
        return new JSONArray(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }

    private static long end(JSONObject alarm) {
        return BackendServer.time(alarm.get("time_end"));
    }

    private static String name(JSONObject param) {
        String alias = param.getString("alias");
        return alias != null && !alias.isEmpty() ? alias : param.getString("display_name");
    }

    /** The name of the sub-module a parameter belongs to (its mod_id), or "". */
    private static String moduleTag(JSONObject system, JSONObject param) {
        JSONArray modules = system.getJSONArray("modules");
        for (int i = 0; modules != null && i < modules.size(); i++) {
            JSONObject sub = BackendServer.find(modules.getJSONObject(i).getJSONArray("sub_module"), "mod_id", param.getString("mod_id"));
            if (sub != null) {
                return head(sub).getString("module_name");
            }
        }
        return "";
    }

    private static String clock(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static boolean number(String s) {
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
