// Stand-in for AppCompat's AlertDialog (androidx.appcompat.app.AlertDialog) and its Builder, obfuscated as androidx.appcompat.app.b_2 and b_2.a_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends AlertDialog {
    b_2(android.app.AlertDialog dialog) {
        super(dialog);
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        /** setTitle(int) */
        public a_2 o(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /** setMessage(int) */
        public a_2 g(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** setNegativeButton(int, listener) */
        public a_2 i(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
            return this;
        }

        /** create() */
        public b_2 a() {
            return new b_2(builder.create());
        }
    }
}
