/*
 * First step of ResultFlowsKt.error. It sends Idle so that observers leave the Loading state
 * before the Failure item and completion follow. It is passed to RxExtensions.doIfActive rather
 * than called directly.
 */
package com.talvitia.magnify.i.a.result.state;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton that passes the shared Idle instance to onNext.
 */
final class EmitIdleBeforeError extends Lambda implements Function1 {
    public static final EmitIdleBeforeError INSTANCE = new EmitIdleBeforeError();

    EmitIdleBeforeError() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        emit((ObservableEmitter) o);
        return Unit.INSTANCE;
    }

    public final void emit(@NotNull ObservableEmitter emitter) {
        emitter.onNext(DataResult.Companion.idle());
    }
}
