/*
 * Per-item delay selector for Observable.delay, used by smoothDataOperation. For each DataResult
 * it returns a source whose emission decides when that item passes. Observable.just emits at once,
 * so Loading and Failure pass without waiting.
 */
package com.talvitia.magnify.i.a.result.state;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

// Delays every item except loading and error states by the given time.
final class SmoothDataOperator implements Function {
    private final long time;
    private final TimeUnit timeUnit;

    SmoothDataOperator(long time, TimeUnit timeUnit) {
        this.time = time;
        this.timeUnit = timeUnit;
    }

    @Override
    public Object apply(Object o) {
        // Bridges the untyped Function.apply to the typed overload below.
        return apply((DataResult) o);
    }

    public final ObservableSource apply(DataResult item) {
        // With the defaults, Idle and Success each wait 300 ms before moving downstream.
        return !(item instanceof DataResult.Loading) && !(item instanceof DataResult.Failure)
                ? Observable.just(item).delay(time, timeUnit)
                : Observable.just(item);
    }
}
