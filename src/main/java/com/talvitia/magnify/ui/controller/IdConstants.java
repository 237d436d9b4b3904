/*
 * Gives the layout's view ids names in this package; each field is read from the generated R.id
 * class when this class is initialised, so it always holds the same int as its source field.
 */
package com.talvitia.magnify.ui.controller;

import com.talvitia.magnify.R;

/**
 * View ids copied from R.id; the values are copied into callers when compiled.
 */
public final class IdConstants {
    public static final int tv_message = R.id.tv_message;
    public static final int progress_circular = R.id.progress_circular;
    public static final int tv_top_text = R.id.tv_top_text;
    public static final int tv_bottom_text = R.id.tv_bottom_text;
    public static final int tv_action_text = R.id.tv_action_text;
    public static final int iv_icon_left = R.id.iv_icon_left;
    public static final int iv_icon_right = R.id.iv_icon_right;
    public static final int switcher = R.id.switcher;
    public static final int progress_bar = R.id.progress_bar;
}
