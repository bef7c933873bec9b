// Part of the backend stand-in: energy points and their readings, tariffs and fee tasks (/electricenergy, /task).
// Every sum, ring ratio and peak/high/level/low split is worked out from the stored interval readings
// ("energy_points") and the tariff in force ("prices", see Tariffs).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class EnergyRoutes {

    private static final String[] LEVELS = {"peak", "high", "level", "low"};
    private static final long DAY = 86400;

    private EnergyRoutes() {
    }

    static void register(BackendServer s) {
        s.route("electricenergy/get-item-list", true, (p, me) -> {
            String parent = p.containsKey("bizobj_id") ? p.get("bizobj_id") : "";
            String project = p.get("project_id");
            if (project == null || project.isEmpty()) {
                JSONObject first = BackendServer.find(s.list("projects"), "company_id", p.get("company_id"));
                project = first == null ? "" : first.getString("project_id");
            }
            JSONArray data = new JSONArray();
            for (JSONObject point : points(s)) {
                if (parent.equals(point.getString("parent_id")) && (!parent.isEmpty() || project.equals(point.getString("project_id")))) {
                    JSONObject o = new JSONObject();
                    o.put("bizobj_id", point.getIntValue("bizobj_id"));
                    o.put("name", point.getString("name"));
                    o.put("have_subitem", children(s, point).isEmpty() ? 0 : 1);
                    data.add(o);
                }
            }
            return BackendServer.ok(data);
        });
        s.route("electricenergy/get-item-value-stats", true, (p, me) -> {
            JSONObject point = point(s, p.get("bizobj_id"));
            long[] range = range(p.get("date_type"), p.get("date_str"));
            long[] before = "monthly".equals(p.get("date_type")) ? shift(range[0], Calendar.MONTH)
                    : new long[]{2 * range[0] - range[1], range[0]};
            String projectId = point.getString("project_id");
            double[] now = sums(s, point, range), last = sums(s, point, before);
            JSONObject data = new JSONObject();
            data.put("perm", MonitorRoutes.perm(s, me, p.get("company_id"), point.getString("project_id")));
            data.put("notice_status", now[5] > 0 && !Tariffs.covered(s, projectId, range[0], range[1] - 1) ? 1 : 0);
            data.put("sum_energy", now[5] > 0 ? num(now[4]) : "");
            data.put("sum_energy_unit", "kWh");
            data.put("sum_energy_ringratio", ratio(now[4], last[4], now[5] > 0 && last[5] > 0));
            data.put("sum_fee", now[6] > 0 ? num(now[7]) : "");
            data.put("sum_fee_unit", "元");
            data.put("sum_fee_ringratio", ratio(now[7], last[7], now[6] > 0 && last[6] > 0));
            long latest = latest(s, point, range);
            data.put("end_str", latest < 0 ? "" : "数据更新至 " + format(latest, "yyyy-MM-dd HH:mm"));
            if (now[6] > 0) {
                JSONObject split = new JSONObject();
                for (int i = 0; i < 4; i++) {
                    split.put(LEVELS[i] + "_energy", num(now[i]));
                    split.put(LEVELS[i] + "_energy_rate", share(now[i], now[4]));
                }
                data.put("peak_low_level", split);
            }
            JSONArray subitems = new JSONArray();
            for (JSONObject child : children(s, point)) {
                double value = sums(s, child, range)[4];
                JSONObject item = new JSONObject();
                item.put("bizobj_id", child.getString("bizobj_id"));
                item.put("name", child.getString("name"));
                item.put("value", num(value));
                item.put("unit", "kWh");
                item.put("rate", share(value, now[4]));
                subitems.add(item);
            }
            data.put("subitems", subitems);
            return BackendServer.ok(data);
        });
        s.route("electricenergy/get-item-value-tendency", true, (p, me) -> {
            JSONObject point = point(s, p.get("bizobj_id"));
            boolean monthly = "monthly".equals(p.get("date_type"));
            String[] ends = p.get("date_str").split(" - ");
            long first = Long.parseLong(ends[0].trim());
            long last = ends.length > 1 ? Long.parseLong(ends[1].trim()) : first;
            if (monthly && ends.length == 1) {
                first = add(first, Calendar.MONTH, -5);
            }
            JSONArray tendency = new JSONArray();
            boolean priced = true;
            for (long t = first; t <= last; t = add(t, monthly ? Calendar.MONTH : Calendar.DATE, 1)) {
                long[] range = {t, add(t, monthly ? Calendar.MONTH : Calendar.DATE, 1)};
                double[] sum = sums(s, point, range);
                JSONObject row = new JSONObject();
                row.put("bizobj_id", point.getString("bizobj_id"));
                row.put("date", format(t, monthly ? "yyyy-MM" : "yyyy-MM-dd"));
                row.put("sum_energy", sum[5] > 0 ? num(sum[4]) : "");
                row.put("sum_fee", sum[6] > 0 ? num(sum[7]) : "");
                for (int i = 0; i < 4; i++) {
                    row.put(LEVELS[i] + "_energy", num(sum[i]));
                    row.put(LEVELS[i] + "_fee", num(sum[8 + i]));
                    row.put(LEVELS[i] + "_energy_rate", share(sum[i], sum[4]));
                    row.put(LEVELS[i] + "_fee_rate", share(sum[8 + i], sum[7]));
                }
                priced &= sum[5] == 0 || Tariffs.covered(s, point.getString("project_id"), range[0], range[1] - 1);
                tendency.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("notice_status", priced ? 0 : 1);
            data.put("tendency", tendency);
            return BackendServer.ok(data);
        });
        s.route("electricenergy/get-item-value-detail", true, (p, me) -> {
            JSONObject point = point(s, p.get("bizobj_id"));
            long day = range("daily", p.get("date_str"))[0];
            long period = point.containsKey("period") ? point.getLongValue("period") : 3600;
            JSONArray values = new JSONArray();
            for (long end = day + period; end <= day + DAY; end += period) {
                double[] sum = sums(s, point, new long[]{end - period, end});
                JSONObject v = new JSONObject();
                v.put("value", sum[5] > 0 ? num(sum[4]) : "");
                v.put("value_time", end);
                values.add(v);
            }
            double[] sum = sums(s, point, new long[]{day, day + DAY});
            JSONObject current = new JSONObject();
            current.put("energy_value", sum[5] > 0 ? num(sum[4]) : "");
            current.put("fees_value", sum[6] > 0 ? num(sum[7]) : "");
            JSONObject data = new JSONObject();
            data.put("period", period);
            data.put("current_values", current);
            data.put("values", values);
            return BackendServer.ok(data);
        });
        s.route("electricenergy/get-price-list", true, (p, me) -> {
            JSONArray data = new JSONArray();
            for (Object o : s.list("prices")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("project_id").equals(p.get("project_id"))) {
                    long end = BackendServer.time(t.get("expire_end"));
                    JSONObject row = new JSONObject();
                    row.put("id", t.getString("id"));
                    row.put("expire_desc", format(BackendServer.time(t.get("expire_start")), "yyyy.MM.dd") + " - "
                            + (end == -1 ? "永久" : format(end, "yyyy.MM.dd")));
                    data.add(row);
                }
            }
            return BackendServer.ok(data);
        });
        s.route("electricenergy/get-price", true, (p, me) -> {
            JSONObject t = price(s, p.get("unitprice_id"));
            JSONObject data = (JSONObject) t.clone();
            data.put("expire_start", BackendServer.time(t.get("expire_start")));
            data.put("expire_end", BackendServer.time(t.get("expire_end")));
            return BackendServer.ok(data);
        });
        s.route("electricenergy/set-price", true, (p, me) -> {
            requireManage(s, me, p.get("company_id"), p.get("project_id"));
            long start = Long.parseLong(p.get("expire_start")), end = Long.parseLong(p.get("expire_end"));
            if (end != -1 && end < start) {
                throw new BackendServer.Fail(16005, "结束日期不能小于开始日期");
            }
            JSONArray blocks = JSON.parseArray(p.get("details_config"));
            List<Object> months = new ArrayList<>();
            for (int i = 0; i < blocks.size(); i++) {
                JSONArray list = blocks.getJSONObject(i).getJSONArray("month_list");
                if (list == null || list.isEmpty()) {
                    throw new BackendServer.Fail(16006, "请选择计费标准" + (i + 1) + "重复月份");
                }
                for (Object m : list) {
                    if (months.contains(m)) {
                        throw new BackendServer.Fail(16007, m + "月的计费标准已设置，不可重复设置。");
                    }
                    months.add(m);
                }
            }
            JSONObject t = p.containsKey("unitprice_id") ? price(s, p.get("unitprice_id")) : new JSONObject();
            if (t.isEmpty()) {
                int id = 0;
                for (Object o : s.list("prices")) {
                    id = Math.max(id, ((JSONObject) o).getIntValue("id"));
                }
                t.put("id", id + 1);
                t.put("project_id", p.get("project_id"));
                s.list("prices").add(t);
            }
            t.put("expire_start", start);
            t.put("expire_end", end);
            t.put("details_config", blocks);
            JSONObject data = new JSONObject();
            data.put("unitprice_id", t.getString("id"));
            return BackendServer.ok(data);
        });
        s.route("electricenergy/del-price", true, (p, me) -> {
            JSONObject t = price(s, p.get("unitprice_id"));
            requireManage(s, me, p.get("company_id"), t.getString("project_id"));
            s.list("prices").remove(t);
            return BackendServer.ok();
        });
        s.route("task/get-electric-energy-fees-task-list", true, (p, me) -> {
            String cursor = p.get("cursor");
            int size = p.containsKey("offsite") ? Integer.parseInt(p.get("offsite")) : 20;
            List<JSONObject> tasks = new ArrayList<>();
            for (Object o : s.list("fee_tasks")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("company_id").equals(p.get("company_id"))
                        && (cursor == null || t.getIntValue("task_id") < Integer.parseInt(cursor))) {
                    tasks.add(t);
                }
            }
            tasks.sort((a, b) -> b.getIntValue("task_id") - a.getIntValue("task_id"));
            JSONArray list = new JSONArray();
            for (JSONObject t : tasks.subList(0, Math.min(size, tasks.size()))) {
                JSONObject project = BackendServer.find(s.list("projects"), "project_id", t.getString("project_id"));
                JSONObject row = new JSONObject();
                row.put("task_id", t.getString("task_id"));
                row.put("project_name", project == null ? "" : project.getString("project_name"));
                row.put("stats_sectime", format(BackendServer.time(t.get("start_time")), "yyyy.MM.dd") + "-"
                        + format(BackendServer.time(t.get("end_time")), "yyyy.MM.dd"));
                row.put("statusX", t.getString("status"));
                list.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return BackendServer.ok(data);
        });
        s.route("task/set-electric-energy-fee-task", true, (p, me) -> {
            String project = p.get("project_id");
            if (project == null || BackendServer.find(s.list("projects"), "project_id", project) == null) {
                throw new BackendServer.Fail(16002, "请选择结算项目");
            }
            long start = Long.parseLong(p.get("start_time")), end = Long.parseLong(p.get("end_time"));
            if (start > end) {
                throw new BackendServer.Fail(16003, "开始日期不能晚于结束日期");
            }
            boolean forced = "1".equals(p.get("isforce"));
            if (!forced && !Tariffs.covered(s, project, start, end)) {
                throw new BackendServer.Fail(-16004, "所选时间段内有日期未设置计费标准，是否继续统计？");
            }
            int id = 0;
            for (Object o : s.list("fee_tasks")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("task_id"));
            }
            JSONObject t = new JSONObject();
            t.put("task_id", String.valueOf(id + 1));
            t.put("company_id", p.get("company_id"));
            t.put("project_id", project);
            t.put("start_time", start);
            t.put("end_time", end);
            t.put("status", "0");
            s.list("fee_tasks").add(t);
            JSONObject o = BackendServer.ok();
            o.put("message", forced ? "成功创建计算任务，计算会耗时一会，请耐心等待。" : "结算任务添加成功");
            return o;
        });
    }

    private static List<JSONObject> points(BackendServer s) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("energy_points")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static List<JSONObject> children(BackendServer s, JSONObject point) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject child : points(s)) {
            if (point.getString("bizobj_id").equals(child.getString("parent_id"))) {
                out.add(child);
            }
        }
        return out;
    }

    /** 15005: the point is gone (the overview then picks the first point again). */
    private static JSONObject point(BackendServer s, String id) throws BackendServer.Fail {
        JSONObject point = BackendServer.find(s.list("energy_points"), "bizobj_id", id);
        if (point == null) {
            throw new BackendServer.Fail(15005, "用电分项不存在");
        }
        return point;
    }

    private static JSONObject price(BackendServer s, String id) throws BackendServer.Fail {
        JSONObject t = BackendServer.find(s.list("prices"), "id", id);
        if (t == null) {
            throw new BackendServer.Fail(16001, "计费标准不存在");
        }
        return t;
    }

    /** A point's readings [time, kWh]: its own, or, for a point without any, those of its sub-items. */
    static List<double[]> readings(BackendServer s, JSONObject point) {
        List<double[]> out = new ArrayList<>();
        JSONArray own = point.getJSONArray("readings");
        if (own != null && !own.isEmpty()) {
            for (int i = 0; i < own.size(); i++) {
                JSONArray r = own.getJSONArray(i);
                out.add(new double[]{BackendServer.time(r.get(0)), r.getDoubleValue(1)});
            }
        } else {
            for (JSONObject child : children(s, point)) {
                out.addAll(readings(s, child));
            }
        }
        return out;
    }

    /**
     * Sums over the readings in [range[0], range[1]): 0-3 kWh per peak/high/level/low, 4 kWh, 5 readings,
     * 6 readings with a tariff, 7 fee, 8-11 fee per peak/high/level/low.
     */
    private static double[] sums(BackendServer s, JSONObject point, long[] range) {
        double[] sum = new double[12];
        String project = point.getString("project_id");
        for (double[] r : readings(s, point)) {
            long t = (long) r[0];
            if (t < range[0] || t >= range[1]) {
                continue;
            }
            sum[4] += r[1];
            sum[5]++;
            JSONObject level = Tariffs.level(s, project, t);
            if (level != null) {
                int type = level.getIntValue("type") - 1;
                double fee = Tariffs.fee(s, project, t, r[1]);
                sum[type] += r[1];
                sum[6]++;
                sum[7] += fee;
                sum[8 + type] += fee;
            }
        }
        return sum;
    }

    private static long latest(BackendServer s, JSONObject point, long[] range) {
        long latest = -1;
        for (double[] r : readings(s, point)) {
            if (r[0] >= range[0] && r[0] < range[1]) {
                latest = Math.max(latest, (long) r[0]);
            }
        }
        return latest;
    }

    /**
     * The period a request names: "daily" a day start (Unix s) or a custom "start-end" (both day starts,
     * the end day included); "monthly" a month start. Any time of a day stands for that day.
     */
    private static long[] range(String type, String dateStr) {
        String[] ends = dateStr.replace(" ", "").split("-");
        long start = dayStart(Long.parseLong(ends[0]));
        if ("monthly".equals(type)) {
            return shift(add(start, Calendar.MONTH, 1), Calendar.MONTH);
        }
        long last = ends.length > 1 ? dayStart(Long.parseLong(ends[1])) : start;
        return new long[]{start, add(last, Calendar.DATE, 1)};
    }

    /** The unit (month) before the one starting at {@code start}. */
    private static long[] shift(long start, int unit) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start * 1000);
        if (unit == Calendar.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        long end = c.getTimeInMillis() / 1000;
        return new long[]{add(end, unit, -1), end};
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static long add(long t, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        c.add(field, amount);
        return c.getTimeInMillis() / 1000;
    }

    /** Tariffs are written with the project's edit permission (perm 1) only. */
    private static void requireManage(BackendServer s, JSONObject me, String companyId, String projectId) throws BackendServer.Fail {
        if (MonitorRoutes.perm(s, me, companyId, projectId) != 1) {
            throw new BackendServer.Fail(10014, "您的项目权限为仅查看，不可设置计费标准。");
        }
    }

    private static String num(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String share(double part, double whole) {
        return whole == 0 ? "0" : num(part * 100 / whole);
    }

    /** The change against the period before, in percent; "" when either has no readings or the one before is 0. */
    private static String ratio(double now, double before, boolean both) {
        return both && before != 0 ? num((now - before) * 100 / before) : "";
    }

    private static String format(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t * 1000));
    }
}
