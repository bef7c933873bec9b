/*
 * Checks the cost centre screen, reached from home through the mine tab, against the test backend.
 * A signed-in user is bound to company 101 through a local Company row, then the screen is opened
 * by clicks, as a user would open it. Its expense list must show three DCU rows with their ID, fee
 * and device text, and each row's service end date in the colour for its status.
 */
package com.telvano.bingmofang.activity.v3.costCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;

import org.junit.Test;

/** The cost centre, opened from the mine tab, lists each DCU's service fee and when its service ends. */
public class CostCenterTest extends BackendTest {

    @Test
    public void serviceFeesPerDcuWithTheEndOfServiceColouredByStatus() throws Exception {
        // The company row is keyed by the same phone as the sign-in, so the app finds a bound
        // company for this user once home opens.
        signIn("13800000001", "pass01");
        Company c = new Company();
        c.setPhone("13800000001");
        c.setCompany_id("101");
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(c);
        ActHome home = openHome(new Intent(app, ActHome.class));
        // Idling the main looper runs the posted work of home's start-up, so the mine tab exists
        // and takes the click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.home_mine_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.cost_center).performClick();
        ActCostCenter costs = open(awaitStarted(home));

        RecyclerView rv = costs.findViewById(R.id.dcu_expense_rv);
        // The adapter fills asynchronously from the backend; the test goes on only once all three
        // DCUs are in.
        await(() -> rv.getAdapter().getItemCount() == 3);
        // A RecyclerView only creates child rows when laid out; without measure and layout,
        // getChildAt would return null. A 4000-pixel height is enough to lay out all three rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        assertEquals("硬件DCU ID：DCU-0001", text(rv.getChildAt(0), R.id.dcu_id_tv));
        assertTrue(text(rv.getChildAt(0), R.id.pv_num_tv).endsWith("个监控点 · 1200元/年")); // the fee per unit
        assertEquals("关联设备：1号机组", text(rv.getChildAt(0), R.id.system_name_tv));
        int[] colours = {R.color.theme_color, R.color.theme_alarm_color, R.color.theme_alarm_color}; // in service, ending, ended
        for (int i = 0; i < 3; i++) {
            assertEquals(costs.getResources().getColor(colours[i]),
                    ((TextView) rv.getChildAt(i).findViewById(R.id.service_end_time_tv)).getCurrentTextColor());
        }
    }

    /**
     * Reads the text of a TextView inside one list row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
