/*
 * Each run builds a fresh 250 ms set from a 90 degree turn and a straight move and starts it on
 * rightUserAnimCards[index], so no animation object is shared between cards.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.selnozo.cyranix.Playing;

/**
 * Deals card index to the right seat: a quarter turn clockwise while it moves there in 250 ms,
 * the mirror of PlayingCardAnimationTask for the left seat.
 */
public final class PlayingCardRotateRunner implements Runnable {
    public final Playing playing;
    public final int index;

    public PlayingCardRotateRunner(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public final void run() {
        AnimationSet set = new AnimationSet(true);
        // The pivot is at 0.5 of the card's own width and height, so the card turns about its
        // centre rather than its top-left corner.
        RotateAnimation rAni = new RotateAnimation(0, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rAni.setDuration(250);
        set.addAnimation(rAni);
        // The card moves by secondViewStartX minus cardsPlayed across and secondViewStartY minus
        // betAmount2 down; for example, 900 and 500 give a move of 400 px to the right.
        TranslateAnimation tAni = new TranslateAnimation(0, playing.secondViewStartX - playing.cardsPlayed, 0, playing.secondViewStartY - playing.betAmount2);
        tAni.setDuration(250);
        set.addAnimation(tAni);
        // Without fill-after, the card goes back to its laid-out place when the set ends.
        set.setFillAfter(false);
        set.setDuration(250);
        playing.rightUserAnimCards[index].startAnimation(set);
        // PileClearAnimationListener is set on the rotation, the set's first child, and not on the
        // set; both run for 250 ms.
        set.getAnimations().get(0).setAnimationListener(new PileClearAnimationListener(playing));
    }
}
