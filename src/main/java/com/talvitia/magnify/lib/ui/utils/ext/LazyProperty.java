/*
 * Read-only delegate that computes its value once with the initializer and caches it until reset.
 * Every read registers it with BinderRegistry under thisRef, so an unbind can force the value to
 * be recomputed.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

final class LazyProperty<T, V> implements ReadOnlyProperty<T, V> {

    private final Function2<T, KProperty<?>, V> initializer;
    private Object value;

    public LazyProperty(Function2<? super T, ? super KProperty<?>, ? extends V> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = (Function2<T, KProperty<?>, V>) (Function2) initializer;
    }

    @Override public V getValue(T thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNull(thisRef);
        // Registration repeats on every read, but the registry's set ignores the duplicates.
        BinderRegistry.INSTANCE.bind(thisRef, this);
        Object localValue = value;
        // A null result is not cached, so the initializer runs again on the next read.
        if (localValue == null) {
            localValue = initializer.invoke(thisRef, property);
            value = localValue;
        }
        return (V)localValue;
    }

    public final void reset() {
        this.value = null;
    }
}
