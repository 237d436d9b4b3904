/*
 * Function object run by startProgress through RxExtensions.doIfActive to emit the opening state.
 * It keeps no state, so the one instance serves every call.
 */
package com.talvitia.magnify.progress;

import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Only step of startProgress. It passes the shared Idle state to onNext on the receiver.
 */
final class StartWithIdle extends Lambda<Unit> implements Function1<ObservableEmitter<OperationState>, Unit> {
    public static final StartWithIdle instance = new StartWithIdle();

    StartWithIdle() {
        super(1);
    }

    @Override
    public Unit invoke(ObservableEmitter<OperationState> arg) {
        // Delegates to emit and returns Unit as Function1 requires.
        emit(arg);
        return Unit.INSTANCE;
    }

    public final void emit(ObservableEmitter<OperationState> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Idle is a shared singleton, so each start emits the same object.
        $receiver.onNext(OperationState.factory.idle());
    }
}
