package app.ui;

import android.view.View;

import com.selnozo.cyranix.Playing;

/**
 * Runs once a trick has flown to its winner: the played cards leave the table and the winner's
 * label shows "tricks won / bid" with one more trick.
 */
public final class PlayingRefreshRunner implements Runnable {
    public final Playing playing;
    public final int winner;

    public PlayingRefreshRunner(Playing playing, int winner) {
        this.playing = playing;
        this.winner = winner;
    }

    @Override
    public final void run() {
        playing.bottomCard.setVisibility(View.GONE);
        playing.bottomLeftImage.setVisibility(View.GONE);
        playing.playerTopImage.setVisibility(View.GONE);
        playing.rightCardImage.setVisibility(View.GONE);
        if (winner == 1) {
            playing.heartRank++;
            playing.bottomBids.setText(playing.heartRank + " / " + playing.player1Tricks);
        } else if (winner == 2) {
            playing.player2Bids++;
            playing.leftBids.setText(playing.player2Bids + " / " + playing.player2Tricks);
        } else if (winner == 3) {
            playing.player3Bids++;
            playing.topBids.setText(playing.player3Bids + " / " + playing.player3Tricks);
        } else if (winner == 4) {
            playing.player4Bids++;
            playing.nameSouth.setText(playing.player4Bids + " / " + playing.player4Tricks);
        }
    }
}
