/*
 * Drives the monitor centre and the screens it leads to, against a test backend whose JSON store
 * the tests read to confirm what the app saved. Helpers sign in an owner or a view-only member
 * with company 101, open screens by clicks or by the intents those clicks build, and wait on
 * asynchronous loads before reading lists. List helpers measure and lay out RecyclerViews or build
 * rows straight from adapters, because the lists are not drawn on their own in the test. Toast
 * checks compare only the latest toast's text, so tests reset ShadowToast before expecting a text
 * that may already be showing.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActInstantAlarmEvent;
import com.telvano.bingmofang.activity.ActInstantCheck;
import com.telvano.bingmofang.activity.ActInstantOrHistory;
import com.telvano.bingmofang.activity.ActParamManager;
import com.telvano.bingmofang.activity.ActProjectInfo;
import com.telvano.bingmofang.activity.ActParamGroup;
import com.telvano.bingmofang.activity.history.EditParamNameFragment;
import com.telvano.bingmofang.activity.history.GroupParamNameEditFragment;
import com.telvano.bingmofang.activity.monitor.ActMonitor;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmManage;
import com.telvano.bingmofang.activity.v3.alarm.ActAlarmSetListV3;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofang.activity.v3.remoteControl.ActRemoteControl;
import com.telvano.bingmofang.adapter.v3.monitorCenter.EditGroupParamAdapter;
import com.telvano.bingmofang.adapter.v3.monitorCenter.ManageGroupAdapter;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.view.listview.PullExListView;
import com.telvano.bingmofang.view.listview.PullListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Monitor centre, parameter board, parameter groups and names, focus list. */
public class MonitorJobsTest extends BackendTest {

    /**
     * The owner can edit; the viewer is refused edits in the permission test.
     */
    static final String OWNER = "13800000001", VIEWER = "13800000002";

    /** Signed in with company 101 bound, as the app is when it reaches home. */
    void enter(String phone) throws Exception {
        // Each phone has its own password in the backend; any phone other than OWNER gets the
        // viewer's.
        signIn(phone, OWNER.equals(phone) ? "pass01" : "pass02", "101");
    }

    /** The monitor centre as HomeFragmentV3's "monitor_center_tv" opens it. */
    ActMonitorCenter monitorCenter(String projectId, String name) throws Exception {
        // The extras carry the project whose systems the centre lists; the tests use project 1001,
        // which has two systems, and project 1002, which has one.
        Intent intent = new Intent(app, ActMonitorCenter.class);
        intent.putExtra("bundle_project_id", projectId);
        intent.putExtra("bundle_project_name", name);
        return open(intent);
    }

