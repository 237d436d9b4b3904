/*
 * Stateless singleton that ViewBindingsKt hands to LazyProperty as the view finder for
 * DialogFragment properties; invoke unboxes the id and delegates to find.
 */
package com.talvitia.magnify.lib.ui.utils.ext;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DialogViewFinder extends Lambda<View> implements Function2<DialogFragment, Integer, View> {

    public static final DialogViewFinder INSTANCE = new DialogViewFinder();

    DialogViewFinder() {
        // The Kotlin Lambda constructor takes the arity, which is two here for the fragment and
        // the id.
        super(2);
    }

    @Override public View invoke(DialogFragment fragment, Integer id) {
        // A null Integer here would fail on unboxing.
        return find(fragment, id.intValue());
    }

    /**
     * Looks in the dialog's views first, then in the view from getView(); returns null if neither has
     * the id.
     */
    public final View find(DialogFragment $this$find, int id) {
        Intrinsics.checkNotNullParameter($this$find, "$receiver");
        Dialog dialog = $this$find.getDialog();
        // A null dialog falls through to the getView search instead of failing.
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view != null) {
            return view;
        }
        View rootView = $this$find.getView();
        return rootView != null ? rootView.findViewById(id) : null;
    }
}
