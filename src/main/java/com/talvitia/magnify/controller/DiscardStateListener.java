package com.talvitia.magnify.controller;

import com.talvitia.magnify.state.CameraState;

import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * Listener installed by removeStateListener(). It mirrors IgnoreStateListener as a separate
 * instance.
 */
final class DiscardStateListener extends h implements l<CameraState, r> {
    public static final DiscardStateListener INSTANCE = new DiscardStateListener();

    DiscardStateListener() {
        super(1);
    }

    @Override
    public r e(CameraState p1) {
        accept(p1);
        return r.a;
    }

    public final void accept(CameraState it) {
        g.e(it, "it");
    }
}
