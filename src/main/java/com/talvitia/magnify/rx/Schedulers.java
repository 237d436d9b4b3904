/*
 * Single shared accessor for RxJava's io scheduler and Android's main-thread scheduler. Each
 * result is checked as non-null before it is returned. SchedulerExtensions passes them to
 * subscribeOn and observeOn.
 */
package com.talvitia.magnify.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class Schedulers {

    public static final Schedulers instance = new Schedulers();

    private Schedulers() {
    }

    public final Scheduler io() {
        // Fully qualified, because this class's own name hides RxJava's Schedulers.
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(scheduler, "Schedulers.io()");
        return scheduler;
    }

    public final Scheduler mainThread() {
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Intrinsics.checkNotNullExpressionValue(scheduler, "AndroidSchedulers.mainThread()");
        return scheduler;
    }
}
