/*
 * Holds one throwable. When run on an emitter, it sends a Failure whose ErrorResult comes from
 * ErrorResult.Companion.fromThrowable. ResultFlowsKt.error creates one per error and runs it
 * between the Idle item and completion.
 */
package com.talvitia.magnify.i.a.result.state;

import com.talvitia.magnify.i.a.result.ErrorResult;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class EmitError extends Lambda implements Function1 {
    private final Throwable throwable;

    EmitError(Throwable throwable) {
        super(1);
        this.throwable = throwable;
    }

    @Override
    public Object invoke(Object o) {
        emit((ObservableEmitter) o);
        return Unit.INSTANCE;
    }

    public final void emit(@NotNull ObservableEmitter emitter) {
        emitter.onNext(DataResult.Companion.error(ErrorResult.Companion.fromThrowable(throwable)));
    }
}
