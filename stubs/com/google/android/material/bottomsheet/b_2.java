// Stand-in for Material's BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment), obfuscated as b_2.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class b_2 extends DialogFragment {
    /** onCreateDialog(Bundle): a bottom sheet dialog in this fragment's theme. */
    @Override
    public Dialog v1(Bundle savedInstanceState) {
        return new a_2(c1(), u1());
    }
}
