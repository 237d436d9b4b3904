// Stand-in for Conductor's Router (com.bluelinelabs.conductor.Router).
package com.bluelinelabs.conductor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {
    final Activity activity;
    private final ViewGroup container;
    private final List<RouterTransaction> backstack = new ArrayList<>();
    private final Map<Integer, Controller> permissionRequests = new HashMap<>();
    private boolean started;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a != activity) return;
            started = true;
            for (RouterTransaction transaction : new ArrayList<>(backstack)) {
                attachIfShown(transaction.controller);
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a != activity) return;
            for (RouterTransaction transaction : new ArrayList<>(backstack)) {
                transaction.controller.R(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a != activity) return;
            started = false;
            for (RouterTransaction transaction : new ArrayList<>(backstack)) {
                transaction.controller.detach();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            // Unlike Conductor, the router writes nothing to outState, and each controller's state
            // goes into a Bundle that is then dropped, so nothing comes back after recreation.
            if (a != activity) return;
            for (RouterTransaction transaction : new ArrayList<>(backstack)) {
                Controller controller = transaction.controller;
                if (controller.view != null) {
                    controller.l0(controller.view, new Bundle());
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a != activity) return;
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            List<RouterTransaction> all = new ArrayList<>(backstack);
            backstack.clear();
            for (int index = all.size() - 1; index >= 0; index--) {
                all.get(index).controller.destroy(container);
            }
        }
    };

    Router(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    public List<RouterTransaction> getBackstack() {
        return new ArrayList<>(backstack);
    }

    /** Pops the top controller unless it is the root. */
    public boolean handleBack() {
        // Unlike Conductor, the top controller's own handleBack() is not asked first; this stub
        // only pops, and only when more than one transaction is stacked.
        if (backstack.size() > 1) {
            return popCurrentController();
        }
        return false;
    }

    public boolean hasRootController() {
        return !backstack.isEmpty();
    }

    /** The backstack becomes this one transaction. */
    public void setRoot(RouterTransaction transaction) {
        List<RouterTransaction> old = new ArrayList<>(backstack);
        backstack.clear();
        backstack.add(transaction);
        transaction.controller.router = this;
        Controller from = old.isEmpty() ? null : old.get(old.size() - 1).controller;
        for (int index = old.size() - 2; index >= 0; index--) {
            old.get(index).controller.destroy(container);
        }
        change(transaction.controller, from, true, transaction.pushHandler, true);
    }

    public void pushController(RouterTransaction transaction) {
        Controller from = backstack.isEmpty() ? null : backstack.get(backstack.size() - 1).controller;
        backstack.add(transaction);
        transaction.controller.router = this;
        change(transaction.controller, from, true, transaction.pushHandler, false);
    }

    public void replaceTopController(RouterTransaction transaction) {
        Controller from = backstack.isEmpty() ? null : backstack.remove(backstack.size() - 1).controller;
        backstack.add(transaction);
        transaction.controller.router = this;
        change(transaction.controller, from, true, transaction.pushHandler, true);
    }

    public boolean popCurrentController() {
        // Conductor throws IllegalStateException when the backstack is empty; this stub returns
        // false.
        if (backstack.isEmpty()) {
            return false;
        }
        RouterTransaction popped = backstack.remove(backstack.size() - 1);
        Controller to = backstack.isEmpty() ? null : backstack.get(backstack.size() - 1).controller;
        change(to, popped.controller, false, popped.popHandler, true);
        return true;
    }

    /** To be called from the activity's onRequestPermissionsResult; reaches the controller that asked. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Controller controller = permissionRequests.remove(requestCode);
        if (controller != null) {
            controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void requestPermissions(Controller controller, String[] permissions, int requestCode) {
        permissionRequests.put(requestCode, controller);
        activity.requestPermissions(permissions, requestCode);
    }

    private void attachIfShown(Controller controller) {
        if (started && !controller.attached && controller.view != null
                && controller.view.getParent() == container) {
            controller.attach();
        }
    }

    private void change(final Controller to, final Controller from, final boolean isPush, ControllerChangeHandler given,
            final boolean destroyFrom) {
        final ControllerChangeHandler handler = given != null ? given : new InstantChange();
        final ControllerChangeHandler.ControllerChangeListener listener =
                container instanceof ControllerChangeHandler.ControllerChangeListener
                        ? (ControllerChangeHandler.ControllerChangeListener) container : null;
        final ControllerChangeType toType = isPush ? ControllerChangeType.PUSH_ENTER : ControllerChangeType.POP_ENTER;
        final ControllerChangeType fromType = isPush ? ControllerChangeType.PUSH_EXIT : ControllerChangeType.POP_EXIT;
        if (to != null && to.view == null) {
            to.inflate(container);
        }
        if (listener != null) {
            listener.onChangeStarted(to, from, isPush, container, handler);
        }
        if (to != null) {
            to.V(handler, toType);
        }
        if (from != null) {
            from.V(handler, fromType);
        }
        handler.performChange(container, from != null ? from.view : null, to != null ? to.view : null, isPush,
                new Runnable() {
                    @Override
                    public void run() {
                        if (to != null) {
                            attachIfShown(to);
                        }
                        boolean fromRemoved = from != null && from.view != null && from.view.getParent() == null;
                        if (fromRemoved) {
                            from.detach();
                        }
                        if (to != null) {
                            to.W(handler, toType);
                        }
                        if (from != null) {
                            from.W(handler, fromType);
                        }
                        if (listener != null) {
                            listener.onChangeCompleted(to, from, isPush, container, handler);
                        }
                        if (from != null && destroyFrom) {
                            from.destroy(container);
                        } else if (fromRemoved && from.retainViewMode == Controller.RetainViewMode.RELEASE_DETACH) {
                            from.destroyView(container);
                        }
                    }
                });
        if (to != null) {
            attachIfShown(to);
        }
    }

    /** The change used when a transaction has no handler: swaps the views at once. */
    private static final class InstantChange extends ControllerChangeHandler {
        @Override
        public ControllerChangeHandler copy() {
            return new InstantChange();
        }

        @Override
        protected void performChange(ViewGroup container, View from, View to, boolean isPush,
                Runnable onChangeComplete) {
            if (from != null && (!isPush || removesFromViewOnPush())) {
                container.removeView(from);
            }
            if (to != null && to.getParent() == null) {
                container.addView(to);
            }
            onChangeComplete.run();
        }
    }
}
