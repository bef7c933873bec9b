/*
 * Checks where the launcher sends a signed-in user with no company bound locally, chosen by the
 * company list the backend returns for that account. launch() marks the agreement as given and the
 * app as started, builds ActStartV3, lets 2 simulated seconds pass and returns the intent it
 * started. Tests then check that intent's target and extras, and what CookieUtil has saved. The
 * start field keeps the last launched activity for finishing checks.
 */
package com.telvano.bingmofang.activity.v3.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActLogin;
import com.telvano.bingmofang.activity.ActRegisterSuccessTips;
import com.telvano.bingmofang.activity.ActSelectCompany;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** Launch with a token but no company bound in the database; routed by the server's company list. */
public class ActStartV3RouteTest extends BackendTest {

    private ActStartV3 start;

    /** Starts the launcher (agreement given, guide seen) and returns what it opens after the splash. */
    private Intent launch() {
        // Both flags are set before the activity is built, so neither the agreement dialog nor the
        // guide shows and the launcher goes straight to routing.
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
        CookieUtil.setStartedApp("3.0.0");
        start = Robolectric.buildActivity(ActStartV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return awaitStarted(start);
    }

    private Intent launchAs(String phone, String password) throws Exception {
        // Signs in without a company id, so routing depends on the server's list.
        signIn(phone, password);
        return launch();
    }

    @Test
    public void oneCompanyIsSavedAndHomeOpens() throws Exception {
        Intent next = launchAs("13800000002", "pass02");
        openHome(next);
        // With exactly one company, it is saved as bound and home opens on a cleared task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Company saved = CookieUtil.getAccountBindCompany("13800000002");
        assertEquals("101", saved.getCompany_id());
        assertEquals("东方冷链", saved.getCompany_name());
    }

    @Test
    public void severalCompaniesOpenTheChoiceWithTheList() throws Exception {
        Intent next = launchAs("13800000001", "pass01");
        assertEquals(ActSelectCompany.class.getName(), target(next));
        // With several companies, nothing is bound yet; the choice screen gets the full list and
        // marks its source with -1.
        assertEquals(-1, next.getIntExtra("_src", 0));
        List<?> list = (List<?>) next.getSerializableExtra("_data");
        assertEquals("102", ((Company) list.get(1)).getCompany_id());
        assertTrue(start.isFinishing());
        assertNull(CookieUtil.getAccountBindCompany("13800000001"));
        ActSelectCompany choice = open(next);
        ListView rows = choice.findViewById(R.id.company_listview);
        // Footer views are excluded, so only the two company rows are counted.
        assertEquals(2, rows.getAdapter().getCount() - rows.getFooterViewsCount());
    }

    @Test
    public void noCompanyOpensTheNoCompanyTips() throws Exception {
        Intent next = launchAs("13800000003", "pass03");
        assertEquals(ActRegisterSuccessTips.class.getName(), target(next));
        assertEquals(-1, next.getIntExtra("_data", 0));
    }

    @Test
    public void failedRequestSendsToSessionLogin() throws Exception {
        signIn("13800000002", "pass02");
        // Port 1 on the loopback address refuses connections, so the company request fails and the
        // launcher sends the user to login with the exit flag.
        System.setProperty(Domain.SERVER_PROPERTY, "http://127.0.0.1:1");
        Intent next = launch();
        assertEquals(ActLogin.class.getName(), target(next));
        assertEquals(-1, next.getIntExtra("_exit_app", 0));
        assertTrue(start.isFinishing());
    }
}