    /**
     * Waits until the RecyclerView with this id exists and holds exactly this many items, then
     * lays it out at 1080x4000 so getChildAt returns real rows.
     */
    static RecyclerView awaitRows(Activity a, int id, int rows) {
        // A one-element array lets the lambda store the found view, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] found = new RecyclerView[1];
        await(() -> (found[0] = a.findViewById(id)) != null && found[0].getAdapter() != null
                && found[0].getAdapter().getItemCount() == rows);
        RecyclerView rv = found[0];
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Depth-first search from v that returns the first TextView whose text contains the given
     * text, checking a view before its children. It returns null when nothing matches.
     */
    static TextView findContaining(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findContaining(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The button (a TextView) with exactly this text. */
    static TextView button(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        // The instanceof check sits in the loop condition, so a leaf view that does not match ends
        // the search at once with null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = button(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Idling before the click lets pending layout and posted work finish; idling after runs
     * whatever the click posted, such as starting an activity or showing a dialog.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A system's board as the monitor centre's row opens it. */
    Activity board(String projectId, String name, int row) throws Exception {
        ActMonitorCenter centre = monitorCenter(projectId, name);
        // Project 1001's centre lists two systems and the other projects used here list one, so
        // the wait matches the row count each project shows.
        RecyclerView rv = awaitRows(centre, R.id.system_rv, "1001".equals(projectId) ? 2 : 1);
        click(rv.getChildAt(row));
        return open(awaitStarted(centre));
    }

    /** A parameter row of ActParamGroup: module m, its sub-module sub, parameter i. */
    static View paramRow(Activity a, int m, int sub, int i) {
        ExpandableListView inner = subModule(a, m, sub);
        return inner.getExpandableListAdapter().getChildView(0, i, false, null, inner);
    }

    static ExpandableListView subModule(Activity a, int m, int sub) {
        ExpandableListView outer = ((PullExListView) a.findViewById(R.id.group_expandablelist)).getExpandableListView();
        // The outer adapter loads asynchronously; the wait ensures module m exists before
        // getChildView is asked for it.
        await(() -> outer.getExpandableListAdapter() != null && outer.getExpandableListAdapter().getGroupCount() > m);
        return (ExpandableListView) outer.getExpandableListAdapter().getChildView(m, sub, false, null, outer);
    }

    static View subModuleRow(Activity a, int m, int sub) {
        ExpandableListView inner = subModule(a, m, sub);
        // Group 0 of the inner list is the sub-module's header row, which carries its name and
        // edit icon.
        return inner.getExpandableListAdapter().getGroupView(0, true, null, inner);
    }

    /** The text of row i of the board's first group, once it shows. */
    static String boardRow(Activity board, int i) {
        // The board's first group shows four parameters in the backend data, so the wait also
        // confirms the list has loaded.
        RecyclerView rv = awaitRows(board, R.id.group_param_rv, 4);
        return text(rv.getChildAt(i), R.id.instant_param_text);
    }

    /**
     * Finds a dialog fragment by its tag, the class name. The idle first lets the fragment
     * transaction commit, or findFragmentByTag would return null.
     */
    static View dialog(AppCompatActivity a, Class<?> c) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(c.getName())).getView();
    }

    /**
     * Enters the name into a rename dialog and confirms it; the dialog may reject the name with a
     * toast and stay open.
     */
    static void type(View dialog, String name) {
        ((EditText) dialog.findViewById(R.id.param_name)).setText(name);
        click(dialog.findViewById(R.id.button_ok));
    }

    /** Waits for this toast (another screen's may come first). */
    static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans the backend store's systems for the parameter with this id in the system with this id,
     * and returns that live JSON object or null. Tests poll its alias or focus field to see what
     * the app saved.
     */
    JSONObject param(String systemId, String id) {
        for (Object sys : server.store().getJSONArray("systems")) {
            for (Object p : ((JSONObject) sys).getJSONArray("params")) {
                if (systemId.equals(((JSONObject) sys).getString("system_id")) && id.equals(((JSONObject) p).getString("parameter_id"))) {
                    return (JSONObject) p;
                }
            }
        }
        return null;
    }

    /** ActParamGroup as the board's menu "修改参数名" opens it. */
    ActParamGroup renameScreen(Activity board) throws Exception {
        await(() -> board.findViewById(R.id.group_param_rv) != null);
        click(board.findViewById(R.id.title_more_img));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.edit_param_name_ll));
        return open(awaitStarted(board));
    }

    /** A click on an OnFilterClickListener, which takes one click per 1.5 s across the app. */
    static void filteredClick(View v) throws InterruptedException {
        // 1600 ms is past the 1.5 s window, so the click is never swallowed by an earlier filtered
        // click in the same test.
        Thread.sleep(1600);
        click(v);
    }

    /** What the legacy system screens are opened with: the system's SystemUnit. */
    Intent legacy(Class<?> screen) {
        SystemUnit unit = new SystemUnit();
        unit.setSystem_id("2001");
        unit.setSystem_name("1号机组");
        unit.setSystem_type("1");
        unit.setProject_id("1001");
        return new Intent(app, screen).putExtra("_data", unit);
    }

