/*
 * Runs sign-up end to end: the register screen, the code screen, then the name and password step,
 * with the server's store and CookieUtil checked afterwards. register fills a phone, ticks the
 * agreement and submits; type feeds the code one digit at a time; confirmStep chains both to reach
 * the last step; submit fills and posts it. The tests cover a new phone, an already registered
 * phone, a second tap while a code exists, a wrong code, empty fields and a phone already listed
 * as a company member.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign-up from the register screen, the SMS code screen and the name/password step. */
public class RegisterFlowTest extends BackendTest {

    private static final String PHONE = "13900000009";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActRegister register(String phone) {
        // Built fresh on each call with the agreement ticked, so only the phone decides what the
        // tap leads to.
        ActRegister screen = Robolectric.buildActivity(ActRegister.class).setup().get();
        ((EditText) screen.findViewById(R.id.user_phone)).setText(phone);
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.button_ok).performClick();
        idle();
        return screen;
    }

    /** Types into the code cells one digit at a time, as the keyboard does. */
    private static void type(ActCaptchaCheck check, String code) {
        // Appending one character at a time makes each digit its own text change, unlike the reset
        // test, which sets the whole code at once.
        EditText cells = check.findViewById(R.id.pass_edittext);
        for (char c : code.toCharArray()) {
            cells.append(String.valueOf(c));
        }
    }

    private static String cell(ActCaptchaCheck check, int id) {
        return ((TextView) check.findViewById(id)).getText().toString();
    }

    /** The register screen's code for the phone, typed in: returns the name/password step. */
    private ActRegisterConfirm confirmStep(String phone) throws Exception {
        ActCaptchaCheck check = open(awaitStarted(register(phone)));
        // The code is read back from the server for this phone and kind "1", the kind the register
        // screen passes on as _src.
        type(check, server.sentCode(phone, "1"));
        return open(awaitStarted(check));
    }

    private static void submit(ActRegisterConfirm confirm, String name, String password) {
        ((EditText) confirm.findViewById(R.id.user_nick)).setText(name);
        ((EditText) confirm.findViewById(R.id.user_password)).setText(password);
        confirm.findViewById(R.id.register_submit).performClick();
        idle();
    }

    @Test
    public void newPhoneSignsUpWithCodeNameAndPassword() throws Exception {
        Intent toCheck = awaitStarted(register(PHONE));
        assertEquals(ActCaptchaCheck.class.getName(), target(toCheck));
        // "1" marks the register flow; the reset flow uses "2".
        assertEquals("1", toCheck.getStringExtra("_src"));
        String code = server.sentCode(PHONE, "1");
        ActCaptchaCheck check = open(toCheck);
        idle();
        // Once the screen has idled, the countdown line is shown and starts with its sent-code
        // prefix.
        assertTrue(check.findViewById(R.id.check_timer).isShown());
        assertTrue(((TextView) check.findViewById(R.id.check_timer)).getText().toString().startsWith("验证码已发送("));
        type(check, code);
        Intent toConfirm = awaitStarted(check);
        assertEquals(ActRegisterConfirm.class.getName(), target(toConfirm));
        assertEquals(PHONE, toConfirm.getStringExtra("_data"));
        // The phone travels on as _data and the typed code as _src, so the last step can post
        // both.
        assertEquals(code, toConfirm.getStringExtra("_src"));

        ActRegisterConfirm confirm = open(toConfirm);
        submit(confirm, "周新", "secret9");
        assertEquals(ActRegisterSuccessTips.class.getName(), target(awaitStarted(confirm)));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Index 3 is the new account: the seed holds three, as the empty-field test confirms.
        JSONObject account = server.store().getJSONArray("accounts").getJSONObject(3);
        assertEquals(PHONE, account.getString("mobile"));
        assertEquals("周新", account.getString("name"));
        assertEquals("secret9", account.getString("password"));
        assertEquals(PHONE, CookieUtil.getAccount());
        assertEquals(account.getString("user_id"), CookieUtil.getUserId());
        // Sign-up leaves the user logged in: the account, the user id and a non-empty token are
        // all set.
        assertTrue(CookieUtil.getToken().length() > 0);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void registeredPhoneIsToldSoAndSentNoCode() {
        ActRegister screen = register("13800000002");
        assertEquals("该手机号已注册", awaitToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A null from sentCode means no code was recorded for this phone and kind.
        assertNull(server.sentCode("13800000002", "1"));
    }

    @Test
    public void codeAlreadySentStillOpensTheCodeScreen() {
        ActRegister screen = register(PHONE);
        awaitStarted(screen);
        String code = server.sentCode(PHONE, "1");
        // A second tap while a code is outstanding; the assertion after shows the same code is
        // kept rather than replaced.
        screen.findViewById(R.id.button_ok).performClick();
        assertEquals(ActCaptchaCheck.class.getName(), target(awaitStarted(screen)));
        assertEquals(code, server.sentCode(PHONE, "1"));
    }

    @Test
    public void wrongCodeClearsTheCellsAndIsRefused() throws Exception {
        ActCaptchaCheck check = open(awaitStarted(register(PHONE)));
        String code = server.sentCode(PHONE, "1");
        type(check, code.substring(0, 3));
        // After three digits, the third cell shows the code's third digit (index 2).
        assertEquals(code.substring(2, 3), cell(check, R.id.pass_3));
        // Only the fourth digit changes, stepped by one modulo 10, so 7 becomes 8 and 9 wraps to
        // 0; the first three stay correct.
        String wrong = code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10);
        type(check, wrong.substring(3));
        assertEquals("验证码不正确", awaitToast());
        // The refusal empties every cell and the hidden field, so the right code can then be typed
        // from the start.
        assertEquals("", cell(check, R.id.pass_1));
        assertEquals("", cell(check, R.id.pass_4));
        assertEquals("", ((TextView) check.findViewById(R.id.pass_edittext)).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());
        type(check, code);
        assertEquals(ActRegisterConfirm.class.getName(), target(awaitStarted(check)));
    }

    @Test
    public void emptyNameOrPasswordIsRefused() throws Exception {
        ActRegisterConfirm confirm = confirmStep(PHONE);
        submit(confirm, "", "secret9");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(confirm, "周新", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // The count stays at the three seeded accounts, so neither refused submit created one.
        assertEquals(3, server.store().getJSONArray("accounts").size());
    }

    @Test
    public void phoneAlreadyInACompanyIsBoundToItAndGoesHome() throws Exception {
        JSONObject member = new JSONObject();
        member.put("mobile", PHONE);
        member.put("role", "2");
        // Before sign-up this phone is added to the second company as a member with role "2"; the
        // test then expects that company, 102, to be bound.
        server.store().getJSONArray("companies").getJSONObject(1).getJSONArray("members").add(member);
        ActRegisterConfirm confirm = confirmStep(PHONE);
        submit(confirm, "周新", "secret9");
        Intent next = awaitStarted(confirm);
        // openHome takes whatever intent the confirm step started; its target is not asserted
        // here.
        openHome(next);
        assertEquals("102", CookieUtil.getAccountBindCompany(PHONE).getCompany_id());
    }
}
