/*
 * Holds one value and, when run on an emitter, wraps it in a new Success. ResultFlowsKt.result
 * creates one per result, between the Idle item and completion.
 */
package com.talvitia.magnify.i.a.result.state;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class EmitResult<D> extends Lambda implements Function1 {
    private final D value;

    EmitResult(D value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object o) {
        emit((ObservableEmitter) o);
        return Unit.INSTANCE;
    }

    public final void emit(@NotNull ObservableEmitter<DataResult<D>> emitter) {
        emitter.onNext(DataResult.Companion.success(value));
    }
}
