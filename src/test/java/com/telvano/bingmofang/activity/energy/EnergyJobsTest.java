package com.telvano.bingmofang.activity.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.event.SelectTimeEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** J47, J49–J53: energy overview, point tree, trends, day detail, tariffs and fee tasks against the stand-in. */
public class EnergyJobsTest extends BackendTest {

    private static final String OWNER = "13800000001", MEMBER = "13800000002";

    private void signInTo(String phone, String password) throws Exception {
        signIn(phone, password);
        Company c = new Company();
        c.setPhone(phone);
        c.setCompany_id("101");
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(c);
    }

    private JSONObject point(String id) {
        JSONArray points = server.store().getJSONArray("energy_points");
        for (int i = 0; i < points.size(); i++) {
            if (id.equals(points.getJSONObject(i).getString("bizobj_id"))) {
                return points.getJSONObject(i);
            }
        }
        throw new AssertionError(id);
    }

    /** kWh readings of a point: pairs of (days before today, "HH:mm", kWh). */
    private void readings(String id, Object... r) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < r.length; i += 3) {
            list.add(JSON.parseArray("[\"D-" + r[i] + " " + r[i + 1] + "\"," + r[i + 2] + "]"));
        }
        point(id).put("readings", list);
    }

    /** A tariff for project 1001, all months, from 2014: high 1.0 (08-12), level 0.5 (12-18), low 0.25 (18-08). */
    private void tariff() {
        server.store().getJSONArray("prices").add(JSON.parseObject("{\"id\":7,\"project_id\":\"1001\","
                + "\"expire_start\":\"2014-12-01 00:00\",\"expire_end\":-1,\"details_config\":[{\"idx\":1,"
                + "\"display_name\":\"计费标准\",\"month_list\":[1,2,3,4,5,6,7,8,9,10,11,12],\"peak_low_level\":["
                + "{\"uuid\":\"a\",\"type\":1,\"price\":\"0\",\"enable\":0,\"time_section\":[]},"
                + "{\"uuid\":\"b\",\"type\":2,\"price\":\"1.0\",\"enable\":1,\"time_section\":[\"08:00-12:00\"]},"
                + "{\"uuid\":\"c\",\"type\":3,\"price\":\"0.5\",\"enable\":1,\"time_section\":[\"12:00-18:00\"]},"
                + "{\"uuid\":\"d\",\"type\":4,\"price\":\"0.25\",\"enable\":1,\"time_section\":[\"18:00-08:00\"]}]}]}"));
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private ActEnergy energy(String project, String name) throws Exception {
        ActEnergy energy = open(new Intent(app, ActEnergy.class)
                .putExtra("bundle_project_id", project).putExtra("bundle_project_name", name));
        return energy;
    }

    private static String day(int daysBefore, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBefore);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    @Test
    public void overviewShowsTheDaysSumsRingRatiosSplitAndSubItems() throws Exception {
        signInTo(OWNER, "pass01");
        tariff();
        readings("3001", 0, "09:00", 10, 0, "15:00", 6, 1, "09:00", 8, 40, "09:00", 3);
        readings("3002", 0, "09:00", 4);
        ActEnergy energy = energy("1001", "一号冷库");
        await(() -> "16.00".equals(text(energy, R.id.electric_tv)));
        assertEquals("总进线", text(energy, R.id.energy_point_name_tv));
        assertEquals("+100.00%", text(energy, R.id.electric_ring_ratio_tv));
        assertEquals("13.00", text(energy, R.id.fees_tv));
        assertEquals("+62.50%", text(energy, R.id.fees_ring_ratio_tv));
        assertEquals(2, rows(energy, R.id.peak_valley_level_rv)); // high 10, level 6; peak and low empty
        assertEquals(1, rows(energy, R.id.electric_sub_items_rv));

        click(energy.findViewById(R.id.next_date_iv));
        assertEquals(energy.getString(R.string.energy_no_next_day), ShadowToast.getTextOfLatestToast());
        click(energy.findViewById(R.id.pre_date_iv));
        await(() -> "8.00".equals(text(energy, R.id.electric_tv)));

        SelectTimeEvent month = new SelectTimeEvent();
        month.date_type = 1;
        month.prePage = 1;
        month.date_str = day(0, "yyyy-MM");
        month.show_date_str = day(0, "yyyy年MM月");
        EventBus.getDefault().post(month, "event_select_time_callback");
        await(() -> "月环比".equals(text(energy, R.id.electric_ring_ratio_title_tv)));
        click(energy.findViewById(R.id.next_date_iv));
        assertEquals(energy.getString(R.string.energy_no_next_month), ShadowToast.getTextOfLatestToast());
    }
}
