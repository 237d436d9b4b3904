/*
 * Exercises the magnifier screen under Robolectric with RecordingCamera's device and session
 * shadows: reaching it from the intro, the answers to the camera permission prompt, opening and
 * closing the back camera across lifecycle changes, the zoom slider and the torch. Each test
 * starts from MagnifyHost.freshInstall. openMagnifier and ready are also used by FreezeTest, so
 * both classes open the magnifier and judge readiness the same way. Camera effects are read back
 * from RecordingCamera's counters and recorded requests.
 */
package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingCamera.Device.class, RecordingCamera.Session.class})
public class GlassTest {
    @Before
    public void freshInstall() {
        MagnifyHost.freshInstall();
    }

    // Skips the intro and grants the camera before starting, so the preview's surface is the only
    // step left; feedSurface supplies it and runs the loopers.
    static ActivityController<LandingActivity> openMagnifier() {
        IntroPrefs.INSTANCE.markIntroShown();
        MagnifyHost.grantCamera();
        ActivityController<LandingActivity> landing = MagnifyHost.start();
        MagnifyHost.feedSurface(landing.get());
        return landing;
    }

    // Takes an enabled Freeze button as the sign that the camera is open and the preview is
    // running.
    static boolean ready(LandingActivity activity) {
        return activity.findViewById(R.id.btn_freeze).isEnabled();
    }

    @Test
    public void introButtonLeadsToTheMagnifierAndMarksTheIntroShown() {
        // The intro has not been marked shown here, so the intro's start button is on screen.
        LandingActivity landing = MagnifyHost.start().get();
        landing.findViewById(R.id.btn_intro_start).performClick();
        MagnifyHost.idle();
        assertEquals("GlassController", StartTest.topTag(landing));
        assertFalse(IntroPrefs.INSTANCE.shouldShowIntro());
        // Only the magnifier is on the back stack, so the intro is not left beneath it.
        assertEquals(1, landing.getRouter().getBackstack().size());
    }

