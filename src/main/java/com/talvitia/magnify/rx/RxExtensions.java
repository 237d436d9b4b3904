package com.talvitia.magnify.rx;

import d.a.c_2;
import d.a.d_2;
import d.a.j.a_2;
import d.a.j.b_2;

import f.r;
import f.w.c.l;
import f.w.d.g;

public final class RxExtensions {
    public static final <T> c_2<T> emptyObservable(Object $receiver) {
        g.e($receiver, "$this$asEmptyObservable");
        c_2<T> observable = c_2.r();
        g.d(observable, "Observable.empty()");
        return observable;
    }

    public static final <T> c_2<T> toObservable(T $receiver) {
        c_2<T> observable = c_2.w($receiver);
        g.d(observable, "Observable.just(this)");
        return observable;
    }

    /**
     * The receiver is the argument here: it is handed to c on the disposable, not the other way
     * round.
     */
    public static final void disposeBy(b_2 $receiver, a_2 disposable) {
        g.e($receiver, "$this$disposeBy");
        g.e(disposable, "disposable");
        disposable.c($receiver);
    }

    /**
     * Runs code with the receiver only when e() returns false, and otherwise does nothing. Callers
     * chain several calls, and each one is checked on its own.
     */
    public static final <D> void doIfActive(d_2<D> $receiver,
                                            l<? super d_2<D>, r> code) {
        g.e($receiver, "$this$tryDo");
        g.e(code, "code");
        if (!$receiver.e()) {
            code.e($receiver);
        }
    }

    /**
     * The same for the result-flow steps, which are Kotlin Function1 objects.
     */
    public static final <D> void doIfActive(d_2<D> $receiver,
                                            kotlin.jvm.functions.Function1<? super d_2<D>, ?> code) {
        g.e($receiver, "$this$tryDo");
        g.e(code, "code");
        if (!$receiver.e()) {
            code.invoke($receiver);
        }
    }
}
