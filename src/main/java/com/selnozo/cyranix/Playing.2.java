package com.selnozo.cyranix;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.Preference;
import com.utils.SquareProgressView;

import app.ui.AdActivity;
import app.ui.CountdownRunnable;
import app.ui.DealerIconUpdater;
import app.ui.PlayingAnimationRunner;
import app.ui.PlayingAnimationTask;
import app.ui.PlayingSkipRunner;
import app.ui.PlayingViewAnimRunner;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is the game table activity. Players are numbered 1 to 4, with player 1 holding handList.
 * Cards are "suit-rank" strings: the part before "-" holds the suit letter and the part after it
 * holds a numeric rank. The suit letter "K" is the one searched as trump.
 */
public class Playing extends AdActivity implements View.OnClickListener {
    /**
     * This is static, so it is shared by every instance. resetRound creates it lazily.
     */
    public static Handler gameHandler;
    public ImageView bottomUserImage;
    public float cardSizeF;
    public DisplayImageOptions imageOptions;
    public float cardWidthF;
    public FrameLayout tableLayout;
    public SquareProgressView rightProgress;
    public FrameLayout boardLayout;
    public SquareProgressView topProgress;
    public ImageView backgroundImage;
    public SquareProgressView bottomProgress;
    public Button bidButton;
    public SquareProgressView leftProgress;
    public Button buttonLeft;
    public TextView nameSouth;
    public FrameLayout bidSelectionFrame;
    public TextView leftBids;
    public TextView nameNorth;
    public ImageView backCardOne;
    public TextView bottomBids;
    public ImageView backCardTwo;
    public ImageView backCardThree;
    public Timer gameTimer;
    public ImageView leftPlayerDot;
    public ImageView bottomPlayerDot;
    public Timer animationTimer;
    public TextView pointsView;
    public TextView bidLabel;
    public SoundManager soundPlayer;
    public ImageView dealerIconSouth;
    public LinearLayout bottomLayout;
    public ImageView dealerIconWest;
    public ImageView avatarImage;
    public ImageView bidIconEast;
    public FrameLayout bidPanel;
    public ImageView secondAvatarImage;
    public Button[] bidButtons;
    public ImageView bidIconNorth;
    public TextView scoreText;
    public TextView bottomBidSelected;
    public ImageView playerBadgeRight;
    public ImageView bottomPlayerCard;
    public TextView leftBidSelected;
    public int currentPlayer;
    public ImageView playerBadgeTop;
    public TextView rightBidSelected;
    public int startingPlayer;
    public ImageView playerBadgeLeft;
    public int selectedBid;
    public ImageView rightDealerIcon;
    public ImageView topDealerIcon;
    public ImageView leftDealerIcon;
    public ImageView bottomDealerIcon;
    public ImageView controlImage1;
    public ImageView controlImage2;
    public ImageView controlImage3;
    public boolean[] spadeFlags = new boolean[4];
    public boolean[] heartFlags = new boolean[4];
    public boolean[] diamondFlags = new boolean[4];
    public boolean[] clubFlags = new boolean[4];
    public boolean isPaused = false;
    public boolean nextEnabled = true;
    public int lossStreak = 0;
    public int targetScore = 350;
    public int skipCount = 0;
    public int bidCount = 0;
    public int player1Bids = 0;
    public int player2Bids = 0;
    public int player3Bids = 0;
    public int player4Bids = 0;
    public int calls = 0;
    public int playerTrickCount = 0;
    public final ImageView[] handCards = new ImageView[13];
    public final ImageView[] userShowHand = new ImageView[13];
    public final ImageView[] cardStack = new ImageView[13];
    public final ImageView[] handIconsLeft = new ImageView[13];
    public final ImageView[] handIconsSouth = new ImageView[13];
    public final ImageView[] handCardViews = new ImageView[13];
    public int[] cardPositions = new int[13];
    public ArrayList<String> handList = new ArrayList<>();
    public final ArrayList<String> dealtCards = new ArrayList<>();
    public ArrayList<String> player2Cards = new ArrayList<>();
    public ArrayList<String> player3Cards = new ArrayList<>();
    public ArrayList<String> player4Cards = new ArrayList<>();
    public final ArrayList<String> allPlayedCards = new ArrayList<>();
    public final ArrayList<String> currentTrickCards = new ArrayList<>();
    public boolean isHumanTurn = false;
    public int gameStartCountdown = 0;
    public String leadSuit = "N";
    public int numTricks = 0;
    /**
     * This is the stake used in the win payout in recordGameResult.
     */
    public int amount = 100;
    public GameHelper screenMetrics;
    public int leadPlayer;
    public boolean busy;
    public int dealerIndex;
    public int roundStart;
    public long destroyTime;

