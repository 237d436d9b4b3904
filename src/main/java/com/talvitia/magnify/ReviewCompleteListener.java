package com.talvitia.magnify;

import android.content.SharedPreferences;

import b.d.a.d.a.g.e_2;

import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;

import kotlin.jvm.internal.Intrinsics;

final class ReviewCompleteListener<ResultT> implements b.d.a.d.a.g.a_2<Void> {
  public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

  @Override
  public final void a(e_2<Void> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Raises the launch threshold for the next review prompt.
    SharedPreferences preferences = PreferencesHolder.INSTANCE.getPreferences();
    PreferenceKeys.setGooglePlayAppReviewPromptShowThreshold(preferences,
        PreferenceKeys.getGooglePlayAppReviewPromptShowThreshold(preferences) + 3);
  }
}
