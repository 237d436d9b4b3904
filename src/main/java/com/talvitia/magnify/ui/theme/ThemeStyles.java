package com.talvitia.magnify.ui.theme;

@SuppressWarnings("SpellCheckingInspection")
public final class ThemeStyles {
    // Style resource used to resolve theme attributes
    public static final int themeRes;

    static {
        // Hard-coded id rather than an R reference, so it goes stale if resource ids shift.
        themeRes = 2131755423;
    }
}
