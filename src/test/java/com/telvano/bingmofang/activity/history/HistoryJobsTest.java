package com.telvano.bingmofang.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.utils.IntentUtil;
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
}
