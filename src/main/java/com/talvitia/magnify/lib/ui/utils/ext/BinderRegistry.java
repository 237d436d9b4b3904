/*
 * Tracks, per target object, the LazyProperty delegates read on it so they can all be reset
 * together. LazyProperty.getValue registers delegates here, and BindingCleaner.clear triggers the
 * reset.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

final class BinderRegistry {

    public static final BinderRegistry INSTANCE = new BinderRegistry();
    /**
     * Weak keys, plus sets built on WeakHashMap, mean this registry keeps neither the targets nor
     * the delegates alive.
     */
    private static final WeakHashMap<Object, Collection<LazyProperty<?, ?>>> binders = new WeakHashMap<>();

    private BinderRegistry() {
    }

    public final void bind(Object target, LazyProperty<?, ?> binder) {
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(binder, "binder");
        Collection<LazyProperty<? , ?>> collection = binders.get(target);
        if (collection == null) {
            collection = Collections.newSetFromMap(new WeakHashMap());
            binders.put(target, collection);
        }
        // Adding the same delegate again has no effect, because the collection is a set.
        collection.add(binder);
    }

    public final void unbind(Object target) {
        Intrinsics.checkNotNullParameter(target, "target");
        Collection<LazyProperty<?, ?>> collection = binders.get(target);
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                ((LazyProperty)it.next()).reset();
            }
        }
        // The emptied set stays mapped to the target, so a later bind reuses it.
        Collection<LazyProperty<?, ?>> collection2 = binders.get(target);
        if (collection2 != null) {
            collection2.clear();
        }
    }
}