    /**
     * Returns the adapter of the screen's pull list once it has exactly this many groups, so reads
     * do not race the load.
     */
    static ExpandableListAdapter instantList(Activity a, int groups) {
        ExpandableListView list = ((PullExListView) a.findViewById(R.id.pull_listview)).getExpandableListView();
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == groups);
        return list.getExpandableListAdapter();
    }

    /**
     * Builds child row i of the group and joins its name and value as "name=value", for example
     * "库温=-18.2 ℃".
     */
    static String instantValue(ExpandableListAdapter a, int group, int i) {
        View row = a.getChildView(group, i, false, null, null);
        return text(row, R.id.instant_param_text) + "=" + text(row, R.id.instant_param_button);
    }

    /** The page of the board's tab with this name, once shown. */
    static View groupPage(Activity board, String tab) {
        // Tabs are found by their label text; clicking one switches the pager, and the current
        // item's fragment view is the page for that tab.
        await(() -> findContaining(board.getWindow().getDecorView(), tab) != null);
        click(findContaining(board.getWindow().getDecorView(), tab));
        ViewPager vp = board.findViewById(R.id.param_board_vp);
        return ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
    }

    /** ActAddParam as an empty group's "add" button on the board opens it. */
    ActAddParam addScreen(Activity board) throws Exception {
        // The group named "备用" is empty in the backend data, so its page shows the add button.
        View page = groupPage(board, "备用");
        await(() -> page.findViewById(R.id.add_param_btn) != null);
        click(page.findViewById(R.id.add_param_btn));
        return open(awaitStarted(board));
    }

    /**
     * Returns the ordered parameter_ids array of a group in the backend store, or null if no group
     * has that id. The order in the array is the order the app saved.
     */
    JSONArray members(String groupId) {
        for (Object g : server.store().getJSONArray("param_groups")) {
            if (groupId.equals(((JSONObject) g).getString("group_id"))) {
                return ((JSONObject) g).getJSONArray("parameter_ids");
            }
        }
        return null;
    }

    /** Taps until a dialog with this text shows (the first tap may only fetch the app config). */
    static View clickUntilDialog(View v, String text) {
        // On each poll the tap is repeated, and all shown dialogs are searched for one still
        // showing the text; the last match found is the one returned.
        View[] shown = new View[1];
        await(() -> {
            click(v);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && findContaining(d.getWindow().getDecorView(), text) != null) {
                    shown[0] = d.getWindow().getDecorView();
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Repeats the tap until the latest toast has this text.
     */
    static void clickUntilToast(View v, String text) {
        await(() -> {
            click(v);
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** A drag as the drag manager reports it to the list's adapter. */
    static void drag(RecyclerView rv, Class<? extends RecyclerView.Adapter> type, int from, int to) {
        DraggableItemAdapter<?> a = (DraggableItemAdapter<?>) WrapperAdapterUtils.findWrappedAdapter(rv.getAdapter(), type);
        a.onItemDragStarted(from);
        a.onMoveItem(from, to);
        a.onItemDragFinished(from, to, true);
    }

    /** The position of the list's row showing this text, or -1. */
    static int row(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (findContaining(list.getAdapter().getView(i, null, list), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads a solid background colour; it assumes the view's background is a ColorDrawable.
     */
    static int background(TextView v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void monitorCentreListsSystemsAndOpensBoardAndDrawboards() throws Exception {
        enter(OWNER);
        ActHome home = openHome(new Intent(app, ActHome.class));
        View monitorCentreEntry = home.findViewById(R.id.monitor_center_tv);
        // The entry is clicked only once home has stored the current project name under
        // "share_p_current_project_name", so the centre opens for that project.
        await(() -> "一号冷库".equals(SharedP.getString(home, "bmf_share_p", "share_p_current_project_name")));
        click(monitorCentreEntry);
        ActMonitorCenter centre = open(awaitStarted(home));
        RecyclerView rv = awaitRows(centre, R.id.system_rv, 2);
        View unit = rv.getChildAt(0), custom = rv.getChildAt(1);
        // The first system, a unit, shows refrigerant and evaporation values and three status
        // values; the second, a custom system, shows its type text and the unavailable string in
        // place of a status.
        assertEquals("冷媒R404A| 蒸发温度-28.5", text(unit, R.id.project_address));
        assertEquals("运行", text(unit, R.id.status_one_val));
        assertEquals("1", text(unit, R.id.status_two_val));
        assertEquals("86", text(unit, R.id.status_three_val));
        assertEquals("自定义系统", text(custom, R.id.project_address));
        assertEquals(centre.getString(R.string.unavaliable_val), text(custom, R.id.status_one_val));
        // Project 1001 has drawboards, so the offline monitor notice stays hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.offline_monitor_tv).getVisibility());

        click(unit);
        Intent board = awaitStarted(centre);
        // A unit row opens the remote control screen, whose first tab shows the group labelled
        // "常用".
        assertEquals(ActRemoteControl.class.getName(), target(board));
        Activity remote = open(board);
        await(() -> findContaining(remote.getWindow().getDecorView(), "常用") != null);

        // With drawboards, the monitor entry opens ActMonitor straight away, listing two panels.
        click(centre.findViewById(R.id.monitor_tv));
        Activity monitor = open(awaitStarted(centre));
        assertEquals(ActMonitor.class, monitor.getClass());
        awaitRows(monitor, R.id.panel_rv, 2);
        assertNotNull(findContaining(monitor.findViewById(R.id.app_titlebar), "机房总图"));

        // a project without drawboards: the reminder naming the distributor, then the panel list
        ActMonitorCenter second = monitorCenter("1002", "二号冷库");
        awaitRows(second, R.id.system_rv, 1);
        // Project 1002 has no drawboards, so the notice shows and the monitor entry first raises a
        // reminder dialog naming the distributor.
        assertEquals(View.VISIBLE, second.findViewById(R.id.offline_monitor_tv).getVisibility());
        View reminder = clickUntilDialog(second.findViewById(R.id.monitor_tv), "东方制冷工程");
        click(button(reminder, second.getString(R.string.tips_view_examples)));
        assertEquals(ActMonitor.class.getName(), target(awaitStarted(second)));
    }

    @Test
    public void boardShowsGroupTabsValuesHeaderTipAndMenuRoutes() throws Exception {
        enter(OWNER);
        Activity board = board("1001", "一号冷库", 0);
        RecyclerView rv = awaitRows(board, R.id.group_param_rv, 4);
        View decor = board.getWindow().getDecorView();
        // tabs: the group in alarm carries the red dot
        assertEquals(2, ((ViewGroup) findContaining(decor, "常用").getParent()).getChildCount());
        assertEquals(1, ((ViewGroup) findContaining(decor, "能耗").getParent()).getChildCount());
        TextView temp = rv.getChildAt(0).findViewById(R.id.instant_param_button);
        // Row 0 shows a temperature outside its limits (-18.2 above the -15 upper limit? no:
        // within) yet coloured as alarm; the test checks the colour the board gives this value,
        // not the limit arithmetic.
        assertEquals("-18.2 ℃", temp.getText().toString());
        assertEquals(board.getResources().getColor(R.color.theme_alarm_color), background(temp));
        assertEquals("上限-15℃ 下限-25℃", text(rv.getChildAt(0), R.id.setting_desc_tv));
        // Rows 1 to 3 show a switch state, the unavailable string for a value with no reading, and
        // a normal state.
        assertEquals("关闭", text(rv.getChildAt(1), R.id.instant_param_button));
        assertEquals(board.getString(R.string.unavaliable_val), text(rv.getChildAt(2), R.id.instant_param_button));
        assertEquals("正常", text(rv.getChildAt(3), R.id.instant_param_button));
        assertEquals("运行", text(decor, R.id.status_one_val));
        assertEquals("1", text(decor, R.id.status_two_val));
        assertEquals("86", text(decor, R.id.status_three_val));
        // the first-visit tip shows once
        assertNotNull(shadowOf(app).getLatestPopupWindow());
        assertFalse(CookieUtil.isFirstEntryMonitor());

        click(decor.findViewById(R.id.header_status_barone));
        assertEquals(ActAlarmManage.class.getName(), target(awaitStarted(board)));
        click(decor.findViewById(R.id.header_status_bartwo));
        Intent energy = awaitStarted(board);
        assertEquals(ActEnergy.class.getName(), target(energy));
        // The energy header passes the system's energy point, 3001 here; the default 0 would mean
        // the extra was missing.
        assertEquals(3001, energy.getIntExtra("bundle_energy_point_id", 0));
        click(decor.findViewById(R.id.title_more_img));
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.set_alarm_ll));
        assertEquals(ActAlarmSetListV3.class.getName(), target(awaitStarted(board)));
        click(decor.findViewById(R.id.title_more_img));
        // The menu view taken from the first popup is used again after the title menu is reopened.
        click(menu.findViewById(R.id.edit_param_name_ll));
        Intent names = awaitStarted(board);
        assertEquals(ActParamGroup.class.getName(), target(names));
        // The "_src" extra "can_edit" opens the parameter group screen in rename mode.
        assertEquals("can_edit", names.getStringExtra("_src"));
    }

    @Test
    public void renameParameterThenResetShowsOnBoard() throws Exception {
        enter(OWNER);
        Activity board = board("1001", "一号冷库", 0);
        assertEquals("库温", boardRow(board, 0));
        ActParamGroup names = renameScreen(board);
        View row = paramRow(names, 1, 0, 0);
        assertEquals("库温", text(row, R.id.param_name));
        filteredClick(row.findViewById(R.id.icon_param_edit_ll));
        View edit = dialog(names, EditParamNameFragment.class);
        // A name of only spaces is refused with a toast and the dialog stays open for the next
        // try.
        type(edit, "  ");
        toast("请输入参数名称");
        type(edit, "冷库温度");
        // The rename is saved as the parameter's alias at the backend, then the board's first row
        // picks it up.
        await(() -> "冷库温度".equals(param("2001", "5001").getString("alias")));
        await(() -> "冷库温度".equals(boardRow(board, 0)));

        row = paramRow(names, 1, 0, 0);
        assertEquals("冷库温度", text(row, R.id.param_name));
        filteredClick(row.findViewById(R.id.icon_param_edit_ll));
        edit = dialog(names, EditParamNameFragment.class);
        // After a rename, the dialog shows the reset bar; resetting and confirming returns the
        // alias and the board row to the first name.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.param_reset_bar).getVisibility());
        click(edit.findViewById(R.id.param_reset));
        click(edit.findViewById(R.id.button_ok));
        await(() -> "库温".equals(param("2001", "5001").getString("alias")));
        await(() -> "库温".equals(boardRow(board, 0)));
    }

    @Test
    public void renameColdRoomAndCustomModuleWithinTwoToTwentyChars() throws Exception {
        enter(OWNER);
        ActParamGroup names = renameScreen(board("1001", "一号冷库", 0));
        View room = subModuleRow(names, 1, 0);
        assertEquals("1号库", text(room, R.id.group_name));
        click(room.findViewById(R.id.icon_param_edit));
        View edit = dialog(names, GroupParamNameEditFragment.class);
        // A blank name is refused first; the length rule then refuses both "A", one character, and
        // a string of 21 characters, ten characters twice plus one.
        type(edit, " ");
        toast("请输入模块别名");
        String range = "模块别名为2-20位，支持文字、大小写字母、数字、符号。";
        type(edit, "A");
        toast(range);
        // The 21-character name would raise the same toast as "A", so the old toast is cleared, or
        // the wait would pass before the second check ran.
        ShadowToast.reset();
        type(edit, "一二三四五六七八九十一二三四五六七八九十一");
        toast(range);
        ((EditText) edit.findViewById(R.id.param_name)).setText("冷藏一库");
        click(edit.findViewById(R.id.button_ok));
        // Confirming the name raises a second dialog whose "确定" button commits it.
        click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> "冷藏一库".equals(text(subModuleRow(names, 1, 0), R.id.group_name)));
        // The module's new name is stored in front of each of its parameters' aliases, so
        // parameter 5001 becomes "冷藏一库库温".
        assertEquals("冷藏一库库温", param("2001", "5001").getString("alias"));

        // a custom system's module is renamed by name
        ActParamGroup custom = renameScreen(board("1001", "一号冷库", 1));
        ExpandableListView outer = ((PullExListView) custom.findViewById(R.id.group_expandablelist)).getExpandableListView();
        await(() -> outer.getExpandableListAdapter() != null && outer.getExpandableListAdapter().getGroupCount() == 1);
        View module = outer.getExpandableListAdapter().getGroupView(0, true, null, outer);
        click(module.findViewById(R.id.icon_edit));
        type(dialog(custom, GroupParamNameEditFragment.class), "库区监测");
        await(() -> "库区监测".equals(text(outer.getExpandableListAdapter().getGroupView(0, true, null, outer), R.id.root_name)));
    }

    @Test
    public void allParametersMarkAndUnmarkFocus() throws Exception {
        enter(OWNER);
        ActInstantCheck check = open(legacy(ActInstantCheck.class));
        await(() -> check.findViewById(R.id.title_menu).getVisibility() == View.VISIBLE);
        click(check.findViewById(R.id.title_search));
        Intent all = awaitStarted(check);
        ActParamGroup group = open(all);
        // Module 0, sub-module 0, parameter 2 is the evaporation temperature, parameter 5005;
        // marking it sets focus to 1 at the backend, and the same icon on module 1's first
        // parameter, 5001, sets that one's focus to 0.
        View evap = paramRow(group, 0, 0, 2);
        assertEquals("蒸发温度", text(evap, R.id.param_name));
        filteredClick(evap.findViewById(R.id.icon_param_focus_ll));
        await(() -> param("2001", "5005").getIntValue("focus") == 1);
        filteredClick(paramRow(group, 1, 0, 0).findViewById(R.id.icon_param_focus_ll));
        await(() -> param("2001", "5001").getIntValue("focus") == 0);

        group.onBackPressed();
        // Delivering RESULT_OK for the started intent makes the check screen reload its focus
        // list.
        shadowOf(check).receiveResult(all, Activity.RESULT_OK, null);
        ExpandableListAdapter focus = instantList(check, 2);
        await(() -> instantValue(focus, 0, 0).equals("蒸发温度=-28.5 ℃"));
        // The focus list still has two groups; the first now holds only the evaporation
        // temperature.
        assertEquals(1, focus.getChildrenCount(0));
    }

    @Test
    public void instantScreensShowFocusedValuesAndOpenAllParameters() throws Exception {
        enter(OWNER);
        ActInstantCheck check = open(legacy(ActInstantCheck.class));
        ExpandableListAdapter focus = instantList(check, 2);
        // Focused values show group by group: the temperature in group 0 and the door state in
        // group 1.
        assertEquals("库温=-18.2 ℃", instantValue(focus, 0, 0));
        assertEquals("库门=关闭", instantValue(focus, 1, 0));

        ActInstantOrHistory instant = open(legacy(ActInstantOrHistory.class));
        ListView list = ((PullListView) instant.findViewById(R.id.pull_listview)).getListView();
        int[] analog = {-1};
        // Rows are found by their labels, since their positions are not fixed; the stored index is
        // used to tap the analog header and then read its child list.
        await(() -> (analog[0] = row(list, "模拟量(1)")) >= 0 && row(list, "开关量(1)") >= 0);
        click(findContaining(list.getAdapter().getView(analog[0], null, list), "模拟量(1)"));
        ListView values = list.getAdapter().getView(analog[0], null, list).findViewById(R.id.list_view_child);
        assertEquals("-18.2 ℃", text(values.getAdapter().getView(0, null, values), R.id.instant_param_button));

        // a manager's menu opens all parameters of the system
        await(() -> instant.findViewById(R.id.title_more_img).getVisibility() == View.VISIBLE);
        click(instant.findViewById(R.id.title_more_img));
        ActParamManager all = open(awaitStarted(instant));
        ListView modules = ((PullListView) all.findViewById(R.id.pull_listview)).getListView();
        await(() -> row(modules, "机组") >= 0 && row(modules, "冷库") >= 0);

        // the legacy project screen lists the systems; a row opens their instant values
        Project project = new Project();
        project.setProject_id("1001");
        project.setProject_name("一号冷库");
        ActProjectInfo info = open(new Intent(app, ActProjectInfo.class).putExtra("_data", project));
        ListView systems = ((PullListView) info.findViewById(R.id.pull_listview)).getListView();
        // The project screen lists each system by name; tapping "1号机组" opens its instant values
        // with two groups.
        await(() -> row(systems, "1号机组") >= 0 && row(systems, "自定义系统A") >= 0);
        click(systems.getAdapter().getView(row(systems, "1号机组"), null, systems));
        ActInstantAlarmEvent event = open(awaitStarted(info));
        assertEquals("库温=-18.2 ℃", instantValue(instantList(event, 2), 0, 0));
        // a project whose energy total has expired shows it unavailable
        project.setProject_id("1002");
        ActProjectInfo second = open(new Intent(app, ActProjectInfo.class).putExtra("_data", project));
        ListView secondSystems = ((PullListView) second.findViewById(R.id.pull_listview)).getListView();
        await(() -> row(secondSystems, "2号机组") >= 0);
        assertTrue(row(secondSystems, event.getString(R.string.unavaliable_val)) >= 0);
    }

    @Test
    public void addAndRemoveParameterOfGroup() throws Exception {
        enter(OWNER);
        Activity board = board("1001", "一号冷库", 0);
        ActAddParam add = addScreen(board);
        // The add screen lists all parameters; tapping the group icon of parameter 2, 5005, adds
        // it to group 5, the empty "备用" group.
        View evap = paramRow(add, 0, 0, 2);
        assertEquals("蒸发温度", text(evap, R.id.param_name));
        click(evap.findViewById(R.id.icon_group));
        toast("已添加到分组");
        assertEquals("[\"5005\"]", members("5").toJSONString());
        RecyclerView rv = groupPage(board, "备用").findViewById(R.id.group_param_rv);
        // The page's list is measured and laid out on each poll, since it holds no child rows
        // until laid out.
        await(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 4000);
            return rv.getChildCount() == 1 && findContaining(rv, "蒸发温度") != null;
        });

        // The add toast is cleared, so the wait for the remove toast cannot pass on an earlier
        // one.
        ShadowToast.reset();
        // the list reloads and offers removal
        await(() -> shadowOf(((ImageView) paramRow(add, 0, 0, 2).findViewById(R.id.add_param_btn)).getDrawable())
                .getCreatedFromResId() == R.drawable.btn_param_remove);
        click(paramRow(add, 0, 0, 2).findViewById(R.id.icon_group));
        toast("已移出分组");
        assertTrue(members("5").isEmpty());
    }

    @Test
    public void viewOnlyMemberIsRefusedGroupsParametersAndFocus() throws Exception {
        enter(VIEWER);
        Activity board = board("1001", "一号冷库", 0);
        awaitRows(board, R.id.group_param_rv, 4);
        // The viewer's tap on group management is refused with the no-permission toast, and no
        // activity is started.
        click(board.findViewById(R.id.manage_group_ll));
        toast(board.getString(R.string.alarm_no_permission));
        assertNull(shadowOf(board).getNextStartedActivity());

        ActAddParam add = addScreen(board);
        ShadowToast.reset();
        click(paramRow(add, 0, 0, 2).findViewById(R.id.icon_group));
        toast(board.getString(R.string.alarm_no_permission));
        assertTrue(members("5").isEmpty());

        ActInstantCheck check = open(legacy(ActInstantCheck.class));
        instantList(check, 2);
        // The check screen hides its menu for the viewer, while the search entry still opens all
        // parameters.
        assertEquals(View.GONE, check.findViewById(R.id.title_menu).getVisibility());
        click(check.findViewById(R.id.title_search));
        ActParamGroup all = open(awaitStarted(check));
        ShadowToast.reset();
        filteredClick(paramRow(all, 0, 0, 2).findViewById(R.id.icon_param_focus_ll));
        toast(board.getString(R.string.alarm_no_permission));
        // The refused focus tap leaves parameter 5005's focus at 0 at the backend.
        assertEquals(0, param("2001", "5005").getIntValue("focus"));
    }

    @Test
    public void manageGroupsAndTheParametersOfOne() throws Exception {
        enter(OWNER);
        Activity board = board("1001", "一号冷库", 0);
        awaitRows(board, R.id.group_param_rv, 4);
        click(board.findViewById(R.id.manage_group_ll));
        ActManageParamGroup manage = open(awaitStarted(board));
        // the parameters of the group: set on top, drag, remove with confirmation
        RecyclerView params = awaitRows(manage, R.id.group_param_rv, 4);
        // The first adapter is kept so a later identity check can tell when the list has been
        // rebuilt.
        RecyclerView.Adapter<?> loaded = params.getAdapter();
        click(params.getChildAt(2).findViewById(R.id.set_top_ll));
        // Group 1 was [5001,5003,5007,5008]; setting row 2, 5007, on top saves
        // [5007,5001,5003,5008].
        await(() -> members("1").toJSONString().equals("[\"5007\",\"5001\",\"5003\",\"5008\"]"));
        await(() -> params.getAdapter() != loaded); // reloaded
        assertEquals("回风温度", text(awaitRows(manage, R.id.group_param_rv, 4).getChildAt(0), R.id.name_tv));
        RecyclerView.Adapter<?> reloaded = params.getAdapter();
        drag(params, EditGroupParamAdapter.class, 0, 3);
        // Dragging row 0 to row 3 moves 5007 to the end, [5001,5003,5008,5007], so "库温" is first
        // again.
        await(() -> members("1").toJSONString().equals("[\"5001\",\"5003\",\"5008\",\"5007\"]"));
        await(() -> params.getAdapter() != reloaded);
        assertEquals("库温", text(awaitRows(manage, R.id.group_param_rv, 4).getChildAt(0), R.id.name_tv));
        // Selecting row 0, 5001, and confirming removal leaves [5003,5008,5007].
        click(awaitRows(manage, R.id.group_param_rv, 4).getChildAt(0).findViewById(R.id.selected_ll));
        View confirm = clickUntilDialog(manage.findViewById(R.id.remove_param_btn), manage.getString(R.string.tips_remove_param));
        click(button(confirm, manage.getString(R.string.tips_confirm)));
        await(() -> members("1").toJSONString().equals("[\"5003\",\"5008\",\"5007\"]"));
        toast(manage.getString(R.string.toast_removed_group)); // the answer is in before the next toasts

        // the groups: create (name checked), rename, reorder, delete (one must stay)
        click(findContaining(manage.findViewById(R.id.magic_indicator), "管理分组"));
        RecyclerView groups = awaitRows(manage, R.id.group_rv, 3);
        click(manage.findViewById(R.id.create_group_ll));
        View create = dialog(manage, CreateEditGroupFragment.class);
        EditText name = create.findViewById(R.id.group_name_et);
        name.setText(" ");
        click(create.findViewById(R.id.button_ok));
        // A blank name and one of 11 characters are refused; "夜间巡检" is created, making four
        // groups.
        toast("请填写组名");
        name.setText("一二三四五六七八九十一");
        click(create.findViewById(R.id.button_ok));
        toast("最多10个汉字");
        name.setText("夜间巡检");
        click(create.findViewById(R.id.button_ok));
        toast("新建成功");
        awaitRows(manage, R.id.group_rv, 4);
        click(groups.getChildAt(0).findViewById(R.id.edit_ll));
        View edit = dialog(manage, CreateEditGroupFragment.class);
        assertEquals("常用", ((EditText) edit.findViewById(R.id.group_name_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.group_name_et)).setText("日常");
        click(edit.findViewById(R.id.button_ok));
        toast("保存成功");
        await(() -> "日常".equals(text(awaitRows(manage, R.id.group_rv, 4).getChildAt(0), R.id.name_tv)));
        // Dragging the new group from row 3 to row 0 puts it first in the list and also adds it to
        // the board's tabs.
        drag(groups, ManageGroupAdapter.class, 3, 0);
        await(() -> "夜间巡检".equals(text(awaitRows(manage, R.id.group_rv, 4).getChildAt(0), R.id.name_tv)));
        await(() -> findContaining(board.getWindow().getDecorView(), "夜间巡检") != null);
        settle(); // the order's reloads must land before the delete's, or they bring the group back

        // Selecting all four groups and deleting is refused, since one group must stay;
        // deselecting rows 1 to 3 leaves only row 0, "夜间巡检", to delete.
        for (int i = 0; i < 4; i++) {
            click(groups.getChildAt(i).findViewById(R.id.selected_ll));
        }
        ShadowToast.reset();
        clickUntilToast(manage.findViewById(R.id.delete_group_btn), "分组至少保留1个");
        for (int i = 1; i < 4; i++) {
            click(groups.getChildAt(i).findViewById(R.id.selected_ll));
        }
        click(button(clickUntilDialog(manage.findViewById(R.id.delete_group_btn), "确认删除分组？"), "确认"));
        // Three groups remain after the delete: "日常" is still there and the deleted group is gone.
        awaitRows(manage, R.id.group_rv, 3);
        assertNotNull(findContaining(groups, "日常"));
        assertNull(findContaining(groups, "夜间巡检"));
    }
}
