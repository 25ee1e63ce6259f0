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
        Playing p = playing;
        p.bottomCard.setVisibility(View.GONE);
        p.bottomLeftImage.setVisibility(View.GONE);
        p.playerTopImage.setVisibility(View.GONE);
        p.rightCardImage.setVisibility(View.GONE);
        if (winner == 1) {
            p.heartRank++;
            p.bottomBids.setText(p.heartRank + " / " + p.player1Tricks);
        } else if (winner == 2) {
            p.player2Bids++;
            p.leftBids.setText(p.player2Bids + " / " + p.player2Tricks);
        } else if (winner == 3) {
            p.player3Bids++;
            p.topBids.setText(p.player3Bids + " / " + p.player3Tricks);
        } else if (winner == 4) {
            p.player4Bids++;
            p.nameSouth.setText(p.player4Bids + " / " + p.player4Tricks);
        }
    }
}
