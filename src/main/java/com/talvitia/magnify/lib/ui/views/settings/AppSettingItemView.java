/*
 * Settings row whose texts, text appearances, icons and tints come from styleable attributes or
 * from setters. The constructor copies the attributes into fields; onFinishInflate then finds the
 * child views by id, and applyState pushes every field into them. The Str and ImageRes setters,
 * setTintLeftIcon and setTintRightIcon also update the views at once, while the other setters only
 * store a field, which reaches the views only through applyState, and applyState runs only from
 * onFinishInflate. -1 marks an unset resource, appearance or tint throughout.
 */
package com.talvitia.magnify.lib.ui.views.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvitia.magnify.ui.controller.IdConstants;
import com.talvitia.magnify.ui.controller.StyleableAttrs;
import com.talvitia.magnify.ui.theme.ResourceStrings;
import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;

public class AppSettingItemView extends ConstraintLayout {
    /**
     * topTv and bottomTv must exist in the inflated layout, because applyState and the Str setters
     * use them without null checks; actionTv and both icon views are optional.
     */
    public TextView topTv;
    public TextView bottomTv;
    private TextView actionTv;
    private ImageView iconLeftIv;
    private ImageView iconRightIv;

    public AppSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Children are not inflated yet, so this only fills fields; the views are bound later in
        // onFinishInflate.
        readAttributes(context, attrs);
    }

    private int topTextAppearance = -1;
    private int bottomTextAppearance = -1;
    private int actionTextAppearance = -1;

    private String topText;
    private String bottomText;
    private String actionText;

    private int leftIconRes = -1;
    private int leftIconTint = -1;
    private int rightIconRes = -1;
    private int rightIconTint = -1;


    protected void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // With no attributes every field keeps its default: null texts and -1 for resources,
        // appearances and tints.
        if(attrs == null) return;

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AppSettingItemView, 0, 0);

        topText = typedArray.getString(StyleableAttrs.AppSettingItemView_topText);
        bottomText = typedArray.getString(StyleableAttrs.AppSettingItemView_bottomText);
        actionText = typedArray.getString(StyleableAttrs.AppSettingItemView_actionText);

        topTextAppearance = typedArray.getResourceId(StyleableAttrs.AppSettingItemView_topTextAppearance, -1);
        bottomTextAppearance = typedArray.getResourceId(StyleableAttrs.AppSettingItemView_bottomTextAppearance, -1);
        actionTextAppearance = typedArray.getResourceId(StyleableAttrs.AppSettingItemView_actionTextAppearance, -1);

        leftIconRes = typedArray.getResourceId(StyleableAttrs.AppSettingItemView_leftIcon, -1);
        rightIconRes = typedArray.getResourceId(StyleableAttrs.AppSettingItemView_rightIcon, -1);

        // getColor falls back to -1 when the attribute is missing, the same value that means no
        // tint.
        leftIconTint = typedArray.getColor(StyleableAttrs.AppSettingItemView_leftIconTint, -1);
        rightIconTint = typedArray.getColor(StyleableAttrs.AppSettingItemView_rightIconTint, -1);

        typedArray.recycle();
    }

    private void applyState() {
        topTv.setText(this.topText);
        // A text appearance is applied only when one was given; otherwise the layout's own style
        // stays.
        if(topTextAppearance != -1) ViewUtilsKt.applyTextAppearance(topTv, topTextAppearance);

        bottomTv.setText(this.bottomText);
        // Bottom and action visibility come from ViewUtilsKt.visibilityFor, given whether the text
        // is null or empty; the top text's visibility is left as the layout sets it.
        bottomTv.setVisibility(ViewUtilsKt.visibilityFor$default(bottomText == null || bottomText.length() == 0, false, 0, 2, null));
        if(bottomTextAppearance != -1) ViewUtilsKt.applyTextAppearance(bottomTv, bottomTextAppearance);

        if(actionTv != null) {
            // Here the right icon is not hidden for a non-empty action text; only setActionTextStr
            // does that.
            actionTv.setText(this.actionText);
            actionTv.setVisibility(ViewUtilsKt.visibilityFor$default(actionText == null || actionText.length() == 0, false, 0, 2, null));
            if(actionTextAppearance != -1) ViewUtilsKt.applyTextAppearance(actionTv, actionTextAppearance);
        }

        if(iconLeftIv != null) {
            // SRC_IN keeps the icon's alpha and fills it with the tint color, so a tinted icon
            // renders in a single color.
            iconLeftIv.setImageTintMode(PorterDuff.Mode.SRC_IN);
            iconLeftIv.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Without a resource the icon view is hidden; a tint is applied only together with an
            // icon.
            if (leftIconRes != -1) {
                iconLeftIv.setVisibility(View.VISIBLE);
                iconLeftIv.setImageResource(leftIconRes);
                if (leftIconTint != -1)
                    iconLeftIv.setImageTintList(ColorStateList.valueOf(leftIconTint));
            } else {
                iconLeftIv.setVisibility(View.GONE);
            }
        }
        if(iconRightIv != null) {
            iconRightIv.setImageTintMode(PorterDuff.Mode.SRC_IN);
            iconRightIv.setScaleType(ImageView.ScaleType.FIT_CENTER);

            if(rightIconRes != -1) {
                iconRightIv.setVisibility(View.VISIBLE);
                iconRightIv.setImageResource(rightIconRes);
                if(rightIconTint != -1)
                    iconRightIv.setImageTintList(ColorStateList.valueOf(rightIconTint));
            } else {
                iconRightIv.setVisibility(View.GONE);
            }
        }
    }

    public final void setTopTextStr(@Nullable String textStr) {
        this.topText = textStr;
        // Unlike setTopText, this updates the view at once and also sets its visibility from
        // whether the text is empty.
        topTv.setText(this.topText);
        topTv.setVisibility(ViewUtilsKt.visibilityFor$default(topText == null || topText.length() == 0, false, 0, 2, null));
    }

    /**
     * Stored only; it reaches the view through applyState, so a call after inflation changes what
     * the getter returns but not the view.
     */
    public final void setTopTextAppearance(int textAppearanceRes) {
        this.topTextAppearance = textAppearanceRes;
    }

    public final void setBottomTextStr(@Nullable String textStr) {
        this.bottomText = textStr;
        bottomTv.setText(this.bottomText);
        bottomTv.setVisibility(ViewUtilsKt.visibilityFor$default(bottomText == null || bottomText.length() == 0, false, 0, 2, null));
    }

    public final void setBottomTextAppearance(int textAppearanceRes) {
        this.bottomTextAppearance = textAppearanceRes;
    }

    public final void setActionTextStr(@Nullable String textStr) {
        this.actionText = textStr;
        if(actionTv != null) {
            actionTv.setText(this.actionText);
            actionTv.setVisibility(ViewUtilsKt.visibilityFor$default(actionText == null || actionText.length() == 0, false, 0, 2, null));
        }

        // A non-empty action text takes the place of the right icon
        if(textStr != null && textStr.length() != 0) {
            if(iconRightIv != null) iconRightIv.setVisibility(View.GONE);
        } else if(rightIconRes != -1) {
            if(iconRightIv != null) iconRightIv.setVisibility(View.VISIBLE);
        }
    }

    public final void setActionTextAppearance(int textAppearanceRes) {
        this.actionTextAppearance = textAppearanceRes;
    }

    /**
     * Stored only; the view shows this text only if it is set before onFinishInflate runs
     * applyState.
     */
    public final void setTopText(@Nullable String topText) {
        this.topText = topText;
    }

    public final void setBottomText(@Nullable String bottomText) {
        this.bottomText = bottomText;
    }

    public final void setActionText(@Nullable String actionText) {
        this.actionText = actionText;
    }

    /**
     * Receive text from strings.xml by string resource id [textRes].
     * And set is as action's text.
     * @param textRes Resource id from strings.xml of text.
     */
    public final void setActionText(@StringRes int textRes) {
        // Unlike setActionText(String), this overload goes through setActionTextStr, so the action
        // view and right icon update immediately.
        setActionTextStr(ResourceStrings.getStringRes(textRes));
    }

    /**
     * Stores only; setLeftIconImageRes is the variant that also updates the view.
     */
    public final void setLeftIconRes(int leftIconRes) {
        this.leftIconRes = leftIconRes;
    }

    public final void setRightIconRes(int rightIconRes) {
        this.rightIconRes = rightIconRes;
    }

    public final void setLeftIconTint(int leftIconTint) {
        this.leftIconTint = leftIconTint;
    }

    public final void setRightIconTint(int rightIconTint) {
        this.rightIconTint = rightIconTint;
    }

    public final void setLeftIconImageRes(@DrawableRes int drawableResId) {
        this.leftIconRes = drawableResId;
        // Sets the image without touching the tint, so a tint list applied earlier stays on the
        // view.
        if(iconLeftIv != null) {
            if (drawableResId != -1) {
                iconLeftIv.setVisibility(View.VISIBLE);
                iconLeftIv.setImageResource(leftIconRes);
            } else {
                iconLeftIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as setLeftIconImageRes for the right icon; it does not look at actionText, so it can
     * show the icon while action text is visible.
     */
    public final void setRightIconImageRes(int drawableResId) {
        this.rightIconRes = drawableResId;

        if(iconRightIv != null) {
            if (drawableResId != -1) {
                iconRightIv.setVisibility(View.VISIBLE);
                iconRightIv.setImageResource(rightIconRes);
            } else {
                iconRightIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set tint for left icon.
     * @param colorInt Color as an [Int] value
     */
    public final void setTintLeftIcon(@ColorInt Integer colorInt) {
        // null and -1 return early, leaving both the stored tint and the view as they were.
        if(colorInt == null || colorInt == -1) return;
        this.leftIconTint = colorInt;

        if(iconLeftIv != null)
            iconLeftIv.setImageTintList(ColorStateList.valueOf(colorInt));
    }

    /**
     * Set color for tint for the right icon.
     * @param colorInt Color as an [Int] value
     */
    public final void setTintRightIcon(@ColorInt Integer colorInt) {
        if(colorInt == null || colorInt == -1) return;
        this.rightIconTint = colorInt;

        if(iconRightIv != null)
            iconRightIv.setImageTintList(ColorStateList.valueOf(colorInt));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, which is why the lookups and applyState happen
        // here and not in the constructor.
        topTv = findViewById(IdConstants.tv_top_text);
        bottomTv = findViewById(IdConstants.tv_bottom_text);
        actionTv = findViewById(IdConstants.tv_action_text);
        iconLeftIv = findViewById(IdConstants.iv_icon_left);
        iconRightIv = findViewById(IdConstants.iv_icon_right);

        applyState();
    }

    // region Accessors

    public final int getTopTextAppearance() {
        return topTextAppearance;
    }

    public final int getBottomTextAppearance() {
        return bottomTextAppearance;
    }

    public final int getActionTextAppearance() {
        return actionTextAppearance;
    }

    public final int getLeftIconRes() {
        return leftIconRes;
    }

    public final int getLeftIconTint() {
        return leftIconTint;
    }

    public final int getRightIconRes() {
        return rightIconRes;
    }

    public final int getRightIconTint() {
        return rightIconTint;
    }

    @Nullable
    public final String getTopText() {
        return topText;
    }

    @Nullable
    public final String getBottomText() {
        return bottomText;
    }

    @Nullable
    public final String getActionText() {
        return actionText;
    }

    public final TextView getTopTv() {
        return this.topTv;
    }

    public final TextView getBottomTv() {
        return this.bottomTv;
    }

    protected final TextView getActionTv() {
        return this.actionTv;
    }

    protected final ImageView getIconLeftIv() {
        return this.iconLeftIv;
    }

    protected final ImageView getIconRightIv() {
        return this.iconRightIv;
    }

    /**
     * Replaces the bound view; later Str setters write to the new one.
     */
    public final void setTopTv(TextView topTv) {
        this.topTv = topTv;
    }

    public final void setBottomTv(TextView bottomTv) {
        this.bottomTv = bottomTv;
    }

    protected final void setActionTv(TextView actionTv) {
        this.actionTv = actionTv;
    }

    protected final void setIconLeftIv(ImageView iconLeftIv) {
        this.iconLeftIv = iconLeftIv;
    }

    protected final void setIconRightIv(ImageView iconRightIv) {
        this.iconRightIv = iconRightIv;
    }

    // endregion
}
