/*
 * Animates one card view, cardStackZ[index]. Over 250 ms it turns the card 90 degrees
 * anticlockwise about its centre while moving it by an offset taken from the game screen's fields.
 */
package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.selnozo.cyranix.Playing;

public final class PlayingCardAnimationTask implements Runnable {
    public final Playing playing;
    public final int index;
    public PlayingCardAnimationTask(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public final void run() {
        int i = index;
            AnimationSet set = new AnimationSet(true);

            RotateAnimation rAni = new RotateAnimation(0, -90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
            rAni.setDuration(250);
            set.addAnimation(rAni);

            // The offset is relative to the view's own position: x is playerAvatarTwoX minus
            // cardsPlayed, and y is timerBarNorthX minus betAmount2.
            float px1 = playing.playerAvatarTwoX - playing.cardsPlayed;
            float py1 = playing.timerBarNorthX - playing.betAmount2;
            TranslateAnimation tAni = new TranslateAnimation(0,px1, 0, py1);
            tAni.setDuration(250);
            set.addAnimation(tAni);

            // Without fill-after, the card returns to its original place when the set ends.
            set.setFillAfter(false);
            set.setDuration(250);

            playing.cardStackZ[i].startAnimation(set);
            // The listener is attached to the rotation, the first animation in the set, after the
            // set has started.
            set.getAnimations().get(0).setAnimationListener(new ViewsClearAnimationListener(playing));

    }
}
