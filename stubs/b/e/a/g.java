// Stand-in for the styled toast helper (probably StyleableToast, com.muddzdev.styleabletoast.StyleableToast), obfuscated as b.e.a.g: shows a platform Toast.
package b.e.a;

import android.content.Context;
import android.widget.Toast;

public final class g {
    private final Toast toast;

    private g(Toast toast) {
        this.toast = toast;
    }

    // makeText: the int is used as the Toast duration when it is one (0 or 1), otherwise the short one.
    public static g h(Context context, String text, int style) {
        int duration = style == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return new g(Toast.makeText(context, text, duration));
    }

    // show
    public void j() {
        toast.show();
    }
}
