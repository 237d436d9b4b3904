/*
 * Keeps premium status in one stored preference flag and mirrors every change into a
 * BehaviorSubject; reads go to the preference, and setStatus writes both.
 */
package com.talvitia.magnify;

import com.talvitia.magnify.prefs.PreferenceKeys;
import com.talvitia.magnify.prefs.PreferencesHolder;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.BehaviorSubject;

public final class PremiumManager {
  /**
   * Seeded in the static initializer from the stored flag, so a subscriber gets the current status
   * immediately.
   */
  private static final BehaviorSubject<PremiumStatus> statusSubject;

  public static final PremiumManager INSTANCE = new PremiumManager();

  private PremiumManager() {
  }

  /**
   * Reads preferences on each call rather than the subject.
   */
  public final PremiumStatus getStatus() {
    return PreferenceKeys.isPremiumPurchased(PreferencesHolder.INSTANCE.getPreferences())
        ? PremiumStatus.PREMIUM : PremiumStatus.FREE;
  }

  public final void setStatus(PremiumStatus status) {
    Intrinsics.checkNotNullParameter(status, "status");

    // The flag is written before the status is emitted, so a subscriber calling getStatus on the
    // event already sees the new value.
    PreferenceKeys.setPremiumPurchased(PreferencesHolder.INSTANCE.getPreferences(),
        status == PremiumStatus.PREMIUM);
    statusSubject.onNext(status);
  }

  static {
    statusSubject = BehaviorSubject.createDefault(PreferenceKeys.isPremiumPurchased(PreferencesHolder.INSTANCE
        .getPreferences()) ? PremiumStatus.PREMIUM : com.talvitia.magnify.PremiumManager.PremiumStatus.FREE);
  }

  public static enum PremiumStatus {
    PREMIUM,
    FREE;
  }
}
