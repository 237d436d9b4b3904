package com.talvitia.magnify.prefs;

import android.content.SharedPreferences;

import com.talvitia.magnify.preferences.SharedPreference;
import f.a0.h;
import f.w.d.g;
import f.w.d.j;
import f.w.d.r;

/**
 * Typed accessors for stored settings. Each passes properties[i] with the preferences, and i must
 * match that setting's position in the properties array built at the end of the class.
 */
public final class PreferenceKeys {
  /**
   * The key string is what is persisted. Renaming it strands existing counts, and reads then fall
   * back to 0.
   */
  private static final SharedPreference.LongPreference authorizedAppLaunchCountPref = new SharedPreference.LongPreference("authorized_app_launch_count", 0L);

  public static final long getAuthorizedAppLaunchCount(SharedPreferences $this$authorizedAppLaunchCount) {
    g.e($this$authorizedAppLaunchCount, "$this$authorizedAppLaunchCount");
    return authorizedAppLaunchCountPref.g($this$authorizedAppLaunchCount, properties[0]);
  }

  public static final void setAuthorizedAppLaunchCount(SharedPreferences $this$authorizedAppLaunchCount, long value) {
    g.e($this$authorizedAppLaunchCount, "$this$authorizedAppLaunchCount");
    authorizedAppLaunchCountPref.setValue($this$authorizedAppLaunchCount, properties[0], value);
  }

  /**
   * Reads 3 when never written. The key string differs from the accessor name, so search by the
   * key when migrating stored data.
   */
  private static final SharedPreference.LongPreference googlePlayReviewPromptPref = new SharedPreference.LongPreference("gp_review_dialog_ask_launch_count", 3L);

  public static final long getGooglePlayAppReviewPromptShowThreshold(SharedPreferences $this$googlePlayAppReviewPromptShowThreshold) {
    g.e($this$googlePlayAppReviewPromptShowThreshold, "$this$googlePlayAppReviewPromptShowThreshold");
    return googlePlayReviewPromptPref.g($this$googlePlayAppReviewPromptShowThreshold, properties[1]);
  }

  public static final void setGooglePlayAppReviewPromptShowThreshold(SharedPreferences $this$googlePlayAppReviewPromptShowThreshold, long value) {
    g.e($this$googlePlayAppReviewPromptShowThreshold, "$this$googlePlayAppReviewPromptShowThreshold");
    googlePlayReviewPromptPref.setValue($this$googlePlayAppReviewPromptShowThreshold, properties[1], value);
  }

  private static final SharedPreference.BooleanPreference rememberZoomFactorPref = new SharedPreference.BooleanPreference("remember_zoom_factor", false);

  public static final boolean getRememberZoomFactor(SharedPreferences $this$rememberZoomFactor) {
    g.e($this$rememberZoomFactor, "$this$rememberZoomFactor");
    return rememberZoomFactorPref.g($this$rememberZoomFactor, properties[2]);
  }

  public static final void setRememberZoomFactor(SharedPreferences $this$rememberZoomFactor, boolean value) {
    g.e($this$rememberZoomFactor, "$this$rememberZoomFactor");
    rememberZoomFactorPref.setValue($this$rememberZoomFactor, properties[2], value);
  }

  /**
   * The default is 0.0f, so a stored zoom of 0.0f looks the same as one that was never saved.
   */
  private static final SharedPreference.FloatPreference zoomFactorPref = new SharedPreference.FloatPreference("zoom_factor", 0.0f);

  public static final float getZoomFactor(SharedPreferences $this$zoomFactor) {
    g.e($this$zoomFactor, "$this$zoomFactor");
    return zoomFactorPref.g($this$zoomFactor, properties[3]);
  }

  public static final void setZoomFactor(SharedPreferences $this$zoomFactor, float value) {
    g.e($this$zoomFactor, "$this$zoomFactor");
    zoomFactorPref.setValue($this$zoomFactor, properties[3], value);
  }

