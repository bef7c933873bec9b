package com.telvano.bingmofang.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.fragment.MineFragment;
import com.telvano.bingmofang.utils.CookieUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the tests of the mine tab and the screens it opens share. */
public abstract class MineScreensTest extends BackendTest {

    protected static final String OWNER = "13800000001", MEMBER = "13800000002";

    protected ActHome home;
    protected View mine;

    /** Signs in with the test data's password and binds the company, as login and company choice do. */
    protected void signInTo(String phone, String companyId) throws Exception {
        signIn(phone, "pass0" + phone.charAt(phone.length() - 1), companyId);
    }

    /** Signs in, opens home as the app does after sign-in and switches to a tab (its bar); returns that tab. */
    protected <F extends Fragment> F homeTab(String phone, String companyId, int bar, Class<F> tab) throws Exception {
        signInTo(phone, companyId);
        for (String seen : new String[]{CookieUtil.INTRO_FUNC_0, CookieUtil.INTRO_FUNC_1, CookieUtil.INTRO_FUNC_2,
                CookieUtil.INTRO_FUNC_3, CookieUtil.INTRO_FUNC_4}) {
            CookieUtil.put(seen, "seen"); // a returning user: no feature intro comes up over the screens
        }
        home = openHome(new Intent(app, ActHome.class));
        click(home.findViewById(bar));
        Object[] found = new Object[1];
        await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                found[0] = tab.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return tab.cast(found[0]);
    }

    /** The mine tab's view, once it shows the signed-in account. */
    protected View mineTab(String phone, String companyId) throws Exception {
        mine = homeTab(phone, companyId, R.id.home_mine_bar, MineFragment.class).getView();
        await(() -> phone.equals(((TextView) mine.findViewById(R.id.card_user_phone)).getText().toString()));
        settle(); // the tab fetches the user more than once; a late answer would overwrite later edits
        return mine;
    }

    /** Taps a row of the mine tab (or a screen) and opens the screen it starts. */
    protected <T extends Activity> T tapOpen(Activity from, View row) throws Exception {
        click(row);
        return open(awaitStarted(from));
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog that shows the text and returns it. */
    protected static Dialog awaitDialog(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button or item with this text in the dialog on top. */
    protected static void tapInDialog(String text) {
        View root = awaitDialog(text).getWindow().getDecorView();
        ListView list = findList(root);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                list.performItemClick(row, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        click(find(root, text));
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    protected static void save(Activity a) {
        click(a.findViewById(R.id.title_more_text));
    }

    /** A member of a company as the stand-in holds it. */
    protected JSONObject member(String companyId, String mobile) {
        for (Object c : server.store().getJSONArray("companies")) {
            if (companyId.equals(((JSONObject) c).getString("company_id"))) {
                for (Object m : ((JSONObject) c).getJSONArray("members")) {
                    if (mobile.equals(((JSONObject) m).getString("mobile"))) {
                        return (JSONObject) m;
                    }
                }
            }
        }
        throw new AssertionError("no member " + mobile);
    }
}
