// Stand-in for Material's BottomSheetDialogFragment (com.google.android.material.bottomsheet.BottomSheetDialogFragment).
package com.google.android.material.bottomsheet;

import androidx.fragment.app.DialogFragment;

/**
 * Empty here, so it shows a plain dialog, unlike Material's bottom sheet.
 */
public class BottomSheetDialogFragment extends DialogFragment {
}
