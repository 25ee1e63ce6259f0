/*
 * Plays the Playing table end to end under Robolectric: the countdown that takes the stake, the
 * deal, the bots' bids from scoreHand, trick play, round scoring and the payout after five rounds.
 * table sets the chips and stake before the activity starts; untilPlayerBids then advances the
 * countdown and deal until the bid buttons show, and playRound bids and taps the player's first
 * enabled card each turn until roundHistory grows. Seats are read through the table's fields: the
 * player at the bottom, then the left, top and right seats, with heartRank, player2Bids,
 * player3Bids and player4Bids holding the tricks each seat has won. Scoreboards are opened from
 * the intents the table starts, and their Next button carries the game into the next round.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.utils.Preference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.cyranix.ui.GameHelper;

public class PlayingTest extends CyranixTest {

    /** The table as Play Now opens it: the stake in GameHelper.delay and no extras. */
    private Playing table(long chips, long stake) {
        // Set before start so the values are in place when the activity is created.
        Preference.setChips(chips);
        GameHelper.getInstance().delay = stake;
        return start(Playing.class);
    }

    /** Lets the start countdown run on its real timer, then the deal, until the player is to bid. */
    private void untilPlayerBids(Playing p) throws InterruptedException {
        // One tick of the countdown, then a real-time wait of up to eight seconds for it to
        // finish.
        idle(1100);
        waitFor(() -> p.isLoggedIn, 8000);
        // Polls in 100 ms steps, up to 20 seconds of scheduler time, for the bid buttons; the
        // assertion fails if they never show.
        for (int i = 0; i < 200 && p.bidSelectionFrame.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(View.VISIBLE, p.bidSelectionFrame.getVisibility());
    }

    /**
     * Bids, lets the bots bid, and plays the first enabled card whenever it is the player's turn,
     * the last card too if tapLast, else leaving it to play itself.
     */
    private Intent playRound(Playing p, int bid, boolean tapLast) {
        // bidButtons is indexed from zero, so a bid of 3 taps the third button.
        p.bidButtons[bid - 1].performClick();
        int rounds = p.roundHistory.size();
        // Runs until the round is recorded in roundHistory, capped at 3000 steps of 100 ms.
        for (int i = 0; i < 3000 && p.roundHistory.size() == rounds; i++) {
            // With tapLast false, tapping stops at one card, since 1 > 1 fails, and the last card
            // is left to play itself.
            if (p.humanTurnReady && p.handList.size() > (tapLast ? 0 : 1)) {
                for (int card = 0; card < p.handList.size(); card++) {
                    if (p.handCards[card].isEnabled()) {
                        p.handCards[card].performClick();
                        break;
                    }
                }
            }
            idle(100);
        }
        idle(1000);
        // May be null if the table started nothing during the round.
        return shadowOf(p).getNextStartedActivity();
    }

    private static int rank(String card) {
        // Card names are suit-rank-number, so "S-12-1" gives rank 12.
        return Integer.parseInt(card.split("-")[1]);
    }

    @Test
    public void tableShowsThePlayerAndThreeComputerPlayers() {
        Preference.setUserName("Ada Lovelace");
        Playing p = table(5000, 500);

        // Only the first word of the stored name is shown for the player.
        assertEquals("Ada", p.bottomUsername.getText().toString());
        List<String> names = Arrays.asList(p.leftUsername.getText().toString(),
                p.nameNorth.getText().toString(), p.rightUsername.getText().toString());
        // The three computer players have three different names.
        assertEquals(3, new HashSet<>(names).size());
        List<String> firstAvatars = Arrays.asList(GameHelper.avatarNames).subList(0, 26);
        assertTrue(firstAvatars.containsAll(names));
        // The left seat's name is the avatar name at index bidCount.
        assertEquals(GameHelper.avatarNames[p.bidCount], names.get(0));
    }

    @Test
    public void countdownTakesTheStakeAndThePotShowsFourTimesIt() throws InterruptedException {
        Playing p = table(5000, 500);
        idle(1100);
        // The countdown may show 5 or 4 when sampled; replacing 5 with 4 lets either pass.
        assertEquals("Game starts in 4 Seconds", p.bidLabel.getText().toString().replace("5", "4"));
        waitFor(() -> p.isLoggedIn, 8000);

        // The stake of 500 comes off once the countdown ends: 5000 becomes 4500.
        assertEquals(4500, Preference.getChips());
        idle(2500);
        // The pot is four stakes, 4 × 500 = 2000, shown with a grouping separator.
        assertEquals("2,000", p.betAmountText.getText().toString());
    }

    @Test
    public void dealGivesThirteenCardsEachAndSortsThePlayersHand() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);

        assertEquals(13, p.handList.size());
        // Sorting a copy changes nothing, so the player's hand is already sorted.
        assertEquals(p.sortCards(new ArrayList<>(p.handList)), p.handList);
        assertEquals(13, p.leftHand.size());
        assertEquals(13, p.playerTwoHand.size());
        assertEquals(13, p.playerThreeHand.size());
        HashSet<String> deck = new HashSet<>(p.handList);
        deck.addAll(p.leftHand);
        deck.addAll(p.playerTwoHand);
        deck.addAll(p.playerThreeHand);
        // With each hand at 13 cards, set equality with cardNames shows the four hands together
        // hold the whole deck and nothing else.
        assertEquals(new HashSet<>(Arrays.asList(Playing.cardNames)), deck);
    }

    @Test
    public void playerBidsAndEachComputerPlayerBidsFromItsHand() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        // Each bot's bid, kept in player2Tricks to player4Tricks for the left, top and right
        // seats, is what scoreHand gives for its hand.
        assertEquals(p.scoreHand(p.leftHand), p.player2Tricks);
        assertEquals(p.scoreHand(p.playerTwoHand), p.player3Tricks);
        assertEquals(p.scoreHand(p.playerThreeHand), p.player4Tricks);
        // The right seat's label shows tricks won so far over its bid.
        assertEquals("0 / " + p.player4Tricks, p.nameSouth.getText().toString());

        p.bidButtons[3].performClick();
        idle(7000);

        // The fourth button is a bid of 4, recorded for the player and shown as 0 of 4 after the
        // bots' opening cards.
        assertEquals(4, p.player1Tricks);
        assertEquals("0 / 4", p.bottomBids.getText().toString());
        assertTrue(p.humanTurnReady);
    }

    @Test
    public void cardsThatMayNotBePlayedAreDimmedAndRefusedAndTheLastCardPlaysItself() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        p.bidButtons[2].performClick();
        boolean refusedOne = false;
        // Plays until one card is left, so the last card can be watched playing itself.
        for (int i = 0; i < 3000 && p.handList.size() > 1; i++) {
            if (p.humanTurnReady) {
                int disabled = -1, enabled = -1;
                for (int card = 0; card < p.handList.size(); card++) {
                    if (p.handCards[card].isEnabled()) {
                        // Keeps the first enabled card to play and the last disabled card to try.
                        enabled = enabled < 0 ? card : enabled;
                    } else {
                        disabled = card;
                    }
                }
                if (disabled >= 0) {
                    // A card that may not be played carries a color filter of dimColor.
                    assertEquals(p.dimColor, ((PorterDuffColorFilter) p.handCards[disabled].getColorFilter()).getColor());
                    // Holding the lead suit, only lead cards may be played.
                    if (p.hasLeadSuit(p.handList)) {
                        assertTrue(p.handList.get(enabled).contains(p.leadSuit));
                    }
                    List<String> before = new ArrayList<>(p.handList);
                    p.handCards[disabled].performClick();
                    idle(400);
                    // The refused card stays in the hand after the tap and a 400 ms wait.
                    assertEquals(before, p.handList);
                    refusedOne = true;
                }
                p.handCards[enabled].performClick();
            }
            idle(100);
        }
        // The deal must give the player at least one turn with a card that may not be played.
        assertTrue(refusedOne);
        assertEquals(1, p.handList.size());
        // Waits up to eight seconds for the player's turn with the last card, then lets it play
        // itself.
        for (int i = 0; i < 80 && !p.humanTurnReady; i++) {
            idle(100);
        }
        idle(1600);
        assertEquals(0, p.handList.size());
    }

    @Test
    public void eachTrickGoesToTheRightSeatWhichLeadsNext() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        p.bidButtons[2].performClick();
        idle(7000);
        // The player deals the first round, so the left seat leads and the player plays last.
        assertTrue(p.humanTurnReady);
        // Before the player's turn the three bots have each played one card, leaving the left seat
        // with 12.
        assertEquals(3, p.allPlayedCards.size());
        assertEquals(12, p.leftHand.size());
        int first = 0;
        while (!p.handCards[first].isEnabled()) {
            first++;
        }
        p.handCards[first].performClick();
        // Waits for the first trick to be awarded; the four counters start at zero and sum to 13
        // after a full round.
        for (int i = 0; i < 100 && p.heartRank + p.player2Bids + p.player3Bids + p.player4Bids == 0; i++) {
            idle(100);
        }

        List<String> trick = p.allPlayedCards.subList(0, 4);
        // The lead suit is the first card's suit.
        String lead = trick.get(0).split("-")[0];
        int winner = 0, best = -1;
        boolean trumped = false;
        for (int turn = 0; turn < 4; turn++) {
            String card = trick.get(turn);
            boolean trump = card.startsWith("K");
            // A K card is trump: it wins when no trump is down yet or when it outranks the best
            // trump; a lead-suit card wins only while no trump is down and it outranks the best so
            // far.
            if ((trump && (!trumped || rank(card) > best)) || (!trumped && !trump && card.startsWith(lead) && rank(card) > best)) {
                trumped |= trump;
                best = rank(card);
                // Turn 0 is the left seat, since the left leads: (0 + 1) % 4 + 1 gives seat 2, and
                // turn 3 gives seat 1, the player.
                winner = (turn + 1) % 4 + 1;
            }
        }
        // The trick's winner becomes currentPlayer and leads the next trick.
        assertEquals(winner, p.currentPlayer);
        int[] tricks = {p.heartRank, p.player2Bids, p.player3Bids, p.player4Bids};
        // After one trick the winner's counter is 1.
        assertEquals(1, tricks[winner - 1]);
        if (winner == 1) {
            assertTrue(p.humanTurnReady);
        } else {
            // The winner throws the first card of the next trick.
            List<ArrayList<String>> hands = Arrays.asList(p.handList, p.leftHand, p.playerTwoHand, p.playerThreeHand);
            // A bot winner has already led the next trick, leaving 11 cards.
            assertEquals(11, hands.get(winner - 1).size());
        }
    }

    @Test
    public void theDealMovesOneSeatEachRoundAndTheSeatAfterTheDealerBidsFirst() throws InterruptedException {
        Playing p = table(5000, 500);
        String topName = p.nameNorth.getText().toString();
        untilPlayerBids(p);
        // The player deals first, so the other three have bid before the player.
        assertEquals(View.VISIBLE, p.bottomDealerIcon.getVisibility());
        assertEquals(View.INVISIBLE, p.leftDealerIcon.getVisibility());
        assertEquals(4, p.turnsTaken);

        // Plays a round with a bid of 2, opens the scoreboard from the intent the table started
        // and taps Next to begin the second round.
        start(ScoreSolo.class, playRound(p, 2, false)).nextButton.performClick();
        for (int i = 0; i < 200 && p.bidSelectionFrame.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        // The left seat deals the second round: the top and right seats bid before the player.
        assertEquals(View.VISIBLE, p.leftDealerIcon.getVisibility());
        assertEquals(View.INVISIBLE, p.bottomDealerIcon.getVisibility());
        assertEquals(3, p.turnsTaken);
        // The top seat keeps its name into the next round.
        assertEquals(topName, p.nameNorth.getText().toString());
    }

    @Test
    public void tappingTheLastCardBeforeItPlaysItselfEndsTheRoundOnce() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        // The player taps the last card too, racing its own auto-play, then waits three more
        // seconds.
        Intent scoreboard = playRound(p, 3, true);
        idle(3000);

        assertEquals(ScoreSolo.class.getName(), scoreboard.getComponent().getClassName());
        // Only one round is recorded, with 13 tricks and 52 played cards, so the tap and the
        // auto-play together scored the round once.
        assertEquals(1, p.roundHistory.size());
        assertEquals(13, p.heartRank + p.player2Bids + p.player3Bids + p.player4Bids);
        assertEquals(52, p.allPlayedCards.size());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachBidButtonShowsItsWholeNumberOnOneLine() {
        // The splash measures the screen before any table opens.
        GameHelper.getInstance().updateScreenSize(RuntimeEnvironment.getApplication());
        Playing p = table(5000, 500);
        // Shows the bid buttons without waiting for a deal, so their layout can be measured.
        p.bidSelectionFrame.setVisibility(View.VISIBLE);
        idle(100);
        for (Button bid : p.bidButtons) {
            // At a 640 by 360 dp landscape screen with native graphics, every bid's text fits on
            // one line; the message names the failing bid.
            assertEquals(bid.getText().toString(), 1, bid.getLineCount());
        }
    }

    @Test
    public void afterThirteenTricksTheRoundIsScoredAndTheScoreboardOpens() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        Intent scoreboard = playRound(p, 3, false);

        assertEquals(13, p.heartRank + p.player2Bids + p.player3Bids + p.player4Bids);
        // The player's round score is adjustBet of the bid 3 and the tricks the player won; the
        // left seat's uses its own bid and tricks.
        assertEquals(p.adjustBet(new BigDecimal(3), new BigDecimal(p.heartRank)), p.roundHistory.get(0).get("user1"));
        assertEquals(p.adjustBet(new BigDecimal(p.player2Tricks), new BigDecimal(p.player2Bids)), p.roundHistory.get(0).get("user2"));
        assertEquals(ScoreSolo.class.getName(), scoreboard.getComponent().getClassName());
        // The scoreboard intent marks itself as a round end.
        assertTrue(scoreboard.getBooleanExtra("IsRoundEnd", false));
    }

    @Test
    public void afterFiveRoundsTheWinnerIsPaidFourTimesTheStake() throws Exception {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        Intent end = null;
        // Five rounds, each bid at 2; between rounds the scoreboard's Next starts the next deal.
        for (int round = 1; round <= 5; round++) {
            end = playRound(p, 2, false);
            if (round < 5) {
                // The scoreboard's Next starts the next round.
                start(ScoreSolo.class, end).nextButton.performClick();
                for (int i = 0; i < 200 && p.bidSelectionFrame.getVisibility() != View.VISIBLE; i++) {
                    idle(100);
                }
            }
        }
        double[] totals = new double[4];
        for (HashMap<String, BigDecimal> round : p.roundHistory) {
            for (int seat = 0; seat < 4; seat++) {
                // Adds up each seat's scores across the five rounds from roundHistory.
                totals[seat] += round.get("user" + (seat + 1)).doubleValue();
            }
        }
        double top = Math.max(Math.max(totals[0], totals[1]), Math.max(totals[2], totals[3]));
        int winners = 0;
        for (double total : totals) {
            winners += total == top ? 1 : 0;
        }
        // Tied winners split four stakes with integer division: two winners get 1000 each, three
        // get 666; a player who is not top gets nothing.
        long paid = totals[0] == top ? 500 * 4 / winners : 0;
        // The stake came off once for the whole game, so the balance is 4500 plus the share paid.
        assertEquals(4500 + paid, Preference.getChips());
        JSONObject data = new JSONObject(end.getStringExtra("data")).getJSONObject("data");
        assertEquals(5, data.getJSONArray("result").length());
        // The last scoreboard's data holds all five round results and one entry per winner.
        assertEquals(winners, data.getJSONArray("win").length());
    }

    @Test
    public void aCardSwipedUpIsPlayed() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        p.bidButtons[2].performClick();
        idle(7000);
        assertTrue(p.humanTurnReady);
        int first = 0;
        while (!p.handCards[first].isEnabled()) {
            first++;
        }
        View card = p.handCards[first];
        // Down on the card, then up and off to the side, so no click is made.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 50, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -500, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, 10, 0));
        // Four cards are down: the three bots' cards and the swiped one.
        assertEquals(4, p.allPlayedCards.size());
    }

    @Test
    public void withAnimationsOffTheRoundIsStillPlayedToTheEnd() throws InterruptedException {
        Playing p = table(5000, 500);
        untilPlayerBids(p);
        // With animations off, the round still runs through all 13 tricks to the scoreboard.
        p.animationsEnabled = false;
        Intent scoreboard = playRound(p, 3, false);
        assertEquals(13, p.heartRank + p.player2Bids + p.player3Bids + p.player4Bids);
        assertEquals(ScoreSolo.class.getName(), scoreboard.getComponent().getClassName());
    }

    @Test
    public void messagesReachTheTableOpenedAfterAnEarlierOneClosed() {
        Playing first = table(5000, 500);
        first.finish();
        Playing second = table(5000, 500);
        // The static handler is sent to after the first table has closed; the second table, now
        // the open one, handles the message and is finishing.
        Playing.handler.sendEmptyMessage(2020);
        idle(10);
        assertTrue(second.isFinishing());
    }

    @Test
    public void exitAsksAndYesLeavesTheTable() {
        Playing p = table(5000, 500);
        // Tapping the avatar border asks the exit question.
        p.avatarBorder.performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals(p.getString(R.string.exit), ((TextView) question.findViewById(R.id.title)).getText().toString());

        ((Button) question.findViewById(R.id.button1)).performClick();

        assertTrue(p.isFinishing());
        // Leaving also clears the static handler.
        assertEquals(null, Playing.handler);
    }

    @Test
    public void noOnTheExitQuestionKeepsTheCountdownRunning() throws InterruptedException {
        Playing p = table(5000, 500);
        idle(1100);
        p.avatarBorder.performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.button2)).performClick();
        waitFor(() -> p.isLoggedIn, 8000);

        assertFalse(p.isFinishing());
        // The countdown still ran to its end and took the stake.
        assertEquals(4500, Preference.getChips());
    }
}
