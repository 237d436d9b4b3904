package com.talvitia.magnify.rx;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulerExtensions {

    /**
     * Passes the main thread scheduler to observeOn. Callers rely on this pairing, so keep it when moving
     * scheduler lookups.
     */
    public static final <T> Observable<T> observeOnUi(Observable<T> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$observeOnUi");
        Observable<T> observable = $receiver.observeOn(Schedulers.instance.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "observeOn(RxJavaSchedulersProvider.uiScheduler)");
        return observable;
    }

    /**
     * Passes the io scheduler to subscribeOn. It does not touch the scheduler used by observeOn.
     */
    public static final <T> Observable<T> subscribeOnBackground(Observable<T> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$subscribeOnBackground");
        Observable<T> observable = $receiver.subscribeOn(Schedulers.instance.io());
        Intrinsics.checkNotNullExpressionValue(observable, "subscribeOn(RxJavaSchedu\u2026ider.backgroundScheduler)");
        return observable;
    }
}
