/*
 * Re-exports the styleable attribute arrays and indices of three custom views (a toolbar, a
 * setting row and a circular progress), so code in this package can read their XML attributes
 * without naming R.styleable. Each int field is a position within the array declared just before
 * it, to be used with a TypedArray obtained from obtainStyledAttributes with that same array.
 */
package com.talvitia.magnify.ui.controller;

import com.talvitia.magnify.R;

/**
 * Copies of R.styleable: each array with the indices of its attributes in that array.
 */
public final class StyleableAttrs {
    /**
     * Both fields name the same int[] object, so this is the generated array itself; a write into
     * it would change R.styleable as well.
     */
    public static final int[] AppToolbarView = R.styleable.AppToolbarView;
    public static final int AppToolbarView_title = R.styleable.AppToolbarView_title;
    public static final int AppToolbarView_subtitle = R.styleable.AppToolbarView_subtitle;
    public static final int AppToolbarView_navigationIcon = R.styleable.AppToolbarView_navigationIcon;
    public static final int AppToolbarView_navigationIconColor = R.styleable.AppToolbarView_navigationIconColor;

    /**
     * Ten indices follow for the setting row: three texts, their three text appearances, and a
     * left and a right icon, each with its own tint.
     */
    public static final int[] AppSettingItemView = R.styleable.AppSettingItemView;
    public static final int AppSettingItemView_topText = R.styleable.AppSettingItemView_topText;
    public static final int AppSettingItemView_bottomText = R.styleable.AppSettingItemView_bottomText;
    public static final int AppSettingItemView_actionText = R.styleable.AppSettingItemView_actionText;
    public static final int AppSettingItemView_topTextAppearance = R.styleable.AppSettingItemView_topTextAppearance;
    public static final int AppSettingItemView_bottomTextAppearance = R.styleable.AppSettingItemView_bottomTextAppearance;
    public static final int AppSettingItemView_actionTextAppearance = R.styleable.AppSettingItemView_actionTextAppearance;
    public static final int AppSettingItemView_leftIcon = R.styleable.AppSettingItemView_leftIcon;
    public static final int AppSettingItemView_rightIcon = R.styleable.AppSettingItemView_rightIcon;
    public static final int AppSettingItemView_leftIconTint = R.styleable.AppSettingItemView_leftIconTint;
    public static final int AppSettingItemView_rightIconTint = R.styleable.AppSettingItemView_rightIconTint;

    /**
     * These indices are only meaningful for a TypedArray obtained with ProgressCircular; with any
     * other array they would read an unrelated attribute.
     */
    public static final int[] ProgressCircular = R.styleable.ProgressCircular;
    public static final int ProgressCircular_progress = R.styleable.ProgressCircular_progress;
    public static final int ProgressCircular_showProgress = R.styleable.ProgressCircular_showProgress;
    public static final int ProgressCircular_indeterminate = R.styleable.ProgressCircular_indeterminate;
    public static final int ProgressCircular_rimColor = R.styleable.ProgressCircular_rimColor;
    public static final int ProgressCircular_rimWidth = R.styleable.ProgressCircular_rimWidth;
    public static final int ProgressCircular_textColor = R.styleable.ProgressCircular_textColor;
}
