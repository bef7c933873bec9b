/*
 * Checks the upgrade flow reached from the about screen. offer() rewrites the store's version
 * entry with a version and a download path. download() opens the screen, taps the version row,
 * waits for the VersionTipsDialog, checks that it shows the offered version and notes, and presses
 * its download button. Each test then waits for the resulting toast and checks that no ACTION_VIEW
 * Intent was started; the first test also checks the progress dialog and the cache folder.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.view.CustomProgressDialog;
import com.telvano.bingmofang.view.VersionTipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The upgrade check of "关于" (ActHome → Mine → 设置 → 关于) against the stand-in's version entry ("already the
 * newest" is MineJobsTest's).
 */
public class ActAboutAppTest extends FromHomeTest {

    private ActAboutApp openAbout() throws Exception {
        return about(home("13800000002", "pass02", "101"));
    }

    /**
     * Changes the store's entry in place; file is a path the server serves, not a full URL.
     */
    private void offer(String version, String file) {
        JSONObject entry = server.store().getJSONObject("version");
        entry.put("version", version);
        entry.put("download_url", file);
    }

    /**
     * Searches depth-first and matches substrings, so a TextView holding "3.1.0" inside longer
     * text counts.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the version row and then the offer's download button. */
    private ActAboutApp download() throws Exception {
        ActAboutApp about = openAbout();
        about.findViewById(R.id.version_name_bar).performClick();
        // Waits for this dialog type specifically, since another dialog may be the latest while
        // the check is still running.
        await(() -> ShadowDialog.getLatestDialog() instanceof VersionTipsDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(shows(offer.getWindow().getDecorView(), "3.1.0"));
        assertTrue(shows(offer.getWindow().getDecorView(), "修复已知问题"));
        offer.findViewById(R.id.button_open).performClick();
        return about;
    }

    private void assertNothingInstalled() {
        // getNextStartedActivity removes each Intent it returns, so this loop drains the queue; a
        // second call would find nothing to check.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    @Test
    public void newerVersionDownloadsWithProgressAndAFileFailingTheCheckIsRefused() throws Exception {
        offer("3.1.0", "download/bingmofang-3.1.0.apk");
        ActAboutApp about = download();
        await(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()));
        CustomProgressDialog progress = null;
        // Keeps the last CustomProgressDialog in the shown list, because other dialogs such as the
        // offer are in it too.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progress = d instanceof CustomProgressDialog ? (CustomProgressDialog) d : progress;
        }
        // The progress text must have reached 100% and the dialog must be closed, so the download
        // finished before the check refused it.
        assertTrue(shows(progress.getWindow().getDecorView(), "下载进度：100%."));
        assertFalse(progress.isShowing());
        // nothing handed to the installer, and the refused file is gone
        assertNothingInstalled();
        // The app folder under the external cache must be empty, so the refused file was deleted
        // and not merely left uninstalled.
        assertEquals(0, new File(about.getExternalCacheDir(), "app").listFiles().length);
    }

    @Test
    public void fileMissingOnTheServerIsAFailedDownload() throws Exception {
        // A path the server does not have, so the download itself fails before any check of the
        // file.
        offer("3.1.0", "download/gone.apk");
        download();
        await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNothingInstalled();
    }
}
