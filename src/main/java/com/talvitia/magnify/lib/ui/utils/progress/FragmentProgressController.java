/*
 * Shows a non-cancelable LoadingDialogFragment through a weakly held FragmentManager, passes
 * progress updates to it, and removes it. show first dismisses any current dialog, so at most one
 * is tracked, and setProgress and dismiss do nothing when none is tracked.
 */
package com.talvitia.magnify.lib.ui.utils.progress;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvitia.magnify.lib.ui.views.LoadingDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class FragmentProgressController {

    private final WeakReference<FragmentManager> fragmentManagerRef;
    private LoadingDialogFragment dialog;

    public FragmentProgressController(WeakReference<FragmentManager> fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManagerRef = fragmentManager;
    }

    public final void show(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // dismiss() leaves this.dialog null, so the null branch below always runs and each call
        // creates a new fragment.
        dismiss();
        LoadingDialogFragment loadingDialogFragment = this.dialog;
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.factory.newInstance(message);
        }
        this.dialog = loadingDialogFragment;
        LoadingDialogFragment loadingDialogFragment2 = this.dialog;
        if (loadingDialogFragment2 != null) {
            loadingDialogFragment2.setCancelable(false);
        }
        // If the manager has been collected, the new fragment stays in the field without being
        // added, and later setProgress calls reach that unattached fragment.
        FragmentManager manager = this.fragmentManagerRef.get();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (transaction != null) {
                LoadingDialogFragment loadingDialogFragment3 = this.dialog;
                Intrinsics.checkNotNull(loadingDialogFragment3);
                // The fragment is added under this tag, and commit schedules the transaction
                // rather than running it at once.
                transaction.add(loadingDialogFragment3, "percentage_progress_dialog");
                if (transaction != null) {
                    transaction.commit();
                }
            }
        }
    }

    public final void dismiss() {
        DialogFragment dialogFragment = this.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // The field is cleared after dismissing, so a repeated dismiss does nothing.
        this.dialog = null;
    }

    public final void setProgress(int progress) {
        LoadingDialogFragment loadingDialogFragment = this.dialog;
        if (loadingDialogFragment != null) {
            loadingDialogFragment.updateProgress(progress);
        }
    }
}
