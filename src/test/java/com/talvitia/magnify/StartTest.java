/*
 * Checks LandingActivity's start. The first launch shows the intro, and a launch after the intro
 * is marked shown goes to the magnifier. Each start raises LaunchCounter, and back on the
 * magnifier finishes the activity. topTag reads the top controller's tag from the Conductor
 * router.
 */
package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.talvitia.magnify.prefs.LaunchCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import com.bluelinelabs.conductor.RouterTransaction;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshInstall() {
        MagnifyHost.freshInstall();
    }

    @Test
    public void launcherLeadsToIntroFirstThenToMagnifierAndCountsLaunches() {
        ActivityController<LandingActivity> first = MagnifyHost.start();
        LandingActivity landing = first.get();
        assertEquals("IntroController", topTag(landing));
        assertNotNull(landing.findViewById(R.id.btn_intro_start));
        assertEquals(1, LaunchCounter.INSTANCE.getLaunchCount());
        first.pause().stop().destroy();

        // Marking the intro shown is what routes the second start to GlassController.
        IntroPrefs.INSTANCE.markIntroShown();
        LandingActivity second = MagnifyHost.start().get();
        assertEquals("GlassController", topTag(second));
        assertNotNull(second.findViewById(R.id.glass_preview));
        assertEquals(2, LaunchCounter.INSTANCE.getLaunchCount());

        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void theLandingContainerMeasuresAfterInsetsGivenAsARect() throws Exception {
        LandingActivity landing = MagnifyHost.start().get();
        View container = landing.findViewById(R.id.controller_container);
        // fitSystemWindows(Rect) is protected in View, so it is called by reflection. The Rect
        // gives 24 at the top and 48 at the bottom, and an exact 1920 height spec must still
        // measure 1920.
        java.lang.reflect.Method fit = View.class.getDeclaredMethod("fitSystemWindows", Rect.class);
        fit.setAccessible(true);
        fit.invoke(container, new Rect(0, 24, 0, 48));
        container.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        assertEquals(1920, container.getMeasuredHeight());
    }

    /**
     * The backstack's last entry is the top controller; the empty check makes a missing one fail
     * as an assertion rather than an index error.
     */
    static String topTag(LandingActivity activity) {
        java.util.List<RouterTransaction> backstack = activity.getRouter().getBackstack();
        assertFalse(backstack.isEmpty());
        return backstack.get(backstack.size() - 1).tag();
    }
}
