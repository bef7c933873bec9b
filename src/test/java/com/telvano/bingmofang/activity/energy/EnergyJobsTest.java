/*
 * Exercises the energy screens against the server's store: the overview with day and month sums
 * and ratios, the point tree, the trend tables, the day detail, tariffs and fee-calculation tasks.
 * Helpers seed the store first (readings writes kWh samples onto a point, tariff replaces all
 * prices with one known tariff), and each test then opens screens and waits on their texts or list
 * sizes, since loads finish later. row builds a list item outside layout so its views can be read
 * and tapped, and pickDate and wheels drive the date dialogs. The sums and fees asserted follow
 * from the seeded readings and the tariff's rates.
 */
package com.telvano.bingmofang.activity.energy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofangchart.charts.BarChart;
import com.telvano.bingmofangchart.charts.PieChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Energy overview, point tree, trends, day detail, tariffs and fee tasks against the stand-in. */
public class EnergyJobsTest extends BackendTest {

    private static final String OWNER = "13800000001", MEMBER = "13800000002";

    private void signInTo(String phone, String password) throws Exception {
        // Company 101 is bound in every case; the password is passed in because the owner and the
        // member differ.
        signIn(phone, password, "101");
    }

    private JSONObject point(String id) {
        // A linear search by bizobj_id; an unknown id fails the test with that id as its message.
        JSONArray points = server.store().getJSONArray("energy_points");
        for (int i = 0; i < points.size(); i++) {
            if (id.equals(points.getJSONObject(i).getString("bizobj_id"))) {
                return points.getJSONObject(i);
            }
        }
        throw new AssertionError(id);
    }

    /** kWh readings of a point: triples of (days before today, "HH:mm", kWh). */
    private void readings(String id, Object... r) {
        JSONArray list = new JSONArray();
        // Each triple becomes one reading, ["D-n HH:mm", kWh], with the day relative to today; for
        // example (1, "09:00", 8) gives ["D-1 09:00",8]. A length that is not a multiple of three
        // runs past the array and throws, and the new list replaces any readings the point had.
        for (int i = 0; i < r.length; i += 3) {
            list.add(JSON.parseArray("[\"D-" + r[i] + " " + r[i + 1] + "\"," + r[i + 2] + "]"));
        }
        point(id).put("readings", list);
    }

    /** The only tariff: for project 1001, all months, from 2014: high 1.0 (08-12), level 0.5 (12-18), low 0.25 (18-08). */
    private void tariff() {
        // Clearing first makes this the only tariff, so fees are predictable: type 1 is disabled
        // at price 0 and the three enabled bands cover the whole day.
        server.store().getJSONArray("prices").clear();
        server.store().getJSONArray("prices").add(JSON.parseObject("{\"id\":7,\"project_id\":\"1001\","
                + "\"expire_start\":\"2014-12-01 00:00\",\"expire_end\":-1,\"details_config\":[{\"idx\":1,"
                + "\"display_name\":\"计费标准\",\"month_list\":[1,2,3,4,5,6,7,8,9,10,11,12],\"peak_low_level\":["
                + "{\"uuid\":\"a\",\"type\":1,\"price\":\"0\",\"enable\":0,\"time_section\":[]},"
                + "{\"uuid\":\"b\",\"type\":2,\"price\":\"1.0\",\"enable\":1,\"time_section\":[\"08:00-12:00\"]},"
                + "{\"uuid\":\"c\",\"type\":3,\"price\":\"0.5\",\"enable\":1,\"time_section\":[\"12:00-18:00\"]},"
                + "{\"uuid\":\"d\",\"type\":4,\"price\":\"0.25\",\"enable\":1,\"time_section\":[\"18:00-08:00\"]}]}]}"));
    }

    private static void click(View v) {
        // Idling before the tap lets pending loads land first; unlike the shared mine-tab helper,
        // nothing is idled after it.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(id)).getAdapter();
        // -1 while no adapter is set, so a wait on a row count keeps polling until the list is
        // bound.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // A fresh holder is created and bound outside any layout; its views carry the bound texts
        // and listeners, so they can be read or tapped without scrolling the list.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    private static View dialogText(String text) {
        // Waits until the top dialog is showing and holds the text, then returns the view with
        // that text so it can be tapped.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private ActEnergy energy(String project, String name) throws Exception {
        // The project id and name travel as the same extras the home card passes.
        return open(new Intent(app, ActEnergy.class)
                .putExtra("bundle_project_id", project).putExtra("bundle_project_name", name));
    }

