package com.talvitia.magnify.progress;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * First step of progressError. It passes the shared Done state to onNext before the Error state is
 * built.
 */
final class ErrorWithDone extends Lambda<Unit> implements Function1<ObservableEmitter<OperationState>, Unit> {
    public static final ErrorWithDone instance = new ErrorWithDone();

    ErrorWithDone() {
        super(1);
    }

    @Override
    public Unit invoke(ObservableEmitter<OperationState> arg) {
        emit(arg);
        return Unit.INSTANCE;
    }

    public final void emit(ObservableEmitter<OperationState> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.onNext(OperationState.factory.done());
    }
}
