package cn.eltevia.circlereveal.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import cn.eltevia.circlereveal.codetail.widget.RevealFrameLayout;

/**
 * Builds circular reveal animations. From Lollipop on the platform reveal is used; before it the
 * view must sit directly in a {@link RevealFrameLayout}, which clips it to the animated circle.
 */
public final class CircularRevealUtils {

    private CircularRevealUtils() {
    }

    /**
     * The centre is given in the view's own coordinates; the circle grows or shrinks from
     * startRadius to endRadius.
     */
    public static RevealAnimator createCircularReveal(View view, int centerX, int centerY,
                                                      float startRadius, float endRadius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new RevealAnimator(ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                    startRadius, endRadius));
        }
        return new RevealAnimator(createClipAnimator(view, centerX, centerY, startRadius, endRadius));
    }

    private static Animator createClipAnimator(final View view, final int centerX, final int centerY,
                                               float startRadius, float endRadius) {
        ValueAnimator animator = ValueAnimator.ofFloat(startRadius, endRadius);
        ViewParent parent = view.getParent();
        // Without a RevealFrameLayout parent nothing clips the view; the animator still runs so
        // its listeners are called.
        if (parent instanceof RevealFrameLayout) {
            final RevealFrameLayout revealLayout = (RevealFrameLayout) parent;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    revealLayout.setRevealClip(view, centerX, centerY, (Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    revealLayout.clearRevealClip(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    revealLayout.clearRevealClip(view);
                }
            });
        }
        return animator;
    }
}
