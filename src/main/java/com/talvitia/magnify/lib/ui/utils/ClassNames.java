package com.talvitia.magnify.lib.ui.utils;

import f.w.d.g;

public final class ClassNames {

    public static final ClassNames instance = new ClassNames();

    private ClassNames() {
    }

    /**
     * Only the simple name is returned, so two classes with the same name in different packages
     * give equal strings.
     */
    public final <CT extends b.c.a.d_2> String simpleName(Class<CT> clazz) {
        g.e(clazz, "clazz");
        return clazz.getSimpleName();
    }
}
