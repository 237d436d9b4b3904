package com.talvitia.magnify.progress;

import com.talvitia.magnify.i.a.result.ErrorResult;
import com.talvitia.magnify.rx.RxExtensions;
import com.talvitia.magnify.logging.Logger;

import d.a.c_2;
import d.a.d_2;
import d.a.f_2;
import d.a.l.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

/**
 * Every step below goes through RxExtensions.doIfActive, which checks the receiver again before
 * each step, so a step that changes what e() reports skips the rest.
 */
public final class ProgressOperations {

    /**
     * Steps run in fixed order: Done, then Cancelled, then CompleteWithClear.
     */
    public static final void completeProgress(d_2<OperationState> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "$this$completeProgressableOperation");
        RxExtensions.doIfActive(emitter, CompleteWithDone.instance);
        RxExtensions.doIfActive(emitter, CompleteWithCancelled.instance);
        RxExtensions.doIfActive(emitter, CompleteWithClear.instance);
    }

    public static final c_2<OperationState> smoothProgress(
            c_2<OperationState> $receiver,
            long delay, TimeUnit timeUnit) {
        Intrinsics.checkNotNullParameter($receiver, "$this$smoothProgressOperation");
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        // Idle and Error pass through as they are. Every other state is also run through i with
        // the given delay and timeUnit.
        c_2<OperationState> obs = $receiver.l(new e_2<OperationState, f_2<OperationState>>() {
            @Override
            public final f_2<OperationState> a(OperationState item) {
                Intrinsics.checkNotNullParameter(item, "item");
                return !(item instanceof OperationState.Idle) && !(item instanceof OperationState.Error)
                        ? c_2.w(item).i(delay, timeUnit) : c_2.w(item);
            }
        });
        Intrinsics.checkNotNullExpressionValue(obs, "this.delay { item ->\n   \u2026ust(item)\n        }\n    }");
        return obs;
    }

    /**
     * The order is fixed: ErrorWithDone, then logging, then the Error state built from the
     * throwable, then ErrorWithClear. Logging runs whatever the receiver reports.
     */
    public static final void progressError(d_2<OperationState> emitter,
                                           final Throwable error) {
        Intrinsics.checkNotNullParameter(emitter, "$this$progressableOperationError");
        Intrinsics.checkNotNullParameter(error, "error");
        RxExtensions.doIfActive(emitter, ErrorWithDone.instance);
        Logger.logThrowable$default(Logger.instance, error, false, 2, null);
        final class ReportError extends Lambda<Unit> implements Function1<d_2<OperationState>, Unit> {
            ReportError() {
                super(1);
            }

            @Override
            public Unit invoke(d_2<OperationState> arg) {
                emit(arg);
                return Unit.INSTANCE;
            }

            public final void emit(d_2<OperationState> $receiver) {
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                $receiver.b(OperationState.factory.error(ErrorResult.Companion.fromThrowable(error)));
            }
        }
        RxExtensions.doIfActive(emitter, new ReportError());
        RxExtensions.doIfActive(emitter, ErrorWithClear.instance);
    }

    /**
     * Sends only Idle, and only when doIfActive lets it through.
     */
    public static final void startProgress(d_2<OperationState> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "$this$startProgressableOperation");
        RxExtensions.doIfActive(emitter, StartWithIdle.instance);
    }

    // Fills in the default delay and time unit for the arguments flagged in the mask.
    public static c_2 smoothProgress(
            c_2 observable,
            long time,
            TimeUnit unit,
            int idx,
            Object obj) {
        // Bit 1 picks 300 and bit 2 picks milliseconds, so a mask of 3 gives 300 ms.
        if ((idx & 1) != 0) {
            time = 300L;
        }

        if ((idx & 2) != 0) {
            unit = TimeUnit.MILLISECONDS;
        }

        return smoothProgress(observable, time, unit);
    }
}
