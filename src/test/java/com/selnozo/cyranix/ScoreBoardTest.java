/*
 * Tests that build a real Playing table, play its rounds up to a chosen end, and open the board
 * with the intent the table produces. firstRound leaves the game after one round, and lastRound
 * seeds four earlier rounds so the round it adds is the fifth. The table field keeps the Playing
 * instance the latest helper call started, so a test can check the table's state after pressing
 * board buttons. Scores follow the bids: a made bid scores the bid plus 0.1 per extra trick, and a
 * missed bid loses the bid.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.utils.Preference;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cyranix.ui.GameHelper;

/**
 * The scoreboard between rounds and the winner screen, each opened with the intent the table
 * really sends.
 */
public class ScoreBoardTest extends CyranixTest {
    /**
     * Replaced on every roundEnds call, so tests that open two boards check the later table.
     */
    private Playing table;

    /** A table whose rounds so far scored as given, then the last of them ends with these tricks. */
    private Intent roundEnds(double[][] earlier, int[] bids, int[] tricks) {
        // A fixed name, so seat 0 can be checked by name.
        Preference.setUserName("Ada Lovelace");
        // The stake: 500 chips, the figure the new-game checks and the loser's −500 rely on.
        GameHelper.getInstance().delay = 500;
        table = start(Playing.class);
        // Hands the table on to the inherited four-argument roundEnds, which returns the intent.
        return roundEnds(table, earlier, bids, tricks);
    }

    private Intent firstRound() {
        // Bids 3,2,2,2 with tricks 4,3,3,3 give one overtrick each: 3.1, 2.1, 2.1, 2.1.
        return roundEnds(new double[0][], new int[]{3, 2, 2, 2}, new int[]{4, 3, 3, 3});
    }

    private Intent lastRound(int[] tricks) {
        // Four earlier rounds of 1 each make the round added here the fifth, which ends the game.
        double[][] four = {{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 1, 1}};
        return roundEnds(four, new int[]{3, 3, 3, 3}, tricks);
    }

