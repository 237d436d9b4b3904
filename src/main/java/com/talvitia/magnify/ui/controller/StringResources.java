/*
 * Holds three integer resource ids; BaseSheet and BaseFragment pass two of them as themes.
 */
package com.talvitia.magnify.ui.controller;

public final class StringResources {
    public static final int firstResId = 2131755425;
    public static final int secondResId = 2131755629;
    public static final int thirdResId = 2131755711;
}
