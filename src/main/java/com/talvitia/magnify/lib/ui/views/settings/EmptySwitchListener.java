package com.talvitia.magnify.lib.ui.views.settings;

import f.r;
import f.w.c.l;
import f.w.d.h;

/**
 * Default switch listener that drops the checked value; one shared instance serves every view.
 */
final class EmptySwitchListener extends h implements l<Boolean, r> {
    public static final EmptySwitchListener INSTANCE = new EmptySwitchListener();

    EmptySwitchListener() {
        super(1);
    }

    @Override
    public r e(Boolean bool) {
        ignoreChange(bool.booleanValue());
        return r.a;
    }

    public final void ignoreChange(boolean checked) {
    }
}
