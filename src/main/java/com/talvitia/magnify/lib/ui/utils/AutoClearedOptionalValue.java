/*
 * Keeps an optional value for a BaseController property delegate and, as a LifecycleObserver,
 * drops it on the ON_STOP event. The clearing happens only if the instance is added as an observer
 * to a Lifecycle, which nothing here does.
 */
package com.talvitia.magnify.lib.ui.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvitia.magnify.ui.controller.BaseController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class AutoClearedOptionalValue implements ReadOnlyProperty<BaseController, Object>, LifecycleObserver {

    private Object value;

    /**
     * Returns null before setValue is called or after clearing, where AutoClearedValue throws
     * instead.
     */
    @Override public Object getValue(BaseController thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) public final void onDestroy() {
        this.value = null;
    }
}
