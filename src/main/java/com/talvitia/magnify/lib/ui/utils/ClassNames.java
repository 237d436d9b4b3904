/*
 * Singleton that returns a Controller class's simple name; SystemBarsKt uses it both to tag router
 * transactions and to compare against the top transaction's tag.
 */
package com.talvitia.magnify.lib.ui.utils;

import kotlin.jvm.internal.Intrinsics;
import com.bluelinelabs.conductor.Controller;

public final class ClassNames {

    public static final ClassNames instance = new ClassNames();

    private ClassNames() {
    }

    public final <CT extends Controller> String simpleName(Class<CT> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return clazz.getSimpleName();
    }
}
