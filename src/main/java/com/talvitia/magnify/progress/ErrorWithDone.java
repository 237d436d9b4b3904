package com.talvitia.magnify.progress;

import d.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * First step of progressError. It passes the shared Done state to b before the Error state is
 * built.
 */
final class ErrorWithDone extends Lambda<Unit> implements Function1<d_2<OperationState>, Unit> {
    public static final ErrorWithDone instance = new ErrorWithDone();

    ErrorWithDone() {
        super(1);
    }

    @Override
    public Unit invoke(d_2<OperationState> arg) {
        emit(arg);
        return Unit.INSTANCE;
    }

    public final void emit(d_2<OperationState> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.b(OperationState.factory.done());
    }
}
