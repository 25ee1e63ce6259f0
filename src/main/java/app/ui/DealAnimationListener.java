/*
 * Listens to each dealt card's scale animation. On start it plays the deal sound. On end it moves
 * one card from seat4Hand into handList and re-lays the hand. Once handList holds 13 cards, it
 * hides every bottom animation card and the side panels, then starts turn play at a seat mapped
 * from startingPlayer.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;


public class DealAnimationListener implements Animation.AnimationListener {
    public final Playing playing;

    public DealAnimationListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        playing.soundPlayer.playDeal();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Each animation end moves one card. If seat4Hand is empty, nothing is added, but the hand
        // is still re-laid.
        if (playing.seat4Hand.size() > 0) {
            playing.handList.add(playing.seat4Hand.get(0));
            playing.seat4Hand.remove(0);
        }

        playing.layoutHandCards();
        // Thirteen or more cards in handList marks the deal as complete; below that, the end event
        // only re-lays the hand.
        if (playing.handList.size() >= 13) {
            for (int i = 0; i < playing.bottomUserAnimCards.length; i++) {
                if (playing.bottomUserAnimCards[i].getAnimation() != null) {
                    playing.bottomUserAnimCards[i].clearAnimation();
                }
                playing.bottomUserAnimCards[i].setVisibility(View.GONE);
            }

            Playing.leftPanel(playing, false);
            playing.centerRightImage.setVisibility(View.GONE);
            playing.bidLabel.setVisibility(View.GONE);

            // Map the starting player to the seat whose turn comes next.
            int i2 = playing.startingPlayer;
            int startIndex;
            // For example, startingPlayer 4 gives seat 1 and 3 gives seat 4. Both 1 and 5 give
            // seat 2, and any other value gives 0.
            if (i2 == 4) {
                startIndex = 1;
            } else if (i2 == 1 || i2 == 5) {
                startIndex = 2;
            } else if (i2 == 2) {
                startIndex = 3;
            } else if (i2 == 3) {
                startIndex = 4;
            } else {
                startIndex = 0;
            }

            playing.runBotTurn(startIndex);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
