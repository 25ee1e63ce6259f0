package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.utils.Preference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import app.cyranix.ui.GameHelper;

/**
 * The rules the table's jobs rest on, checked on a table opened as Play Now opens it.
 */
public class PlayingRulesTest extends CyranixTest {

    private Playing table() {
        Preference.setChips(5000);
        GameHelper.getInstance().delay = 500;
        return start(Playing.class);
    }

    private static ArrayList<String> cards(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    @Test
    public void trickGoesToTheHighestLeadCardUnlessTrumpedAndNeedsFourCards() {
        Playing p = table();
        p.leadSuit = "S";
        p.currentPlayer = 2;
        p.currentTrick.addAll(cards("S-7-1", "S-12-1", "F-14-1", "S-9-1"));
        // Seats 2, 3, 4, 1 played in that order; the 12 of the lead suit wins for seat 3.
        assertEquals(3, p.getTrickWinner("S"));

        p.currentTrick.set(2, "K-2-1");
        // The lowest trump beats every lead card: seat 4.
        assertEquals(4, p.getTrickWinner("K"));

        p.currentTrick.remove(3);
        assertEquals(1, p.getTrickWinner("K"));
    }

    /** Which of the player's cards refreshCardStates leaves playable, and the bots' rule agrees. */
    private List<String> playable(Playing p, String lead, List<String> trick, ArrayList<String> hand) {
        p.leadSuit = lead;
        p.currentTrick.clear();
        p.currentTrick.addAll(trick);
        p.handList = hand;
        p.humanTurnReady = true;
        p.refreshCardStates();
        List<String> enabled = new ArrayList<>();
        for (int i = 0; i < hand.size(); i++) {
            if (p.handCards[i].isEnabled()) {
                enabled.add(hand.get(i));
            }
        }
        assertEquals(enabled, p.playableCards(hand));
        return enabled;
    }

    @Test
    public void legalCardsFollowSuitOvertakeWhenPossibleAndTrumpWhenVoid() {
        Playing p = table();
        assertEquals(cards("S-5-1", "F-3-1"), playable(p, "N", cards(), cards("S-5-1", "F-3-1")));
        // Holding the lead suit: only a card that beats the trick, when there is one.
        assertEquals(cards("S-9-1", "S-13-1"), playable(p, "S", cards("S-7-1"), cards("S-5-1", "S-9-1", "S-13-1", "F-3-1", "K-2-1")));
        assertEquals(cards("S-5-1", "S-9-1"), playable(p, "S", cards("S-12-1"), cards("S-5-1", "S-9-1", "F-3-1")));
        // Once a trump is down any lead card will do.
        assertEquals(cards("S-5-1", "S-9-1"), playable(p, "S", cards("S-7-1", "K-3-1"), cards("S-5-1", "S-9-1", "F-3-1")));
        // Void in the lead suit: a trump that beats the trick's trumps, if there is one.
        assertEquals(cards("K-9-1"), playable(p, "S", cards("S-7-1", "K-5-1"), cards("F-3-1", "K-2-1", "K-9-1")));
        assertEquals(cards("F-3-1", "K-2-1"), playable(p, "S", cards("S-7-1", "K-10-1"), cards("F-3-1", "K-2-1")));
        assertEquals(cards("F-3-1", "L-4-1"), playable(p, "S", cards("S-7-1"), cards("F-3-1", "L-4-1")));
    }

    @Test
    public void computerPlayersBidFromTheHighCardsAndTrumpsInTheirHand() {
        Playing p = table();
        assertEquals(1, p.scoreHand(cards("S-2-1", "F-3-1", "L-4-1", "S-5-1", "F-6-1", "L-7-1", "S-8-1", "F-9-1", "L-10-1", "S-3-1", "F-4-1", "L-5-1", "S-6-1")));
        // 14+14 (70), a 13 (25), three low trumps (90): 185, bid 2.
        assertEquals(2, p.scoreHand(cards("S-14-1", "F-14-1", "L-13-1", "K-2-1", "K-3-1", "K-4-1")));
        // Trump 14 counts as trump and as 14: 65 each; 4 of them with a 13 is 285, bid 4.
        assertEquals(4, p.scoreHand(cards("K-14-1", "K-14-1", "K-14-1", "K-14-1", "S-13-1")));
        assertEquals(5, p.scoreHand(cards("K-14-1", "K-13-1", "K-12-1", "K-11-1", "S-14-1", "F-14-1", "L-14-1")));
    }

    @Test
    public void aRoundScoresTheBidPlusATenthOfExtraTricksOrLosesTheBid() {
        Playing p = table();
        assertEquals(new BigDecimal("3.2"), p.adjustBet(new BigDecimal(3), new BigDecimal(5)));
        assertEquals(new BigDecimal(3), p.adjustBet(new BigDecimal(3), new BigDecimal(3)));
        assertEquals(new BigDecimal(-4), p.adjustBet(new BigDecimal(4), new BigDecimal(2)));
    }

    /** Four rounds already scored, each seat the given score a round, then the fifth round ends. */
    private Intent fifthRound(Playing p, double[] earlier, int[] bids, int[] tricks) {
        return roundEnds(p, new double[][]{earlier, earlier, earlier, earlier}, bids, tricks);
    }

    @Test
    public void afterFiveRoundsTiedWinnersSplitTheStakeTimesFourAndALossPaysNothing() {
        Playing sole = table();
        Intent scoreboard = fifthRound(sole, new double[]{2, 1, 1, 1}, new int[]{3, 3, 3, 3}, new int[]{4, 3, 3, 3});
        assertEquals(5000 + 2000, Preference.getChips());
        assertEquals(1, Preference.getGameWonCount());
        assertEquals(ScoreSolo.class.getName(), scoreboard.getComponent().getClassName());

        Preference.setChips(5000);
        Playing tie = table();
        Intent winner = fifthRound(tie, new double[]{2, 1, 2, 1}, new int[]{3, 3, 3, 3}, new int[]{3, 3, 3, 4});
        assertEquals(5000 + 1000, Preference.getChips());
        assertEquals(WinnerSolo.class.getName(), winner.getComponent().getClassName());

        Preference.setChips(5000);
        Playing lost = table();
        fifthRound(lost, new double[]{1, 2, 1, 1}, new int[]{3, 3, 3, 3}, new int[]{2, 4, 4, 3});
        assertEquals(5000, Preference.getChips());
        assertEquals(2, Preference.getGameWonCount());
    }
}
