/*
 * Static helpers for view animations. Circular reveals and conceals are anchored at a view's
 * bottom-centre or bottom-right, each with an accelerate-decelerate interpolator, a fixed duration
 * and the caller's listener. Reveals grow the circle from 0 to the radius, and conceals shrink it
 * back to 0. The slide animations are loaded from XML resources. A RevealListener overload lets
 * both kinds share one callback type.
 */
package cn.eltevia.running.ui.helper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.eltevia.circlereveal.animation.CircularRevealUtils;
import cn.eltevia.circlereveal.animation.RevealAnimator;
import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;

public class AnimationHelper {

    /**
     * Handed to setDuration by all four circular animations.
     */
    private static final int ANIMATION_DURATION = 300;

    // 默认前进缩小动画，参数是圆心的x y坐标
    public static void concealFromBottomCenter(View view, RevealAnimator.RevealListener complete) {
        // Circle centre is the midpoint of getLeft() and getRight() on the bottom edge; e.g. left
        // 0 and right 1080 give x 540, with y = getBottom().
        int centerX = (view.getLeft() + view.getRight()) / 2;
        int centerY = view.getBottom();
        // Start radius is the longer side, e.g. 1080 by 1920 gives 1920, and the circle shrinks
        // from it to 0.
        int radius = Math.max(view.getWidth(), view.getHeight());
        RevealAnimator circleAnim = CircularRevealUtils.createCircularReveal(view, centerX, centerY, radius, 0);
        circleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        circleAnim.setDuration(ANIMATION_DURATION);
        circleAnim.addListener(complete);
        circleAnim.start();
    }

    // 默认前进扩大动画，参数是圆心的x y坐标
    public static void revealFromBottomCenter(View view, RevealAnimator.RevealListener complete) {
        int centerX = (view.getLeft() + view.getRight()) / 2;
        int centerY = view.getBottom();
        int radius = Math.max(view.getWidth(), view.getHeight());
        // Same centre and radius as the conceal, with the radii swapped so the circle grows from
        // 0.
        RevealAnimator circleAnim = CircularRevealUtils.createCircularReveal(view, centerX, centerY, 0, radius);
        circleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        circleAnim.setDuration(ANIMATION_DURATION);
        circleAnim.addListener(complete);
        circleAnim.start();
    }

    public static void revealFromBottomRight(View view, RevealAnimator.RevealListener complete) {
        // Anchored at the bottom-right corner, e.g. right 1080 and bottom 1920.
        int centerX = view.getRight();
        int centerY = view.getBottom();
        int radius = Math.max(view.getWidth(), view.getHeight());
        RevealAnimator circleAnim = CircularRevealUtils.createCircularReveal(view, centerX, centerY, 0, radius);
        circleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        circleAnim.setDuration(ANIMATION_DURATION);
        circleAnim.addListener(complete);
        circleAnim.start();
    }

    public static void concealFromBottomRight(View view, RevealAnimator.RevealListener complete) {
        int centerX = view.getRight();
        int centerY = view.getBottom();
        int radius = Math.max(view.getWidth(), view.getHeight());
        // Mirrors revealFromBottomRight, shrinking from the longer side to 0.
        RevealAnimator circleAnim = CircularRevealUtils.createCircularReveal(view, centerX, centerY, radius, 0);
        circleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        circleAnim.setDuration(ANIMATION_DURATION);
        circleAnim.addListener(complete);
        circleAnim.start();
    }

    public static void scrollToTop(View view, Animation.AnimationListener listener) {
        // Loaded through the application context; the listener is attached before startAnimation
        // so it is in place for the start callback.
        Animation animation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.activity_scroll_to_top);

        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * scrollToTop for a reveal listener: the slide's start, end and repeat are passed on to it.
     */
    public static void scrollToTop(View view, final RevealAnimator.RevealListener listener) {
        // Each framework callback is forwarded to the same-named RevealListener method, and the
        // Animation argument is dropped.
        scrollToTop(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public static void scrollToBottom(View view, Animation.AnimationListener listener) {
        // Same steps as scrollToTop, but with the bottom slide resource.
        Animation animation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.activity_scroll_to_bottom);

        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
