// Stand-in for Material's BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment), obfuscated as b_2.
package com.google.android.material.bottomsheet;

import androidx.fragment.app.DialogFragment;

public class b_2 extends DialogFragment {
}