    public final void resetRound() {
        setAnimatedIndicators(false);
        // This computes 5000 / 1000 = 5, the number of seconds shown in "Game starts in %d
        // Seconds".
        gameStartCountdown = 5 * 1000;

        gameStartCountdown = Math.round(gameStartCountdown / 1000);
        boolean valueToRestore = this.isPaused;

        roundStart = 0;
        player1Bids = 0;
        player2Bids = 0;
        player3Bids = 0;
        player4Bids = 0;
        if (dealtCards.size() > 0) {
            dealtCards.clear();
        }
        isHumanTurn = false;
        roundStart = 0;
        this.busy = false;
        if (handList != null) {
            handList.clear();
        }
        if (player2Cards != null) {
            player2Cards.clear();
        }
        if (player3Cards != null) {
            player3Cards.clear();
        }
        if (player4Cards != null) {
            player4Cards.clear();
        }

        leftDealerIcon.setVisibility(View.INVISIBLE);
        topDealerIcon.setVisibility(View.INVISIBLE);
        rightDealerIcon.setVisibility(View.INVISIBLE);
        bottomDealerIcon.setVisibility(View.INVISIBLE);

        // isPaused was captured before the reset. When it is false, numTricks restarts at 0, so
        // the increment below makes it 1 and the staggered intro path runs. When it is true, the
        // count carries over and the direct countdown path is taken.
        if (!valueToRestore) {

            numTricks = 0;
        }
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }

        if (playerBadgeRight.getAnimation() != null) {
            playerBadgeRight.clearAnimation();

        }
        if (playerBadgeLeft.getAnimation() != null) {
            playerBadgeLeft.clearAnimation();

        }
        if (playerBadgeTop.getAnimation() != null) {
            playerBadgeTop.clearAnimation();

        }

        if (bottomPlayerCard.getAnimation() != null) {
            bottomPlayerCard.clearAnimation();

        }

        topProgress.setVisibility(View.GONE);
        rightProgress.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        leftProgress.setVisibility(View.GONE);


        playerBadgeLeft.setVisibility(View.INVISIBLE);
        playerBadgeRight.setVisibility(View.INVISIBLE);
        playerBadgeTop.setVisibility(View.INVISIBLE);
        bottomPlayerCard.setVisibility(View.INVISIBLE);

        bottomBids.setText("");
        leftBids.setText("");
        nameSouth.setText("");
        nameNorth.setText("");

        bottomBidSelected.setVisibility(View.INVISIBLE);
        scoreText.setVisibility(View.INVISIBLE);
        leftBidSelected.setVisibility(View.INVISIBLE);
        rightBidSelected.setVisibility(View.INVISIBLE);
        if (bidIconNorth.getAnimation() != null) {
            bidIconNorth.clearAnimation();
        }
        if (bidIconEast.getAnimation() != null) {
            bidIconEast.clearAnimation();
        }
        if (avatarImage.getAnimation() != null) {
            avatarImage.clearAnimation();
        }
        if (secondAvatarImage.getAnimation() != null) {
            secondAvatarImage.clearAnimation();
        }

        bidIconNorth.setVisibility(View.GONE);
        bidIconEast.setVisibility(View.GONE);
        avatarImage.setVisibility(View.GONE);
        secondAvatarImage.setVisibility(View.GONE);

