// Stand-in for AndroidX's DialogFragment (androidx.fragment.app.DialogFragment), on the platform DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends android.app.DialogFragment {

    // The platform lifecycle calls below hand on to the obfuscated hooks that subclasses override.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        d0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return h0(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        C0(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return v1(savedInstanceState);
    }

    @Override
    public int getTheme() {
        return u1();
    }

    /** onCreate(Bundle) */
    public void d0(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** onCreateView(LayoutInflater, ViewGroup, Bundle) */
    public View h0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onViewCreated(View, Bundle) */
    public void C0(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /** onCreateDialog(Bundle) */
    public Dialog v1(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** getTheme() */
    public int u1() {
        return super.getTheme();
    }

    /** show(FragmentManager, String) */
    public void z1(FragmentManager manager, String tag) {
        show(manager.platformManager, tag);
    }

    /** dismiss() */
    public void r1() {
        dismiss();
    }

    /** setCancelable(boolean) */
    public void w1(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** getDialog() */
    public Dialog t1() {
        return getDialog();
    }

    /** Fragment.getView() */
    public View L() {
        return getView();
    }

    /** Fragment.isAdded() */
    public boolean V() {
        return isAdded();
    }

    /** setStyle(int, int) */
    public void x1(int style, int theme) {
        setStyle(style, theme);
    }

    /** Fragment.requireContext() */
    public Context c1() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
