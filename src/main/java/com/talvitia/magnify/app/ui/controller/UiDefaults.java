package com.talvitia.magnify.app.ui.controller;

import android.widget.Toast;

import com.talvitia.magnify.ui.controller.StringResources;

/**
 * Defaults copied into callers at compile time: the toast length used when a caller omits it, and
 * the progress dialog's theme (style 0x7F1002BF, ProgressDialogTheme).
 */
public final class UiDefaults {
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
    public static final int PROGRESS_THEME = StringResources.thirdResId;
}
