package com.telvano.bingmofang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.carson.http.HttpClient;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import server.BackendServer;

/**
 * Base of the tests that run screens against the backend stand-in: starts it on a free port with the
 * test data (src/test/resources/server/test-data.json), points the app at it, and drops the
 * singletons (event bus, database helper) that would outlive one test's Application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer server;
    protected Leng360Application app;

    @Before
    public void startBackend() throws Exception {
        openClickGate();
        server = BackendServer.start(0, "src/test/resources/server/test-data.json");
        System.setProperty("bingmofang.server", server.url());
        System.setProperty("bingmofang.socket", server.socketUrl());
        app = Leng360Application.getAppContext();
    }

    @After
    public void stopBackend() throws Exception {
        openClickGate();
        server.stop();
        reset(EventBus.class, "sDefault");
        reset(DBHelper.class, "mDatabaseHelper");
    }

    /** ButterKnife's click gate is static: a test that ends right after a click leaves it shut for the next one. */
    protected static void openClickGate() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs in on the stand-in and keeps the login as the app does after /user/login. */
    protected void signIn(String phone, String password) throws IOException {
        try (InputStream in = new URL(server.url() + "/user/login?account=" + phone + "&password=" + password).openStream()) {
            JSONObject o = JSON.parseObject(in, JSONObject.class);
            CookieUtil.saveUserInfo(phone, o.getString("token"), o.getString("user_id"));
        }
    }

    /** Signs in and binds the company, as sign-in and the company choice leave the app before home. */
    protected void signIn(String phone, String password, String companyId) throws Exception {
        signIn(phone, password);
        Company company = new Company();
        company.setPhone(phone);
        company.setCompany_id(companyId);
        DBHelper.getInstance(app).getDao(Company.class).createOrUpdate(company);
    }

    private static void reset(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from okhttp's threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting");
    }

    /** Waits until no HTTP call is in flight and their answers have been handled on the main thread. */
    protected static void settle() throws Exception {
        Field f = HttpClient.getInstance().getClass().getSuperclass().getDeclaredField("mOkHttpClient");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(HttpClient.getInstance())).dispatcher();
        for (int i = 0; i < 3; i++) {
            await(() -> d.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the screen (or the app) to start another one and returns that Intent. */
    protected Intent awaitStarted(Activity from) {
        final Intent[] next = new Intent[1];
        await(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            if (next[0] == null) {
                next[0] = shadowOf(app).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    protected static String target(Intent intent) {
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    /** Opens the screen an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> c = (Class<T>) Class.forName(target(intent));
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Opens the home screen an Intent names and checks its three tabs (home, messages, mine). */
    protected ActHome openHome(Intent intent) throws ClassNotFoundException {
        assertEquals(ActHome.class.getName(), target(intent));
        ActHome home = open(intent);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.main_vp)).getAdapter().getCount());
        return home;
    }

    /** The first TextView at or below v that shows exactly this text, or null. */
    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected static String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
