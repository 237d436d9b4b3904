package com.talvitia.magnify.controller;

import f.r;
import f.w.c.a_2;
import f.w.d.h;

/**
 * Second empty callback passed to startPreview; invoke() has no body.
 */
final class NoOpCallback extends h implements a_2<r> {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    @Override
    public r b() {
        invoke();
        return r.a;
    }

    public final void invoke() {
    }
}
