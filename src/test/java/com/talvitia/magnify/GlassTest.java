package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;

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
        MagnifyHost.boot();
        PreferencesHolder.INSTANCE.getPreferences().edit().clear().commit();
        RecordingCamera.reset();
        MagnifyHost.addBackCamera();
    }

    static ActivityController<LandingActivity> openMagnifier() {
        IntroPrefs.INSTANCE.markIntroShown();
        MagnifyHost.grantCamera();
        ActivityController<LandingActivity> landing = MagnifyHost.start();
        MagnifyHost.feedSurface(landing.get());
        return landing;
    }

    static boolean ready(LandingActivity activity) {
        return activity.findViewById(R.id.btn_freeze).isEnabled();
    }

    @Test
    public void introButtonLeadsToTheMagnifierAndMarksTheIntroShown() {
        LandingActivity landing = MagnifyHost.start().get();
        landing.findViewById(R.id.btn_intro_start).performClick();
        MagnifyHost.idle();
        assertEquals("GlassController", StartTest.topTag(landing));
        assertFalse(IntroPrefs.INSTANCE.shouldShowIntro());
        assertEquals(1, landing.getRouter().i().size());
    }

    @Test
    public void refusedPermissionShowsTheRationaleThenTheSettingsDialog() {
        IntroPrefs.INSTANCE.markIntroShown();
        LandingActivity landing = MagnifyHost.start().get();
        shadowOf(landing.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        assertTrue(MagnifyHost.answerPermission(landing, false));
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale.isShowing());
        assertEquals(landing.getString(R.string.Glass_Permission_Rationale), shadowOf(rationale).getMessage().toString());

        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MagnifyHost.idle();
        shadowOf(landing.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        assertTrue(MagnifyHost.answerPermission(landing, false));
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(landing.getString(R.string.Glass_Permission_Denied), shadowOf(settings).getMessage().toString());
        assertEquals(landing.getString(com.talvitia.magnify.permission.PermissionMessages.resId),
                settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(ready(landing));
    }

    @Test
    public void grantedPermissionOpensTheBackCameraIntoThePreview() {
        IntroPrefs.INSTANCE.markIntroShown();
        ActivityController<LandingActivity> controller = MagnifyHost.start();
        LandingActivity landing = controller.get();
        MagnifyHost.feedSurface(landing);
        assertTrue(MagnifyHost.answerPermission(landing, true));
        MagnifyHost.idle();

        assertEquals(2, RecordingCamera.sessionSurfaces.size());
        assertFalse(RecordingCamera.repeatingRequests.isEmpty());
        assertTrue(ready(landing));

        controller.pause().stop();
        MagnifyHost.idle();
        assertEquals(1, RecordingCamera.closedDevices);
    }
}
