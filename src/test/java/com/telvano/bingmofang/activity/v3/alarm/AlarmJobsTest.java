/*
 * Robolectric tests that drive the alarm screens against the backend store held by `server`. Each
 * test signs in, seeds or edits JSON in that store, opens activities from intents, taps views, and
 * then asserts on shown text, toasts and the stored parameters. The helpers share one pattern:
 * `click` runs the main looper before and after each tap, and `started` drains the queue of
 * started intents to find the next screen. `paramRow` and `param` read the same parameter from two
 * sides, the drawn settings row and the stored JSON, so each save can be checked both ways.
 * `openSettings` and the tests that need a user must run after a sign-in.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActAlarmEventDetail;
import com.telvano.bingmofang.activity.ActAlarmParamEdit;
import com.telvano.bingmofang.activity.ActAlarmSetList;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActInstantAlarmEvent;
import com.telvano.bingmofang.activity.history.ActAnalogQuantity;
import com.telvano.bingmofang.activity.history.AlarmParamEditFragment;
import com.telvano.bingmofang.activity.history.EnableMessageFragment;
import com.telvano.bingmofang.activity.history.SwitchParamEditFragment;
import com.telvano.bingmofang.activity.v3.home.HomeFragmentV3;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.fragment.AlarmChildFragment;
import com.telvano.bingmofang.fragment.AlarmEventNoTitleFragment;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.view.listview.PullExListView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The alarm list, alarm limits, door-open limit, alarm push and the legacy alarm screens. */
public class AlarmJobsTest extends BackendTest {

    /**
     * Phone of the default account, paired with password "pass01" in the no-argument
     * `signInBound`.
     */
    private static final String OWNER = "13800000001";

    private void signInBound() throws Exception {
        signInBound(OWNER, "pass01");
    }

    /**
     * Every sign-in here uses company "101", the same company the push message and the chart mode
     * name later.
     */
    private void signInBound(String phone, String password) throws Exception {
        signIn(phone, password, "101");
    }

    /**
     * Appends n open alarms to the store's "alarms" array. All of them belong to system 2001,
     * parameter 5002, level 2 and part "2".
     */
    private void addOpenAlarms(int n) {
        for (int i = 0; i < n; i++) {
            JSONObject a = new JSONObject();
            // Ids start at 8000 so each alarm is distinct; n = 3 gives 8000, 8001 and 8002.
            a.put("event_id", String.valueOf(8000 + i));
            a.put("system_id", "2001");
            a.put("parameter_id", "5002");
            a.put("alarm_level", 2);
            a.put("part_id", "2");
            a.put("alarm_memo", "压缩机故障" + i);
            a.put("time_begin", "D-3 10:00");
            // A `time_end` of 0 is what the first test counts as open: after adding 23 it expects
            // 24 on the alarming tab, one of which was already in the store.
            a.put("time_end", 0);
            server.store().getJSONArray("alarms").add(a);
        }
    }

