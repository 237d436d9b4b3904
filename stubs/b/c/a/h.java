// Stand-in for Conductor's Router (com.bluelinelabs.conductor.Router), obfuscated as b.c.a.h.
package b.c.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ControllerChangeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h {
    final Activity activity;
    private final ViewGroup container;
    private final List<i> backstack = new ArrayList<>();
    private final Map<Integer, d_2> permissionRequests = new HashMap<>();
    private boolean started;

    private final Application.ActivityLifecycleCallbacks lifecycle = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a != activity) return;
            started = true;
            for (i transaction : new ArrayList<>(backstack)) {
                attachIfShown(transaction.controller);
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a != activity) return;
            for (i transaction : new ArrayList<>(backstack)) {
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
            for (i transaction : new ArrayList<>(backstack)) {
                transaction.controller.detach();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            if (a != activity) return;
            for (i transaction : new ArrayList<>(backstack)) {
                d_2 controller = transaction.controller;
                if (controller.view != null) {
                    controller.l0(controller.view, new Bundle());
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a != activity) return;
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            List<i> all = new ArrayList<>(backstack);
            backstack.clear();
            for (int index = all.size() - 1; index >= 0; index--) {
                all.get(index).controller.destroy(container);
            }
        }
    };

    h(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    /** getBackstack() */
    public List<i> i() {
        return new ArrayList<>(backstack);
    }

    /** handleBack(): pops the top controller unless it is the root. */
    public boolean r() {
        if (backstack.size() > 1) {
            return L();
        }
        return false;
    }

    /** hasRootController() */
    public boolean t() {
        return !backstack.isEmpty();
    }

    /** setRoot(transaction): the backstack becomes this one transaction. */
    public void Y(i transaction) {
        List<i> old = new ArrayList<>(backstack);
        backstack.clear();
        backstack.add(transaction);
        transaction.controller.router = this;
        d_2 from = old.isEmpty() ? null : old.get(old.size() - 1).controller;
        for (int index = old.size() - 2; index >= 0; index--) {
            old.get(index).controller.destroy(container);
        }
        change(transaction.controller, from, true, transaction.pushHandler, true);
    }

    /** pushController(transaction) */
    public void O(i transaction) {
        d_2 from = backstack.isEmpty() ? null : backstack.get(backstack.size() - 1).controller;
        backstack.add(transaction);
        transaction.controller.router = this;
        change(transaction.controller, from, true, transaction.pushHandler, false);
    }

    /** replaceTopController(transaction) */
    public void T(i transaction) {
        d_2 from = backstack.isEmpty() ? null : backstack.remove(backstack.size() - 1).controller;
        backstack.add(transaction);
        transaction.controller.router = this;
        change(transaction.controller, from, true, transaction.pushHandler, true);
    }

    /** popCurrentController() */
    public boolean L() {
        if (backstack.isEmpty()) {
            return false;
        }
        i popped = backstack.remove(backstack.size() - 1);
        d_2 to = backstack.isEmpty() ? null : backstack.get(backstack.size() - 1).controller;
        change(to, popped.controller, false, popped.popHandler, true);
        return true;
    }

    /** To be called from the activity's onRequestPermissionsResult; reaches the controller that asked. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        d_2 controller = permissionRequests.remove(requestCode);
        if (controller != null) {
            controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void requestPermissions(d_2 controller, String[] permissions, int requestCode) {
        permissionRequests.put(requestCode, controller);
        activity.requestPermissions(permissions, requestCode);
    }

    private void attachIfShown(d_2 controller) {
        if (started && !controller.attached && controller.view != null
                && controller.view.getParent() == container) {
            controller.attach();
        }
    }

    private void change(final d_2 to, final d_2 from, final boolean isPush, e_2 given,
            final boolean destroyFrom) {
        final e_2 handler = given != null ? given : new InstantChange();
        final ControllerChangeHandler.ControllerChangeListener listener =
                container instanceof ControllerChangeHandler.ControllerChangeListener
                        ? (ControllerChangeHandler.ControllerChangeListener) container : null;
        final f_2 toType = isPush ? f_2.PUSH_ENTER : f_2.POP_ENTER;
        final f_2 fromType = isPush ? f_2.PUSH_EXIT : f_2.POP_EXIT;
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
                        } else if (fromRemoved && from.retainViewMode == d_2.f_2.RELEASE_DETACH) {
                            from.destroyView(container);
                        }
                    }
                });
        if (to != null) {
            attachIfShown(to);
        }
    }

    /** The change used when a transaction has no handler: swaps the views at once. */
    private static final class InstantChange extends e_2 {
        @Override
        public e_2 copy() {
            return new InstantChange();
        }

        @Override
        protected void performChange(ViewGroup container, View from, View to, boolean isPush,
                Runnable onChangeComplete) {
            if (from != null && (!isPush || m())) {
                container.removeView(from);
            }
            if (to != null && to.getParent() == null) {
                container.addView(to);
            }
            onChangeComplete.run();
        }
    }
}
