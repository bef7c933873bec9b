/*
 * Runs the parameter history screens end to end against the backend's JSON store. Each test seeds
 * the store with readings or parameter fields, opens a chart screen, waits for its asynchronous
 * load, and then checks chart entries, header texts, toasts and the screens it starts. The helpers
 * share the store through server.store() and drive the main looper, so seeding must happen before
 * a screen opens. chart() signs in the owner only when no token is held, so an earlier enter()
 * with another phone carries over into later chart() calls. The view and fragment finders walk
 * their trees depth first and return the first match.
 */
package com.telvano.bingmofang.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.timessquare.CalendarPickerView;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActChartBar;
import com.telvano.bingmofang.activity.ActChartLine;
import com.telvano.bingmofang.activity.ActChartList;
import com.telvano.bingmofang.activity.energy.ActTimePicker;
import com.telvano.bingmofang.activity.v3.monitorCenter.ActMonitorCenter;
import com.telvano.bingmofang.activity.v3.monitorCenter.GroupParamFragment;
import com.telvano.bingmofang.activity.v3.remoteControl.ActRemoteControl;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.event.SelectTimeEvent;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.LineChart;
import com.telvano.bingmofangchart.components.LimitLine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** One parameter's day charts against the stand-in's readings, their actions and limits. */
public class HistoryJobsTest extends BackendTest {

    /** Replaces the stored readings of a parameter: pairs of time ("D-0 08:00") and value. */
    private void readings(String paramId, String... timeValue) {
        // Arguments must come in time/value pairs, each stored as a two-element array. An odd
        // count reads past the end at timeValue[i + 1] and throws.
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
        // Creates the list on first use so that the removeIf and add below always have a list to
        // work on.
        if (server.store().getJSONArray("param_readings") == null) {
            server.store().put("param_readings", new JSONArray());
        }
        // Drops any earlier entry for the same id, so calling readings("5001", ...) twice leaves
        // only the second set of readings.
        server.store().getJSONArray("param_readings").removeIf(r -> paramId.equals(((JSONObject) r).getString("parameter_id")));
        server.store().getJSONArray("param_readings").add(o);
    }

    /** Signed in with company 101 bound, as the app is when it reaches home. */
    private void enter(String phone) throws Exception {
        // The password is "pass0" plus the phone's last digit, so "13800000001" signs in with
        // "pass01" and "13800000002" with "pass02".
        signIn(phone, "pass0" + phone.charAt(phone.length() - 1), "101");
    }

    /** The chart screen the router opens for a parameter of system 2001, for the owner unless someone is signed in. */
    private <T extends Activity> T chart(String paramId, int chartType) throws Exception {
        // Signs in only when no token is held, which keeps an earlier enter() user (such as the
        // viewer in the permission test) for every later chart() call.
        if (TextUtils.isEmpty(CookieUtil.getToken())) {
            enter("13800000001");
        }
        // System 2001 is fixed here, so a parameter on another system needs its own ActivityMode,
        // as the offline test builds; chartType chooses which screen the router intent starts.
        ActivityMode mode = new ActivityMode();
        mode.setCompanyId("101");
        mode.setSystemId("2001");
        mode.setParamId(paramId);
        return open(IntentUtil.getChartIntent(app, mode, chartType));
    }

    /**
     * Throws if the id is missing or the view is not a TextView, so the awaits that use it must
     * only run once the layout is inflated.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the i-th value a history header drew into a row of values. */
    private static String text(View root, int id, int i) {
        // Reads child i of the container, for example index 0 for the first value in a header's
        // value row.
        return ((TextView) ((ViewGroup) root.findViewById(id)).getChildAt(i)).getText().toString();
    }

