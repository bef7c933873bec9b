/*
 * Covers password login: after a good password the screen routes by how many companies the account
 * has. One company is bound and home opens. Several go to the company picker, unless the locally
 * remembered company is one of them, in which case home opens. None opens the no-company tips.
 * Input errors and a wrong password leave the token empty, and the server's own message is shown.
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

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Password login, routed by how many companies the account has. */
public class ActLoginTest extends BackendTest {

    /**
     * Builds the login screen with the phone in "_data", types the password, ticks the agreement
     * and taps login. It does not idle the looper, so each caller waits for the result itself.
     */
    private ActLogin loginAs(String phone, String password) {
        ActLogin login = Robolectric.buildActivity(ActLogin.class,
                new Intent(app, ActLogin.class).putExtra("_data", phone)).setup().get();
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void oneCompanyIsSavedAndOpensHome() throws Exception {
        ActLogin login = loginAs("13800000002", "pass02");
        openHome(awaitStarted(login));
        assertEquals("13800000002", CookieUtil.getAccount());
        // The company bound to the phone is the account's single company, "101".
        assertEquals("101", CookieUtil.getAccountBindCompany("13800000002").getCompany_id());
    }

    @Test
    public void severalCompaniesAskWhichUnlessTheRememberedOneIsAmongThem() throws Exception {
        ActLogin login = loginAs("13800000001", "pass01");
        Intent choose = awaitStarted(login);
        assertEquals(ActSelectCompany.class.getName(), target(choose));
        // The picker receives both companies as a serializable list in "_data".
        assertEquals(2, ((ArrayList<?>) choose.getSerializableExtra("_data")).size());

        // Writing company "102" for this phone to the local database is what makes the second
        // login skip the picker; the same account without it got the list above.
        Company remembered = new Company();
        remembered.setPhone("13800000001");
        remembered.setCompany_id("102");
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(remembered);
        openHome(awaitStarted(loginAs("13800000001", "pass01")));
    }

    @Test
    public void noCompanyOpensTheNoCompanyTips() {
        // Account 13800000003 has no company, so it lands on the register-success tips screen.
        assertEquals(ActRegisterSuccessTips.class.getName(), target(awaitStarted(loginAs("13800000003", "pass03"))));
    }

    @Test
    public void badPhoneOrEmptyPasswordIsRefusedBeforeAnyRequest() {
        // A seven-digit phone is refused with phone_error before the password is even looked at.
        ActLogin login = loginAs("1380000", "pass02");
        assertEquals(app.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.user_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.user_password)).setText(" ");
        login.findViewById(R.id.button_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The token stays empty, which shows that no session was stored by either refused attempt.
        assertTrue(CookieUtil.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ActLogin login = loginAs("13800000002", "nope");
        // The toast text is the server's error message, passed through unchanged.
        assertEquals("账号或密码错误", awaitToast());
        assertTrue(CookieUtil.getToken().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
