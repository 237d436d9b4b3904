package com.talvitia.magnify.rx;

import d.a.h;

import kotlin.jvm.internal.Intrinsics;

/**
 * One shared instance. Each call asks for the scheduler again, and nothing is cached here.
 */
public final class Schedulers {

    public static final Schedulers instance = new Schedulers();

    private Schedulers() {
    }

    public final h io() {
        h scheduler = d.a.q.a_2.b();
        Intrinsics.checkNotNullExpressionValue(scheduler, "Schedulers.io()");
        return scheduler;
    }

    public final h mainThread() {
        h scheduler = d.a.i.b.a_2.a();
        Intrinsics.checkNotNullExpressionValue(scheduler, "AndroidSchedulers.mainThread()");
        return scheduler;
    }
}
