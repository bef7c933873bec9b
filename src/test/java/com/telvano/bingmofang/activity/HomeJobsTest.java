/*
 * Drives the home activity and the screens it leads to against the BackendServer held in `server`.
 * Tests edit that server's JSON store before a screen opens, and read it back afterwards to check
 * what the app sent. Each test signs in, opens a screen, then alternates clicks with main-looper
 * idling and `await` polling until a view or the store reaches the expected state. The helpers
 * find the dashboard fragment, dialog fragments by their class-name tag, views by type, and
 * started intents by target class. Store edits go into the objects the server answers from, so
 * they must be made before the screen asks for that data.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.costCenter.ActCostCenter;
import com.telvano.bingmofang.activity.v3.costCenter.ActivityFragment;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofang.activity.v3.home.HomeFragmentV3;
import com.telvano.bingmofang.activity.v3.home.ReceiveProjectFragment;
import com.telvano.bingmofang.activity.v3.receiveDevice.ActReceiveDevice;
import com.telvano.bingmofang.activity.v3.receiveDevice.CreateProjectFragment;
import com.telvano.bingmofang.activity.v3.remoteControl.DisagreePrivacyStatusFragment;
import com.telvano.bingmofang.activity.v3.remoteControl.PrivacyStatusFragment;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.view.NotificationDialog;
import com.telvano.bingmofangchart.data.BarData;
import com.telvano.bingmofangchart.data.LineData;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

/** The home screen, its dashboard and drawer, receiving projects and devices, and its notices. */
public class HomeJobsTest extends BackendTest {

    /**
     * Every sign-in in this class uses this phone. The privacy and account lookups find the
     * owner's store entry by this same mobile.
     */
    private static final String OWNER = "13800000001";

    /**
     * Runs every task already queued on the main looper, so that posted UI work has finished
     * before the next step reads views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles before the click so pending layout and posts are applied, and after it so work the
     * listener posted also runs. `performClick` returns true only when a click listener handled
     * it, so a view with no listener fails the test here.
     */
    private static void click(View v) {
        idle();
        assertTrue(v.performClick());
        idle();
    }

    /** Signed in as the owner with a company bound, as after the company step. */
    private void signedIn(String companyId) throws Exception {
        // Uses the base class's sign-in with the owner's password, binding `companyId` as the
        // company in use.
        signIn(OWNER, "pass01", companyId);
    }

    private ActHome home(String companyId) throws Exception {
        signedIn(companyId);
        return openHome(new Intent(app, ActHome.class));
    }