        leadSuit = "N";
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // All three arrays have 13 slots, so the one index is valid for each. The else branch runs
        // once, after the last slot.
        int index = 0;
        while (true) {
            ImageView[] imageViewArr = this.handIconsSouth;
            if (index < imageViewArr.length) {
                imageViewArr[index].setVisibility(View.GONE);
                this.handIconsLeft[index].setVisibility(View.GONE);
                this.handCardViews[index].setVisibility(View.GONE);
                index++;
            } else {
                runOnUiThread(new DealerIconUpdater(this, this.dealerIndex));
                this.numTricks++;
                // From the second pass onward, dealing starts at once through
                // showStartCountdown(false). Only the first pass plays the scale-in sequence.
                if (this.numTricks >= 2) {
                    showStartCountdown(false);
                } else {
                    // Each animation scales from 0 to 1 about the view centre with zero duration
                    // and fillAfter, so it snaps to full size and stays there. Each runner gets
                    // its own instance.
                    Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    animation.setDuration(0);
                    Animation animation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation2.setFillAfter(true);
                    animation2.setDuration(0);
                    Animation animation3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation3.setFillAfter(true);
                    animation3.setDuration(0);
                    // new Handler() binds to the calling thread's Looper. The first call that
                    // creates it must therefore run on a thread that has one, normally the UI
                    // thread.
                    if (gameHandler == null) {
                        gameHandler = new Handler();
                    }
                    // The delays of 250, 500 and 750 ms stagger the three animations.
                    // PlayingSkipRunner follows at 1000 ms, after all of them.
                    gameHandler.postDelayed(new PlayingViewAnimRunner(this, animation), 250);
                    if (gameHandler == null) {
                        gameHandler = new Handler();
                    }
                    gameHandler.postDelayed(new PlayingAnimationTask(this, animation2), 500);
                    if (gameHandler == null) {
                        gameHandler = new Handler();
                    }
                    gameHandler.postDelayed(new PlayingAnimationRunner(this, animation3), 750);
                    if (gameHandler == null) {
                        gameHandler = new Handler();
                    }
                    gameHandler.postDelayed(new PlayingSkipRunner(this), 1000);
                }
                return;
            }
        }
    }

    /**
     * Returns the number after "-". A card without "-" counts as rank 2, and a non-numeric rank
     * throws NumberFormatException.
     */
    public final int getCardRank(String card) {
        String[] split = card.split("-");
        int length = split.length;
        if (split.length > 1) {
            return Integer.parseInt(split[1]);
        }
        return 2;
    }

    // Returns the player (1-4) whose card of the given suit ranks highest in the current trick
    public final int getTrickWinner(String suit) {
        ArrayList<String> suitCards = new ArrayList<>();
        for (int i = 0; i < this.currentTrickCards.size(); i++) {
            // This is a substring match, so any card string containing the suit letter anywhere
            // counts as that suit.
            if (this.currentTrickCards.get(i).contains(suit)) {
                suitCards.add(this.currentTrickCards.get(i));
            }
        }
        // The search starts from the first matching card's rank and uses >=, so on equal ranks the
        // later card in trick order wins. winningCard stays "N" when no card contains the suit.
        int highestRank = suitCards.size() > 0 ? getCardRank(suitCards.get(0)) : 0;
        String winningCard = "N";
        for (int i = 0; i < suitCards.size(); i++) {
            if (getCardRank(suitCards.get(i)) >= highestRank) {
                highestRank = getCardRank(suitCards.get(i));
                winningCard = suitCards.get(i);
            }
        }
        // Until all four cards are in the trick, the winner is always reported as player 1.
        if (this.currentTrickCards.size() <= 3) {
            return 1;
        }
        // Each leader case maps slot i of currentTrickCards to player ((leadPlayer - 1 + i) % 4) +
        // 1. For example, with leader 2 the slots 0..3 belong to players 2, 3, 4, 1. When no slot
        // equals winningCard, the result falls back to 1.
        int leader = this.leadPlayer;
        if (leader == 1) {
            if (this.currentTrickCards.get(3).equals(winningCard)) {
                return 4;
            }
            if (this.currentTrickCards.get(2).equals(winningCard)) {
                return 3;
            }
            return this.currentTrickCards.get(1).equals(winningCard) ? 2 : 1;
        } else if (leader == 2) {
            if (this.currentTrickCards.get(3).equals(winningCard)) {
                return 1;
            }
            if (this.currentTrickCards.get(2).equals(winningCard)) {
                return 4;
            }
            if (this.currentTrickCards.get(1).equals(winningCard)) {
                return 3;
            }
            return this.currentTrickCards.get(0).equals(winningCard) ? 2 : 1;
        } else if (leader == 3) {
            if (this.currentTrickCards.get(3).equals(winningCard)) {
                return 2;
            }
            if (this.currentTrickCards.get(2).equals(winningCard)) {
                return 1;
            }
            if (this.currentTrickCards.get(1).equals(winningCard)) {
                return 4;
            }
            return this.currentTrickCards.get(0).equals(winningCard) ? 3 : 1;
        } else if (leader != 4) {
            return 1;
        } else {
            if (this.currentTrickCards.get(3).equals(winningCard)) {
                return 3;
            }
            if (this.currentTrickCards.get(2).equals(winningCard)) {
                return 2;
            }
            if (this.currentTrickCards.get(1).equals(winningCard)) {
                return 1;
            }
            return this.currentTrickCards.get(0).equals(winningCard) ? 4 : 1;
        }
    }

    /**
     * Returns the index of the first card of the suit ranked above rank. It returns 0 both when
     * the first card matches and when none does.
     */
    public final int findHigherCardIndex(ArrayList<String> cards, String suit, int rank) {
        int found = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && Integer.parseInt(cards.get(i).split("-")[1]) > rank) {
                found = i;
                break;
            }
        }
        return found;
    }

    /**
     * The flag order is S, F, L, K at indices 0 to 3. Suits are compared with equals, and any
     * other string gives false.
     */
    public final boolean isSuitFlagged(boolean[] flags, String suit) {
        if (suit.equals("S")) {
            return flags[0];
        }
        if (suit.equals("F")) {
            return flags[1];
        }
        if (suit.equals("L")) {
            return flags[2];
        }
        if (suit.equals("K")) {
            return flags[3];
        }
        return false;
    }

    public final void updateSuitFlags() {
        markMissingSuit(1, this.handList, "S");
        markMissingSuit(1, this.handList, "F");
        markMissingSuit(1, this.handList, "L");
        markMissingSuit(1, this.handList, "K");
        markMissingSuit(4, this.player4Cards, "S");
        markMissingSuit(4, this.player4Cards, "F");
        markMissingSuit(4, this.player4Cards, "L");
        markMissingSuit(4, this.player4Cards, "K");
        markMissingSuit(2, this.player2Cards, "S");
        markMissingSuit(2, this.player2Cards, "F");
        markMissingSuit(2, this.player2Cards, "L");
        markMissingSuit(2, this.player2Cards, "K");
        markMissingSuit(3, this.player3Cards, "S");
        markMissingSuit(3, this.player3Cards, "F");
        markMissingSuit(3, this.player3Cards, "L");
        markMissingSuit(3, this.player3Cards, "K");
    }

    /**
     * Starts at 14 with a strict <, so a rank of 14 or more is never chosen and ties keep the
     * earliest card. Without a card of the suit, the result is cards.get(0). An empty list throws.
     */
    public final String findLowestOfSuit(ArrayList<String> cards, String suit) {
        int lowestIndex = 0;
        int lowestRank = 14;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && Integer.parseInt(cards.get(i).split("-")[1]) < lowestRank) {
                lowestRank = Integer.parseInt(cards.get(i).split("-")[1]);
                lowestIndex = i;
            }
        }
        return cards.get(lowestIndex);
    }

    /**
     * Returns the index of the first card of the suit ranked below rank. It returns 0 both when
     * the first card matches and when none does.
     */
    public final int findLowerCardIndex(ArrayList<String> cards, String suit, int rank) {
        int found = 0;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && Integer.parseInt(cards.get(i).split("-")[1]) < rank) {
                found = i;
                break;
            }
        }
        return found;
    }

    /**
     * Offsets are summed up the parent chain until the parent is the root view. The root's own
     * offset is not included, and every ancestor below the root must be a View.
     */
    public final int getAbsoluteLeft(View view) {
        ViewParent parent = view.getParent();
        View rootView = view.getRootView();
        if (parent == rootView) {
            return view.getLeft();
        }
        return view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    public final int getAbsoluteTop(View view) {
        ViewParent parent = view.getParent();
        View rootView = view.getRootView();
        if (parent == rootView) {
            return view.getTop();
        }
        return view.getTop() + getAbsoluteTop((View) view.getParent());
    }

    /**
     * Both parts are matched with contains, so a rank of "1" also matches any rank containing that
     * digit. The first card in list order wins, and null means no match.
     */
    public final String findCard(String suit, String rank, ArrayList<String> cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).split("-")[0].contains(suit) && cards.get(i).split("-")[1].contains(rank)) {
                return cards.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the first lead-suit rank above rank in list order, not the smallest such rank. 0
     * means none was found or parsing failed.
     */
    public final int findHigherLeadRank(ArrayList<String> cards, int rank) {
        try {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains(this.leadSuit)) {
                    int cardRank = Integer.parseInt(cards.get(i).split("-")[1]);
                    if (cardRank > 0 && rank < cardRank) {
                        return cardRank;
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Same as findHigherLeadRank, but for cards containing "K".
     */
    public final int findHigherTrumpRank(ArrayList<String> cards, int rank) {
        try {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains("K")) {
                    int cardRank = Integer.parseInt(cards.get(i).split("-")[1]);
                    if (cardRank > 0 && rank < cardRank) {
                        return cardRank;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The list must be non-empty because element 0 is parsed first. Ties keep the earliest card.
     */
    public final String findLowestCard(ArrayList<String> cards) {
        int lowestRank = Integer.parseInt(cards.get(0).split("-")[1]);
        String lowest = cards.size() > 0 ? cards.get(0) : null;
        for (int i = 0; i < cards.size(); i++) {
            int rank = Integer.valueOf(cards.get(i).split("-")[1]);
            if (rank < lowestRank) {
                lowest = cards.get(i);
                lowestRank = rank;
            }
        }
        return lowest;
    }

    public final boolean hasLeadSuit(ArrayList<String> cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(this.leadSuit)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasTrump(ArrayList<String> cards) {
        try {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).contains("K")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void recordGameResult(int result, int position) {
        if (result == 1) {
            GameHelper.selectedIndex++;
            // The stored count is cast to int before it is incremented.
            int wonCount = (int) Preference.getGameWonCount() + 1;
            long firstTimeCount = Preference.prefs.getLong("GameWonFirstTimeCount", 0L);
            long newFirstTimeCount = 1 + firstTimeCount;
            Preference.prefs.edit().putLong("GameWonFirstTimeCount", newFirstTimeCount).apply();
            Preference.prefs.edit().putLong("GameWonCount", wonCount).apply();
            int biggestWin = (int) Preference.prefs.getLong("BiggestWin", 0);
            // Payout is amount * 4 / position in integer division. With amount 100, positions 1..4
            // give 400, 200, 133 and 100. A position of 0 throws ArithmeticException. This local
            // shadows the amount field.
            int amount = (this.amount * 4) / position;
            if (amount > biggestWin) {
                Preference.prefs.edit().putLong("BiggestWin", amount).apply();
            }
            int chips = (int) Preference.getChips();
            Preference.setChips(this.amount * 4 / position + chips);
            int newChips = (int) Preference.getChips();
            if (newChips > (int) Preference.prefs.getLong("highestChipLevel", 0)) {
                Preference.prefs.edit().putLong("highestChipLevel", newChips).apply();
            }
            this.lossStreak = 0;
        } else {
            // A loss zeroes only this counter. The won counts and chips are left as they are.
            Preference.prefs.edit().putLong("GameWoncontinueCount", 0L).apply();
            this.lossStreak++;
        }
        // These two checks run after both wins and losses. Messages 333 and 2020 are dropped when
        // WinnerSolo.handler is null.
        if (Preference.getGameWonCount() == 2L && Preference.canShowRateUs()) {
            Message obtain = Message.obtain();
            obtain.what = 333;
            Handler handler = WinnerSolo.handler;
            if (handler != null) {
                handler.sendMessage(obtain);
            }
        }
        if (Preference.getGamesPlayed() >= 20L && Preference.getGameWonCount() == 1L && Preference.canShowRateUs()) {
            Message obtain2 = Message.obtain();
            obtain2.what = 2020;
            Handler handler2 = WinnerSolo.handler;
            if (handler2 != null) {
                handler2.sendMessage(obtain2);
            }
        }
    }

    public final void showStartCountdown(boolean startTimer) {

        bottomUserImage.setVisibility(View.VISIBLE);
        controlImage1.setVisibility(View.VISIBLE);
        controlImage2.setVisibility(View.VISIBLE);
        controlImage3.setVisibility(View.VISIBLE);
        // Any running timer is cancelled first so two timers never decrement gameStartCountdown
        // together.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        if (allPlayedCards != null) {
            allPlayedCards.clear();
        }
        int index = 0;
        while (true) {
            boolean[] spadeFlags = this.spadeFlags;
            if (index < spadeFlags.length) {
                spadeFlags[index] = false;
                heartFlags[index] = false;
                diamondFlags[index] = false;
                clubFlags[index] = false;
                index++;
            } else {
                // The bid button appears only once numTricks exceeds 1.
                if (numTricks > 1) {
                    bidButton.setVisibility(View.VISIBLE);
                }
                pointsView.setText(String.format(" %d", new Object[]{Integer.valueOf(numTricks)}));
                bidLabel.bringToFront();
                tableLayout.invalidate();
                bidLabel.setVisibility(View.VISIBLE);
                bidLabel.setText(String.format("Game starts in %d Seconds", new Object[]{Integer.valueOf(gameStartCountdown)}));
                if (startTimer) {
                    gameTimer = new Timer();
                    // The first tick runs immediately (delay 0), so the countdown drops from 5 to
                    // 4 right away and then falls once per second. The decrement runs on the Timer
                    // thread, and the label update is posted to the UI thread.
                    gameTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {

                            gameStartCountdown--;
                            // Inside the anonymous TimerTask, this refers to the task, not the
                            // activity.
                            runOnUiThread(new CountdownRunnable(this));
                        }
                    }, 0, 1000);
                } else {
                    // Without a timer, the cards are dealt immediately.
                    dealCards();
                }

                return;
            }
        }
    }

    // Releases images of the view tree, but only within 8 seconds of destroyTime
    public void clearViewTree(ViewGroup root) {
        // This runs only when no more than 8000 ms have passed since destroyTime on the
        // elapsedRealtime clock. After that it does nothing.
        if (SystemClock.elapsedRealtime() - this.destroyTime > 8 * 1000) return;
        if (root == null) return;
        // Children are visited last to first. Only leaf views are cleared, and ViewGroup
        // backgrounds are left untouched.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            final View child = root.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearViewTree((ViewGroup) child);
            } else {
                if (child != null) {
                    // Failures are caught per child so one view that fails does not stop the rest
                    // of the walk.
                    try {
                        if (child instanceof ImageView) {
                            try {
                                ((ImageView) child).setImageResource(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        child.setBackgroundResource(0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        }

    }

    public final void layoutHandCards() {
        try {
            this.boardLayout.setVisibility(View.VISIBLE);
            // Example: with realWidth 1480, cardWidthF 100 and 10 cards, leftOffset is 200 and
            // overlap is 25. The first card sits at 3 * 25 + 200 = 275, and each later card adds
            // about 57 (100 / 1.75), so card 9 sits at 789.
            int leftOffset = (int) (((double) this.screenMetrics.realWidth) / 7.4d);
            int overlap = (int) (cardWidthF / 4.0f);
            int missingCards = 13 - handList.size();
            // Slots past the hand size are hidden, so a shrinking hand leaves no stale cards.
            for (int i = handList.size(); i < handCards.length; i++) {
                handCards[i].setVisibility(View.GONE);
            }
            if (handList.size() > 0) {
                // This is rebuilt for the current count. For an empty hand the old array is kept,
                // but no card is positioned from it.
                cardPositions = new int[handList.size()];
                cardPositions[0] = missingCards * overlap + leftOffset;
                int position = 1;
                while (position < cardPositions.length) {
                    cardPositions[position] = (int) (((double) cardWidthF) / 1.75d * ((double) position) + ((double) cardPositions[0]));
                    position++;
                }
            }
            for (int i = 0; i < handCards.length; i++) {
                if (handCards[i].getAnimation() != null) {
                    handCards[i].clearAnimation();
                }
                handCards[i].setRotation(0.0f);
                handCards[i].bringToFront();
            }
            boardLayout.invalidate();
            for (int cardIndex = 0; cardIndex < handList.size(); cardIndex++) {
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams((int) cardWidthF, (int) cardSizeF);
                lParams.leftMargin = cardPositions[cardIndex];
                // 80 is Gravity.BOTTOM.
                lParams.gravity = 80;
                // A negative margin, -20 when designHeight is 720, pushes the cards partly below
                // the bottom edge.
                lParams.bottomMargin = (screenMetrics.designHeight * -20) / 720;
                handCards[cardIndex].setLayoutParams(lParams);
                handCards[cardIndex].setVisibility(View.VISIBLE);
                handCards[cardIndex].bringToFront();
            }
            // Positions depend only on the card count, so sorting after layout is fine. Images
            // follow the sorted order.
            handList = sortCards(handList);
            for (int j = 0; j < handList.size(); j++) {
                int card = 0;
                // Every name in cardNames is tried by substring. When several names match, the
                // last one sets the image. Cards containing "K" take kingCardImages, the others
                // take cardImages.
                for (; card < cardNames.length; card++) {
                    if (handList.get(j).contains("K")) {
                        if (handList.get(j).contains(cardNames[card])) {
                            handCards[j].setImageResource(kingCardImages[card]);
                        }
                    } else if (handList.get(j).contains(cardNames[card])) {
                        handCards[j].setImageResource(cardImages[card]);
                    }
                }
            }
            boardLayout.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
