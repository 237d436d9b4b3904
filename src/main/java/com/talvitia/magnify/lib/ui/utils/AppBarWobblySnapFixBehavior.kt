/*
 * Replaces AppBarLayout's built-in snapping with a delayed snap of its own. On first layout it
 * records whether the first child requested snapping, then clears that flag. Touch events,
 * nested-scroll callbacks and offset changes each update busy flags and call scheduleSnap, which
 * cancels any pending snap and reposts it only when nothing is busy. An offset change marks the
 * bar as moving and restarts a 50 ms settle timer. When that timer fires, the bar is idle again
 * and another 50 ms snap delay begins.
 */
package com.talvitia.magnify.lib.ui.utils

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class AppBarWobblySnapFixBehavior(
    context: Context, attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {

    companion object {
        private const val SNAP_DELAY_MS = 50L
    }

    private var appBarLayout: AppBarLayout? = null
    private var snapEnabled: Boolean = false
    private var offsetChanging: Boolean = false
    private var nestedScrolling: Boolean = false
    private var touching: Boolean = false
    private var currentOffset: Int = 0

    private val handler = Handler()
    /**
     * The offset is zero when fully expanded and negative while collapsing, so negating it gives
     * the distance scrolled.
     */
    private val snapRunnable = Runnable {
        val appBarLayout = appBarLayout ?: return@Runnable
        val curOffset: Int = -currentOffset
        val appBarHeight =
            appBarLayout.height - appBarLayout.paddingTop - appBarLayout.paddingBottom
        val scrollableHeight = appBarHeight - appBarLayout.getChildAt(0).minimumHeight

        if (curOffset <= 1 || curOffset >= scrollableHeight - 1) return@Runnable
        // Example: with scrollableHeight 200, offset -80 gives 80 < 100 and the bar expands;
        // offset -150 makes it collapse.
        val shouldExpand = curOffset < (scrollableHeight / 2)
        appBarLayout.setExpanded(shouldExpand)
    }
    private val settleRunnable = Runnable {
        offsetChanging = false
        scheduleSnap()
    }

    private fun hasFlag(value: Int, flag: Int): Boolean {
        return value.and(flag) == flag
    }

    private fun setupAppBarLayout(layout: AppBarLayout) {
        // Runs only once, because the snap flag is cleared below; reading it again on a later
        // layout would turn snapping off.
        if (appBarLayout != null) return
        appBarLayout = layout
        val firstChild = layout.getChildAt(0)

        // Snapping is done by this behavior instead of by AppBarLayout itself
        val layoutParams = firstChild.layoutParams as AppBarLayout.LayoutParams
        snapEnabled = hasFlag(layoutParams.scrollFlags, AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        layoutParams.scrollFlags = clearFlag(layoutParams.scrollFlags, AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        // The params are assigned back so the view picks up the changed flags.
        firstChild.layoutParams = layoutParams

        layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            currentOffset = verticalOffset
            offsetChanging = true
            scheduleSnap()
            // Each new offset pushes the settle timer back, so offsetChanging stays true until
            // offsets stop for 50 ms.
            handler.removeCallbacks(settleRunnable)
            handler.postDelayed(settleRunnable, SNAP_DELAY_MS)
        })
    }

    private fun clearFlag(value: Int, flag: Int): Int {
        return value.and(flag.inv())
    }

    private fun scheduleSnap() {
        handler.removeCallbacks(snapRunnable)
        // Any pending snap is cancelled first, so a busy state set after posting still stops it.
        if (!snapEnabled || offsetChanging || nestedScrolling || touching) return
        handler.postDelayed(snapRunnable, SNAP_DELAY_MS)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        // Down and move events keep touching true and block snapping until the gesture ends or is
        // cancelled.
        touching = !(ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL)
        scheduleSnap()
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, abl: AppBarLayout, layoutDirection: Int): Boolean {
        setupAppBarLayout(abl)
        return super.onLayoutChild(parent, abl, layoutDirection)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        val started = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
        if (started) {
            nestedScrolling = true
            scheduleSnap()
        }
        return started
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        // Clearing the flag before rescheduling lets the bar snap once scrolling stops.
        nestedScrolling = false
        scheduleSnap()
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

}
