/*
 * A Conductor change handler that slides screens sideways. The pushed view comes in from the right
 * while the old one shifts a quarter width left, and popping reverses this. The base
 * AnimatorTransition calls createAnimator and uses resetState to clear the horizontal offset
 * afterwards.
 */
package com.talvitia.magnify.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.bluelinelabs.conductor.ControllerChangeHandler;

public final class SlideHorizontalTransition extends AnimatorTransition {
    @SuppressWarnings("unused")
    public SlideHorizontalTransition() {
        super();
    }

    public SlideHorizontalTransition(long duration) {
        super(duration);
    }

    public SlideHorizontalTransition(long duration, boolean useOverlay) {
        super(duration, useOverlay);
    }

    @Override
    protected void resetState(View from) {
        from.setTranslationX(0);
    }

    @Override
    public ControllerChangeHandler copy() {
        // The copy keeps both the duration and the overlay flag, so the copied handler animates
        // the same way.
        return new SlideHorizontalTransition(getAnimationDuration(), removesFromViewOnPush());
    }

    @Override
    protected Animator createAnimator(
            ViewGroup container,
            View from,
            View to,
            boolean isPush,
            boolean isOverlay,
            long animationDuration
    ) {
        Animator animator = null;

        AnimatorSet animatorSet = new AnimatorSet();
        // A zero duration gives an empty set, which finishes at once and leaves translations
        // untouched.
        if (animationDuration == 0) {
            return animatorSet;
        }
        // Every slide waits 50 ms, on top of the given duration, before it moves.
        animatorSet.setStartDelay(50);

        animatorSet.setInterpolator(new FastOutSlowInInterpolator());

        if (isPush) {
            if (to != null) {
                // The incoming view is set off-screen at once, so it does not flash at its final
                // place during the start delay.
                to.setTranslationX(to.getWidth());
            }
            if (from != null) {
                // Moves the outgoing view a quarter of its width left, for example to -270 px for
                // a 1080 px view, while the new view covers it.
                animator = ObjectAnimator.ofFloat(from, View.TRANSLATION_X, -from.getWidth() * 1f / 4);
                animatorSet.play(animator);
            }
            if (to != null) {
                // Each play call adds an independent animator, so the two slides run together.
                animator = ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.getWidth(), 0f);
                animatorSet.play(animator);
            }
        } else {
            if (from != null) {
                // On pop, the departing view slides fully off to the right.
                animator = ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.getWidth());
                animatorSet.play(animator);
            }
            if (to != null) {
                // The revealed view starts a quarter width left of wherever the departing view
                // sits now, which is -270 px for a 1080 px view at rest.
                float fromTranslation = from != null ? from.getTranslationX() : 0;
                animator = ObjectAnimator.ofFloat(to, View.TRANSLATION_X, fromTranslation - to.getWidth() * 1f / 4, 0f);
                animatorSet.play(animator);
            }
        }

        if (animationDuration != 0) {
            animatorSet.setDuration(animationDuration);
        }
        return animatorSet;
    }
}
