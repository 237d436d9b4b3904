package com.talvitia.magnify.i.a.result.state;

import d.a.c_2;
import d.a.f_2;
import d.a.l.e_2;

import java.util.concurrent.TimeUnit;

// Delays every item except loading and error states by the given time.
final class SmoothDataOperator implements e_2 {
    private final long time;
    private final TimeUnit timeUnit;

    SmoothDataOperator(long time, TimeUnit timeUnit) {
        this.time = time;
        this.timeUnit = timeUnit;
    }

    @Override
    public Object a(Object o) {
        // Bridge method; an item that is not a DataResult throws ClassCastException.
        return a((DataResult) o);
    }

    public final f_2 a(DataResult item) {
        // Idle and Success items both take the delay, 300 ms with the defaults.
        return !(item instanceof DataResult.Loading) && !(item instanceof DataResult.Failure)
                ? c_2.w(item).i(time, timeUnit)
                : c_2.w(item);
    }
}
