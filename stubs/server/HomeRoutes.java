// Part of the backend stand-in: the home screen (project list, health, 7-day energy and fees), privacy consent,
// receiving projects and devices by delivery code, promotions, the service-expiry notice and the unread count.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

final class HomeRoutes {

    private static final String[] LEVEL_NAMES = {"严重", "一般", "轻微"};
    private static final String[] HEALTH_DESC = {"运行正常", "存在轻微告警或离线监测仪", "存在一般告警", "存在严重告警"};
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private HomeRoutes() {
    }

    static void register(BackendServer s) {
        s.route("project/get-project-list", true, (p, me) -> {
            JSONArray all = projects(s, p.get("company_id"), me);
            int size = (int) Math.min(Integer.MAX_VALUE, parse(p.get("page_size"), Integer.MAX_VALUE));
            int from = (int) Math.min(all.size(), parse(p.get("page_num"), 0) * size);
            int alarming = 0;
            for (Object o : all) {
                alarming += openAlarms(s, ((JSONObject) o).getString("project_id"), 0);
            }
            JSONObject o = BackendServer.ok();
            o.put("project_list", new JSONArray(all.subList(from, (int) Math.min(all.size(), (long) from + size))));
            o.put("total_num", String.valueOf(all.size()));
            o.put("alarming_num", String.valueOf(alarming));
            return o;
        });
        s.route("project/get-project-health", true, (p, me) -> {
            String projectId = project(s, p).getString("project_id");
            int monitors = 0, offline = 0;
            for (Object o : s.list("systems")) {
                JSONObject system = (JSONObject) o;
                if (projectId.equals(system.getString("project_id"))) {
                    monitors++;
                    offline += MonitorRoutes.online(system) ? 0 : 1;
                }
            }
            JSONArray stats = new JSONArray();
            int level = 0; // 0 A, 1 B, 2 C, 3 D
            for (int l = 1; l <= 3; l++) {
                int n = openAlarms(s, projectId, l);
                JSONObject stat = new JSONObject();
                stat.put("alarm_level", l);
                stat.put("alarm_level_name", LEVEL_NAMES[l - 1]);
                stat.put("alarm_num", n);
                stats.add(stat);
                if (n > 0) {
                    level = Math.max(level, 4 - l);
                }
            }
            if (offline > 0) {
                level = Math.max(level, 1);
            }
            JSONObject health = new JSONObject();
            health.put("health_level", String.valueOf((char) ('A' + level)));
            health.put("health_level_desc", HEALTH_DESC[level]);
            JSONObject monitorsStat = new JSONObject();
            monitorsStat.put("monitor_num", monitors);
            monitorsStat.put("offline_monitor_num", offline);
            JSONObject data = new JSONObject();
            data.put("health", health);
            data.put("monitorsStat", monitorsStat);
            data.put("alarmstats", stats);
            return BackendServer.ok(data);
        });
        s.route("electricenergy/get-project-value-tendency", true, (p, me) -> {
            String projectId = project(s, p).getString("project_id");
            String[] range = String.valueOf(p.get("date_str")).split(" - ");
            if (range.length != 2) {
                throw new BackendServer.Fail(1010, "时间参数错误");
            }
            long start = parse(range[0].trim(), -1), end = parse(range[1].trim(), -1);
            if (start < 0 || end < start) {
                throw new BackendServer.Fail(1010, "时间参数错误");
            }
            TimeZone zone = TimeZone.getTimeZone(p.get("time_zone") == null ? TimeZone.getDefault().getID() : p.get("time_zone"));
            Calendar day = Calendar.getInstance(zone);
            day.setTimeInMillis(start * 1000);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(zone);
            JSONArray roots = new JSONArray();
            for (Object o : s.list("energy_points")) {
                JSONObject point = (JSONObject) o;
                String parent = point.getString("parent_id");
                if (projectId.equals(point.getString("project_id")) && (parent == null || parent.isEmpty())) {
                    roots.add(point);
                }
            }
            JSONArray tendency = new JSONArray();
            while (!roots.isEmpty() && day.getTimeInMillis() / 1000 <= end) {
                long from = day.getTimeInMillis() / 1000;
                Date date = day.getTime();
                int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;
                day.add(Calendar.DAY_OF_MONTH, 1);
                long to = Math.min(day.getTimeInMillis() / 1000, end + 1);
                double energy = 0, fee = 0;
                for (Object o : roots) {
                    for (double[] reading : EnergyRoutes.readings(s, (JSONObject) o)) {
                        long t = (long) reading[0];
                        if (t >= from && t < to) {
                            energy += reading[1];
                            fee += Tariffs.fee(s, projectId, t, reading[1]);
                        }
                    }
                }
                JSONObject bean = new JSONObject();
                bean.put("date", format.format(date));
                bean.put("weekday", WEEK_DAYS[weekday]);
                bean.put("sum_energy", String.format("%.2f", energy));
                bean.put("sum_fee", String.format("%.2f", fee));
                tendency.add(bean);
            }
            JSONObject data = new JSONObject();
            data.put("tendency", tendency);
            return BackendServer.ok(data);
        });
        s.route("user/get-privacy-status", true, (p, me) -> {
            JSONObject agreed = me.getJSONObject("privacy_status");
            JSONArray agreements = new JSONArray();
            for (Object o : s.list("agreements")) {
                String code = ((JSONObject) o).getString("code");
                JSONObject a = new JSONObject();
                a.put("code", code);
                a.put("status", agreed == null ? 0 : agreed.getIntValue(code));
                agreements.add(a);
            }
            JSONObject data = new JSONObject();
            data.put("agreements", agreements);
            return BackendServer.ok(data);
        });
        s.route("user/set-privacy-status", true, (p, me) -> {
            JSONObject given;
            try {
                given = JSON.parseObject(p.get("agreements"));
            } catch (RuntimeException e) {
                given = null;
            }
            if (given == null) {
                throw new BackendServer.Fail(1011, "参数错误");
            }
            JSONObject agreed = me.getJSONObject("privacy_status");
            if (agreed == null) {
                agreed = new JSONObject();
                me.put("privacy_status", agreed);
            }
            agreed.putAll(given);
            return BackendServer.ok();
        });
        s.route("deliverycode/handover-project", true, (p, me) -> {
            JSONObject code = code(s, p, "project_id");
            JSONObject project = BackendServer.find(s.list("projects"), "project_id", code.getString("project_id"));
            project.put("company_id", company(s, p).getString("company_id"));
            code.put("used", true);
            return BackendServer.ok();
        });
        s.route("deliverycode/get-projects-of-code", true, (p, me) -> {
            JSONObject system = BackendServer.find(s.list("systems"), "system_id", code(s, p, "system_id").getString("system_id"));
            JSONArray list = new JSONArray();
            for (Object o : projects(s, p.get("company_id"), me)) {
                JSONObject project = (JSONObject) o;
                JSONObject row = new JSONObject();
                row.put("project_id", project.getString("project_id"));
                row.put("project_name", project.getString("project_name"));
                row.put("mount_status", project.getString("project_id").equals(system.getString("project_id")) ? 1 : 0);
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("projects", list);
            return BackendServer.ok(data);
        });
        s.route("deliverycode/handover-system", true, (p, me) -> {
            JSONObject code = code(s, p, "system_id");
            JSONObject project = project(s, p);
            BackendServer.find(s.list("systems"), "system_id", code.getString("system_id"))
                    .put("project_id", project.getString("project_id"));
            code.put("used", true);
            return BackendServer.ok();
        });
        s.route("project/create", true, (p, me) -> {
            JSONObject company = company(s, p);
            String name = p.get("project_name");
            if (name == null || name.trim().isEmpty()) {
                throw new BackendServer.Fail(1012, "请输入项目名称");
            }
            int max = 0;
            for (Object o : s.list("projects")) {
                max = Math.max(max, ((JSONObject) o).getIntValue("project_id"));
            }
            JSONObject project = new JSONObject();
            project.put("project_id", String.valueOf(max + 1));
            project.put("company_id", company.getString("company_id"));
            project.put("project_name", name.trim());
            project.put("province_name", "");
            project.put("city_name", "");
            project.put("address", "");
            s.list("projects").add(project);
            JSONObject data = new JSONObject();
            data.put("project_id", project.getString("project_id"));
            data.put("project_name", project.getString("project_name"));
            return BackendServer.ok(data);
        });
        s.route("activity/get-effective-list", true, (p, me) -> {
            long now = System.currentTimeMillis() / 1000;
            JSONArray list = new JSONArray();
            for (Object o : s.list("activities")) {
                JSONObject a = (JSONObject) o;
                if (BackendServer.time(a.get("time_begin")) <= now && now < BackendServer.time(a.get("time_end"))) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"id", "title", "desc"}) {
                        row.put(key, a.getString(key));
                    }
                    JSONArray seen = a.getJSONArray("seen");
                    row.put("status", seen != null && seen.contains(me.getString("user_id")) ? 1 : 0);
                    list.add(row);
                }
            }
            return BackendServer.ok(list);
        });
        s.route("activity/set-status", true, (p, me) -> {
            JSONObject a = BackendServer.find(s.list("activities"), "id", p.get("activity_id"));
            if (a == null) {
                throw new BackendServer.Fail(1013, "活动不存在");
            }
            JSONArray seen = a.getJSONArray("seen");
            if (seen == null) {
                seen = new JSONArray();
                a.put("seen", seen);
            }
            seen.remove(me.getString("user_id"));
            if ("1".equals(p.get("status"))) {
                seen.add(me.getString("user_id"));
            }
            return BackendServer.ok();
        });
        s.route("expense/get-notice", true, (p, me) -> {
            Object end = company(s, p).get("service_end_time");
            JSONObject data = new JSONObject();
            data.put("notice_status", 0);
            data.put("notice_memo", "");
            if (end != null) {
                long t = BackendServer.time(end), now = System.currentTimeMillis() / 1000;
                String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(t * 1000));
                if (t < now + 30 * 86400L) {
                    data.put("notice_status", 1);
                    data.put("notice_memo", t < now ? "您的服务已于" + day + "到期，请及时续费"
                            : "您的服务将于" + day + "到期，请及时续费，以免影响使用");
                }
            }
            return BackendServer.ok(data);
        });
        s.route("msg/get-message-count", true, (p, me) -> {
            int total = 0;
            for (Object o : s.list("messages")) {
                JSONObject m = (JSONObject) o;
                if (me.getString("user_id").equals(m.getString("user_id"))
                        && (p.get("status") == null || p.get("status").equals(m.getString("status")))
                        && (p.get("msg_type") == null || p.get("msg_type").equals(m.getString("msg_type")))) {
                    total++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("total", String.valueOf(total));
            return BackendServer.ok(data);
        });
    }

    /** The company the request names; else 1006. */
    private static JSONObject company(BackendServer s, Map<String, String> p) throws BackendServer.Fail {
        JSONObject c = BackendServer.find(s.list("companies"), "company_id", p.get("company_id"));
        if (c == null) {
            throw new BackendServer.Fail(1006, "公司不存在");
        }
        return c;
    }

    /** The company's projects the caller may see (all but those whose perm_type is 3, see MineRoutes.perm). */
    private static JSONArray projects(BackendServer s, String companyId, JSONObject me) throws BackendServer.Fail {
        JSONObject c = BackendServer.find(s.list("companies"), "company_id", companyId);
        JSONObject member = c == null ? null : BackendServer.member(c, me.getString("mobile"));
        if (member == null) {
            throw new BackendServer.Fail(1006, "公司不存在");
        }
        JSONArray out = new JSONArray();
        for (Object o : s.list("projects")) {
            JSONObject project = (JSONObject) o;
            if (companyId.equals(project.getString("company_id"))
                    && !"3".equals(MineRoutes.perm(member, project.getString("project_id")))) {
                out.add(project);
            }
        }
        return out;
    }

    /** The project the request names, which must belong to the company it names. */
    private static JSONObject project(BackendServer s, Map<String, String> p) throws BackendServer.Fail {
        JSONObject project = BackendServer.find(s.list("projects"), "project_id", p.get("project_id"));
        if (project == null || !String.valueOf(project.getString("company_id")).equals(p.get("company_id"))) {
            throw new BackendServer.Fail(11002, "项目不存在");
        }
        return project;
    }

    /** An unused delivery code of the kind that carries the given field (project_id or system_id). */
    private static JSONObject code(BackendServer s, Map<String, String> p, String kind) throws BackendServer.Fail {
        company(s, p);
        JSONObject code = BackendServer.find(s.list("delivery_codes"), "delivery_code", p.get("delivery_code"));
        if (code == null || code.getString(kind) == null) {
            throw new BackendServer.Fail(16001, "交付码无效，请核对后重试");
        }
        if (code.getBooleanValue("used")) {
            throw new BackendServer.Fail(16002, "该交付码已被使用");
        }
        return code;
    }

    /** Open alarms (time_end 0) of a project's systems, of one level (0 = all). */
    private static int openAlarms(BackendServer s, String projectId, int level) {
        int n = 0;
        for (Object o : s.list("alarms")) {
            JSONObject alarm = (JSONObject) o;
            JSONObject system = BackendServer.find(s.list("systems"), "system_id", alarm.getString("system_id"));
            if (system != null && projectId.equals(system.getString("project_id"))
                    && "0".equals(String.valueOf(alarm.get("time_end")))
                    && (level == 0 || alarm.getIntValue("alarm_level") == level)) {
                n++;
            }
        }
        return n;
    }


    private static long parse(String s, long fallback) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
