package com.selnozo.cyranix;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.utils.Preference;

import app.cyranix.ui.AdTimestamps;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;
import app.ui.AdActivity;
import app.ui.PlayAnimationEndListener;
import app.ui.PlayingDelayedTask;
import app.ui.TrickAnimationListener2;
import app.util.AdTracker;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends AdActivity
        implements View.OnClickListener {

    /**
     * Being static, this handler is shared by every instance of the class.
     */
    public static Handler handler;
    public int playerAvatarTwoX;
    public int secondViewStartX;
    public int timerBarNorthX;
    public int secondViewStartY;
    public TextView bottomUsername;
    public FrameLayout tableLayout;
    public FrameLayout boardLayout;
    public Button bidButton;
    public ImageView bottomRightImage;
    public ImageView bottomLeftImage;
    public ImageView leftUserCardLeft;
    public ImageView deckImage;
    public TextView pointsView;
    public SoundManager soundPlayer;
    public LinearLayout bottomHandLayout;
    public ImageView bidIconWest;
    public ImageView backCardThree;
    public LinearLayout bottomLayout;
    public LinearLayout cardRowWest;
    public ImageView backCardFour;
    public FrameLayout compLayout;
    public ImageView playerBadgeRight;
    public ImageView bottomPlayerCard;
    public int bidCount;
    public ImageView playerBadgeTop;
    public int playerThreeIndex;
    public ImageView leftPlayerCard;
    public int playerFourIndex;
    public int cardOffsetX;
    public int panelOffsetX;
    public int handOffsetY;
    public int pointsCount;
    public AnimationDrawable glowOnCard;
    public int lossCount;
    public int tricks1Selected;
    public AdTimestamps adManager = AdTimestamps.getInstance();
    public boolean animationsEnabled = true;
    public boolean canPlayNext = true;
    /**
     * One map per completed round, keyed user1 to user4.
     */
    public ArrayList<HashMap<String, BigDecimal>> roundHistory = new ArrayList<>();
    public int player1Tricks = 0;
    public int player2Tricks = 0;
    public int player3Tricks = 0;
    public int player4Tricks = 0;
    public int player2Bids = 0;
    public int player3Bids = 0;
    public int player4Bids = 0;
    public int heartRank = 0;
    /**
     * Thirteen slots, one for each card of a hand.
     */
    public final ImageView[] cardStack = new ImageView[13];
    public final ImageView[] backCardStack = new ImageView[13];
    public ArrayList<String> handList = new ArrayList<>();
    public ArrayList<String> leftHand = new ArrayList<>();
    public ArrayList<String> playerTwoHand = new ArrayList<>();
    public ArrayList<String> playerThreeHand = new ArrayList<>();
    public final ArrayList<String> allPlayedCards = new ArrayList<>();
    public final ArrayList<String> currentTrick = new ArrayList<>();
    public boolean humanTurnReady = false;
    /**
     * "N" marks that no suit has been led in the current trick.
     */
    public String leadSuit = "N";
    public int tricksWon = 0;
    public int betAmountOfRound = 100;
    public GameHelper screenMetrics;
    public boolean busy;

    public final void showScoreScreen(boolean isRoundComplete, boolean isFromButton) {
        if (isRoundComplete) {
            // busy stays true until seat 1 next gets its turn in onCardPlayed. It is sent as
            // IsRoundEnd and, when a winner is decided, it adds the time2 and time3 extras.
            busy = true;
            glowOnCard.stop();
            playerBadgeRight.setVisibility(View.INVISIBLE);
            bottomPlayerCard.setVisibility(View.INVISIBLE);
            leftPlayerCard.setVisibility(View.INVISIBLE);
            playerBadgeTop.setVisibility(View.INVISIBLE);

            // Seat 1 is scored against heartRank, while the other seats use their bid fields. Each
            // round adds one map keyed user1 to user4, and the result loop below depends on that.
            BigDecimal player1Score = adjustBet(new BigDecimal(player1Tricks), new BigDecimal(heartRank));
            BigDecimal player2Score = adjustBet(new BigDecimal(player2Tricks), new BigDecimal(player2Bids));
            BigDecimal player3Score = adjustBet(new BigDecimal(player3Tricks), new BigDecimal(player3Bids));
            BigDecimal player4Score = adjustBet(new BigDecimal(player4Tricks), new BigDecimal(player4Bids));
            if (player1Score.compareTo(player2Score) == 1 && player1Score.compareTo(player3Score) == 1) {
                player1Score.compareTo(player4Score);
            }
            HashMap<String, BigDecimal> roundScores = new HashMap<>();
            roundScores.put("user1", player1Score);
            roundScores.put("user2", player2Score);
            roundScores.put("user3", player3Score);
            roundScores.put("user4", player4Score);
            roundHistory.add(roundScores);
        } else {
            BigDecimal zeroScore = BigDecimal.ZERO;
        }

        JSONObject users = new JSONObject();
        try {
            JSONObject seat1 = new JSONObject();
            seat1.put("pp", Preference.p());
            seat1.put("un", bottomUsername.getText().toString());
            seat1.put("chips", 1);
            users.put("s1", seat1);
            JSONObject seat2 = new JSONObject();
            seat2.put("pp", bidCount);
            // bidCount, playerThreeIndex and playerFourIndex index GameHelper.avatarNames and must
            // be within its range; an out-of-range index throws past the JSONException handler
            // below.
            seat2.put("un", GameHelper.avatarNames[bidCount]);
            seat2.put("chips", 1);
            users.put("s2", seat2);
            JSONObject seat3 = new JSONObject();
            seat3.put("pp", playerThreeIndex);
            seat3.put("un", GameHelper.avatarNames[playerThreeIndex]);
            seat3.put("chips", 1);
            users.put("s3", seat3);
            JSONObject seat4 = new JSONObject();
            seat4.put("pp", playerFourIndex);
            seat4.put("un", GameHelper.avatarNames[playerFourIndex]);
            seat4.put("chips", 1);
            users.put("s4", seat4);
        } catch (JSONException e) {
        }
        JSONArray results = new JSONArray();
        double[] totals = new double[4];
        for (int i = 0; i < roundHistory.size(); i++) {
            try {
                HashMap<String, BigDecimal> map = roundHistory.get(i);
                JSONObject roundResult = new JSONObject();
                // Keys are read as "user" + (i2 + 1), so every round map must hold user1 up to
                // userN with no gaps; a missing key makes add throw on null.
                for (int i2 = 0; i2 < map.size(); i2++) {
                    JSONObject playerResult = new JSONObject();
                    StringBuilder sb = new StringBuilder();
                    sb.append("user");
                    int i3 = i2 + 1;
                    sb.append(i3);
                    playerResult.put("rtotal", map.get(sb.toString()));
                    BigDecimal runningTotal = BigDecimal.ZERO;
                    // The total is the running sum of this player's round scores from round 0
                    // through round i; round scores 3.1, -4 and 5.2 give totals 3.1, -0.9 and 4.3.
                    for (int i4 = 0; i4 <= i; i4++) {
                        runningTotal = runningTotal.add(roundHistory.get(i4).get("user" + i3));
                    }
                    playerResult.put("total", runningTotal);
                    // totals is written only when tricksWon is exactly 5, and because the loop
                    // visits every round, each seat ends up with its running total after the last
                    // round.
                    if (tricksWon == 5) {
                        playerResult.put("wc", betAmountOfRound);
                        totals[i2] = runningTotal.doubleValue();
                    }
                    roundResult.put("g" + i3, playerResult);
                }
                results.put(roundResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Once five rounds are recorded, the score screen opens directly and the random pick below
        // is skipped.
        if (results.length() == 5) {
            JSONObject scoreData = new JSONObject();
            Intent intent = new Intent(this, (Class<?>) ScoreSolo.class);
            intent.putExtra("isFromButton", isFromButton);
            try {
                JSONObject data = new JSONObject();
                data.put("user", users);
                data.put("result", results);
                if (isRoundComplete && tricksWon >= 5) {
                    JSONArray winners = new JSONArray();
                    double[] unsortedTotals = new double[4];
                    for (int i5 = 0; i5 < 4; i5++) {
                        unsortedTotals[i5] = totals[i5];
                    }
                    // Arrays.sort reorders totals in place, which is why the seat order is copied
                    // into unsortedTotals first; after sorting, index 3 holds the highest total.
                    Arrays.sort(totals);
                    double[] sortedTotals = new double[4];
                    for (int i6 = 0; i6 < 4; i6++) {
                        sortedTotals[i6] = totals[i6];
                    }
                    ArrayList winnerSeats = new ArrayList();
                    for (int i7 = 0; i7 < 4; i7++) {
                        // Every seat equal to the highest total wins, so a tie gives several
                        // winners; totals {12.0, 9.0, 12.0, -3.0} make seats 1 and 3 winners.
                        if (unsortedTotals[i7] == sortedTotals[3]) {
                            winnerSeats.add(Integer.valueOf(i7 + 1));
                        }
                    }
                    for (int i8 = 0; i8 < winnerSeats.size(); i8++) {
                        // The winner score is updated only when seat 1 is among the winners, and
                        // it receives the number of tied winners.
                        if (((Integer) winnerSeats.get(i8)).intValue() == 1) {
                            updateWinnerScore((Integer) winnerSeats.get(i8), winnerSeats.size());
                        }
                        String winnerKey = "g" + winnerSeats.get(i8);
                        winners.put(winnerSeats.get(i8));
                    }
                    data.put("win", winners);
                    data.put("game", "new");
                    if (busy) {
                        intent.putExtra("time2", 8000);
                        intent.putExtra("time3", 8000);
                    }
                } else {
                    data.put("game", "rematch");
                }
                data.put("time", 8000);
                scoreData.put("data", data);
            } catch (JSONException e) {
            }
            if (isRoundComplete) {
                intent.putExtra("showAds", true);
            }
            intent.putExtra("isfromwifi", false);
            // The boot value is four times the round bet; the default of 100 gives "400".
            intent.putExtra("boot", String.valueOf(betAmountOfRound * 4));
            intent.putExtra("points", pointsView.getText().toString());
            // The payload is passed as JSON text, so the receiving screen has to parse it back.
            intent.putExtra("data", String.valueOf(scoreData));
            intent.putExtra("IsRoundEnd", busy);
            startActivity(intent);
            // handler is static and is used here without a null check, so it must be set before
            // this screen is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableBidButton();
                }
            }, 1000L);
            // This must follow startActivity directly for the slide transition to apply to that
            // launch.
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            // Returning here keeps the five-round case from also running the switch below, which
            // would open a second score screen.
            return;
        }
        /************************************************************************* code For Interstitial ads  **************************************************************************************/
        Log.e("MyActivity", "Interstitial Cunter 2 Show");
        // The interstitial path is taken unless the random pick is 0
        switch (new Random().nextInt(adManager.timestamps.length)) {
            // nextInt throws when timestamps is empty, so it needs at least one entry; with four
            // entries this branch runs on about one call in four.
            case 0:
                JSONObject scoreData3 = new JSONObject();
                Intent intent3 = new Intent(this, (Class<?>) ScoreSolo.class);
                intent3.putExtra("isFromButton", isFromButton);
                try {
                    JSONObject data3 = new JSONObject();
                    data3.put("user", users);
                    data3.put("result", results);
                    if (isRoundComplete && tricksWon >= 5) {
                        JSONArray winners3 = new JSONArray();
                        double[] unsortedTotals3 = new double[4];
                        for (int i13 = 0; i13 < 4; i13++) {
                            unsortedTotals3[i13] = totals[i13];
                        }
                        Arrays.sort(totals);
                        double[] sortedTotals3 = new double[4];
                        for (int i14 = 0; i14 < 4; i14++) {
                            sortedTotals3[i14] = totals[i14];
                        }
                        ArrayList winnerSeats3 = new ArrayList();
                        for (int i15 = 0; i15 < 4; i15++) {
                            if (unsortedTotals3[i15] == sortedTotals3[3]) {
                                winnerSeats3.add(Integer.valueOf(i15 + 1));
                            }
                        }
                        for (int i16 = 0; i16 < winnerSeats3.size(); i16++) {
                            if (((Integer) winnerSeats3.get(i16)).intValue() == 1) {
                                updateWinnerScore((Integer) winnerSeats3.get(i16), winnerSeats3.size());
                            }
                            String winnerKey = "g" + winnerSeats3.get(i16);
                            winners3.put(winnerSeats3.get(i16));
                        }
                        data3.put("win", winners3);
                        data3.put("game", "new");
                        if (busy) {
                            intent3.putExtra("time2", 8000);
                            intent3.putExtra("time3", 8000);
                        }
                    } else {
                        data3.put("game", "rematch");
                    }
                    data3.put("time", 8000);
                    scoreData3.put("data", data3);
                } catch (JSONException e) {
                }
                if (isRoundComplete) {
                    intent3.putExtra("showAds", true);
                }
                intent3.putExtra("isfromwifi", false);
                intent3.putExtra("boot", String.valueOf(betAmountOfRound * 4));
                intent3.putExtra("points", pointsView.getText().toString());
                intent3.putExtra("data", String.valueOf(scoreData3));
                intent3.putExtra("IsRoundEnd", busy);
                startActivity(intent3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableBidButton();
                    }
                }, 1000L);
                overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                break;
            // Apart from the tracking call and the log line, this branch builds the same score
            // screen intent as case 0.
            default:
                AdTracker.track("Default");
                Log.e("MyActivity", "Interstitial Random ads is open");
                JSONObject scoreData2 = new JSONObject();
                Intent intent2 = new Intent(this, (Class<?>) ScoreSolo.class);
                intent2.putExtra("isFromButton", isFromButton);
                try {
                    JSONObject data2 = new JSONObject();
                    data2.put("user", users);
                    data2.put("result", results);
                    if (isRoundComplete && tricksWon >= 5) {
                        JSONArray winners2 = new JSONArray();
                        double[] unsortedTotals2 = new double[4];
                        for (int i9 = 0; i9 < 4; i9++) {
                            unsortedTotals2[i9] = totals[i9];
                        }
                        Arrays.sort(totals);
                        double[] sortedTotals2 = new double[4];
                        for (int i10 = 0; i10 < 4; i10++) {
                            sortedTotals2[i10] = totals[i10];
                        }
                        ArrayList winnerSeats2 = new ArrayList();
                        for (int i11 = 0; i11 < 4; i11++) {
                            if (unsortedTotals2[i11] == sortedTotals2[3]) {
                                winnerSeats2.add(Integer.valueOf(i11 + 1));
                            }
                        }
                        for (int i12 = 0; i12 < winnerSeats2.size(); i12++) {
                            if (((Integer) winnerSeats2.get(i12)).intValue() == 1) {
                                updateWinnerScore((Integer) winnerSeats2.get(i12), winnerSeats2.size());
                            }
                            String winnerKey = "g" + winnerSeats2.get(i12);
                            winners2.put(winnerSeats2.get(i12));
                        }
                        data2.put("win", winners2);
                        data2.put("game", "new");
                        if (busy) {
                            intent2.putExtra("time2", 8000);
                            intent2.putExtra("time3", 8000);
                        }
                    } else {
                        data2.put("game", "rematch");
                    }
                    data2.put("time", 8000);
                    scoreData2.put("data", data2);
                } catch (JSONException e) {
                }
                if (isRoundComplete) {
                    intent2.putExtra("showAds", true);
                }
                intent2.putExtra("isfromwifi", false);
                intent2.putExtra("boot", String.valueOf(betAmountOfRound * 4));
                intent2.putExtra("points", pointsView.getText().toString());
                intent2.putExtra("data", String.valueOf(scoreData2));
                intent2.putExtra("IsRoundEnd", busy);
                startActivity(intent2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableBidButton();
                    }
                }, 1000L);
                overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
                break;
        }
    }

    /**
     * Seats 2, 3 and 4 play from leftHand, playerTwoHand and playerThreeHand; seat 1 only hands
     * the turn to the player holding handList. Any other seat value does nothing.
     */
    public final void onCardPlayed(int playerSeat) {
        if (playerSeat == 2) {
            showGlow(leftPlayerCard);
            final String cardName = chooseCard(2, leftHand);
            // The card joins the trick and the played list at once, while its animation starts one
            // second later, so the game state runs ahead of the screen by that delay.
            currentTrick.add(cardName);
            allPlayedCards.add(cardName);
            // "N" means nothing has been led yet. The first card of a trick sets the lead suit to
            // the text before the first "-", so "H-5" gives "H".
            if (leadSuit.equals("N")) {
                leadSuit = cardName.split("-")[0];
            }
            if (leftHand.size() > 0) {
                // remove drops only the first equal entry; a name that is not in the hand leaves
                // the hand unchanged.
                leftHand.remove(cardName);
            }
            Handler delayHandler = handler;
            // With no handler the card still counts as played, but nothing is animated and no
            // animation listener is attached.
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Play a throwing sound effect
                        soundPlayer.playThrow();

                        // Hide the original left card image
                        bottomLeftImage.setVisibility(View.GONE);

                        // Clear any existing animation
                        if (bottomLeftImage.getAnimation() != null) {
                            bottomLeftImage.clearAnimation();
                        }

                        // Replace the card image according to card name
                        for (int i = 0; i < cardNames.length; i++) {
                            // Matching uses contains, so if several cardNames entries occur in the
                            // name, the last match decides the image. cardNames, kingDrawableIds
                            // and cardDrawableIds must line up index for index.
                            if (cardName.contains(cardNames[i])) {
                                // Handle King cards separately
                                if (cardName.contains("K")) {
                                    leftUserCardLeft.setBackgroundResource(kingDrawableIds[i]);
                                    bottomLeftImage.setImageResource(kingDrawableIds[i]);
                                } else {
                                    leftUserCardLeft.setBackgroundResource(cardDrawableIds[i]);
                                    bottomLeftImage.setImageResource(cardDrawableIds[i]);
                                }
                            }
                        }

                        // Refresh layouts
                        tableLayout.invalidate();
                        boardLayout.invalidate();
                        tableLayout.invalidate();

                        // Calculate card movement offsets
                        float toXDelta = (screenMetrics.realWidth * 80) / -1280;
                        // TranslateAnimation takes fromX, toX, fromY, toY, so toXDelta is the
                        // horizontal start and toYDelta the horizontal end, while the vertical
                        // move runs from 0 to toY2Delta.
                        float toYDelta = cardOffsetX - playerAvatarTwoX;
                        float toY2Delta = handOffsetY - timerBarNorthX;

                        // Bring cards to front
                        bringCardsToFront();
                        PrintStream out = System.out;

                        // Set up animation
                        AnimationSet animationSet = new AnimationSet(true);

                        // Rotation animation (flip card)
                        RotateAnimation flipAnim = new RotateAnimation(
                                0, 180,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                        );
                        // The flip starts 50 ms in and runs for 200 ms, so it ends at 250 ms
                        // together with the 250 ms move.
                        flipAnim.setStartOffset(50);
                        flipAnim.setDuration(200);
                        animationSet.addAnimation(flipAnim);

                        // Translation animation (move card to player position)
                        TranslateAnimation moveAnim = new TranslateAnimation(
                                toXDelta, toYDelta,
                                0, toY2Delta
                        );
                        moveAnim.setDuration(250);
                        animationSet.addAnimation(moveAnim);

                        // Without fill-after, the view returns to its layout position when the set
                        // ends.
                        animationSet.setFillAfter(false);

                        // Show card image for animation
                        leftUserCardLeft.setVisibility(View.VISIBLE);

                        // Start animation if enabled
                        if (animationsEnabled) {
                            leftUserCardLeft.startAnimation(animationSet);
                        } else {
                            // Skip animation, just show final state
                            leftUserCardLeft.setVisibility(View.GONE);
                            bottomLeftImage.setVisibility(View.VISIBLE);
                            boardLayout.invalidate();
                            bringCardsToFront();
                        }

                        // The listener is attached after startAnimation; it still receives the
                        // callbacks because the animation first runs on a later frame.
                        animationSet.setAnimationListener(new TrickAnimationListener2(Playing.this));
                    }
                }, 1000L);
            }

        } else if (playerSeat == 3) {
            showGlow(playerBadgeTop);
            final String cardName2 = chooseCard(3, playerTwoHand);
            currentTrick.add(cardName2);
            allPlayedCards.add(cardName2);
            if (leadSuit.equals("N")) {
                leadSuit = cardName2.split("-")[0];
            }
            if (playerTwoHand.size() > 0) {
                playerTwoHand.remove(cardName2);
            }
            Handler delayHandler = handler;
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception from showPlayedCard is printed and goes no further
                            // than this posted task.
                            showPlayedCard(Playing.this, cardName2);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 1000L);
            }

        } else if (playerSeat == 4) {
            showGlow(playerBadgeRight);
            final String cardName3 = chooseCard(4, playerThreeHand);
            currentTrick.add(cardName3);
            allPlayedCards.add(cardName3);
            if (leadSuit.equals("N")) {
                leadSuit = cardName3.split("-")[0];
            }
            if (playerThreeHand.size() > 0) {
                playerThreeHand.remove(cardName3);
            }
            Handler delayHandler = handler;
            if (delayHandler != null) {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Play throwing sound
                        soundPlayer.playThrow();

                        // Clear existing animation from the right player card
                        if (bottomRightImage.getAnimation() != null) {
                            bottomRightImage.clearAnimation();
                        }

                        // Hide the original card image
                        bottomRightImage.setVisibility(View.GONE);

                        // Replace image according to played card name
                        for (int i = 0; i < cardNames.length; i++) {
                            if (cardName3.contains(cardNames[i])) {
                                if (cardName3.contains("K")) {
                                    deckImage.setBackgroundResource(kingDrawableIds[i]);
                                    bottomRightImage.setImageResource(kingDrawableIds[i]);
                                } else {
                                    deckImage.setBackgroundResource(cardDrawableIds[i]);
                                    bottomRightImage.setImageResource(cardDrawableIds[i]);
                                }
                            }
                        }

                        // Calculate movement vectors
                        float x = panelOffsetX - secondViewStartX;
                        float y = pointsCount - secondViewStartY;

                        bringCardsToFront();

                        // Build animation
                        AnimationSet animationSet = new AnimationSet(true);

                        RotateAnimation rotateAnim = new RotateAnimation(
                                0, 180,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                        );
                        rotateAnim.setStartOffset(50);
                        rotateAnim.setDuration(200);
                        animationSet.addAnimation(rotateAnim);

                        TranslateAnimation moveAnim = new TranslateAnimation(
                                0, x,
                                0, y
                        );
                        moveAnim.setDuration(250);
                        animationSet.addAnimation(moveAnim);

                        animationSet.setFillAfter(false);

                        tableLayout.invalidate();
                        boardLayout.invalidate();

                        deckImage.setVisibility(View.VISIBLE);

                        if (animationsEnabled) {
                            deckImage.startAnimation(animationSet);
                        } else {
                            deckImage.setVisibility(View.GONE);
                            bottomRightImage.setVisibility(View.VISIBLE);
                            boardLayout.invalidate();
                            bringCardsToFront();
                        }

                        tableLayout.invalidate();
                        animationSet.setAnimationListener(new PlayAnimationEndListener(Playing.this));
                    }
                }, 1000L);
            }

        } else if (playerSeat == 1) {
            Handler h;
            Handler profileHandler = Profile.handler;
            if (profileHandler != null) {
                // Each screen's handler gets message 2009 only when it is not null.
                profileHandler.sendEmptyMessage(2009);
            }
            Handler scoreHandler = ScoreSolo.sharedHandler;
            if (scoreHandler != null) {
                scoreHandler.sendEmptyMessage(2009);
            }
            showGlow(bottomPlayerCard);
            humanTurnReady = true;
            // Clearing busy here ends the round-end state set in showScoreScreen.
            busy = false;
            refreshCardStates();
            // With two cards left, the bid button is disabled and dimmed to 60 percent.
            if (handList.size() == 2) {
                bidButton.setEnabled(false);
                bidButton.setAlpha(0.6f);
            }
            // h is assigned only when the hand has one card, because && stops at the size check;
            // the task then runs after 1.5 seconds.
            if (handList.size() == 1 && (h = handler) != null) {
                h.postDelayed(new PlayingDelayedTask(this), 1500L);
            }
        }
    }

    public final void pulseText(TextView textView) {
        Animation scaleAnim = new ScaleAnimation(
                3f, 1f, // X from 3 to 1
                3f, 1f, // Y from 3 to 1
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // The text shrinks from three times its size back to normal around its centre over half a
        // second; it ends at normal size, so not filling after changes nothing visible.
        scaleAnim.setFillAfter(false);
        scaleAnim.setDuration(500);
        textView.startAnimation(scaleAnim);
    }
}
