package com.talvitia.magnify.lib.ui.views.zoom;

import f.r;
import f.w.d.h;

/**
 * A shared zero-argument action that does nothing, usable as a default callback.
 */
final class EmptyZoomAction extends h implements f.w.c.a_2<r> {
    public static final EmptyZoomAction INSTANCE = new EmptyZoomAction();

    EmptyZoomAction() {
        super(0);
    }

    @Override
    public r b() {
        doNothing();
        return r.a;
    }

    public final void doNothing() {
    }
}
