// Stand-in for Conductor's ControllerChangeHandler (com.bluelinelabs.conductor.ControllerChangeHandler).
package com.bluelinelabs.conductor;

import android.view.View;
import android.view.ViewGroup;

public abstract class ControllerChangeHandler {
    /** Told by the router when a change between two controllers starts and when it completes. */
    public interface ControllerChangeListener {
        void onChangeStarted(Controller to, Controller from, boolean isPush, ViewGroup container,
                ControllerChangeHandler handler);

        void onChangeCompleted(Controller to, Controller from, boolean isPush, ViewGroup container,
                ControllerChangeHandler handler);
    }

    public abstract ControllerChangeHandler copy();

    public boolean removesFromViewOnPush() {
        return true;
    }

    /**
     * Puts {@code to} into the container and takes {@code from} out of it (always on a pop, on a
     * push when removesFromViewOnPush() is true), then runs onChangeComplete once.
     */
    protected abstract void performChange(ViewGroup container, View from, View to, boolean isPush,
            Runnable onChangeComplete);
}
