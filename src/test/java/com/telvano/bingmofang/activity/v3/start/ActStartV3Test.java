/*
 * Covers the launcher's startup paths: the agreement dialog on first run, the guide on first
 * start, straight routing on later starts, home when a token and bound company are stored, and an
 * immediate finish when brought to the front. Each case is set up through SharedP's agreement
 * flag, CookieUtil's started marker and user info, and a Company row in the database before the
 * activity is built. waitSplash advances the looper 2 s, and nextStarted looks at the activity's
 * started intents, then the application's.
 */
package com.telvano.bingmofang.activity.v3.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.carson.http.ErrorCode;
import com.android.carson.http.business.Unavailable;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActLogin;
import com.telvano.bingmofang.activity.ActLoginOrRegister;
import com.telvano.bingmofang.activity.ActWebWithUrl;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.view.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.time.Duration;

/** The launcher's agreement, guide and routing, under the manifest's Application. */
public class ActStartV3Test extends BackendTest {

    private ActStartV3 start() {
        return Robolectric.buildActivity(ActStartV3.class).setup().get();
    }

    private static void waitSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private void agree() {
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
    }

    @Test
    public void firstRunHoldsAtTheAgreementUntilOk() {
        ActStartV3 activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        // The agreement dialog can't be dismissed by back or an outside tap, and even after the
        // splash time the app is not marked as started.
        assertFalse(shadowOf(dialog).isCancelable());
        waitSplash();
        assertFalse("nothing boots before consent", CookieUtil.hasStartedApp());
        // the links take the agreements' names and pages from the backend
        TextView privacy = dialog.findViewById(R.id.tvPrivacyPolicy);
        // The link text and its tag arrive from the backend, so the test waits for both before
        // clicking.
        await(() -> "《隐私权政策》".equals(privacy.getText().toString()) && privacy.getTag() != null);
        privacy.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActWebWithUrl.class.getName(), page.getComponent().getClassName());
        assertEquals("about:blank#privacy", page.getStringExtra("_data"));

        // Agreeing dismisses the dialog, stores the flag and lets startup go on.
        dialog.findViewById(R.id.btnAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedP.getBoolean(app, "bmf_share_p", "share_p_agree_agreement", false));
        // initThirdSdk registered the app on the bus: a session expiry now sends the user to login
        EventBus.getDefault().post(new Unavailable(ErrorCode.TOKEN_ERROR));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActLogin.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitSplash();
        // After consent the boot continues and marks the app as started; the launcher stays open
        // for the guide.
        assertTrue("booted on after consent", CookieUtil.hasStartedApp());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstStartShowsFourGuidePagesAndSkipRoutesOn() {
        agree();
        ActStartV3 activity = start();
        assertNull("no dialog once agreed", ShadowDialog.getLatestDialog());
        waitSplash();
        assertTrue(CookieUtil.hasStartedApp());
        ViewPager pager = activity.findViewById(R.id.app_guid);
        assertEquals(4, pager.getAdapter().getCount());
        View skip = activity.findViewById(R.id.skip_guid);
        View startButton = activity.findViewById(R.id.button_start);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // On the last guide page the skip view hides and the start button shows.
        pager.setCurrentItem(3);
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        assertEquals(ActLoginOrRegister.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void laterStartSkipsTheGuideAndLoginScreenOpens() {
        agree();
        CookieUtil.setStartedApp("3.0.0");
        ActStartV3 activity = start();
        waitSplash();
        // With agreement and the started marker both set, the guide is skipped, the login screen
        // opens and the launcher finishes.
        Intent next = nextStarted(activity);
        assertEquals(ActLoginOrRegister.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        ActLoginOrRegister login = Robolectric.buildActivity(ActLoginOrRegister.class, next).setup().get();
        assertTrue(login.findViewById(R.id.user_phone).isShown());
    }

    @Test
    public void tokenWithABoundCompanyGoesHome() throws Exception {
        agree();
        CookieUtil.setStartedApp("3.0.0");
        // A token together with a Company row whose phone matches the saved user counts as bound,
        // so the launcher goes home without asking the backend.
        CookieUtil.saveUserInfo("13800000000", "t0k3n", "7");
        Company company = new Company();
        company.setCompany_id("c1");
        company.setPhone("13800000000");
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(company);
        ActStartV3 activity = start();
        waitSplash();
        Intent next = nextStarted(activity);
        openHome(next);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        Intent intent = new Intent(app, ActStartV3.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Only create runs: the launcher finishes at once and shows no agreement dialog.
        ActStartV3 activity = Robolectric.buildActivity(ActStartV3.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Intent nextStarted(ActStartV3 activity) {
        // Some routes start from the application context rather than the activity, so the
        // application's shadow is checked when the activity recorded nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }
}
