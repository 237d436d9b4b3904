/*
 * Shows an indeterminate, non-cancelable ProgressDialog built from a weakly held Context,
 * replacing any dialog already shown; dismiss closes the dialog and forgets it.
 */
package com.talvitia.magnify.lib.ui.utils.progress;

import android.app.ProgressDialog;
import android.content.Context;

import com.talvitia.magnify.app.ui.controller.UiDefaults;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ProgressDialogController {

    private final WeakReference<Context> contextRef;
    private ProgressDialog dialog;

    public ProgressDialogController(WeakReference<Context> contextHolder) {
        Intrinsics.checkNotNullParameter(contextHolder, "contextHolder");
        this.contextRef = contextHolder;
    }

    public final void show(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Clears this.dialog, so every call builds a fresh dialog below rather than reusing one.
        dismiss();
        Context context = this.contextRef.get();
        // When the Context has been collected, nothing is shown and no dialog is tracked.
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "contextHolder.get() ?: return");
            ProgressDialog progressDialog = this.dialog;
            if (progressDialog == null) {
                // Each new dialog is configured once here, and only the message changes after
                // that.
                progressDialog = new ProgressDialog(context, UiDefaults.PROGRESS_THEME);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setTitle("");
            }
            this.dialog = progressDialog;
            ProgressDialog progressDialog2 = this.dialog;
            if (progressDialog2 != null) {
                // The message is applied on every show, after the dialog is built.
                progressDialog2.setMessage(message);
            }
            ProgressDialog progressDialog3 = this.dialog;
            if (progressDialog3 != null) {
                progressDialog3.show();
            }
        }
    }

    public final void dismiss() {
        ProgressDialog progressDialog = this.dialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nulling the field makes further dismiss calls no-ops.
        this.dialog = null;
    }
}
