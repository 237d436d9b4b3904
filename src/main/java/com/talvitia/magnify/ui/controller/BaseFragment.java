package com.talvitia.magnify.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses give the layout id and bind views; h0 and C0 are final.
 */
public abstract class BaseFragment extends androidx.fragment.app.c_2 {
  public abstract void bindViews(View view);

  public abstract int getLayoutResId();

  @Override
  public void d0(Bundle savedInstanceState) {
    super.d0(savedInstanceState);
    // x1 runs after super.d0 on every creation.
    x1(1, StringResources.secondResId);
  }

  @Override
  public final View h0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutResId(), container, false);
  }

  @Override
  public final void C0(View view, Bundle savedInstanceState) {
    super.C0(view, savedInstanceState);
    // bindViews runs after super.C0, with the inflated view.
    bindViews(view);
  }

}
