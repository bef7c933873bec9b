/*
 * Tests the mine tab's profile card and the screens behind its rows: user info, account info with
 * phone and password changes, recommend, customer service, about and settings. Each flow opens
 * screens with `tapOpen` and `awaitStarted` from the base, acts as a user would, then checks the
 * views and the server store. `settings` reuses the `home` and `mine` fields when a test has
 * already opened the tab, so the steps share one home activity.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's card and rows, account and settings. */
public class MineJobsTest extends MineScreensTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Opens the mine tab only when no home is open yet; otherwise the current home and `mine` view
     * are reused.
     */
    private ActSettings settings(String phone) throws Exception {
        if (home == null) {
            mineTab(phone, "101");
        }
        return tapOpen(home, mine.findViewById(R.id.mine_setting));
    }

    private ActAccountInfo accountInfo(String phone) throws Exception {
        ActSettings settings = settings(phone);
        return tapOpen(settings, settings.findViewById(R.id.settings_account_bar));
    }

    /**
     * Reads the store's accounts by position. The tests treat index 0 as the owner and index 1 as
     * the member.
     */
    private String account(int i, String key) {
        return server.store().getJSONArray("accounts").getJSONObject(i).getString(key);
    }

    /** Signs in from the phone entry screen as a user does; returns what the sign-in opens. */
    private Intent signIn(ActLoginOrRegister entry, String phone, String password) throws Exception {
        ((EditText) entry.findViewById(R.id.user_phone)).setText(phone);
        ((CheckBox) entry.findViewById(R.id.cb_agree)).setChecked(true);
        click(entry.findViewById(R.id.button_login_register));
        ActLogin login = open(awaitStarted(entry));
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login.findViewById(R.id.button_login));
        return awaitStarted(login);
    }

    @Test
    public void profileCardShowsTheAccountAndItsCompanyAndOpensHelp() throws Exception {
        View mine = mineTab(OWNER, "101");
        await(() -> "东方冷链".equals(text(mine, R.id.card_user_company)));
        assertEquals("王建国", text(mine, R.id.card_user_name));
        assertEquals("先生", text(mine, R.id.card_user_sex));
        assertEquals("拥有者", text(mine, R.id.card_user_mark));
        await(() -> app.config != null);
        click(mine.findViewById(R.id.mine_help));
        Intent help = awaitStarted(home);
        assertEquals(ActWebWithUrl.class.getName(), target(help));
        open(help);
    }

    @Test
    public void nameAndSexChangesShowOnTheCard() throws Exception {
        View mine = mineTab(OWNER, "101");
        ActUserInfo info = tapOpen(home, mine.findViewById(R.id.card_bar));
        settle(); // the info screen fetches the user too; a late answer would overwrite the edit
        assertEquals("王建国", text(info, R.id.mine_name));
        ActUpdateName name = tapOpen(info, info.findViewById(R.id.mine_name_bar));
        ((EditText) name.findViewById(R.id.user_name)).setText(" 王建军 ");
        save(name);
        await(name::isFinishing);
        assertEquals("王建军", account(0, "name"));
        assertEquals("王建军", text(info, R.id.mine_name));
        assertEquals("王建军", text(mine, R.id.card_user_name));

        ActUpdateSex sex = tapOpen(info, info.findViewById(R.id.mine_sex_bar));
        // The female choice is stored as sex "0" and shown as 女 and 女士.
        click(sex.findViewById(R.id.sex_fremale));
        save(sex);
        await(sex::isFinishing);
        assertEquals("0", account(0, "sex"));
        assertEquals("女", text(info, R.id.mine_sex));
        assertEquals("女士", text(mine, R.id.card_user_sex));
    }

    /** Account info's phone row, then the old phone's code: the new phone's screen. */
    private ActReplacePhone replacePhone(String phone) throws Exception {
        ActAccountInfo account = accountInfo(phone);
        assertEquals(phone, text(account, R.id.change_phone_text));
        click(account.findViewById(R.id.change_phone));
        Intent toOld = awaitStarted(account);
        // Verifying the old phone is started with `_src` "3"; the new phone's check uses "4".
        assertEquals("3", toOld.getStringExtra("_src"));
        ActCaptchaCheck old = open(toOld);
        ((EditText) old.findViewById(R.id.pass_edittext)).setText(server.sentCode(phone, "3"));
        return open(awaitStarted(old));
    }

    @Test
    public void phoneChangesAfterBothCodesAndTheNextSignInUsesIt() throws Exception {
        ActReplacePhone replace = replacePhone(MEMBER);
        ((EditText) replace.findViewById(R.id.user_phone)).setText("13900000077");
        click(replace.findViewById(R.id.send_captcha));
        Intent toNew = awaitStarted(replace);
        assertEquals("4", toNew.getStringExtra("_src"));
        ActCaptchaCheck check = open(toNew);
        ((EditText) check.findViewById(R.id.pass_edittext)).setText(server.sentCode("13900000077", "3"));
        Intent back = awaitStarted(check);
        assertEquals(ActAccountInfo.class.getName(), target(back));
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // The signed-in account in the cookie store switches to the new phone, as does the
        // member's store entry.
        assertEquals("13900000077", CookieUtil.getAccount());
        assertEquals("13900000077", account(1, "mobile"));

        // Signs in with the new phone and the member's existing password and opens what the
        // sign-in leads to.
        openHome(signIn(Robolectric.buildActivity(ActLoginOrRegister.class).setup().get(), "13900000077", "pass02"));
    }

    @Test
    public void passwordChangesFromAccountInfo() throws Exception {
        ActAccountInfo account = accountInfo(MEMBER);
        ActUpdatePass check = tapOpen(account, account.findViewById(R.id.password_reset_bar));
        ((EditText) check.findViewById(R.id.user_password)).setText("pass02");
        click(check.findViewById(R.id.button_next));
        ActResetPassConfirm confirm = open(awaitStarted(check));
        ((EditText) confirm.findViewById(R.id.user_password)).setText("fresh02");
        click(confirm.findViewById(R.id.button_ok));
        // The new password reaches the member's store entry asynchronously, so it is polled.
        await(() -> "fresh02".equals(account(1, "password")));
    }

    @Test
    public void recommendSharesThroughTheShareSheetOrCopiesTheText() throws Exception {
        View mine = mineTab(OWNER, "101");
        await(() -> app.config != null);
        ActRecommend recommend = tapOpen(home, mine.findViewById(R.id.mine_recommend));
        // The shared text is the user's name, then the app's share string, then the link
        // "about:blank".
        String text = "王建国" + app.getString(R.string.share_bmf) + "about:blank";
        click(recommend.findViewById(R.id.share_wechat));
        Intent share = awaitStarted(recommend);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share button wraps a send intent in a chooser; the text rides in the inner intent's
        // `EXTRA_TEXT`.
        assertEquals(text, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(recommend.findViewById(R.id.share_link));
        assertEquals("内容已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void customerServiceDialsTheHotlineOrOpensTheChat() throws Exception {
        View mine = mineTab(OWNER, "101");
        await(() -> app.config != null);
        ActMyCustomer customer = tapOpen(home, mine.findViewById(R.id.mine_customer));
        click(customer.findViewById(R.id.customer_hotline));
        tapInDialog("立刻拨打");
        Intent dial = awaitStarted(customer);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming the dialog opens the dialler for the hotline number without placing the call.
        assertEquals("tel:400-000-0000", dial.getDataString());

        click(customer.findViewById(R.id.customer_online));
        assertEquals(Intent.ACTION_CHOOSER, awaitStarted(customer).getAction());
    }

    @Test
    public void aboutShowsVersionAgreementsAndThatItIsTheNewest() throws Exception {
        ActSettings settings = settings(OWNER);
        ActAboutApp about = tapOpen(settings, settings.findViewById(R.id.settings_about_bar));
        assertEquals("V" + DeviceUtil.getVersionName(about), text(about, R.id.version_name_tip));
        await(() -> "《隐私权政策》".equals(text(about, R.id.liscence2_tv)));
        click(about.findViewById(R.id.liscence_tv));
        Intent agreement = awaitStarted(about);
        assertEquals(ActWebWithUrl.class.getName(), target(agreement));
        open(agreement);
        click(about.findViewById(R.id.version_name_bar));
        awaitDialog("当前已是最新版本");
    }

    @Test
    public void settingsOpenNotificationsAndLogoutEndsTheSession() throws Exception {
        ActSettings settings = settings(OWNER);
        ActNotificationInfo notification = tapOpen(settings, settings.findViewById(R.id.settings_notification_bar));
        click(notification.findViewById(R.id.button_notification));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, awaitStarted(notification).getAction());

        click(settings.findViewById(R.id.button_exit));
        tapInDialog("确认");
        // Logout leaves an empty token.
        assertEquals("", CookieUtil.getToken());
        openHome(signIn(open(awaitStarted(settings)), OWNER, "pass01")); // the company chosen before stays bound
        assertFalse(CookieUtil.getToken().isEmpty());
    }

    @Test
    public void blankNameBadOrTakenPhoneAreRefused() throws Exception {
        mineTab(OWNER, "101");
        ActUserInfo info = tapOpen(home, mine.findViewById(R.id.card_bar));
        ActUpdateName name = tapOpen(info, info.findViewById(R.id.mine_name_bar));
        ((EditText) name.findViewById(R.id.user_name)).setText("  ");
        save(name);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        assertEquals("王建国", account(0, "name"));

        ActReplacePhone replace = replacePhone(OWNER);
        ((EditText) replace.findViewById(R.id.user_phone)).setText("1380000000");
        click(replace.findViewById(R.id.send_captcha));
        assertEquals(app.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        ((EditText) replace.findViewById(R.id.user_phone)).setText(MEMBER);
        click(replace.findViewById(R.id.send_captcha));
        // A phone that already belongs to an account is refused by the server. No code is sent, no
        // screen starts, and the owner keeps the old phone.
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.sentCode(MEMBER, "3"));
        assertNull(shadowOf(replace).getNextStartedActivity());
        assertEquals(OWNER, account(0, "mobile"));
    }
}
