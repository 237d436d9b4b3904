/*
 * Tests what the settings sheet does when used from the running magnifier: its switches write
 * preferences and log analytics events, and the privacy row opens a chooser and closes the sheet.
 * openSettings is also used by PremiumTest to reach the buy row.
 */
package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings and premium sheets, opened from the running magnifier. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingCamera.Device.class, RecordingCamera.Session.class})
public class SheetsTest {
    @Before
    public void freshInstall() {
        MagnifyHost.freshInstall();
    }

    // Takes the latest shown dialog as the sheet, so the settings click must be what shows the
    // last dialog.
    static Dialog openSettings(LandingActivity landing) {
        landing.findViewById(R.id.btn_settings).performClick();
        MagnifyHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void settingsSwitchesStoreTheirPreferencesAndLogTheirEvents() {
        Dialog sheet = openSettings(GlassTest.openMagnifier().get());
        // Cleared after opening, so only the toggles below are in the logged list.
        FirebaseAnalytics.testReset();
        // Zoom is toggled once (on) and torch twice (on, then off), giving three events in click
        // order, torch's twice.
        sheet.findViewById(R.id.switch_zoom).performClick();
        sheet.findViewById(R.id.switch_torch).performClick();
        // Preferences are read before idle() and so must be written during the click, while events
        // are compared after it.
        assertTrue(PreferenceKeys.getRememberZoomFactor(PreferencesHolder.INSTANCE.getPreferences()));
        assertTrue(PreferenceKeys.getTorchOnStart(PreferencesHolder.INSTANCE.getPreferences()));
        sheet.findViewById(R.id.switch_torch).performClick();
        assertFalse(PreferenceKeys.getTorchOnStart(PreferencesHolder.INSTANCE.getPreferences()));
        MagnifyHost.idle();
        assertEquals(java.util.Arrays.asList("settings_toggle_remember_zoom", "settings_toggle_torch_on_start",
                "settings_toggle_torch_on_start"), FirebaseAnalytics.testLoggedEvents());
    }

    @Test
    public void privacyPolicyOpensAChooserOnTheLinkAndClosesTheSheet() {
        LandingActivity landing = GlassTest.openMagnifier().get();
        Dialog sheet = openSettings(landing);
        sheet.findViewById(R.id.item_privacy_policy).performClick();
        MagnifyHost.idle();
        // The chooser wraps a view intent on the policy link.
        Intent chooser = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(landing.getString(R.string.Privacy_Policy_Link), view.getDataString());
        assertFalse(sheet.isShowing());
    }
}
