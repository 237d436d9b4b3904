/*
 * Strict variant of AutoClearedOptionalValue: getValue throws IllegalStateException whenever the
 * stored value is null, so reads must fall between setValue and the next ON_STOP event.
 */
package com.talvitia.magnify.lib.ui.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvitia.magnify.ui.controller.BaseController;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class AutoClearedValue implements ReadOnlyProperty<BaseController, Object>, LifecycleObserver {

    private Object value;

    @Override public Object getValue(BaseController thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Read into a local so the null check and the return see the same reference.
        Object localValue = value;
        if (localValue == null) throw new IllegalStateException(
                "Trying to call an auto-cleared value outside of the view lifecycle.");
        return localValue;
    }

    public final void setValue(Object value) {
        // Storing null here makes later reads throw as well.
        this.value = value;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) public final void onDestroy() {
        this.value = null;
    }
}
