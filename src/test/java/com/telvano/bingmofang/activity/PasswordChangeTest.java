/*
 * Drives the logged-in password change through real screens and reads the outcome back from the
 * server's store. openCheck signs in and walks from the account info screen to the
 * current-password check, submit fills and posts that check, and storedPassword reads the stored
 * value. The first test goes on to the confirm screen and sees the new password stored; the second
 * keeps blank and wrong entries on the check screen.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Change the password while logged in (ActAccountInfo → ActUpdatePass → ActResetPassConfirm). */
public class PasswordChangeTest extends BackendTest {

    private static final String PHONE = "13800000002";

    private ActUpdatePass openCheck() throws Exception {
        // The second seeded account, whose password is pass02; the tap on the password row then
        // opens the screen it starts.
        signIn(PHONE, "pass02");
        ActAccountInfo info = Robolectric.buildActivity(ActAccountInfo.class).setup().get();
        info.findViewById(R.id.password_reset_bar).performClick();
        return open(awaitStarted(info));
    }

    private static void submit(ActUpdatePass check, String password) {
        // Queued main-thread work runs first, so the screen has settled before the field is set.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) check.findViewById(R.id.user_password)).setText(password);
        check.findViewById(R.id.button_next).performClick();
    }

    private String storedPassword() {
        // Index 1 of the accounts array is this test's phone; both tests compare against its
        // seeded pass02.
        return server.store().getJSONArray("accounts").getJSONObject(1).getString("password");
    }

    @Test
    public void currentPasswordLeadsToTheNewOneBeingStored() throws Exception {
        ActUpdatePass check = openCheck();
        submit(check, "pass02");
        Intent next = awaitStarted(check);
        assertEquals(ActResetPassConfirm.class.getName(), target(next));
        assertEquals(PHONE, next.getStringExtra("_data"));
        assertTrue(check.isFinishing());

        ActResetPassConfirm confirm = open(next);
        ((EditText) confirm.findViewById(R.id.user_password)).setText("fresh99");
        confirm.findViewById(R.id.button_ok).performClick();
        // the screen closes once its success message has shown for a while
        await(() -> {
            // Each poll moves the clock on by half a second, so the delayed close can fire inside
            // the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return confirm.isFinishing();
        });
        assertEquals("fresh99", storedPassword());
    }

    @Test
    public void blankOrWrongCurrentPasswordStaysOnTheScreen() throws Exception {
        ActUpdatePass check = openCheck();
        // Whitespace alone counts as blank and gets the same toast as an empty field.
        submit(check, "   ");
        assertEquals("请输入密码", awaitToast());
        submit(check, "pass01");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals("pass02", storedPassword());
    }
}
