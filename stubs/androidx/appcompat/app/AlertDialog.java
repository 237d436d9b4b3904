// Stand-in for AppCompat's AlertDialog (androidx.appcompat.app.AlertDialog), wrapping the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            builder = new android.app.AlertDialog.Builder(context, themeResId);
        }

        /** setTitle(CharSequence) */
        public Builder p(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** setMessage(CharSequence) */
        public Builder h(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setPositiveButton(int, listener) */
        public Builder l(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        /** setCancelable(boolean) */
        public Builder d(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** show() */
        public AlertDialog q() {
            return show();
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public AlertDialog show() {
            AlertDialog alertDialog = new AlertDialog(builder.create());
            alertDialog.show();
            return alertDialog;
        }
    }
}
