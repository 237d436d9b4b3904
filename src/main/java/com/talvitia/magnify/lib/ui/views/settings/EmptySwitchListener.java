/*
 * A single shared no-op callback that accepts a Boolean and returns Unit, used as the initial
 * switch listener.
 */
package com.talvitia.magnify.lib.ui.views.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptySwitchListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final EmptySwitchListener INSTANCE = new EmptySwitchListener();

    EmptySwitchListener() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxes the argument, so a null Boolean throws a NullPointerException.
        ignoreChange(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void ignoreChange(boolean checked) {
    }
}
