/*
 * Holds one fixed integer dimension resource id as a constant.
 */
package com.talvitia.magnify.ui.controller;

public final class IconConstants {
    public static final int dimenResId = 2131165332;
}
