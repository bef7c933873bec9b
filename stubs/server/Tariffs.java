// Part of the backend stand-in: the fee of an energy reading under the tariff ("prices" in the store) in force
// for its project on its day, shared by the dashboard's tendency and the energy screens.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class Tariffs {

    private Tariffs() {
    }

    /**
     * kWh × the price of the tariff block that covers the reading's month and time of day; 0 when no tariff
     * covers it. A tariff is {@code {id, project_id, expire_start, expire_end (-1 = for ever), details_config:
     * [{month_list, peak_low_level: [{type, price, enable, time_section: ["HH:mm-HH:mm"]}]}]}}.
     */
    static double fee(BackendServer s, String projectId, long time, double kwh) {
        Double price = price(s, projectId, time);
        return price == null ? 0 : kwh * price;
    }

    /** The price in force for a project at a time (Unix seconds), or null when no tariff covers it. */
    static Double price(BackendServer s, String projectId, long time) {
        JSONObject level = level(s, projectId, time);
        return level == null ? null : level.getDouble("price");
    }

    /** The peak/high/level/low entry (its {@code type}) in force at a time, or null. */
    static JSONObject level(BackendServer s, String projectId, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time * 1000);
        int month = c.get(Calendar.MONTH) + 1;
        int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        for (JSONObject block : blocks(s, projectId, time, month)) {
            for (Object l : block.getJSONArray("peak_low_level")) {
                JSONObject level = (JSONObject) l;
                if (level.getIntValue("enable") == 1 && covers(level.getJSONArray("time_section"), minute)) {
                    return level;
                }
            }
        }
        return null;
    }

    /** Whether every day from {@code from} to {@code to} (Unix seconds) has a tariff of the project for its month. */
    static boolean covered(BackendServer s, String projectId, long from, long to) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from * 1000);
        for (; c.getTimeInMillis() / 1000 <= to; c.add(Calendar.DATE, 1)) {
            if (blocks(s, projectId, c.getTimeInMillis() / 1000, c.get(Calendar.MONTH) + 1).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The tariff blocks in force for a project at a time whose month list holds the month. */
    private static List<JSONObject> blocks(BackendServer s, String projectId, long time, int month) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("prices")) {
            JSONObject t = (JSONObject) o;
            long end = BackendServer.time(t.get("expire_end"));
            if (!projectId.equals(t.getString("project_id")) || time < BackendServer.time(t.get("expire_start"))
                    || (end != -1 && time > end)) {
                continue;
            }
            for (Object b : t.getJSONArray("details_config")) {
                JSONObject block = (JSONObject) b;
                if (block.getJSONArray("month_list").contains(month)) {
                    out.add(block);
                }
            }
        }
        return out;
    }

    private static boolean covers(JSONArray sections, int minute) {
        for (Object o : sections) {
            String[] se = o.toString().split("-");
            int start = minutes(se[0]);
            int end = minutes(se[1]);
            // "HH:mm-HH:mm" with the end not after the start runs into the next day (equal ends: all day)
            if (start < end ? minute >= start && minute < end : minute >= start || minute < end) {
                return true;
            }
        }
        return false;
    }

    private static int minutes(String hhmm) {
        String[] hm = hhmm.trim().split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }
}
