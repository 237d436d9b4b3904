package com.talvitia.magnify.lib.ui.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ClassNames {

    public static final ClassNames instance = new ClassNames();

    private ClassNames() {
    }

    /**
     * Only the simple name is returned, so two classes with the same name in different packages
     * give equal strings.
     */
    public final <CT extends b.c.a.d_2> String simpleName(Class<CT> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return clazz.getSimpleName();
    }
}
