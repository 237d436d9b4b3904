// Stand-in for Conductor's ControllerChangeHandler (com.bluelinelabs.conductor.ControllerChangeHandler); its obfuscated twin b.c.a.e_2 extends it.
package com.bluelinelabs.conductor;

import android.view.ViewGroup;

public abstract class ControllerChangeHandler {

    /** Told by the router when a change between two controllers starts and when it completes. */
    public interface ControllerChangeListener {
        void onChangeStarted(Controller to, Controller from, boolean isPush, ViewGroup container,
                ControllerChangeHandler handler);

        void onChangeCompleted(Controller to, Controller from, boolean isPush, ViewGroup container,
                ControllerChangeHandler handler);
    }
}
