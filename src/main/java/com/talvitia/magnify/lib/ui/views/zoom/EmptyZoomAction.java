/*
 * A single shared no-argument callback that does nothing and returns Unit; the 0 passed to Lambda
 * is its arity.
 */
package com.talvitia.magnify.lib.ui.views.zoom;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class EmptyZoomAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyZoomAction INSTANCE = new EmptyZoomAction();

    EmptyZoomAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }
}
