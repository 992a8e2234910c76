/*
 * Holds four shared view animations, each loaded once from the application context when the class
 * is first touched. AppContext.getContext() must therefore be ready before first use. Every caller
 * shares the same Animation instances and their state.
 */
package cn.eltevia.running.ui.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.eltevia.running.R;
import cn.eltevia.running.common.AppContext;

 public class Animations {

    public static Animation sStartFlyAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.manual_start_fly);
    public static Animation sStartFlyLeftAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.manual_start_fly_left);
    public static Animation sStartFlyRightAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.manual_start_fly_right);
    public static Animation sDisappearAnimation = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.manual_start_disappear);

}
