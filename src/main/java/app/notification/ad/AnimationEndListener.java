/*
 * Animation listener that ignores start and repeat, and when the animation ends passes its stored
 * icon unit and stored animation to IconAdUnit.scheduleWiggleOn.
 */
package app.notification.ad;

import android.view.animation.Animation;

import com.zalnonex.ads.IconAdUnit;

public class AnimationEndListener implements Animation.AnimationListener {
    public final Animation animation;
    public final IconAdUnit unit;

    public AnimationEndListener(IconAdUnit unit, Animation animation) {
        this.unit = unit;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Uses the stored animation, not the callback argument.
        IconAdUnit.scheduleWiggleOn(unit, this.animation);
    }
}