    /**
     * Returns the first `HomeFragmentV3` among the activity's top-level fragments. It throws
     * instead of returning null, so a missing dashboard fails at the lookup and not later as a
     * null view.
     */
    private static HomeFragmentV3 dashboard(ActHome home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentV3) {
                return (HomeFragmentV3) f;
            }
        }
        throw new AssertionError("no dashboard");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * False both when the id is absent from the tree and when the view or one of its ancestors is
     * not visible.
     */
    private static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * Expects each dialog to be added under its class's full name as tag. Waiting for `getView()`
     * as well as the fragment ensures callers can find views in it at once. The cast limits this
     * to dialog fragments.
     */
    private static <T extends Fragment> T awaitDialog(FragmentManager fm, Class<T> type) {
        await(() -> fm.findFragmentByTag(type.getName()) != null && ((DialogFragment) fm.findFragmentByTag(type.getName())).getView() != null);
        return type.cast(fm.findFragmentByTag(type.getName()));
    }

    /**
     * Depth-first, pre-order search: the root is checked first, then children in index order. It
     * returns the first match or null.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started that is of the given class (skipping e.g. the intro). */
    private static Intent started(Activity from, Class<?> screen) {
        // Takes intents off the shadow's started-activity queue until one targets `screen`.
        // Skipped intents are consumed for good, and it does not wait, so the start must already
        // have happened.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * Returns the live object inside the server's store, not a copy, so `put` and `clear` on the
     * result change what the server serves. Returns null when no entry matches; `value` must not
     * be null.
     */
    private JSONObject stored(String list, String key, String value) {
        JSONArray a = server.store().getJSONArray(list);
        for (int i = 0; i < a.size(); i++) {
            if (value.equals(a.getJSONObject(i).getString(key))) {
                return a.getJSONObject(i);
            }
        }
        return null;
    }

    /** Company 102 without its project: home shows the no-project view. */
    private ActHome emptyHome() throws Exception {
        // Emptying `company_id` detaches project 1003 before signing in, so the project list that
        // company 102's home asks for comes back empty.
        stored("projects", "project_id", "1003").put("company_id", "");
        ActHome home = home("102");
        // The reload button becoming visible marks that the empty state has been applied.
        await(() -> shown(dashboard(home).getView(), R.id.empty_reload));
        return home;
    }

    @Test
    public void dashboardShowsHealthAlarmsAndSevenDaysOfEnergyAndFees() throws Exception {
        // the root point 总进线 keeps no readings of its own: its sub-points 1号压缩机 and a new 照明 hold them
        JSONObject total = stored("energy_points", "bizobj_id", "3001");
        // `compressor` is the very array the root point held. One reading for today is appended to
        // it, it is handed to sub-point 3003, and the root gets a new empty array. So all readings
        // move below the root.
        JSONArray compressor = total.getJSONArray("readings");
        compressor.add(JSONArray.parseArray("[\"D-0 00:00\", 1.5]"));
        stored("energy_points", "bizobj_id", "3003").put("readings", compressor);
        total.put("readings", new JSONArray());
        // Adds a second sub-point under 3001 in project 1001 with 1.0 kWh today, so today's total
        // becomes 1.5 + 1.0 = 2.5.
        server.store().getJSONArray("energy_points").add(JSONObject.parseObject("{\"bizobj_id\": \"3004\", \"project_id\": \"1001\","
                + " \"parent_id\": \"3001\", \"name\": \"照明\", \"readings\": [[\"D-0 00:00\", 1.0]]}"));
        ActHome home = home("101");
        View root = dashboard(home).getView();
        LineChart fees = root.findViewById(R.id.fee_trend_lc);
        // The assertions below read views without waiting, so they rely on the other values being
        // set by the time the fee chart has data.
        await(() -> fees.getLineData() != null);

        assertEquals("一号冷库", text(root, R.id.project_name_tv));
        assertEquals("存在严重告警", text(root, R.id.alarm_level_desc_tv));
        assertEquals("1", text(root, R.id.serious_alarm_count_tv));
        assertEquals("0", text(root, R.id.normal_alarm_count_tv));
        assertEquals("0", text(root, R.id.slight_alarm_count_tv));
        // With no offline monitor, the text is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.offline_monitor_tv).getVisibility());
        // today heads the cards (1.5 + 1.0 kWh at the low price 0.5); yesterday: 12.5 kWh at the peak price 1.2 + 8 kWh at 0.5
        assertEquals("2.50", text(root, R.id.electric_tv));
        assertEquals("1.25", text(root, R.id.fees_tv));
        BarData bars = ((BarChart) root.findViewById(R.id.electric_trend_bc)).getBarData();
        // Seven entries, one per day. Index 5 is yesterday: 12.5 + 8 = 20.5 kWh.
        assertEquals(7, bars.getDataSetByIndex(0).getEntryCount());
        assertEquals(20.5f, bars.getDataSetByIndex(0).getEntryForIndex(5).getY(), 0.001f);
        LineData line = fees.getLineData();
        // Yesterday's fee: 12.5 × 1.2 + 8 × 0.5 = 15 + 4 = 19.0.
        assertEquals(19.0f, line.getDataSetByIndex(0).getEntryForIndex(5).getY(), 0.001f);
        assertEquals(13.2f, line.getDataSetByIndex(0).getEntryForIndex(4).getY(), 0.001f);
        assertTrue(root.findViewById(R.id.energy_click_ll).isClickable());
        // The dashboard records the shown project's id in shared preferences.
        assertEquals("1001", SharedP.getString(app, "bmf_share_p", "share_p_current_project_id"));
        click(root.findViewById(R.id.energy_click_ll));
        // Opening the started intent checks that the energy screen actually launches, not just
        // that it was asked for.
        open(started(home, ActEnergy.class));
    }

    @Test
    public void drawerSwitchesTheDashboardToTheChosenProject() throws Exception {
        ActHome home = home("101");
        View root = dashboard(home).getView();
        await(() -> "存在严重告警".equals(text(root, R.id.alarm_level_desc_tv)));
        settle(); // the first project's trend, asked for after its health, must not land after the switch
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        boolean[] opening = new boolean[1];
        // Records whether the drawer ever begins settling while still closed, that is, opening.
        // `|=` keeps the flag true once set.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                opening[0] |= state == DrawerLayout.STATE_SETTLING && !drawerLayout.isDrawerOpen(Gravity.LEFT);
            }
        });
        click(root.findViewById(R.id.select_project_ll));
        await(() -> opening[0]);
        RecyclerView drawer = home.findViewById(R.id.project_rv);
        // Company 101 has two projects, so a click on position 1 selects the second one, 二号冷库.
        assertEquals(2, drawer.getAdapter().getItemCount());
        click(drawer.findViewHolderForAdapterPosition(1).itemView);

        await(() -> "存在轻微告警或离线监测仪".equals(text(root, R.id.alarm_level_desc_tv)));
        assertEquals("二号冷库", text(root, R.id.project_name_tv));
        assertEquals("0", text(root, R.id.serious_alarm_count_tv));
        assertEquals("1 台监测仪离线", text(root, R.id.offline_monitor_tv));
        assertTrue(shown(root, R.id.offline_monitor_tv));
        // no energy point in this project: the tip instead of the charts
        await(() -> shown(root, R.id.no_energy_point_tips_rl));
        // The switch also replaces the stored current project id with that of the chosen project.
        assertEquals("1002", SharedP.getString(app, "bmf_share_p", "share_p_current_project_id"));
    }

    @Test
    public void failedRequestShowsReloadWhichLoadsTheDashboard() throws Exception {
        signedIn("101");
        // Stopping the server before the home opens makes the dashboard's first requests fail,
        // which yields the load-failed texts.
        server.stop();
        View root = dashboard(openHome(new Intent(app, ActHome.class))).getView();
        await(() -> shown(root, R.id.empty_reload));
        assertEquals(app.getString(R.string.load_failed), text(root, R.id.empty_title));
        assertEquals(app.getString(R.string.network_error_tip), text(root, R.id.empty_mark));

        // A fresh server reloads the data file, and port 0 lets it take any free port. Its URL is
        // therefore set in the `bingmofang.server` property and the owner signs in again before
        // the reload is tapped.
        server = BackendServer.start(0, "src/test/resources/server/test-data.json");
        System.setProperty("bingmofang.server", server.url());
        signIn(OWNER, "pass01");
        click(root.findViewById(R.id.empty_reload));
        await(() -> "存在严重告警".equals(text(root, R.id.alarm_level_desc_tv)));
        assertFalse(shown(root, R.id.empty_reload));
    }

    /** The dialog loads its agreement links first; a user answers once they show. */
    private static void awaitAgreements(PrivacyStatusFragment ask) {
        await(() -> ask.getView().findViewById(R.id.agreement_1_tv).getTag() != null);
    }

    @Test
    public void privacyUpdateIsAskedUntilAgreedAndDisagreeOffersExit() throws Exception {
        // Dropping the `privacy` field from the owner's privacy status makes the dashboard ask for
        // consent.
        stored("accounts", "mobile", OWNER).getJSONObject("privacy_status").remove("privacy");
        ActHome first = home("101");
        FragmentManager fm = dashboard(first).getChildFragmentManager();
        PrivacyStatusFragment ask = awaitDialog(fm, PrivacyStatusFragment.class);
        awaitAgreements(ask);
        click(ask.getView().findViewById(R.id.disagree_btn));
        DisagreePrivacyStatusFragment sure = awaitDialog(ask.getChildFragmentManager(), DisagreePrivacyStatusFragment.class);
        // The second refusal, inside the confirmation dialog, finishes the home activity.
        click(sure.getView().findViewById(R.id.disagree_btn));
        assertTrue(first.isFinishing());

        // Nothing was stored by refusing, so a new home asks again.
        ActHome second = openHome(new Intent(app, ActHome.class));
        ask = awaitDialog(dashboard(second).getChildFragmentManager(), PrivacyStatusFragment.class);
        awaitAgreements(ask);
        click(ask.getView().findViewById(R.id.agree_btn));
        JSONObject agreed = stored("accounts", "mobile", OWNER).getJSONObject("privacy_status");
        // Agreeing writes `privacy` = 1 into the server's copy of the account, which is polled
        // here.
        await(() -> agreed.getIntValue("privacy") == 1);

        ActHome third = openHome(new Intent(app, ActHome.class));
        LineChart fees = dashboard(third).getView().findViewById(R.id.fee_trend_lc);
        await(() -> fees.getLineData() != null);
        settle(); // the privacy status is asked for apart from the fees
        // Once agreed, the third home shows no consent dialog.
        assertNull(dashboard(third).getChildFragmentManager().findFragmentByTag(PrivacyStatusFragment.class.getName()));
    }

    @Test
    public void answersThatComeAfterTheScreenIsLeftShowNothing() throws Exception {
        signedIn("101");
        // Built through a controller so the test drives pause, resume, stop and destroy itself.
        // The test asserts nothing: it passes if answers arriving after destroy throw nothing.
        ActivityController<ActHome> home = Robolectric.buildActivity(ActHome.class, new Intent(app, ActHome.class)).setup();
        settle();
        home.pause().resume().pause().stop().destroy(); // coming back reloads the dashboard
        settle();

        ActivityController<ActReceiveDevice> receive = Robolectric.buildActivity(ActReceiveDevice.class,
                new Intent(app, ActReceiveDevice.class).putExtra("active_bind_company", "101")).setup();
        ((EditText) receive.get().findViewById(R.id.delivery_code_et)).setText("D-2003");
        click(receive.get().findViewById(R.id.button_next));
        ViewPager pages = receive.get().findViewById(R.id.receive_device_vp);
        await(() -> pages.getCurrentItem() == 1); // the page asks for the code's projects
        // Destroyed while the mount page's request for the code's projects may still be
        // outstanding.
        receive.pause().stop().destroy();
        settle();
    }

    @Test
    public void noProjectViewReceivesAProjectByDeliveryCode() throws Exception {
        HomeFragmentV3 dash = dashboard(emptyHome());
        View root = dash.getView();
        assertEquals(app.getString(R.string.no_data_no_project), text(root, R.id.empty_title));
        // The drawer or header shows a project count of zero.
        assertNotNull(find(root, "全部项目(0)"));
        click(root.findViewById(R.id.empty_reload));
        ReceiveProjectFragment receive = awaitDialog(dash.getChildFragmentManager(), ReceiveProjectFragment.class);
        // An empty code is refused at once with a toast, before any request.
        click(receive.getView().findViewById(R.id.button_ok));
        assertEquals("请输入项目交付码", ShadowToast.getTextOfLatestToast());

        ((EditText) receive.getView().findViewById(R.id.delivery_code_et)).setText("P-9999");
        click(receive.getView().findViewById(R.id.button_ok));
        // An unknown code goes to the server, so its refusal toast arrives asynchronously and is
        // awaited.
        await(() -> "交付码无效，请核对后重试".equals(ShadowToast.getTextOfLatestToast()));

        click(root.findViewById(R.id.empty_reload));
        receive = awaitDialog(dash.getChildFragmentManager(), ReceiveProjectFragment.class);
        ((EditText) receive.getView().findViewById(R.id.delivery_code_et)).setText("P-1004");
        click(receive.getView().findViewById(R.id.button_ok));
        await(() -> "接收项目成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "三号冷库".equals(text(root, R.id.project_name_tv)) && !shown(root, R.id.empty_reload));
        // Receiving re-homes project 1004 to company 102 in the store.
        assertEquals("102", stored("projects", "project_id", "1004").getString("company_id"));
    }

    @Test
    public void deviceIsMountedOnANewProjectAfterTheRefusals() throws Exception {
        ActHome home = emptyHome();
        View root = dashboard(home).getView();
        // The secondary button of the no-project view opens the device-receiving screen.
        click(root.findViewById(R.id.empty_reload_sub));
        ActReceiveDevice receive = open(started(home, ActReceiveDevice.class));
        ViewPager pages = receive.findViewById(R.id.receive_device_vp);
        EditText code = receive.findViewById(R.id.delivery_code_et);
        click(receive.findViewById(R.id.button_next));
        assertEquals("请输入设备交付码", ShadowToast.getTextOfLatestToast());
        code.setText("D-0000");
        click(receive.findViewById(R.id.button_next));
        await(() -> "交付码无效，请核对后重试".equals(ShadowToast.getTextOfLatestToast()));
        // An invalid device code leaves the pager on its first page.
        assertEquals(0, pages.getCurrentItem());

        code.setText("D-2003");
        click(receive.findViewById(R.id.button_next));
        await(() -> pages.getCurrentItem() == 1);
        // Assumes the fragment at index 1 of the manager is the pager's second page, the one that
        // mounts the device on a project.
        Fragment mount = receive.getSupportFragmentManager().getFragments().get(1);
        View page = mount.getView();
        await(() -> !shown(page, R.id.loading_progressbar));
        click(page.findViewById(R.id.next_btn));
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.project_ll));
        // With no projects, opening the project chooser only shows a toast.
        assertEquals("暂无项目，请新建项目", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.create_new_project_tv));
        CreateProjectFragment create = awaitDialog(mount.getChildFragmentManager(), CreateProjectFragment.class);
        ((EditText) create.getView().findViewById(R.id.project_name_et)).setText("四号冷库");
        click(create.getView().findViewById(R.id.button_ok));
        await(() -> "四号冷库".equals(text(page, R.id.project_name_tv)));
        JSONObject created = stored("projects", "project_name", "四号冷库");
        // The new project is created under the company in use, 102.
        assertEquals("102", created.getString("company_id"));

        click(page.findViewById(R.id.next_btn));
        await(() -> pages.getCurrentItem() == 2);
        // Going to the last page moves system 2003 into the created project.
        assertEquals(created.getString("project_id"), stored("systems", "system_id", "2003").getString("project_id"));
        // the dashboard behind reloads and shows the new project
        await(() -> "四号冷库".equals(text(root, R.id.project_name_tv)));
        click(receive.findViewById(R.id.sure_btn));
        // Confirming starts business management for the same company and finishes the receive
        // screen.
        Intent manage = started(receive, ActBusinessManagement.class);
        assertEquals("102", manage.getStringExtra("active_bind_company"));
        assertTrue(receive.isFinishing());
        RecyclerView projects = open(manage).findViewById(R.id.project_rv);
        // The management screen lists the single project company 102 now has.
        await(() -> projects.getAdapter() != null && projects.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deviceIsMountedOnAnExistingProjectChosenInThePicker() throws Exception {
        signedIn("101");
        ActReceiveDevice receive = open(new Intent(app, ActReceiveDevice.class).putExtra("active_bind_company", "101"));
        ((EditText) receive.findViewById(R.id.delivery_code_et)).setText("D-2003");
        click(receive.findViewById(R.id.button_next));
        ViewPager pages = receive.findViewById(R.id.receive_device_vp);
        await(() -> pages.getCurrentItem() == 1);
        View page = receive.getSupportFragmentManager().getFragments().get(1).getView();
        await(() -> !shown(page, R.id.loading_progressbar));
        click(page.findViewById(R.id.project_ll));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        // The dialog's OK button is found by its platform label text.
        click(find(picker.getWindow().getDecorView(), app.getString(android.R.string.ok)));
        assertEquals("二号冷库", text(page, R.id.project_name_tv));
        click(page.findViewById(R.id.next_btn));
        await(() -> pages.getCurrentItem() == 2);
        // The system moves to the chosen existing project, 1002.
        assertEquals("1002", stored("systems", "system_id", "2003").getString("project_id"));
    }

    @Test
    public void promotionAndExpiryNoticeLeadToTheCostCentre() throws Exception {
        // Clearing `seen` makes promotion 1 count as unseen, so it is shown again.
        stored("activities", "id", "1").getJSONArray("seen").clear();
        // Service ends 5 × 86400 seconds from now, expressed in epoch seconds, to bring up the
        // expiry notice.
        stored("companies", "company_id", "101").put("service_end_time", System.currentTimeMillis() / 1000 + 5 * 86400);
        ActHome home = home("101");
        ActivityFragment promo = awaitDialog(home.getSupportFragmentManager(), ActivityFragment.class);
        assertEquals("云服务续费优惠", text(promo.getView(), R.id.tv_title));
        click(promo.getView().findViewById(R.id.btn_look));
        // Only checks that the cost centre was started. The intent is consumed here and not
        // opened.
        started(home, ActCostCenter.class);
        JSONArray seen = stored("activities", "id", "1").getJSONArray("seen");
        // Tapping the promotion reports it as seen, which adds id "1" to the server's list.
        await(() -> seen.contains("1"));

        NormalDialog[] notice = new NormalDialog[1];
        await(() -> {
            // Keeps the last `NormalDialog` that is showing, since earlier dialogs stay in the
            // shadow's list.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof NormalDialog && d.isShowing()) {
                    notice[0] = (NormalDialog) d;
                }
            }
            return notice[0] != null;
        });
        View dialog = notice[0].getWindow().getDecorView();
        assertNotNull(find(dialog, "到期提醒"));
        click(find(dialog, "查看账单"));
        // Tapping 查看账单 dismisses the notice before starting the cost centre.
        assertFalse(notice[0].isShowing());
        open(started(home, ActCostCenter.class));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        ActHome home = home("101");
        ViewPager pager = home.findViewById(R.id.main_vp);
        click(home.findViewById(R.id.message_eventbar));
        // Tabs map to pager pages: messages 1, mine 2, cloud 0.
        assertEquals(1, pager.getCurrentItem());
        click(home.findViewById(R.id.home_mine_bar));
        assertEquals(2, pager.getCurrentItem());
        click(home.findViewById(R.id.home_cloud_bar));
        assertEquals(0, pager.getCurrentItem());

        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Moves the looper clock on by one second so any delayed reset runs, yet the app has not
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(home.isFinishing());
        // A real sleep past two seconds: the next press is treated as a first press again, since
        // the toast repeats.
        Thread.sleep(2100);
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(home.isFinishing());
        // A second press inside the window finishes the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationsOffReminderShowsOnce() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled, the home shows its reminder dialog.
        shadowOf(nm).setNotificationsEnabled(false);
        home("101");
        assertEquals(1, reminders());
        // The reminder leaves `check_notify` set to "checked", and that stops it from showing
        // again.
        assertEquals("checked", CookieUtil.get("check_notify", ""));
        openHome(new Intent(app, ActHome.class));
        // The count stays at one across a second home.
        assertEquals(1, reminders());
    }

    /**
     * Counts every `NotificationDialog` shown so far in the test, whether or not it is still
     * showing.
     */
    private static int reminders() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof NotificationDialog ? 1 : 0;
        }
        return n;
    }
}
