package com.talvitia.magnify.progress;

import d.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Last step of progressError. It calls a on the receiver after the Error state step.
 */
final class ErrorWithClear extends Lambda<Unit> implements Function1<d_2<OperationState>, Unit> {
    public static final ErrorWithClear instance = new ErrorWithClear();

    ErrorWithClear() {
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
