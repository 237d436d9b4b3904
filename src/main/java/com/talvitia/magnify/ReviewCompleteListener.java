/*
 * Completion callback for the Play review flow started by LandingActivity; on every completion it
 * adds 3 to the stored threshold, e.g. 5 becomes 8, delaying the next prompt by three launches.
 */
package com.talvitia.magnify;

import android.content.SharedPreferences;

import com.google.android.play.core.tasks.Task;

import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.tasks.OnCompleteListener;

final class ReviewCompleteListener<ResultT> implements OnCompleteListener<Void> {
  public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

  @Override
  public final void onComplete(Task<Void> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Raises the launch threshold for the next review prompt.
    SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
    PreferenceKeys.setGooglePlayAppReviewPromptShowThreshold(preferences,
        PreferenceKeys.getGooglePlayAppReviewPromptShowThreshold(preferences) + 3);
  }
}
