/*
 * Finishes a card-play animation by hiding the deck image and showing the right-hand card. It then
 * completes the trick once the current trick holds four cards, or otherwise hands on to
 * onCardPlayed(1). Finally it redraws the board and brings the cards to the front.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;

public class PlayAnimationEndListener implements Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation)
    {
        playing.deckImage.setVisibility(View.GONE);
        playing.rightCardImage.setVisibility(View.VISIBLE);
        if (playing.currentTrick.size() == 4)
        {
            Playing.completeTrick(playing);
        } else
        {
            playing.onCardPlayed(1);
        }
        playing.boardLayout.invalidate();
        playing.bringCardsToFront();
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }

    public final Playing playing;

    public PlayAnimationEndListener(Playing playing)
    {
        this.playing = playing;
    }
}
