/*
 * Walks the forgotten-password path from the login screen through the code check to a new
 * password, then checks the store, CookieUtil and the company choice that follows. resetScreen
 * opens login with a phone already passed in and follows its find-password link. The second test
 * covers an unregistered phone and an empty new password.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Forgotten password, from the login screen's link to a new password and an automatic login. */
public class ResetPasswordTest extends BackendTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActResetPass resetScreen(String phone) throws Exception {
        // The phone is passed as _data, so the reset screen arrives prefilled, as the first test
        // asserts.
        ActLogin login = Robolectric.buildActivity(ActLogin.class,
                new Intent(app, ActLogin.class).putExtra("_data", phone)).setup().get();
        login.findViewById(R.id.go_find).performClick();
        idle();
        return open(awaitStarted(login));
    }

    @Test
    public void codeThenNewPasswordLogsInAndAsksForTheCompany() throws Exception {
        ActResetPass reset = resetScreen("13800000002");
        assertEquals("13800000002", ((TextView) reset.findViewById(R.id.user_phone)).getText().toString());
        reset.findViewById(R.id.send_captcha).performClick();
        Intent toCheck = awaitStarted(reset);
        assertEquals("2", toCheck.getStringExtra("_src"));
        // On the next step the whole code is set at once rather than digit by digit; kind "2" is
        // the reset flow's code.
        ActCaptchaCheck check = open(toCheck);
        ((EditText) check.findViewById(R.id.pass_edittext)).setText(server.sentCode("13800000002", "2"));
        Intent toConfirm = awaitStarted(check);
        assertEquals(ActResetPassConfirm.class.getName(), target(toConfirm));
        // -1 is the _src this flow puts on the confirm screen, and the same value is passed on to
        // the company choice.
        assertEquals(-1, toConfirm.getIntExtra("_src", 0));

        ActResetPassConfirm confirm = open(toConfirm);
        ((EditText) confirm.findViewById(R.id.user_password)).setText("fresh22");
        confirm.findViewById(R.id.button_ok).performClick();
        Intent next = awaitStarted(confirm);
        assertEquals("fresh22", server.store().getJSONArray("accounts").getJSONObject(1).getString("password"));
        assertEquals("13800000002", CookieUtil.getAccount());
        // "2" is the second seeded account's user id: the reset also logs that user in.
        assertEquals("2", CookieUtil.getUserId());
        assertEquals(ActSelectCompany.class.getName(), target(next));
        assertEquals(-1, next.getIntExtra("_src", 0));
        // The company list travels as a serializable list on _data, with company 101 first.
        assertEquals("101", ((Company) ((List<?>) next.getSerializableExtra("_data")).get(0)).getCompany_id());
    }

    @Test
    public void unregisteredPhoneOrEmptyPasswordIsRefused() throws Exception {
        ActResetPass reset = resetScreen("13900000009");
        reset.findViewById(R.id.send_captcha).performClick();
        assertEquals("该手机号未注册", awaitToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertNull(server.sentCode("13900000009", "2"));

        // Built directly with the phone and the -1 source, skipping the code step, so only the
        // empty-password refusal is tested.
        ActResetPassConfirm confirm = Robolectric.buildActivity(ActResetPassConfirm.class, new Intent(app,
                ActResetPassConfirm.class).putExtra("_data", "13800000002").putExtra("_src", -1)).setup().get();
        confirm.findViewById(R.id.button_ok).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        idle();
        // After idling, the stored password is still the seeded pass02.
        assertEquals("pass02", server.store().getJSONArray("accounts").getJSONObject(1).getString("password"));
    }
}
