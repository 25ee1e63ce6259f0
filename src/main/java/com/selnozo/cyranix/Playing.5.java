package com.selnozo.cyranix;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.utils.Preference;

import app.ui.AdActivity;
import app.ui.CardDealRunnable;
import app.ui.CardFlyAnimator;
import app.ui.PlayingAdClickListener;
import app.ui.PlayingCardAnimationTask;
import app.ui.PlayingCardRotateRunner;
import app.ui.PlayingNextClickListener;
import app.ui.PlayingSlideAnimRunner;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

public class Playing extends AdActivity implements View.OnClickListener {
	public static Handler handler;
	public ImageView bottomUserImage;
	public FrameLayout tableLayout;
	public FrameLayout boardLayout;
	public ImageView exitButton;
	public Button scoreButton;
	public Button storeButton;
	public ImageView playerTopImage;
	public ImageView playerRightImage;
	public ImageView bottomBootAmount;
	public ImageView bottomLeftImage;
	public ImageView collectCardThree;
	public Timer gameTimer;
	public ImageView bottomCard;
	public ImageView collectCardTwo;
	public ImageView backCardOne;
	public ImageView collectCardFour;
	public ImageView backCardTwo;
	public ImageView backCardThree;
	public ImageView backCardFour;
	public TextView bidLabel;
	public InterstitialAd interstitialAd;
	public ImageView bidIconNorth;
	public SoundManager soundPlayer;
	public ImageView bidIconWest;
	public LinearLayout bottomHandLayout;
	public ImageView bidIconSouth;
	public ImageView bidIconEast;
	public ImageView seat2Image;
	public LinearLayout bottomLayout;
	public ImageView playerThreeIndex;
	public FrameLayout bidSelectionFrame;
	public Button[] bidButtons;
	public ImageView avatarImage;
	public TextView scoreText;
	public ImageView playerBadgeRight;
	public ImageView bottomPlayerCard;
	public int bidCount;
	public ImageView playerBadgeTop;
	public int panelOffsetX;
	public ImageView leftPlayerCard;
	public int playerFourIndex;
	public int handCardY;
	public Dialog dialog;
	public int roundCount;
	public int handOffsetX;
	public AnimationDrawable glowAnimation;
	public int dealOffsetY;
	public boolean animationsEnabled = true;
	public boolean[] seat1SuitFlags = new boolean[4];
	public boolean[] seat2SuitFlags = new boolean[4];
	public boolean[] seat3SuitFlags = new boolean[4];
	public boolean[] seat4SuitFlags = new boolean[4];
	public Random random = new Random();
	public boolean canPlayNext = true;
	public int lossStreak = 0;
	public boolean quickWin = false;
	public int player2Tricks = 0;
	public int player3Tricks = 0;
	public int player4Tricks = 0;
	public final ImageView[] handCards = new ImageView[13];
	public final ImageView[] dealStackOne = new ImageView[13];
	public final ImageView[] dealStackTwo = new ImageView[13];
	public final ImageView[] bottomUserAnimCards = new ImageView[13];
	public final ImageView[] dealStackThree = new ImageView[13];
	public int[] cardPositions = new int[13];
	public ArrayList<String> handList = new ArrayList<>();
	public final ArrayList<String> allDealtCards = new ArrayList<>();
	public ArrayList<String> leftHand = new ArrayList<>();
	public ArrayList<String> playerTwoHand = new ArrayList<>();
	public ArrayList<String> playerThreeHand = new ArrayList<>();
	public final ArrayList<String> allPlayedCards = new ArrayList<>();
	public ArrayList<String> seat4Hand = new ArrayList<>();
	public final ArrayList<String> currentTrick = new ArrayList<>();
	public boolean humanTurnReady = false;
	public String leadSuit = "N";
	public final int dimColor = Color.argb(150, 77, 77, 77);
	public final int clearColor = Color.argb(0, 0, 0, 0);
	public boolean isLoggedIn = false;
	public boolean playAgain = false;
	public GameHelper screenMetrics;
	public int currentPlayer;
	public boolean busy;
	public long lastClickTime;
	public boolean busy2;
	public int startingPlayer;
	public int turnsTaken;
	public final AlphaAnimation clickAnimation;

