package com.talvitia.magnify.rx;

import d.a.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulerExtensions {

    /**
     * Passes the main thread scheduler to y. Callers rely on this pairing, so keep it when moving
     * scheduler lookups.
     */
    public static final <T> c_2<T> observeOnUi(c_2<T> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$observeOnUi");
        c_2<T> observable = $receiver.y(Schedulers.instance.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "observeOn(RxJavaSchedulersProvider.uiScheduler)");
        return observable;
    }

    /**
     * Passes the io scheduler to E. It does not touch the scheduler used by y.
     */
    public static final <T> c_2<T> subscribeOnBackground(c_2<T> $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$subscribeOnBackground");
        c_2<T> observable = $receiver.E(Schedulers.instance.io());
        Intrinsics.checkNotNullExpressionValue(observable, "subscribeOn(RxJavaSchedu\u2026ider.backgroundScheduler)");
        return observable;
    }
}
