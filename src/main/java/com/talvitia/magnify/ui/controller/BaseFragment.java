/*
 * Base dialog fragment that fixes the dialog style and theme in onCreate and inflates the
 * subclass's layout without attaching it. It then hands the created view to bindViews, so
 * subclasses supply only the layout id and the view binding.
 */
package com.talvitia.magnify.ui.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BaseFragment extends DialogFragment {
  public abstract void bindViews(View view);

  public abstract int getLayoutResId();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle must run before the dialog is built, which is why it sits in onCreate.
    setStyle(1, StringResources.secondResId);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutResId(), container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
  }

}