    /**
     * Idling first lets pending layout and adapter binding finish before the tap. Idling
     * afterwards runs whatever the tap posted before the caller asserts.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start one of this class (intro pages may come first) and returns its Intent. */
    private static Intent started(Activity from, Class<?> c) {
        // A one-element array, because the lambda cannot assign a captured local.
        Intent[] hit = new Intent[1];
        await(() -> {
            // Each `getNextStartedActivity` call removes an intent from the queue, so intents for
            // other screens are dropped. The loop stops as soon as a match is stored, and the
            // lambda is written so it can be re-run until that happens.
            for (Intent i; hit[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Matches on the target class name returned by `target`; a non-matching intent
                // leaves `hit[0]` null and the loop continues.
                hit[0] = c.getName().equals(target(i)) ? i : null;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /**
     * This is only the latest popup recorded for the application, possibly an older one, which is
     * why callers also check `isShowing`.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the popup row with this title (its check box area). */
    private static void tapRow(PopupWindow w, String title) {
        // Only rows currently attached as children of the list are searched; a title with no
        // attached row ends in an AssertionError.
        RecyclerView rv = w.getContentView().findViewById(R.id.item_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                // The tap goes to the check box area, not to the row itself.
                click(row.findViewById(R.id.selected_ll));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first search for a TextView that is shown and has exactly this text. `isShown` also
     * requires every ancestor to be visible, so a hidden tab's views do not count.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The `instanceof` check sits in the loop condition, so a plain view has no children to
        // walk.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both alarm tab fragments use the same `alarm_rv` id, each within its own view.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.alarm_rv);
    }

    /**
     * Reads the title of tab i from the navigator of the MagicIndicator.
     */
    private static String tab(ActAlarmManage a, int i) {
        CommonNavigator nav = (CommonNavigator) ((MagicIndicator) a.findViewById(R.id.magic_indicator)).getNavigator();
        return ((TextView) nav.getPagerTitleView(i)).getText().toString();
    }

    @Test
    public void alarmListPagesFiltersAndCountsOpenAlarms() throws Exception {
        signInBound();
        addOpenAlarms(23);
        // Scans the home fragments for the dashboard; if several match, the last one wins.
        ActHome home = openHome(new Intent(app, ActHome.class));
        View dashboard = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            dashboard = f instanceof HomeFragmentV3 ? f.getView() : dashboard;
        }
        // Copied into an effectively final local for the lambda below.
        View dashboardView = dashboard;
        await(() -> "一号冷库".equals(((TextView) dashboardView.findViewById(R.id.project_name_tv)).getText().toString()));
        click(dashboardView.findViewById(R.id.alarm_manage_fl));
        ActAlarmManage manage = open(started(home, ActAlarmManage.class));
        Fragment open = manage.getSupportFragmentManager().getFragments().get(0);
        // The first page holds 20 of the 24 open alarms; loading more below adds the remaining 4.
        await(() -> list(open).getAdapter().getItemCount() == 20);
        await(() -> "报警中(24)".equals(tab(manage, 0)));
        // The second fragment is the ended tab, which starts with the two ended alarms already in
        // the store.
        Fragment ended = manage.getSupportFragmentManager().getFragments().get(1);
        await(() -> list(ended).getAdapter().getItemCount() == 2);
        ((AlarmListFragment) open).refreshSrl.autoLoadMore();
        await(() -> list(open).getAdapter().getItemCount() == 24);

        click(manage.findViewById(R.id.widget_ll));
        await(() -> popup() != null && popup().isShowing());
        PopupWindow parts = popup();
        // Tapping "全选" first clears the full selection, so only 冷库 and 库门 remain. This drops the
        // 23 seeded part-"2" alarms and leaves one.
        tapRow(parts, "全选");
        tapRow(parts, "冷库");
        tapRow(parts, "库门");
        click(parts.getContentView().findViewById(R.id.button_ok));
        await(() -> list(open).getAdapter().getItemCount() == 1);
        // The chosen part names are joined with "、" in the filter label.
        assertEquals("冷库、库门", ((TextView) manage.findViewById(R.id.widget_tv)).getText().toString());
        settle(); // the ended tab reloads for the parts too; its answer must not land after the level's

        click(manage.findViewById(R.id.level_ll));
        await(() -> popup() != null && popup().isShowing());
        PopupWindow levels = popup();
        // Clearing every level and confirming is refused with a toast, and the popup stays open
        // for another choice.
        tapRow(levels, "全选");
        click(levels.getContentView().findViewById(R.id.button_ok));
        assertEquals("至少选一项", ShadowToast.getTextOfLatestToast());
        tapRow(levels, "严重");
        click(levels.getContentView().findViewById(R.id.button_ok));
        // both tabs reload: the ended ones (levels 2 and 3) give way to the empty view
        await(() -> list(open).getAdapter().getItemCount() == 1 && shows(ended.getView(), "没有任何事件"));
        assertEquals(0, list(ended).getAdapter().getItemCount());
        assertEquals("严重", ((TextView) manage.findViewById(R.id.level_tv)).getText().toString());
        // A valid confirmation closes the level popup.
        assertTrue(!levels.isShowing());
        // Tapping an open alarm leads to the analog chart for it.
        click(list(open).getChildAt(0));
        started(manage, ActAnalogQuantity.class);
    }

    /**
     * System 2001 "1号机组" of project 1001, matching the first system in the store.
     */
    private static SystemUnit unit() {
        SystemUnit unit = new SystemUnit();
        unit.setSystem_id("2001");
        unit.setSystem_name("1号机组");
        unit.setProject_id("1001");
        return unit;
    }

    /** The alarm settings of system 2001, reached as the app does: alarm list, settings icon, system chosen. */
    private ActAlarmSetListV3 openSettings() throws Exception {
        // Opened directly with project 1001, the same way the dashboard opens it.
        ActAlarmManage manage = open(new Intent(app, ActAlarmManage.class).putExtra("bundle_project_id", "1001"));
        click(manage.findViewById(R.id.title_more_img));
        ActSelectSystem select = open(started(manage, ActSelectSystem.class));
        RecyclerView systems = select.findViewById(R.id.project_rv);
        // Waits until the system list is filled before reading its first row.
        await(() -> systems.getChildCount() > 0);
        assertEquals("1号机组", ((TextView) systems.getChildAt(0).findViewById(R.id.system_name_tv)).getText().toString());
        click(systems.getChildAt(0));
        return open(started(select, ActAlarmSetListV3.class));
    }

    /** The settings row of a parameter, as the nested lists (module, sub-module, parameter) draw it; null if none. */
    private static View paramRow(Activity a, String name) {
        // The outer groups are modules; each child of a module is an inner ExpandableListView for
        // a sub-module, and the children of its group 0 are parameter rows. Rows are built fresh
        // through `getChildView` with no view to reuse, so each call reflects the current data.
        // Only the outer list is awaited.
        ExpandableListView root = ((PullExListView) a.findViewById(R.id.group_expandablelist)).getExpandableListView();
        await(() -> root.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter modules = root.getExpandableListAdapter();
        for (int g = 0; g < modules.getGroupCount(); g++) {
            for (int c = 0; c < modules.getChildrenCount(g); c++) {
                ExpandableListView inner = (ExpandableListView) modules.getChildView(g, c, true, null, root);
                // Only group 0 of each inner list is read.
                for (int i = 0; i < inner.getExpandableListAdapter().getChildrenCount(0); i++) {
                    View row = inner.getExpandableListAdapter().getChildView(0, i, false, null, inner);
                    if (name.equals(((TextView) row.findViewById(R.id.param_name)).getText().toString())) {
                        return row;
                    }
                }
            }
        }
        // Returning null lets a test assert that a parameter has been filtered out.
        return null;
    }

    private static String value(View row) {
        return ((TextView) row.findViewById(R.id.param_value)).getText().toString();
    }

    /**
     * Waits for the dialog fragment tagged with the class name to show `shown` in `field`, then
     * returns that fragment's root view.
     */
    private static View awaitDialog(ActAlarmSetListV3 a, Class<?> c, int field, String shown) {
        await(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(c.getName());
            return f != null && f.getView() != null
                    && shown.equals(((TextView) f.getView().findViewById(field)).getText().toString());
        });
        return a.getSupportFragmentManager().findFragmentByTag(c.getName()).getView();
    }

    /**
     * Looks only in the first system's "params" in the store; the AssertionError message carries
     * the missing id.
     */
    private JSONObject param(String id) {
        for (Object p : server.store().getJSONArray("systems").getJSONObject(0).getJSONArray("params")) {
            if (id.equals(((JSONObject) p).getString("parameter_id"))) {
                return (JSONObject) p;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void limitsAreSavedAndShownAgain() throws Exception {
        signInBound();
        ActAlarmSetListV3 settings = openSettings();
        assertNotNull(paramRow(settings, "用电量"));
        click(settings.findViewById(R.id.title_more_img)); // only parameters with an alarm set
        // "用电量" has no alarm set, so it disappears once the filter is on.
        await(() -> paramRow(settings, "用电量") == null);
        View row = paramRow(settings, "库温");
        assertEquals("上限-15℃", value(row));
        click(row);
        View dialog = awaitDialog(settings, AlarmParamEditFragment.class, R.id.up_edit, "-15.0");
        assertEquals("-25.0", ((EditText) dialog.findViewById(R.id.down_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.up_edit)).setText("-8.5");
        ((EditText) dialog.findViewById(R.id.down_edit)).setText("-30"); // typing a limit switches it on
        // the level picker (AlarmLevelFragment) opens in the dialog: header (cancel, title, ok) over its wheel
        ViewGroup wheelLl = dialog.findViewById(R.id.wheel_ll);
        // The tap is repeated until the wheel container has children.
        await(() -> { // a tap before the levels have come only fetches them
            click(dialog.findViewById(R.id.select_level_ll));
            return wheelLl.getChildCount() > 0;
        });
        // The picker is the last child of `wheel_ll`. Option index 2 is shown as "轻微" and is
        // stored as `alarm_level` 3, one above the index.
        choose((ViewGroup) wheelLl.getChildAt(wheelLl.getChildCount() - 1), 2);
        assertEquals("轻微", ((TextView) dialog.findViewById(R.id.level_tv)).getText().toString());
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("设置成功", awaitToast());
        assertEquals(3, param("5001").getIntValue("enable_alarm"));
        assertEquals(3, param("5001").getIntValue("alarm_level"));
        // After saving, the row shows both limits with their values as typed.
        await(() -> "上限-8.5℃ 下限-30℃".equals(value(paramRow(settings, "库温"))));
        click(paramRow(settings, "库温"));
        // Reopening the dialog shows the saved upper limit, confirming the round trip.
        awaitDialog(settings, AlarmParamEditFragment.class, R.id.up_edit, "-8.5");
    }

    @Test
    public void emptyOrTwoDecimalLimitsAreRefused() throws Exception {
        signInBound();
        ActAlarmSetListV3 settings = openSettings();
        click(paramRow(settings, "库温"));
        View dialog = awaitDialog(settings, AlarmParamEditFragment.class, R.id.up_edit, "-15.0");
        ((EditText) dialog.findViewById(R.id.down_edit)).setText("");
        ((CompoundButton) dialog.findViewById(R.id.down_switch_button)).setChecked(true);
        // Switching the lower limit on with an empty field is refused.
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("请输入下限值", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.down_edit)).setText("-20.25");
        // Two decimals are refused as well.
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("报警值不超过一位小数", ShadowToast.getTextOfLatestToast());
        // The stored lower limit is still "-25", so neither refused attempt reached the store.
        assertEquals("-25", param("5001").getString("lower_limit"));
    }

    @Test
    public void legacyAlarmTabListsOpenAndEndedEventsAndLeadsToTheSettings() throws Exception {
        signInBound();
        // as the legacy system list opens a system
        ActInstantAlarmEvent screen = open(new Intent(app, ActInstantAlarmEvent.class)
                .putExtra("_data", unit()).putExtra("bundle_project_id", "1001"));
        // The click goes to the parent of the tab icon, the view that holds the tab.
        click((View) screen.findViewById(R.id.tab_alarm_icon).getParent());
        Fragment events = null;
        // Finds the events fragment among the screen's fragments; if several match, the last one
        // wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            events = f instanceof AlarmEventNoTitleFragment ? f : events;
        }
        Fragment tabs = events;
        // The events fragment holds two child fragments: the alarming tab first, then the ended
        // tab.
        await(() -> tabs.getChildFragmentManager().getFragments().size() == 2);
        AlarmChildFragment alarming = (AlarmChildFragment) tabs.getChildFragmentManager().getFragments().get(0);
        AlarmChildFragment ended = (AlarmChildFragment) tabs.getChildFragmentManager().getFragments().get(1);
        // No alarms are seeded here, so these counts are the store's own: one open and two ended.
        await(() -> alarming.getCount() == 1 && ended.getCount() == 2);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.tablayout);
        assertEquals("报警中(1)", tabLayout.getTabAt(0).getText().toString());
        assertEquals("库温高于上限", ended.getItem(0).getAlarm_memo());
        // Builds the first alarming row through the adapter and taps it.
        click(alarming.adapter.getView(0, null, alarming.listView));
        started(screen, ActAnalogQuantity.class);

        click(screen.findViewById(R.id.title_more_img));
        // The title menu's "set alarm" entry opens the legacy settings list.
        click(popup().getContentView().findViewById(R.id.set_alarm_ll));
        ActAlarmSetList list = open(started(screen, ActAlarmSetList.class));
        // The legacy list uses the same nested list layout, so `paramRow` reads it too.
        assertEquals("开门超过120秒", value(paramRow(list, "库门")));

        // the legacy limit editor, on its intent: system in "_src", parameter in "_data"
        ActAlarmParamEdit edit = open(new Intent(app, ActAlarmParamEdit.class).putExtra("_src", "2001").putExtra("_data", "5001"));
        await(() -> "1号库".equals(((TextView) edit.findViewById(R.id.header_alarm_tags)).getText().toString()));
        assertEquals("-15.0", ((EditText) edit.findViewById(R.id.up_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.up_edit)).setText("-12");
        click(edit.findViewById(R.id.button_ok));
        assertEquals("设置成功", awaitToast());
        assertEquals("-12", param("5001").getString("upper_limit"));
        // A save from the legacy editor leaves `alarm_level` at 1.
        assertEquals(1, param("5001").getIntValue("alarm_level"));

        // an alarm push opens ActAlarmEventDetail, which hands the event on to its chart
        JSONObject extra = new JSONObject();
        extra.put("event_id", "7001");
        extra.put("system_id", "2001");
        extra.put("system", "1号机组");
        JSONObject message = new JSONObject();
        message.put("company_id", "101");
        message.put("extra", extra);
        JSONObject push = new JSONObject();
        push.put("data", message);
        JSONObject hws = new JSONObject();
        hws.put("n_extras", push.toJSONString());
        // The whole JSON text is passed as the intent's data Uri.
        ActAlarmEventDetail detail = open(new Intent(app, ActAlarmEventDetail.class).setData(Uri.parse(hws.toJSONString())));
        started(detail, ActAnalogQuantity.class);
        // Once the chart is started, the detail screen is finishing.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void statusParameterTakesOnlyALevelAndAMemberEditsNothing() throws Exception {
        signInBound();
        ActAlarmSetListV3 settings = openSettings();
        // The status parameter starts switched off.
        assertEquals("已关闭", value(paramRow(settings, "运行状态")));
        click(paramRow(settings, "运行状态"));
        await(() -> pickerDialog() != null);
        // Picker index 2 is stored as level 3, as in the limit dialog.
        choose(pickerDialog(), 2);
        assertEquals("设置成功", awaitToast());
        assertEquals(3, param("5004").getIntValue("alarm_level"));

        // Signs in again as a company member, not the owner.
        signInBound("13800000002", "pass02"); // a member of the company
        // Clears earlier toasts so the assertion below can only see this user's toast.
        ShadowToast.reset();
        ActAlarmSetListV3 member = openSettings();
        click(paramRow(member, "库温"));
        // A member who taps a parameter gets the no-permission toast, and no editor opens.
        assertEquals(app.getString(R.string.alarm_no_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusAlarmThatIsOnStaysOnWhenItsLevelChanges() throws Exception {
        // Turned on in the store before sign-in, so the settings screen loads it as on.
        param("5004").put("enable_alarm", 1);
        signInBound();
        ActAlarmSetListV3 settings = openSettings();
        assertEquals("已开启", value(paramRow(settings, "运行状态")));
        click(paramRow(settings, "运行状态"));
        await(() -> pickerDialog() != null);
        // Index 0 is stored as level 1, and `enable_alarm` stays 1.
        choose(pickerDialog(), 0);
        assertEquals("设置成功", awaitToast());
        assertEquals(1, param("5004").getIntValue("alarm_level"));
        assertEquals(1, param("5004").getIntValue("enable_alarm"));
    }

    @Test
    public void levelsAndPartsThatComeAfterTheListIsLeftShowNothing() throws Exception {
        // There are no assertions here; the test passes if nothing throws when the answers arrive
        // after the fragment is gone.
        signInBound();
        ActAlarmManage manage = open(new Intent(app, ActAlarmManage.class).putExtra("bundle_project_id", "1001"));
        settle();
        Fragment list = manage.getSupportFragmentManager().getFragments().get(0);
        // `performClick` is called directly, without the looper idling that `click` adds, so the
        // tap's work is not run before the removal.
        list.getView().findViewById(R.id.level_ll).performClick();
        openClickGate();
        list.getView().findViewById(R.id.widget_ll).performClick();
        manage.getSupportFragmentManager().beginTransaction().remove(list).commitNow(); // its view goes before the answers
        // Lets the delayed answers arrive while the fragment is removed.
        settle();
    }

    /** Picks an option of a picker (its header: cancel, title, ok; under it its wheels) and confirms it. */
    private static void choose(ViewGroup picker, int index) {
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(index);
        // Child 0 of the picker is its header (cancel, title, ok); index 2 of that header is ok.
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
    }

    /** The option picker shown as the latest dialog, or null. */
    private static ViewGroup pickerDialog() {
        // Returns null until the latest dialog has a view, a wheel container and a NumberPicker in
        // place, so it can be polled.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        View top = d == null ? null : ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return top instanceof ViewGroup && ((ViewGroup) top).getChildAt(1) instanceof ViewGroup
                && ((ViewGroup) ((ViewGroup) top).getChildAt(1)).getChildAt(0) instanceof NumberPicker ? (ViewGroup) top : null;
    }

    /** The label of the message HUD a dialog fragment shows (its last text). */
    private static String hud() {
        // Follows the last child at each level down to a leaf, which is cast to TextView.
        View box = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        while (box instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) box;
            box = g.getChildAt(g.getChildCount() - 1);
        }
        return ((TextView) box).getText().toString();
    }

    @Test
    public void doorOpenLimitIsSavedAndShownAgain() throws Exception {
        signInBound();
        ActAlarmSetListV3 settings = openSettings();
        assertEquals("开门超过120秒", value(paramRow(settings, "库门")));
        click(paramRow(settings, "库门"));
        // The door dialog opens with the stored 120 seconds.
        View dialog = awaitDialog(settings, SwitchParamEditFragment.class, R.id.time_edit, "120");
        ((EditText) dialog.findViewById(R.id.time_edit)).setText("300");
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("设置成功", awaitToast());
        await(() -> "开门超过300秒".equals(value(paramRow(settings, "库门"))));
        // The limit is stored in seconds as the digits typed.
        assertEquals("300", param("5003").getString("upper_limit"));
    }

    @Test
    public void emptyShortOrLongDoorOpenLimitIsRefused() throws Exception {
        signInBound();
        ActAlarmSetListV3 settings = openSettings();
        click(paramRow(settings, "库门"));
        View dialog = awaitDialog(settings, SwitchParamEditFragment.class, R.id.time_edit, "120");
        EditText time = dialog.findViewById(R.id.time_edit);
        time.setText("");
        ((CompoundButton) dialog.findViewById(R.id.door_switch_button)).setChecked(true);
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("请输入开门时长", hud());
        // 9 falls just below the 10-second minimum named by the message.
        time.setText("9");
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("单次开门时长，不可低于10秒", hud());
        // 601 falls just above 10 minutes (600 seconds).
        time.setText("601");
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("开门不可超过10分钟，即开即关才能防止冷库跑冷，确保存货质量。", hud());
        // A decimal gets the same message as an empty field.
        time.setText("30.5");
        click(dialog.findViewById(R.id.button_ok));
        assertEquals("请输入开门时长", hud());
        // The stored limit is still 120, so no refused value was saved.
        assertEquals("120", param("5003").getString("upper_limit"));
    }

    @Test
    public void alarmPushIsMutedAndUnmutedForAParameter() throws Exception {
        signInBound();
        ActivityMode mode = new ActivityMode();
        mode.setCompanyId("101");
        mode.setSystemId("2001");
        mode.setParamId("5001");
        // The chart is opened for company 101, system 2001 and parameter 5001 ("库温").
        ActAnalogQuantity chart = open(IntentUtil.getChartIntent(app, mode, IntentUtil.CHART_ANALOG));
        await(() -> "库温".equals(((TextView) chart.findViewById(R.id.title_name)).getText().toString()));
        // Triples of option, expected toast and expected `receive_push`: unsubscribing gives
        // "已取消订阅" and "0", then subscribing gives "已成功订阅" and "1".
        String[] taps = {"disable", "已取消订阅", "0", "enable", "已成功订阅", "1"};
        for (int i = 0; i < taps.length; i += 3) {
            click(chart.findViewById(R.id.enable_message_ll));
            // The message dialog fragment is found by its class name tag.
            View dialog = chart.getSupportFragmentManager().findFragmentByTag(EnableMessageFragment.class.getName()).getView();
            click(dialog.findViewById(taps[i].equals("disable") ? R.id.disable_message_rl : R.id.enable_message_rl));
            click(dialog.findViewById(R.id.button_ok));
            // Copied into an effectively final local for the lambda.
            String toast = taps[i + 1];
            await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(taps[i + 2], param("5001").getString("receive_push"));
        }
    }
}
