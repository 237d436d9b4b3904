package com.talvitia.magnify.ui.controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses give the layout id and the view setup; inflation and dialog creation are fixed here.
 */
public abstract class BaseSheet extends com.google.android.material.bottomsheet.b_2 {
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the returned view is attached by the caller.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public final void C0(View view, Bundle savedInstanceState) {
        // initViews runs only after super.C0 has finished.
        super.C0(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public int u1() {
        return StringResources.firstResId;
    }

    @Override
    public Dialog v1(Bundle savedInstanceState) {
        // Uses u1(), so overriding u1 changes the id passed here.
        return new com.google.android.material.bottomsheet.a_2(c1(), u1());
    }
}
