/*
 * Turns each action and the current state into a stream of effects. Navigate and the Start wish
 * both yield the data-free Effect.News, and most other wishes map to exactly one effect. Reset
 * instead yields Timeout after a delay, and Close builds no Effect here. The effects it emits are
 * the inputs of MagnifyGlassStateReducer and MagnifyGlassNewsMapper.onEffect, and
 * MagnifyGlassFeature passes all three to its superclass.
 */
package com.talvitia.magnify.feature.glass;

import com.talvitia.magnify.rx.RxExtensions;
import com.talvitia.magnify.rx.SchedulerExtensions;
import com.talvitia.magnify.rx.Schedulers;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;
import kotlin.ranges.RangesKt;
import io.reactivex.Observable;

public final class MagnifyGlassEffectHandler implements Function2<MagnifyGlassFeature.State, MagnifyGlassFeature.Action, Observable<? extends MagnifyGlassFeature.Effect>> {

    @Override
    public Observable<? extends MagnifyGlassFeature.Effect> invoke(MagnifyGlassFeature.State state, MagnifyGlassFeature.Action action) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(action, "action");
        if (action instanceof MagnifyGlassFeature.Action.Navigate) {
            return Observable.just(MagnifyGlassFeature.Effect.News.INSTANCE);
        } else if (action instanceof MagnifyGlassFeature.Action.ExecuteWish) {
            MagnifyGlassFeature.Wish wish = ((MagnifyGlassFeature.Action.ExecuteWish) action).getWish();
            if (Intrinsics.areEqual(wish, MagnifyGlassFeature.Wish.Start.INSTANCE)) {
                return RxExtensions.toObservable(MagnifyGlassFeature.Effect.News.INSTANCE);
            } else if (wish instanceof MagnifyGlassFeature.Wish.ChangeCapturerState) {
                return Observable.just(new MagnifyGlassFeature.Effect.VideoCapturerStateChanged(((MagnifyGlassFeature.Wish.ChangeCapturerState) wish).getState()));
            } else if (Intrinsics.areEqual(wish, MagnifyGlassFeature.Wish.ReleaseCapturer.INSTANCE)) {
                return Observable.just(MagnifyGlassFeature.Effect.CapturerRelease.INSTANCE);
            } else if (Intrinsics.areEqual(wish, MagnifyGlassFeature.Wish.Reset.INSTANCE)) {
                // Reset emits Timeout once, 500 ms later on the io scheduler, then moves delivery
                // to the UI thread; MagnifyGlassNewsMapper turns Timeout into News.Dismiss, while
                // the reducer returns the state unchanged for it.
                Observable<? extends MagnifyGlassFeature.Effect> delayed = Observable.just(MagnifyGlassFeature.Effect.Timeout.INSTANCE)
                        .delay(500L, TimeUnit.MILLISECONDS, Schedulers.instance.io());
                Intrinsics.checkNotNullExpressionValue(delayed, "Observable.just(MagnifyG…                        )");
                return SchedulerExtensions.observeOnUi(delayed);
            } else if (Intrinsics.areEqual(wish, MagnifyGlassFeature.Wish.Close.INSTANCE)) {
                return RxExtensions.emptyObservable(Unit.INSTANCE);
            } else if (Intrinsics.areEqual(wish, MagnifyGlassFeature.Wish.ToggleTorch.INSTANCE)) {
                // The new flag is the negation of the state passed in: isTorchEnabled false gives
                // SetTorchEnabled(true), which the reducer then stores, so toggling depends on the
                // state being current when the action arrives.
                return RxExtensions.toObservable(new MagnifyGlassFeature.Effect.SetTorchEnabled(!state.isTorchEnabled()));
            } else if (wish instanceof MagnifyGlassFeature.Wish.SetZoomFactor) {
                // Clamps the requested zoom into [0, 1] by first capping at the maximum and then
                // raising to the minimum, e.g. 1.5 gives 1.0, -0.2 gives 0.0 and 0.4 stays 0.4.
                float maxZoomFactor = 1.0F;
                float minZoomFactor = 0.0F;
                float zoomLevel = RangesKt.coerceAtMost(((MagnifyGlassFeature.Wish.SetZoomFactor) wish).getZoom(), maxZoomFactor);
                float zoomFactor = RangesKt.coerceAtLeast(zoomLevel, minZoomFactor);
                return RxExtensions.toObservable(new MagnifyGlassFeature.Effect.ZoomFactorChanged(zoomFactor));
            }
            // Reached only for a Wish subclass with no branch above; each of the seven Wish cases
            // declared in MagnifyGlassFeature has one, so a new Wish needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
        // Both Action subclasses, ExecuteWish and Navigate, are handled above, so this throws only
        // for some other Action subclass.
        throw new NoWhenBranchMatchedException();
    }
}
