package com.talvitia.magnify.feature.glass;

import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Action;
import com.talvitia.magnify.feature.glass.MagnifyGlassFeature.Wish;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * Wraps every wish, without filtering, in ExecuteWish; the feature uses the single shared
 * INSTANCE.
 */
final class WishToActionMapper
        extends h
        implements l<Wish, Action> {
    static final WishToActionMapper INSTANCE;

    @Override
    public final Action e(Wish wish) {
        g.e(wish, "wish");
        return new Action.ExecuteWish(wish);
    }

    WishToActionMapper() {
        super(1);
    }

    static {
        WishToActionMapper mapper = new WishToActionMapper();
        INSTANCE = mapper;
    }
}
