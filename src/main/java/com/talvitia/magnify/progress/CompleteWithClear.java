package com.talvitia.magnify.progress;

import d.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Last step of completeProgress. It calls a on the receiver and passes no state.
 */
final class CompleteWithClear extends Lambda<Unit> implements Function1<d_2<OperationState>, Unit> {
    public static final CompleteWithClear instance = new CompleteWithClear();

    CompleteWithClear() {
        super(1);
    }

    @Override
    public Unit invoke(d_2<OperationState> arg) {
        emit(arg);
        return Unit.INSTANCE;
    }

    public final void emit(d_2<OperationState> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.a();
    }
}
