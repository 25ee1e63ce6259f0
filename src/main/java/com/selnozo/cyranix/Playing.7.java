package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;
import app.ui.AdActivity;
import com.utils.Preference;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

public class Playing extends AdActivity implements View.OnClickListener {
    public static Handler handler;
    public ImageView bottomUserImage;
    public DisplayImageOptions imageOptions;
    public FrameLayout tableLayout;
    public FrameLayout boardLayout;
    public ImageView deckImage;
    public Button bidButton;
    public Button buttonLeft;
    public FrameLayout bidPanel;
    public ImageView avatarImage;
    public Timer gameTimer;
    public ImageView bottomCard;
    public Timer animationTimer;
    public ImageView avatarBorder;
    public SoundManager soundPlayer;
    public ImageView playerTopImage;
    public LinearLayout cardRowWest;
    public LinearLayout bottomLayout;
    public LinearLayout cardRowSouth;
    public ImageView backCardTwo;
    public FrameLayout bidSelectionFrame;
    public int panelOffsetX;
    public int handOffsetY;
    public Dialog dialog;
    public int pointsCount;
    public int bidCount;
    public int bidTotal;
    public int playerFourIndex;
    public AnimationDrawable glowAnimation;
    public ImageView controlImage1;
    public ImageView controlImage2;
    public ImageView controlImage3;
    public boolean animationsEnabled = true;
    public boolean[] spadeFlags = new boolean[4];
    public boolean[] heartFlags = new boolean[4];
    public boolean[] diamondFlags = new boolean[4];
    public boolean[] clubFlags = new boolean[4];
    public Random random = new Random();
    public boolean paused = false;
    public boolean canPlayNext = true;
    public int lossStreak = 0;
    /**
     * targetScore is set to 350.
     */
    public int targetScore = 350;
    public boolean quickWin = false;
    public ArrayList<HashMap<String, BigDecimal>> roundHistory = new ArrayList<>();
    public int player1Tricks = 0;
    public int next = 0;
    public int lossCount = 0;
    public int player4Bids = 0;
    public int spadeRank = 0;
    public int heartRank = 0;
    public final ImageView[] handCards = new ImageView[13];
    public final ImageView[] handCardViews = new ImageView[13];
    public ArrayList<String> handList = new ArrayList<>();
    public final ArrayList<String> allPlayedCards = new ArrayList<>();
    public final ArrayList<String> currentTrick = new ArrayList<>();
    public boolean humanTurnReady = false;
    /**
     * "N" means no card has been led yet. chooseCard treats it as the signal to lead.
     */
    public String leadSuit = "N";
    public int betAmount = 100;
    public GameHelper screenMetrics;
    public boolean busy;
    public boolean busy2;
    public long destroyTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The time is recorded after super.onDestroy(). A failure while unbinding drawables is
            // only logged.
            destroyTime = SystemClock.elapsedRealtime();
            unbindDrawables(tableLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        animationsEnabled = true;
        // The chip label is refreshed on every resume, so changes made while paused are shown.
        buttonLeft.setText(String.format("%s", Preference.formatAmount(Preference.getChips())));
        try {
            // Every notification from this app is cleared while the game is in front.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        screenMetrics = GameHelper.getInstance();
        boardLayout.invalidate();
        tableLayout.invalidate();
    }

    public final void playTrick(int trickIndex) {
        soundPlayer.playClick();
        busy = false;
        busy2 = true;
        humanTurnReady = false;
        // trickIndex is an index into handList. When the list is empty, playCard is still called
        // with it.
        if (handList.size() > 0) {
            int i = 0;
            while (i < cardNames.length) {
                if (handList.get(trickIndex).contains(cardNames[i])) {
                    String card = handList.get(trickIndex);
                }
                i++;
            }
        }
        playCard(trickIndex);
    }

    public final int scoreHand(ArrayList<String> arrayList) {
        int tgME = 0, tgEN = 0, tp1 = 0, tp2 = 0, tp3 = 0;
        for (int v = 0; v < arrayList.size(); v++) {
            if (arrayList.get(v).contains("K")) {
                tgEN++;
            }
            if (arrayList.get(v).contains("14")) {
                tgME++;
            }
            if (arrayList.get(v).contains("13")) {
                tp1++;
            }
            if (arrayList.get(v).contains("12")) {
                tp2++;
            }
            if (arrayList.get(v).contains("11")) {
                tp3++;
            }
        }
        // Weights are 35 per rank-14 card, 30 per card whose text contains "K", 25 per 13, and 20
        // each for 12 and 11. A "K" card of rank 14 scores both 30 and 35. For example, two 14s,
        // one 13 and three low "K" cards give 70 + 25 + 90 = 185, which returns 2.
        int tIndex = tgME * 35 + tgEN * 30 + tp1 * 25 + tp2 * 20 + tp3 * 20;
        if (tIndex > 300) {
            return 5;
        } else if (tIndex > 250) {
            return 4;
        } else if (tIndex > 200 && tIndex <= 250) {
            return 3;
        } else if (tIndex > 150 && tIndex <= 250) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Each player index checks three of the four flag arrays. Index 2 skips heartFlags, 4 skips
     * clubFlags and 3 skips diamondFlags. Any other index always returns false.
     */
    public final boolean isSuitOwned(int index, String tag) {
        boolean flag = false;
        if (index == 2) {
            boolean v1 = suitFlagged(diamondFlags, tag);
            boolean v2 = suitFlagged(clubFlags, tag);
            boolean v4 = suitFlagged(spadeFlags, tag);
            return v1 || v2 || v4 ? true : flag;
        }
        if (index == 4) {
            boolean v1 = suitFlagged(diamondFlags, tag);
            boolean v2 = suitFlagged(heartFlags, tag);
            boolean v3 = suitFlagged(spadeFlags, tag);
            return v1 || v2 || v3 ? true : flag;
        }
        if (index == 3) {
            boolean v1 = suitFlagged(heartFlags, tag);
            boolean v2 = suitFlagged(clubFlags, tag);
            boolean v4 = suitFlagged(spadeFlags, tag);
            if (v1 || v2 || v4) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void reportFullyDrawn() {
        super.reportFullyDrawn();
    }

    /**
     * Returns null unless the hand holds the 14 of the suit. When it does, the 13 of the same suit
     * is returned if held, and the 14 otherwise.
     */
    public final String findTopCard(String suit, ArrayList<String> arrayList) {
        String topCard = null;
        int variable = 0;
        while (true) {
            if (variable >= arrayList.size()) {
                break;
            }
            if (arrayList.get(variable).split("-")[0].contains(suit) && arrayList.get(variable).split("-")[1].contains("14")) {
                topCard = arrayList.get(variable);
                break;
            }
            variable++;
        }
        if (topCard != null) {
            int i = 0;
            while (i < arrayList.size()) {
                if (arrayList.get(i).split("-")[0].contains(suit) && arrayList.get(i).split("-")[1].contains("13")) {
                    String card = arrayList.get(i);
                    return card;
                }
                i++;
            }
            return topCard;
        }
        return topCard;
    }

    /**
     * Once the 14 of the suit is in allPlayedCards, the held 13 is returned. If the 13 is also in
     * allPlayedCards, the held 12 is returned. In every other case the result is null.
     */
    public final String findBestCard(String str, ArrayList<String> arrayList) {
        if (hasRemainingCard(str, "14")) {
            if (hasCard(str, "13", arrayList)) {
                return cardOfRank(str, "13", arrayList);
            }
            if (hasRemainingCard(str, "13") && hasCard(str, "12", arrayList)) {
                return cardOfRank(str, "12", arrayList);
            }
        }
        return null;
    }

    /**
     * Suit and rank are matched as substrings of the text before the first dash and between the
     * first and second dash. An empty list returns false.
     */
    public final boolean hasCard(String suit, String rank, ArrayList<String> arrayList) {
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                return false;
            }
            if (arrayList.get(i).split("-")[0].contains(suit) && arrayList.get(i).split("-")[1].contains(rank)) {
                return true;
            }
            i++;
        }
    }

    /**
     * Returns true when a matching card is already in allPlayedCards, and false otherwise. Both
     * fields are matched as substrings.
     */
    public final boolean hasRemainingCard(String suit, String rank) {
        for (int i = 0; i < allPlayedCards.size(); i++) {
            if (allPlayedCards.get(i).split("-")[0].contains(suit)) {
                if (allPlayedCards.get(i).split("-")[1].contains(rank)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final BigDecimal adjustBet(BigDecimal currentBet, BigDecimal previousBet) {
        BigDecimal betModifier = BigDecimal.ZERO;

        // A higher value is pulled toward the base by a tenth of the difference; a lower one becomes the negated base
        if (previousBet.compareTo(currentBet) == 1) {
            // compareTo returns only -1, 0 or 1, so the branch above runs only when previousBet is
            // strictly greater. The difference is rounded to two significant digits before
            // dividing. For example, with base 100 and previous 257, the difference 157 rounds to
            // 160, a tenth is 16, and the result is 116. Dividing by 10 always terminates, so this
            // divide cannot throw.
            previousBet = currentBet.add(previousBet.subtract(currentBet, new MathContext(2)).divide(new BigDecimal(10)));
        } else if (previousBet.compareTo(currentBet) != 0) {
            previousBet = currentBet.negate();
        }

        return previousBet;
    }

    /**
     * Picks the card a computer player plays from the given hand; the smart mode weighs the trick and the cards already played.
     */
    public final String chooseCard(int player, ArrayList<String> hand) {
        boolean smartMode = this.canPlayNext;
        int highestIndex = 0;
        // canPlayNext selects the mode. When it is false, this simpler path runs. When it is true
        // (the default), the smart path further down runs.
        if (!smartMode) {
            updateGameState();
            ArrayList<String> candidates = new ArrayList<>();
            ArrayList<String> playable = playableCards(hand);
            if (leadSuit.equals("N")) {
                boolean flaggedS = isSuitOwned(player, "S");
                boolean flaggedF = isSuitOwned(player, "F");
                boolean flaggedL = isSuitOwned(player, "L");
                boolean flaggedK = isSuitOwned(player, "K");
                // When leading, the order is fixed: top cards of K, S, L and F first, then best
                // cards in the same order. If none of those applies, every playable card becomes a
                // candidate and the first one is played.
                String topK = findTopCard("K", playable);
                if (topK == null) {
                    String topS = findTopCard("S", playable);
                    // A suit flagged for this player is not led, unless "K" is also flagged for
                    // them.
                    if (flaggedS && !flaggedK) {
                        topS = null;
                    }
                    if (topS == null) {
                        String topL = findTopCard("L", playable);
                        if (flaggedL && !flaggedK) {
                            topL = null;
                        }
                        if (topL == null) {
                            String topF = findTopCard("F", playable);
                            if (flaggedF && !flaggedK) {
                                topF = null;
                            }
                            if (topF == null) {
                                String bestK = findBestCard("K", playable);
                                if (bestK == null) {
                                    String bestS = findBestCard("S", playable);
                                    if (flaggedS && !flaggedK) {
                                        bestS = null;
                                    }
                                    if (bestS == null) {
                                        String bestL = findBestCard("L", playable);
                                        if (flaggedL && !flaggedK) {
                                            bestL = null;
                                        }
                                        if (bestL == null) {
                                            String bestF = findBestCard("F", playable);
                                            if (flaggedF && !flaggedK) {
                                                bestF = null;
                                            }
                                            if (bestF == null) {
                                                candidates = playable;
                                            } else {
                                                candidates.add(bestF);
                                            }
                                        } else {
                                            candidates.add(bestL);
                                        }
                                    } else {
                                        candidates.add(bestS);
                                    }
                                } else {
                                    candidates.add(bestK);
                                }
                            } else {
                                candidates.add(topF);
                            }
                        } else {
                            candidates.add(topL);
                        }
                    } else {
                        candidates.add(topS);
                    }
                } else {
                    candidates.add(topK);
                }
            } else {
                int highestLead;
                int highestTrump;
                if (currentTrick.size() > 0) {
                    String firstCard = currentTrick.get(0);
                    highestLead = 0;
                    highestTrump = 0;
                    try {
                        for (int i = 0; i < currentTrick.size(); i++) {
                            // A card containing "K" counts as trump. When "K" is also the lead
                            // suit it goes to highestLead, so highestTrump stays 0. A card whose
                            // rank does not parse ends the scan with the maxima found so far.
                            if (currentTrick.get(i).contains(leadSuit) || currentTrick.get(i).contains("K")) {
                                int rank = Integer.valueOf(currentTrick.get(i).split("-")[1]);
                                if (currentTrick.get(i).contains(leadSuit)) {
                                    if (rank > highestLead) {
                                        highestLead = rank;
                                    }
                                } else if (rank > highestTrump) {
                                    highestTrump = rank;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    highestLead = 0;
                    highestTrump = 0;
                }
                int minLead = minRankAbove(playable, highestLead);
                int minTrump = minTrumpAbove(playable, highestTrump);
                boolean trumpInHand = hasTrump(playable);
                boolean leadInHand = hasLeadSuit(playable);
                int index = 0;
                while (index < playable.size()) {
                    if (leadInHand) {
                        try {
                            if (currentTrick.size() == 4 && findHigherCardIndex(playable, leadSuit, highestLead) > 0 && minTrump != 0) {
                                candidates.add(playable.get(findHigherCardIndex(playable, leadSuit, highestLead)));
                            } else if (playable.get(index).contains(leadSuit)) {
                                if (Integer.parseInt(playable.get(index).split("-")[1]) >= minLead && highestTrump <= 0) {
                                    candidates.add(playable.get(index));
                                } else {
                                    String suit = leadSuit;
                                    for (int j = 0; j < playable.size(); j++) {
                                        if (playable.get(j).contains(suit)
                                                && Integer.parseInt(playable.get(j).split("-")[1]) > highestIndex) {
                                            highestIndex = j;
                                        }
                                    }
                                    candidates.add(playable.get(highestIndex));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (trumpInHand) {
                        try {
                            if (playable.get(index).contains("K")) {
                                if (minTrump == 0 || Integer.parseInt(playable.get(index).split("-")[1]) >= minTrump) {
                                    candidates.add(playable.get(index));
                                }
                            } else if (minTrump == 0) {
                                candidates.add(playable.get(index));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        candidates.add(lowestCard(playable));
                    }
                    index++;
                    highestIndex = 0;
                }
            }
            return candidates.size() != 0 ? candidates.get(0) : null;
        }
        updateGameState();
        ArrayList<String> candidates = new ArrayList<>();
        ArrayList<String> playable = playableCards(hand);
        if (leadSuit.equals("N")) {
            boolean flaggedS = isSuitOwned(player, "S");
            boolean flaggedF = isSuitOwned(player, "F");
            boolean flaggedL = isSuitOwned(player, "L");
            boolean flaggedK = isSuitOwned(player, "K");
            String topK = findTopCard("K", playable);
            if (topK == null) {
                String topS = findTopCard("S", playable);
                if (flaggedS && !flaggedK) {
                    topS = null;
                }
                if (topS == null) {
                    String topL = findTopCard("L", playable);
                    if (flaggedL && !flaggedK) {
                        topL = null;
                    }
                    if (topL == null) {
                        String topF = findTopCard("F", playable);
                        if (flaggedF && !flaggedK) {
                            topF = null;
                        }
                        if (topF == null) {
                            String bestK = findBestCard("K", playable);
                            if (bestK == null) {
                                String bestS = findBestCard("S", playable);
                                if (flaggedS && !flaggedK) {
                                    bestS = null;
                                }
                                if (bestS == null) {
                                    String bestL = findBestCard("L", playable);
                                    if (flaggedL && !flaggedK) {
                                        bestL = null;
                                    }
                                    if (bestL == null) {
                                        String bestF = findBestCard("F", playable);
                                        if (flaggedF && !flaggedK) {
                                            bestF = null;
                                        }
                                        if (bestF == null) {
                                            candidates = playable;
                                        } else {
                                            candidates.add(bestF);
                                        }
                                    } else {
                                        candidates.add(bestL);
                                    }
                                } else {
                                    candidates.add(bestS);
                                }
                            } else {
                                candidates.add(bestK);
                            }
                        } else {
                            candidates.add(topF);
                        }
                    } else {
                        candidates.add(topL);
                    }
                } else {
                    candidates.add(topS);
                }
            } else {
                candidates.add(topK);
            }
        } else {
            int highestLead;
            int highestTrump;
            if (currentTrick.size() > 0) {
                String firstCard = currentTrick.get(0);
                highestLead = 0;
                highestTrump = 0;
                try {
                    for (int i = 0; i < currentTrick.size(); i++) {
                        if (currentTrick.get(i).contains(leadSuit) || currentTrick.get(i).contains("K")) {
                            int rank = Integer.valueOf(currentTrick.get(i).split("-")[1]);
                            if (currentTrick.get(i).contains(leadSuit)) {
                                if (rank > highestLead) {
                                    highestLead = rank;
                                }
                            } else if (rank > highestTrump) {
                                highestTrump = rank;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                highestLead = 0;
                highestTrump = 0;
            }
            // This is the highest lead-suit rank in the hand that beats highestLead, or 0 if none
            // does.
            int highestOwn = 0;
            try {
                for (int i = 0; i < playable.size(); i++) {
                    if (playable.get(i).contains(leadSuit)) {
                        int rank = Integer.parseInt(playable.get(i).split("-")[1]);
                        if (rank > highestOwn && highestLead < rank) {
                            highestOwn = rank;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int minTrump = minTrumpAbove(playable, highestTrump);
            boolean trumpInHand = hasTrump(playable);
            boolean leadInHand = hasLeadSuit(playable);
            for (int index = 0; index < playable.size(); index++) {
                if (leadInHand) {
                    try {
                        int winIndex = findCardIndexAbove(playable, leadSuit, highestLead);
                        String winCard;
                        if (winIndex != -1) {
                            winCard = playable.get(winIndex);
                        } else {
                            winCard = "";
                        }
                        // Last to play: take the trick with a lead-suit card when nobody has trumped
                        if (winCard.contains(leadSuit) && (currentTrick.size() == 3 && Integer.parseInt(winCard.split("-")[1]) > highestLead
                                && (highestTrump <= 0 || leadSuit.equals("K")))) {
                            PrintStream out = System.out;
                            String chosen = playable.get(findCardIndexAbove(playable, leadSuit, highestLead));
                            candidates.add(playable.get(findCardIndexAbove(playable, leadSuit, highestLead)));
                            continue;
                        }
                        // The top card is chosen only while no trump is in the trick, or when
                        // trumps were led. It is added on every pass, so the first addition is
                        // what counts.
                        String topCard = findTopCard(leadSuit, playable);
                        if (topCard != null && (!hasTrump(currentTrick) || leadSuit.equals("K"))) {
                            PrintStream out = System.out;
                            candidates.add(topCard);
                        } else if (playable.get(index).contains(leadSuit)) {
                            // Checks whether every higher card of the lead suit has already been played
                            int rank = highestOwn + 1;
                            int allHigherPlayed;
                            while (true) {
                                if (rank > 14) {
                                    allHigherPlayed = 1;
                                    break;
                                }
                                // Played cards are looked up under the key suit-rank-1. A rank
                                // above 14 ends the walk with every higher card counted as played.
                                if (!allPlayedCards.contains(leadSuit + "-" + rank + "-1")) {
                                    allHigherPlayed = 0;
                                    break;
                                }
                                rank++;
                            }
                            // Every higher rank of the lead suit is already out, so highestOwn
                            // cannot be beaten except by a trump. The other candidates are dropped
                            // and the loop stops.
                            if ((highestTrump <= 0 || leadSuit.equals("K")) && allHigherPlayed != 0 && highestOwn > highestLead) {
                                candidates.clear();
                                candidates.add(cardOfRank(leadSuit, "" + highestOwn, playable));
                                break;
                            }
                            // highestOwn is reused here to hold the result of minRankAbove for the
                            // comparison below.
                            highestOwn = minRankAbove(playable, highestLead);
                            if (Integer.parseInt(playable.get(index).split("-")[1]) >= highestOwn
                                    && (highestTrump <= 0 || leadSuit.equals("K")) && highestOwn > highestLead) {
                                candidates.clear();
                                candidates.add(playable.get(index));
                                break;
                            }
                            // This fallback is added once per lead-suit card examined. Only the
                            // first candidate is used.
                            candidates.add(lowestCardOfSuit(playable, leadSuit));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (trumpInHand) {
                    try {
                        if (playable.get(index).contains("K")) {
                            // Trumps below minTrump are skipped. When minTrump is 0, every card
                            // qualifies.
                            if (minTrump != 0 && Integer.parseInt(playable.get(index).split("-")[1]) < minTrump) {
                                continue;
                            }
                            candidates.add(playable.get(index));
                        } else if (minTrump == 0) {
                            candidates.add(playable.get(index));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    candidates.add(lowestCard(playable));
                }
            }
        }
        // When the trick already holds three cards, the candidates are kept as they are. Otherwise
        // the lead suit's 14 is forced if it is among the candidates. Failing that, the 13 is
        // forced when the 14 is in allPlayedCards but not in the current trick.
        if (currentTrick.size() != 3) {
            try {
                if (hasCard(leadSuit, "14", candidates)) {
                    String card = cardOfRank(leadSuit, "14", candidates);
                    candidates.clear();
                    candidates.add(card);
                } else {
                    boolean acePlayed = hasRemainingCard(leadSuit, "14");
                    boolean aceInTrick = hasCard(leadSuit, "14", currentTrick);
                    if (acePlayed && !aceInTrick && hasCard(leadSuit, "13", candidates)) {
                        String card = cardOfRank(leadSuit, "13", candidates);
                        candidates.clear();
                        candidates.add(card);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This branch returns "0" when no candidate was found, while the other mode returns null.
        // Callers must handle both values.
        return candidates.size() > 0 ? candidates.get(0) : "0";
    }

    public final void deductBetAmount() {
        SharedPreferences prefs = Preference.prefs;
        int smartCount = prefs.getInt("SmartCount", 0) + 1;
        Preference.prefs.edit().putInt("SmartCount", smartCount).apply();
        // apply() updates the in-memory preferences before returning, so this read already sees
        // the incremented count. After more than ten games, and with fewer than five losses in the
        // streak, smart mode is switched back on.
        if (Preference.prefs.getInt("SmartCount", 0) > 10 && lossStreak < 5) {
            lossStreak = 0;
            canPlayNext = true;
        }
        Preference.prefs.edit().putLong("CHIPSWIN", 0L).apply();
        long chips = Preference.getChips();
        int bet = betAmount;
        long remaining = chips - bet;
        // CHIPSWIN is cleared and then set to four times the bet. For example, a bet of 100 stores
        // 400.
        Preference.prefs.edit().putLong("CHIPSWIN", bet * 4).apply();
        // The bet is deducted with no lower bound, so the balance can go negative. For example,
        // 2050 chips with a bet of 100 leaves 1950, which sets quickWin.
        quickWin = remaining < 2000L;
        Preference.setChips(remaining);
        buttonLeft.setText(Preference.formatAmount(Preference.getChips()));
        long playCount = (int) Preference.getGamesPlayed() + 1;
        Preference.prefs.edit().putLong("GamePlayCount", playCount).apply();
    }

    @SuppressLint("NewApi")
    public final void releaseResources() {
        screenMetrics.flag = true;
        Timer timer = gameTimer;
        if (timer != null) {
            timer.cancel();
            gameTimer = null;
        }
        // handler is static, so clearing it here also affects any other instance. Passing null
        // removes every pending callback and message.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (bottomUserImage.getAnimation() != null) {
            bottomUserImage.clearAnimation();
        }
        if (controlImage2.getAnimation() != null) {
            controlImage2.clearAnimation();
        }
        if (controlImage1.getAnimation() != null) {
            controlImage1.clearAnimation();
        }
        if (controlImage3.getAnimation() != null) {
            controlImage3.clearAnimation();
        }

        // Each cleanup step that can throw has its own try block, so one failure does not skip the
        // steps that follow.
        try {
            if (dialog != null && dialog.isShowing()) {
                Preference.dismissDialog(dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler = null;
        Timer timer1 = animationTimer;
        if (timer1 != null) {
            timer1.cancel();
            animationTimer = null;
        }
        try {
            SoundManager playResources = soundPlayer;
            try {
                MediaPlayer mediaPlayer = SoundManager.mediaPlayer;
                // The clip is paused and rewound only when sound is on and it is not background
                // music, so its next start plays from the beginning.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && playResources.isSoundEnabled() && !playResources.isBackgroundMusic()) {
                    SoundManager.mediaPlayer.pause();
                    SoundManager.mediaPlayer.seekTo(0);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception removeRes) {
            removeRes.printStackTrace();
        }

        try {
            clearBackgrounds();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The empty body does not call super, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
