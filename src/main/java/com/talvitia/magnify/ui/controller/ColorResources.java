/*
 * Holds two fixed integer color resource ids as constants.
 */
package com.talvitia.magnify.ui.controller;

public final class ColorResources {
    public static final int primaryColorResId = 2131034149;
    public static final int secondaryColorResId = 2131034391;
}