    @Test
    public void analogDayCurveShowsReadingsLimitsAndAlarms() throws Exception {
        // Five hourly readings. Only -14.0 is above the -15.00 upper limit, which is why the test
        // expects a highest value of -14.0 and exactly one alarm.
        readings("5001", "D-0 00:00", "-18.0", "D-0 01:00", "-17.5", "D-0 02:00", "-14.0",
                "D-0 03:00", "-16.0", "D-0 04:00", "-19.5");
        ActAnalogQuantity a = chart("5001", IntentUtil.CHART_ANALOG);
        View root = a.getWindow().getDecorView();
        LineChart line = root.findViewById(R.id.chart_line);
        // Chart data arrives asynchronously, so every assertion on it waits until the data is
        // non-null.
        await(() -> line.getData() != null);
        assertEquals(5, line.getData().getEntryCount());
        // Takes the last limit line on the left axis as the upper alarm limit.
        LimitLine upper = line.getAxisLeft().getLimitLines().get(line.getAxisLeft().getLimitLines().size() - 1);
        assertEquals("报警上限：-15.00", upper.getLabel());
        assertEquals("-14.0℃", text(root, R.id.status_one_val)); // the day's highest
        await(() -> "报警 1 次".equals(text(root, R.id.alarm_count_tv)));
        assertEquals("库温", text(root, R.id.title_name));
        // yesterday has no readings: today's curve goes
        click(root.findViewById(R.id.time_before));
        // The line for yesterday has no data at all, not an empty set, so the wait checks for
        // null.
        await(() -> line.getData() == null);
    }

    @Test
    public void accumulatedDayBarsShowHourlyUse() throws Exception {
        // Hourly use is the difference between consecutive readings: 2.5, 6.0 and 1.5, a total of
        // 10, which the header shows as "10". The chart still holds 24 bars, one for each hour.
        readings("5002", "D-0 00:00", "1500.0", "D-0 01:00", "1502.5", "D-0 02:00", "1508.5", "D-0 03:00", "1510.0");
        ActAccumulate a = chart("5002", IntentUtil.CHART_ACCUMULATE);
        BarChart bars = a.findViewById(R.id.accumulate_bc);
        await(() -> bars.getData() != null);
        assertEquals(24, bars.getData().getEntryCount());
        assertEquals("10", text(a.getWindow().getDecorView(), R.id.value_1_ll, 0));
        a.findViewById(R.id.full_screen_btn).performClick();
        // awaitStarted returns the intent the screen fired, and open launches it, so the
        // full-screen view loads its own copy of the day.
        ActAccumulateFullScreen full = open(awaitStarted(a));
        BarChart fullBars = full.findViewById(R.id.accumulate_bc);
        await(() -> fullBars.getData() != null && fullBars.getData().getEntryCount() == 24);
        // yesterday has no readings, so no total either
        click(full.findViewById(R.id.time_before));
        // settle lets the reload for the previous day finish before the header's visibility is
        // checked.
        settle();
        assertEquals(View.GONE, full.findViewById(R.id.value_1_ll).getVisibility());
    }

    @Test
    public void statusDayHistoryShowsAlarmPeriods() throws Exception {
        // Two on-periods, 01:00 to 01:30 (30 minutes) and 03:00 to 03:10 (10 minutes), give two
        // alarms and the 40 shown as the first header value.
        readings("5004", "D-0 00:00", "0", "D-0 01:00", "1", "D-0 01:30", "0", "D-0 03:00", "1", "D-0 03:10", "0");
        ActAlarmHistory a = chart("5004", IntentUtil.CHART_ALARM);
        View root = a.getWindow().getDecorView();
        BarChart bars = root.findViewById(R.id.alarm_history_bc);
        // Waits for both the bars and the alarm count text, because the test asserts on both.
        await(() -> bars.getData() != null && text(root, R.id.alarm_count_tv).length() > 0);
        assertEquals(24, bars.getData().getEntryCount());
        assertEquals("报警 2 次", text(root, R.id.alarm_count_tv));
        assertEquals("40", text(root, R.id.value_1_ll, 0));
    }

    @Test
    public void doorDayHistoryCountsOpeningsAndOpensItsLog() throws Exception {
        // Two openings, at 06:00 to 06:01 and 09:30 to 09:36, give the count "2次".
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
        // The log lists four rows, matching the four readings, while its title counts the two
        // openings.
        await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("今日开门日志(2)", text(log.getWindow().getDecorView(), R.id.title_name));
    }

    /** A fan's on/off switch (an "other switch" parameter) on system 2001. */
    private void addFan() {
        // Adds parameter 5091 to the first system's params with type_parameter "3". It must run
        // before a screen or board loads, since they read the store when they load.
        JSONObject fan = new JSONObject();
        fan.put("parameter_id", "5091");
        fan.put("parameter_code", "s_fan");
        fan.put("parameter_name", "蒸发风机");
        fan.put("display_name", "蒸发风机");
        fan.put("type_parameter", "3");
        fan.put("v", "1");
        fan.put("expire", "D-0 23:59");
        fan.put("mod_id", "111");
        server.store().getJSONArray("systems").getJSONObject(0).getJSONArray("params").add(fan);
    }

