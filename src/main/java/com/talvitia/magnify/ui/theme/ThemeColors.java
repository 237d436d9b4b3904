/*
 * Resolves colors either from a color resource or from a theme attribute read against the fixed
 * ThemeStyles style, both through the application context.
 */
package com.talvitia.magnify.ui.theme;

import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.talvitia.magnify.lib.global.MagnifyContext;

public final class ThemeColors {

  public final static ThemeColors instance = new ThemeColors();

  private ThemeColors() {
  }

  public final int getColorRes(int colorRes) {
    return ContextCompat.getColor(MagnifyContext.INSTANCE.getAppContext(), colorRes);
  }

  public final int getThemeColor(int colorAttrRes) {
    // Reads a single attribute into a TypedArray. The finally block recycles it even when getColor
    // throws, and BLACK is returned if the attribute is missing.
    TypedArray a = MagnifyContext.INSTANCE.getAppContext().obtainStyledAttributes(ThemeStyles.themeRes, new int[]{colorAttrRes});
    try {
      return a.getColor(0, Color.BLACK);
    } finally {
      a.recycle();
    }
  }
}
