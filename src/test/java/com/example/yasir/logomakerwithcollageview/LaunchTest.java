/*
 * Checks the route from the intro to the front screen across two launches. The first
 * WelcomeActivity shows the intro and clears the first-launch flag; its skip button starts
 * FrontActivity and finishes. A second WelcomeActivity reads the cleared flag, shows no intro and
 * goes straight to the front screen.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    @Test
    public void firstLaunchShowsTheIntroWhoseSkipOpensTheFrontScreenAndLaterLaunchesGoStraightThere() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View skip = welcome.findViewById(R.id.skipbutton3);
        assertNotNull("the intro slide is shown", skip);
        // The flag is already false while the intro is still showing, so it is cleared when the
        // intro appears, not on skip.
        assertFalse(new PrefManager(welcome).isFirstTimeLaunch());

        skip.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(FrontActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The front screen is built from the very intent that skip started.
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class, next).setup().get();
        assertEquals("Templates", ((TextView) front.findViewById(R.id.templateText)).getText().toString());
        assertEquals("Create new", ((TextView) front.findViewById(R.id.createText)).getText().toString());
        assertEquals("Your logos", ((TextView) front.findViewById(R.id.yourLogosText)).getText().toString());
        // The three labels must match the shown texts and the templates button must take clicks.
        assertTrue(front.findViewById(R.id.btnTemplates).isClickable());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Without the intro layout the skip lookup returns null.
        assertNull("no intro the second time", again.findViewById(R.id.skipbutton3));
        assertEquals(FrontActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
