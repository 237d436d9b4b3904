// Stand-in for Material's AppBarLayout (com.google.android.material.appbar.AppBarLayout), on the platform LinearLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> offsetListeners = new ArrayList<>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Moves the bar fully open (offset 0) or fully collapsed (minus the first child's scrollable height). */
    public void setExpanded(boolean expanded) {
        int offset = 0;
        if (!expanded && getChildCount() > 0) {
            View first = getChildAt(0);
            offset = -Math.max(0, first.getHeight() - first.getMinimumHeight());
        }
        // Material animates this once the bar is laid out; this stub jumps at once by translation.
        setTranslationY(offset);
        for (OnOffsetChangedListener listener : new ArrayList<>(offsetListeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !offsetListeners.contains(listener)) {
            offsetListeners.add(listener);
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SNAP = 0x10;

        private int scrollFlags;

        /**
         * Unlike Material, layout_scrollFlags from XML is not read, so the flags start at 0.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public int getScrollFlags() {
            return scrollFlags;
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }
    }

    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** Takes part in vertical nested scrolls only. */
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                View target, int nestedScrollAxes, int type) {
            // Material also needs scrollable children; this stub checks only the axis.
            return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        }
    }
}
