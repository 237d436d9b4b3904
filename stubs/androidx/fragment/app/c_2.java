// Stand-in for AndroidX's DialogFragment (androidx.fragment.app.DialogFragment), obfuscated as androidx.fragment.app.c_2.
package androidx.fragment.app;

public class c_2 extends DialogFragment {
}
