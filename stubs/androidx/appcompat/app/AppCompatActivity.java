// Stand-in for AppCompat's AppCompatActivity (androidx.appcompat.app.AppCompatActivity), on the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    // Held here, because callers keep the manager only through a weak reference.
    private FragmentManager supportFragmentManager;

    /** The platform fragment manager of this activity. */
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
