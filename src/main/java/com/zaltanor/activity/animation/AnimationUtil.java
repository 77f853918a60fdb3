/*
 * Loads view animations from resources and starts them on a given view. The resource can
 * optionally keep its final state and report to a listener. Both public start variants delegate to
 * the five-argument overload. A null view makes that overload return before any animation is
 * loaded.
 */
package com.zaltanor.activity.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {

    public static Animation createAnim(Context context, int resId) {
        return AnimationUtils.loadAnimation(context, resId);
    }

    public static void startAnimStop(Context context, int resId, View v, Animation.AnimationListener animationListener) {
        startAnim(context, resId, v, true, animationListener);
    }

    public static void startAnim(Context context, int resId, View v, Animation.AnimationListener animationListener) {
        startAnim(context, resId, v, false, animationListener);
    }

    public static void startAnim(Context context, int resId, View v, boolean isFillAfter, Animation.AnimationListener animationListener) {
        if (v != null) {
            Animation anim = createAnim(context, resId);
            // setFillAfter is called only when true is requested, so false leaves whatever
            // fill-after setting the animation resource itself defines.
            if (isFillAfter) {
                anim.setFillAfter(isFillAfter);
            }
            if (animationListener != null) {
                anim.setAnimationListener(animationListener);
            }
            v.startAnimation(anim);
        }
    }

    /**
     * A no-op listener that lets callers override only the callbacks they need, for example just
     * onAnimationEnd.
     */
    public static class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
