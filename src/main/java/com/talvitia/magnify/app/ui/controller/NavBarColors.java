package com.talvitia.magnify.app.ui.controller;

import com.talvitia.magnify.ui.controller.ColorResources;

/**
 * Navigation bar colours (color ids 0x7F050025 nav_bar_dark and 0x7F050117 nav_bar_light).
 */
public final class NavBarColors {
    public static final int DARK = ColorResources.primaryColorResId;
    public static final int LIGHT = ColorResources.secondaryColorResId;
}