    @Test
    public void otherSwitchDayShowsItsSwitchLog() throws Exception {
        addFan();
        // The fan switches on at 00:00, off at 04:00 and on again at 04:30, so two on-states end
        // the open count.
        readings("5091", "D-0 00:00", "1", "D-0 04:00", "0", "D-0 04:30", "1");
        ActOtherSwitch a = chart("5091", IntentUtil.CHART_OTHER_SWITCH);
        View root = a.getWindow().getDecorView();
        await(() -> text(root, R.id.open_count_tv).endsWith("2"));
        RecyclerView rows = a.findViewById(R.id.alarm_log_rv);
        await(() -> rows.getAdapter().getItemCount() == 3 + 1); // the log comes in its own answer
    }

    @Test
    public void legacyLineBarAndListChartsShowTheDay() throws Exception {
        // Three readings for each of two parameters: 5001 feeds the line and bar screens, 5004
        // feeds the list screen.
        readings("5001", "D-0 00:00", "-18.0", "D-0 00:15", "-17.0", "D-0 00:30", "-16.5");
        readings("5004", "D-0 00:00", "0", "D-0 01:00", "1", "D-0 01:30", "0");
        // Signs in explicitly because the legacy screens are opened through legacy(), not chart().
        enter("13800000001");
        ActChartLine line = open(legacy(ActChartLine.class, "5001"));
        LineChart lineChart = line.findViewById(R.id.chart_line);
        await(() -> lineChart.getData() != null && lineChart.getData().getEntryCount() > 0);
        assertEquals(3, lineChart.getData().getEntryCount());

        ActChartBar bar = open(legacy(ActChartBar.class, "5001"));
        BarChart barChart = bar.findViewById(R.id.chart_bar);
        await(() -> barChart.getData() != null && barChart.getData().getEntryCount() > 0);
        assertEquals(3, barChart.getData().getEntryCount());

        ActChartList list = open(legacy(ActChartList.class, "5004"));
        ListView rows = ((PullListView) list.findViewById(R.id.pull_listview)).getListView();
        // a state row and a period row for each of the day's three states (off, on, off)
        await(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 6);
    }

    /**
     * Starts the screen class directly with the mode under the "_data" extra and parameter type
     * "4", bypassing the chart router.
     */
    private Intent legacy(Class<?> screen, String paramId) {
        ActivityMode mode = new ActivityMode();
        mode.setCompanyId("101");
        mode.setSystemId("2001");
        mode.setParamId(paramId);
        mode.setParamType("4");
        return new Intent(app, screen).putExtra("_data", mode);
    }

    @Test
    public void pickedDayAndFullScreenDayReachTheChart() throws Exception {
        // Yesterday has two readings and today has one, so the entry count shows which day the
        // chart holds.
        readings("5001", "D-1 00:00", "-18.0", "D-1 01:00", "-17.5", "D-0 00:00", "-18.0");
        ActAnalogQuantity a = chart("5001", IntentUtil.CHART_ANALOG);
        View root = a.getWindow().getDecorView();
        LineChart line = root.findViewById(R.id.chart_line);
        await(() -> line.getData() != null && line.getData().getEntryCount() == 1);

        root.findViewById(R.id.time_current_ll).performClick();
        ActTimePicker picker = open(awaitStarted(a));
        Calendar day = Calendar.getInstance();
        // tap() does nothing when no cell carries that day, so the picker staying open is the only
        // thing asserted for tomorrow.
        day.add(Calendar.DATE, 1);
        tap(picker.findViewById(R.id.calendar_view), day); // tomorrow can't be picked
        assertFalse(picker.isFinishing());
        // Stepping back two days from tomorrow gives yesterday, whose pick closes the picker and
        // reloads the chart with 2 entries.
        day.add(Calendar.DATE, -2);
        tap(picker.findViewById(R.id.calendar_view), day);
        assertTrue(picker.isFinishing());
        await(() -> line.getData().getEntryCount() == 2);

        // Drains the looper so that the reload triggered by the pick has finished before the
        // full-screen button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.full_screen_btn).performClick();
        Intent full = awaitStarted(a);
        // Built through a controller instead of open() so the test can later pause, stop and
        // destroy it, then check the portrait screen.
        ActivityController<ActAnalogQuantityFullScreen> fs =
                Robolectric.buildActivity(ActAnalogQuantityFullScreen.class, full).setup();
        LineChart fsLine = fs.get().findViewById(R.id.chart_line);
        await(() -> fsLine.getData() != null && fsLine.getData().getEntryCount() == 2);
        fs.get().findViewById(R.id.time_current_ll).performClick();
        ActTimePicker landscape = open(awaitStarted(fs.get()));
        // Picking today in full screen brings the landscape chart back to 1 entry.
        tap(landscape.findViewById(R.id.calendar_view), Calendar.getInstance());
        await(() -> fsLine.getData().getEntryCount() == 1);
        fs.pause().stop().destroy();
        // Once the full-screen view is destroyed, the portrait chart also shows today's single
        // entry, so the day picked in full screen reaches it.
        await(() -> line.getData().getEntryCount() == 1);
    }

