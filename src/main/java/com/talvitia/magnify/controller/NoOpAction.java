package com.talvitia.magnify.controller;

import f.r;
import f.w.c.a_2;
import f.w.d.h;

/**
 * Shared callback with an empty body, passed to startPreview by the controller.
 */
final class NoOpAction extends h implements a_2<r> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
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
