/*
 * Declares typed preference entries, each built from a storage key and a value of its type, and
 * exposes getter and setter pairs that take a SharedPreferences receiver and forward to the
 * entry's getValue or setValue together with a Kotlin property reference. The references live in
 * the properties array filled by the static block, and each accessor picks its own by a fixed
 * index, so the array order has to line up with those indices. Every accessor rejects a null
 * SharedPreferences before touching its entry.
 */
package com.talvitia.magnify.prefs;

import android.content.SharedPreferences;

import com.talvitia.magnify.preferences.SharedPreference;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PreferenceKeys {
  /**
   * Long entry under authorized_app_launch_count; its accessors pass properties[0], the reference
   * whose getter descriptor ends in J for long.
   */
  private static final SharedPreference.LongPreference authorizedAppLaunchCountPref = new SharedPreference.LongPreference("authorized_app_launch_count", 0L);

  public static final long getAuthorizedAppLaunchCount(SharedPreferences $this$authorizedAppLaunchCount) {
    Intrinsics.checkNotNullParameter($this$authorizedAppLaunchCount, "$this$authorizedAppLaunchCount");
    // properties[0] is the first array entry, authorizedAppLaunchCount, so the entry receives the
    // reference named after this accessor; reordering the array would hand it another property's
    // reference.
    return authorizedAppLaunchCountPref.getValue($this$authorizedAppLaunchCount, properties[0]);
  }

  public static final void setAuthorizedAppLaunchCount(SharedPreferences $this$authorizedAppLaunchCount, long value) {
    Intrinsics.checkNotNullParameter($this$authorizedAppLaunchCount, "$this$authorizedAppLaunchCount");
    authorizedAppLaunchCountPref.setValue($this$authorizedAppLaunchCount, properties[0], value);
  }

  /**
   * Second long entry, constructed with 3L rather than 0L; its accessors use properties[1], the
   * googlePlayAppReviewPromptShowThreshold reference.
   */
  private static final SharedPreference.LongPreference googlePlayReviewPromptPref = new SharedPreference.LongPreference("gp_review_dialog_ask_launch_count", 3L);

  public static final long getGooglePlayAppReviewPromptShowThreshold(SharedPreferences $this$googlePlayAppReviewPromptShowThreshold) {
    Intrinsics.checkNotNullParameter($this$googlePlayAppReviewPromptShowThreshold, "$this$googlePlayAppReviewPromptShowThreshold");
    return googlePlayReviewPromptPref.getValue($this$googlePlayAppReviewPromptShowThreshold, properties[1]);
  }

  public static final void setGooglePlayAppReviewPromptShowThreshold(SharedPreferences $this$googlePlayAppReviewPromptShowThreshold, long value) {
    Intrinsics.checkNotNullParameter($this$googlePlayAppReviewPromptShowThreshold, "$this$googlePlayAppReviewPromptShowThreshold");
    googlePlayReviewPromptPref.setValue($this$googlePlayAppReviewPromptShowThreshold, properties[1], value);
  }

  /**
   * Boolean entry paired with properties[2], whose descriptor ends in Z for boolean.
   */
  private static final SharedPreference.BooleanPreference rememberZoomFactorPref = new SharedPreference.BooleanPreference("remember_zoom_factor", false);

  public static final boolean getRememberZoomFactor(SharedPreferences $this$rememberZoomFactor) {
    Intrinsics.checkNotNullParameter($this$rememberZoomFactor, "$this$rememberZoomFactor");
    return rememberZoomFactorPref.getValue($this$rememberZoomFactor, properties[2]);
  }

  public static final void setRememberZoomFactor(SharedPreferences $this$rememberZoomFactor, boolean value) {
    Intrinsics.checkNotNullParameter($this$rememberZoomFactor, "$this$rememberZoomFactor");
    rememberZoomFactorPref.setValue($this$rememberZoomFactor, properties[2], value);
  }

  /**
   * Float entry constructed with 0.0f and paired with properties[3]; its descriptor ends in F,
   * matching the float the getter returns.
   */
  private static final SharedPreference.FloatPreference zoomFactorPref = new SharedPreference.FloatPreference("zoom_factor", 0.0f);

  public static final float getZoomFactor(SharedPreferences $this$zoomFactor) {
    Intrinsics.checkNotNullParameter($this$zoomFactor, "$this$zoomFactor");
    return zoomFactorPref.getValue($this$zoomFactor, properties[3]);
  }

  public static final void setZoomFactor(SharedPreferences $this$zoomFactor, float value) {
    Intrinsics.checkNotNullParameter($this$zoomFactor, "$this$zoomFactor");
    zoomFactorPref.setValue($this$zoomFactor, properties[3], value);
  }

  /**
   * This entry and the int entry below sit in the same order as properties[4] and properties[5].
   */
  private static final SharedPreference.BooleanPreference rememberGlassModePref = new SharedPreference.BooleanPreference("remember_glass_mode", false);

  private static final SharedPreference.IntPreference glassModePref = new SharedPreference.IntPreference("glass_mode", 0);

  /**
   * Read and written with properties[6]: the two entries at 4 and 5 lie between zoomFactor and
   * this one, so its index is 6, not 4.
   */
  private static final SharedPreference.BooleanPreference torchOnStartPref = new SharedPreference.BooleanPreference("torch_on_start", false);

  public static final boolean getTorchOnStart(SharedPreferences $this$torchOnStart) {
    Intrinsics.checkNotNullParameter($this$torchOnStart, "$this$torchOnStart");
    return torchOnStartPref.getValue($this$torchOnStart, properties[6]);
  }

  public static final void setTorchOnStart(SharedPreferences $this$torchOnStart, boolean value) {
    Intrinsics.checkNotNullParameter($this$torchOnStart, "$this$torchOnStart");
    torchOnStartPref.setValue($this$torchOnStart, properties[6], value);
  }

  private static final SharedPreference.BooleanPreference isPremiumPurchasedPref = new SharedPreference.BooleanPreference("is_premium_purchased", false);

  /**
   * Named with an is prefix instead of get, which is why its reference in the static block carries
   * the descriptor isPremiumPurchased(...)Z.
   */
  public static final boolean isPremiumPurchased(SharedPreferences $this$isPremiumPurchased) {
    Intrinsics.checkNotNullParameter($this$isPremiumPurchased, "$this$isPremiumPurchased");
    return isPremiumPurchasedPref.getValue($this$isPremiumPurchased, properties[7]);
  }

  /**
   * Setter drops the is prefix but passes properties[7], the same reference the getter uses.
   */
  public static final void setPremiumPurchased(SharedPreferences $this$isPremiumPurchased, boolean value) {
    Intrinsics.checkNotNullParameter($this$isPremiumPurchased, "$this$isPremiumPurchased");
    isPremiumPurchasedPref.setValue($this$isPremiumPurchased, properties[7], value);
  }

  /**
   * Declared after the entries but assigned in the static block at the end of class
   * initialization, and accessors run only once that initialization has finished, so they find the
   * array filled.
   */
  static final KProperty[] properties;

  static {
    MutablePropertyReference1Impl authorizedAppLaunchCount = new MutablePropertyReference1Impl(PreferenceKeys.class, "authorizedAppLaunchCount", "getAuthorizedAppLaunchCount(Landroid/content/SharedPreferences;)J", 1);
    // The value returned by Reflection.mutableProperty1 is not kept; the array stores the
    // reference objects built on the preceding lines.
    Reflection.mutableProperty1(authorizedAppLaunchCount);
    MutablePropertyReference1Impl googlePlayAppReviewPromptShowThreshold = new MutablePropertyReference1Impl(PreferenceKeys.class, "googlePlayAppReviewPromptShowThreshold", "getGooglePlayAppReviewPromptShowThreshold(Landroid/content/SharedPreferences;)J", 1);
    Reflection.mutableProperty1(googlePlayAppReviewPromptShowThreshold);
    MutablePropertyReference1Impl rememberZoomFactor = new MutablePropertyReference1Impl(PreferenceKeys.class, "rememberZoomFactor", "getRememberZoomFactor(Landroid/content/SharedPreferences;)Z", 1);
    Reflection.mutableProperty1(rememberZoomFactor);
    MutablePropertyReference1Impl zoomFactor = new MutablePropertyReference1Impl(PreferenceKeys.class, "zoomFactor", "getZoomFactor(Landroid/content/SharedPreferences;)F", 1);
    Reflection.mutableProperty1(zoomFactor);
    MutablePropertyReference1Impl rememberGlassMode = new MutablePropertyReference1Impl(PreferenceKeys.class, "rememberGlassMode", "getRememberGlassMode(Landroid/content/SharedPreferences;)Z", 1);
    Reflection.mutableProperty1(rememberGlassMode);
    MutablePropertyReference1Impl glassMode = new MutablePropertyReference1Impl(PreferenceKeys.class, "glassMode", "getGlassMode(Landroid/content/SharedPreferences;)I", 1);
    Reflection.mutableProperty1(glassMode);
    MutablePropertyReference1Impl torchOnStart = new MutablePropertyReference1Impl(PreferenceKeys.class, "torchOnStart", "getTorchOnStart(Landroid/content/SharedPreferences;)Z", 1);
    Reflection.mutableProperty1(torchOnStart);
    MutablePropertyReference1Impl isPremiumPurchased = new MutablePropertyReference1Impl(PreferenceKeys.class, "isPremiumPurchased", "isPremiumPurchased(Landroid/content/SharedPreferences;)Z", 1);
    Reflection.mutableProperty1(isPremiumPurchased);
    // Array order fixes the accessor indices: 0 authorizedAppLaunchCount, 1
    // googlePlayAppReviewPromptShowThreshold, 2 rememberZoomFactor, 3 zoomFactor, 6 torchOnStart,
    // 7 isPremiumPurchased; inserting an entry ahead of another shifts every later index.
    properties = new KProperty[] {
        authorizedAppLaunchCount,
        googlePlayAppReviewPromptShowThreshold,
        rememberZoomFactor,
        zoomFactor,
        rememberGlassMode,
        glassMode,
        torchOnStart,
        isPremiumPurchased,
    };
  }
}