	/*
	 * This method is responsible to playCard and also handles animation that is
	 * involved for that.
	 */
	public final void playCard(final int buttonId) {
		soundPlayer.playThrow();
		// Marks a play in progress. The animation end handler acts only while this is set, so the
		// removal and turn hand-off run once per card.
		busy2 = true;

		handCards[buttonId].setDrawingCacheEnabled(true);



		// With an empty hand nothing is added to the trick, but the throw animation below still
		// runs.
		if (handList.size() > 0) {
			final String card = handList.get(buttonId);

			currentTrick.add(card);
			allPlayedCards.add(card);
			int cardCode = 0;
			// cardCode is the index of the first cardNames entry contained in the card. It stays 0
			// if none matches. The first card of a trick fixes leadSuit to the text before the "-"
			// of that entry.
			for (int i = 0; i < cardNames.length; i++) {
				if (card.contains(cardNames[i])) {
					cardCode = i;
					if (leadSuit.equals("N")) {
						leadSuit = cardNames[cardCode].split("-")[0];
					}
					break;

				}
			}

			bottomCard.setVisibility(View.INVISIBLE);
			// Cards containing "K" take their face from kingCardDrawableIds, all others from
			// cardDrawableIds, both indexed by cardCode.
			if (card.contains("K")) {

				handCards[buttonId].setImageResource(kingCardDrawableIds[cardCode]);

				bottomCard.setImageResource(kingCardDrawableIds[cardCode]);
			} else{
			
				handCards[buttonId]
						.setImageResource(cardDrawableIds[cardCode]);

				bottomCard
						.setImageResource(cardDrawableIds[cardCode]);
			
			}

		}
		

		bottomCard.setVisibility(View.GONE);
		Animation animation = null;
		// Moves the card from its slot to the play spot. For example, handOffsetX 500 with the
		// card at x 320 gives a 180 px shift right. Vertical travel is dealOffsetY minus
		// handCardY.
		animation = new TranslateAnimation(0,
				(handOffsetX - cardPositions[buttonId]), 0, (dealOffsetY - handCardY));

		animation.setDuration(250);
		animation.setInterpolator(new LinearInterpolator());

		AnimationSet bottomAnimationSet = null;
		bottomAnimationSet = new AnimationSet(true);

		bottomAnimationSet.setInterpolator(new LinearInterpolator());
		Animation rotateAnimation = new RotateAnimation(0f, 180f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// The 50 ms start offset plus 200 ms duration ends the half turn at 250 ms, together with
		// the slide.
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(200);


		bottomAnimationSet.addAnimation(rotateAnimation);
		bottomAnimationSet.addAnimation(animation);
		bottomAnimationSet.setFillAfter(false);

		bottomAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

				if (busy2) {
					busy2 = false;

					humanTurnReady = false;
					// Order matters here: humanTurnReady is cleared first so the states are
					// refreshed as not-your-turn, and the card is removed before the trick is
					// judged.
					refreshCardStates();
					removeCard(buttonId);

					// A fourth card completes the trick; otherwise play passes on with
					// onCardPlayed(2).
					if (currentTrick.size() == 4) {
						Playing.finishRound(Playing.this);
					} else {
						onCardPlayed(2);
					}
				}
				handCards[buttonId].bringToFront();
				boardLayout.invalidate();
				tableLayout.invalidate();
				updateHandLayout();
				bringCardsToFront();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		if (animationsEnabled) {
			handCards[buttonId].bringToFront();
			handCards[buttonId].startAnimation(bottomAnimationSet);
		} else {
			// Without animation the card is removed at once and the redraw and relayout are spread
			// over 125 ms and 225 ms. Both are skipped when no handler exists.
			if (busy2) {
				busy2 = false;

				removeCard(buttonId);
				
			}
			if (handler != null) {
			handler.postDelayed(new Runnable() {
				public void run() {
					handCards[buttonId].bringToFront();
					boardLayout.invalidate();
					tableLayout.invalidate();
				}
			}, 125);
			}
			if (handler != null) {
			handler.postDelayed(new Runnable() {
				public void run() {
					updateHandLayout();
				}
			}, 225);
			}
		}

	}

	public final void refreshCardStates() {
		// Outside the user's turn every card is shown undimmed but cannot be tapped.
		if (humanTurnReady) {
			// "N" means nothing has been led yet, so any card may be played.
			if (leadSuit.equals("N")) {

				for (int i = 0; i < handList.size(); i++) {
					handCards[i].setColorFilter(clearColor);
					handCards[i].setEnabled(true);
				}
			} else {

				// cardRank is the highest lead-suit rank in the trick and highRuffRank the highest
				// rank among its "K" cards. Ranks are the number after the "-". A parse failure
				// stops the scan, keeping the values found so far.
				int cardRank = 0, highRuffRank = 0;
				if (currentTrick.size() > 0) {
					String currentTrump = currentTrick.get(0);
					try {

						for (int i = 0; i < currentTrick.size(); i++) {
							if (currentTrick.get(i).contains(leadSuit) || currentTrick.get(i).contains("K")) {

								int val = Integer.valueOf(currentTrick.get(i)
										.split("-")[1]);
								if (currentTrick.get(i).contains(leadSuit)){
									if(val>cardRank)
									cardRank = val;
								}
								else{
									if(val>highRuffRank){
										highRuffRank=val;
									}

								}


							}

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				int firstCol = minRankAbove(handList, cardRank);
				int specialCol = minSpecialAbove(handList, highRuffRank);
				boolean cn = mustFollowKing(handList), trm = mustFollowSuit(handList);
				
				for (int i = 0; i < handList.size(); i++) {
					// While following suit, only lead-suit cards can be enabled. Those below
					// firstCol are dimmed only when no "K" card is in the trick.
					if(trm){
						try {
							if (handList.get(i).contains(leadSuit)){
								if (Integer.parseInt(handList.get(i).split("-")[1]) < firstCol&&highRuffRank<=0) {
									handCards[i].setColorFilter(dimColor);


									handCards[i].setEnabled(false);
				
								} else {
									handCards[i].setColorFilter(clearColor);
									handCards[i].setEnabled(true);
								}
							}
							else{
								handCards[i].setColorFilter(dimColor);
								handCards[i].setEnabled(false);
							}
							} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if(cn){
						try {

								if (handList.get(i).contains("K")) {
									if(specialCol!=0&&Integer.parseInt(handList.get(i).split("-")[1]) < specialCol){
										handCards[i].setColorFilter(dimColor);
										handCards[i].setEnabled(false);
				
									}
									else{
										handCards[i].setColorFilter(clearColor);
										handCards[i].setEnabled(true);
									}
								}
								else{
									if(specialCol==0){
									handCards[i].setColorFilter(clearColor);
									handCards[i].setEnabled(true);
									}
									else{
										handCards[i].setColorFilter(dimColor);
										handCards[i].setEnabled(false);
									}
								}
								
							
						} catch (Exception e) {
						e.printStackTrace();
						}
					}
					else {

						handCards[i].setColorFilter(clearColor);
						handCards[i].setEnabled(true);

					}
				
				}
			}
		} else {

			for (int i = 0; i < handList.size(); i++) {
				handCards[i].setColorFilter(clearColor);
				handCards[i].setEnabled(false);

			}
		}
	}

	/*
	 * This method will show the glowing effect to its parameter.
	 */
	public final void showGlow(ImageView image) {

		// All four turn markers are hidden and their animations cancelled first, so only the
		// passed view glows.
		playerBadgeRight.setVisibility(View.INVISIBLE);
		bottomPlayerCard.setVisibility(View.INVISIBLE);
		leftPlayerCard.setVisibility(View.INVISIBLE);
		playerBadgeTop.setVisibility(View.INVISIBLE);

		if (playerBadgeRight.getAnimation() != null) {
			playerBadgeRight.getAnimation().cancel();
			playerBadgeRight.getAnimation().reset();
			playerBadgeRight.clearAnimation();
		}
		if(glowAnimation!=null)
		glowAnimation.stop();

		if (leftPlayerCard.getAnimation() != null) {
			leftPlayerCard.getAnimation().cancel();
			leftPlayerCard.getAnimation().reset();
			leftPlayerCard.clearAnimation();
		}
		if (playerBadgeTop.getAnimation() != null) {
			playerBadgeTop.getAnimation().cancel();
			playerBadgeTop.getAnimation().reset();
			playerBadgeTop.clearAnimation();
		}
		if (bottomPlayerCard.getAnimation() != null) {
			bottomPlayerCard.getAnimation().cancel();
			bottomPlayerCard.getAnimation().reset();
			bottomPlayerCard.clearAnimation();
		}
		image.setBackgroundResource(R.drawable.userglowanimation);
		image.setVisibility(View.VISIBLE);
		// The userglowanimation background must be an AnimationDrawable for this cast to work.
		glowAnimation = (AnimationDrawable) image.getBackground();

		glowAnimation.start();
	}

	/*
	 * Shows each seat's bid in turn with the active glow. The bots bid on their
	 * own; on the user's turn the bid buttons are shown instead.
	 */
	public final void runBotTurn(int nextSeat) {

		// Seat numbers above 4 wrap back, so 5 becomes 1 and 8 becomes 4.
		int p = nextSeat > 4 ? nextSeat - 4 : nextSeat;
		if (p == 1 || p == 4 + 1) {

			showGlow(bottomPlayerCard);
			turnsTaken++;

			for (Button bid1 : bidButtons){
				bid1.setEnabled(true);

			}
			bidSelectionFrame.setVisibility(View.VISIBLE);
			setControlsEnabled(false);
			return;

		} else if (p == 2) {
			showGlow(leftPlayerCard);

			turnsTaken++;
			// Seat 2 bids from leftHand, seat 3 from playerTwoHand and seat 4 from
			// playerThreeHand.
			int bid = scoreHand(leftHand);

			player2Tricks = bid;
			showBidBubble(2, String.valueOf(bid));

		} else if (p == 3) {
			showGlow(playerBadgeTop);

			turnsTaken++;
			int bid = scoreHand(playerTwoHand);
			player3Tricks = bid;
			showBidBubble(3, String.valueOf(bid));

		} else if (p == 4) {
			showGlow(playerBadgeRight);
			turnsTaken++;
			int bid = scoreHand(playerThreeHand);
			player4Tricks = bid;

			showBidBubble(4, String.valueOf(bid));

		}

		if (handler == null)
			handler = new Handler();

		final int ns = p;
		// Each bot bid stays on screen for 1500 ms. Once turnsTaken reaches 4, bidding ends and
		// setSuitFromCode runs with startingPlayer.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (turnsTaken < 4) {

					runBotTurn(ns + 1);
				} else {
					Playing.setSuitFromCode(Playing.this, startingPlayer);
				}
			}
		}, 1500);
	}

	/*
	 * Moves the four seat images to the centre of the screen, then starts the
	 * next step after the animation.
	 */
	public final void animateCardsToCenter() {
		bottomBootAmount.setVisibility(View.VISIBLE);
		collectCardTwo.setVisibility(View.VISIBLE);
		collectCardThree.setVisibility(View.VISIBLE);
		collectCardFour.setVisibility(View.VISIBLE);


		// Each view's shift is the screen centre minus its own centre. For example, realWidth 1080
		// and a view centred at x 200 give 340.
		float translateX = screenMetrics.realWidth/2 - getViewCenterX(bottomBootAmount);
		float translateY = screenMetrics.realHeight/2 - getViewCenterY(bottomBootAmount);
		TranslateAnimation anim1 = new TranslateAnimation(0, translateX, 0, translateY);
		anim1.setDuration(500);
		// fillAfter is false, so the views return to their places when the slide ends.
		anim1.setFillAfter(false);

		float newtranslateX = screenMetrics.realWidth/2 - getViewCenterX(collectCardTwo);
		float newtranslateY = screenMetrics.realHeight/2 - getViewCenterY(collectCardTwo);
		TranslateAnimation anim2 = new TranslateAnimation(0, newtranslateX, 0, newtranslateY);
		anim2.setDuration(500);
		anim2.setFillAfter(false);

		float translateX3 = screenMetrics.realWidth/2 - getViewCenterX(collectCardThree);
		float translateY3 = screenMetrics.realHeight/2 - getViewCenterY(collectCardThree);
		TranslateAnimation anim3 = new TranslateAnimation(0, translateX3, 0, translateY3);
		anim3.setDuration(500);
		anim3.setFillAfter(false);

		float translateX4 = screenMetrics.realWidth/2 - getViewCenterX(collectCardFour);
		float translateY4 = screenMetrics.realHeight/2 - getViewCenterY(collectCardFour);
		TranslateAnimation anim4 = new TranslateAnimation(0, translateX4, 0, translateY4);
		anim4.setDuration(500);
		anim4.setFillAfter(false);

		bottomBootAmount.startAnimation(anim1);
		collectCardTwo.startAnimation(anim2);
		collectCardThree.startAnimation(anim3);
		collectCardFour.startAnimation(anim4);
		if (handler != null) {
			// Starts the deal when the 500 ms slide ends, and only if a handler exists.
			handler.postDelayed(new CardDealRunnable(this), 500);
		}
	}

	public final void onCardClicked(View view){
		try {
			// Ignore taps that come too close together
	        if (SystemClock.elapsedRealtime() - lastClickTime < 100){
	              return;
	         }
	        lastClickTime = SystemClock.elapsedRealtime();
	        for (int i=0;i<handCards.length;i++)
	        {
	             // A card plays only if it was enabled by refreshCardStates and no other play is
	             // under way.
	             if (view==handCards[i] && !busy && humanTurnReady && handCards[i].isEnabled())
	             {
					  playTrick(i);

	              }
	           }
		   } catch (Exception e) {
	        	e.printStackTrace();

	        }

	}

	public final void dealCards() {

		bidLabel.setText("Dealing cards");
		 seat4Hand = new ArrayList<String>();
		// allDealtCards is only appended to here, so every card listed in cardNames is added again
		// on each deal.
		allDealtCards.addAll(Arrays.asList(cardNames));
		Collections.shuffle(allDealtCards);
		// A quick win always uses distributeCards. Otherwise a 1 in 4 draw does.
		if(quickWin){
			distributeCards();
		}
		else {
			int handVal = new Random().nextInt(4);
			if (handVal == 1) {
				distributeCards();

			}
			else {
				new Random();
				int iterator1 = 0, iterator2 = 0, iterator3 = 0, iterator4 = 0;
				// In the other 3 of 4 deals seat4Hand receives at most 1 "K" card ranked 11 or
				// more, 4 other cards ranked 11 or more, 2 "K" cards below 11 and 6 other cards
				// below 11, up to 13 in total. The rest fill leftHand, then playerThreeHand, then
				// playerTwoHand, 13 each, and any cards beyond that are dropped.
				for (int i = 0; i < allDealtCards.size(); i++) {
					int value = Integer.parseInt(allDealtCards.get(i)
							.split("-")[1]);
					if (allDealtCards.get(i).contains("K") && value >= 11 && iterator1 < 1) {

						iterator1++;
						seat4Hand.add(allDealtCards.get(i));
					} else if (!allDealtCards.get(i).contains("K") && value >= 11 && iterator2 < 4) {

						iterator2++;
						seat4Hand.add(allDealtCards.get(i));
					} else if (allDealtCards.get(i).contains("K") && value < 11 && iterator3 < 2) {

						iterator3++;
						seat4Hand.add(allDealtCards.get(i));
					} else if (iterator4 < 6 && value < 11 && !allDealtCards.get(i).contains("K")) {

						iterator4++;
						seat4Hand.add(allDealtCards.get(i));
					} else if (leftHand.size() < 13) {

						leftHand.add(allDealtCards.get(i));
					} else if (playerThreeHand.size() < 13) {

						playerThreeHand.add(allDealtCards.get(i));
					} else if (playerTwoHand.size() < 13) {

						playerTwoHand.add(allDealtCards.get(i));
					}
				}


			}


		}
		// Only the three bot hands are sorted here.
		leftHand = sortCards(leftHand);
		playerTwoHand = sortCards(playerTwoHand);
		playerThreeHand = sortCards(playerThreeHand);
		setAnimatedIndicators(false);
		// Earlier animations are cleared and every deal card is made visible before the new deal
		// flies.
		for (int i = 0; i < bottomUserAnimCards.length; i++) {

			if (bottomUserAnimCards[i].getAnimation() != null) {
				bottomUserAnimCards[i].clearAnimation();
			}
			if (dealStackOne[i].getAnimation() != null) {
				dealStackOne[i].clearAnimation();
			}
			if (dealStackTwo[i].getAnimation() != null) {
				dealStackTwo[i].clearAnimation();
			}
			if (dealStackThree[i].getAnimation() != null) {
				dealStackThree[i].clearAnimation();
			}
			bottomUserAnimCards[i].setAnimation(null);
			bottomUserAnimCards[i].setVisibility(View.VISIBLE);

			dealStackOne[i].setAnimation(null);
			dealStackOne[i].setVisibility(View.VISIBLE);
			dealStackTwo[i].setAnimation(null);
			dealStackTwo[i].setVisibility(View.VISIBLE);
			dealStackThree[i].setAnimation(null);
			dealStackThree[i].setVisibility(View.VISIBLE);
		}
		boardLayout.invalidate();
		for (int i = 0; i < bottomUserAnimCards.length; i++) {
			if (handler != null) {
				// Card i starts its four effects together at i × 100 ms, so the 13th card starts
				// at 1200 ms.
				handler.postDelayed(new CardFlyAnimator(this, i), (long) (i * 100 ));
				handler.postDelayed(new PlayingCardAnimationTask(this, i), (long) (i * 100 ));
				handler.postDelayed(new PlayingSlideAnimRunner(this, i), (long) (i * 100 ));
				handler.postDelayed(new PlayingCardRotateRunner(this, i), (long) ( i * 100));

			}
		}
	}
	
	/*
	 * Restacks the played cards on the board according to currentPlayer.
	 */
	public final void bringCardsToFront() {

		// The seat named by currentPlayer is raised first, so it ends up lowest, and the others
		// follow in seat order. Seat images are bottomCard (1), bottomLeftImage (2),
		// playerTopImage (3) and playerRightImage (4). Any other value leaves the order unchanged.
		if (currentPlayer == 1) {
			bottomCard.bringToFront();
			bottomLeftImage.bringToFront();
			playerTopImage.bringToFront();
			playerRightImage.bringToFront();

			boardLayout.invalidate();
		} else if (currentPlayer == 2) {

			bottomLeftImage.bringToFront();
			playerTopImage.bringToFront();
			playerRightImage.bringToFront();
			bottomCard.bringToFront();

			boardLayout.invalidate();
		} else if (currentPlayer == 3) {

			playerTopImage.bringToFront();
			playerRightImage.bringToFront();
			bottomCard.bringToFront();
			bottomLeftImage.bringToFront();

			boardLayout.invalidate();
		} else if (currentPlayer == 4) {

			playerRightImage.bringToFront();
			bottomCard.bringToFront();
			bottomLeftImage.bringToFront();
			playerTopImage.bringToFront();

			boardLayout.invalidate();
		}
	}

	public final void markSuitPlayed(int player, ArrayList<String> playerhand,
			String suit) {
		// Suit matching uses a substring test on the card text.
		boolean suitFound = false;

		for (int i = 0; i < playerhand.size(); i++) {
			if (playerhand.get(i).contains(suit)) {
				suitFound = true;
			}
		}
		// The flag is set only when the hand holds none of the suit. It is never cleared here, and
		// players outside 1 to 4 are ignored.
		if (!suitFound) {
			if (player == 1) {
				setSuitFlag(seat1SuitFlags, suit, true);
			} else if (player == 2) {
				setSuitFlag(seat2SuitFlags, suit, true);
			} else if (player == 4) {
				setSuitFlag(seat4SuitFlags, suit, true);
			} else if (player == 3) {
				setSuitFlag(seat3SuitFlags, suit, true);
			}
		}
	}

	@Override
	public void onClick(View view) {
		view.startAnimation(clickAnimation);
		if (view == exitButton) {
			// Exit confirmation dialog
			soundPlayer.playClick();
			if(Profile.handler!=null){
				Profile.handler.sendEmptyMessage(2009);
			}
			if(ScoreSolo.sharedHandler!=null){
				ScoreSolo.sharedHandler.sendEmptyMessage(2009);
			}
				// The dialog is built once and reused, with its texts and listeners set again on
				// each show.
				if (dialog == null) {
					dialog = new Dialog(Playing.this, R.style.Theme_Transparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog);
					dialog.setCancelable(false);
					Window window = dialog.getWindow();
					window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
				}

				TextView messageToDisplay = (TextView) dialog
						.findViewById(R.id.title);
				 ImageView line = (ImageView) dialog.findViewById(R.id.line);
				TextView title = (TextView) dialog
						.findViewById(R.id.message);
				Button btnYes = (Button) dialog.findViewById(R.id.button1);

				Button btnNo = (Button) dialog.findViewById(R.id.button2);

				messageToDisplay.setText(getResources().getString(R.string.exit));

				btnNo.setVisibility(View.VISIBLE);
				if(!isLoggedIn){
				title.setText(getResources().getString(R.string.exit_message_1));
				}
				else{
					title.setText(getResources().getString(R.string.exit_message_2));
				}
				btnYes.setText(getResources().getString(R.string.yes));
				btnNo.setText(getResources().getString(R.string.no));

				btnYes.setOnClickListener(new PlayingAdClickListener(this, false));
				
				btnNo.setOnClickListener(new PlayingNextClickListener(this));
				
				
				// The game timer is cancelled before the exit prompt appears.
				if (gameTimer != null) {
					gameTimer.cancel();
				}
				
				// Avoids showing the reused dialog a second time while it is already open.
				if (dialog != null && !dialog.isShowing()) {
					Preference.showDialog(dialog);
				}
				setControlsEnabled(true);

		} else if (view == storeButton) {
			screenMetrics.logSelectContent("PLAYING_ACTIVITY","ONCLICK", "STORE");
			soundPlayer.playClick();
			overridePendingTransition(R.anim.activitytransitionin,R.anim.activitytransitionout);

		} else if (view == bottomUserImage) {
			// The profile screen opens only for a logged-in user.
			if(isLoggedIn){
					screenMetrics.logSelectContent("PLAYING_ACTIVITY", "ONCLICK", "BOTTOM_USER_IMAGE");
					soundPlayer.playClick();
					Intent homeIntent = new Intent( getApplicationContext(), Profile.class);

					homeIntent.putExtra("MyProfile", true);
					homeIntent.putExtra("FromWhere", true);
					homeIntent.putExtra("user", 0);
					startActivity(homeIntent);
					overridePendingTransition(R.anim.fromrighttoleft,R.anim.none);
			}
		} else if (view == scoreButton) {
			screenMetrics.logSelectContent("PLAYING_ACTIVITY","ONCLICK", "SCORE_SCREEN");
			soundPlayer.playClick();
			showScoreScreen(false, true);

		}

	}
}
