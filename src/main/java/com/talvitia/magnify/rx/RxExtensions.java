package com.talvitia.magnify.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RxExtensions {
    public static final <T> Observable<T> emptyObservable(Object $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$asEmptyObservable");
        Observable<T> observable = Observable.empty();
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.empty()");
        return observable;
    }

    public static final <T> Observable<T> toObservable(T $receiver) {
        Observable<T> observable = Observable.just($receiver);
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.just(this)");
        return observable;
    }

    /**
     * The receiver is the argument here: it is handed to add on the disposable, not the other way
     * round.
     */
    public static final void disposeBy(Disposable $receiver, CompositeDisposable disposable) {
        Intrinsics.checkNotNullParameter($receiver, "$this$disposeBy");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        disposable.add($receiver);
    }

    /**
     * Runs code with the receiver only when isDisposed() returns false, and otherwise does nothing. Callers
     * chain several calls, and each one is checked on its own.
     */
    public static final <D> void doIfActive(ObservableEmitter<D> $receiver,
                                            Function1<? super ObservableEmitter<D>, Unit> code) {
        Intrinsics.checkNotNullParameter($receiver, "$this$tryDo");
        Intrinsics.checkNotNullParameter(code, "code");
        if (!$receiver.isDisposed()) {
            code.invoke($receiver);
        }
    }
}
