package com.talvitia.magnify.di;

import com.talvitia.magnify.di.injection.MainInjector;
import f.w.c.l;
import f.w.d.g;

public final class ComponentProvider {
    public static final ComponentProvider INSTANCE = new ComponentProvider();
    private static MainInjector component;

    private ComponentProvider() {
    }

    /**
     * Runs the builder only when nothing is cached; later calls ignore the argument and return the
     * cached injector until reset().
     */
    public final MainInjector getOrCreate(l<? super MainInjector.Builder, ? extends MainInjector> builder) {
        g.e(builder, "builder");

        MainInjector build = component;
        if (build == null) {
            build = builder.e(AppComponentHolder.INSTANCE.getComponent().createBuilder());
            component = build;
        }

        g.c(build);
        return build;
    }

    /**
     * The next getOrCreate will run its builder again and build a fresh injector.
     */
    public final void reset() {
        component = null;
    }
}
