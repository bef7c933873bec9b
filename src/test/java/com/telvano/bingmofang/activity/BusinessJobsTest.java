/*
 * Drives company management from the mine tab against the fake server's store, with company "101"
 * and its members. The helpers open management for a phone, wait on list adapters (which count a
 * load-more footer), build rows through getView and find RecyclerView rows by text. Owner tests
 * cover member paging, adding, inviting, editing role, name and project rights, removal, owner
 * transfer after a code of type "8", and renames. The last test checks that a plain member gets
 * read-only controls.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.v3.home.ReceiveProjectFragment;
import com.telvano.bingmofang.activity.v3.receiveDevice.ActReceiveDevice;
import com.telvano.bingmofang.view.listview.PullListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Company management from the mine tab: members, their project rights, owner transfer, renames. */
public class BusinessJobsTest extends MineScreensTest {

    /**
     * The role text on the mine tab becomes visible only after the account's role has loaded;
     * tapping it opens the management screen for company "101".
     */
    private ActBusinessManagement manage(String phone) throws Exception {
        TextView manage = mineTab(phone, "101").findViewById(R.id.user_role_text);
        await(() -> manage.getVisibility() == View.VISIBLE);
        return tapOpen(home, manage);
    }

    /**
     * Waits until the adapter holds count data rows plus the load-more footer; for example,
     * rows(list, 3) waits for a count of 4.
     */
    private static ListView rows(Activity a, int count) {
        ListView list = ((PullListView) a.findViewById(R.id.pull_listview)).getListView();
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + 1); // + the load-more footer
        return list;
    }

    /**
     * getView with a null convertView builds a new row from the adapter's current data, so the
     * result does not depend on which rows are laid out on screen.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Passes i as both the position and the id, then opens whatever activity the click started.
     */
    private <T extends Activity> T tapRow(Activity from, ListView list, int i) throws Exception {
        list.performItemClick(row(list, i), i, i);
        return open(awaitStarted(from));
    }

    /** The row of a RecyclerView that shows the name, once it does. */
    private static View listed(Activity a, int id, String name) {
        // A RecyclerView creates child rows only when it is measured and laid out. Each poll
        // therefore forces a 480×2000 layout before it scans the children.
        RecyclerView rv = a.findViewById(id);
        View[] row = new View[1];
        await(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 2000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                // A child that lacks the name keeps the earlier match, so the last matching child
                // wins.
                row[0] = find(rv.getChildAt(i), name) != null ? rv.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The member edit screen of 李梅 (a plain member), opened from the member list. */
    private ActBusinessEdit editMember(String phone) throws Exception {
        ActBusinessManagement manage = manage(phone);
        ActBusinessList list = tapOpen(manage, manage.findViewById(R.id.business_list));
        // Row 1 of the three members is 李梅; row 0 is the owner and row 2 has not yet started using
        // the app.
        ActBusinessEdit edit = tapRow(list, rows(list, 3), 1);
        await(() -> "李梅".equals(text(edit, R.id.user_name)));
        return edit;
    }

    @Test
    public void managementShowsUnusedMembersProjectsAndTheOwnersActions() throws Exception {
        ActBusinessManagement manage = manage(OWNER);
        // With the seed data, one member has not yet started using the app.
        await(() -> "1人未使用".equals(text(manage, R.id.business_unused_num)));
        assertEquals("东方冷链", text(manage, R.id.business_name_tv));
        listed(manage, R.id.project_rv, "二号冷库");
        // Only the owner sees the owner-transfer bar, which is checked for a plain member in the
        // last test.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.business_loss_bar).getVisibility());

        // The receive button offers two choices in a dialog: the device choice starts
        // ActReceiveDevice, and the project choice adds ReceiveProjectFragment under its class
        // name.
        click(manage.findViewById(R.id.receive_device_tv));
        tapInDialog(app.getString(R.string.receive_device));
        Intent device = awaitStarted(manage);
        assertEquals(ActReceiveDevice.class.getName(), target(device));
        // Opens the device screen before tapping again, so the second choice is made from a
        // resumed management screen.
        open(device);
        click(manage.findViewById(R.id.receive_device_tv));
        tapInDialog(app.getString(R.string.receive_project));
        assertNotNull(manage.getSupportFragmentManager().findFragmentByTag(ReceiveProjectFragment.class.getName()));

        assertEquals(ActSetOwnerPhone.class.getName(), target(tapOpen(manage, manage.findViewById(R.id.business_loss_bar)).getIntent()));
    }

    @Test
    public void memberListLoadsMorePagesAndAddsAMember() throws Exception {
        // Seeds 20 more members with role "2", phones 13900000010 to 13900000029, so the list
        // needs a second page.
        for (int i = 10; i < 30; i++) {
            JSONObject m = new JSONObject();
            m.put("mobile", "139000000" + i);
            m.put("role", "2");
            m.put("name", "成员" + i);
            m.put("account_id", "m" + i);
            server.store().getJSONArray("companies").getJSONObject(0).getJSONArray("members").add(m);
        }
        ActBusinessManagement manage = manage(OWNER);
        ActBusinessList list = tapOpen(manage, manage.findViewById(R.id.business_list));
        ListView rows = ((PullListView) list.findViewById(R.id.pull_listview)).getListView();
        // The first page brings more than 20 rows, so the load-more footer can be tapped.
        await(() -> rows.getAdapter().getCount() > 20);
        click(((PullListView) list.findViewById(R.id.pull_listview)).getLoadMore());
        // 3 seed members plus 20 makes 23 rows after load-more, and row 22, the last one, is 成员29.
        rows(list, 23);
        assertNotNull(find(row(rows, 22), "成员29"));

        ActBusinessAdd add = tapOpen(list, list.findViewById(R.id.title_more_img));
        ((EditText) add.findViewById(R.id.name_et)).setText(" 周新 ");
        ((EditText) add.findViewById(R.id.user_phone)).setText("13900000088");
        click(add.findViewById(R.id.user_role_bar));
        tapInDialog("管理员");
        save(add);
        awaitToast("添加成员成功");
        assertEquals("周新", member("101", "13900000088").getString("name"));
        // Picking "管理员" stores role "1".
        assertEquals("1", member("101", "13900000088").getString("role"));
        assertTrue(add.isFinishing());
        // The unused count on the still-open management screen goes from 1 to 22 after the 20
        // seeded members and the one just added.
        await(() -> "22人未使用".equals(text(manage, R.id.business_unused_num)));
    }

    @Test
    public void onlyAMemberNotYetActiveIsInvited() throws Exception {
        ActBusinessManagement manage = manage(OWNER);
        ListView rows = rows(tapOpen(manage, manage.findViewById(R.id.business_list)), 3);
        // 李梅 in row 1 is active and gets no invite button; row 2 is not yet active and does.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.account_invote).getVisibility());
        View invite = row(rows, 2).findViewById(R.id.account_invote);
        assertEquals(View.VISIBLE, invite.getVisibility());
        click(invite);
        tapInDialog("确认");
        awaitToast("短信通知已发送");
        // Confirming the invite sets the member's "invited" flag to 1 in the store.
        assertEquals(1, member("101", "13900000066").getIntValue("invited"));
    }

    @Test
    public void memberRoleAndNameChangeThenTheMemberIsRemoved() throws Exception {
        ActBusinessEdit edit = editMember(OWNER);
        click(edit.findViewById(R.id.user_role_bar));
        // Picking a role opens a second confirmation dialog, and the change is sent only after
        // "确定".
        tapInDialog("管理员");
        tapInDialog("确定");
        await(() -> "管理员".equals(text(edit, R.id.user_role)));
        assertEquals("1", member("101", MEMBER).getString("role"));

        click(edit.findViewById(R.id.user_name_bar));
        // The name editor is started for a result, so its Intent is taken from the for-result
        // record, and the result is later handed back with it.
        Intent toName = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActBusinessNameEdit name = open(toName);
        ((EditText) name.findViewById(R.id.user_name)).setText("李梅梅");
        save(name);
        awaitToast("姓名修改成功");
        assertEquals("李梅梅", member("101", MEMBER).getString("name"));
        // The editor's result Intent is delivered to the edit screen by hand; the shown name
        // changes only on that result.
        shadowOf(edit).receiveResult(toName, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("李梅梅", text(edit, R.id.user_name));

        click(edit.findViewById(R.id.member_delete));
        tapInDialog("确定");
        awaitToast("已成功移除成员");
        // Removal marks the member "removed" in the store, and the edit screen closes.
        assertTrue(member("101", MEMBER).getBooleanValue("removed"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void memberProjectRightsAskBeforeLeavingUnsavedAndSave() throws Exception {
        ActBusinessEdit edit = editMember(OWNER);
        ActBusinessAuth auth = tapOpen(edit, edit.findViewById(R.id.user_author_bar));
        ListView list = auth.findViewById(R.id.list_view);
        // 李梅 has rights on two projects, and the first one starts at "仅查看".
        await(() -> list.getAdapter().getCount() == 2);
        assertNotNull(find(list.getAdapter().getView(0, null, list), "仅查看"));
        // Tapping a project row opens a rights picker, and choosing "可管理" updates the row before
        // anything is saved.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        tapInDialog("可管理");
        assertNotNull(find(list.getAdapter().getView(0, null, list), "可管理"));

        // Back with an unsaved change asks first; "取消" keeps the screen open.
        click(auth.findViewById(R.id.title_back));
        tapInDialog("取消");
        assertFalse(auth.isFinishing());
        save(auth);
        awaitToast("项目授权修改成功");
        // Saving stores 1 for "可管理" under the perms key "1001" of 李梅.
        assertEquals(1, member("101", MEMBER).getJSONObject("perms").getIntValue("1001"));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void ownerRoleMovesToAnotherMemberAfterTheCode() throws Exception {
        ActBusinessManagement manage = manage(OWNER);
        ActSetOwnerPhone phone = tapOpen(manage, manage.findViewById(R.id.business_loss_bar));
        assertEquals(OWNER, text(phone, R.id.phone_text));
        click(phone.findViewById(R.id.auth_phone));
        Intent toCheck = awaitStarted(phone);
        // The owner-transfer code uses type "8", the same type used below to read the code back
        // from the server.
        assertEquals("8", toCheck.getStringExtra("_src"));
        ActCaptchaCheck check = open(toCheck);
        ((EditText) check.findViewById(R.id.pass_edittext)).setText(server.sentCode(OWNER, "8"));
        ActSetBusinessOwner owner = open(awaitStarted(check));

        ListView rows = rows(owner, 1); // 李梅 only: the one not yet active can't take it over
        // With nobody chosen, the button starts nothing.
        click(owner.findViewById(R.id.button_set_owner));
        assertNull(shadowOf(owner).getNextStartedActivity());
        rows.performItemClick(row(rows, 0), 0, 0);
        click(owner.findViewById(R.id.button_set_owner));
        tapInDialog("确认");
        openHome(awaitStarted(owner));
        assertEquals("已成功移交超级管理员", ShadowToast.getTextOfLatestToast());
        // After the transfer the roles swap: 李梅 becomes "0" and the former owner becomes "1". Home
        // opens with a toast.
        assertEquals("0", member("101", MEMBER).getString("role"));
        assertEquals("1", member("101", OWNER).getString("role"));
    }

    @Test
    public void ownerTransferListLoadsItsNextPageAndARefreshClearsTheChoice() throws Exception {
        // Each new member also gets an account record with a user_id, so the owner picker lists
        // it; that gives 李梅 plus 20, which is 21 rows.
        for (int i = 10; i < 30; i++) {
            JSONObject m = new JSONObject();
            m.put("mobile", "139000000" + i);
            m.put("role", "2");
            m.put("name", "成员" + i);
            server.store().getJSONArray("companies").getJSONObject(0).getJSONArray("members").add(m);
            JSONObject account = (JSONObject) m.clone();
            account.put("user_id", "u" + i);
            server.store().getJSONArray("accounts").add(account);
        }
        // Starts from a stored session bound to "101" instead of walking the code steps.
        signIn(OWNER, "pass01", "101");
        ActSetBusinessOwner owner = open(new Intent(app, ActSetBusinessOwner.class));
        ListView rows = ((PullListView) owner.findViewById(R.id.pull_listview)).getListView();
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 20); // the list may load more on its own once its end shows
        click(((PullListView) owner.findViewById(R.id.pull_listview)).getLoadMore());
        rows(owner, 21);
        // Row 20, the last one, is 成员29 from the second page.
        assertNotNull(find(row(rows, 20), "成员29"));

        // 成员29 is selected before it is removed from the store.
        rows.performItemClick(row(rows, 20), 20, 20);
        JSONArray members = server.store().getJSONArray("companies").getJSONObject(0).getJSONArray("members");
        members.remove(members.size() - 1); // 成员29 leaves the company
        // Refreshing reloads the list, now 20 rows without 成员29; settle lets the remaining posted
        // work finish before the button is tapped.
        owner.onRefreshBegin(); // pulled to refresh
        rows(owner, 20);
        settle();
        click(owner.findViewById(R.id.button_set_owner));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing() || find(shown.getWindow().getDecorView(), "确认") == null); // nobody is selected now
    }

    @Test
    public void companyProjectAndSystemRenamesShowWhereListed() throws Exception {
        ActBusinessManagement manage = manage(OWNER);
        // The company name row opens the shared rename screen.
        ActModifyBasicInfo company = tapOpen(manage, manage.findViewById(R.id.business_name_rl));
        ((EditText) company.findViewById(R.id.name_et)).setText("东方冷链集团");
        save(company);
        awaitToast("修改成功");
        // The open management screen shows the new name, and the store holds it too.
        assertEquals("东方冷链集团", text(manage, R.id.business_name_tv));
        assertEquals("东方冷链集团", server.store().getJSONArray("companies").getJSONObject(0).getString("company_name"));

        // Tapping a project row opens its project management screen.
        click(listed(manage, R.id.project_rv, "一号冷库"));
        ActProjectManagement project = open(awaitStarted(manage));
        ActModifyBasicInfo projectName = tapOpen(project, project.findViewById(R.id.project_name_rl));
        ((EditText) projectName.findViewById(R.id.name_et)).setText("一号低温库");
        save(projectName);
        await(() -> "一号低温库".equals(text(project, R.id.project_name_tv)));
        // The rename also shows in the management screen's project list, not only on the project
        // screen.
        listed(manage, R.id.project_rv, "一号低温库");

        // Tapping a system row opens the rename screen directly.
        click(listed(project, R.id.system_rv, "1号机组"));
        ActModifyBasicInfo systemName = open(awaitStarted(project));
        ((EditText) systemName.findViewById(R.id.name_et)).setText("1号压缩机组");
        save(systemName);
        listed(project, R.id.system_rv, "1号压缩机组");
    }

    @Test
    public void blankOrShortNamesAreRefused() throws Exception {
        ActBusinessManagement manage = manage(OWNER);
        ActModifyBasicInfo company = tapOpen(manage, manage.findViewById(R.id.business_name_rl));
        ((EditText) company.findViewById(R.id.name_et)).setText("  ");
        save(company);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        ((EditText) company.findViewById(R.id.name_et)).setText("冷");
        save(company);
        assertEquals("企业名称2-30位", ShadowToast.getTextOfLatestToast());
        assertFalse(company.isFinishing());

        ActBusinessEdit edit = editMember(OWNER);
        click(edit.findViewById(R.id.user_name_bar));
        ActBusinessNameEdit name = open(shadowOf(edit).getNextStartedActivityForResult().intent);
        ((EditText) name.findViewById(R.id.user_name)).setText(" ");
        save(name);
        assertEquals("请输入成员姓名", ShadowToast.getTextOfLatestToast());
        // Neither refused name reached the store: the company keeps "东方冷链" and 李梅's record has no
        // name field.
        assertEquals("东方冷链", server.store().getJSONArray("companies").getJSONObject(0).getString("company_name"));
        assertNull(member("101", MEMBER).getString("name"));
    }

    @Test
    public void aPlainMemberManagesNothingAndNoOneEditsTheOwner() throws Exception {
        ActBusinessManagement manage = manage(MEMBER);
        assertEquals(View.GONE, manage.findViewById(R.id.business_loss_bar).getVisibility());
        // For a plain member, the company name row is disabled and the add button is hidden.
        assertFalse(manage.findViewById(R.id.business_name_rl).isEnabled());
        ActBusinessList list = tapOpen(manage, manage.findViewById(R.id.business_list));
        assertFalse(list.findViewById(R.id.title_more_img).getVisibility() == View.VISIBLE);
        ListView rows = rows(list, 3);
        // Even the not-yet-active member in row 2 gets no invite button when a plain member is
        // viewing.
        assertEquals(View.GONE, row(rows, 2).findViewById(R.id.account_invote).getVisibility());

        // Row 0 is the owner; tapping it only gives a toast and starts nothing.
        rows.performItemClick(row(rows, 0), 0, 0);
        assertEquals("不支持编辑超级管理员信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // A plain member can open another member, but the role bar is disabled and delete is
        // INVISIBLE.
        ActBusinessEdit edit = tapRow(list, rows, 2);
        await(() -> "孙未用".equals(text(edit, R.id.user_name)));
        assertFalse(edit.findViewById(R.id.user_role_bar).isEnabled());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.member_delete).getVisibility());
    }
}
