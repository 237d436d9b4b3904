package com.talvitia.magnify.i.a.result.state;

import d.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton that passes the shared Idle instance to b.
 */
final class EmitIdleBeforeError extends Lambda implements Function1 {
    public static final EmitIdleBeforeError INSTANCE = new EmitIdleBeforeError();

    EmitIdleBeforeError() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Returns Unit because the Kotlin Function1 contract needs a result.
        emit((d_2) o);
        return Unit.INSTANCE;
    }

    public final void emit(@NotNull d_2 emitter) {
        emitter.b(DataResult.Companion.idle());
    }
}
