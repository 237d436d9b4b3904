package com.talvitia.magnify.lib.ui.utils.ext;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvitia.magnify.ui.controller.BaseController;

import f.w.c.p;
import f.w.d.g;

public final class ViewBindingsKt {

    private static final <T, V extends View> LazyProperty<T, V> bindView(final int id,
            final p<? super T, ? super Integer, ? extends View> viewFinder) {
        // Wraps the finder so the first read throws if the id is missing and later reads reuse the
        // cached view.
        return new LazyProperty<>(new ViewLookup<T, V>(id, viewFinder));
    }

    /**
     * The argument is unused; all dialog fragments share one stateless finder.
     */
    private static final p<DialogFragment, Integer, View> fragmentViewFinder(DialogFragment fragment) {
        return DialogViewFinder.INSTANCE;
    }

    private static final p<b.c.a.d_2, Integer, View> baseViewFinder(final BaseController controller) {
        return new ControllerViewFinder(controller);
    }

    public static final <V extends View> f.x.a_2<DialogFragment, V> fragmentViewById(DialogFragment $this$id, int id) {
        g.e($this$id, "$this$id");
        return bindView(id, fragmentViewFinder($this$id));
    }

    public static final <V extends View> f.x.a_2<b.c.a.d_2, V> baseViewById(BaseController $this$id, int id) {
        g.e($this$id, "$this$id");
        return bindView(id, baseViewFinder($this$id));
    }

    /**
     * Message names both the id and the property, e.g. "View ID 42 for 'title' not found during
     * inflation".
     */
    private static final Void viewNotFoundError(int id, f.a0.h<?> property) {
        throw new IllegalStateException("View ID " + id + " for '" + property.b() + "' not found during inflation");
    }

    /**
     * Never returns; the throw null only satisfies the compiler after a call declared to return
     * Void.
     */
    public static final Void missingView(int $this$viewNotFoundError, f.a0.h property) {
        viewNotFoundError($this$viewNotFoundError, property);
        throw null;
    }

    static final class ViewLookup<T, V extends View> extends f.w.d.h implements p<T, f.a0.h<?>, V> {
        final int id;
        final p<? super T, ? super Integer, ? extends View> viewFinder;

        ViewLookup(int id, p<? super T, ? super Integer, ? extends View> finder) {
            super(2);
            this.id = id;
            this.viewFinder = finder;
        }

        @Override public final V d(T thisRef, f.a0.h<?> desc) {
            g.e(desc, "desc");
            Object invoke = this.viewFinder.d(thisRef, Integer.valueOf(this.id));
            if (invoke != null) {
                return (V)invoke;
            }
            // Throws IllegalStateException, so a missing view fails on first access instead of
            // yielding null.
            ViewBindingsKt.missingView(this.id, desc);
            throw null;
        }
    }

    static final class ControllerViewFinder extends f.w.d.h implements p<b.c.a.d_2, Integer, View> {
        final BaseController controller;

        ControllerViewFinder(BaseController baseController) {
            super(2);
            this.controller = baseController;
        }

        @Override public View d(b.c.a.d_2 receiver, Integer id) {
            return find(receiver, id.intValue());
        }

        /**
         * Searches the captured controller's root view, not the receiver; returns null while no
         * root view exists.
         */
        public final View find(b.c.a.d_2 $this$find, int id) {
            g.e($this$find, "$receiver");
            View view = this.controller.getRootView();
            if (view != null) {
                return view.findViewById(id);
            }
            return null;
        }
    }
}
