/*
 * Each run builds a fresh 250 ms set holding only a translation and starts it on
 * topUserAnimCards[index], so the card keeps its angle.
 */
package app.ui;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.selnozo.cyranix.Playing;

/**
 * Deals card index to the top seat: it slides from the centre stack to the seat in 250 ms.
 */
public final class PlayingSlideAnimRunner implements Runnable {
    public final Playing playing;
    public final int index;

    public PlayingSlideAnimRunner(Playing playing, int index) {
        this.playing = playing;
        this.index = index;
    }

    @Override
    public final void run() {
        AnimationSet set = new AnimationSet(true);
        // The card moves by timerBarWestX minus cardsPlayed across and scoreSouthY minus
        // betAmount2 down, subtracting the same two values as the right seat's deal.
        TranslateAnimation tAni = new TranslateAnimation(0, playing.timerBarWestX - playing.cardsPlayed, 0, playing.scoreSouthY - playing.betAmount2);
        tAni.setDuration(250);
        set.addAnimation(tAni);
        set.setFillAfter(false);
        set.setDuration(250);
        playing.topUserAnimCards[index].startAnimation(set);
        // SlotsClearAnimationListener sits on the translation, the set's only child, so it hears
        // the move's own start and end.
        set.getAnimations().get(0).setAnimationListener(new SlotsClearAnimationListener(playing));
    }
}
