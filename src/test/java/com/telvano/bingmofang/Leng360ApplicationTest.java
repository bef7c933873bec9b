/*
 * Checks how the application reacts when the server stops accepting what it holds: an expired
 * session, removal from a company, and a project the account may not open. Each test first changes
 * the server's JSON store (clearing sessions, marking a member removed, editing permissions). It
 * then opens a screen and waits for the Intent that screen starts, or for the toast it shows. The
 * removal tests share one path: sign in, mark the member removed, open company 101's details, and
 * confirm the dialog that follows.
 */
package com.telvano.bingmofang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.activity.ActCompanyInfo;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActLogin;
import com.telvano.bingmofang.activity.ActMyCompanyList;
import com.telvano.bingmofang.activity.ActRegisterSuccessTips;
import com.telvano.bingmofang.activity.ActSelectCompany;
import com.telvano.bingmofang.activity.v3.energy.ActEnergy;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The application's answers to the HTTP layer's Unavailable events: status -2, and 10011 and 10012. */
public class Leng360ApplicationTest extends BackendTest {

    /** Signs in over the stand-in and lets the application subscribe, as it does once the agreement is accepted. */
    private void signInWithAgreement(String phone, String password) throws Exception {
        signIn(phone, password);
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
        app.initThirdSdk();
    }

    /**
     * Walks companies, then their members, matching company_id and then mobile. It returns the
     * store's own object, so a put on it changes the store itself, and the tests below rely on
     * that. A missing pair throws AssertionError instead of returning null, so wrong test data
     * fails right here.
     */
    private JSONObject member(String companyId, String phone) {
        for (Object c : server.store().getJSONArray("companies")) {
            if (companyId.equals(((JSONObject) c).getString("company_id"))) {
                for (Object m : ((JSONObject) c).getJSONArray("members")) {
                    if (phone.equals(((JSONObject) m).getString("mobile"))) {
                        return (JSONObject) m;
                    }
                }
            }
        }
        throw new AssertionError("no member " + phone + " in " + companyId);
    }

    /** Opens company 101's details for the account removed from it, confirms the dialog, returns what opens next. */
    private Intent removedFromCompany101(String phone, String password) throws Exception {
        signInWithAgreement(phone, password);
        // Marked only after signing in, so sign-in itself succeeds and only the requests made
        // later see the removal.
        member("101", phone).put("removed", true);
        ActCompanyInfo info = open(new Intent(app, ActCompanyInfo.class).putExtra("_data", "101"));
        // the screen's loading HUD may show first: wait for the application's dialog itself
        await(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已退出此公司，请重新选择业主公司") != null);
        // Confirming the dialog is what makes the application start its next screen; awaitStarted
        // then returns that Intent.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        return awaitStarted(info);
    }

    @Test
    public void expiredSessionClearsLoginAndOpensLogin() throws Exception {
        signInWithAgreement("13800000002", "pass02");
        // The token stays on the device but the server no longer knows it, so the first request
        // made by the screen opened next meets the expired session.
        server.clearSessions();
        Intent login = awaitStarted(Robolectric.buildActivity(ActMyCompanyList.class).setup().get());
        assertEquals(ActLogin.class.getName(), target(login));
        // The login screen is expected with _exit_app set to -1 and the task cleared, and the
        // token reset to the empty string.
        assertEquals(-1, login.getIntExtra("_exit_app", 0));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", CookieUtil.getToken());
    }

    @Test
    public void removedFromACompanyRechoosesAmongTheOthers() throws Exception {
        // The test expects this account to belong to companies other than 101, so it lands on the
        // company chooser with update_user_name set.
        Intent next = removedFromCompany101("13800000001", "pass01");
        assertEquals(ActSelectCompany.class.getName(), target(next));
        assertTrue(next.hasExtra("update_user_name"));
    }

    @Test
    public void removedFromTheOnlyCompanyLandsOnNoCompanyTips() throws Exception {
        // With 101 as this account's only company, there is nothing to choose, and the test
        // expects the no-company tips screen instead.
        assertEquals(ActRegisterSuccessTips.class.getName(), target(removedFromCompany101("13800000002", "pass02")));
    }

    @Test
    public void projectWithPermissionNoneIsLeftOutOfTheDrawerAndRefused() throws Exception {
        // Changed before signing in, so every answer the app receives after sign-in already holds
        // this value for project 1002.
        member("101", "13800000002").getJSONObject("perms").put("1002", 3);
        signIn("13800000002", "pass02", "101");
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
        app.initThirdSdk();
        // Project 1002 is preset as current so that the test can see it being replaced (1001 is
        // expected below).
        SharedP.putString(app, "bmf_share_p", "share_p_current_project_id", "1002");
        ActHome home = openHome(new Intent(app, ActHome.class));
        RecyclerView drawer = home.findViewById(R.id.project_rv);
        // Waits for the drawer to fill before counting, because an empty adapter would make the
        // count check below meaningless.
        await(() -> drawer.getAdapter().getItemCount() > 0);
        assertEquals(1, drawer.getAdapter().getItemCount());
        assertEquals("1001", SharedP.getString(app, "bmf_share_p", "share_p_current_project_id"));

        // Opening the energy screen directly for 1002 goes around the drawer, so this checks that
        // the screen itself refuses, both by toast and in its body.
        ActEnergy energy = Robolectric.buildActivity(ActEnergy.class, new Intent(app, ActEnergy.class)
                .putExtra("bundle_project_id", "1002").putExtra("bundle_project_name", "二号冷库")).setup().get();
        assertEquals("您无权访问此项目", awaitToast());
        assertTrue(find(energy.findViewById(R.id.body_layout), "您无权访问此项目") != null);
    }
}
