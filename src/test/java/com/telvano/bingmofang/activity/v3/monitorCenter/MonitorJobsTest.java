package com.telvano.bingmofang.activity.v3.monitorCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.monitor.ActMonitor;
import com.telvano.bingmofang.activity.v3.remoteControl.ActRemoteControl;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J28-J34 and J46: monitor centre, parameter board, parameter groups and names, focus list. */
public class MonitorJobsTest extends BackendTest {

    static final String OWNER = "13800000001", VIEWER = "13800000002";

    /** Signed in with company 101 bound, as the app is when it reaches home. */
    void enter(String phone) throws Exception {
        signIn(phone, OWNER.equals(phone) ? "pass01" : "pass02");
        Company c = new Company();
        c.setPhone(phone);
        c.setCompany_id("101");
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(c);
    }

    /** The monitor centre as HomeFragmentV3's "monitor_center_tv" opens it. */
    ActMonitorCenter monitorCenter(String projectId, String name) throws Exception {
        Intent intent = new Intent(app, ActMonitorCenter.class);
        intent.putExtra("bundle_project_id", projectId);
        intent.putExtra("bundle_project_name", name);
        return open(intent);
    }

    static RecyclerView awaitRows(Activity a, int id, int rows) {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j28_monitorCentreListsSystemsAndOpensBoardAndDrawboards() throws Exception {
        enter(OWNER);
        ActMonitorCenter centre = monitorCenter("1001", "一号冷库");
        RecyclerView rv = awaitRows(centre, R.id.system_rv, 2);
        View unit = rv.getChildAt(0), custom = rv.getChildAt(1);
        assertEquals("冷媒R404A| 蒸发温度-28.5", text(unit, R.id.project_address));
        assertEquals("运行", text(unit, R.id.status_one_val));
        assertEquals("1", text(unit, R.id.status_two_val));
        assertEquals("86", text(unit, R.id.status_three_val));
        assertEquals("自定义系统", text(custom, R.id.project_address));
        assertEquals(centre.getString(R.string.unavaliable_val), text(custom, R.id.status_one_val));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.offline_monitor_tv).getVisibility());

        click(unit);
        Intent board = awaitStarted(centre);
        assertEquals(ActRemoteControl.class.getName(), target(board));
        Activity remote = open(board);
        await(() -> find(remote.getWindow().getDecorView(), "常用") != null);

        click(centre.findViewById(R.id.monitor_tv));
        Activity monitor = open(awaitStarted(centre));
        assertEquals(ActMonitor.class, monitor.getClass());
        awaitRows(monitor, R.id.panel_rv, 2);
        assertNotNull(find(monitor.findViewById(R.id.app_titlebar), "机房总图"));

        // a project without drawboards: the reminder naming the distributor, then the panel list
        ActMonitorCenter second = monitorCenter("1002", "二号冷库");
        awaitRows(second, R.id.system_rv, 1);
        await(() -> {
            click(second.findViewById(R.id.monitor_tv));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertNotNull(find(reminder.getWindow().getDecorView(), "东方制冷工程"));
    }
}
