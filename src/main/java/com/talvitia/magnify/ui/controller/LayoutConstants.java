/*
 * Holds one fixed integer layout resource id as a constant.
 */
package com.talvitia.magnify.ui.controller;

public final class LayoutConstants {
    public static final int layoutResId = 2131427378;
}
