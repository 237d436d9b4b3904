/*
 * Caches a single MainInjector in a static field, built on the first getOrCreate call and kept
 * until reset clears it.
 */
package com.talvitia.magnify.di;

import com.talvitia.magnify.di.injection.MainInjector;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentProvider {
    public static final ComponentProvider INSTANCE = new ComponentProvider();
    private static MainInjector component;

    private ComponentProvider() {
    }

    public final MainInjector getOrCreate(Function1<? super MainInjector.Builder, ? extends MainInjector> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");

        MainInjector build = component;
        if (build == null) {
            // The function runs only when nothing is cached, so any module it would set on later
            // calls is ignored until reset.
            build = builder.invoke(AppComponentHolder.INSTANCE.getComponent().createBuilder());
            component = build;
        }

        Intrinsics.checkNotNull(build);
        return build;
    }

    public final void reset() {
        component = null;
    }
}
