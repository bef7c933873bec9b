/*
 * Tests how the app keeps the JPush alias in step with sign-in, running under Robolectric.
 * signedIn starts the SDKs with the agreement accepted and signs in, then waits until the alias
 * stored under "user_alias" and the one JPushInterface reports both read "u2". Each test then
 * follows one path: logout through the settings exit button and its confirm dialog, exit by two
 * back presses, or a failed result fed to JPushCallBackReceiver through report. It then checks the
 * alias left in both places. Time moves only when the main looper is idled, so a delayed retry
 * runs at once once idleFor passes its delay.
 */
package com.telvano.bingmofang.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.FromHomeTest;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The push alias from /msg/get-app-alias, set through JPush on sign-in, retried, cleared on logout and exit. */
public class JPushAliasTest extends FromHomeTest {

    /** The application with its SDKs started (agreement accepted), then signed in and at home. */
    private ActHome signedIn() throws Exception {
        // The agreement flag is stored before initThirdSdk runs, so the SDK start sees the
        // agreement as accepted.
        SharedP.putBoolean(app, "bmf_share_p", "share_p_agree_agreement", true);
        app.initThirdSdk();
        ActHome home = home("13800000002", "pass02", "101");
        // The alias arrives asynchronously after sign-in, so the test waits on the stored copy
        // before comparing it with what JPush holds.
        await(() -> "u2".equals(CookieUtil.get("user_alias", "")));
        assertEquals("u2", JPushInterface.getAlias());
        return home;
    }

    /** What JPush reports to the app's declared receiver after an alias call. */
    private static void report(int code, String alias, int sequence) {
        JPushMessage result = new JPushMessage();
        result.setErrorCode(code);
        result.setAlias(alias);
        result.setSequence(sequence);
        // The receiver is called directly with a null context, so a test can feed it a failing
        // error code and a chosen sequence.
        new JPushCallBackReceiver().onAliasOperatorResult(null, result);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals text and clicks it. A
     * match whose performClick returns false does not end the search, and siblings are still
     * tried.
     */
    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        // The instanceof check in the condition makes a leaf view run no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aliasIsSetOnSignInAndClearedOnLogout() throws Exception {
        settings(signedIn()).findViewById(com.telvano.bingmofang.R.id.button_exit).performClick();
        // The confirm dialog is the latest dialog shown; its button labelled 确认 is found by text.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        // The default "x" makes a missing key fail the wait, so only an alias stored as "" passes.
        await(() -> "".equals(CookieUtil.get("user_alias", "x")));
        assertEquals("", JPushInterface.getAlias());
        assertEquals("", CookieUtil.getToken());
    }

    @Test
    public void exitClearsTheAlias() throws Exception {
        ActHome home = signedIn();
        home.onBackPressed();
        // Idling between the presses lets the first press's work run before the second press.
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", JPushInterface.getAlias());
        assertEquals("", CookieUtil.get("user_alias", "x"));
        // The last broadcast sent must carry the exit action, the package name plus "_exit_app".
        Intent exit = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(app.getPackageName() + "_exit_app", exit.getAction());
    }

    @Test
    public void failedSetIsRetriedWhileSignedIn() throws Exception {
        signedIn();
        // signed in: a failed set is tried again 20 s later
        report(6002, "u2_c101", 1024);
        // The failure is reported at time 0. At 19 s no retry has run yet, and at 21 s it has,
        // using the alias "u2_c101" from the failed result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals("u2", JPushInterface.getAlias());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("u2_c101", JPushInterface.getAlias());
        // The retried alias is also what gets stored under "user_alias".
        assertEquals("u2_c101", CookieUtil.get("user_alias", ""));
    }

    @Test
    public void failedDeleteIsRetriedWhenSignedOutUnlessJPushAnswers6022() {
        // signed out: a failed delete is tried again at once, except when JPush answers 6022
        CookieUtil.saveUserInfo("", "", "");
        // Lets the sign-out's work finish before a stale alias is put in place by hand.
        shadowOf(Looper.getMainLooper()).idle();
        JPushInterface.setAlias(app, 1024, "stale");
        // Lets the posted result of that setAlias be handled before the failures are reported.
        shadowOf(Looper.getMainLooper()).idle();
        report(6022, null, 1025);
        shadowOf(Looper.getMainLooper()).idle();
        // With code 6022 nothing is retried, so "stale" is left in place.
        assertEquals("stale", JPushInterface.getAlias());
        report(6014, null, 1025);
        shadowOf(Looper.getMainLooper()).idle();
        // With code 6014 the delete is retried, which empties both JPush's alias and the stored
        // one.
        assertEquals("", JPushInterface.getAlias());
        assertEquals("", CookieUtil.get("user_alias", "x"));
    }
}