    @Test
    public void pickerRefusesMoreThanTwelveMonthsOrThirtyOneDays() throws Exception {
        Calendar now = Calendar.getInstance();
        // Month mode (date type 1) without single-day choice. The date string has an unpadded
        // month, for example "2025-3" for March.
        Intent intent = new Intent(app, ActTimePicker.class)
                .putExtra("bundle_date_type", 1)
                .putExtra("bundle_is_can_sel_current", true)
                .putExtra("bundle_can_select_single_day", false)
                .putExtra("bundle_date_str", now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
        List<SelectTimeEvent> chosen = new ArrayList<>();
        // Collects every SelectTimeEvent posted with this tag on the default EventBus. It is
        // unregistered at the end so later tests do not keep feeding it.
        Object listener = new Object() {
            @Subscriber(tag = "event_select_time_callback")
            public void on(SelectTimeEvent e) {
                chosen.add(e);
            }
        };
        EventBus.getDefault().register(listener);
        ActTimePicker months = open(intent);
        RecyclerView rv = months.findViewById(R.id.month_rv);
        tapRow(rv, 0); // selected already: unselects
        tapRow(rv, 0);
        // With row 0 selected, tapping row 12 would span 13 months and is refused with a toast.
        // Row 11 spans exactly 12 months and is accepted as one event.
        tapRow(rv, 12);
        assertEquals("最多可选12个月", awaitToast());
        tapRow(rv, 11);
        assertEquals(1, chosen.size());
        assertEquals(1, chosen.get(0).date_type);

        // Reopens the same intent for a fresh picker, this time using its calendar.
        ActTimePicker range = open(intent);
        CalendarPickerView cal = range.findViewById(R.id.calendar_view);
        Calendar start = Calendar.getInstance();
        // The start lies 40 days back, so even the longest range ends before today.
        start.add(Calendar.DATE, -40);
        Calendar end = (Calendar) start.clone();
        // Start plus 31 days is 32 days counted inclusively, which is refused.
        end.add(Calendar.DATE, 31);
        tap(cal, start);
        tap(cal, end);
        assertEquals("最多可选31天", awaitToast());
        // One day shorter gives 31 inclusive days, which is accepted as a custom range.
        end.add(Calendar.DATE, -1);
        tap(cal, start);
        tap(cal, end);
        assertEquals(2, chosen.size());
        assertTrue(chosen.get(1).isCustom);
        EventBus.getDefault().unregister(listener);
    }

    /** Taps a day's cell in a calendar (its month's row holds cells tagged with their day). */
    private static void tap(CalendarPickerView cal, Calendar day) {
        // Row index counted from December 2014: Dec 2014 gives (0 * 12) + 11 - 11 = 0, and Jan
        // 2015 gives (1 * 12) + 0 - 11 = 1.
        int month = (day.get(Calendar.YEAR) - 2014) * 12 + day.get(Calendar.MONTH) - Calendar.DECEMBER;
        // Clamps to the last row so that a day past the list (such as tomorrow in a late month)
        // still searches the final month. getView with a null convertView builds a fresh row.
        View row = cal.getAdapter().getView(Math.min(month, cal.getAdapter().getCount() - 1), null, cal);
        View cell = cell(row, day);
        if (cell != null) {
            cell.performClick();
        }
    }

    private static View cell(View v, Calendar day) {
        // Cells are recognised by their Calendar tag and matched on year and day of year. A tagged
        // cell for another day returns null without its children being searched.
        if (v.getTag() instanceof Calendar) {
            Calendar c = (Calendar) v.getTag();
            return c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cell(((ViewGroup) v).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapRow(RecyclerView rv, int position) {
        // Scrolls first so the holder gets bound, then waits, because binding happens on a later
        // layout pass.
        rv.scrollToPosition(position);
        await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void boardRowOpensTheChartThatFitsItsParameter() throws Exception {
        enter("13800000001");
        // Adding the fan to the first group's parameter ids is what brings the board to five rows.
        JSONObject common = server.store().getJSONArray("param_groups").getJSONObject(0);
        addFan();
        common.getJSONArray("parameter_ids").add("5091");
        // the monitor centre as home opens it, then the first system's board
        ActMonitorCenter centre = open(new Intent(app, ActMonitorCenter.class).putExtra("bundle_project_id", "1001"));
        RecyclerView systems = centre.findViewById(R.id.system_rv);
        await(() -> systems.getAdapter() != null && systems.getAdapter().getItemCount() == 2);
        // Forces a measure and layout so that child 0 exists before it is clicked.
        layout(systems).getChildAt(0).performClick();
        ActRemoteControl board = open(awaitStarted(centre));
        // Searches nested fragments as well, because the group fragment can sit inside another
        // fragment.
        await(() -> fragment(board.getSupportFragmentManager(), GroupParamFragment.class) != null);
        GroupParamFragment group = (GroupParamFragment) fragment(board.getSupportFragmentManager(), GroupParamFragment.class);
        RecyclerView rows = group.getView().findViewById(R.id.group_param_rv);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        param("5007").put("parameter_code", "t_return_2"); // the board's code is no longer known
        String[] names = {"库温", "库门", "回风温度", "高压报警", "蒸发风机"};
        // A null entry means the row's tap should only toast, with no screen started.
        Class<?>[] charts = {ActAnalogQuantity.class, ActDoorSwitch.class, null, ActAlarmHistory.class, ActOtherSwitch.class};
        for (int i = 0; i < names.length; i++) {
            View row = null;
            // Scans rows from the top until one contains the name; the loop ends only once such a
            // row is found.
            for (int r = 0; row == null; r++) {
                row = find(layout(rows).getChildAt(r), names[i]) == null ? null : layout(rows).getChildAt(r);
            }
            click(row);
            if (charts[i] == null) {
                awaitToast("参数不存在");
            } else {
                // target() of the started intent is compared with the expected screen class name.
                assertEquals(charts[i].getName(), target(awaitStarted(board)));
            }
        }
    }

    private static RecyclerView layout(RecyclerView rv) {
        // measure(0, 0) passes unspecified sizes, then a fixed 1080 by 4000 pixel layout attaches
        // the child views so getChildAt can return them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static Fragment fragment(FragmentManager fm, Class<?> c) {
        // Checks each fragment before descending into its child fragment manager, so the first
        // match in depth-first order wins.
        for (Fragment f : fm.getFragments()) {
            if (c.isInstance(f)) {
                return f;
            }
            Fragment inner = fragment(f.getChildFragmentManager(), c);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void bottomActionsSetAlarmLevelFocusAndRename() throws Exception {
        param("5004").put("enable_alarm", 1); // an alarm that is on stays on when its level changes
        ActAlarmHistory a = chart("5004", IntentUtil.CHART_ALARM);
        View root = a.getWindow().getDecorView();
        await(() -> "运行状态".equals(text(root, R.id.title_name)));

        // two taps before the levels have come back: each load's levels replace the last ones
        root.findViewById(R.id.set_alarm_ll).performClick();
        openClickGate();
        root.findViewById(R.id.set_alarm_ll).performClick();
        settle();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog offers three alarm levels, the ones left after the second tap's load.
        assertEquals(3, ((NumberPicker) first(picker, NumberPicker.class)).getDisplayedValues().length);
        ((NumberPicker) first(picker, NumberPicker.class)).setValue(2);
        ((TextView) root.findViewById(R.id.title_name)).setText("");
        click(find(picker, app.getString(android.R.string.ok)));
        awaitToast("设置成功");
        // Picker index 2 is stored as alarm_level 3, and enable_alarm stays 1.
        assertEquals(3, param("5004").getIntValue("alarm_level"));
        assertEquals(1, param("5004").getIntValue("enable_alarm"));
        // a set alarm reloads the day's info (title included); focus is toggled once that has come back
        await(() -> "运行状态".equals(text(root, R.id.title_name)));

        // Each tap toggles focus: the first sets it to 1 with one toast, the second sets it back
        // to 0 with another.
        click(root.findViewById(R.id.set_focus_ll));
        awaitToast("关注成功，已添加到实时监测列表");
        assertEquals(1, param("5004").getIntValue("focus"));
        click(root.findViewById(R.id.set_focus_ll));
        awaitToast("已取消关注，从实时监测列表移除");
        assertEquals(0, param("5004").getIntValue("focus"));

        click(root.findViewById(R.id.edit_name_ll));
        // The rename dialog is a fragment tagged with its own class name.
        View rename = a.getSupportFragmentManager().findFragmentByTag(EditParamNameFragment.class.getName()).getView();
        ((TextView) rename.findViewById(R.id.param_name)).setText("一号机组压缩机故障信号（低压侧）");
        click(rename.findViewById(R.id.button_ok));
        await(() -> text(root, R.id.title_name).startsWith("一号"));
        // The title keeps the first 15 characters of the 16-character name and appends "...".
        assertEquals("一号机组压缩机故障信号（低压侧...", text(root, R.id.title_name));

        // other parameters get the limit dialogs: the door its open-time one, the rest upper and lower limits
        Class<?>[][] dialogs = {{ActDoorSwitch.class, SwitchParamEditFragment.class}, {ActAnalogQuantity.class, AlarmParamEditFragment.class}};
        String[] params = {"5003", "5001"};
        for (int i = 0; i < params.length; i++) {
            // Index 0 opens the door parameter 5003 as a door chart; index 1 opens 5001 as an
            // analog chart.
            Leng360Activity other = chart(params[i], i == 0 ? IntentUtil.CHART_DOOR_SWITCH : IntentUtil.CHART_ANALOG);
            assertEquals(dialogs[i][0], other.getClass());
            await(() -> text(other.getWindow().getDecorView(), R.id.title_name).length() > 0);
            click(other.findViewById(R.id.set_alarm_ll));
            assertTrue(dialogs[i][1].isInstance(other.getSupportFragmentManager().findFragmentByTag(dialogs[i][1].getName())));
        }
    }

    @Test
    public void bottomActionsRefusedWithoutRightOrBeforeTheDayLoaded() throws Exception {
        // An enable_alarm of -1 makes the alarm button toast that the alarm cannot be set.
        param("5001").put("enable_alarm", -1);
        ActAnalogQuantity a = chart("5001", IntentUtil.CHART_ANALOG);
        await(() -> "库温".equals(text(a.getWindow().getDecorView(), R.id.title_name)));
        click(a.findViewById(R.id.set_alarm_ll));
        awaitToast(app.getString(R.string.alarm_can_not_set));

        // The new sign-in replaces the token, so the chart() calls that follow run as this viewer
        // rather than the owner.
        enter("13800000002"); // a member who may only view
        ActAnalogQuantity viewer = chart("5001", IntentUtil.CHART_ANALOG);
        await(() -> "库温".equals(text(viewer.getWindow().getDecorView(), R.id.title_name)));
        for (int id : new int[]{R.id.set_alarm_ll, R.id.set_focus_ll, R.id.edit_name_ll}) {
            // Resetting toasts before each tap ensures each wait sees that tap's own toast, not
            // the previous one.
            ShadowToast.reset();
            click(viewer.findViewById(id));
            awaitToast(app.getString(R.string.alarm_no_permission));
        }
        // The viewer's refused focus tap leaves the stored focus at 1.
        assertEquals(1, param("5001").getIntValue("focus"));

        // For the unknown id 5999, every action button is ignored silently: no dialog fragment is
        // added and no toast is shown.
        ActAnalogQuantity unknown = chart("5999", IntentUtil.CHART_ANALOG);
        await(() -> find(unknown.getWindow().getDecorView(), "参数不存在") != null);
        ShadowToast.reset();
        for (int id : new int[]{R.id.set_alarm_ll, R.id.set_focus_ll, R.id.edit_name_ll, R.id.enable_message_ll}) {
            click(unknown.findViewById(id));
        }
        assertTrue(unknown.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static void awaitToast(String text) {
        // Compares only the latest toast, so a tap expected to toast the same text as the last one
        // needs a ShadowToast.reset() first.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONObject param(String id) {
        // Returns the live object in the store, so a put on it changes what the backend answers
        // next; returns null if no system holds the id.
        for (Object sys : server.store().getJSONArray("systems")) {
            for (Object p : ((JSONObject) sys).getJSONArray("params")) {
                if (id.equals(((JSONObject) p).getString("parameter_id"))) {
                    return (JSONObject) p;
                }
            }
        }
        return null;
    }

    private static void click(View v) {
        // Idles before the click so pending work has settled, and after it so work posted by the
        // click handler runs before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View first(View v, Class<?> c) {
        // Includes the root itself, then searches children depth first.
        if (c.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = first(((ViewGroup) v).getChildAt(i), c);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void offlineParameterWithoutAlarmShowsItsLastUpdateAndDayRange() throws Exception {
        // System 2002 is opened through its own mode because chart() always uses system 2001.
        readings("5101", "D-0 00:00", "-5.0", "D-0 01:00", "-4.0", "D-0 02:00", "-6.0");
        enter("13800000001");
        ActivityMode mode = new ActivityMode();
        mode.setCompanyId("101");
        mode.setSystemId("2002");
        mode.setParamId("5101");
        ActAnalogQuantity a = open(IntentUtil.getChartIntent(app, mode, IntentUtil.CHART_ANALOG));
        View root = a.getWindow().getDecorView();
        LineChart line = root.findViewById(R.id.chart_line);
        await(() -> line.getData() != null);
        assertEquals("未设置报警条件", text(root, R.id.description_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.offline_ll).getVisibility());
        assertTrue(text(root, R.id.offline_desc_tv).startsWith("设备离线"));
        // no limits: the dashed lines mark the day's highest and lowest reading
        List<LimitLine> lines = line.getAxisLeft().getLimitLines();
        // With no limits set, the lower line marks the day's lowest reading (-6.00) and the upper
        // line its highest (-4.00).
        assertEquals("最低：-6.00", lines.get(0).getLabel());
        assertEquals("最高：-4.00", lines.get(1).getLabel());
    }

    @Test
    public void daysStepBackButNotPastTodayOrTheFirstDay() throws Exception {
        readings("5001", "D-1 00:00", "-18.0", "D-1 01:00", "-17.5", "D-0 00:00", "-18.0");
        ActAnalogQuantity a = chart("5001", IntentUtil.CHART_ANALOG);
        View root = a.getWindow().getDecorView();
        LineChart line = root.findViewById(R.id.chart_line);
        await(() -> line.getData() != null);
        // Today is the newest day, so the next-day arrow shows a HUD message instead of loading.
        click(root.findViewById(R.id.time_after));
        assertEquals(app.getString(R.string.no_next_day), hud());
        click(root.findViewById(R.id.time_before));
        await(() -> line.getData().getEntryCount() == 2);

        ActivityMode first = new ActivityMode();
        first.setCompanyId("101");
        first.setSystemId("2001");
        first.setParamId("5001");
        Calendar day = Calendar.getInstance();
        // 12 December 2014 sits in the month tap() counts as row 0. Stepping back from it is
        // refused.
        day.set(2014, Calendar.DECEMBER, 12, 0, 0, 0);
        // time_begin is given in seconds, hence the division of milliseconds by 1000.
        first.setTime_begin(day.getTimeInMillis() / 1000);
        ActAnalogQuantity earliest = open(IntentUtil.getChartIntent(app, first, IntentUtil.CHART_ANALOG));
        await(() -> "库温".equals(text(earliest.getWindow().getDecorView(), R.id.title_name)));
        click(earliest.findViewById(R.id.time_before));
        assertEquals(app.getString(R.string.no_pre_day), hud());

        // The legacy line screen refuses the next day with its own message string.
        ActChartLine legacy = open(legacy(ActChartLine.class, "5001"));
        click(legacy.findViewById(R.id.time_after));
        assertEquals(app.getString(R.string.time_after_unavaliable), hud());
    }

    /** The text of the message HUD now showing. */
    private static String hud() {
        // Follows the last child at each level down to a leaf and reads it as a TextView, so it
        // throws if that leaf is not text.
        View box = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        while (box instanceof ViewGroup) {
            box = ((ViewGroup) box).getChildAt(((ViewGroup) box).getChildCount() - 1);
        }
        return ((TextView) box).getText().toString();
    }
}
