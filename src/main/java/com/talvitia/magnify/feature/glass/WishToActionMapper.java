/*
 * Wraps every wish in Action.ExecuteWish, so wishes never become Navigate; one shared instance,
 * built in the static initializer, is passed to MagnifyGlassFeature's superclass.
 */
package com.talvitia.magnify.feature.glass;

import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Action;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Wish;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WishToActionMapper
        extends Lambda<Action>
        implements Function1<Wish, Action> {
    static final WishToActionMapper INSTANCE;

    @Override
    public final Action invoke(Wish wish) {
        Intrinsics.checkNotNullParameter(wish, "wish");
        return new Action.ExecuteWish(wish);
    }

    WishToActionMapper() {
        // Arity 1 tells Kotlin's Lambda base that invoke takes one argument.
        super(1);
    }

    static {
        WishToActionMapper mapper = new WishToActionMapper();
        INSTANCE = mapper;
    }
}
