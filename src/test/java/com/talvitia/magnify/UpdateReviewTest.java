/*
 * Covers the in-app update and review prompts through the test hooks of AppUpdateManager and
 * ReviewManager. A flexible update offered at start makes the app start one update flow and
 * register one install listener, which it drops on stop. A downloaded install state brings up a
 * prompt whose positive button completes the update. A cancelled state records the version in
 * AppUpdateController.PromptLog so later starts skip it. The flow's activity result picks the
 * toast, and the review flow runs once the start count reaches a stored threshold, which is then
 * raised.
 */
package com.talvitia.magnify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateReviewTest {
    /**
     * The offered version code; PromptLog remembers declined or cancelled updates by it.
     */
    private static final int VERSION = 42;

    @Before
    public void freshInstall() {
        MagnifyHost.freshInstall();
    }

    private static void offerUpdate() {
        AppUpdateManager.testOfferUpdate(VERSION, 2, true);
    }

    @Test
    public void offeredFlexibleUpdateStartsTheFlowAndDownloadedPromptsToCompleteIt() {
        // Nothing is offered until the test offers it, and an update without the flexible type is not
        // taken: the app listens for installs only for a flexible update.
        ActivityController<LandingActivity> none = MagnifyHost.start();
        assertEquals(0, AppUpdateManager.testListenerCount());
        none.pause().stop().destroy();
        AppUpdateManager.testOfferUpdate(VERSION, 2, false);
        ActivityController<LandingActivity> immediateOnly = MagnifyHost.start();
        assertEquals(0, AppUpdateManager.testListenerCount());
        immediateOnly.pause().stop().destroy();

        offerUpdate();
        ActivityController<LandingActivity> landing = MagnifyHost.start();
        // Exactly one flow, recorded as 707, and one listener.
        assertEquals(Collections.singletonList(707), AppUpdateManager.testStartedFlows());
        assertEquals(1, AppUpdateManager.testListenerCount());

        // 11 is Play Core's DOWNLOADED install status; the prompt's title is checked and the
        // update completes only on the positive click.
        AppUpdateManager.testPostInstallState(11);
        MagnifyHost.idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(landing.get().getString(R.string.Dialog_AppUpdate_Prompt_Title), shadowOf(prompt).getTitle().toString());
        assertEquals(0, AppUpdateManager.testCompletedUpdates());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MagnifyHost.idle();
        assertEquals(1, AppUpdateManager.testCompletedUpdates());

        // Stopping the activity unregisters the listener.
        landing.pause().stop();
        MagnifyHost.idle();
        assertEquals(0, AppUpdateManager.testListenerCount());
        landing.destroy();
    }

    @Test
    public void cancelledUpdateIsNotOfferedOnTheNextStart() {
        offerUpdate();
        ActivityController<LandingActivity> first = MagnifyHost.start();
        // 6 is the CANCELED install status, which records VERSION in PromptLog.
        AppUpdateManager.testPostInstallState(6);
        MagnifyHost.idle();
        assertTrue(AppUpdateController.PromptLog.INSTANCE.wasPrompted(VERSION));
        first.pause().stop().destroy();

        MagnifyHost.start().pause().stop().destroy();
        // The second start, with the same version logged, starts no new flow: the list still holds
        // the first one only.
        assertEquals(1, AppUpdateManager.testStartedFlows().size());
    }

    @Test
    public void updateFlowResultShowsDownloadingOrFailureToast() {
        offerUpdate();
        ActivityController<LandingActivity> landing = MagnifyHost.start();
        ShadowActivity shadow = shadowOf(landing.get());
        // The one intent started for result receives three results in turn.
        ShadowActivity.IntentForResult flow = shadow.getNextStartedActivityForResult();

        shadow.receiveResult(flow.intent, Activity.RESULT_OK, null);
        MagnifyHost.idle();
        assertEquals(landing.get().getString(R.string.Toast_AppUpdate_Downloading_Status), ShadowToast.getTextOfLatestToast());

        // 1 is Play Core's in-app update failed result, which gives the failure toast.
        shadow.receiveResult(flow.intent, 1, null);
        MagnifyHost.idle();
        assertEquals(landing.get().getString(R.string.Toast_AppUpdate__InstalationFailed_Status), ShadowToast.getTextOfLatestToast());

        // The user declined the update: its version is remembered and no toast follows.
        ShadowToast.reset();
        shadow.receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        MagnifyHost.idle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(AppUpdateController.PromptLog.INSTANCE.wasPrompted(VERSION));
        landing.pause().stop().destroy();
    }

    @Test
    public void thirdStartRunsTheReviewFlowAndRaisesTheThreshold() {
        // Two starts launch no review and leave the threshold at 3; the third reaches it, launches
        // one review flow and raises the threshold to 6.
        for (int start = 1; start <= 2; start++) {
            MagnifyHost.start().pause().stop().destroy();
            assertEquals(0, ReviewManager.testLaunchedFlows());
        }
        assertEquals(3, PreferenceKeys.getGooglePlayAppReviewPromptShowThreshold(PreferencesHolder.INSTANCE.getPreferences()));

        MagnifyHost.start().pause().stop().destroy();
        assertEquals(1, ReviewManager.testLaunchedFlows());
        assertEquals(6, PreferenceKeys.getGooglePlayAppReviewPromptShowThreshold(PreferencesHolder.INSTANCE.getPreferences()));
    }
}
