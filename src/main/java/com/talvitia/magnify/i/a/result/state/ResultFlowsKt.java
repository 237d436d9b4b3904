/*
 * Helpers that drive an ObservableEmitter of DataResult through a fixed order. startDataOperation
 * sends Loading first. Then result sends Idle, Success and completion, or error sends Idle, logs
 * the throwable, sends Failure and completes. Each step is handed to RxExtensions.doIfActive.
 * smoothDataOperation delays the items other than Loading and Failure on the stream that carries
 * them.
 */
package com.talvitia.magnify.i.a.result.state;

import com.talvitia.magnify.rx.RxExtensions;
import com.talvitia.magnify.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public final class ResultFlowsKt {
    public static final <D> void startDataOperation(@NotNull ObservableEmitter<DataResult<D>> startDataOperation) {
        RxExtensions.doIfActive(startDataOperation, EmitLoading.INSTANCE);
    }

    public static final <D> void result(@NotNull ObservableEmitter<DataResult<D>> result, D value) {
        RxExtensions.doIfActive(result, EmitIdleBeforeResult.INSTANCE);
        RxExtensions.doIfActive(result, new EmitResult(value));
        RxExtensions.doIfActive(result, CompleteAfterResult.INSTANCE);
    }

    public static final <D> void error(@NotNull ObservableEmitter<DataResult<D>> error, @NotNull Throwable throwable) {
        RxExtensions.doIfActive(error, EmitIdleBeforeError.INSTANCE);
        // Logging sits between the Idle and Failure items, so the throwable is recorded before
        // observers see the failure.
        Logger.logThrowable$default(Logger.instance, throwable, false, 2, null);
        RxExtensions.doIfActive(error, new EmitError(throwable));
        RxExtensions.doIfActive(error, CompleteAfterError.INSTANCE);
    }

    @NotNull
    public static final <T> Observable<DataResult<T>> smoothDataOperation(@NotNull Observable<DataResult<T>> smoothDataOperation, long time, @NotNull TimeUnit timeUnit) {
        // Each item is held until the source that SmoothDataOperator returns for it emits.
        Observable<DataResult<T>> delayed = smoothDataOperation.delay(new SmoothDataOperator(time, timeUnit));
        return delayed;
    }

    public static Observable smoothDataOperation$default(Observable observable, long time, TimeUnit timeUnit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Bit 1 sets the time to 300 and bit 2 sets milliseconds, so mask 3 gives a 300 ms
            // delay.
            time = 300;
        }
        if ((mask & 2) != 0) {
            timeUnit = TimeUnit.MILLISECONDS;
        }
        return smoothDataOperation(observable, time, timeUnit);
    }
}
