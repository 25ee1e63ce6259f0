/*
 * Handles a bid button on the game screen. It animates the button and plays a click, hides the bid
 * chooser, re-enables the controls, shows player 1's bid bubble and stores the bid, and then
 * schedules AfterBidTask.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.selnozo.cyranix.Playing;

public final class PlayingButtonClickListener implements View.OnClickListener {
    public final Playing playing;
    public PlayingButtonClickListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(playing.clickAnimation);
        playing.soundPlayer.playClick();
        Button selectButton = (Button) v;
        playing.bidSelectionFrame.setVisibility(View.GONE);
        playing.setControlsEnabled(true);
        playing.showBidBubble(1, selectButton.getTag().toString());
        // The button tag holds the bid as text. A tag that is not an integer throws
        // NumberFormatException here, after the bubble is already shown.
        playing.player1Tricks = Integer.parseInt(selectButton.getTag().toString());
        if(Playing.handler == null) {
            Playing.handler = new Handler();
        }
        // After 1.5 s, AfterBidTask runs the next bot turn or sets the suit.
        Playing.handler.postDelayed(new AfterBidTask(playing, 1), 1500);
    }

}
