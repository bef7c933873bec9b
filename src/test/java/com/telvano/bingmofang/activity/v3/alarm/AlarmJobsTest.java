package com.telvano.bingmofang.activity.v3.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J42-J46: the alarm list, alarm limits, door-open limit, alarm push and the legacy alarm screens. */
public class AlarmJobsTest extends BackendTest {

    private static final String OWNER = "13800000001";

    private void signInBound() throws Exception {
        signIn(OWNER, "pass01");
        Company c = new Company();
        c.setPhone(OWNER);
        c.setCompany_id("101");
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(c);
    }

    private void addOpenAlarms(int n) {
        for (int i = 0; i < n; i++) {
            JSONObject a = new JSONObject();
            a.put("event_id", String.valueOf(8000 + i));
            a.put("system_id", "2001");
            a.put("parameter_id", "5002");
            a.put("alarm_level", 2);
            a.put("part_id", "2");
            a.put("alarm_memo", "压缩机故障" + i);
            a.put("time_begin", "D-3 10:00");
            a.put("time_end", 0);
            server.store().getJSONArray("alarms").add(a);
        }
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the popup row with this title (its check box area). */
    private static void tapRow(PopupWindow w, String title) {
        RecyclerView rv = w.getContentView().findViewById(R.id.item_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                click(row.findViewById(R.id.selected_ll));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.alarm_rv);
    }

    private static String tab(ActAlarmManage a, int i) {
        CommonNavigator nav = (CommonNavigator) ((MagicIndicator) a.findViewById(R.id.magic_indicator)).getNavigator();
        return ((TextView) nav.getPagerTitleView(i)).getText().toString();
    }

    @Test
    public void j42AlarmListPagesFiltersAndCountsOpenAlarms() throws Exception {
        signInBound();
        addOpenAlarms(23);
        // as the home's alarm counter opens it: the project, no level preset
        ActAlarmManage manage = open(new Intent(app, ActAlarmManage.class)
                .putExtra("bundle_project_id", "1001").putExtra("bundle_alarm_level", 0));
        Fragment open = manage.getSupportFragmentManager().getFragments().get(0);
        await(() -> list(open).getAdapter().getItemCount() == 20);
        await(() -> "报警中(25)".equals(tab(manage, 0)));
        ((AlarmListFragment) open).refreshSrl.autoLoadMore();
        await(() -> list(open).getAdapter().getItemCount() == 25);

        click(manage.findViewById(R.id.level_ll));
        await(() -> popup() != null && popup().isShowing());
        PopupWindow levels = popup();
        tapRow(levels, "全选");
        click(levels.getContentView().findViewById(R.id.button_ok));
        assertEquals("至少选一项", ShadowToast.getTextOfLatestToast());
        tapRow(levels, "严重");
        click(levels.getContentView().findViewById(R.id.button_ok));
        await(() -> list(open).getAdapter().getItemCount() == 1);
        assertEquals("严重", ((TextView) manage.findViewById(R.id.level_tv)).getText().toString());
        assertTrue(!levels.isShowing());
    }
}
