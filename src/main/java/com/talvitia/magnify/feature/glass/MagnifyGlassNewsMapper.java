/*
 * Derives one-off News from the feature's effects and actions, giving null when an input carries
 * no news. Effect.ErrorOccurred passes its errorData into News.ErrorOccurred, Effect.Timeout
 * becomes News.Dismiss, and an ExecuteWish holding the Start wish becomes News.Started.
 */
package com.talvitia.magnify.feature.glass;

import com.talvitia.magnify.ui.controller.Reducer;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Action;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Effect;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.News;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.State;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Wish;
import kotlin.jvm.internal.Intrinsics;

public final class MagnifyGlassNewsMapper extends Reducer<Action, Effect, State, News> {
    @Override
    public News onEffect(Effect effect, State state) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        Intrinsics.checkNotNullParameter(state, "state");
        // Timeout is a singleton without its own equals, so it matches by identity; any other
        // effect, Effect.News included, gives null.
        return effect instanceof Effect.ErrorOccurred
            ? new News.ErrorOccurred(((Effect.ErrorOccurred) effect).getErrorData())
            : (News) (Intrinsics.areEqual(effect, Effect.Timeout.INSTANCE) ? News.Dismiss.INSTANCE : null);
    }

    @Override
    public News onAction(Action action, State state) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only the Start wish yields news; Navigate and every other wish give null.
        return action instanceof Action.ExecuteWish && Intrinsics.areEqual(((Action.ExecuteWish) action).getWish(), Wish.Start.INSTANCE)
            ? News.Started.INSTANCE
            : (News) null;
    }
}
