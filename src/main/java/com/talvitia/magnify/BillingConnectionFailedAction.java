package com.talvitia.magnify;

import com.talvitia.magnify.lib.ui.utils.ToastsKt;

import f.r;
import f.w.d.h;

final class BillingConnectionFailedAction extends h implements f.w.c.a_2<r> {
  public static final BillingConnectionFailedAction INSTANCE = new BillingConnectionFailedAction();

  BillingConnectionFailedAction() {
    super(0);
  }

  @Override
  public r b() {
    f();
    return r.a;
  }

  public final void f() {
    ToastsKt.showToast$default("Failed to connect to Google Play Billing Services", 0, 2, null);
  }
}
