package com.talvitia.magnify.rx;

import d.a.c_2;
import d.a.d_2;
import d.a.j.a_2;
import d.a.j.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensions {
    public static final <T> c_2<T> emptyObservable(Object $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$asEmptyObservable");
        c_2<T> observable = c_2.r();
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.empty()");
        return observable;
    }

    public static final <T> c_2<T> toObservable(T $receiver) {
        c_2<T> observable = c_2.w($receiver);
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.just(this)");
        return observable;
    }

    /**
     * The receiver is the argument here: it is handed to c on the disposable, not the other way
     * round.
     */
    public static final void disposeBy(b_2 $receiver, a_2 disposable) {
        Intrinsics.checkNotNullParameter($receiver, "$this$disposeBy");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        disposable.c($receiver);
    }

    /**
     * Runs code with the receiver only when e() returns false, and otherwise does nothing. Callers
     * chain several calls, and each one is checked on its own.
     */
    public static final <D> void doIfActive(d_2<D> $receiver,
                                            Function1<? super d_2<D>, Unit> code) {
        Intrinsics.checkNotNullParameter($receiver, "$this$tryDo");
        Intrinsics.checkNotNullParameter(code, "code");
        if (!$receiver.e()) {
            code.invoke($receiver);
        }
    }
}
