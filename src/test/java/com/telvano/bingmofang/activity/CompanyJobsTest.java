/*
 * Tests the company screens against the fake store, where OWNER belongs to "101" and "102" and
 * LONER starts with none. The bound company is written to, and read back from, the local Company
 * table through CookieUtil. The flows covered are picking from the list, viewing info and
 * switching or managing, marking the bound company, creating a company, the no-company tips with
 * recheck and logout, and binding by activation code. The click helper idles the main looper
 * first, so posted list and dialog updates run before each tap.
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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.createCompany.ActCreateCompany;
import com.telvano.bingmofang.activity.v3.createCompany.ActCreateCompanySuccess;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing, viewing, switching, creating and binding companies. */
public class CompanyJobsTest extends BackendTest {

    /**
     * OWNER holds two companies; LONER holds none until a test adds it.
     */
    private static final String OWNER = "13800000001", LONER = "13800000003";

    /**
     * Writes the phone's remembered company to the local database, the same record that boundId
     * reads back.
     */
    private void bind(String phone, String companyId) throws Exception {
        Company c = new Company();
        c.setPhone(phone);
        c.setCompany_id(companyId);
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(c);
    }

    /**
     * Returns null when the current account has no bound company.
     */
    private static String boundId() {
        Company c = CookieUtil.getAccountBindCompany(CookieUtil.getAccount());
        return c == null ? null : c.getCompany_id();
    }

