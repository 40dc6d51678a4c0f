/*
 * Animates a view's height or alpha and returns the running animator, or null when the view or its
 * layout params are missing. Height changes go through a ValueAnimator that rewrites the layout
 * params on each frame. Alpha changes go through the view's ViewPropertyAnimator, and the fade and
 * show/hide helpers all funnel into animateAlphaWithDuration with a 300 ms default.
 */
package de.rensavo.hsv.common;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public class AnimationUtils {

    public static ValueAnimator animateHeight(final View pView, final int animatedHeight) {
        if (pView == null) {
            return null;
        }

        final ViewGroup.LayoutParams layoutParams = pView.getLayoutParams();

        if (layoutParams == null) {
            return null;
        }

        // The start value is the params' height field, so a view sized by match_parent or
        // wrap_content starts from that negative constant rather than from a pixel size.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.height, animatedHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final Integer value = (Integer) animation.getAnimatedValue();
                if (value == null) {
                    return;
                }
                layoutParams.height = value;
                // Setting the params again on each frame requests a relayout, so the new height
                // shows.
                pView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300).start();
        return valueAnimator;
    }

    public static ViewPropertyAnimator fadeIn(final View pView) {
        return animateAlpha(pView, 1f);
    }

    public static ViewPropertyAnimator fadeOut(final View pView) {
        return animateAlpha(pView, 0f);
    }

    /**
     * Fades a view in, e.g. a dimming layer.
     */
    public static ViewPropertyAnimator showAnimation(final View pView) {
        return fadeIn(pView);
    }

    public static ViewPropertyAnimator hideAnimation(final View pView) {
        return fadeOut(pView);
    }

    public static ViewPropertyAnimator animateAlpha(final View pView, final float alpha) {
        return animateAlphaWithDuration(pView, alpha, 300);
    }

    public static ViewPropertyAnimator animateAlphaWithDuration(final View pView, final float alpha, final long duration) {
        if (pView == null) {
            return null;
        }

        final ViewPropertyAnimator alphaAnim = pView.animate();
        if (alphaAnim == null) {
            return null;
        }

        // A negative duration falls back to 300 ms, so -1 runs for 300; zero is kept and the
        // change happens at once.
        alphaAnim.setDuration(duration >= 0 ? duration : 300).alpha(alpha).start();
        return alphaAnim;
    }


}
