/*
 * Null-tolerant entry point that resets each lazily bound delegate registered for a target in
 * BinderRegistry.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

public final class BindingCleaner {

    public static final BindingCleaner INSTANCE = new BindingCleaner();

    private BindingCleaner() {
    }

    public final void clear(Object target) {
        if (target != null) {
            BinderRegistry.INSTANCE.unbind(target);
        }
    }
}
