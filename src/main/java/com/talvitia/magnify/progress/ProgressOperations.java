/*
 * Drives an ObservableEmitter of OperationState through an operation's life. startProgress emits
 * Idle. completeProgress emits Done, then Cancelled, then completes. progressError emits Done,
 * logs the throwable, emits an Error built from it, then completes. Each emitting step is a
 * Function1 run through RxExtensions.doIfActive. smoothProgress reshapes the resulting Observable
 * by delaying the states that are neither Idle nor Error.
 */
package com.talvitia.magnify.progress;

import com.talvitia.magnify.i.a.result.ErrorResult;
import com.talvitia.magnify.rx.RxExtensions;
import com.talvitia.magnify.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

/**
 * Every step below goes through RxExtensions.doIfActive, which checks the receiver again before
 * each step, so a step that changes what isDisposed() reports skips the rest.
 */
public final class ProgressOperations {

    public static final void completeProgress(ObservableEmitter<OperationState> emitter) {
        // The string is only the name reported if the emitter is null.
        Intrinsics.checkNotNullParameter(emitter, "$this$completeProgressableOperation");
        // Subscribers receive Done and then Cancelled before the stream ends, in this order.
        RxExtensions.doIfActive(emitter, CompleteWithDone.instance);
        RxExtensions.doIfActive(emitter, CompleteWithCancelled.instance);
        RxExtensions.doIfActive(emitter, CompleteWithClear.instance);
    }

    public static final Observable<OperationState> smoothProgress(
            Observable<OperationState> $receiver,
            long delay, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter($receiver, "$this$smoothProgressOperation");
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        // Idle and Error pass through as they are. Every other state is also run through delay with
        // the given delay and timeUnit.
        Observable<OperationState> obs = $receiver.delay(new Function<OperationState, ObservableSource<OperationState>>() {
            @Override
            public final ObservableSource<OperationState> apply(OperationState item) {
                Intrinsics.checkNotNullParameter(item, "item");
                // Each item's own inner Observable decides when it is emitted, so timing is per
                // item. With 300 ms, a Done emitted at t=0 arrives at 300 ms, while an Idle
                // arrives at once. An Error can therefore overtake a delayed state emitted just
                // before it.
                return !(item instanceof OperationState.Idle) && !(item instanceof OperationState.Error)
                        ? Observable.just(item).delay(delay, timeUnit) : Observable.just(item);
            }
        });
        Intrinsics.checkNotNullExpressionValue(obs, "this.delay { item ->\n   \u2026ust(item)\n        }\n    }");
        return obs;
    }

    public static final void progressError(ObservableEmitter<OperationState> emitter,
                                           final Throwable error) {
        Intrinsics.checkNotNullParameter(emitter, "$this$progressableOperationError");
        Intrinsics.checkNotNullParameter(error, "error");
        // Done goes out before the throwable is logged or reported.
        RxExtensions.doIfActive(emitter, ErrorWithDone.instance);
        // Logging is not guarded by doIfActive, so it happens even when the emitter is already
        // disposed.
        Logger.logThrowable$default(Logger.instance, error, false, 2, null);
        // The class captures error, so a new instance is made on each call instead of sharing a
        // singleton.
        final class ReportError extends Lambda<Unit> implements Function1<ObservableEmitter<OperationState>, Unit> {
            ReportError() {
                super(1);
            }

            @Override
            public Unit invoke(ObservableEmitter<OperationState> arg) {
                emit(arg);
                return Unit.INSTANCE;
            }

            public final void emit(ObservableEmitter<OperationState> $receiver) {
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                // The throwable is turned into an ErrorResult only when this step actually runs.
                $receiver.onNext(OperationState.factory.error(ErrorResult.Companion.fromThrowable(error)));
            }
        }
        RxExtensions.doIfActive(emitter, new ReportError());
        RxExtensions.doIfActive(emitter, ErrorWithClear.instance);
    }

    public static final void startProgress(ObservableEmitter<OperationState> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "$this$startProgressableOperation");
        // Emits only when the emitter is not disposed.
        RxExtensions.doIfActive(emitter, StartWithIdle.instance);
    }

    // Fills in the default delay and time unit for the arguments flagged in the mask.
    public static Observable smoothProgress(
            Observable observable,
            long time,
            TimeUnit unit,
            int idx,
            Object obj) {
        // Bit 1 of idx replaces time with 300 and bit 2 replaces unit with MILLISECONDS: idx = 3
        // gives 300 ms whatever was passed, while idx = 1 keeps the caller's unit.
        if ((idx & 1) != 0) {
            time = 300L;
        }

        if ((idx & 2) != 0) {
            unit = TimeUnit.MILLISECONDS;
        }

        return smoothProgress(observable, time, unit);
    }
}
