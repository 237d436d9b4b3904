package com.talvitia.magnify.feature.glass;

import com.talvitia.magnify.ui.controller.Reducer;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Action;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Effect;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.News;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.State;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Wish;
import f.w.d.g;

public final class MagnifyGlassNewsMapper extends Reducer<Action, Effect, State, News> {
    @Override
    public News onEffect(Effect effect, State state) {
        g.e(effect, "effect");
        g.e(state, "state");
        // Only ErrorOccurred and Timeout produce news. Every other effect, including the News
        // effect, gives null, so nothing is published.
        return effect instanceof Effect.ErrorOccurred
            ? new News.ErrorOccurred(((Effect.ErrorOccurred) effect).getErrorData())
            : (News) (g.a(effect, Effect.Timeout.INSTANCE) ? News.Dismiss.INSTANCE : null);
    }

    @Override
    public News onAction(Action action, State state) {
        g.e(action, "action");
        g.e(state, "state");
        // Only the Start wish is announced, as Started; Navigate and all other wishes give null.
        return action instanceof Action.ExecuteWish && g.a(((Action.ExecuteWish) action).getWish(), Wish.Start.INSTANCE)
            ? News.Started.INSTANCE
            : (News) null;
    }
}
