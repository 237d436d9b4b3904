/*
 * Each bind wraps the controller's binding in a new binder and keeps it in a field, replacing any
 * earlier one. It then calls onBind with that binder.
 */
package com.talvitia.magnify.ui.controller;

import com.talvitia.magnify.lib.ui.utils.ViewHost;

public abstract class PresenterBase<Controller extends ViewHost> {
  private b.b.a.a.b_2 binder;

  public final void bind(Controller controller) {
    b.b.a.a.b_2 newBinder = new b.b.a.a.b_2(controller.getBinding());
    binder = newBinder;
    onBind(controller, newBinder);
  }

  protected abstract void onBind(Controller controller, b.b.a.a.b_2 binder);

}
