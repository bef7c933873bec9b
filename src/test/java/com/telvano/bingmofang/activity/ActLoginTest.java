package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6: password login, routed by how many companies the account has. */
public class ActLoginTest extends BackendTest {

    private ActLogin loginAs(String phone, String password) {
        ActLogin login = Robolectric.buildActivity(ActLogin.class,
                new Intent(app, ActLogin.class).putExtra("_data", phone)).setup().get();
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    @Test
    public void oneCompanyIsSavedAndOpensHome() {
        ActLogin login = loginAs("13800000002", "pass02");
        assertEquals(ActHome.class.getName(), target(awaitStarted(login)));
        assertEquals("13800000002", CookieUtil.getAccount());
        assertEquals("101", CookieUtil.getAccountBindCompany("13800000002").getCompany_id());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        ActLogin login = loginAs("13800000002", "nope");
        assertEquals("账号或密码错误", awaitToast());
        assertTrue(CookieUtil.getToken().isEmpty());
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}
