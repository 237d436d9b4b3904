package com.talvitia.magnify;

import android.content.SharedPreferences;

import com.talvitia.magnify.preferences.SharedPreference.BooleanPreference;
import com.talvitia.magnify.prefs.PreferencesHolder;

import f.a0.h;
import f.w.d.g;
import f.w.d.l;
import f.w.d.r;

public final class IntroPrefs {
   static final h[] properties;
   public static final IntroPrefs INSTANCE;
   private static final BooleanPreference introShownProperty;

   static {
      h[] references = new h[2];
      l introShowedReference = new l(IntroPrefs.class, "introShowed", "getIntroShowed(Landroid/content/SharedPreferences;)Z", 0);
      r.d(introShowedReference);
      references[0] = introShowedReference;
      l onboardingReference = new l(IntroPrefs.class, "isOnboardingCompleted", "isOnboardingCompleted(Landroid/content/SharedPreferences;)Z", 0);
      r.d(onboardingReference);
      references[1] = onboardingReference;
      properties = references;
      INSTANCE = new IntroPrefs();
      introShownProperty = new BooleanPreference("is_intro_showed", false, 2, null);
      new BooleanPreference("is_onboarding_completed", false, 2, null);
   }

   private IntroPrefs() {
   }

   public final boolean isIntroShown(SharedPreferences preferences) {
      g.e(preferences, "$this$introShowed");
      return introShownProperty.g(preferences, properties[0]);
   }

   public final void markIntroShown() {
      this.setIntroShown(PreferencesHolder.INSTANCE.getPreferences(), true);
   }

   public final void setIntroShown(SharedPreferences preferences, boolean shown) {
      g.e(preferences, "$this$introShowed");
      introShownProperty.setValue(preferences, properties[0], shown);
   }

   public final boolean shouldShowIntro() {
      return this.isIntroShown(PreferencesHolder.INSTANCE.getPreferences()) ^ true;
   }
}
