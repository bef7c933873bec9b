/*
 * Drives the remote-control screens end to end under Robolectric against the backend that
 * BackendTest provides. A test signs in through enter and walks from the monitor centre to a
 * system's remote tab. From there it goes into a group's parameter list and then a parameter's set
 * screen, checking views, toasts, dialogs and the backend store at each stage. The static helpers
 * search laid-out views for a text, a wheel or a calendar cell, and pollUntil advances the main
 * looper one simulated second at a time for screens that poll for a result. The backend store is
 * shared state: tests edit its accounts, params and directives before or during a flow, then read
 * them back to confirm a write.
 */
package com.telvano.bingmofang.activity.v3.remoteControl;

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
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.monitorCenter.ActMonitorCenter;
import com.telvano.bingmofang.utils.FastClickUtil;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;


/** A system's control groups, a group's parameters, reading and writing one on the device, the records. */
public class RemoteControlJobsTest extends BackendTest {

    /**
     * Phone numbers of two accounts in the backend store; the tests use OWNER for reads and writes
     * and VIEWER as the member whose write is refused.
     */
    static final String OWNER = "13800000001", VIEWER = "13800000002";

    /**
     * Before each test, FastClickUtil's private static lastClickTime is pushed far into the past
     * by reflection, so the test's first click is never treated as a repeat; half of
     * Long.MIN_VALUE leaves room for the current time minus it to still fit in a long.
     */
    @Before
    public void openFastClickGuard() throws Exception {
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Signed in with company 101 bound; identity checked for remote control or not. */
    void enter(String phone, String password, boolean identityChecked) throws Exception {
        signIn(phone, password, "101");
        // The flag is set on the stored account after sign-in, so the remote tab and set screen
        // see this identity state when they query the backend.
        account(phone).put("identity_checked", identityChecked);
        app.getConfigForUsage(); // as ActHome does on start: the tips dialogs need it
        // Blocks until the config answer has arrived, so screens opened afterwards find app.config
        // set.
        await(() -> app.config != null);
    }

    /**
     * Returns the live stored account, or null, so edits made here change what the backend answers
     * from then on.
     */
    JSONObject account(String phone) {
        return find(server.store().getJSONArray("accounts"), "mobile", phone);
    }

    /** A parameter of system 2001 as the stand-in holds it (its `v` is the device's value). */
    JSONObject param(String id) {
        // Only the first entry of the store's systems array is searched.
        return find(server.store().getJSONArray("systems").getJSONObject(0).getJSONArray("params"), "parameter_id", id);
    }

    /**
     * Linear search that returns the first element whose key reads as value, or null if none does;
     * value is the receiver of equals, so elements missing the key simply don't match.
     */
    static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.getJSONObject(i).getString(key))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The remote-control tab of a system, reached from the monitor centre (home's "monitor_center_tv"). */
    RemoteControlFragment remoteTab(String projectId, String systemName) throws Exception {
        // The monitor centre is opened directly by intent with the project's id and name, not
        // reached through home.
        ActMonitorCenter centre = open(new Intent(app, ActMonitorCenter.class)
                .putExtra("bundle_project_id", projectId).putExtra("bundle_project_name", "冷库"));
        // System rows exist only after the list has loaded, so the lookup is retried before the
        // row is clicked.
        await(() -> rowWith(centre.findViewById(R.id.system_rv), systemName) != null);
        click(rowWith(centre.findViewById(R.id.system_rv), systemName));
        // Robolectric records started activities without launching them, so each hop opens the
        // intent that the previous click started.
        FragmentActivity remote = open(awaitStarted(centre));
        click(remote.findViewById(R.id.tab_remote_control_bar));
        // Index 1 of the fragment manager's list is cast to the remote tab, which relies on the
        // order in which the activity adds its fragments.
        return (RemoteControlFragment) remote.getSupportFragmentManager().getFragments().get(1);
    }

    /** The set screen of a parameter: its group's row in the remote tab, then the parameter's row. */
    ActRemoteControlSet setScreen(String group, String param) throws Exception {
        // Every set-screen test goes through project 1001 and its system 1号机组.
        RemoteControlFragment tab = remoteTab("1001", "1号机组");
        RecyclerView groups = tab.getView().findViewById(R.id.group_rv);
        await(() -> rowWith(groups, group) != null);
        click(rowWith(groups, group));
        Activity params = open(awaitStarted(tab.getActivity()));
        await(() -> rowWith(params.findViewById(R.id.parameters_rv), param) != null);
        click(rowWith(params.findViewById(R.id.parameters_rv), param));
        ActRemoteControlSet set = open(awaitStarted(params));
        // Lets the set screen's first loads run before tests read its views.
        settle();
        return set;
    }

    /**
     * The list is measured with unspecified sizes and laid out at 1080×4000 px so its adapter
     * binds rows; without layout getChildCount stays 0. Only attached children are searched, so a
     * row falling below 4000 px is not found and null is returned.
     */
    static View rowWith(RecyclerView rv, String text) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    static void click(View v) {
        // Pending main-looper tasks run first, so adapter updates and listeners posted earlier are
        // in place before the click.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog on screen showing this text, once it shows. */
    static Dialog dialogWith(String text) {
        // Only the latest dialog is checked, so a matching dialog left behind a newer one is never
        // returned.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Lets the 1 s result polling run on Robolectric's clock until the condition holds. */
    static void pollUntil(BooleanSupplier done) throws Exception {
        // At most 14 rounds of one simulated second each, stopping once the condition holds; e.g.
        // a result that is ready at the fourth check ends the loop after 3 s. A condition still
        // false after the final settle fails the assertion.
        for (int i = 0; i < 14 && !done.getAsBoolean(); i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        settle();
        assertTrue(done.getAsBoolean());
    }

    static boolean toast(String text) {
        // Compares only the latest toast, so an earlier toast with the text is missed once another
        // toast shows.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupsOfASystemOrTheNoDataView() throws Exception {
        enter(OWNER, "pass01", true);
        RemoteControlFragment tab = remoteTab("1001", "1号机组");
        RecyclerView groups = tab.getView().findViewById(R.id.group_rv);
        // The system has three groups, and the ungrouped parameters form one of the rows.
        await(() -> groups.getAdapter().getItemCount() == 3);
        assertNotNull(rowWith(groups, "温度控制"));
        assertNotNull(rowWith(groups, "未分组"));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_ll).getVisibility());
        // With identity checked, the tips show the passed message and the button to check is
        // hidden.
        assertEquals("验证通过，可远程控制。", ((TextView) tab.getView().findViewById(R.id.validate_tips_tv)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.validate_tips_btn).getVisibility());

        // Project 1002's system has no groups: the list stays empty and the no-data view shows.
        RemoteControlFragment none = remoteTab("1002", "2号机组");
        // No row will appear to await, so settle lets the empty answer arrive before the checks.
        settle();
        assertEquals(View.VISIBLE, none.getView().findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(0, ((RecyclerView) none.getView().findViewById(R.id.group_rv)).getAdapter().getItemCount());
    }

    @Test
    public void remoteTabAsksForTheIdentityCheckUntilItIsDone() throws Exception {
        enter(OWNER, "pass01", false);
        RemoteControlFragment tab = remoteTab("1001", "1号机组");
        View go = tab.getView().findViewById(R.id.validate_tips_btn);
        // Until the account's identity is checked, the tips ask for it and the check button shows.
        await(() -> "验证身份，方可远程操作。".equals(((TextView) tab.getView().findViewById(R.id.validate_tips_tv)).getText().toString()));
        assertEquals(View.VISIBLE, go.getVisibility());
        click(go);
        // target reads the class name from the intent the tab's activity started.
        assertEquals(ActValidateIdentity.class.getName(), target(shadowOf(tab.getActivity()).getNextStartedActivity()));
    }

    @Test
    public void parametersOfAGroupWithTheirValuesAndWhetherTheyCanBeSet() throws Exception {
        enter(OWNER, "pass01", true);
        RemoteControlFragment tab = remoteTab("1001", "1号机组");
        RecyclerView groups = tab.getView().findViewById(R.id.group_rv);
        await(() -> rowWith(groups, "温度控制") != null);
        click(rowWith(groups, "温度控制"));
        Activity params = open(awaitStarted(tab.getActivity()));
        RecyclerView rv = params.findViewById(R.id.parameters_rv);
        // The group holds two parameters: one the user can set and one that is read-only.
        await(() -> rv.getAdapter().getItemCount() == 2);
        View settable = rowWith(rv, "库温设定"), readOnly = rowWith(rv, "排气温度上限");
        // The row shows the device value with its unit appended, e.g. -18 shown as -18℃.
        assertNotNull(find(settable, "-18℃"));
        // The not-remote-control icon marks read-only parameters: hidden for the settable row,
        // shown for the other.
        assertEquals(View.GONE, settable.findViewById(R.id.not_remote_control_iv).getVisibility());
        assertEquals(View.VISIBLE, readOnly.findViewById(R.id.not_remote_control_iv).getVisibility());

        // the parameters no group holds, asked for as group 0 of the system
        params.finish();
        click(rowWith(groups, "未分组"));
        Activity rest = open(awaitStarted(tab.getActivity()));
        await(() -> rowWith(rest.findViewById(R.id.parameters_rv), "融霜间隔") != null);
    }

    @Test
    public void identityCheckThenReadAndWriteAValueInRange() throws Exception {
        enter(OWNER, "pass01", false);
        ActRemoteControlSet set = setScreen("温度控制", "库温设定");
        assertEquals("-18", text(set, R.id.value_tv));
        // With identity unchecked, the button asks for the check in a dialog instead of reading
        // the device.
        click(set.findViewById(R.id.remote_control_btn));
        Dialog ask = dialogWith(set.getString(R.string.validate_identity));
        click(find(ask.getWindow().getDecorView(), "去验证"));
        Activity check = open(shadowOf(set).getNextStartedActivity());
        assertEquals(ActValidateIdentity.class, check.getClass());
        click(check.findViewById(R.id.send_captcha));
        // Waits for the backend to record the code sent to OWNER under type "9", then types that
        // same code into the check screen.
        await(() -> server.sentCode(OWNER, "9") != null);
        ((EditText) check.findViewById(R.id.captcha_et)).setText(server.sentCode(OWNER, "9"));
        click(check.findViewById(R.id.submit_btn));
        // A successful submit finishes the check screen and toasts; the set screen stays
        // underneath.
        await(check::isFinishing);
        assertTrue(toast("验证成功"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        click(set.findViewById(R.id.remote_control_btn));
        // The entry fragment is added only after the polled device read returns, so the test polls
        // for its tag.
        pollUntil(() -> set.getSupportFragmentManager().findFragmentByTag(WriteParamFragment.class.getName()) != null);
        WriteParamFragment entry = (WriteParamFragment) set.getSupportFragmentManager().findFragmentByTag(WriteParamFragment.class.getName());
        // The range label comes from the parameter's bounds, and the field starts at the current
        // device value.
        assertEquals("范围[-30,10]", ((TextView) entry.getView().findViewById(R.id.range_tv)).getText().toString());
        EditText value = entry.getView().findViewById(R.id.param_value_tv);
        assertEquals("-18", value.getText().toString());
        value.setText("-20");
        click(entry.getView().findViewById(R.id.button_ok));
        // After ok, the write result is polled until the success toast; the value label, the
        // stored v and the record list all then show -20.
        pollUntil(() -> toast("设置成功"));
        assertEquals("-20", text(set, R.id.value_tv));
        assertEquals("-20", param("5011").getString("v"));
        assertNotNull(rowWith(set.findViewById(R.id.record_rv), "-20")); // the record list reloaded
    }

    @Test
    public void enumParameterIsPickedByItsLabel() throws Exception {
        enter(OWNER, "pass01", true);
        ActRemoteControlSet set = setScreen("运行控制", "运行模式");
        assertEquals("制冷", text(set, R.id.value_tv));
        click(set.findViewById(R.id.remote_control_btn));
        // The picker dialog is found by its line naming the default label, since the wheel appears
        // only after the polled read.
        pollUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "默认值：制冷") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = findWheel(picker);
        // The wheel starts on the index whose label matches the current value.
        assertEquals("制冷", wheel.getDisplayedValues()[wheel.getValue()]);
        wheel.setValue(2); // 融霜
        click(find(picker, set.getString(android.R.string.ok)));
        pollUntil(() -> toast("设置成功"));
        // The screen shows the label of the chosen index, not a raw number.
        assertEquals("融霜", text(set, R.id.value_tv));
    }

    /**
     * Depth-first search that returns the first NumberPicker in view-tree order, or null; the
     * loop's ViewGroup test ends the loop at once for leaf views.
     */
    static NumberPicker findWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = findWheel(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void emptyEntryIsRefusedAndAValueOutOfRangeFailsWithTheDevicesMessage() throws Exception {
        enter(OWNER, "pass01", true);
        ActRemoteControlSet set = setScreen("温度控制", "库温设定");
        click(set.findViewById(R.id.remote_control_btn));
        pollUntil(() -> set.getSupportFragmentManager().findFragmentByTag(WriteParamFragment.class.getName()) != null);
        WriteParamFragment entry = (WriteParamFragment) set.getSupportFragmentManager().findFragmentByTag(WriteParamFragment.class.getName());
        click(entry.getView().findViewById(R.id.button_delete));
        // After delete, ok is refused locally: the toast is asserted right after the click, with
        // no polling.
        click(entry.getView().findViewById(R.id.button_ok));
        assertTrue(toast("请输入参数值"));
        ((EditText) entry.getView().findViewById(R.id.param_value_tv)).setText("50");
        click(entry.getView().findViewById(R.id.button_ok));
        pollUntil(() -> toast("设定值超出范围[-30,10]"));
        assertEquals("-18", text(set, R.id.value_tv));
    }

    @Test
    public void aWriteTheServerAsksToCheckTheIdentityForOpensTheCheck() throws Exception {
        enter(OWNER, "pass01", true);
        ActRemoteControlSet set = setScreen("温度控制", "库温设定");
        click(set.findViewById(R.id.remote_control_btn));
        pollUntil(() -> set.getSupportFragmentManager().findFragmentByTag(WriteParamFragment.class.getName()) != null);
        // The check lapses after the entry has opened, so only the write itself meets the
        // backend's demand.
        account(OWNER).put("identity_checked", false); // the check lapsed meanwhile
        WriteParamFragment entry = (WriteParamFragment) set.getSupportFragmentManager().findFragmentByTag(WriteParamFragment.class.getName());
        ((EditText) entry.getView().findViewById(R.id.param_value_tv)).setText("-20");
        click(entry.getView().findViewById(R.id.button_ok));
        // The write answer opens the identity check, and the device value in the store is left at
        // -18.
        assertEquals(ActValidateIdentity.class.getName(), target(awaitStarted(set)));
        assertEquals("-18", param("5011").getString("v"));
    }

    @Test
    public void anOfflineDeviceTimesOut() throws Exception {
        enter(OWNER, "pass01", true);
        ActRemoteControlSet set = setScreen("温度控制", "库温设定");
        // Marking the parameter's device offline makes the read on the next press end in the
        // timeout toast, which must arrive within pollUntil's 14 simulated seconds.
        param("5011").put("device", "offline");
        click(set.findViewById(R.id.remote_control_btn));
        pollUntil(() -> toast("获取超时"));
    }

    @Test
    public void viewOnlyMemberIsRefused() throws Exception {
        enter(VIEWER, "pass02", true);
        ActRemoteControlSet set = setScreen("温度控制", "库温设定");
        click(set.findViewById(R.id.remote_control_btn));
        // A view-only member gets the no-permission dialog instead of a read.
        Dialog refused = dialogWith(set.getString(R.string.alarm_no_permission));
        assertTrue(refused.isShowing());
    }

    @Test
    public void recordsOfTheLast30DaysThenOfAPickedRange() throws Exception {
        enter(OWNER, "pass01", true);
        RemoteControlFragment tab = remoteTab("1001", "1号机组");
        click(tab.getView().findViewById(R.id.title_more_img));
        // The title's more button shows a PopupWindow, read back from the application's shadow.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        click(menu.getContentView().findViewById(R.id.remote_record_ll));
        Activity records = open(awaitStarted(tab.getActivity()));
        RecyclerView rv = records.findViewById(R.id.record_rv);
        await(() -> rv.getAdapter().getItemCount() == 4); // the D-45 one is older than 30 days
        assertNotNull(rowWith(rv, "修改:-15->-40"));

        click(records.findViewById(R.id.time_tv));
        Intent pick = shadowOf(records).getNextStartedActivity();
        // The records screen passes its shown range text to the range picker as the preselected
        // date.
        assertEquals(text(records, R.id.time_tv), pick.getStringExtra("bundle_select_date"));
        FragmentActivity range = open(pick);
        CalendarPickerView calendar = range.findViewById(R.id.calendar_view);
        // Tapping the days 50 and then 40 days back picks a range; the picker finishes on the
        // second tap and the list reloads with the single record in it.
        tapDay(calendar, -50);
        tapDay(calendar, -40);
        assertTrue(range.isFinishing());
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertNotNull(rowWith(rv, "修改:-12->-15"));
    }

    @Test
    public void boardAnswersThatComeAfterItIsLeftShowNothing() throws Exception {
        enter(OWNER, "pass01", true);
        ActMonitorCenter centre = open(new Intent(app, ActMonitorCenter.class)
                .putExtra("bundle_project_id", "1001").putExtra("bundle_project_name", "冷库"));
        await(() -> rowWith(centre.findViewById(R.id.system_rv), "1号机组") != null);
        click(rowWith(centre.findViewById(R.id.system_rv), "1号机组"));
        // The remote-control activity runs through its whole lifecycle at once; settle then
        // delivers late answers to the destroyed activity, and the test passes if none of them
        // throws.
        Robolectric.buildActivity(ActRemoteControl.class, awaitStarted(centre)).setup().pause().stop().destroy();
        settle();
    }

    @Test
    public void failedLoadMoreIsRetriedFromTheFirstPage() throws Exception {
        JSONArray directives = server.store().getJSONArray("directives");
        // Twenty clones of the first directive make the records longer than one page, whose size
        // the first load shows as 20.
        for (int i = 0; i < 20; i++) {
            directives.add(directives.getJSONObject(0).clone());
        }
        enter(OWNER, "pass01", true);
        RemoteControlFragment tab = remoteTab("1001", "1号机组");
        click(tab.getView().findViewById(R.id.title_more_img));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.remote_record_ll));
        Activity records = open(awaitStarted(tab.getActivity()));
        RecyclerView rv = records.findViewById(R.id.record_rv);
        await(() -> rv.getAdapter().getItemCount() == 20);
        // The server property points at a failing path, so the load-more request fails and the
        // empty reload view shows.
        System.setProperty("bingmofang.server", server.url() + "/down");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) records.findViewById(R.id.refresh_srl)).autoLoadMore();
        await(() -> records.findViewById(R.id.empty_reload) != null && records.findViewById(R.id.empty_reload).isShown());
        // The address is restored before reload, so the retry reaches the backend and reloads from
        // the first page: 20 rows, not more.
        System.setProperty("bingmofang.server", server.url());
        click(records.findViewById(R.id.empty_reload));
        settle();
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    /** Taps the calendar's cell for the day n days from today. */
    static void tapDay(CalendarPickerView calendar, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        for (int i = calendar.getAdapter().getCount() - 1; i >= 0; i--) {
            View cell = cell(calendar.getAdapter().getView(i, null, calendar), day);
            if (cell != null) {
                click(cell);
                return;
            }
        }
        throw new AssertionError("no cell for " + day.getTime());
    }

    /**
     * A cell matches when its tag is a Calendar with the same year and day-of-year, ignoring the
     * time of day; children are searched depth-first, and null is returned when nothing matches.
     */
    static View cell(View v, Calendar day) {
        if (v.getTag() instanceof Calendar && ((Calendar) v.getTag()).get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
                && ((Calendar) v.getTag()).get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = cell(((ViewGroup) v).getChildAt(i), day);
            if (c != null) {
                return c;
            }
        }
        return null;
    }
}
