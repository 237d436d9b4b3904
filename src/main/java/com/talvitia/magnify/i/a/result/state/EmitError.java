package com.talvitia.magnify.i.a.result.state;

import com.talvitia.magnify.i.a.result.ErrorResult;

import d.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the throwable into an ErrorResult when invoked, not when constructed.
 */
final class EmitError extends Lambda implements Function1 {
    private final Throwable throwable;

    EmitError(Throwable throwable) {
        super(1);
        this.throwable = throwable;
    }

    @Override
    public Object invoke(Object o) {
        emit((d_2) o);
        return Unit.INSTANCE;
    }

    public final void emit(@NotNull d_2 emitter) {
        // Throwables that are not LocalException become the shared default ErrorResult.
        emitter.b(DataResult.Companion.error(ErrorResult.Companion.fromThrowable(throwable)));
    }
}
