package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvitia.magnify.prefs.LaunchCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

        IntroPrefs.INSTANCE.markIntroShown();
        LandingActivity second = MagnifyHost.start().get();
        assertEquals("GlassController", topTag(second));
        assertNotNull(second.findViewById(R.id.glass_preview));
        assertEquals(2, LaunchCounter.INSTANCE.getLaunchCount());

        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    static String topTag(LandingActivity activity) {
        java.util.List<b.c.a.i> backstack = activity.getRouter().i();
        assertFalse(backstack.isEmpty());
        return backstack.get(backstack.size() - 1).l();
    }
}
