package com.talvitia.magnify;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app from its launcher activity under Robolectric (the README's start command), doing
 * only the host's part, and prints the visible screen and a screenshot path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagnifyStart {
    @Test
    public void start() throws Exception {
        MagnifyHost.boot();
        MagnifyHost.addBackCamera();
        Activity activity = MagnifyHost.start().get();
        MagnifyHost.feedSurface(activity);
        MagnifyHost.answerPermission(activity, true);
        MagnifyHost.idle();
        File shot = MagnifyHost.screenshot(activity, "magnify-start.png");
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.print(MagnifyHost.visibleTexts(activity.getWindow().getDecorView()));
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }
}