  /**
   * Positions 4 and 5 in properties belong to these two settings. Removing them shifts
   * torchOnStart and isPremiumPurchased off their indices 6 and 7.
   */
  private static final SharedPreference.BooleanPreference rememberGlassModePref = new SharedPreference.BooleanPreference("remember_glass_mode", false);

  private static final SharedPreference.IntPreference glassModePref = new SharedPreference.IntPreference("glass_mode", 0);

  private static final SharedPreference.BooleanPreference torchOnStartPref = new SharedPreference.BooleanPreference("torch_on_start", false);

  public static final boolean getTorchOnStart(SharedPreferences $this$torchOnStart) {
    g.e($this$torchOnStart, "$this$torchOnStart");
    return torchOnStartPref.g($this$torchOnStart, properties[6]);
  }

  public static final void setTorchOnStart(SharedPreferences $this$torchOnStart, boolean value) {
    g.e($this$torchOnStart, "$this$torchOnStart");
    torchOnStartPref.setValue($this$torchOnStart, properties[6], value);
  }

  private static final SharedPreference.BooleanPreference isPremiumPurchasedPref = new SharedPreference.BooleanPreference("is_premium_purchased", false);

  public static final boolean isPremiumPurchased(SharedPreferences $this$isPremiumPurchased) {
    g.e($this$isPremiumPurchased, "$this$isPremiumPurchased");
    return isPremiumPurchasedPref.g($this$isPremiumPurchased, properties[7]);
  }

  public static final void setPremiumPurchased(SharedPreferences $this$isPremiumPurchased, boolean value) {
    g.e($this$isPremiumPurchased, "$this$isPremiumPurchased");
    isPremiumPurchasedPref.setValue($this$isPremiumPurchased, properties[7], value);
  }

  /**
   * Assigned at the end of static initialization, so it is filled before any outside caller can
   * reach an accessor.
   */
  static final h[] properties;

  static {
    j authorizedAppLaunchCount = new j(PreferenceKeys.class, "authorizedAppLaunchCount", "getAuthorizedAppLaunchCount(Landroid/content/SharedPreferences;)J", 1);
    r.c(authorizedAppLaunchCount);
    j googlePlayAppReviewPromptShowThreshold = new j(PreferenceKeys.class, "googlePlayAppReviewPromptShowThreshold", "getGooglePlayAppReviewPromptShowThreshold(Landroid/content/SharedPreferences;)J", 1);
    r.c(googlePlayAppReviewPromptShowThreshold);
    j rememberZoomFactor = new j(PreferenceKeys.class, "rememberZoomFactor", "getRememberZoomFactor(Landroid/content/SharedPreferences;)Z", 1);
    r.c(rememberZoomFactor);
    j zoomFactor = new j(PreferenceKeys.class, "zoomFactor", "getZoomFactor(Landroid/content/SharedPreferences;)F", 1);
    r.c(zoomFactor);
    j rememberGlassMode = new j(PreferenceKeys.class, "rememberGlassMode", "getRememberGlassMode(Landroid/content/SharedPreferences;)Z", 1);
    r.c(rememberGlassMode);
    j glassMode = new j(PreferenceKeys.class, "glassMode", "getGlassMode(Landroid/content/SharedPreferences;)I", 1);
    r.c(glassMode);
    j torchOnStart = new j(PreferenceKeys.class, "torchOnStart", "getTorchOnStart(Landroid/content/SharedPreferences;)Z", 1);
    r.c(torchOnStart);
    j isPremiumPurchased = new j(PreferenceKeys.class, "isPremiumPurchased", "isPremiumPurchased(Landroid/content/SharedPreferences;)Z", 1);
    r.c(isPremiumPurchased);
    // The order here fixes the indices used above: 0 launch count, 1 review threshold, 2 remember
    // zoom, 3 zoom, 4 remember glass mode, 5 glass mode, 6 torch, 7 premium. Add new entries at
    // the end.
    properties = new h[] {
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
