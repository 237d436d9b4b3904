// Stand-in for Conductor's LifecycleController (com.bluelinelabs.conductor.archlifecycle.LifecycleController).
package com.bluelinelabs.conductor.archlifecycle;

import android.os.Bundle;

import com.bluelinelabs.conductor.Controller;

/**
 * Unlike Conductor's class, this stub is no LifecycleOwner.
 */
public abstract class LifecycleController extends Controller {

    public LifecycleController(Bundle args) {
        super(args);
    }
}