    @Test
    public void scoreboardShowsTheFourPlayersAndTheRoundsScores() {
        ScoreSolo board = start(ScoreSolo.class, firstRound());
        idle(500);

        assertEquals("Ada Lovelace", board.userNames[0].getText().toString());
        // Seats 1 and 3 take their names from avatarNames, indexed by the table's own fields as
        // they stand.
        assertEquals(GameHelper.avatarNames[table.bidCount], board.userNames[1].getText().toString());
        assertEquals(GameHelper.avatarNames[table.playerFourIndex], board.userNames[3].getText().toString());
        ViewGroup page = (ViewGroup) board.pager.getChildAt(0);
        // After a single round, the Round 1 line and the Total line match.
        assertEquals("Round 1    3.1    2.1    2.1    2.1", ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals("Total    3.1    2.1    2.1    2.1", ((TextView) page.getChildAt(1)).getText().toString());
        assertEquals(board.getString(R.string.next_round), board.nextButton.getText().toString());
        // Before the final round no seat shows a winner's ring.
        assertEquals(View.INVISIBLE, board.winnerRings[0].getVisibility());
    }

    @Test
    public void nextBeforeTheFifthRoundStartsTheNextRound() {
        ScoreSolo board = start(ScoreSolo.class, firstRound());
        board.nextButton.performClick();
        idle(100);

        assertTrue(board.isFinishing());
        // After Next, the table reads numTricks 2 and heartRank 0.
        assertEquals(2, table.numTricks);
        assertEquals(0, table.heartRank);
    }

    @Test
    public void afterTheFifthRoundTheWinnersRingsShowAndNewGameNeedsTheStake() {
        // Seat 0, bidding 3 and taking 5, totals 4 + 3.2 = 7.2, the best score, so only its ring
        // shows.
        ScoreSolo board = start(ScoreSolo.class, lastRound(new int[]{5, 3, 3, 2}));
        assertEquals(View.VISIBLE, board.winnerRings[0].getVisibility());
        assertEquals(View.INVISIBLE, board.winnerRings[1].getVisibility());
        assertEquals(board.getString(R.string.new_game), board.nextButton.getText().toString());

        // 7000 chips after the win cover the 500 stake: a new game, whose countdown starts again.
        board.nextButton.performClick();
        // After 1.2 s the table has cleared its round history and gone back to 1.
        idle(1200);
        assertTrue(table.roundHistory.isEmpty());
        assertEquals(1, table.numTricks);
        assertFalse(table.isFinishing());

        // The board opens with 5000 chips. The balance is then cut to 400, below the 500 stake, so
        // New Game closes the table instead.
        Preference.setChips(5000);
        ScoreSolo poor = start(ScoreSolo.class, lastRound(new int[]{5, 3, 3, 2}));
        Preference.setChips(400);
        poor.nextButton.performClick();
        idle(100);
        assertTrue(table.isFinishing());
        // Leaving this way also sets GameHelper's enabled flag back to true.
        assertTrue(GameHelper.getInstance().enabled);
    }

    @Test
    public void theTurnClosesTheScoreboardOpenedAfterAnEarlierOne() {
        ScoreSolo first = start(ScoreSolo.class, firstRound());
        // The first board is finished before the second opens. sharedHandler is static, so the
        // message has to close the board opened last.
        first.finish();
        ScoreSolo second = start(ScoreSolo.class, firstRound());
        ScoreSolo.sharedHandler.sendEmptyMessage(2009);
        idle(10);
        assertTrue(second.isFinishing());
    }

    @Test
    public void closeReturnsToTheTableAndLeaveEndsTheGame() {
        ScoreSolo board = start(ScoreSolo.class, firstRound());
        // The board this call starts shows Close and hides Next, unlike the one that opens when a
        // round ends.
        table.showScoreScreen(false, true);
        ScoreSolo fromButton = start(ScoreSolo.class, shadowOf(table).getNextStartedActivity());
        assertEquals(View.VISIBLE, fromButton.closeButton.getVisibility());
        assertEquals(View.GONE, fromButton.nextButton.getVisibility());
        fromButton.closeButton.performClick();
        assertTrue(fromButton.isFinishing());
        assertFalse(table.isFinishing());

        // Leave on the round-end board finishes the table as well as the board.
        board.leaveButton.performClick();
        idle(100);
        assertTrue(board.isFinishing());
        assertTrue(table.isFinishing());
    }

    @Test
    public void winnerScreenShowsTheBetRoundsScoresAndTheWinner() {
        // Seat 1 bids 3 and takes 5: 4 + 3.2 = 7.2. Seat 0 bids 3 and takes 2: 4 − 3 = 1.
        Intent ending = lastRound(new int[]{2, 5, 3, 3});
        // After the fifth round the table sends the winner screen, not the scoreboard.
        assertEquals(WinnerSolo.class.getName(), ending.getComponent().getClassName());
        WinnerSolo winner = start(WinnerSolo.class, ending);

        assertEquals("2000", ((TextView) winner.findViewById(R.id.playingbetamount)).getText().toString());
        assertEquals("Ada Lovelace", winner.userNames[0].getText().toString());
        assertEquals(View.VISIBLE, winner.userTrophies[1].getVisibility());
        assertEquals(View.INVISIBLE, winner.userTrophies[0].getVisibility());
        // The winner's gain shows with a sign and a grouping separator; each loser shows minus the
        // 500 stake.
        assertEquals("+2,000", winner.userScores[1].getText().toString());
        assertEquals("-500", winner.userScores[0].getText().toString());
        assertEquals("7.2", winner.userTotals[1].getText().toString());
        assertEquals("1", winner.userTotals[0].getText().toString());
        // The table gives the countdown its eight seconds.
        assertEquals("Next game starts in 08", winner.nextRoundMessage.getText().toString());

        // When the countdown runs out the next game starts as Start New would.
        idle(8500);
        assertTrue(winner.isFinishing());
        assertTrue(table.roundHistory.isEmpty());
    }

    @Test
    public void startNewWithoutTheChipsForTheBetLeavesWithTheOutOfChipsMessage() {
        Dashboard menu = start(Dashboard.class);
        WinnerSolo winner = start(WinnerSolo.class, lastRound(new int[]{2, 5, 3, 3}));
        // 499 is one chip short of the 500 stake.
        Preference.setChips(499);
        winner.startNewButton.performClick();
        idle(100);

        assertTrue(table.isFinishing());
        Dialog outOfChips = ShadowDialog.getLatestDialog();
        assertTrue(outOfChips.isShowing());
        // The title is compared with the menu's out_of_chips string.
        assertEquals(menu.getString(R.string.out_of_chips), ((TextView) outOfChips.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aResultTheWinnerScreenCannotReadLeavesTheSeatsEmpty() {
        // A result array with no players, and points with a leading space.
        Intent broken = new Intent().putExtra("boot", "2000").putExtra("points", " 5").putExtra("data", "{\"data\":{\"result\":[]}}");
        WinnerSolo winner = start(WinnerSolo.class, broken);

        assertEquals("", winner.userNames[0].getText().toString());
        // With nothing to read, the countdown is hidden and Start New is offered instead.
        assertEquals(View.VISIBLE, winner.startNewButton.getVisibility());
        assertEquals(View.GONE, winner.nextRoundMessage.getVisibility());

        // Opened with no extras at all, it shows without the bet.
        WinnerSolo bare = start(WinnerSolo.class);
        assertEquals(View.GONE, bare.findViewById(R.id.playingbetamountfrm).getVisibility());
    }
}