    private static String day(int daysBefore, String pattern) {
        // Counts calendar days back from now and formats with the China locale, giving the date
        // strings the assertions compare against.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBefore);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** Switches the overview to this month through its date picker (the month page, first row). */
    private void pickThisMonth(ActEnergy energy) throws Exception {
        // Page 1 of the picker's pager holds the months; its first row is taken as this month, and
        // the picker must close on the tap.
        click(energy.findViewById(R.id.time_picker_ll));
        ActTimePicker picker = open(awaitStarted(energy));
        ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView months = picker.findViewById(R.id.month_rv);
        await(() -> months.findViewHolderForAdapterPosition(0) != null);
        click(months.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void overviewShowsTheDaysSumsRingRatiosSplitAndSubItems() throws Exception {
        signInTo(OWNER, "pass01");
        tariff();
        // today 10 kWh at high 1.0 + 6 at level 0.5 (16 kWh, 13 元); yesterday 8 kWh at 1.0
        readings("3001", 0, "09:00", 10, 0, "15:00", 6, 1, "09:00", 8);
        // Point 3002 gets 4 kWh today, the sub-item later asserted as 4 of 16.
        readings("3002", 0, "09:00", 4);
        ActHome home = openHome(new Intent(app, ActHome.class));
        View energyCard = home.findViewById(R.id.energy_click_ll);
        // The card only becomes clickable once home has loaded, so that is awaited before the tap.
        await(energyCard::isClickable);
        click(energyCard);
        Intent opened = awaitStarted(home);
        assertEquals("1001", opened.getStringExtra("bundle_project_id"));
        ActEnergy energy = open(opened);
        await(() -> "16.00".equals(text(energy, R.id.electric_tv)));
        assertEquals("总进线", text(energy, R.id.energy_point_name_tv));
        // The ring ratio compares today with yesterday: (16 − 8) / 8 = +100%.
        assertEquals("+100.00%", text(energy, R.id.electric_ring_ratio_tv));
        assertEquals("13.00", text(energy, R.id.fees_tv));
        // Fees: today 10 × 1.0 + 6 × 0.5 = 13 and yesterday 8 × 1.0 = 8, so (13 − 8) / 8 = +62.5%.
        assertEquals("+62.50%", text(energy, R.id.fees_ring_ratio_tv));
        assertEquals(2, rows(energy, R.id.peak_valley_level_rv)); // high 10, level 6; peak and low empty
        assertEquals(1, rows(energy, R.id.electric_sub_items_rv)); // 制冷机组 4 of 16
        // 4 of 16 kWh is 25%, the first pie entry.
        assertEquals(25f, ((PieChart) energy.findViewById(R.id.electric_sub_items_pc)).getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals("近7日用电趋势", text(energy, R.id.electric_trend_tv));
        click(energy.findViewById(R.id.electric_trend_v));
        ActElectricTrendDetail today = open(awaitStarted(energy));
        await(() -> day(0, "yyyy-MM-dd").equals(text(today, R.id.time_current)));

        click(energy.findViewById(R.id.next_date_iv));
        // Today is the newest day, so stepping forward only shows a toast.
        assertEquals(energy.getString(R.string.energy_no_next_day), ShadowToast.getTextOfLatestToast());
        click(energy.findViewById(R.id.pre_date_iv));
        // One day back shows yesterday's single 8 kWh reading.
        await(() -> "8.00".equals(text(energy, R.id.electric_tv)));

        pickThisMonth(energy);
        // The month total covers both days when yesterday is in this month (16 + 8 = 24); on the
        // first of a month only today's 16 counts.
        String month = day(0, "MM").equals(day(1, "MM")) ? "24.00" : "16.00";
        await(() -> "月环比".equals(text(energy, R.id.electric_ring_ratio_title_tv)) && month.equals(text(energy, R.id.electric_tv)));
        click(energy.findViewById(R.id.next_date_iv));
        assertEquals(energy.getString(R.string.energy_no_next_month), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectWithoutEnergyPointsOffersTheHotline() throws Exception {
        signInTo(OWNER, "pass01");
        // Loads the app config, which holds the service phone that the dial intent is checked
        // against.
        app.getConfigForUsage();
        ActEnergy energy = energy("1002", "二号冷库");
        // Project 1002 has no energy points in the store, so the body shows the empty state with a
        // hotline button.
        await(() -> app.config != null && find(energy.findViewById(R.id.body_layout), "拨打客服电话") != null);
        assertTrue(find(energy.findViewById(R.id.body_layout), energy.getString(R.string.no_energy_points_title)) != null);
        click(find(energy.findViewById(R.id.body_layout), "拨打客服电话"));
        click(dialogText("立刻拨打"));
        Intent dial = awaitStarted(energy);
        // The dial intent carries a tel: URI built from the config's service phone.
        assertEquals("tel:" + app.config.getService_phone(), dial.getDataString());
    }

    @Test
    public void pointTreeDrillsDownStepsBackAndTheChoiceReachesTheOverview() throws Exception {
        signInTo(OWNER, "pass01");
        // Point 3003 gets 5 kWh, the figure the overview shows after the choice made in the tree.
        readings("3003", 0, "09:00", 5);
        ActEnergy energy = energy("1001", "一号冷库");
        await(() -> "总进线".equals(text(energy, R.id.energy_point_name_tv)));
        click(energy.findViewById(R.id.energy_point_ll));
        ActSelectEnergyPoint root = open(awaitStarted(energy));
        RecyclerView rootList = root.findViewById(R.id.energy_point_rv);
        await(() -> rows(root, R.id.energy_point_rv) == 1);
        // Each level lists one row; tapping its next-level area opens the level below as a new
        // screen.
        click(row(rootList, 0).findViewById(R.id.next_level_ll));
        ActSelectEnergyPoint second = open(awaitStarted(root));
        RecyclerView secondList = second.findViewById(R.id.energy_point_rv);
        await(() -> rows(second, R.id.energy_point_rv) == 1);
        assertEquals("制冷机组", ((TextView) row(secondList, 0).findViewById(R.id.energy_point_name_tv)).getText().toString());
        click(row(secondList, 0).findViewById(R.id.next_level_ll));
        ActSelectEnergyPoint third = open(awaitStarted(second));
        RecyclerView thirdList = third.findViewById(R.id.energy_point_rv);
        await(() -> rows(third, R.id.energy_point_rv) == 1);
        // The third level's row has its drill-down area hidden, so there is no deeper level.
        assertEquals(View.INVISIBLE, row(thirdList, 0).findViewById(R.id.next_level_ll).getVisibility());

        // A breadcrumb tap closes only the screens above the chosen level, here just the third.
        click(find(third.findViewById(R.id.breadcrumbs_view), "2级用电分项"));
        assertTrue(third.isFinishing());
        assertTrue(!second.isFinishing() && !root.isFinishing());
        // Tapping the row itself, not its next-level area, picks the point and closes every tree
        // screen back to the overview.
        click(row(secondList, 0));
        assertTrue(second.isFinishing() && root.isFinishing());
        await(() -> "5.00".equals(text(energy, R.id.electric_tv)));
        assertEquals("制冷机组", text(energy, R.id.energy_point_name_tv));
        click(energy.findViewById(R.id.electric_trend_ll));
        // The trend screen receives the picked point's name as an extra.
        assertEquals("制冷机组", awaitStarted(energy).getStringExtra("bundle_energy_point_name"));
    }

    @Test
    public void trendListsDaysAndMonthsAndOpensAMonthsDaysAndADaysDetail() throws Exception {
        signInTo(OWNER, "pass01");
        tariff();
        // Yesterday 10 at 09:00 and 6 at 15:00, two days ago 8 at 20:00, and today 1 at 09:00.
        readings("3001", 1, "09:00", 10, 1, "15:00", 6, 2, "20:00", 8, 0, "09:00", 1);
        ActEnergy energy = energy("1001", "一号冷库");
        await(() -> "1.00".equals(text(energy, R.id.electric_tv)));
        click(energy.findViewById(R.id.electric_trend_ll));
        ActElectricTrend week = open(awaitStarted(energy));
        ListView table = week.findViewById(R.id.id_lv_content);
        // Seven rows, oldest first, so index 6 is yesterday and index 5 is two days ago.
        await(() -> table.getAdapter() != null && table.getAdapter().getCount() == 7);
        View yesterday = table.getAdapter().getView(6, null, table);
        assertEquals("16.00", ((TextView) yesterday.findViewById(R.id.id_tv_01)).getText().toString());
        // Yesterday's fee: 10 × 1.0 + 6 × 0.5 = 13.00.
        assertEquals("13.00", ((TextView) yesterday.findViewById(R.id.id_tv_02)).getText().toString());
        // Two days ago, 8 kWh at 20:00 falls in the low band: 8 × 0.25 = 2.00.
        assertEquals("2.00", ((TextView) table.getAdapter().getView(5, null, table).findViewById(R.id.id_tv_02)).getText().toString());
        // Queued work runs before the item click, so the table's listener acts on a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        table.performItemClick(yesterday, 6, 6);
        Intent detail = awaitStarted(week);
        assertEquals(ActElectricTrendDetail.class.getName(), target(detail));
        assertEquals(day(1, "yyyy-MM-dd"), detail.getStringExtra("bundle_date_str"));

        pickThisMonth(energy);
        click(energy.findViewById(R.id.electric_trend_ll));
        ActElectricTrend half = open(awaitStarted(energy));
        ListView months = half.findViewById(R.id.id_lv_content);
        // In month mode the trend lists six months.
        await(() -> months.getAdapter() != null && months.getAdapter().getCount() == 6);
        Calendar last = Calendar.getInstance();
        // The previous month, used to predict the day count of the list opened from index 5.
        last.add(Calendar.MONTH, -1);
        months.performItemClick(months.getAdapter().getView(5, null, months), 5, 5);
        ActElectricTrend days = open(awaitStarted(half));
        ListView dayTable = days.findViewById(R.id.id_lv_content);
        // The expected row count is that month's number of days, for example 30 for a 30-day
        // month.
        await(() -> dayTable.getAdapter() != null && dayTable.getAdapter().getCount() == last.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dayDetailShowsIntervalValuesAndStopsAtToday() throws Exception {
        signInTo(OWNER, "pass01");
        tariff();
        readings("3001", 0, "09:00", 10, 0, "15:00", 6, 1, "09:00", 8);
        ActEnergy energy = energy("1001", "一号冷库");
        await(() -> "16.00".equals(text(energy, R.id.electric_tv)));
        click(energy.findViewById(R.id.electric_trend_v));
        ActElectricTrendDetail detail = open(awaitStarted(energy));
        // The same readings and tariff as the overview, so again 16 kWh and 13 元.
        await(() -> "16.00度".equals(text(detail, R.id.chart_bar_counter)));
        assertEquals("13.00元", text(detail, R.id.fee_chart_bar_counter));
        // The day's bar chart holds 24 entries.
        assertEquals(24, ((BarChart) detail.findViewById(R.id.chart_bar)).getData().getEntryCount());
        click(detail.findViewById(R.id.time_after));
        // Stepping past today brings up a dialog instead of a new date.
        dialogText(detail.getString(R.string.time_after_unavaliable));
        click(detail.findViewById(R.id.time_before));
        await(() -> "8.00度".equals(text(detail, R.id.chart_bar_counter)));
        // One day back shows yesterday's 8 kWh and date.
        assertEquals(day(1, "yyyy-MM-dd"), text(detail, R.id.time_current));
    }

    @Test
    public void tariffIsListedViewedEditedAndDeleted() throws Exception {
        signInTo(OWNER, "pass01");
        tariff();
        readings("3001", 0, "09:00", 1);
        ActEnergy energy = energy("1001", "一号冷库");
        await(() -> "1.00".equals(text(energy, R.id.electric_tv)));
        click(energy.findViewById(R.id.charge_standard_ll));
        ActChargeStandard list = open(awaitStarted(energy));
        RecyclerView rv = list.findViewById(R.id.charge_standard_rv);
        await(() -> rows(list, R.id.charge_standard_rv) == 1);
        View first = row(rv, 0);
        // The start comes from expire_start, and expire_end -1 is shown as the open-ended label.
        assertEquals("2014.12.01 - 永久", ((TextView) first.findViewById(R.id.expire_desc_tv)).getText().toString());
        click(first);
        ActChargeStandardDetail detail = open(awaitStarted(list));
        await(() -> "2014年12月01日".equals(text(detail, R.id.start_date_tv)));
        assertEquals("永久", text(detail, R.id.end_date_tv));
        RecyclerView blocks = detail.findViewById(R.id.charge_standard_detail_rv);
        assertEquals(1, rows(detail, R.id.charge_standard_detail_rv));

        click(detail.findViewById(R.id.title_more_img));
        // Menu item 0 puts the detail into editing; item 1, used at the end, deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Row 1 of the first block's levels is the type 2 band priced 1.0, as the second edit
        // shows.
        click(row((RecyclerView) row(blocks, 0).findViewById(R.id.child_rv), 1).findViewById(R.id.edit_btn));
        ActAddTimeInterval dropped = open(awaitStarted(detail));
        ((TextView) dropped.findViewById(R.id.price_et)).setText("0.5");
        click(dropped.findViewById(R.id.title_more_text));
        // The next edit still shows 1.0, so the dropped save never reached the tariff.
        click(detail.findViewById(R.id.nav_common_back_rl)); // 取消: the change is dropped
        settle();

        click(detail.findViewById(R.id.title_more_img));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        RecyclerView levels = row(blocks, 0).findViewById(R.id.child_rv);
        click(row(levels, 1).findViewById(R.id.edit_btn));
        ActAddTimeInterval interval = open(awaitStarted(detail));
        assertEquals("1.0", ((TextView) interval.findViewById(R.id.price_et)).getText().toString());
        ((TextView) interval.findViewById(R.id.price_et)).setText("0.8");
        click(interval.findViewById(R.id.title_more_text));
        // The interval screen closes on its own save, but the price reaches the store only when
        // the detail is saved.
        assertTrue(interval.isFinishing());
        click(detail.findViewById(R.id.title_more_text));
        assertEquals("保存成功", awaitToast());
        settle(); // the list reloads after the save; a refresh still running would swallow the delete's
        JSONObject saved = server.store().getJSONArray("prices").getJSONObject(0);
        // The saved price is on the type 2 band, index 1 of peak_low_level.
        assertEquals("0.8", saved.getJSONArray("details_config").getJSONObject(0)
                .getJSONArray("peak_low_level").getJSONObject(1).getString("price"));

        click(detail.findViewById(R.id.title_more_img));
        // Item 1 and then the confirmation delete the tariff; the detail closes and the list
        // empties.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(dialogText("确定"));
        await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().getJSONArray("prices").size());
        await(() -> rows(list, R.id.charge_standard_rv) == 0);
    }

    @Test
    public void newTariffNeedsMonthsRunsForEverByDefaultAndIsRefusedAnEndBeforeItsStart() throws Exception {
        signInTo(OWNER, "pass01");
        JSONArray prices = server.store().getJSONArray("prices");
        prices.clear();
        // Permission 1 allows edits; the member test passes 2 and is refused.
        ActChargeStandard list = open(new Intent(app, ActChargeStandard.class)
                .putExtra("bundle_project_id", "1001").putExtra("bundle_project_permission", 1));
        click(list.findViewById(R.id.title_more_img));
        ActChargeStandardDetail add = open(awaitStarted(list));
        // Saving a new tariff before any months are picked is refused, and the toast names block
        // 1.
        click(add.findViewById(R.id.title_more_text));
        assertEquals("请选择计费标准1重复月份", ShadowToast.getTextOfLatestToast());

        RecyclerView blocks = add.findViewById(R.id.charge_standard_detail_rv);
        click(row(blocks, 0).findViewById(R.id.month_rl));
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        // Child 2 of the popup's content is the month grid; all 12 cells are tapped before
        // confirming.
        RecyclerView monthGrid = (RecyclerView) ((ViewGroup) picker).getChildAt(2);
        for (int i = 0; i < 12; i++) {
            click(row(monthGrid, i));
        }
        click(find(picker, "确定"));
        // Adding another block is refused once all twelve months are taken.
        click(row(blocks, 0).findViewById(R.id.add_charge_standard));
        dialogText("1年12个月的计费标准已设置，不可重复设置。");
        click(add.findViewById(R.id.title_more_text));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // With no end date picked, the tariff is stored with expire_end -1 and all 12 months.
        assertEquals(-1, prices.getJSONObject(0).getLongValue("expire_end"));
        assertEquals(12, prices.getJSONObject(0).getJSONArray("details_config").getJSONObject(0).getJSONArray("month_list").size());

        click(list.findViewById(R.id.title_more_img));
        add = open(awaitStarted(list));
        blocks = add.findViewById(R.id.charge_standard_detail_rv);
        click(add.findViewById(R.id.end_date_rl));
        // The end picker is confirmed as it opens; the save is then refused as ending before the
        // start, and the store still holds one tariff.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        click(add.findViewById(R.id.title_more_text));
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prices.size());

        // The first band's edit opens an interval screen whose save checks in turn: a missing
        // price, a price not above zero, then the time section.
        click(row((RecyclerView) row(blocks, 0).findViewById(R.id.child_rv), 0).findViewById(R.id.edit_btn));
        ActAddTimeInterval interval = open(awaitStarted(add));
        click(interval.findViewById(R.id.title_more_text));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        ((TextView) interval.findViewById(R.id.price_et)).setText("0");
        click(interval.findViewById(R.id.title_more_text));
        assertEquals("价格必须大于0", ShadowToast.getTextOfLatestToast());
        ((TextView) interval.findViewById(R.id.price_et)).setText("12.25");
        // 12.25 stays as typed in the field.
        assertEquals("12.25", text(interval, R.id.price_et));
        click(interval.findViewById(R.id.title_more_text));
        assertEquals("请填写时段1开始和结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewOnlyMemberCannotAddOrEditTariffs() throws Exception {
        signInTo(MEMBER, "pass02");
        tariff();
        ActChargeStandard list = open(new Intent(app, ActChargeStandard.class)
                .putExtra("bundle_project_id", "1001").putExtra("bundle_project_permission", 2));
        await(() -> rows(list, R.id.charge_standard_rv) == 1);
        click(list.findViewById(R.id.title_more_img));
        dialogText("您的项目权限为仅查看，不可设置计费标准。");
        click(row((RecyclerView) list.findViewById(R.id.charge_standard_rv), 0));
        ActChargeStandardDetail detail = open(awaitStarted(list));
        await(() -> "永久".equals(text(detail, R.id.end_date_tv)));
        // For a view-only member the detail hides its menu button.
        assertTrue(detail.findViewById(R.id.title_more_img).getVisibility() != View.VISIBLE);
    }

    /**
     * Collects every NumberPicker depth first in pre-order; each level returns the whole shared
     * list, so the top call's array is complete.
     */
    private static NumberPicker[] wheels(View v, java.util.List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), into);
        }
        return into.toArray(new NumberPicker[0]);
    }

    /** Confirms the date picker that is showing, after turning its year wheel back by {@code yearsBack}. */
    private void pickDate(int yearsBack) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first wheel found is taken as the year.
        NumberPicker year = wheels(picker, new java.util.ArrayList<>())[0];
        if (yearsBack != 0) {
            // The wheel's change listener is called directly with the new value; a negative
            // yearsBack turns the year forward.
            shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - yearsBack);
        }
        // Confirms with the button showing the platform's OK text.
        click(find(picker, app.getString(android.R.string.ok)));
    }

    @Test
    public void feeTasksLoadMoreAndAnAddedOneWithoutTariffGoesOnWhenAsked() throws Exception {
        signInTo(OWNER, "pass01");
        app.getConfigForUsage();
        server.store().getJSONArray("prices").clear();
        JSONArray tasks = server.store().getJSONArray("fee_tasks");
        for (int i = 1; i <= 25; i++) {
            // 25 tasks running from nine to three days ago, with status i mod 4, so task 6 gets
            // "2".
            tasks.add(JSON.parseObject("{\"task_id\":\"" + i + "\",\"company_id\":\"101\",\"project_id\":\"1001\","
                    + "\"start_time\":\"D-9 00:00\",\"end_time\":\"D-3 23:59:59\",\"status\":\"" + i % 4 + "\"}"));
        }
        readings("3001", 0, "09:00", 1);
        ActEnergy energy = energy("1001", "一号冷库");
        await(() -> "1.00".equals(text(energy, R.id.electric_tv)));
        click(energy.findViewById(R.id.title_more_img));
        ActChargeList list = open(awaitStarted(energy));
        // The first page shows 20 tasks plus two more rows; loading more brings in all 25.
        await(() -> rows(list, R.id.charge_list_rv) == 20 + 2);
        // Index 1 is the first task row.
        View newest = row(list.findViewById(R.id.charge_list_rv), 1);
        assertEquals("一号冷库", ((TextView) newest.findViewById(R.id.project_name_tv)).getText().toString());
        assertEquals(day(9, "yyyy.MM.dd") + "-" + day(3, "yyyy.MM.dd"), ((TextView) newest.findViewById(R.id.description_tv)).getText().toString());
        assertEquals("进行中", ((TextView) newest.findViewById(R.id.status_tv)).getText().toString());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.refresh_srl)).autoLoadMore();
        await(() -> rows(list, R.id.charge_list_rv) == 25 + 2);

        click(list.findViewById(R.id.title_more_img));
        ActAddComputeCharge add = open(awaitStarted(list));
        assertTrue(!add.findViewById(R.id.submit_btn).isEnabled());
        click(add.findViewById(R.id.project_rl));
        Intent choose = awaitStarted(add);
        ActSelectProject select = open(choose);
        await(() -> rows(select, R.id.project_rv) == 2);
        click(row(select.findViewById(R.id.project_rv), 0));
        assertTrue(select.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result intent
        // is fed back through the shadow.
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("一号冷库", text(add, R.id.project_name_tv));
        click(add.findViewById(R.id.start_date_rl));
        // The pickers are confirmed unchanged; the stored start_time checked below comes out as
        // yesterday at midnight.
        pickDate(0);
        assertTrue(!add.findViewById(R.id.submit_btn).isEnabled());
        click(add.findViewById(R.id.end_date_rl));
        pickDate(0);
        // Submit stays disabled until the project, the start and the end are all set.
        assertTrue(add.findViewById(R.id.submit_btn).isEnabled());

        // The config has to be loaded before submitting, so the test waits for it.
        await(() -> app.config != null);
        click(add.findViewById(R.id.submit_btn));
        // With prices cleared there is no tariff, so the screen asks before going on.
        click(dialogText("继续统计"));
        await(add::isFinishing);
        assertEquals("成功创建计算任务，计算会耗时一会，请耐心等待。", ShadowToast.getTextOfLatestToast());
        JSONObject added = tasks.getJSONObject(25);
        assertEquals("1001", added.getString("project_id"));
        // start_time is stored in seconds, hence the × 1000 before formatting.
        assertEquals(day(1, "yyyy-MM-dd") + " 00:00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new java.util.Date(added.getLongValue("start_time") * 1000)));
        // The list reloads its first page, 20 + 2 rows, with the new task on top and waiting for
        // calculation.
        await(() -> rows(list, R.id.charge_list_rv) == 20 + 2 && "待计算".equals(((TextView) row(
                list.findViewById(R.id.charge_list_rv), 1).findViewById(R.id.status_tv)).getText().toString()));
    }

    /** The add-task screen from the task list, its project chosen. */
    private ActAddComputeCharge newTask() throws Exception {
        // Opened directly with edit permission 1; the first of the two projects is picked and its
        // result fed back.
        ActChargeList list = open(new Intent(app, ActChargeList.class).putExtra("bundle_project_permission", 1));
        click(list.findViewById(R.id.title_more_img));
        ActAddComputeCharge add = open(awaitStarted(list));
        click(add.findViewById(R.id.project_rl));
        Intent choose = awaitStarted(add);
        ActSelectProject select = open(choose);
        await(() -> rows(select, R.id.project_rv) == 2);
        click(row(select.findViewById(R.id.project_rv), 0));
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        return add;
    }

    @Test
    public void feeTaskWithStartAfterEndIsRefusedAndOneUnderATariffIsAddedAtOnce() throws Exception {
        signInTo(OWNER, "pass01");
        tariff();
        ActAddComputeCharge add = newTask();
        click(add.findViewById(R.id.start_date_rl));
        pickDate(0);
        click(add.findViewById(R.id.end_date_rl));
        // The end turned a year before the start is refused, and nothing is stored.
        pickDate(1);
        click(add.findViewById(R.id.submit_btn));
        await(() -> "开始日期不能晚于结束日期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().getJSONArray("fee_tasks").size());

        click(add.findViewById(R.id.end_date_rl));
        // Turning the end year forward one puts it after the start; with a tariff in place the
        // task is added without the continue dialog.
        pickDate(-1);
        click(add.findViewById(R.id.submit_btn));
        await(add::isFinishing);
        assertEquals("结算任务添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().getJSONArray("fee_tasks").size());
    }
}
