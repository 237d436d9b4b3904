/*
 * Builds read-only delegates that find a view by id on first read. bindView wraps a ViewLookup in
 * a LazyProperty, the finder is chosen by host type, and the found view is cached until
 * BinderRegistry resets it through BindingCleaner.clear. A finder that returns null makes the read
 * throw IllegalStateException naming the id and the property.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvitia.magnify.ui.controller.BaseController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import com.bluelinelabs.conductor.Controller;

public final class ViewBindingsKt {

    private static final <T, V extends View> LazyProperty<T, V> bindView(final int id,
            final Function2<? super T, ? super Integer, ? extends View> viewFinder) {
        return new LazyProperty<>(new ViewLookup<T, V>(id, viewFinder));
    }

    private static final Function2<DialogFragment, Integer, View> fragmentViewFinder(DialogFragment fragment) {
        // The fragment argument is unused; every fragment delegate shares the stateless
        // DialogViewFinder.
        return DialogViewFinder.INSTANCE;
    }

    private static final Function2<Controller, Integer, View> baseViewFinder(final BaseController controller) {
        // The finder captures the controller itself and ignores the receiver passed at read time.
        return new ControllerViewFinder(controller);
    }

    public static final <V extends View> ReadOnlyProperty<DialogFragment, V> fragmentViewById(DialogFragment $this$id, int id) {
        Intrinsics.checkNotNullParameter($this$id, "$this$id");
        // Example: a property delegating to fragmentViewById(this, id) searches the dialog, then
        // the fragment view, on its first read only.
        return bindView(id, fragmentViewFinder($this$id));
    }

    public static final <V extends View> ReadOnlyProperty<Controller, V> baseViewById(BaseController $this$id, int id) {
        Intrinsics.checkNotNullParameter($this$id, "$this$id");
        return bindView(id, baseViewFinder($this$id));
    }

    private static final Void viewNotFoundError(int id, KProperty<?> property) {
        throw new IllegalStateException("View ID " + id + " for '" + property.getName() + "' not found during inflation");
    }

    public static final Void missingView(int $this$viewNotFoundError, KProperty property) {
        viewNotFoundError($this$viewNotFoundError, property);
        // viewNotFoundError always throws, so this throw null is never reached; it lets the method
        // end without a return value.
        throw null;
    }

    static final class ViewLookup<T, V extends View> extends Lambda<V> implements Function2<T, KProperty<?>, V> {
        final int id;
        final Function2<? super T, ? super Integer, ? extends View> viewFinder;

        ViewLookup(int id, Function2<? super T, ? super Integer, ? extends View> finder) {
            super(2);
            this.id = id;
            this.viewFinder = finder;
        }

        @Override public final V invoke(T thisRef, KProperty<?> desc) {
            Intrinsics.checkNotNullParameter(desc, "desc");
            // The finder receives the boxed id, and a null result means neither of its searches
            // found the id.
            Object invoke = this.viewFinder.invoke(thisRef, Integer.valueOf(this.id));
            if (invoke != null) {
                // This cast is unchecked, so a view of the wrong type is not caught here but where
                // the typed value is used.
                return (V)invoke;
            }
            ViewBindingsKt.missingView(this.id, desc);
            throw null;
        }
    }

    static final class ControllerViewFinder extends Lambda<View> implements Function2<Controller, Integer, View> {
        final BaseController controller;

        ControllerViewFinder(BaseController baseController) {
            super(2);
            this.controller = baseController;
        }

        @Override public View invoke(Controller receiver, Integer id) {
            return find(receiver, id.intValue());
        }

        public final View find(Controller $this$find, int id) {
            Intrinsics.checkNotNullParameter($this$find, "$receiver");
            // Searches only the controller's root view; when getRootView returns null the lookup
            // yields null and ViewLookup throws.
            View view = this.controller.getRootView();
            if (view != null) {
                return view.findViewById(id);
            }
            return null;
        }
    }
}
