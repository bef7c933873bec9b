package com.telvano.bingmofang.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telvano.bingmofang.BackendTest;
import com.telvano.bingmofang.R;

/** Base of the tests that start where a signed-in user with a bound company lands: ActHome. */
public abstract class FromHomeTest extends BackendTest {

    /** Signs in, binds the company as the login does, and opens ActHome as the start screen does. */
    protected ActHome home(String phone, String password, String companyId) throws Exception {
        signIn(phone, password, companyId);
        return open(new Intent(app, ActHome.class));
    }

    /** Waits for the screen to start one of the given class (skipping the others it started) and returns its Intent. */
    protected Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = {null};
        await(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = screen.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Home → Mine tab → 设置. */
    protected ActSettings settings(ActHome home) throws Exception {
        home.findViewById(R.id.home_mine_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.mine_setting).performClick();
        return open(started(home, ActSettings.class));
    }

    /** Home → Mine tab → 设置 → 关于. */
    protected ActAboutApp about(ActHome home) throws Exception {
        ActSettings settings = settings(home);
        settings.findViewById(R.id.settings_about_bar).performClick();
        return open(started(settings, ActAboutApp.class));
    }
}
