/*
 * Toolbar that takes its title, subtitle, navigation icon and icon tint from its own styleable
 * attributes, and sends navigation clicks to a Kotlin callback supplied later through
 * setBackNavigation. The icon resource and the tint are both kept in fields, so whichever of the
 * two is applied second can still tint the current icon. getNavigationIconView finds the child
 * button that shows the navigation icon and caches it.
 */
package com.talvitia.magnify.lib.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.talvitia.magnify.ui.controller.IconConstants;
import com.talvitia.magnify.ui.controller.StyleableAttrs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AppToolbarView extends Toolbar {
    /**
     * -1 marks no icon resource and no tint; both private setters test against it.
     */
    private int navigationIconRes = -1;
    private int navigationIconColor = -1;
    private View navigationIconView;
    private Function0<Unit> backNavigation;

    public AppToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.AppToolbarView, 0, 0);

        setTitle(array.getString(StyleableAttrs.AppToolbarView_title));
        setSubtitle(array.getString(StyleableAttrs.AppToolbarView_subtitle));
        setNavigationIconRes(array.getResourceId(StyleableAttrs.AppToolbarView_navigationIcon, -1));
        setNavigationIconColor(array.getColor(StyleableAttrs.AppToolbarView_navigationIconColor, -1));

        // The array is recycled after the last read and must not be used past this point.
        array.recycle();

        // The listener reads backNavigation at click time, so a callback set after construction
        // still takes effect; with none set, clicks do nothing.
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function0<Unit> backNavigation = AppToolbarView.this.getBackNavigation();
                if (backNavigation != null)
                    backNavigation.invoke();
            }
        });
    }

    private void setNavigationIconColor(int color) {
        navigationIconColor = color;
        if (color != -1) {
            Drawable navigationIcon = getNavigationIcon();
            if (navigationIcon != null)
                navigationIcon.setTint(color);
        }
    }

    private void setNavigationIconRes(int iconRes) {
        // Both -1 and IconConstants.dimenResId clear the icon instead of loading a drawable;
        // navigationIconRes keeps its previous value in that branch.
        if (iconRes != -1 && iconRes != IconConstants.dimenResId) {
            navigationIconRes = iconRes;

            Resources resources = this.getResources();
            int i = navigationIconRes;
            Context context = getContext();

            final Drawable icon = ResourcesCompat.getDrawable(resources, i, context.getTheme());
            // mutate() gives this toolbar its own drawable state, so the tint below does not
            // change other drawables loaded from the same resource.
            setNavigationIcon(icon != null ? icon.mutate() : null);

            if (navigationIconColor != -1) {
                Drawable navigationIcon = this.getNavigationIcon();
                if (navigationIcon != null)
                    navigationIcon.setTint(navigationIconColor);
            }
        } else {
            setNavigationIcon(null);
        }
    }

    /**
     * Returns the cached view if one was set or found earlier; otherwise scans the children for an
     * ImageButton whose drawable is the same instance as the navigation icon. A later match
     * replaces an earlier one, and a null result is not cached, so the scan repeats on the next
     * call.
     */
    public final View getNavigationIconView() {
        View navigationIconView = this.navigationIconView;
        if(navigationIconView != null) return navigationIconView;
        View res = null;

        for(int i = 0, max = getChildCount(); i < max; ++i) {
            final View view = getChildAt(i);
            if(view instanceof ImageButton) {
                if(((ImageButton) view).getDrawable() == getNavigationIcon())
                    res = view;
            }
        }

        if(res != null) this.navigationIconView = res;
        return res;
    }

    public final Function0<Unit> getBackNavigation() {
        return this.backNavigation;
    }

    public final void setBackNavigation(Function0<Unit> callback) {
        this.backNavigation = callback;
    }

    public final void setNavigationIconView(View view) {
        this.navigationIconView = view;
    }
}
