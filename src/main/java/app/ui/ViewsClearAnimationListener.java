/*
 * Listener for the first opponent's dealt cards. On start it plays the deal sound. On end, once
 * handList holds 13 or more cards, it clears and hides each of those cards, closes the left panel,
 * and hides the centre image and bid label.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;


public class ViewsClearAnimationListener implements Animation.AnimationListener {
    public final Playing playing;

    public ViewsClearAnimationListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        playing.soundPlayer.playDeal();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (playing.handList.size() >= 13) {
            for (int i = 0; i < playing.firstOpponentAnimCards.length; i++) {
                if (playing.firstOpponentAnimCards[i].getAnimation() != null) {
                    playing.firstOpponentAnimCards[i].clearAnimation();
                }
                // Here leftPanel is called inside the loop, once for each card, with the same
                // false argument each time.
                Playing.leftPanel(playing, false);
                playing.firstOpponentAnimCards[i].setVisibility(View.GONE);
            }

            playing.centerRightImage.setVisibility(View.GONE);
            playing.bidLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
