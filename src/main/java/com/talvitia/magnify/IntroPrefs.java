/*
 * Stores whether the intro has been shown, as the boolean preference is_intro_showed in the shared
 * preferences from PreferencesHolder, defaulting to false. shouldShowIntro reads the flag and
 * negates it, and markIntroShown sets it to true, so the intro is offered until markIntroShown
 * runs once.
 */
package com.talvitia.magnify;

import android.content.SharedPreferences;

import com.talvitia.magnify.preferences.SharedPreference.BooleanPreference;
import com.talvitia.magnify.prefs.PreferencesHolder;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class IntroPrefs {
   /**
    * Property references passed to the BooleanPreference delegate; index 0 describes introShowed
    * and is the one the getter and setter here use.
    */
   static final KProperty[] properties;
   public static final IntroPrefs INSTANCE;
   private static final BooleanPreference introShownProperty;

   static {
      KProperty[] references = new KProperty[2];
      PropertyReference1Impl introShowedReference = new PropertyReference1Impl(IntroPrefs.class, "introShowed", "getIntroShowed(Landroid/content/SharedPreferences;)Z", 0);
      Reflection.property1(introShowedReference);
      references[0] = introShowedReference;
      PropertyReference1Impl onboardingReference = new PropertyReference1Impl(IntroPrefs.class, "isOnboardingCompleted", "isOnboardingCompleted(Landroid/content/SharedPreferences;)Z", 0);
      Reflection.property1(onboardingReference);
      references[1] = onboardingReference;
      properties = references;
      INSTANCE = new IntroPrefs();
      // Because the default is false, a fresh install with no stored key reads as not shown.
      introShownProperty = new BooleanPreference("is_intro_showed", false, 2, null);
      new BooleanPreference("is_onboarding_completed", false, 2, null);
   }

   private IntroPrefs() {
   }

   public final boolean isIntroShown(SharedPreferences preferences) {
      Intrinsics.checkNotNullParameter(preferences, "$this$introShowed");
      return introShownProperty.getValue(preferences, properties[0]);
   }

   public final void markIntroShown() {
      this.setIntroShown(PreferencesHolder.INSTANCE.getPreferences(), true);
   }

   public final void setIntroShown(SharedPreferences preferences, boolean shown) {
      Intrinsics.checkNotNullParameter(preferences, "$this$introShowed");
      introShownProperty.setValue(preferences, properties[0], shown);
   }

   public final boolean shouldShowIntro() {
      // XOR with true negates the stored flag: it is false before markIntroShown, so this returns
      // true.
      return this.isIntroShown(PreferencesHolder.INSTANCE.getPreferences()) ^ true;
   }
}
