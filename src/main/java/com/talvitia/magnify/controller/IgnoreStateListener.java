package com.talvitia.magnify.controller;

import com.talvitia.magnify.state.CameraState;

import f.r;
import f.w.c.l;
import f.w.d.g;
import f.w.d.h;

/**
 * Listener installed by the constructor. e() passes the state to accept() and returns r.a.
 */
final class IgnoreStateListener extends h implements l<CameraState, r> {
    public static final IgnoreStateListener INSTANCE = new IgnoreStateListener();

    IgnoreStateListener() {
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
