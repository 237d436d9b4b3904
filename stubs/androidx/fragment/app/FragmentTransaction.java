// Stand-in for AndroidX's FragmentTransaction (androidx.fragment.app.FragmentTransaction), wrapping the platform FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;

public class FragmentTransaction {
    private final android.app.FragmentTransaction platformTransaction;

    FragmentTransaction(android.app.FragmentTransaction platformTransaction) {
        this.platformTransaction = platformTransaction;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        platformTransaction.add(fragment, tag);
        return this;
    }

    public int commit() {
        return platformTransaction.commit();
    }
}
