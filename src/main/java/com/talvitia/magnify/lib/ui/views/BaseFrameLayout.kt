package com.talvitia.magnify.lib.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.util.ObjectsCompat
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler

/**
 * A [FrameLayout] implementation that can dispatch window insets to children that
 * receives an event when the [Controller] attached to it changes [.onChangeStarted]
 * [.onChangeCompleted].
 */
open class BaseFrameLayout(context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs), ControllerChangeHandler.ControllerChangeListener {

    /**
     * Counts controller changes in progress; while above zero, touches are intercepted.
     */
    private var activeTransitions: Int = 0
    /**
     * Holds a Rect from fitSystemWindows or WindowInsets from onApplyWindowInsets.
     */
    private var lastInsets: Any? = null

    override fun onChangeCompleted(
        to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
        handler: ControllerChangeHandler
    ) {
        activeTransitions--
    }

    override fun onChangeStarted(
        to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
        handler: ControllerChangeHandler
    ) {
        activeTransitions++
    }

    override fun fitSystemWindows(insets: Rect): Boolean {
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            if (lastInsets !is Rect) {
                lastInsets = Rect(insets)
            } else {
                (lastInsets as Rect).set(insets)
            }

            // Relayout is requested only when the insets differ from the stored ones.
            requestLayout()
        }

        return true
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!ObjectsCompat.equals(lastInsets, insets)) {
            lastInsets = insets
            requestLayout()
        }

        // Consumed here; children get the stored insets from onMeasure instead.
        return insets.consumeSystemWindowInsets()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return activeTransitions > 0 || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Insets are sent to every visible child on each measure, so children added after the
        // insets arrived still receive them.
        // A Rect from fitSystemWindows comes only from platforms that have no per-child dispatch.
        val insets = lastInsets
        if (insets is WindowInsets) {
            val windowInsets = insets as WindowInsets
            val lim = childCount - 1
            for (i in 0..lim) {
                val child = getChildAt(i)
                if (child.visibility != View.GONE) {
                    child.dispatchApplyWindowInsets(windowInsets)
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
