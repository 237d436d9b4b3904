package com.talvitia.magnify.progress;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Step of completeProgress that passes the shared Done state to onNext. It holds no state, so one
 * instance serves every call.
 */
final class CompleteWithDone extends Lambda<Unit> implements Function1<ObservableEmitter<OperationState>, Unit> {
    public static final CompleteWithDone instance = new CompleteWithDone();

    CompleteWithDone() {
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
