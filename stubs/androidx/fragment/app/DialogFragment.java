// Stand-in for AndroidX's DialogFragment (androidx.fragment.app.DialogFragment), on the platform DialogFragment.
package androidx.fragment.app;

import android.content.Context;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.platformManager, tag);
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
