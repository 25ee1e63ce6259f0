/*
 * Built with a card index and run once per dealt card. Scaling and sliding run together in one
 * AnimationSet. The scale child's listener is what moves a card into the hand and may hand play to
 * the bots.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.selnozo.cyranix.Playing;

/**
 * Shrinks the indexed bottom card toward its centre while sliding it vertically. The end event
 * then goes to DealAnimationListener.
 */
public final class CardFlyAnimator implements Runnable {
    public final Playing playing;
    public final int index;

    public CardFlyAnimator(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public final void run() {
        int i = index;

        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0F, 0.1F,
                1.0F, 0.1F,
                Animation.RELATIVE_TO_SELF,
                (float) 0.5,
                Animation.RELATIVE_TO_SELF,
                (float) 0.5
        );

        scaleAnimation.setFillAfter(true);
        // The set's setDuration call below applies 375 ms to every child, so this targetScore
        // value does not decide the timing.
        scaleAnimation.setDuration(playing.targetScore);
        animationSet.addAnimation(scaleAnimation);

        // The card slides on the Y axis only, by centerX minus betAmount2. For example, 300 and
        // 100 move it 200 px down.
        Animation translateAnimation =
                new TranslateAnimation(0.0F, 0.0F, 0.0F,
                        playing.centerX - playing.betAmount2);

        translateAnimation.setDuration(375L);
        animationSet.addAnimation(translateAnimation);

        // With fill-after off on the set, the card is not held at its shrunken, shifted end state
        // once the run is over.
        animationSet.setFillAfter(false);
        animationSet.setDuration(375L);

        playing.bottomUserAnimCards[i].startAnimation(animationSet);

        // The listener goes on the scale child rather than on the set. The scale animation is
        // index 0 because it was added first.
        animationSet.getAnimations().get(0)
                .setAnimationListener(new DealAnimationListener(playing));
    }
}
