/*
 * Tests the message tab from the mine-screens base. It opens the tab on the home, checks the
 * one-time tip, then uses the unread and read pages' lists, the tab's unread count and the
 * more-button actions. Each step is checked against both the views and the server's `messages`
 * store. List helpers wait for an exact row count, so each check also waits for the reload after
 * an action.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Instrumentation;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.fragment.MessageChildFragment;
import com.telvano.bingmofang.fragment.MessageFragment;
import com.telvano.bingmofang.utils.SharedP;

import org.junit.Test;

/** The message tab: unread count, unread and read lists, read all, delete the read ones, the tip. */
public class MessageJobsTest extends MineScreensTest {

    /**
     * Picks the child page by its `_src` argument: true for page 0 (unread), false otherwise. It
     * then waits until that list holds exactly `rows` items.
     */
    private static RecyclerView list(MessageFragment tab, int page, int rows) {
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageChildFragment && f.getArguments().getBoolean("_src") == (page == 0)) {
                RecyclerView rv = f.getView().findViewById(R.id.message_rv);
                await(() -> rv.getAdapter().getItemCount() == rows);
                return rv;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Returns a message's stored status, or "deleted" when the store no longer holds that id.
     */
    private String status(String msgId) {
        for (Object m : server.store().getJSONArray("messages")) {
            if (msgId.equals(((JSONObject) m).getString("msg_id"))) {
                return ((JSONObject) m).getString("status");
            }
        }
        return "deleted";
    }

    @Test
    public void unreadCountListsReadAllAndDeleteTheReadOnes() throws Exception {
        MessageFragment tab = homeTab(OWNER, "101", R.id.message_eventbar, MessageFragment.class);
        View view = tab.getView();
        TabLayout tabs = view.findViewById(R.id.tablayout);
        View tip = view.findViewById(R.id.message_tips_rl);
        assertEquals(View.VISIBLE, tip.getVisibility());
        click(tip);
        tapInDialog("我知道了");
        assertEquals(View.GONE, tip.getVisibility());
        // Dismissing the tip stores false under `share_p_message_tips`, so it stays hidden.
        assertFalse(SharedP.getBoolean(app, "bmf_share_p", "share_p_message_tips", true));
        list(tab, 0, 2);
        // the count is asked for when home comes back to the front on this tab
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming the home activity through instrumentation triggers the unread count
        // request.
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        await(() -> "未读(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        settle(); // the unread list is asked for twice; a late answer would bring back what read-all cleared

        click(view.findViewById(R.id.title_more_img));
        tapInDialog("确认");
        // After read-all the tab title drops its count, and both messages are stored with status
        // "1".
        await(() -> "未读".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("1", status("9001"));
        assertEquals("1", status("9002"));
        list(tab, 0, 0);

        ((ViewPager) view.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The read page shows three messages once read-all has moved the two unread ones there.
        list(tab, 1, 3);
        click(view.findViewById(R.id.title_more_img));
        tapInDialog("确认");
        list(tab, 1, 0);
        assertEquals("deleted", status("9003"));
        assertEquals("0", status("9004")); // another account's message stays
    }
}
