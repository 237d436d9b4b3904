/*
 * Base bottom sheet fragment that builds a BottomSheetDialog with the theme from getTheme(). It
 * inflates the subclass layout unattached and passes the resulting view to initViews once it is
 * created. Subclasses give only the layout id and the view setup.
 */
package com.talvitia.magnify.ui.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseSheet extends BottomSheetDialogFragment {
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public int getTheme() {
        return StringResources.firstResId;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses getTheme(), so overriding getTheme changes the id passed here.
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
