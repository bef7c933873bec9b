package com.telvano.bingmofang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telvano.bingmofang.activity.v3.start.ActStartV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import server.BackendServer;

/**
 * Starts the app as its host does (README: "Start the app"), against the backend stand-in (unless
 * -Dbingmofang.server names another backend): the manifest's Application, then the
 * launcher activity; a first run taps the agreement's OK and skips the guide, the splash timer runs, and
 * every screen the app starts is opened in turn. Prints each screen it reaches. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws IOException {
        if (System.getProperty("bingmofang.server") == null) {
            BackendServer backend = BackendServer.start(0, "stubs/server/data.json");
            System.setProperty("bingmofang.server", backend.url());
            System.setProperty("bingmofang.socket", backend.socketUrl());
            System.out.println("[start] backend stand-in on " + backend.url());
        }
        Activity screen = Robolectric.buildActivity(ActStartV3.class).setup().get();
        report(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog " + dialog.getClass().getSimpleName() + ": tapping OK");
            dialog.findViewById(R.id.btnAgree).performClick();
        }
        for (int hops = 0; hops < 5; hops++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View skip = screen.findViewById(R.id.skip_guid);
            if (skip != null && skip.isShown()) {
                System.out.println("[start] guide pages showing: tapping skip");
                skip.performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(screen.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            report(screen);
        }
        System.out.println("[start] reached " + screen.getClass().getName());
    }

    private static void report(Activity screen) {
        System.out.println("[start] screen " + screen.getClass().getName()
                + (screen.getTitle() != null ? " \"" + screen.getTitle() + "\"" : ""));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
