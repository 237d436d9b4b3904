package com.talvitia.magnify.lib.ui.utils.ext;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import f.w.c.p;
import f.w.d.g;
import f.w.d.h;

final class DialogViewFinder extends h implements p<DialogFragment, Integer, View> {

    public static final DialogViewFinder INSTANCE = new DialogViewFinder();

    DialogViewFinder() {
        super(2);
    }

    @Override public View d(DialogFragment fragment, Integer id) {
        return find(fragment, id.intValue());
    }

    /**
     * Looks in the dialog's views first, then in the view from L(); returns null if neither has
     * the id.
     */
    public final View find(DialogFragment $this$find, int id) {
        g.e($this$find, "$receiver");
        Dialog dialog = $this$find.t1();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view != null) {
            return view;
        }
        View rootView = $this$find.L();
        return rootView != null ? rootView.findViewById(id) : null;
    }
}
