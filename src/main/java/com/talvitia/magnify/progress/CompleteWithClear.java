/*
 * Function object that completeProgress runs last through RxExtensions.doIfActive, ending the
 * stream. It keeps no state, so the single instance serves every call.
 */
package com.talvitia.magnify.progress;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Last step of completeProgress. It calls onComplete on the receiver and passes no state.
 */
final class CompleteWithClear extends Lambda<Unit> implements Function1<ObservableEmitter<OperationState>, Unit> {
    public static final CompleteWithClear instance = new CompleteWithClear();

    CompleteWithClear() {
        super(1);
    }

    @Override
    public Unit invoke(ObservableEmitter<OperationState> arg) {
        emit(arg);
        return Unit.INSTANCE;
    }

    public final void emit(ObservableEmitter<OperationState> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // On an RxJava create emitter, onComplete also disposes it, so any later doIfActive step
        // on it is skipped.
        $receiver.onComplete();
    }
}
