/*
 * Listener for the third opponent's dealt cards. On start it plays the deal sound. On end, once
 * handList holds 13 or more cards, it clears and hides those cards, closes the left panel, and
 * hides the centre image and bid label. Unlike DealAnimationListener, it moves no cards and starts
 * no turn.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;


public class PileClearAnimationListener implements Animation.AnimationListener {
    public final Playing playing;

    public PileClearAnimationListener(Playing playing) { this.playing = playing; }

    @Override
    public void onAnimationStart(Animation animation) {
        playing.soundPlayer.playDeal();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Below 13 cards in handList, the end event changes nothing.
        if (playing.handList.size() >= 13) {
            for (int i = 0; i < playing.thirdOpponentAnimCards.length; i++) {
                if (playing.thirdOpponentAnimCards[i].getAnimation() != null) {
                    playing.thirdOpponentAnimCards[i].clearAnimation();
                }
                playing.thirdOpponentAnimCards[i].setVisibility(View.GONE);
            }

            Playing.leftPanel(playing, false);
            playing.centerRightImage.setVisibility(View.GONE);
            playing.bidLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
