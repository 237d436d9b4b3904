/*
 * A shared no-argument callback that shows a toast saying the Google Play Billing connection
 * failed; LandingActivity passes INSTANCE to PremiumBilling.startConnection as its failure action.
 */
package com.talvitia.magnify;

import com.talvitia.magnify.lib.ui.utils.ToastsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class BillingConnectionFailedAction extends Lambda<Unit> implements Function0<Unit> {
  public static final BillingConnectionFailedAction INSTANCE = new BillingConnectionFailedAction();

  BillingConnectionFailedAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    f();
    return Unit.INSTANCE;
  }

  public final void f() {
    ToastsKt.showToast$default("Failed to connect to Google Play Billing Services", 0, 2, null);
  }
}
