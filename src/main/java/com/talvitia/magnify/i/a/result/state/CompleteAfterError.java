/*
 * Completes the emitter as the last step of ResultFlowsKt.error, after the Idle and Failure items.
 * invoke casts its argument to ObservableEmitter and returns Unit so it can serve as a Function1.
 */
package com.talvitia.magnify.i.a.result.state;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CompleteAfterError extends Lambda implements Function1 {
    public static final CompleteAfterError INSTANCE = new CompleteAfterError();

    CompleteAfterError() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        emit((ObservableEmitter) o);
        return Unit.INSTANCE;
    }

    public final void emit(@NotNull ObservableEmitter emitter) {
        // Calls onComplete with no argument.
        emitter.onComplete();
    }
}
