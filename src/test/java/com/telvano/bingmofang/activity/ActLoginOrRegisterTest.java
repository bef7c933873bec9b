/*
 * Drives the phone-entry screen that has no session. A valid, already registered phone goes to
 * password login and sends no code. A new phone gets a register code of type "1" and moves to the
 * code screen. A malformed phone or an unticked agreement is refused with a toast, and nothing
 * starts and no code is sent. Each test builds its own screen, and the fake server records the
 * codes it issues.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The first screen without a session; one phone field decides between login and sign-up. */
public class ActLoginOrRegisterTest extends BackendTest {

    /**
     * setup() runs create, start and resume, so the views looked up by id exist before the test
     * types into them.
     */
    private ActLoginOrRegister screen() {
        return Robolectric.buildActivity(ActLoginOrRegister.class).setup().get();
    }

    /**
     * Fills the phone, sets the agreement box and taps the single button. It then idles the main
     * looper so that work posted by the click runs before the caller checks the outcome.
     */
    private static void submit(ActLoginOrRegister screen, String phone, boolean agree) {
        ((EditText) screen.findViewById(R.id.user_phone)).setText(phone);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(agree);
        screen.findViewById(R.id.button_login_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredPhoneGoesToPasswordLogin() throws Exception {
        ActLoginOrRegister screen = screen();
        submit(screen, "13800000001", true);
        // The phone must ride on "_data" so the next screen can prefill it, as checked on the
        // password screen below.
        Intent next = awaitStarted(screen);
        assertEquals(ActLogin.class.getName(), target(next));
        assertEquals("13800000001", next.getStringExtra("_data"));
        ActLogin login = open(next);
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.user_phone)).getText().toString());
        // A registered phone must not trigger a register code; sentCode returns null when none was
        // issued for that phone and type.
        assertNull(server.sentCode("13800000001", "1"));
    }

    @Test
    public void newPhoneIsSentARegisterCodeAndAsksForIt() throws Exception {
        ActLoginOrRegister screen = screen();
        submit(screen, "13900000009", true);
        Intent next = awaitStarted(screen);
        assertEquals(ActCaptchaCheck.class.getName(), target(next));
        assertEquals("13900000009", next.getStringExtra("_data"));
        // The "_src" value "1" names the code type, which is the same type used when asking the
        // server which code it sent.
        assertEquals("1", next.getStringExtra("_src"));
        assertNotNull(server.sentCode("13900000009", "1"));
        ActCaptchaCheck check = open(next);
        // The code screen shows the number with a "+86 " prefix, not the bare digits that were
        // entered.
        assertEquals("+86 13900000009", ((TextView) check.findViewById(R.id.check_phone)).getText().toString());
    }

    @Test
    public void badPhoneOrUntickedAgreementIsRefusedBeforeAnyRequest() {
        ActLoginOrRegister screen = screen();
        // Eleven digits that start with 12 are refused with the phone_error string.
        submit(screen, "12800000001", true);
        assertEquals(screen.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        // Second attempt on the same screen: the phone is valid but the box is unticked, so only
        // the agreement toast is expected.
        submit(screen, "13900000009", false);
        assertEquals("请阅读并同意冰魔方《服务协议》《隐私权政策》", ShadowToast.getTextOfLatestToast());
        // Idles once more, so anything queued by either click has run before the checks that
        // nothing started and no code was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(server.sentCode("13900000009", "1"));
    }
}
