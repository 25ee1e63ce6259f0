/*
 * Ends the left seat's card flight by hiding the flying card and showing the played card in its
 * slot. With four cards in currentTrick the trick is completed, otherwise play goes on through
 * onCardPlayed with 3. Either way the board is redrawn and the cards are brought back to the
 * front.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Playing;

public class LeftPlayAnimationEndListener implements Animation.AnimationListener
{

    public void onAnimationEnd(Animation animation)
    {
        playing.leftUserCardLeft.setVisibility(View.GONE);
        playing.bottomLeftImage.setVisibility(View.VISIBLE);
        if (playing.currentTrick.size() == 4)
        {
            Playing.completeTrick(playing);
        } else
        {
            playing.onCardPlayed(3);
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

    public LeftPlayAnimationEndListener(Playing playing)
    {
        this.playing = playing;
    }
}
