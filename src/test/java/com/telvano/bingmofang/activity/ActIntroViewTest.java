/*
 * Walks the home screen's intro coach mark from a signed-in home: the first home opens the intro
 * screen with the first function image, and the back key does not close it while its button does.
 * A second home screen is then opened and every activity it starts is checked, so the intro cannot
 * come back for the same account.
 */
package com.telvano.bingmofang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telvano.bingmofang.R;

import org.junit.Test;

/** The home screen's coach mark, shown once, closed by a tap, not by back. */
public class ActIntroViewTest extends FromHomeTest {

    @Test
    public void coachMarkShowsOnceAndClosesOnlyOnTap() throws Exception {
        // Signs in with phone, password and company "101", and returns the home screen that the
        // login opened.
        ActHome home = home("13800000002", "pass02", "101");
        ActIntroView intro = open(started(home, ActIntroView.class));
        // The image resource travels in the "_src" extra; the default 0 makes a missing extra fail
        // the comparison rather than pass.
        assertEquals(R.drawable.intro_func_0, intro.getIntent().getIntExtra("_src", 0));
        // Back is swallowed here, so the activity must not be finishing afterwards.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        intro.findViewById(R.id.intro_button).performClick();
        assertTrue(intro.isFinishing());

        ActHome again = open(new android.content.Intent(app, ActHome.class));
        // Drains every Intent the second home started until getNextStartedActivity returns null,
        // so an intro started in any position is caught, not only the first one.
        for (android.content.Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(ActIntroView.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
