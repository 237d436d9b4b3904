/*
 * Chooses news for an action, an effect and a state by trying onAction, then onEffect, then
 * defaultNews, and takes the first non-null result. For example, null from onAction and X from
 * onEffect yields X.
 */
package com.talvitia.magnify.ui.controller;

import kotlin.jvm.functions.Function3;

public abstract class Reducer<Action, Effect, State, News> implements Function3<Action, Effect, State, News> {

    @Override
    public final News invoke(Action action, Effect effect, State state) {
        Object obj = onAction(action, state);
        if (obj == null) {
            obj = onEffect(effect, state);
        }
        return (News) (obj != null ? obj : defaultNews(state));
    }

    /**
     * Returns null unless overridden, so invoke can return null.
     */
    public News defaultNews(State state) {
        return null;
    }

    public abstract News onAction(Action action, State state);

    public abstract News onEffect(Effect effect, State state);
}
