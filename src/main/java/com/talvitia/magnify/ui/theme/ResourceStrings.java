/*
 * Thin static helpers that resolve Android string resources, plain or formatted, through the
 * application context held by MagnifyContext.
 */
package com.talvitia.magnify.ui.theme;

import com.talvitia.magnify.lib.global.MagnifyContext;

import java.util.Arrays;

public final class ResourceStrings {

  public static final String getStringRes(int stringRes) {
    String string = MagnifyContext.INSTANCE.getAppContext().getString(stringRes);
    return string;
  }

  public static final String getFormattedString(int stringRes, Object... args) {
    // The varargs array is copied before it is handed to getString, which fills the resource's
    // format placeholders in order.
    String string = MagnifyContext.INSTANCE.getAppContext().getString(stringRes, Arrays.copyOf(args, args.length));
    return string;
  }
}
