/*
 * Runs an endless breathing pulse on a View. scaleX and scaleY go from 0.9 to 1.2 over 2000 ms,
 * then from 1.2 back to 0.9, then repeat. Each half-cycle is a fresh linear AnimatorSet, started
 * from the previous set's end callback. startAnimation begins the loop only when no set exists,
 * and stopAnimation ends it. The isStopAnimation flag is what stops the end callback from starting
 * another half-cycle.
 */
package cn.branonex.com.uibase.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    ObjectAnimator growX, growY, shrinkX, shrinkY;

    AnimatorSet animSet;

    private final int BREATH_INTERVAL_TIME = 2000;
    boolean isStopAnimation = false;

    public AnimationUtils() {

        isStopAnimation = false;
    }

    /**
     * Sets the direction of the next half-cycle. stopAnimation does not reset it, so a restart
     * continues from where the loop left off. For example, a loop stopped during a grow has
     * already flipped this to false, so the next startAnimation shrinks from 1.2 first.
     */
    private boolean isUp = true;

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // The flag must be set before cancel(), because cancelling an AnimatorSet also fires
        // onAnimationEnd. Without the flag, that callback would call startPlay and begin another
        // half-cycle.
        isStopAnimation = true;
        if (animSet != null) {
            animSet.cancel();
            // Clearing the set lets a later startAnimation pass its null check and restart the
            // loop.
            animSet = null;
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation(View view) {
        // A non-null animSet means a loop is already running, so repeated calls do not stack
        // several sets on the same view.
        if (animSet == null) {
            isStopAnimation = false;
            startPlay(view, false);
        }
    }


    /**
     * 变大
     */
    private void setAnimOut(View view) {
        growX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.2f);
        growY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.2f);
    }

    /**
     * 变小
     */
    private void setAnimIn(View view) {
        shrinkX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.9f);
        shrinkY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.9f);
    }

    private void startPlay(final View view, final boolean isOut) {
        if (isStopAnimation) {
            return;
        }
        // A new set is built for every half-cycle, and animSet always points to the latest one, so
        // stopAnimation cancels whichever is running.
        animSet = new AnimatorSet();
        setAnimOut(view);
        setAnimIn(view);
        animSet.setDuration(BREATH_INTERVAL_TIME);
        animSet.setInterpolator(new LinearInterpolator());
        // Alternates the pair: a true value plays the grow animators and flips to false, so the
        // next call plays the shrink animators.
        if (isUp) {
            animSet.playTogether(growX, growY);
            isUp = false;
        } else {
            animSet.playTogether(shrinkX, shrinkY);
            isUp = true;
        }
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the next half-cycle. Once stopAnimation has set the flag, the call
                // returns immediately in startPlay.
                startAnimation(view, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startAnimation(final View view, final boolean isout) {
        startPlay(view, isout);
    }
}
