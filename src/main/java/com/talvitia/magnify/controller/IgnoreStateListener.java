/*
 * Default state sink whose accept() only null-checks, so states that arrive before
 * setStateListener is called are dropped.
 */
package com.talvitia.magnify.controller;

import com.talvitia.magnify.state.CameraState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Listener installed by the constructor. invoke() passes the state to accept() and returns Unit.INSTANCE.
 */
final class IgnoreStateListener extends Lambda<Unit> implements Function1<CameraState, Unit> {
    public static final IgnoreStateListener INSTANCE = new IgnoreStateListener();

    IgnoreStateListener() {
        super(1);
    }

    @Override
    public Unit invoke(CameraState p1) {
        accept(p1);
        return Unit.INSTANCE;
    }

    public final void accept(CameraState it) {
        // Cannot fail in normal use, since the constructor's state listener rejects a null state
        // before posting it.
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