    @Test
    public void refusedPermissionShowsTheRationaleThenTheSettingsDialog() {
        IntroPrefs.INSTANCE.markIntroShown();
        LandingActivity landing = MagnifyHost.start().get();
        // With the rationale flag true, a Deny must show the rationale dialog first.
        shadowOf(landing.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertTrue(MagnifyHost.answerPermission(landing, false));
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        assertEquals(landing.getString(R.string.Glass_Permission_Rationale), shadowOf(rationale).getMessage().toString());

        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MagnifyHost.idle();
        // With the flag now false, the second Deny counts as a lasting refusal: the dialog offers
        // the settings button and the camera stays closed.
        shadowOf(landing.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        assertTrue(MagnifyHost.answerPermission(landing, false));
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(landing.getString(R.string.Glass_Permission_Denied), shadowOf(settings).getMessage().toString());
        assertEquals(landing.getString(com.talvitia.magnify.permission.PermissionMessages.resId),
                settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(ready(landing));
    }

    @Test
    public void anInterruptedPermissionPromptOpensNoCameraAndTheNextStartAsksAgain() {
        IntroPrefs.INSTANCE.markIntroShown();
        ActivityController<LandingActivity> controller = MagnifyHost.start();
        LandingActivity landing = controller.get();
        MagnifyHost.feedSurface(landing);
        // Ends the request and answers with empty arrays, as when the prompt is cut off; no grant
        // arrives, so no session may be created.
        int requestCode = shadowOf(landing).getLastRequestedPermission().requestCode;
        org.robolectric.util.ReflectionHelpers.setField(landing, "mHasCurrentPermissionsRequest", false);
        landing.onRequestPermissionsResult(requestCode, new String[0], new int[0]);
        MagnifyHost.idle();
        assertEquals(0, RecordingCamera.createdSessions);

        // A full stop and start must ask again, and this time the request is allowed.
        controller.pause().stop().start().resume();
        assertTrue(MagnifyHost.answerPermission(landing, true));
        MagnifyHost.idle();
        assertTrue(ready(landing));
    }

    @Test
    public void grantedPermissionOpensTheBackCameraIntoThePreview() {
        IntroPrefs.INSTANCE.markIntroShown();
        ActivityController<LandingActivity> controller = MagnifyHost.start();
        LandingActivity landing = controller.get();
        MagnifyHost.feedSurface(landing);
        assertTrue(MagnifyHost.answerPermission(landing, true));
        MagnifyHost.idle();

        // The session gets two surfaces; FreezeTest queues its JPEG on the one at index 1.
        assertEquals(2, RecordingCamera.sessionSurfaces.size());
        assertFalse(RecordingCamera.repeatingRequests.isEmpty());
        assertTrue(ready(landing));

        controller.pause().stop();
        MagnifyHost.idle();
        assertEquals(1, RecordingCamera.closedDevices);
        // The lock that serialises opening and closing is back to its one permit.
        Object glass = org.robolectric.util.ReflectionHelpers.getField(landing.getRouter().getBackstack().get(0), "controller");
        Object session = org.robolectric.util.ReflectionHelpers.getField(glass, "session");
        Object device = org.robolectric.util.ReflectionHelpers.getField(session, "cameraController");
        // Reaches the camera controller through the router's first transaction, the glass
        // controller and its session field.
        assertEquals(1, org.robolectric.util.ReflectionHelpers.<java.util.concurrent.Semaphore>getField(device, "cameraLock").availablePermits());
    }

    @Test(timeout = 20000)
    public void aCameraThatFailsToOpenLetsTheScreenLeaveAndOpensOnTheNextStart() {
        IntroPrefs.INSTANCE.markIntroShown();
        MagnifyHost.grantCamera();
        ActivityController<LandingActivity> controller = MagnifyHost.start();
        // Camera 0 is removed before the surface arrives, so the open fails. The timeout turns a
        // hang during stop or restart into a failure.
        shadowOf(controller.get().getSystemService(android.hardware.camera2.CameraManager.class)).removeCamera("0");
        MagnifyHost.feedSurface(controller.get());
        controller.pause().stop();
        MagnifyHost.idle();

        // The camera is back before the restart, which must open it and reach ready.
        MagnifyHost.addBackCamera();
        controller.start().resume();
        MagnifyHost.idle();
        assertTrue(ready(controller.get()));
    }

    @Test(timeout = 20000)
    public void leavingWhileTheCameraOpensClosesItAndTheNextStartOpensItAgain() {
        IntroPrefs.INSTANCE.markIntroShown();
        MagnifyHost.grantCamera();
        ActivityController<LandingActivity> controller = MagnifyHost.start();
        // handSurface without idle sets the open off without running it, so the stop arrives while
        // the camera is still opening.
        MagnifyHost.handSurface(controller.get());
        controller.pause().stop();
        MagnifyHost.idle();
        // The camera whose open finished after the stop is closed exactly once.
        assertEquals(1, RecordingCamera.closedDevices);

        controller.start().resume();
        MagnifyHost.idle();
        assertTrue(ready(controller.get()));
    }

    @Test
    public void aStartAndStopBeforeThePreviewSurfaceOpensTheCameraOnce() {
        IntroPrefs.INSTANCE.markIntroShown();
        MagnifyHost.grantCamera();
        ActivityController<LandingActivity> controller = MagnifyHost.start();
        // A start and stop before any surface, then one surface, must create exactly one session,
        // not one per start.
        controller.pause().stop().start().resume();
        MagnifyHost.idle();
        MagnifyHost.feedSurface(controller.get());
        MagnifyHost.idle();
        assertEquals(1, RecordingCamera.createdSessions);
        assertTrue(ready(controller.get()));
    }

    /** Drags a finger vertically over the view, in moves of 7 px (one slider step each). */
    static void drag(View view, int fromY, int toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves run from fromY+step to toY inclusive, 10 ms apart; for example, 800 to 730 sends
        // ten moves, at 793, 786 and so on down to 730, then the up at 730.
        int step = toY > fromY ? 7 : -7;
        long time = down;
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            time += 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, time + 10, MotionEvent.ACTION_UP, 100, toY, 0));
        MagnifyHost.idle();
    }

    // Width of the crop region in the latest repeating request. The sensor is 4000 wide, so 4000
    // means no zoom and 4000/4 = 1000 is the 4x limit.
    static int cropWidth() {
        Rect crop = RecordingCamera.lastRepeating().get(CaptureRequest.SCALER_CROP_REGION);
        return crop.width();
    }

    @Test
    public void dragsZoomTheCropRegionWithinItsBounds() {
        LandingActivity landing = openMagnifier().get();
        View slider = landing.findViewById(R.id.glass_slider);
        assertEquals(4000, cropWidth());

        drag(slider, 800, 730);
        int zoomedIn = cropWidth();
        assertTrue(zoomedIn < 4000);
        // A drag far past the top stops at the limit, 1000; a drag far past the bottom returns to
        // the full 4000.
        drag(slider, 900, 100);
        assertEquals(1000, cropWidth());
        drag(slider, 100, 900);
        assertEquals(4000, cropWidth());
    }

    @Test
    public void rememberedZoomComesBackOnlyWhenRememberZoomIsOn() {
        PreferenceKeys.setRememberZoomFactor(PreferencesHolder.INSTANCE.getPreferences(), true);
        ActivityController<LandingActivity> first = openMagnifier();
        drag(first.get().findViewById(R.id.glass_slider), 900, 100);
        first.pause().stop().destroy();
        MagnifyHost.idle();
        // At the 4x limit the stored factor is 1, not 4, so the factor is kept on a scale ending
        // at 1.
        assertEquals(1f, PreferenceKeys.getZoomFactor(PreferencesHolder.INSTANCE.getPreferences()), 0f);

        // The second run restores the stored zoom because the preference is on, and its last crop
        // is already at the limit.
        openMagnifier().pause().stop().destroy();
        assertEquals(1000, cropWidth());

        // With the preference off, the next run starts at full width, 4000, whatever factor is
        // stored.
        PreferenceKeys.setRememberZoomFactor(PreferencesHolder.INSTANCE.getPreferences(), false);
        openMagnifier();
        MagnifyHost.idle();
        assertEquals(4000, cropWidth());
    }

    @Test
    public void torchButtonTogglesTheTorchModeAndTorchOnStartStartsItOn() {
        ActivityController<LandingActivity> first = openMagnifier();
        View torch = first.get().findViewById(R.id.btn_torch);
        // Off by default. Each click flips FLASH_MODE in the next repeating request and the
        // button's selected state.
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) RecordingCamera.lastRepeating().get(CaptureRequest.FLASH_MODE));
        torch.performClick();
        MagnifyHost.idle();
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) RecordingCamera.lastRepeating().get(CaptureRequest.FLASH_MODE));
        assertTrue(torch.isSelected());
        torch.performClick();
        MagnifyHost.idle();
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) RecordingCamera.lastRepeating().get(CaptureRequest.FLASH_MODE));
        first.pause().stop().destroy();

        // With torch-on-start set, a new run's preview has the torch on without any click.
        PreferenceKeys.setTorchOnStart(PreferencesHolder.INSTANCE.getPreferences(), true);
        openMagnifier();
        MagnifyHost.idle();
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) RecordingCamera.lastRepeating().get(CaptureRequest.FLASH_MODE));
    }
}
