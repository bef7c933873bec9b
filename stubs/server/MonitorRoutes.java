// Part of the backend stand-in: a project's systems, their modules and live parameters, parameter groups,
// names and the focus list, the member's permission per project and the drawboards (/system, /paramgroup, /hmi).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MonitorRoutes {

    /** Group names of the legacy focus list (ParamMode.param_list), by type_parameter. */
    private static final String[] TYPE_NAMES = {"", "模拟量", "累计量", "开关量", "状态量"};

    private MonitorRoutes() {
    }

    static void register(BackendServer s) {
        s.route("project/get-project-perm", true, (p, me) -> {
            JSONObject data = new JSONObject();
            data.put("perm", perm(s, me, p.get("company_id"), p.get("project_id")));
            return BackendServer.ok(data);
        });
        s.route("system/get-system-list", true, (p, me) -> {
            JSONObject project = BackendServer.find(s.list("projects"), "project_id", p.get("project_id"));
            if (project == null) {
                throw new BackendServer.Fail(10012, "项目不存在");
            }
            JSONArray list = new JSONArray();
            int offline = 0, params = 0, alarming = 0;
            double energy = 0;
            long expire = 0;
            for (JSONObject sys : systems(s, project.getString("project_id"))) {
                list.add(unit(s, sys));
                offline += online(sys) ? 0 : 1;
                params += params(sys).size();
                alarming += openAlarms(s, sys.getString("system_id"), null);
                JSONObject day = value(sys, "kwh_sys_sum_day");
                if (day.getLongValue("expire") > System.currentTimeMillis() / 1000) {
                    energy += day.getDoubleValue("v");
                    expire = Math.max(expire, day.getLongValue("expire"));
                }
            }
            JSONObject info = new JSONObject();
            info.put("system_num", String.valueOf(list.size()));
            info.put("param_num", String.valueOf(params));
            info.put("alarming_num", String.valueOf(alarming));
            info.put("total_energy", String.valueOf(energy));
            info.put("expire", expire);
            info.put("monitor_num", list.size());
            info.put("offline_monitor_num", offline);
            info.put("has_drawboard", project.getIntValue("has_drawboard"));
            info.put("distributor_name", project.getString("distributor_name"));
            JSONObject o = BackendServer.ok();
            o.put("server_time", System.currentTimeMillis() / 1000);
            o.put("project_info", info);
            o.put("system_list", list);
            return o;
        });
        s.route("system/get-system-current-info", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            JSONObject info = new JSONObject();
            info.put("name", sys.getString("system_name"));
            info.put("sys_des", sys.getString("sys_des"));
            info.put("system_type", sys.getString("system_type"));
            // here "2" marks a system manager (the legacy screens' "can_edit"), unlike project/get-project-perm
            info.put("perm", perm(s, me, p.get("company_id"), sys.getString("project_id")) == 1 ? "2" : "1");
            info.put("alarm_num", openAlarms(s, sys.getString("system_id"), null));
            info.put("server_time", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("working", value(sys, "working"));
            info.put("s_status_allmachine", value(sys, "s_status_allmachine"));
            info.put("t_amb", value(sys, "t_amb"));
            info.put("kwh_sys", value(sys, "kwh_sys"));
            JSONObject day = value(sys, "kwh_sys_sum_day");
            JSONObject point = BackendServer.find(s.list("energy_points"), "bizobj_id", sys.getString("bizobj_id"));
            if (point != null) {
                day.put("bizobj_id", point.getString("bizobj_id"));
                day.put("item_name", point.getString("name"));
            }
            info.put("kwh_sys_sum_day", day);
            JSONObject o = BackendServer.ok();
            o.put("system_info", info);
            return o;
        });
        s.route("system/get-param-list", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            JSONObject o = BackendServer.ok();
            o.put("system_type", sys.getString("system_type"));
            o.put("param_list", modules(s, sys, null));
            return o;
        });
        s.route("system/get-param-current", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            JSONArray groups = new JSONArray();
            for (int type = 1; type < TYPE_NAMES.length; type++) {
                JSONArray list = new JSONArray();
                for (JSONObject param : params(sys)) {
                    boolean wanted = !"1".equals(p.get("type")) || param.getIntValue("focus") == 1;
                    if (wanted && param.getIntValue("type_parameter") == type) {
                        list.add(param(s, sys, param));
                    }
                }
                if (!list.isEmpty()) {
                    JSONObject group = new JSONObject();
                    group.put("name", TYPE_NAMES[type]);
                    group.put("type", type);
                    group.put("list", list);
                    groups.add(group);
                }
            }
            JSONObject o = BackendServer.ok();
            o.put("server_time", System.currentTimeMillis() / 1000);
            o.put("param_list", groups);
            return o;
        });
        s.route("system/set-param-alias", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            String alias = p.get("alias") == null ? "" : p.get("alias").trim();
            if (alias.isEmpty()) {
                throw new BackendServer.Fail(1101, "请输入参数名称");
            }
            paramOf(sys, p.get("param_id")).put("alias", alias);
            return BackendServer.ok();
        });
        s.route("system/set-module-name", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            module(sys, p.get("mod_id")).put("module_name", moduleName(p.get("name")));
            return BackendServer.ok();
        });
        s.route("system/set-coldroom-alias", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            String alias = moduleName(p.get("alias"));
            module(sys, p.get("coldroom_id")).put("alias", alias);
            // update_param 1: the room's analog parameters are renamed after it too
            for (JSONObject param : params(sys)) {
                if ("1".equals(p.get("update_param")) && p.get("coldroom_id").equals(param.getString("mod_id"))
                        && param.getIntValue("type_parameter") == 1) {
                    param.put("alias", alias + param.getString("display_name"));
                }
            }
            return BackendServer.ok();
        });
        s.route("system/add-param-focus", true, (p, me) -> focus(s, me, p, 1));
        s.route("system/del-param-focus", true, (p, me) -> focus(s, me, p, 0));
        s.route("paramgroup/get-group-list", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            JSONArray list = new JSONArray();
            for (JSONObject g : groups(s, sys.getString("system_id"))) {
                JSONObject row = new JSONObject();
                row.put("group_id", g.getIntValue("group_id"));
                row.put("group_name", g.getString("group_name"));
                int alarm = 0;
                for (Object id : members(g)) {
                    alarm = Math.max(alarm, openAlarms(s, sys.getString("system_id"), id.toString()) > 0 ? 1 : 0);
                }
                row.put("alarm_status", alarm);
                list.add(row);
            }
            return BackendServer.ok(list);
        });
        s.route("paramgroup/get-group-info", true, (p, me) -> {
            JSONObject g = group(s, p.get("group_id"));
            JSONObject sys = system(s, g.getString("system_id"));
            JSONArray list = new JSONArray();
            for (Object id : members(g)) {
                JSONObject param = paramOf(sys, id.toString());
                JSONObject row = param(s, sys, param);
                row.put("display_idx", list.size());
                row.put("order", list.size());
                list.add(row);
            }
            return BackendServer.ok(list);
        });
        s.route("paramgroup/save-group", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            String name = p.get("group_name") == null ? "" : p.get("group_name").trim();
            if (name.isEmpty()) {
                throw new BackendServer.Fail(1102, "请填写组名");
            }
            if (name.length() > 10) {
                throw new BackendServer.Fail(1103, "最多10个汉字");
            }
            JSONObject g = p.get("group_id") == null ? null : group(s, p.get("group_id"));
            if (g == null) {
                g = new JSONObject();
                int max = 0;
                for (Object o : s.list("param_groups")) {
                    max = Math.max(max, ((JSONObject) o).getIntValue("group_id"));
                }
                g.put("group_id", String.valueOf(max + 1));
                g.put("system_id", sys.getString("system_id"));
                g.put("parameter_ids", new JSONArray());
                s.list("param_groups").add(g);
            }
            g.put("group_name", name);
            return BackendServer.ok();
        });
        s.route("paramgroup/delete-group", true, (p, me) -> {
            List<JSONObject> doomed = new ArrayList<>();
            for (String id : ids(p.get("group_ids"))) {
                doomed.add(group(s, id));
            }
            if (doomed.isEmpty()) {
                throw new BackendServer.Fail(1109, "分组不存在");
            }
            JSONObject sys = system(s, doomed.get(0).getString("system_id"));
            requireManage(s, me, p, sys);
            if (groups(s, sys.getString("system_id")).size() <= doomed.size()) {
                throw new BackendServer.Fail(1104, "分组至少保留1个");
            }
            s.list("param_groups").removeAll(doomed);
            return BackendServer.ok();
        });
        s.route("paramgroup/order-group", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            JSONArray all = s.list("param_groups");
            List<JSONObject> mine = groups(s, sys.getString("system_id"));
            List<String> order = ids(p.get("orders"));
            mine.sort((a, b) -> rank(order, a.getString("group_id")) - rank(order, b.getString("group_id")));
            all.removeAll(mine);
            all.addAll(mine);
            return BackendServer.ok();
        });
        s.route("paramgroup/get-parameters", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            JSONObject data = new JSONObject();
            data.put("param_list", modules(s, sys, members(group(s, p.get("group_id")))));
            return BackendServer.ok(data);
        });
        s.route("paramgroup/add-parameter", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            JSONArray ids = members(group(s, p.get("group_id")));
            paramOf(sys, p.get("parameter_id"));
            if (!ids.contains(p.get("parameter_id"))) {
                ids.add(p.get("parameter_id"));
            }
            return BackendServer.ok();
        });
        s.route("paramgroup/delete-parameter", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            members(group(s, p.get("group_id"))).removeAll(ids(p.get("parameter_ids")));
            return BackendServer.ok();
        });
        s.route("paramgroup/order-parameter", true, (p, me) -> {
            JSONObject sys = system(s, p.get("system_id"));
            requireManage(s, me, p, sys);
            JSONArray ids = members(group(s, p.get("group_id")));
            List<String> order = ids(p.get("orders"));
            ids.sort((a, b) -> rank(order, a.toString()) - rank(order, b.toString()));
            return BackendServer.ok();
        });
        s.route("hmi/get-drawboard-list", true, (p, me) -> {
            JSONObject project = BackendServer.find(s.list("projects"), "project_id", p.get("project_id"));
            JSONArray boards = project == null ? null : project.getJSONArray("drawboards");
            JSONObject data = new JSONObject();
            data.put("list", boards == null ? new JSONArray() : boards);
            return BackendServer.ok(data);
        });
    }

    /** The caller's right to a project, by MineRoutes.perm: 1 manage, 2 view only, 3 none. */
    static int perm(BackendServer s, JSONObject me, String companyId, String projectId) {
        JSONObject company = BackendServer.find(s.list("companies"), "company_id", companyId);
        JSONObject member = company == null ? null : BackendServer.member(company, me.getString("mobile"));
        return member == null ? 3 : Integer.parseInt(MineRoutes.perm(member, projectId));
    }

    /** Writes to a system's groups, names and focus list need the manage right to its project. */
    private static void requireManage(BackendServer s, JSONObject me, Map<String, String> p, JSONObject sys)
            throws BackendServer.Fail {
        if (perm(s, me, p.get("company_id"), sys.getString("project_id")) != 1) {
            throw new BackendServer.Fail(1100, "您没有操作权限");
        }
    }

    private static JSONObject focus(BackendServer s, JSONObject me, Map<String, String> p, int on)
            throws BackendServer.Fail {
        JSONObject sys = p.get("system_id") != null ? system(s, p.get("system_id")) : null;
        if (sys == null) {
            sys = systemOf(s, p.get("params"));
        }
        if (sys == null) {
            throw new BackendServer.Fail(10013, "参数不存在");
        }
        requireManage(s, me, p, sys);
        for (String id : ids(p.get("params"))) {
            paramOf(sys, id).put("focus", on);
        }
        return BackendServer.ok();
    }

    static List<JSONObject> systems(BackendServer s, String projectId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("systems")) {
            if (((JSONObject) o).getString("project_id").equals(projectId)) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static JSONObject system(BackendServer s, String systemId) throws BackendServer.Fail {
        JSONObject sys = BackendServer.find(s.list("systems"), "system_id", systemId);
        if (sys == null) {
            throw new BackendServer.Fail(10013, "系统不存在");
        }
        return sys;
    }

    /** A system's row of the monitor centre (SystemUnit). */
    static JSONObject unit(BackendServer s, JSONObject sys) {
        JSONObject u = new JSONObject();
        for (String key : new String[]{"system_id", "project_id", "system_name", "system_type", "type_rf_name"}) {
            u.put(key, sys.getString(key));
        }
        u.put("type_sys", sys.getString("system_type"));
        u.put("param_num", String.valueOf(params(sys).size()));
        JSONObject working = value(sys, "working");
        u.put("working", working.getString("v"));
        u.put("working_expire", working.getLongValue("expire"));
        u.put("t_evap", value(sys, "t_evap").getString("v"));
        JSONObject energy = value(sys, "kwh_sys_sum_day");
        u.put("energy", energy.getString("v"));
        u.put("energy_expire", energy.getLongValue("expire"));
        u.put("alarming_num", String.valueOf(openAlarms(s, sys.getString("system_id"), null)));
        return u;
    }

    static List<JSONObject> params(JSONObject sys) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray params = sys.getJSONArray("params");
        for (int i = 0; params != null && i < params.size(); i++) {
            out.add(params.getJSONObject(i));
        }
        return out;
    }

    /** A system's monitor is online while one of its values has not expired (home counts offline monitors by it). */
    static boolean online(JSONObject sys) {
        for (JSONObject param : params(sys)) {
            if (expire(param) > System.currentTimeMillis() / 1000) {
                return true;
            }
        }
        return false;
    }

    /** The system that holds the parameter with this id, or null. */
    static JSONObject systemOf(BackendServer s, String parameterId) {
        for (Object o : s.list("systems")) {
            JSONArray params = ((JSONObject) o).getJSONArray("params");
            if (params != null && BackendServer.find(params, "parameter_id", parameterId) != null) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject paramOf(JSONObject sys, String parameterId) throws BackendServer.Fail {
        JSONObject param = BackendServer.find(sys.getJSONArray("params"), "parameter_id", parameterId);
        if (param == null) {
            throw new BackendServer.Fail(1105, "参数不存在");
        }
        return param;
    }

    /** The {v, expire} of the system's parameter with this code ({v "-1", expire 0} when it has none). */
    static JSONObject value(JSONObject sys, String code) {
        JSONObject param = BackendServer.find(sys.getJSONArray("params"), "parameter_code", code);
        JSONObject out = new JSONObject();
        out.put("v", param == null ? "-1" : param.getString("v"));
        out.put("expire", param == null ? 0 : expire(param));
        if (param != null) {
            out.put("parameter_id", param.getString("parameter_id"));
            out.put("display_name", param.getString("display_name"));
            out.put("alias", param.getString("alias"));
            out.put("period", param.getLongValue("period"));
        }
        return out;
    }

    private static long expire(JSONObject param) {
        return param.get("expire") == null ? 0 : BackendServer.time(param.get("expire"));
    }

    /** A parameter as the app's Param beans read it; its alarm state comes from the open alarms. */
    static JSONObject param(BackendServer s, JSONObject sys, JSONObject param) {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"parameter_id", "parameter_code", "parameter_name", "display_name", "alias",
                "type_parameter", "unit", "v", "alarm_setting_desc", "mod_id"}) {
            out.put(key, param.getString(key));
        }
        out.put("expire", expire(param));
        out.put("period", param.getIntValue("period"));
        out.put("enable_alarm", param.getIntValue("enable_alarm"));
        out.put("focus", param.getIntValue("focus"));
        boolean alarming = openAlarms(s, sys.getString("system_id"), param.getString("parameter_id")) > 0;
        out.put("alarm_status", alarming ? 1 : 0);
        return out;
    }

    /**
     * The system's modules (HistoryMode) with their sub-modules (History) and these parameters; each
     * parameter names its sub-module by {@code mod_id}. With group members given, each parameter says
     * whether it is in that group ({@code ingrouped}).
     */
    private static JSONArray modules(BackendServer s, JSONObject sys, JSONArray grouped) {
        JSONArray out = new JSONArray();
        JSONArray modules = sys.getJSONArray("modules");
        for (int i = 0; modules != null && i < modules.size(); i++) {
            JSONObject m = modules.getJSONObject(i);
            JSONObject mod = named(m);
            JSONArray subs = new JSONArray();
            JSONArray sub = m.getJSONArray("sub_module");
            for (int j = 0; sub != null && j < sub.size(); j++) {
                JSONObject one = named(sub.getJSONObject(j));
                JSONArray list = new JSONArray();
                for (JSONObject param : params(sys)) {
                    if (one.getString("mod_id").equals(param.getString("mod_id"))) {
                        JSONObject row = param(s, sys, param);
                        if (grouped != null) {
                            row.put("ingrouped", grouped.contains(param.getString("parameter_id")) ? 1 : 0);
                        }
                        list.add(row);
                    }
                }
                one.put("params", list);
                subs.add(one);
            }
            mod.put("sub_module", subs);
            out.add(mod);
        }
        return out;
    }

    private static JSONObject named(JSONObject m) {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"mod_id", "module_name", "type", "alias"}) {
            out.put(key, m.getString(key));
        }
        return out;
    }

    private static JSONObject module(JSONObject sys, String modId) throws BackendServer.Fail {
        JSONArray modules = sys.getJSONArray("modules");
        for (int i = 0; modules != null && i < modules.size(); i++) {
            JSONObject m = modules.getJSONObject(i);
            if (m.getString("mod_id").equals(modId)) {
                return m;
            }
            JSONObject sub = BackendServer.find(m.getJSONArray("sub_module"), "mod_id", modId);
            if (sub != null) {
                return sub;
            }
        }
        throw new BackendServer.Fail(1106, "模块不存在");
    }

    private static String moduleName(String name) throws BackendServer.Fail {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            throw new BackendServer.Fail(1107, "请输入模块别名");
        }
        if (n.length() < 2 || n.length() > 20) {
            throw new BackendServer.Fail(1108, "模块别名为2-20位，支持文字、大小写字母、数字、符号。");
        }
        return n;
    }

    /** Open alarms (time_end 0) of a system, or of one of its parameters. */
    static int openAlarms(BackendServer s, String systemId, String parameterId) {
        int n = 0;
        for (Object o : s.list("alarms")) {
            JSONObject a = (JSONObject) o;
            if (systemId.equals(a.getString("system_id")) && BackendServer.time(a.get("time_end")) == 0
                    && (parameterId == null || parameterId.equals(a.getString("parameter_id")))) {
                n++;
            }
        }
        return n;
    }

    /** The system's parameter groups (top-level key {@code param_groups}), in their order. */
    static List<JSONObject> groups(BackendServer s, String systemId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("param_groups")) {
            if (systemId.equals(((JSONObject) o).getString("system_id"))) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    static JSONObject group(BackendServer s, String groupId) throws BackendServer.Fail {
        JSONObject g = BackendServer.find(s.list("param_groups"), "group_id", groupId);
        if (g == null) {
            throw new BackendServer.Fail(1109, "分组不存在");
        }
        return g;
    }

    private static JSONArray members(JSONObject group) {
        JSONArray ids = group.getJSONArray("parameter_ids");
        if (ids == null) {
            ids = new JSONArray();
            group.put("parameter_ids", ids);
        }
        return ids;
    }

    private static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String id : Arrays.asList((commaList == null ? "" : commaList).split(","))) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static int rank(List<String> order, String id) {
        int i = order.indexOf(id);
        return i < 0 ? Integer.MAX_VALUE / 2 : i;
    }
}
