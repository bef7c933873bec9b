package com.telvano.bingmofang.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;
import com.telvano.bingmofangchart.components.LimitLine;

import org.junit.Test;

/** J36-J41: one parameter's day charts against the stand-in's readings, their actions and limits. */
public class HistoryJobsTest extends BackendTest {

    /** Replaces the stored readings of a parameter: pairs of time ("D-0 08:00") and value. */
    private void readings(String paramId, String... timeValue) {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < timeValue.length; i += 2) {
            JSONArray r = new JSONArray();
            r.add(timeValue[i]);
            r.add(timeValue[i + 1]);
            rows.add(r);
        }
        JSONObject o = new JSONObject();
        o.put("parameter_id", paramId);
        o.put("readings", rows);
        server.store().getJSONArray("param_readings").add(o);
    }

    private <T extends Activity> T chart(String paramId, int chartType) throws Exception {
        signIn("13800000001", "pass01");
        ActivityMode mode = new ActivityMode();
        mode.setCompanyId("101");
        mode.setSystemId("2001");
        mode.setParamId(paramId);
        return open(IntentUtil.getChartIntent(app, mode, chartType));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the i-th value a history header drew into a row of values. */
    private static String text(View root, int id, int i) {
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(i)).getText().toString();
    }

    @Test
    public void analogDayCurveShowsReadingsLimitsAndAlarms() throws Exception {
        server.store().put("param_readings", new JSONArray());
        readings("5001", "D-0 00:00", "-18.0", "D-0 01:00", "-17.5", "D-0 02:00", "-14.0",
                "D-0 03:00", "-16.0", "D-0 04:00", "-19.5");
        ActAnalogQuantity a = chart("5001", IntentUtil.CHART_ANALOG);
        View root = a.getWindow().getDecorView();
        LineChart line = root.findViewById(R.id.chart_line);
        await(() -> line.getData() != null);
        assertEquals(5, line.getData().getEntryCount());
        LimitLine upper = line.getAxisLeft().getLimitLines().get(line.getAxisLeft().getLimitLines().size() - 1);
        assertEquals("报警上限：-15.00", upper.getLabel());
        await(() -> text(root, R.id.alarm_count_tv).contains("1"));
        assertEquals("库温", text(root, R.id.title_name));
    }

    @Test
    public void accumulatedDayBarsShowHourlyUse() throws Exception {
        server.store().put("param_readings", new JSONArray());
        readings("5002", "D-0 00:00", "1500.0", "D-0 01:00", "1502.5", "D-0 02:00", "1508.5", "D-0 03:00", "1510.0");
        ActAccumulate a = chart("5002", IntentUtil.CHART_ACCUMULATE);
        BarChart bars = a.findViewById(R.id.accumulate_bc);
        await(() -> bars.getData() != null);
        assertEquals(24, bars.getData().getEntryCount());
        assertEquals("10", text(a.getWindow().getDecorView(), R.id.value_1_ll, 0));
    }

    @Test
    public void statusDayHistoryShowsAlarmPeriods() throws Exception {
        server.store().put("param_readings", new JSONArray());
        readings("5004", "D-0 00:00", "0", "D-0 01:00", "1", "D-0 01:30", "0", "D-0 03:00", "1", "D-0 03:10", "0");
        ActAlarmHistory a = chart("5004", IntentUtil.CHART_ALARM);
        View root = a.getWindow().getDecorView();
        BarChart bars = root.findViewById(R.id.alarm_history_bc);
        await(() -> bars.getData() != null && text(root, R.id.alarm_count_tv).length() > 0);
        assertEquals(24, bars.getData().getEntryCount());
        assertEquals("报警 2 次", text(root, R.id.alarm_count_tv));
        assertEquals("40", text(root, R.id.value_1_ll, 0));
    }

    @Test
    public void doorDayHistoryCountsOpeningsAndOpensItsLog() throws Exception {
        server.store().put("param_readings", new JSONArray());
        readings("5003", "D-0 06:00", "1", "D-0 06:01", "0", "D-0 09:30", "1", "D-0 09:36", "0");
        ActDoorSwitch a = chart("5003", IntentUtil.CHART_DOOR_SWITCH);
        View root = a.getWindow().getDecorView();
        BarChart bars = root.findViewById(R.id.door_switch_bc);
        await(() -> bars.getData() != null && text(root, R.id.alarm_count_tv).length() > 0);
        assertEquals(24, bars.getData().getEntryCount());
        assertEquals("2次", text(root, R.id.open_count_tv));
        assertEquals("报警 1 次", text(root, R.id.alarm_count_tv));
        root.findViewById(R.id.all_alarm_log_tv).performClick();
        ActAlarmLog log = open(awaitStarted(a));
        RecyclerView rows = log.findViewById(R.id.alarm_log_rv);
        await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("今日开门日志(2)", text(log.getWindow().getDecorView(), R.id.title_name));
    }

    @Test
    public void otherSwitchDayShowsItsSwitchLog() throws Exception {
        server.store().put("param_readings", new JSONArray());
        readings("5005", "D-0 00:00", "1", "D-0 04:00", "0", "D-0 04:30", "1");
        ActOtherSwitch a = chart("5005", IntentUtil.CHART_OTHER_SWITCH);
        View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.open_count_tv).endsWith("2"));
        RecyclerView rows = a.findViewById(R.id.alarm_log_rv);
        assertEquals(3 + 1, rows.getAdapter().getItemCount());
    }
}
