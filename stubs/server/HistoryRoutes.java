// Part of the backend stand-in: one parameter's history (which chart shows it, its day of readings and the
// statistics worked out from them, /dailystat) and the legacy day histories (/system/get-param-history,
// /system/get-sa-param-history). Readings are the store's "param_readings": [{parameter_id, readings: [[time, value]]}];
// a parameter's alarm setting is read from its fields enable_alarm (1 upper, 2 lower, 3 both), upper_limit, lower_limit
// (a door: upper_limit = seconds open before it alarms).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class HistoryRoutes {

    private HistoryRoutes() {
    }

    static void register(BackendServer s) {
        s.route("system/get-param-chart-type", true, (p, me) -> {
            for (Object o : s.list("systems")) {
                JSONObject param = BackendServer.find(((JSONObject) o).getJSONArray("params"), "parameter_code", p.get("parameter_code"));
                if (param != null) {
                    JSONObject data = new JSONObject();
                    data.put("chart_type", chartType(param));
                    return BackendServer.ok(data);
                }
            }
            throw new BackendServer.Fail(13001, "参数不存在");
        });
        s.route("alarm/get-alarm-chart-info", true, (p, me) -> {
            JSONObject alarm = BackendServer.find(s.list("alarms"), "event_id", p.get("event_id"));
            if (alarm == null) {
                throw new BackendServer.Fail(13002, "报警事件不存在");
            }
            Day d = new Day(s, me, alarm.getString("parameter_id"), null);
            JSONObject data = new JSONObject();
            data.put("chart_type", chartType(d.param));
            data.put("parameter_id", d.param.getString("parameter_id"));
            data.put("time_begin", String.valueOf(BackendServer.time(alarm.get("time_begin"))));
            return BackendServer.ok(data);
        });
        s.route("dailystat/get-statistic-info", true, (p, me) -> BackendServer.ok(statistic(s, me, new Day(s, me, p.get("param_id"), p))));
        s.route("dailystat/get-paramdata-by-linechart", true, (p, me) -> BackendServer.ok(line(new Day(s, me, p.get("param_id"), p))));
        s.route("dailystat/get-paramdata-by-accuchart", true, (p, me) -> BackendServer.ok(accumulated(new Day(s, me, p.get("param_id"), p))));
        s.route("dailystat/get-paramdata-by-stackchart", true, (p, me) -> BackendServer.ok(stack(new Day(s, me, p.get("param_id"), p))));
        s.route("dailystat/get-alarm-by-date", true, (p, me) -> {
            Day d = new Day(s, me, p.get("param_id"), p);
            List<long[]> runs = d.alarms();
            if ("1".equals(p.get("order"))) {
                runs.sort((a, b) -> Long.compare(b[1] - b[0], a[1] - a[0]));
            }
            JSONArray list = new JSONArray();
            for (long[] run : runs) {
                JSONObject row = new JSONObject();
                row.put("time_desc", d.clock(run[0], "HH:mm") + "-" + d.clock(run[1], "HH:mm"));
                row.put("alarm_desc", (d.door() ? "超时$" : "报警$") + duration(run[1] - run[0]));
                row.put("tag", "");
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("alarm_count", runs.size());
            data.put("alarm_list", list);
            return BackendServer.ok(data);
        });
        s.route("dailystat/get-sa-param-log", true, (p, me) -> {
            Day d = new Day(s, me, p.get("param_id"), p);
            JSONArray list = new JSONArray();
            String last = null;
            for (Object[] r : d.readings) {
                if (!r[1].equals(last)) {
                    JSONObject row = new JSONObject();
                    row.put("time_desc", d.clock((Long) r[0], "HH:mm:ss"));
                    row.put("value_desc", "1".equals(r[1]) ? "开" : "关");
                    row.put("value_status", Integer.parseInt((String) r[1]));
                    list.add(row);
                    last = (String) r[1];
                }
            }
            JSONObject data = new JSONObject();
            data.put("open_count", d.runs("1").size());
            data.put("list", list);
            return BackendServer.ok(data);
        });
        s.route("system/get-param-history", true, (p, me) -> {
            JSONObject lists = new JSONObject();
            for (String id : p.getOrDefault("param_ids", "").split(",")) {
                Day d = new Day(s, me, id, p);
                JSONArray points = new JSONArray();
                List<long[]> alarms = d.alarms();
                for (Object[] r : d.readings) {
                    JSONObject point = new JSONObject();
                    point.put("t", String.valueOf(r[0]));
                    point.put("v", r[1]);
                    point.put("s", within(alarms, (Long) r[0]) ? 1 : 0);
                    points.add(point);
                }
                lists.put(id, points);
            }
            JSONObject o = BackendServer.ok();
            o.put("server_time", System.currentTimeMillis() / 1000);
            o.put("data_list", lists);
            return o;
        });
        s.route("system/get-sa-param-history", true, (p, me) -> {
            Day d = new Day(s, me, p.get("param_id"), p);
            JSONArray rows = new JSONArray();
            JSONObject accum = new JSONObject();
            for (String v : new String[]{"1", "0"}) {
                long total = 0;
                List<long[]> runs = d.runs(v);
                for (long[] run : runs) {
                    total += run[1] - run[0];
                }
                accum.put("1".equals(v) ? "on" : "off", total);
                accum.put("1".equals(v) ? "onNum" : "offNum", runs.size());
            }
            accum.put("invalid", 0);
            List<Object[]> changes = new ArrayList<>();
            for (String v : new String[]{"1", "0"}) {
                for (long[] run : d.runs(v)) {
                    changes.add(new Object[]{run, v});
                }
            }
            changes.sort((a, b) -> Long.compare(((long[]) b[0])[0], ((long[]) a[0])[0]));
            for (Object[] c : changes) {
                long[] run = (long[]) c[0];
                rows.add(legacyRow(String.valueOf(run[0]), c[1], 1));
                rows.add(legacyRow(String.valueOf(run[1] - run[0]), c[1], 0));
            }
            JSONObject o = BackendServer.ok();
            o.put("server_time", System.currentTimeMillis() / 1000);
            o.put("expire", BackendServer.time(d.param.get("expire")));
            o.put("accum", accum);
            o.put("data_list", rows);
            return o;
        });
    }

    /** 1 analog, 2 accumulated, 3 status/alarm, 4 door switch, 5 other switch (IntentUtil.CHART_*). */
    static int chartType(JSONObject param) {
        switch (param.getString("type_parameter")) {
            case "2":
                return 2;
            case "3":
                return param.getString("parameter_code").startsWith("s_door") ? 4 : 5;
            case "4":
                return 3;
            default:
                return 1;
        }
    }

    private static JSONObject statistic(BackendServer s, JSONObject me, Day d) {
        JSONObject param = d.param;
        JSONObject data = new JSONObject();
        data.put("project_name", d.project.getString("project_name"));
        data.put("system_name", d.system.getString("system_name"));
        data.put("evap_zone", param.getString("evap_zone"));
        data.put("param_code", param.getString("parameter_code"));
        data.put("param_name", param.getString("display_name"));
        data.put("param_alias", param.getString("alias"));
        data.put("param_type", param.getIntValue("type_parameter"));
        JSONObject setting = AlarmRoutes.setting(param);
        data.put("enable_alarm", setting.getIntValue("enable_alarm"));
        data.put("alarm_level", setting.getIntValue("alarm_level"));
        data.put("alarm_level_name", setting.getString("alarm_level_name"));
        data.put("focus", param.getIntValue("focus"));
        data.put("receive_push", param.containsKey("receive_push") ? param.getIntValue("receive_push") : 1);
        int perm = MonitorRoutes.perm(s, me, d.company.getString("company_id"), d.project.getString("project_id"));
        data.put("enable_edit", perm == 1 ? 1 : 0);
        data.put("upload_interval", d.interval());
        List<long[]> alarms = d.alarms();
        long alarmTime = 0;
        for (long[] run : alarms) {
            alarmTime += run[1] - run[0];
        }
        data.put("count", String.valueOf(alarms.size()));
        data.put("time_period", duration(alarmTime));
        if (d.door()) {
            data.put("avg_timeout", duration(alarms.isEmpty() ? 0 : alarmTime / alarms.size()));
            data.put("limit_desc", "单次开门超过" + d.limit() + "秒报警");
        }
        if (!d.readings.isEmpty() && chartType(param) == 2) {
            double first = Double.parseDouble((String) d.readings.get(0)[1]);
            double last = Double.parseDouble((String) d.readings.get(d.readings.size() - 1)[1]);
            data.put("value", number(last - first) + "$" + param.getString("unit"));
        }
        long expire = BackendServer.time(param.get("expire"));
        long now = System.currentTimeMillis() / 1000;
        if (expire < now) {
            data.put("param_status", "2");
            data.put("update_desc", "设备离线，最后更新于" + d.clock(expire, "MM-dd HH:mm"));
            if (expire < d.end) {
                data.put("offline_period", duration(Math.min(d.end, now) - Math.max(expire, d.start)));
            }
        } else {
            data.put("param_status", "0");
        }
        return data;
    }

    private static JSONObject line(Day d) {
        JSONObject data = limits(d);
        data.put("unit", d.param.getString("unit"));
        data.put("upload_interval", d.interval());
        JSONArray list = new JSONArray();
        Object[] max = null;
        Object[] min = null;
        double sum = 0;
        for (Object[] r : d.readings) {
            double v = Double.parseDouble((String) r[1]);
            sum += v;
            if (max == null || v > Double.parseDouble((String) max[1])) {
                max = r;
            }
            if (min == null || v < Double.parseDouble((String) min[1])) {
                min = r;
            }
            JSONObject point = point(d, r);
            point.put("t_desc", d.clock((Long) r[0], "HH:mm"));
            list.add(point);
        }
        data.put("param_list", list);
        data.put("max", extreme(d, max, "最高"));
        data.put("min", extreme(d, min, "最低"));
        JSONObject avg = new JSONObject();
        avg.put("t_desc", "日平均");
        avg.put("v_desc", d.readings.isEmpty() ? "" : number(sum / d.readings.size()) + "$" + d.param.getString("unit"));
        data.put("avg", avg);
        return data;
    }

    /** Hourly increments of a meter: each step between two readings counts in the hour of the later one. */
    private static JSONObject accumulated(Day d) {
        double[] hours = new double[24];
        for (int i = 1; i < d.readings.size(); i++) {
            long t = (Long) d.readings.get(i)[0];
            hours[(int) Math.min(23, (t - d.start) / 3600)] += Double.parseDouble((String) d.readings.get(i)[1])
                    - Double.parseDouble((String) d.readings.get(i - 1)[1]);
        }
        JSONArray list = new JSONArray();
        double max = 0;
        for (int h = 0; h < 24 && !d.readings.isEmpty(); h++) {
            JSONObject bar = new JSONObject();
            bar.put("t", String.valueOf(d.start + h * 3600L));
            bar.put("v", number(hours[h]));
            bar.put("t_desc", hour(h));
            bar.put("v_desc", number(hours[h]) + "$" + d.param.getString("unit"));
            list.add(bar);
            max = Math.max(max, hours[h]);
        }
        JSONObject data = new JSONObject();
        data.put("param_list", list);
        JSONObject m = new JSONObject();
        m.put("v", number(max));
        data.put("max", m);
        return data;
    }

    /**
     * Hourly minutes of a status parameter in alarm (v), or of a door open (v within its limit, v1 beyond it),
     * with the door's open count and total open time.
     */
    private static JSONObject stack(Day d) {
        List<long[]> alarms = d.alarms();
        List<long[]> opens = d.door() ? d.runs("1") : alarms;
        JSONArray list = new JSONArray();
        double max = 0;
        for (int h = 0; h < 24 && !d.readings.isEmpty(); h++) {
            long from = d.start + h * 3600L;
            double v = (overlap(opens, from) - (d.door() ? overlap(alarms, from) : 0)) / 60.0;
            double v1 = d.door() ? overlap(alarms, from) / 60.0 : 0;
            JSONObject bar = new JSONObject();
            bar.put("v", number(v));
            bar.put("v1", number(v1));
            bar.put("t_desc", hour(h));
            bar.put("v_desc", number(v + v1) + "$分钟");
            list.add(bar);
            max = Math.max(max, v + v1);
        }
        JSONObject data = limits(d);
        data.put("param_list", list);
        JSONObject m = new JSONObject();
        m.put("v", number(max));
        m.put("v_desc", number(max) + "$分钟");
        data.put("max", m);
        long open = 0;
        for (long[] run : opens) {
            open += run[1] - run[0];
        }
        data.put("open_count", opens.size() + "$次");
        data.put("open_time", duration(open));
        return data;
    }

    private static JSONObject limits(Day d) {
        int enable = d.param.getIntValue("enable_alarm");
        JSONObject data = new JSONObject();
        data.put("upper_limit", (enable & 1) != 0 ? d.param.getString("upper_limit") : "");
        data.put("lower_limit", (enable & 2) != 0 ? d.param.getString("lower_limit") : "");
        return data;
    }

    private static JSONObject point(Day d, Object[] r) {
        JSONObject point = new JSONObject();
        point.put("t", String.valueOf(r[0]));
        point.put("v", r[1]);
        point.put("v_desc", r[1] + "$" + d.param.getString("unit"));
        return point;
    }

    private static JSONObject extreme(Day d, Object[] r, String name) {
        JSONObject o = r == null ? new JSONObject() : point(d, r);
        o.put("t_desc", r == null ? name : name + "(" + d.clock((Long) r[0], "HH:mm") + ")");
        if (r == null) {
            o.put("v", "");
            o.put("v_desc", "");
        }
        return o;
    }

    private static JSONObject legacyRow(String t, Object v, int s) {
        JSONObject row = new JSONObject();
        row.put("t", t);
        row.put("v", v);
        row.put("s", s);
        return row;
    }

    /** Seconds of the runs that fall in the hour starting at from. */
    private static long overlap(List<long[]> runs, long from) {
        long total = 0;
        for (long[] run : runs) {
            total += Math.max(0, Math.min(run[1], from + 3600) - Math.max(run[0], from));
        }
        return total;
    }

    private static boolean within(List<long[]> runs, long t) {
        for (long[] run : runs) {
            if (t >= run[0] && t < run[1]) {
                return true;
            }
        }
        return false;
    }

    private static String hour(int h) {
        return String.format("%02d:00-%02d:00", h, h + 1);
    }

    /** "1$小时$15$分钟", "15$分钟" or "40$秒": the app splits on "$" and enlarges the numbers. */
    static String duration(long seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "$小时$" + seconds % 3600 / 60 + "$分钟";
        }
        return seconds >= 60 ? seconds / 60 + "$分钟" : seconds + "$秒";
    }

    private static String number(double v) {
        String s = String.format("%.1f", v);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** One parameter (with its system, project and company) and its readings on the day a request names. */
    private static final class Day {
        final JSONObject param;
        JSONObject system;
        JSONObject project;
        JSONObject company;
        final long start;
        final long end;
        final TimeZone zone;
        /** [time (Long), value (String)] of the day, by time */
        final List<Object[]> readings = new ArrayList<>();

        Day(BackendServer s, JSONObject me, String paramId, Map<String, String> p) throws BackendServer.Fail {
            system = MonitorRoutes.systemOf(s, paramId);
            if (system == null) {
                throw new BackendServer.Fail(13001, "参数不存在");
            }
            param = BackendServer.find(system.getJSONArray("params"), "parameter_id", paramId);
            project = BackendServer.find(s.list("projects"), "project_id", system.getString("project_id"));
            company = BackendServer.find(s.list("companies"), "company_id", project.getString("company_id"));
            if (BackendServer.member(company, me.getString("mobile")) == null) {
                throw new BackendServer.Fail(13003, "无权查看此参数");
            }
            String zoneId = p == null ? null : p.get("time_zone");
            zone = zoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId);
            String time = p == null ? null : p.getOrDefault("time", p.get("time_range"));
            Calendar c = Calendar.getInstance(zone);
            try {
                c.setTimeInMillis(time == null ? c.getTimeInMillis() : Long.parseLong(time) * 1000);
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail(13004, "时间格式错误");
            }
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            start = c.getTimeInMillis() / 1000;
            c.add(Calendar.DAY_OF_MONTH, 1);
            end = c.getTimeInMillis() / 1000;
            JSONObject stored = BackendServer.find(s.list("param_readings"), "parameter_id", paramId);
            JSONArray all = stored == null ? new JSONArray() : stored.getJSONArray("readings");
            for (Object o : all) {
                JSONArray r = (JSONArray) o;
                long t = BackendServer.time(r.get(0));
                if (t >= start && t < end) {
                    readings.add(new Object[]{t, r.getString(1)});
                }
            }
            readings.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        }

        boolean door() {
            return chartType(param) == 4;
        }

        int limit() {
            return param.getIntValue("upper_limit");
        }

        /** The parameter's upload_interval, else the step between the day's first two readings, else 900 s. */
        int interval() {
            if (param.containsKey("upload_interval")) {
                return param.getIntValue("upload_interval");
            }
            return readings.size() > 1 ? (int) ((Long) readings.get(1)[0] - (Long) readings.get(0)[0]) : 900;
        }

        /** Periods [from, to) in which the value is v; a reading holds until the next one (the last for one interval). */
        List<long[]> runs(String v) {
            List<long[]> runs = new ArrayList<>();
            long[] open = null;
            for (int i = 0; i < readings.size(); i++) {
                long t = (Long) readings.get(i)[0];
                long next = i + 1 < readings.size() ? (Long) readings.get(i + 1)[0] : Math.min(end, t + interval());
                if (v.equals(state(i))) {
                    if (open == null) {
                        open = new long[]{t, next};
                        runs.add(open);
                    }
                    open[1] = next;
                } else {
                    open = null;
                }
            }
            return runs;
        }

        /** "1" when reading i is in alarm (beyond an enabled limit; a status parameter: not 0), else its value. */
        private String state(int i) {
            String v = (String) readings.get(i)[1];
            int type = chartType(param);
            if (type != 1) {
                return "0".equals(v) ? "0" : "1";
            }
            int enable = param.getIntValue("enable_alarm");
            double value = Double.parseDouble(v);
            boolean high = (enable & 1) != 0 && value > param.getDoubleValue("upper_limit");
            boolean low = (enable & 2) != 0 && value < param.getDoubleValue("lower_limit");
            return high || low ? "1" : "0";
        }

        /** Alarm periods of the day: readings beyond the limits; a door: what an opening lasts beyond its limit. */
        List<long[]> alarms() {
            List<long[]> runs = runs("1");
            if (door()) {
                runs.removeIf(run -> param.getIntValue("enable_alarm") == 0 || run[1] - run[0] <= limit());
                runs.forEach(run -> run[0] += limit());
            }
            return runs;
        }

        String clock(long time, String pattern) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setTimeZone(zone);
            return f.format(new Date(time * 1000));
        }
    }
}
