/*
 * Holds one fixed integer attribute resource id as a constant.
 */
package com.talvitia.magnify.ui.controller;

public final class AttrResources {
    public static final int attrResId = 2131689480;
}
