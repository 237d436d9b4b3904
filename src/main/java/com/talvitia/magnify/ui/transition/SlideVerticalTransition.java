/*
 * A Conductor change handler that slides screens vertically with a fade. A pushed view rises from
 * below while fading in, and the old view drifts up 20 dp. On pop, the top view drops, then
 * vanishes, while the view below settles from 20 dp above. resetState clears the vertical offset
 * after the base class runs the change.
 */
package com.talvitia.magnify.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.bluelinelabs.conductor.ControllerChangeHandler;

import com.talvitia.magnify.lib.ui.utils.ext.ViewUtilsKt;

@SuppressWarnings("unused")
public final class SlideVerticalTransition extends AnimatorTransition {
    /**
     * The value is negative, so it is an upward shift of 20 dp converted to pixels once, when the
     * class loads.
     */
    private final static float slideDistance = -(float) ViewUtilsKt.dpToPx(20);

    public SlideVerticalTransition() {
        super();
    }

    public SlideVerticalTransition(long duration) {
        super(duration);
    }

    public SlideVerticalTransition(long duration, boolean useOverlay) {
        super(duration, useOverlay);
    }

    @Override
    protected void resetState(View from) {
        from.setTranslationY(0);
    }

    @Override
    public ControllerChangeHandler copy() {
        return new SlideVerticalTransition(getAnimationDuration(), removesFromViewOnPush());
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
        Animator animator;
        AnimatorSet animatorSet = new AnimatorSet();
        // A zero duration gives an empty set with no offset or alpha changes applied.
        if (animationDuration == 0) {
            return animatorSet;
        }
        animatorSet.setStartDelay(50);

        if (isPush) {
            if (to != null) {
                // The view starts a little over a fifth of its height lower, for example 200 px
                // for a 900 px tall view.
                float offset = to.getHeight() / 4.5f;

                to.setTranslationY(offset);

                // Alpha is set to 0 before the 50 ms start delay, so the view stays hidden until
                // it starts moving.
                to.setAlpha(0);

                // Fade in fast for cross fade effect
                animatorSet.setInterpolator(new FastOutSlowInInterpolator());
                // The fade takes two thirds of the duration (200 ms of 300) while the rise takes
                // the full 300 ms. Both start together.
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(to, View.ALPHA, 0f, 1f)
                                .setDuration((long) (animationDuration / 1.5)),
                        ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, offset, 0f)
                                .setDuration(animationDuration)
                );
            }
            // When there is no outgoing view, only the incoming view's animations are returned.
            if (from == null) {
                return animatorSet;
            }
            animator = ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, 0f, slideDistance);
            // For 300 ms, the outgoing view waits 60 ms and then moves for 240 ms, so it ends when
            // the incoming view does.
            animator.setStartDelay(animationDuration/5);
            animator.setDuration(animationDuration - animator.getStartDelay());
        } else {
            if (from != null) {
                float offset = from.getHeight() / 4.5f;

                animatorSet.setInterpolator(new AccelerateInterpolator());
                // playSequentially slides the departing view down over half the duration, then
                // hides it instantly with a zero-length alpha change.
                animatorSet.playSequentially(
                        ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, 0f, offset)
                                .setDuration(animationDuration / 2),
                        ObjectAnimator.ofFloat(from, View.ALPHA, 1f, 0f)
                                .setDuration(0));
            }
            if (to == null) {
                return animatorSet;
            }
            // The revealed view moves from 20 dp above to rest over half the duration.
            animator = ObjectAnimator.ofFloat(to, View.TRANSLATION_Y, slideDistance, 0f)
                    .setDuration(animationDuration / 2);
        }
        // The last animator is added without a dependency, so it starts with the set rather than
        // after the sequential pair.
        animatorSet.play(animator);
        return animatorSet;
    }
}