    /**
     * Idling before the click runs pending posts, such as adapter updates, so the tap hits the
     * current state.
     */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView awaitRows(Activity a, int rows) {
        ListView list = a.findViewById(R.id.company_listview);
        // The company list always ends with a footer row, so two companies give a count of 3.
        await(() -> list.getAdapter().getCount() == rows + 1); // + the footer row
        return list;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private JSONObject company(int index) {
        return server.store().getJSONArray("companies").getJSONObject(index);
    }

    @Test
    public void selectCompanyListsFetchedRowsAndItsFooterCreatesOne() throws Exception {
        signIn(OWNER, "pass01");
        ActSelectCompany select = Robolectric.buildActivity(ActSelectCompany.class).setup().get();
        ListView list = awaitRows(select, 2);
        assertNotNull(find(row(list, 0), "东方冷链"));
        // Row 1 opens the info screen for company "102" in "_data", and the footer row in position
        // 2 opens company creation.
        click(row(list, 1));
        Intent info = shadowOf(select).getNextStartedActivity();
        assertEquals(ActCompanyInfo.class.getName(), target(info));
        assertEquals("102", info.getStringExtra("_data"));
        click(row(list, 2));
        assertEquals(ActCreateCompany.class.getName(), target(shadowOf(select).getNextStartedActivity()));
    }

    @Test
    public void companyInfoShowsTheCompanyAndSwitchSavesIt() throws Exception {
        signIn(OWNER, "pass01");
        bind(OWNER, "101");
        // "_src" true with a company other than the bound "101" gives the switch button; the bound
        // case below hides it.
        ActCompanyInfo info = open(new Intent(app, ActCompanyInfo.class).putExtra("_data", "102").putExtra("_src", true));
        await(() -> "王建国".equals(text(info, R.id.mine_name)));
        assertEquals("北方仓储", text(info, R.id.company_name));
        assertEquals("辽宁 大连", text(info, R.id.company_address));
        assertEquals("港湾街8号", text(info, R.id.company_street));
        assertEquals(app.getString(R.string.role_master), text(info, R.id.mine_mark));
        click(info.findViewById(R.id.button_switch));
        assertEquals("切换公司成功", ShadowToast.getTextOfLatestToast());
        // Switching stores "102" as the bound company locally before home opens.
        assertEquals("102", boundId());
        openHome(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void boundCompanyOffersManagementInsteadOfSwitch() throws Exception {
        signIn(OWNER, "pass01");
        bind(OWNER, "101");
        // Opening the bound company offers "管理" and hides switch; management receives the id as
        // "active_bind_company".
        ActCompanyInfo info = open(new Intent(app, ActCompanyInfo.class).putExtra("_data", "101"));
        await(() -> "管理".equals(text(info, R.id.user_role_text)));
        assertEquals("拥有者", text(info, R.id.mine_mark));
        assertEquals(View.GONE, info.findViewById(R.id.button_switch).getVisibility());
        click(info.findViewById(R.id.user_role_text));
        Intent manage = shadowOf(info).getNextStartedActivity();
        assertEquals(ActBusinessManagement.class.getName(), target(manage));
        assertEquals("101", manage.getStringExtra("active_bind_company"));
    }

    @Test
    public void myCompaniesMarkTheBoundOneAndFollowASwitch() throws Exception {
        signIn(OWNER, "pass01");
        bind(OWNER, "101");
        ActMyCompanyList mine = Robolectric.buildActivity(ActMyCompanyList.class).setup().get();
        ListView list = awaitRows(mine, 2);
        // The check mark follows the bound company, "101" in row 0.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.id_checked).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.id_checked).getVisibility());

        click(row(list, 1));
        ActCompanyInfo info = open(shadowOf(mine).getNextStartedActivity());
        await(() -> "北方仓储".equals(text(info, R.id.company_name)));
        click(info.findViewById(R.id.button_switch));
        // After a switch the info screen finishes. Once the looper idles, the still-open list
        // moves the mark to row 1.
        assertTrue(info.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.id_checked).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.id_checked).getVisibility());
    }

    @Test
    public void createdCompanyIsSavedAndOpensHome() throws Exception {
        signIn(LONER, "pass03");
        ActCreateCompany create = Robolectric.buildActivity(ActCreateCompany.class).setup().get();
        ((EditText) create.findViewById(R.id.company_name_et)).setText("  南山冷库 ");
        click(create.findViewById(R.id.create_company_btn));
        Intent next = awaitStarted(create);
        assertEquals(ActCreateCompanySuccess.class.getName(), target(next));
        // The new company is appended at index 2 with LONER as its first member.
        assertEquals("南山冷库", company(2).getString("company_name"));
        assertEquals(LONER, company(2).getJSONArray("members").getJSONObject(0).getString("mobile"));

        ActCreateCompanySuccess success = open(next);
        assertEquals("南山冷库", text(success, R.id.bind_company));
        click(success.findViewById(R.id.open_cloud));
        // open_cloud binds the new company's id before home opens.
        assertEquals(company(2).getString("company_id"), boundId());
        openHome(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void blankCompanyNameIsRefused() throws Exception {
        signIn(LONER, "pass03");
        ActCreateCompany create = Robolectric.buildActivity(ActCreateCompany.class).setup().get();
        ((EditText) create.findViewById(R.id.company_name_et)).setText("   ");
        click(create.findViewById(R.id.create_company_btn));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        // The store still holds two companies, and the screen stays open.
        assertEquals(2, server.store().getJSONArray("companies").size());
        assertFalse(create.isFinishing());
    }

    @Test
    public void noCompanyYetOffersCreateRecheckAndLogout() throws Exception {
        signIn(LONER, "pass03");
        ActRegisterSuccessTips tips = Robolectric.buildActivity(ActRegisterSuccessTips.class).setup().get();
        // The bind_company button on the tips screen opens company creation.
        click(tips.findViewById(R.id.bind_company));
        assertEquals(ActCreateCompany.class.getName(), target(shadowOf(tips).getNextStartedActivity()));

        // With no company yet, start shows the no_company_tips dialog, and "确定" only dismisses it.
        click(tips.findViewById(R.id.start_btn));
        // a loading HUD may show first: wait for the tips dialog itself
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.no_company_tips)) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), "确定"));
        assertFalse(dialog.isShowing());

        // Adding LONER to company "102" makes the next start bind it and open home.
        JSONObject member = new JSONObject();
        member.put("mobile", LONER);
        member.put("role", "2");
        company(1).getJSONArray("members").add(member);
        click(tips.findViewById(R.id.start_btn));
        openHome(awaitStarted(tips));
        assertEquals("102", boundId());

        // Exit clears the token to an empty string and returns to the phone entry screen.
        click(tips.findViewById(R.id.button_exit));
        assertEquals("", CookieUtil.getToken());
        assertEquals(ActLoginOrRegister.class.getName(), target(shadowOf(tips).getNextStartedActivity()));
    }

    @Test
    public void activationCodeBindsItsCompany() throws Exception {
        signIn(LONER, "pass03");
        ActRegisterBind bind = Robolectric.buildActivity(ActRegisterBind.class).setup().get();
        ((EditText) bind.findViewById(R.id.bind_code)).setText("CODE-102");
        click(bind.findViewById(R.id.button_bind));
        Intent next = awaitStarted(bind);
        assertEquals(ActBindSuccess.class.getName(), target(next));
        assertTrue(company(1).getJSONArray("members").toJSONString().contains(LONER));

        ActBindSuccess success = open(next);
        assertEquals("北方仓储", text(success, R.id.bind_company));
        click(success.findViewById(R.id.open_cloud));
        assertEquals("102", boundId());
        openHome(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void emptyOrUnknownActivationCodeBindsNothing() throws Exception {
        signIn(LONER, "pass03");
        ActRegisterBind bind = Robolectric.buildActivity(ActRegisterBind.class).setup().get();
        // An empty code gives bind_code_error; an unknown one gives the server's "激活码无效" toast,
        // and nothing starts.
        click(bind.findViewById(R.id.button_bind));
        assertEquals(app.getString(R.string.bind_code_error), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.bind_code)).setText("CODE-999");
        click(bind.findViewById(R.id.button_bind));
        await(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(bind).getNextStartedActivity());
    }
}
