package com.talvitia.magnify.lib.ui.utils.ext;

import f.w.c.p;
import f.w.d.g;

/**
 * Caches the initializer's result per delegate; reset() makes the next read call the initializer
 * again.
 */
final class LazyProperty<T, V> implements f.x.a_2<T, V> {

    private final p<T, f.a0.h<?>, V> initializer;
    private Object value;

    public LazyProperty(p<? super T, ? super f.a0.h<?>, ? extends V> initializer) {
        g.e(initializer, "initializer");
        this.initializer = (p<T, f.a0.h<?>, V>) (p) initializer;
    }

    @Override public V g(T thisRef, f.a0.h<?> property) {
        g.e(property, "property");
        g.c(thisRef);
        // Registers on every read so a later unbind of thisRef can reset this cache.
        BinderRegistry.INSTANCE.bind(thisRef, this);
        Object localValue = value;
        // A null result is not cached, so the initializer reruns on each read until it returns a
        // value.
        if (localValue == null) {
            localValue = initializer.d(thisRef, property);
            value = localValue;
        }
        return (V)localValue;
    }

    public final void reset() {
        this.value = null;
    }
}
