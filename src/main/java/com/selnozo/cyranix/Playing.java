package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.animation.ValueAnimator;

import com.utils.Preference;
import com.utils.SquareProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.ui.AdActivity;
import app.util.TextBuilder;
import app.ui.CountdownRunnable;
import app.ui.DealerIconUpdater;
import app.ui.PlayingAnimationRunner;
import app.ui.PlayingAnimationTask;
import app.ui.PlayingSkipRunner;
import app.ui.PlayingViewAnimRunner;
import app.cyranix.ui.SoundManager;
import app.cyranix.ui.AdTimestamps;
import app.ui.PlayAnimationEndListener;
import app.ui.LastCardAutoPlayTask;
import app.ui.LeftPlayAnimationEndListener;
import app.util.AdTracker;
import app.ui.CardDealRunnable;
import app.ui.CardFlyAnimator;
import app.ui.PlayingAdClickListener;
import app.ui.PlayingCardAnimationTask;
import app.ui.PlayingCardRotateRunner;
import app.ui.PlayingNextClickListener;
import app.ui.PlayingSlideAnimRunner;
import app.ui.InterstitialLoadCallback;
import app.ui.PlayingButtonClickListener;
import app.ui.PlayingMessageHandler;
import app.ui.BetTextUpdater;
import app.ui.BetTotalTextRunnable;
import app.ui.RoundAnimator;
import app.ui.PlayingTouchListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Collections;
import java.util.Random;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.MathContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the playing table. setupTableLayout sizes views against a 1280 x 720 reference: most
 * values are n * designWidth / 1280 or n * designHeight / 720. At a 1280 x 720 design size such a
 * value is exactly n pixels.
 * <p>
 * This is the game table activity. Players are numbered 1 to 4, with player 1 holding handList.
 * Cards are "suit-rank" strings: the part before "-" holds the suit letter and the part after it
 * holds a numeric rank. The suit letter "K" is the one searched as trump.
 * <p>
 * Game screen for a four-seat card game: holds the table views, each hand as a list of card-name
 * strings, and the deal.
 * <p>
 * Game table screen for one player at the bottom seat and three computer seats at left, top and
 * right. onCreate binds every seat's views, hides anything that belongs to a later stage of play,
 * assigns three distinct random opponent avatars and loads the player's own picture and first
 * name.
 */
public class Playing extends AdActivity implements View.OnClickListener
{
    public ImageView controlImage4;
    /**
     * Left margin of leftUserCardLeft, the left seat's flying card: realWidth * cardWidth / 1280,
     * which is 130 at 1280 wide. onCardPlayed subtracts it to aim seat 2's throw at
     * bottomLeftImage.
     */
    public int playerAvatarTwoX;
    public ProgressBar timerBarSouth;
    /**
     * Left margin of deckImage, the right seat's flying card: realWidth less one card height and
     * one card step, about 1039 at 1280 wide. onCardPlayed measures seat 4's throw from it.
     */
    public int secondViewStartX;
    public ProgressBar leftPicLoader;
    /**
     * Left margin of seat2Image, the top seat's flying card, centred on the screen: 575 at 1280
     * wide. showPlayedCard measures the throw from it.
     */
    public int timerBarWestX;
    public ProgressBar rightPicLoader;
    /**
     * Top margin shared by leftUserCardLeft and deckImage, realHeight * 323 / 720. The left and
     * right throws subtract it to find their vertical drop.
     */
    public int timerBarNorthX;
    public ProgressBar bottomPicLoader;
    /**
     * Top of deckImage, the same value as timerBarNorthX; seat 4's throw subtracts it.
     */
    public int secondViewStartY;
    public TextView scoreWest;
    /**
     * Top of seat2Image, 56 px at 720 high; setupTableLayout copies it to scoreSouthY, the name
     * showPlayedCard reads.
     */
    public int scoreSouthYVal;
    public TextView rightUsername;
    /**
     * Half of a 310-unit bid info width plus dealerIconGap: 155 + 3 = 158 at 1280 wide.
     */
    public int bidInfoOffset;
    public TextView leftUsername;
    //  cardSizeF is the height of the card
    public float cardSizeF;
    public TextView bottomUsername;
    //  cardWidthF is the width of the card
    public float cardWidthF;
    public ImageView avatarBorder;
    public Button bidButton;
    public Button buttonLeft;
    /**
     * Bound in onCreate to the right seat's bids text (playingrightuserbids) and also known as
     * playerFourScore, the label showBidBubble writes for seat 4.
     */
    public TextView nameSouth;
    public FrameLayout bidPanel;
    public TextView leftBids;
    public TextView topBids;
    public ImageView topCard;
    public TextView bottomBids;
    public ImageView rightCardImage;
    public ImageView collectCardFour;
    public ImageView bottomLeftImage;
    public ImageView collectCardThree;
    public ImageView bottomCard;
    public ImageView collectCardTwo;
    public ImageView seat2Image;
    public ImageView collectCardOne;
    public ImageView leftUserCardLeft;
    public LinearLayout betAmountLayout;
    public ImageView deckImage;
    public ImageView centerImage;
    public TextView betAmountText;
    public ImageView centerRightImage;
    public ImageView betAmountCoinIcon;
    public TextView bidLabel;
    public LinearLayout topCardLayout;
    public ImageView backCardOne;
    public LinearLayout leftCardLayout;
    public ImageView backCardTwo;
    public LinearLayout rightCardLayout;
    public ImageView backCardThree;
    public LinearLayout leftHandRow;
    public ImageView backCardFour;
    public LinearLayout rightHandRow;
    public ImageView northIndicator;
    public LinearLayout topHandRow;
    public ImageView westIndicator;
    public FrameLayout bidSelectionFrame;
    public ImageView eastIndicator;
    /**
     * The 13 bid choices: onCreate binds and wires them, setupTableLayout sizes them, and
     * runBotTurn enables them on seat 1's turn.
     */
    public Button[] bidButtons;
    public ImageView southIndicator;
    public ImageView leftPlayerCard;
    public ImageView playerBadgeTop;
    public ImageView bottomPlayerCard;
    public ImageView playerBadgeRight;
    public RelativeLayout panelEast;
    /**
     * designHeight less barHeight plus a seventh of barHeight: 650 + 10 = 660 at 720 high.
     */
    public int playAreaHeight;
    public RelativeLayout bottomUserFrame;
    /**
     * Left margin of bottomLeftImage, the left seat's played-card spot; setupTableLayout copies it
     * to cardOffsetX for the throw.
     */
    public int cardXStart;
    public RelativeLayout panelNorth;
    /**
     * Left margin of rightCardImage, the right seat's played-card spot; seat 4's throw ends at
     * this X.
     */
    public int panelOffsetX;
    public RelativeLayout leftUserFrame;
    /**
     * Left margin of topCard, the top seat's played spot; setupTableLayout copies it to bidTotal.
     */
    public int trickOffsetX;
    public ImageView rightDealerIcon;
    /**
     * Left margin of bottomCard, the player's played spot, centred: 575 at 1280 wide.
     */
    public int centerCardX;
    public ImageView leftDealerIcon;
    /**
     * Top shared by the left and right played spots, centred between topOffset and areaHeight.
     */
    public int yBottomLeftCard;
    public ImageView topDealerIcon;
    /**
     * Holds yBottomLeftCard while setupTableLayout places rightCardImage, then ends as
     * centerCardX, the X that playCard aims the player's card at.
     */
    public int handOffsetX;
    public ImageView bottomDealerIcon;
    /**
     * Top of topCard: yBottomLeftCard less about 95 px for a 154 px card.
     */
    public int stackOffsetLowY;
    public ImageView controlImage1;
    /**
     * Top of bottomCard: half a card plus 20 px below yBottomLeftCard. setupTableLayout finally
     * copies it into dealOffsetY.
     */
    public int bottomCardY;
    public ImageView controlImage2;
    /**
     * Left of the centred deck and stack views, 575 at 1280 wide; also copied to cardsPlayed.
     */
    public int centerX;
    public ImageView controlImage3;
    /**
     * First the vertical centre for the deck and stacks (283 at 720 high), which betAmount2 keeps;
     * at the end of setupTableLayout it becomes bottomCardY, the Y playCard aims at.
     */
    public int dealOffsetY;
    /**
     * runBotTurn stores seat 3's bid here; showScoreScreen passes it to adjustBet as currentBet.
     */
    public int player3Tricks = 0;
    /**
     * Seat frame height, clubRank * 155 / 110: 155 at 1280 wide.
     */
    public int diamondRank = 0;
    /**
     * Seat frame width, designWidth * 110 / 1280.
     */
    public int clubRank = 0;
    //  this stores the sorted cards dealt to the user. so its capacity will be 13
    public final ImageView[] handCards = new ImageView[13];
    /**
     * Face-down rows of the opponents, rebuilt by setupTableLayout; handIconsSouth, handIconsLeft
     * and handCardViews are these same arrays under other names.
     */
    public final ImageView[] leftHandCards = new ImageView[13];
    public final ImageView[] topHandCards = new ImageView[13];
    public final ImageView[] rightHandCards = new ImageView[13];
    /**
     * Starting left margins of the 13 hand slots set by setupTableLayout; layoutHandCards places
     * cards by cardPositions instead.
     */
    public int[] handCardX = new int[13];
    /**
     * Shared screen measures; gameHelper holds the same reference, and onResume fetches the
     * instance again into this field only.
     */
    public GameHelper screenMetrics = GameHelper.getInstance();
    /**
     * Height on the 720 scale that setupTableLayout takes off the play area, giving a seventh of
     * it back.
     */
    public final int barHeight = 70;
    /**
     * Static and shared: onCreate builds a new one for each table, releaseResources clears and
     * nulls it, and most posts in this class are skipped while it is null.
     */
    public static Handler handler;
    public ImageView bottomUserImage;
    public DisplayImageOptions imageOptions;
    public FrameLayout tableLayout;
    public SquareProgressView rightProgress;
    public FrameLayout boardLayout;
    public SquareProgressView topProgress;
    public ImageView backgroundImage;
    public SquareProgressView bottomProgress;
    public SquareProgressView leftProgress;
    public TextView nameNorth;
    /**
     * Timer driving GameStartCountdownTask; showStartCountdown and resetRound cancel and null it
     * before a new count.
     */
    public Timer gameTimer;
    public ImageView leftPlayerDot;
    public ImageView bottomPlayerDot;
    public Timer animationTimer;
    public TextView pointsView;
    public SoundManager soundPlayer;
    public ImageView dealerIconSouth;
    public LinearLayout bottomLayout;
    public ImageView dealerIconWest;
    public ImageView avatarImage;
    public ImageView bidIconEast;
    public ImageView secondAvatarImage;
    public ImageView bidIconNorth;
    public TextView scoreText;
    public TextView bottomBidSelected;
    public TextView leftBidSelected;
    /**
     * Seat that leads the current trick, 1 to 4; getTrickWinner maps trick slots from it and
     * bringCardsToFront stacks the played cards by it.
     */
    public int currentPlayer;
    public TextView rightBidSelected;
    /**
     * Dealer seat. It starts at 0, so the first resetRound makes seat 1 the dealer;
     * setSuitFromCode gives the lead to the seat after it.
     */
    public int startingPlayer;
    public ImageView playerBadgeLeft;
    public int selectedBid;
    /**
     * Void flags of seat 1 by suit index S, F, L, K, reached by markMissingSuit as seat1SuitFlags.
     * Only updateGameState sets entries, and showStartCountdown clears them.
     */
    public boolean[] spadeFlags = new boolean[4];
    /**
     * Void flags of seat 2 (left), reached as seat2SuitFlags.
     */
    public boolean[] heartFlags = new boolean[4];
    /**
     * Void flags of seat 3 (top), reached as seat3SuitFlags.
     */
    public boolean[] diamondFlags = new boolean[4];
    /**
     * Void flags of seat 4 (right), reached as seat4SuitFlags.
     */
    public boolean[] clubFlags = new boolean[4];
    public boolean isPaused = false;
    public boolean nextEnabled = true;
    /**
     * Games in a row without a seat 1 win; updateWinnerScore resets or raises it, and
     * deductBetAmount turns canPlayNext on only while it is under 5.
     */
    public int lossStreak = 0;
    public int targetScore = 350;
    public int skipCount = 0;
    public int bidCount = 0;
    /**
     * Paired with player1Tricks in showScoreScreen as adjustBet's previousBet for seat 1;
     * resetRound sets it to 0.
     */
    public int heartRank = 0;
    /**
     * adjustBet's previousBet for seat 2; resetRound sets it to 0 each round.
     */
    public int player2Bids = 0;
    public int player3Bids = 0;
    public int player4Bids = 0;
    public int calls = 0;
    public int playerTrickCount = 0;
    public final ImageView[] userShowHand = new ImageView[13];
    public final ImageView[] cardStack = new ImageView[13];
    /**
     * Left margins of the shown hand cards, one per card in handList, rebuilt by layoutHandCards;
     * playCard reads the entry of the thrown card.
     */
    public int[] cardPositions = new int[13];
    /**
     * Seat 1's cards, kept in sortCards order whenever the hand is laid out, so index i matches
     * handCards[i].
     */
    public ArrayList<String> handList = new ArrayList<>();
    /**
     * Seat 2's cards (left side).
     */
    public ArrayList<String> leftHand = new ArrayList<>();
    /**
     * Seat 3's cards (top).
     */
    public ArrayList<String> playerTwoHand = new ArrayList<>();
    /**
     * Seat 4's cards (right side).
     */
    public ArrayList<String> playerThreeHand = new ArrayList<>();
    /**
     * Every card played since the last showStartCountdown; chooseCard and hasRemainingCard read it
     * to see which high cards are gone.
     */
    public final ArrayList<String> allPlayedCards = new ArrayList<>();
    public boolean isHumanTurn = false;
    /**
     * Seconds left before the game starts: resetRound sets 5 and GameStartCountdownTask counts it
     * down.
     */
    public int gameStartCountdown = 0;
    /**
     * Suit letter of the trick's first card, or "N" while the trick is empty; no card name holds
     * an N, so every contains(leadSuit) test fails then.
     */
    public String leadSuit = "N";
    /**
     * Round counter shown in pointsView: resetRound adds one per round, and showScoreScreen treats
     * 5 as the game's last round.
     */
    public int numTricks = 0;
    /**
     * This is the stake used in the win payout in updateWinnerScore.
     */
    public int betAmount = 100;
    /**
     * While true onCardClicked ignores taps; showScoreScreen sets it at round end and
     * onCardPlayed(1) clears it.
     */
    public boolean busy;
    public int roundStart;
    /**
     * elapsedRealtime taken in onDestroy; clearViewTree works only within 8 seconds of it.
     */
    public long destroyTime;
    public ImageView secondControlImage;
    public FrameLayout cardFrame;
    public ImageView controlImage;
    public Button controlButton;
    public TextView playerFourScore;
    public TextView playerTwoScore;
    public TextView playerThreeScore;
    public ImageView firstSideImage;
    public TextView playerOneScore;
    public ImageView secondSideImage;
    public ImageView thirdSideImage;
    public ImageView overlayImage;
    public ImageView firstTableImage;
    public ImageView secondTableImage;
    public LinearLayout infoLayout;
    public ImageView thirdTableImage;
    public ImageView firstCornerImage;
    public ImageView secondCornerImage;
    public ImageView firstIndicator;
    public ImageView secondIndicator;
    public LinearLayout extraLayout;
    public ImageView thirdIndicator;
    public ImageView fourthIndicator;
    public LinearLayout rootLayout;
    public ImageView firstMarkerImage;
    public ImageView secondMarkerImage;
    public FrameLayout backgroundFrame;
    public ImageView thirdMarkerImage;
    public ImageView fourthMarkerImage;
    public TextView playerThreeBid;
    public ImageView firstSeatImage;
    public TextView playerOneBid;
    public ImageView secondSeatImage;
    public TextView playerTwoBid;
    public int firstNumber;
    public ImageView thirdSeatImage;
    public TextView playerFourBid;
    public int secondNumber;
    public ImageView fourthSeatImage;
    public RelativeLayout playerFourLayout;
    public RelativeLayout playerOneLayout;
    public RelativeLayout playerThreeLayout;
    public int thirdNumber;
    public RelativeLayout playerTwoLayout;
    public ImageView firstIconImage;
    public ImageView secondIconImage;
    public ImageView thirdIconImage;
    public ImageView fourthIconImage;
    public ImageView fourthControlImage;
    public ImageView thirdControlImage;
    public ImageView fifthControlImage;
    public boolean stateFlag = true;
    public int counter = 0;
    public final ImageView[] firstCardRow = new ImageView[13];
    public final ImageView[] secondCardRow = new ImageView[13];
    public final ImageView[] thirdCardRow = new ImageView[13];
    public final ImageView[] fourthCardRow = new ImageView[13];
    /**
     * Seat 4 hand picked by dealCards and distributeCards with capped counts of high and low
     * cards.
     */
    public ArrayList<String> seat4Hand = new ArrayList<>();
    public View.OnTouchListener cardTouchListener = new PlayingTouchListener(this);
    /**
     * Method reference to onCardClicked, given to every hand slot in onCreate; clearBackgrounds
     * sets this field and cardTouchListener to null.
     */
    public View.OnClickListener cardClickListener = this::onCardClicked;
    public ImageView bottomRightImage;
    public LinearLayout bottomHandLayout;
    public ImageView bidIconWest;
    public LinearLayout cardRowWest;
    public FrameLayout compLayout;
    /**
     * Avatar index of seat 3 (top), drawn to differ from seat 2's bidCount; showScoreScreen sends
     * it as s3.
     */
    public int playerThreeIndex;
    /**
     * Avatar index of seat 4 (right), drawn to differ from the other two.
     */
    public int playerFourIndex;
    public int cardOffsetX;
    public int handOffsetY;
    public int pointsCount;
    /**
     * Frame animation behind the seat whose turn it is; showGlow stops the old one before starting
     * the next.
     */
    public AnimationDrawable glowAnimation;
    public int lossCount;
    public int tricks1Selected;
    /**
     * The length of its timestamps array sets how many outcomes showScoreScreen's random pick has.
     */
    public AdTimestamps adManager = AdTimestamps.getInstance();
    /**
     * When false, card throws skip their animations and run the end step at once; onResume sets it
     * back to true.
     */
    public boolean animationsEnabled = true;
    /**
     * Selects chooseCard's smart path when true; deductBetAmount sets it after more than ten deals
     * while lossStreak is under 5.
     */
    public boolean canPlayNext = true;
    /**
     * One map per finished round, keys user1 to user4, filled by showScoreScreen and turned into
     * the JSON results.
     */
    public ArrayList<HashMap<String, BigDecimal>> roundHistory = new ArrayList<>();
    /**
     * Seat 1's adjustBet currentBet in showScoreScreen, paired with heartRank.
     */
    public int player1Tricks = 0;
    public int player2Tricks = 0;
    public int player4Tricks = 0;
    public final ImageView[] backCardStack = new ImageView[13];
    /**
     * Cards of the trick in play, in play order starting from currentPlayer; a fourth card
     * completes the trick.
     */
    public final ArrayList<String> currentTrick = new ArrayList<>();
    /**
     * True while seat 1 may pick a card; refreshCardStates enables cards only then, and
     * onCardClicked requires it.
     */
    public boolean humanTurnReady = false;
	public ImageView exitButton;
	public Button scoreButton;
	public Button storeButton;
	public ImageView playerTopImage;
	public ImageView playerRightImage;
	public ImageView bottomBootAmount;
	public InterstitialAd interstitialAd;
	public ImageView bidIconSouth;
	/**
	 * Subtracted from dealOffsetY to give the vertical end of playCard's throw.
	 */
	public int handCardY;
	/**
	 * Exit dialog, built on first use and reused for later exits.
	 */
	public Dialog dialog;
	public int roundCount;
	public Random random = new Random();
	/**
	 * Set by deductBetAmount when chips fall below 2000 after the stake; dealCards then always
	 * deals through distributeCards.
	 */
	public boolean quickWin = false;
	public final ImageView[] bottomUserAnimCards = new ImageView[13];
	/**
	 * The round's shuffled deck; dealtCards and deckCards are this same list, which resetRound
	 * clears.
	 */
	public final ArrayList<String> allDealtCards = new ArrayList<>();
	/**
	 * Grey filter, alpha 150, laid on the cards seat 1 may not play.
	 */
	public final int dimColor = Color.argb(150, 77, 77, 77);
	/**
	 * Fully transparent filter that removes the dimming.
	 */
	public final int clearColor = Color.argb(0, 0, 0, 0);
	public boolean isLoggedIn = false;
	public boolean playAgain = false;
	public long lastClickTime;
	/**
	 * Set while the player's card flies; the first end step clears it, so the hand-off runs once.
	 */
	public boolean busy2;
	/**
	 * Bids made this round; runBotTurn chains to the next seat until it reaches 4, and resetRound
	 * sets it back to 0.
	 */
	public int turnsTaken;
	/**
	 * One shared fade to half opacity, started on every view onClick handles.
	 */
	public final AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);
    public LinearLayout cardRowSouth;
    public TextView roundText;
    public int bidTotal;
    public final ImageView[] leftUserAnimCards = new ImageView[13];
    public final ImageView[] topUserAnimCards = new ImageView[13];
    public final ImageView[] rightUserAnimCards = new ImageView[13];
    /**
     * Ten coin images that onCreate adds hidden to the main frame.
     */
    public final ImageView[] coinViews = new ImageView[10];
    public ProgressBar topPicLoader;
    public ImageView bottomUserTurnBg;
    public DisplayImageOptions displayOptions;
    public boolean paused = false;
    public int next = 0;
    public int spadeRank = 0;
    /**
     * More names for the four animation arrays: stackCards*, dealStack*, cardStackZ and the
     * *OpponentAnimCards each point at leftUserAnimCards, topUserAnimCards, rightUserAnimCards or
     * bottomUserAnimCards, so a write through one shows through all.
     */
    public final ImageView[] stackCardsOne = leftUserAnimCards;
    public final ImageView[] stackCardsTwo = topUserAnimCards;
    public final ImageView[] stackCardsThree = rightUserAnimCards;
    public final ImageView[] stackCardsFour = bottomUserAnimCards;
    public final ImageView[] handIconsLeft = topHandCards;
    public final ImageView[] handIconsSouth = leftHandCards;
    public final ImageView[] handCardViews = rightHandCards;
    public final ArrayList<String> dealtCards = allDealtCards;
    public final ArrayList<String> currentTrickCards = currentTrick;
    public final ArrayList<String> deckCards = allDealtCards;
    public GameHelper gameHelper = screenMetrics;
	/**
	 * The void-flag arrays under seat numbers, used by markMissingSuit: seat 1 spadeFlags, seat 2
	 * heartFlags, seat 3 diamondFlags, seat 4 clubFlags.
	 */
	public boolean[] seat1SuitFlags = spadeFlags;
	public boolean[] seat2SuitFlags = heartFlags;
	public boolean[] seat3SuitFlags = diamondFlags;
	public boolean[] seat4SuitFlags = clubFlags;
	public final ImageView[] dealStackOne = leftUserAnimCards;
	public final ImageView[] dealStackTwo = topUserAnimCards;
	public final ImageView[] dealStackThree = rightUserAnimCards;
    /**
     * The shared GameHelper, which the table's set-up reaches as gameUtils.
     */
    public final GameHelper gameUtils = GameHelper.getInstance();
    /**
     * The deal animations read these names for the played-card spots and the centre stack, which
     * setupTableLayout works out under its own names.
     */
    public int scoreSouthY, betAmount2, cardsPlayed;
    public final ImageView[] cardStackZ = leftUserAnimCards, firstOpponentAnimCards = leftUserAnimCards;
    public final ImageView[] secondOpponentAnimCards = topUserAnimCards, thirdOpponentAnimCards = rightUserAnimCards;
    /**
     * The deck: "suit-rank-1" for suits S, F, L and K (trump) and ranks 2 to 14.
     */
    public static final String[] cardNames = {
            "S-2-1", "S-3-1", "S-4-1", "S-5-1", "S-6-1", "S-7-1", "S-8-1", "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1", "S-14-1",
            "F-2-1", "F-3-1", "F-4-1", "F-5-1", "F-6-1", "F-7-1", "F-8-1", "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", "F-14-1",
            "L-2-1", "L-3-1", "L-4-1", "L-5-1", "L-6-1", "L-7-1", "L-8-1", "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1", "L-14-1",
            "K-2-1", "K-3-1", "K-4-1", "K-5-1", "K-6-1", "K-7-1", "K-8-1", "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", "K-14-1"};
    /**
     * Card faces, index for index with cardNames.
     */
    public static final int[] cardDrawableIds = {
            R.drawable.card_s2, R.drawable.card_s3, R.drawable.card_s4, R.drawable.card_s5, R.drawable.card_s6, R.drawable.card_s7, R.drawable.card_s8, R.drawable.card_s9, R.drawable.card_s10, R.drawable.card_s11, R.drawable.card_s12, R.drawable.card_s13, R.drawable.card_s14,
            R.drawable.card_f2, R.drawable.card_f3, R.drawable.card_f4, R.drawable.card_f5, R.drawable.card_f6, R.drawable.card_f7, R.drawable.card_f8, R.drawable.card_f9, R.drawable.card_f10, R.drawable.card_f11, R.drawable.card_f12, R.drawable.card_f13, R.drawable.card_f14,
            R.drawable.card_l2, R.drawable.card_l3, R.drawable.card_l4, R.drawable.card_l5, R.drawable.card_l6, R.drawable.card_l7, R.drawable.card_l8, R.drawable.card_l9, R.drawable.card_l10, R.drawable.card_l11, R.drawable.card_l12, R.drawable.card_l13, R.drawable.card_l14,
            R.drawable.card_k2, R.drawable.card_k3, R.drawable.card_k4, R.drawable.card_k5, R.drawable.card_k6, R.drawable.card_k7, R.drawable.card_k8, R.drawable.card_k9, R.drawable.card_k10, R.drawable.card_k11, R.drawable.card_k12, R.drawable.card_k13, R.drawable.card_k14};
    /**
     * Faces for trump ("K") cards; the K entries of cardDrawableIds are those faces.
     */
    public static final int[] kingDrawableIds = cardDrawableIds;
    /**
     * Further names for the face table, used by layoutHandCards, showPlayerCards and playCard;
     * every name here indexes like cardNames.
     */
    public static final int[] cardImages = cardDrawableIds, cardResIds = cardDrawableIds;
    public static final int[] kingCardImages = kingDrawableIds, faceResIds = kingDrawableIds, kingCardDrawableIds = kingDrawableIds;


    /**
     * Sizes and positions the card views, hand rows, bid controls, name labels and
     * dealer icons of the playing table from the screen metrics.
     */
    @SuppressLint("WrongViewCast")
    public final void setupTableLayout()
    {
        int designHeight = screenMetrics.designHeight;
        int barHeight = this.barHeight;
        // A seventh of the bar is added back: 70 / 7 + (720 - 70) = 660 at 720 high.
        int areaHeight = playAreaHeight = barHeight / 7 + (designHeight - barHeight);
        int designWidth = screenMetrics.designWidth;
        // Chained assignment: clubRank gets the seat frame width (110 at 1280 wide), diamondRank
        // and panelHeight its height at 155:110, which is 155.
        int panelHeight = diamondRank = (clubRank = designWidth * 110 / 1280) * 155 / 110;

        //            cardWidth is the hand's card size itself
        int cardWidth = designWidth * 130 / 1280;
        // Keeps the 130:154 face ratio: a 154 px card at 1280 wide; cardSizeF and cardWidthF keep
        // float copies for the halving below.
        int cardHeight = cardWidth * 154 / 130;
        float cardHeightF = cardSizeF = cardHeight;
        cardWidthF = cardWidth;

        //  how much margin to put from the left of the screen.
        cardXStart = screenMetrics.realWidth * 500 / 1280;
        // topOffset comes from TextBuilder.scaleAndAdd with the frame height; the next line
        // centres the side spots between it and areaHeight.
        int topOffset = TextBuilder.scaleAndAdd(designHeight, 40, 720, panelHeight);
        // Midpoint of topOffset and areaHeight, less half a card height, so the left card is
        // vertically centred in that band.
        yBottomLeftCard = (int) ((areaHeight - topOffset) / 2 + topOffset - cardHeightF / 2.0F);
        FrameLayout.LayoutParams bottomLeftImageParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        bottomLeftImageParams.leftMargin = cardXStart;
        bottomLeftImageParams.topMargin = yBottomLeftCard;
        bottomLeftImage.setLayoutParams(bottomLeftImageParams);

        // At 1280 x 720: 1280 * 130 / 1280 = 130 and 720 * 323 / 720 = 323, the left seat's start
        // point for its throw.
        playerAvatarTwoX = screenMetrics.realWidth * cardWidth / 1280;
        timerBarNorthX = screenMetrics.realHeight * 323 / 720;
        FrameLayout.LayoutParams leftUserCardLeftParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        leftUserCardLeftParams.leftMargin = playerAvatarTwoX;
        leftUserCardLeftParams.topMargin = timerBarNorthX;
        leftUserCardLeft.setLayoutParams(leftUserCardLeftParams);

        //  how much it will move from left
        panelOffsetX = screenMetrics.realWidth * 670 / 1280;
        // Same top as bottomLeftImage, so rightCardImage sits on the same row.
        handOffsetX = yBottomLeftCard;
        FrameLayout.LayoutParams playerTopImageParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        playerTopImageParams.leftMargin = panelOffsetX;
        playerTopImageParams.topMargin = handOffsetX;
        rightCardImage.setLayoutParams(playerTopImageParams);

        //  horizontal step between two neighbouring hand cards
        double cardSpacing = cardWidth / 1.5;
        // realWidth less one card height and one card step: 1280 - 154 - 86.67 = 1039.33, cut to
        // 1039.
        secondViewStartX = (int) (screenMetrics.realWidth - cardHeight - cardSpacing);
        secondViewStartY = timerBarNorthX;
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        deckParams.leftMargin = secondViewStartX;
        deckParams.topMargin = secondViewStartY;
        deckImage.setLayoutParams(deckParams);

        // Centred horizontally: 640 - 65 = 575 at 1280 wide.
        centerCardX = (int) (screenMetrics.realWidth / 2 - cardWidthF / 2.0F);
        // Half a card plus 20 px below the side spots' top, so the player's spot sits lower than
        // left and right.
        bottomCardY = (int) (cardSizeF / 2.0F + 20.0F + yBottomLeftCard);
        FrameLayout.LayoutParams bottomCardParam = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        bottomCardParam.leftMargin = centerCardX;
        bottomCardParam.topMargin = bottomCardY;
        bottomCard.setLayoutParams(bottomCardParam);

        trickOffsetX = centerCardX;
        // For a 154 px card: 77 - 7.7 - 154 - 10 = -94.7 added to yBottomLeftCard, so topCard sits
        // about 95 px above the side spots.
        stackOffsetLowY = (int) (cardSizeF / 2.0F - cardSizeF / 20.0F + yBottomLeftCard - cardSizeF - 10.0F);
        FrameLayout.LayoutParams topCardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        topCardParams.topMargin = stackOffsetLowY;
        topCardParams.leftMargin = trickOffsetX;
        topCard.setLayoutParams(topCardParams);

        int halfCardWidth = cardWidth / 2;
        timerBarWestX = screenMetrics.realWidth / 2 - halfCardWidth;   //    centralized.
        scoreSouthYVal = screenMetrics.realHeight * 56 / 720;
        FrameLayout.LayoutParams avatarFrameParams1 = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        avatarFrameParams1.leftMargin = timerBarWestX;
        avatarFrameParams1.topMargin = scoreSouthYVal;
        seat2Image.setLayoutParams(avatarFrameParams1);

        // 1280 / 5.7 = 224.6, cut to 224; each next slot adds cardSpacing (86.67), so slot 12
        // lands near 1264.
        handCardX[0] = (int) (screenMetrics.designWidth / 5.7);
        for (int k = 1; k < handCardX.length; k++)
        {
            handCardX[k] = (int) (k * cardSpacing + handCardX[0]);
        }
        int lastCardX = handCardX[12];
        for (int k = 0; k < handCards.length; k++)
        {
            FrameLayout.LayoutParams sortedCardsParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            sortedCardsParams.leftMargin = handCardX[k];
            sortedCardsParams.gravity = Gravity.BOTTOM;
            // -10 on the 720 scale lets the cards sink slightly below the bottom edge.
            sortedCardsParams.bottomMargin = screenMetrics.designHeight * -10 / 720;
            handCards[k].setLayoutParams(sortedCardsParams);
        }

        centerX = screenMetrics.realWidth / 2 - halfCardWidth;        //    center of the width
        dealOffsetY = screenMetrics.realHeight / 2 - cardHeight / 2;   //    center of the height
        FrameLayout.LayoutParams centerAvatar = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        centerAvatar.leftMargin = centerX;
        centerAvatar.topMargin = dealOffsetY;
        centerImage.setLayoutParams(centerAvatar);
        centerRightImage.setLayoutParams(centerAvatar);
        // Every stack card gets centerAvatar, one shared LayoutParams object, so editing it
        // through any of these views moves all of them.
        for (int k = 0; k < stackCardsOne.length; k++)
        {
            stackCardsFour[k].setLayoutParams(centerAvatar);
            stackCardsOne[k].setLayoutParams(centerAvatar);
            stackCardsTwo[k].setLayoutParams(centerAvatar);
            stackCardsThree[k].setLayoutParams(centerAvatar);
        }

        // These four views are also the four indicators (see onCreate), so the params set further
        // down for northIndicator and the rest replace this centring.
        FrameLayout.LayoutParams pivotFromLeft = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        pivotFromLeft.leftMargin = centerX;
        pivotFromLeft.topMargin = dealOffsetY;
        backCardOne.setLayoutParams(pivotFromLeft);
        backCardTwo.setLayoutParams(pivotFromLeft);
        backCardThree.setLayoutParams(pivotFromLeft);
        backCardFour.setLayoutParams(pivotFromLeft);
        backCardOne.setBackgroundResource(R.drawable.backcard);
        backCardTwo.setBackgroundResource(R.drawable.backcard);
        backCardThree.setBackgroundResource(R.drawable.backcard);
        backCardFour.setBackgroundResource(R.drawable.backcard);

        int topLayoutWidth = screenMetrics.designWidth * 378 / 1280;
        int topLayoutHeight = topLayoutWidth * 254 / 378;
        new FrameLayout.LayoutParams(topLayoutWidth, topLayoutHeight);
        int boardWidth = screenMetrics.designWidth * 514 / 1280;
        int boardHeight = boardWidth * 265 / 514;
        new FrameLayout.LayoutParams(boardWidth, boardHeight);

        // Opponent rows use 90-unit wide cards at 90:123; each after the first overlaps the
        // previous by half its width.
        int rowCardWidth = screenMetrics.designWidth * 90 / 1280;
        int rowCardHeight = rowCardWidth * 123 / 90;
        new LinearLayout.LayoutParams(rowCardWidth, rowCardHeight);
        for (int k = 0; k < topHandCards.length; k++)
        {
            LinearLayout.LayoutParams cardRowParam;
            if (k == 0)
            {
                cardRowParam = new LinearLayout.LayoutParams(rowCardWidth, rowCardHeight);
            }
            else
            {
                cardRowParam = new LinearLayout.LayoutParams(rowCardWidth, rowCardHeight);
                cardRowParam.leftMargin = -(rowCardWidth / 2);
            }

            // Views built with the application context. The loop near the end of this method
            // replaces these array entries; the views made here stay in topCardLayout,
            // leftCardLayout and rightCardLayout, GONE.
            topHandCards[k] = new ImageView(getApplicationContext());
            leftHandCards[k] = new ImageView(getApplicationContext());
            rightHandCards[k] = new ImageView(getApplicationContext());

            topHandCards[k].setLayoutParams(cardRowParam);
            leftHandCards[k].setLayoutParams(cardRowParam);
            rightHandCards[k].setLayoutParams(cardRowParam);

            topHandCards[k].setBackgroundResource(R.drawable.diamond1);
            leftHandCards[k].setBackgroundResource(R.drawable.diamond1);
            rightHandCards[k].setBackgroundResource(R.drawable.diamond1);

            topCardLayout.addView(topHandCards[k]);
            leftCardLayout.addView(leftHandCards[k]);
            rightCardLayout.addView(rightHandCards[k]);

            topHandCards[k].setVisibility(View.GONE);
            leftHandCards[k].setVisibility(View.GONE);
            rightHandCards[k].setVisibility(View.GONE);
        }

        // Top row centred horizontally, 20 units below the top edge; the side rows below sit 225
        // units down and 20 in from their edge.
        FrameLayout.LayoutParams pivotCenterAlongXY = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pivotCenterAlongXY.topMargin = screenMetrics.designHeight * 20 / 720;
        topCardLayout.setLayoutParams(pivotCenterAlongXY);

        FrameLayout.LayoutParams pivotFromLeftCenter = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        pivotFromLeftCenter.topMargin = screenMetrics.designHeight * 225 / 720;
        pivotFromLeftCenter.leftMargin = screenMetrics.designWidth * 20 / 1280;
        leftCardLayout.setLayoutParams(pivotFromLeftCenter);

        FrameLayout.LayoutParams pivotFromRightCenter = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        pivotFromRightCenter.topMargin = screenMetrics.designHeight * 225 / 720;
        pivotFromRightCenter.rightMargin = screenMetrics.designWidth * 20 / 1280;
        rightCardLayout.setLayoutParams(pivotFromRightCenter);

        double loaderBaseWidth = screenMetrics.designWidth * 129 / 1280;
        int loaderWidth = (int) (loaderBaseWidth * 1.3);
        double loaderBaseHeight = cardWidth * 61 / 129;
        int loaderHeight = (int) (loaderBaseHeight * 1.5);
        FrameLayout.LayoutParams bottomLoaderParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight, Gravity.START | Gravity.BOTTOM);
        bottomLoaderParams.leftMargin = screenMetrics.designWidth * 165 / 1280;
        bottomLoaderParams.bottomMargin = screenMetrics.designHeight * 175 / 720;

        // Seat frames get the clubRank x diamondRank size worked out above, 110 x 155 at 1280
        // wide.
        RelativeLayout.LayoutParams topAvatarLayoutParams = (RelativeLayout.LayoutParams) bottomUserFrame.getLayoutParams();
        topAvatarLayoutParams.height = diamondRank;
        topAvatarLayoutParams.width = clubRank;
        topAvatarLayoutParams.leftMargin = screenMetrics.designWidth * 48 / 1280;
        topAvatarLayoutParams.bottomMargin = screenMetrics.designHeight * 30 / 720;

        FrameLayout.LayoutParams leftAvatarLayoutParams = (FrameLayout.LayoutParams) panelNorth.getLayoutParams();
        leftAvatarLayoutParams.height = diamondRank;
        leftAvatarLayoutParams.width = clubRank;
        leftAvatarLayoutParams.topMargin = screenMetrics.designHeight * 20 / 720;

        FrameLayout.LayoutParams bottomAvatarLayoutParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight, Gravity.END | Gravity.TOP);
        bottomAvatarLayoutParams.rightMargin = screenMetrics.designWidth * 575 / 1280;
        bottomAvatarLayoutParams.topMargin = screenMetrics.designHeight * 125 / 720;

        FrameLayout.LayoutParams rightAvatarLayoutParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight, Gravity.START | Gravity.TOP);
        rightAvatarLayoutParams.leftMargin = screenMetrics.designWidth * 165 / 1280;
        rightAvatarLayoutParams.topMargin = screenMetrics.designHeight * 260 / 720;

        RelativeLayout.LayoutParams leftAvatarRelativeLayoutParams = (RelativeLayout.LayoutParams) leftUserFrame.getLayoutParams();
        leftAvatarRelativeLayoutParams.height = diamondRank;
        leftAvatarRelativeLayoutParams.width = clubRank;
        int widthForBadges = screenMetrics.designWidth;
        leftAvatarRelativeLayoutParams.leftMargin = widthForBadges * 48 / 1280;

        // Turn badge size at 180:215, 180 x 215 at 1280 wide, shared by the four turn backgrounds.
        int badgeWidth = widthForBadges * 180 / 1280;
        int badgeHeight = badgeWidth * 215 / 180;
        FrameLayout.LayoutParams bottomDealerIconParams = (FrameLayout.LayoutParams) playerBadgeRight.getLayoutParams();
        bottomDealerIconParams.height = badgeHeight;
        bottomDealerIconParams.width = badgeWidth;
        bottomDealerIconParams.leftMargin = screenMetrics.designWidth * 12 / 1280;
        FrameLayout.LayoutParams bottomPlayerCardParams = (FrameLayout.LayoutParams) bottomPlayerCard.getLayoutParams();
        bottomPlayerCardParams.height = badgeHeight;
        bottomPlayerCardParams.width = badgeWidth;
        bottomPlayerCardParams.topMargin = screenMetrics.designHeight * -9 / 720;
        FrameLayout.LayoutParams leftPlayerCardParams = (FrameLayout.LayoutParams) leftPlayerCard.getLayoutParams();
        leftPlayerCardParams.height = badgeHeight;
        leftPlayerCardParams.width = badgeWidth;
        // -designWidth / 1280 is -1 px at 1280 wide.
        leftPlayerCardParams.rightMargin = -screenMetrics.designWidth / 1280;
        leftPlayerCardParams.bottomMargin = screenMetrics.designHeight * 2 / 720;

        RelativeLayout.LayoutParams RL2 = (RelativeLayout.LayoutParams) playerBadgeTop.getLayoutParams();
        RL2.height = badgeHeight;
        RL2.width = badgeWidth;
        RL2.leftMargin = screenMetrics.designWidth * 12 / 1280;
        int badgeScreenHeight = screenMetrics.designHeight;
        // Integer division gives 1 px at 720 high; at exactly 1536 high it would be 2 px, and the
        // branch below raises it to 1536 * 10 / 720 = 21.
        RL2.bottomMargin = badgeScreenHeight / 720;
        if (badgeScreenHeight == 1536)
        {
            RL2.bottomMargin = badgeScreenHeight * 10 / 720;
        }

        FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(loaderWidth, loaderHeight, Gravity.END | Gravity.TOP);
        cardLayoutParams.rightMargin = screenMetrics.designWidth * 155 / 1280;
        cardLayoutParams.topMargin = screenMetrics.designHeight * 275 / 720;

        FrameLayout.LayoutParams rightUserLayout = (FrameLayout.LayoutParams) panelEast.getLayoutParams();
        rightUserLayout.height = diamondRank;
        rightUserLayout.width = clubRank;
        int widthForPadding = screenMetrics.designWidth;
        rightUserLayout.rightMargin = widthForPadding * 35 / 1280;

        //        below is for the 4 user's time view that is hovering at the middle of the boundary of the user
        int userTimeDim = widthForPadding * 15 / 1280;
        rightPicLoader.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);
        leftPicLoader.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);
        timerBarSouth.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);
        bottomPicLoader.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);

        RelativeLayout.LayoutParams layoutParamsControl3 = (RelativeLayout.LayoutParams) controlImage3.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsControl1 = (RelativeLayout.LayoutParams) controlImage1.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsControl2 = (RelativeLayout.LayoutParams) controlImage2.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsControl4 = (RelativeLayout.LayoutParams) controlImage4.getLayoutParams();
        // Opponent pictures 100 x 100 at 1280 x 720, with a top margin of 5% of their height.
        int widthForControls = screenMetrics.designWidth;
        int controlWidth = widthForControls * 100 / 1280;
        int controlHeight = screenMetrics.designHeight * 100 / 720;
        layoutParamsControl3.height = controlHeight;
        layoutParamsControl2.height = controlHeight;
        layoutParamsControl4.height = controlHeight;
        layoutParamsControl1.height = controlHeight;
        layoutParamsControl3.width = controlWidth;
        layoutParamsControl2.width = controlWidth;
        layoutParamsControl4.width = controlWidth;
        layoutParamsControl1.width = controlWidth;
        int controlTop = controlHeight * 5 / 100;
        layoutParamsControl3.topMargin = controlTop;
        layoutParamsControl2.topMargin = controlTop;
        layoutParamsControl4.topMargin = controlTop;
        layoutParamsControl1.topMargin = controlTop;
        int scoreIconSize = widthForControls * 46 / 1280 * 45 / 46;

        RelativeLayout.LayoutParams layoutParamsControl = (RelativeLayout.LayoutParams) nameSouth.getLayoutParams();
        // Each bid label gets height scaleHeightPx(40), bottom margin scaleHeightPx(-2) and
        // bottom-centred text.
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        nameSouth.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        nameSouth.setPadding(0, 0, 0, screenMetrics.scaleHeightPx(1));

        layoutParamsControl = (RelativeLayout.LayoutParams) bottomBids.getLayoutParams();
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        bottomBids.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        layoutParamsControl = (RelativeLayout.LayoutParams) topBids.getLayoutParams();
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        topBids.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        layoutParamsControl = (RelativeLayout.LayoutParams) leftBids.getLayoutParams();
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        leftBids.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        int bidIconWidth = screenMetrics.designWidth * 87 / 1280;
        int bidIconHeight = bidIconWidth * 105 / 87;
        new FrameLayout.LayoutParams(bidIconWidth, bidIconHeight, Gravity.START | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams bidIconWestParams = (RelativeLayout.LayoutParams) bottomDealerIcon.getLayoutParams();
        RelativeLayout.LayoutParams rightDealerIconParams = (RelativeLayout.LayoutParams) rightDealerIcon.getLayoutParams();
        RelativeLayout.LayoutParams topDealerIconParams = (RelativeLayout.LayoutParams) topDealerIcon.getLayoutParams();
        RelativeLayout.LayoutParams leftDealerIconParams = (RelativeLayout.LayoutParams) leftDealerIcon.getLayoutParams();
        int widthForDealerIcons = screenMetrics.designWidth;
        // Dealer icons 39 units square, 70 units down, pushed 15 units out past the frame edge
        // (the left edge, or the right edge for the right seat).
        int dealerIconSize = widthForDealerIcons * 39 / 1280;
        bidIconWestParams.width = dealerIconSize;
        bidIconWestParams.height = dealerIconSize;
        leftDealerIconParams.width = dealerIconSize;
        leftDealerIconParams.height = dealerIconSize;
        topDealerIconParams.width = dealerIconSize;
        topDealerIconParams.height = dealerIconSize;
        rightDealerIconParams.width = dealerIconSize;
        rightDealerIconParams.height = dealerIconSize;
        int dealerIconTop = screenMetrics.designHeight * 70 / 720;
        bidIconWestParams.topMargin = dealerIconTop;
        topDealerIconParams.topMargin = dealerIconTop;
        leftDealerIconParams.topMargin = dealerIconTop;
        rightDealerIconParams.topMargin = dealerIconTop;
        int dealerIconShift = widthForDealerIcons * -15 / 1280;
        bidIconWestParams.leftMargin = dealerIconShift;
        topDealerIconParams.leftMargin = dealerIconShift;
        leftDealerIconParams.leftMargin = dealerIconShift;
        rightDealerIconParams.rightMargin = dealerIconShift;

        // setupTableLayout runs from onCreate before the first layout pass, so the LayoutParams
        // edited in place above are picked up by that pass.
        panelEast.invalidate();
        bottomUserFrame.invalidate();
        panelNorth.invalidate();
        leftUserFrame.invalidate();

        ((RelativeLayout.LayoutParams) bottomUsername.getLayoutParams()).topMargin = screenMetrics.designHeight * 5 / 720;
        ((RelativeLayout.LayoutParams) scoreWest.getLayoutParams()).topMargin = screenMetrics.designHeight * 5 / 720;
        ((RelativeLayout.LayoutParams) leftUsername.getLayoutParams()).topMargin = screenMetrics.designHeight * 5 / 720;
        ((RelativeLayout.LayoutParams) rightUsername.getLayoutParams()).topMargin = screenMetrics.designHeight * 5 / 720;

        //        the four indicators around the table share one size, derived from the card height
        double cardHeightD = cardHeight;
        // For a 154 px card: 154 / 1.7 = 90.6, cut to 90, and a width of 130 * 90 / 178 = 65.
        float indicatorHeight = (int) (cardHeightD / 1.7);
        int indicatorWidthPx = (int) (130.0F * indicatorHeight / 178.0F);
        int indicatorHeightPx = (int) indicatorHeight;
        FrameLayout.LayoutParams southIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        // 39 / 10 = 3 px, reused below for the south indicator and bidInfoOffset.
        int dealerIconGap = dealerIconSize / 10;
        double gapD = dealerIconGap;
        double cardOffset = cardHeightD / 1.5;
        double screenHeightD = screenMetrics.designHeight;
        double cardPart = cardHeightD / 1.2;
        double cardRest = cardHeightD - cardPart;
        float halfIndicator = indicatorHeight / 2.0F;
        double halfIndicatorD = halfIndicator;
        double halfCardPart = cardPart / 2.0;
        // South at 1280 x 720: left 3 + 102.7 = 105; top 720 - 25.7 - 45 - 64.2 = 585.
        southIndicatorParams.leftMargin = (int) (gapD + cardOffset);
        southIndicatorParams.topMargin = (int) (screenHeightD - cardRest - halfIndicatorD - halfCardPart);
        southIndicator.setLayoutParams(southIndicatorParams);

        FrameLayout.LayoutParams westIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        double halfIconSize = dealerIconSize / 2;
        double middleY = screenMetrics.designHeight / 2 - halfIndicator;
        double cardPartShift = cardPart / 1.9;
        // West: halfIconSize is 39 / 2 = 19 in integer maths, so left is 19 + 102.7 = 121; top is
        // 315 - 67.5 = 247.
        westIndicatorParams.leftMargin = (int) (halfIconSize + cardOffset);
        westIndicatorParams.topMargin = (int) (middleY - cardPartShift);
        westIndicator.setLayoutParams(westIndicatorParams);

        FrameLayout.LayoutParams northIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        int halfScreenWidth = screenMetrics.designWidth / 2;
        // North: 39 / 12 = 3 right of centre, 643; its top uses the card height in the place of
        // the screen height: 154 - 25.7 - 45 - 64.2 = 19.
        int northLeft = dealerIconSize / 12 + halfScreenWidth;
        northIndicatorParams.leftMargin = northLeft;
        northIndicatorParams.topMargin = (int) (cardHeightD - cardRest - halfIndicatorD - halfCardPart);
        northIndicator.setLayoutParams(northIndicatorParams);

        FrameLayout.LayoutParams eastIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        double rightEdge = screenMetrics.designWidth - dealerIconSize;
        double iconSizeD = dealerIconSize;
        double middleYRight = screenMetrics.designHeight / 2 - halfIndicator;
        // East: 1241 - 39 / 3.2 = 1228.8, cut to 1228; the top is 247 as for west.
        eastIndicatorParams.leftMargin = (int) (rightEdge - iconSizeD / 3.2);
        eastIndicatorParams.topMargin = (int) (middleYRight - cardPartShift);
        eastIndicator.setLayoutParams(eastIndicatorParams);

        // The four collect icons are 48 units square.
        int collectIconSize = screenMetrics.designWidth * 48 / 1280;
        new FrameLayout.LayoutParams(collectIconSize, collectIconSize, Gravity.CENTER);
        RelativeLayout.LayoutParams storeCardRL = (RelativeLayout.LayoutParams) collectCardOne.getLayoutParams();
        storeCardRL.width = collectIconSize;
        storeCardRL.height = collectIconSize;
        storeCardRL = (RelativeLayout.LayoutParams) collectCardThree.getLayoutParams();
        storeCardRL.width = collectIconSize;
        storeCardRL.height = collectIconSize;
        storeCardRL = (RelativeLayout.LayoutParams) collectCardTwo.getLayoutParams();
        storeCardRL.width = collectIconSize;
        storeCardRL.height = collectIconSize;
        storeCardRL = (RelativeLayout.LayoutParams) collectCardFour.getLayoutParams();
        storeCardRL.width = collectIconSize;
        storeCardRL.height = collectIconSize;

        LinearLayout.LayoutParams coinIconParams = (LinearLayout.LayoutParams) betAmountCoinIcon.getLayoutParams();
        coinIconParams.leftMargin = coinIconParams.topMargin = screenMetrics.designHeight * 5 / 720;
        int widthForBidInfo = screenMetrics.designWidth;
        int bidInfoWidth = widthForBidInfo * 310 / 1280;
        int bidInfoHeight = bidInfoWidth * 150 / 310;
        // 310 / 2 + 3 = 158 at 1280 wide.
        bidInfoOffset = bidInfoWidth / 2 + dealerIconGap;

        int avatarWidth = widthForBidInfo * 98 / 1280;
        int avatarHeight = avatarWidth * 83 / 84;
        LinearLayout.LayoutParams avatarBorderParams = new LinearLayout.LayoutParams(avatarWidth, avatarHeight);
        avatarBorder.setLayoutParams(avatarBorderParams);
        new FrameLayout.LayoutParams(avatarWidth, avatarHeight).leftMargin = avatarWidth / 20;

        int badgeIconWidth = screenMetrics.designWidth * 30 / 1280;
        int badgeIconHeight = badgeIconWidth * 31 / 30;
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeIconWidth, badgeIconHeight, Gravity.END | Gravity.TOP);
        badgeParams.rightMargin = -(badgeIconWidth / 4);
        badgeParams.topMargin = -(badgeIconHeight / 4);

        int smallAvatarWidth = screenMetrics.designWidth * 84 / 1280;
        int smallAvatarHeight = smallAvatarWidth * 83 / 84;
        new FrameLayout.LayoutParams(smallAvatarWidth, smallAvatarHeight).leftMargin = smallAvatarWidth / 20;

        int secondBadgeWidth = screenMetrics.designWidth * 30 / 1280;
        int secondBadgeHeight = secondBadgeWidth * 31 / 30;
        FrameLayout.LayoutParams secondBadgeParams = new FrameLayout.LayoutParams(secondBadgeWidth, secondBadgeHeight, Gravity.END | Gravity.TOP);
        secondBadgeParams.rightMargin = -(secondBadgeWidth / 4);
        secondBadgeParams.topMargin = -(secondBadgeHeight / 4);

        int bidPanelWidth = screenMetrics.designWidth * 307 / 1280;
        int bidPanelHeight = bidPanelWidth * 78 / 307;
        LinearLayout.LayoutParams bidPanelParams = new LinearLayout.LayoutParams(bidPanelWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        bidPanelParams.leftMargin = bidPanelWidth / 10;
        bidPanelParams.topMargin = bidPanelWidth / 40;
        bidPanel.setLayoutParams(bidPanelParams);

        int leftButtonWidth = screenMetrics.designWidth * 291 / 1280;
        int leftButtonHeight = leftButtonWidth * 90 / 291;
        // The third argument is a layout weight of 17.
        LinearLayout.LayoutParams leftButtonParams = new LinearLayout.LayoutParams(leftButtonWidth, leftButtonHeight, 17.0F);
        leftButtonParams.bottomMargin = screenMetrics.designHeight * 4 / 720;
        buttonLeft.setLayoutParams(leftButtonParams);

        int coinWidth = screenMetrics.designWidth * 88 / 1280;
        int coinHeight = coinWidth * 89 / 88;
        new LinearLayout.LayoutParams(coinWidth, coinHeight).leftMargin = coinWidth / 17;

        int bidButtonWidth = screenMetrics.designWidth * 84 / 1280;
        int bidButtonHeight = bidButtonWidth * 83 / 84;
        LinearLayout.LayoutParams bidButtonParams = new LinearLayout.LayoutParams(bidButtonWidth, bidButtonHeight);
        bidButtonParams.rightMargin = screenMetrics.scaleWidthPx(15);
        bidButton.setLayoutParams(bidButtonParams);

        FrameLayout.LayoutParams betAreaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        betAreaParams.bottomMargin = screenMetrics.designHeight * 155 / 720;
        // Sized from realWidth rather than the design width, at 238:99, and placed 550 units in.
        int betLayoutWidth = screenMetrics.realWidth * 238 / 1280;
        int betLayoutHeight = betLayoutWidth * 99 / 238;
        FrameLayout.LayoutParams betLayoutParams = (FrameLayout.LayoutParams) betAmountLayout.getLayoutParams();
        betLayoutParams.width = betLayoutWidth;
        betLayoutParams.height = betLayoutHeight;
        betLayoutParams.leftMargin = screenMetrics.realWidth * 550 / 1280;
        ((LinearLayout.LayoutParams) betAmountText.getLayoutParams()).width = screenMetrics.scaleWidthPx(220);
        ((FrameLayout.LayoutParams) findViewById(R.id.playingbidbuttons).getLayoutParams()).topMargin = screenMetrics.scaleHeightPx(13);

        // Message label: half the screen wide, 75 units high, centred and 100 units down.
        int bidLabelHeight = screenMetrics.designHeight * 75 / 720;
        FrameLayout.LayoutParams bidLabelParams = new FrameLayout.LayoutParams(screenMetrics.designWidth / 2, bidLabelHeight, Gravity.CENTER);
        bidLabelParams.topMargin = screenMetrics.designHeight * 100 / 720;
        bidLabel.setLayoutParams(bidLabelParams);

        int bidTileSize = screenMetrics.designWidth * 75 / 1280 * 76 / 75;
        FrameLayout.LayoutParams viewBidParam = (FrameLayout.LayoutParams) bidSelectionFrame.getLayoutParams();
        // Bid popup 837 x 377 at 1280 wide.
        int bidFrameWidth = screenMetrics.designWidth * 837 / 1280;
        viewBidParam.height = bidFrameWidth * 377 / 837;
        viewBidParam.width = bidFrameWidth;

        LinearLayout.LayoutParams playingSelectionLP = (LinearLayout.LayoutParams) findViewById(R.id.playingbidselectiontitleline)
                .getLayoutParams();
        int titleLineWidth = screenMetrics.designWidth * 293 / 1280;
        playingSelectionLP.height = titleLineWidth * 14 / 293;
        playingSelectionLP.width = titleLineWidth;
        playingSelectionLP.bottomMargin = screenMetrics.designHeight * 10 / 720;

        LinearLayout.LayoutParams buttonRowParams = (LinearLayout.LayoutParams) findViewById(R.id.playingbidsbuttonlinear1)
                .getLayoutParams();
        buttonRowParams.bottomMargin = screenMetrics.designHeight * 30 / 720;
        int bidButtonSize = screenMetrics.designWidth * 79 / 1280;
        // bidButtons must already hold all 13 buttons; onCreate fills it before calling this
        // method.
        for (Button button : bidButtons)
        {
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            buttonParams.width = bidButtonSize;
            buttonParams.height = bidButtonSize;
            buttonParams.rightMargin = screenMetrics.designWidth * 15 / 1280;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleWidth(30.0F));
            button.setTypeface(ContextTypefaceLoader.typeface);
        }

        ((FrameLayout.LayoutParams) leftHandRow.getLayoutParams()).bottomMargin = screenMetrics.scaleHeightPx(150);
        ((FrameLayout.LayoutParams) rightHandRow.getLayoutParams()).bottomMargin = screenMetrics.scaleHeightPx(150);
        ((FrameLayout.LayoutParams) topHandRow.getLayoutParams()).leftMargin = screenMetrics.scaleHeightPx(20);
        // Rebuilds the three opponent rows with the activity as context; from here on the arrays,
        // and the alias names resetRound hides through, point at these views.
        for (int k = 0; k < leftHandCards.length; k++)
        {
            leftHandCards[k] = new ImageView(this);
            rightHandCards[k] = new ImageView(this);
            topHandCards[k] = new ImageView(this);

            leftHandRow.addView(leftHandCards[k]);
            rightHandRow.addView(rightHandCards[k]);
            topHandRow.addView(topHandCards[k]);

            // A new params object per card, 80 x 90 scaled; each card after the first is pulled
            // left by 40 to overlap half the previous one.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(screenMetrics.scaleWidthPx(80), screenMetrics.scaleHeightPx(90));
            if (k != 0)
            {
                p.leftMargin = -screenMetrics.scaleWidthPx(40);
            }
            leftHandCards[k].setLayoutParams(p);
            rightHandCards[k].setLayoutParams(p);
            topHandCards[k].setLayoutParams(p);
        }
        // The animations read the played-card spots and the centre stack under these names;
        // handOffsetX and dealOffsetY are then the bottom seat's spot.
        cardOffsetX = cardXStart;
        handOffsetY = yBottomLeftCard;
        bidTotal = trickOffsetX;
        // pointsCount must take handOffsetX before the next line overwrites it; onCardPlayed uses
        // it as the right seat's target Y.
        pointsCount = handOffsetX;
        handOffsetX = centerCardX;
        // betAmount2 keeps the centred deck Y (283 at 720 high) before dealOffsetY becomes
        // bottomCardY.
        betAmount2 = dealOffsetY;
        dealOffsetY = bottomCardY;
        scoreSouthY = scoreSouthYVal;
        cardsPlayed = centerX;
    }

    /**
     * Clears the finished round's hands, bids, timers, badges and animations, moves the deal to
     * the next seat, and starts the next round at once or through staged runners. onCreate calls
     * it for the first round.
     */
    public final void resetRound() {
        setAnimatedIndicators(false);
        // 5000 / 1000 is integer 5 before Math.round sees it, so the countdown starts at 5
        // seconds.
        gameStartCountdown = 5 * 1000;

        gameStartCountdown = Math.round(gameStartCountdown / 1000);
        // Read before the reset so the round-counter choice below uses the value at entry.
        boolean valueToRestore = this.isPaused;

        roundStart = 0;
        // Every seat bids again in each round.
        turnsTaken = 0;
        heartRank = 0;
        player2Bids = 0;
        player3Bids = 0;
        player4Bids = 0;
        // Must be emptied: dealCards appends all 52 names to this same list before shuffling.
        if (dealtCards.size() > 0) {
            dealtCards.clear();
        }
        isHumanTurn = false;
        roundStart = 0;
        this.busy = false;
        // The four seat hands are emptied; seat4Hand is replaced by dealCards instead.
        if (handList != null) {
            handList.clear();
        }
        if (leftHand != null) {
            leftHand.clear();
        }
        if (playerTwoHand != null) {
            playerTwoHand.clear();
        }
        if (playerThreeHand != null) {
            playerThreeHand.clear();
        }

        leftDealerIcon.setVisibility(View.INVISIBLE);
        topDealerIcon.setVisibility(View.INVISIBLE);
        rightDealerIcon.setVisibility(View.INVISIBLE);
        bottomDealerIcon.setVisibility(View.INVISIBLE);

        // Unless isPaused, the round counter restarts at 0, and the increment below makes it 1.
        if (!valueToRestore) {

            numTricks = 0;
        }
        // A running animation timer is cancelled so it cannot fire into the new round.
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

        // The seat progress rings hide; below, the turn badges and bid bubbles hide and the score
        // texts clear.
        topProgress.setVisibility(View.GONE);
        rightProgress.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        leftProgress.setVisibility(View.GONE);


        playerBadgeLeft.setVisibility(View.INVISIBLE);
        playerBadgeRight.setVisibility(View.INVISIBLE);
        playerBadgeTop.setVisibility(View.INVISIBLE);
        bottomPlayerCard.setVisibility(View.INVISIBLE);

        // These are the four seats' score labels that showBidBubble writes; clearing them also
        // removes the placeholder texts onCreate set.
        bottomBids.setText("");
        leftBids.setText("");
        nameSouth.setText("");
        topBids.setText("");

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

        // An empty trick again: "N" marks no lead suit.
        leadSuit = "N";
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // Hides the 13 face-down cards of each opponent row through the alias arrays; the else
        // branch ends the method.
        int index = 0;
        while (true) {
            ImageView[] imageViewArr = this.handIconsSouth;
            if (index < imageViewArr.length) {
                imageViewArr[index].setVisibility(View.GONE);
                this.handIconsLeft[index].setVisibility(View.GONE);
                this.handCardViews[index].setVisibility(View.GONE);
                index++;
            } else {
                // Each round the deal passes to the next seat; the player deals the first.
                this.startingPlayer = this.startingPlayer % 4 + 1;
                // DealerIconUpdater runs on the UI thread with the new dealer seat.
                runOnUiThread(new DealerIconUpdater(this, this.startingPlayer));
                this.numTricks++;
                // From round 2 on, or in any round where isPaused kept the count,
                // showStartCountdown(false) deals at once with no countdown.
                if (this.numTricks >= 2) {
                    showStartCountdown(false);
                } else {
                    // Duration 0 with fillAfter shows the view at full size at once and holds it;
                    // the three animations go to runners posted 250 ms apart.
                    Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setFillAfter(true);
                    animation.setDuration(0);
                    Animation animation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation2.setFillAfter(true);
                    animation2.setDuration(0);
                    Animation animation3 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation3.setFillAfter(true);
                    animation3.setDuration(0);
                    // A new handler is made when releaseResources has nulled it, so the staged
                    // runners still fire.
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new PlayingViewAnimRunner(this, animation), 250);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new PlayingAnimationTask(this, animation2), 500);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new PlayingAnimationRunner(this, animation3), 750);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // PlayingSkipRunner follows 250 ms after the last animation runner.
                    handler.postDelayed(new PlayingSkipRunner(this), 1000);
                }
                return;
            }
        }
    }

    /**
     * Rank of a "suit-rank-1" name: "K-10-1" gives 10; a name with no "-" gives 2, and a
     * non-number after the first "-" throws NumberFormatException.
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
        // Keeps the trick's cards whose name contains the suit letter; suit letters occur only at
        // the start of a name.
        ArrayList<String> suitCards = new ArrayList<>();
        for (int i = 0; i < this.currentTrickCards.size(); i++) {
            if (this.currentTrickCards.get(i).contains(suit)) {
                suitCards.add(this.currentTrickCards.get(i));
            }
        }
        // Starts from the first match, and >= lets later matches of equal or higher rank replace
        // it, so the highest card of the suit wins. With no match winningCard stays "N" and the
        // branches below return 1.
        int highestRank = suitCards.size() > 0 ? getCardRank(suitCards.get(0)) : 0;
        String winningCard = "N";
        for (int i = 0; i < suitCards.size(); i++) {
            if (getCardRank(suitCards.get(i)) >= highestRank) {
                highestRank = getCardRank(suitCards.get(i));
                winningCard = suitCards.get(i);
            }
        }
        // Until the trick holds four cards the result is 1.
        if (this.currentTrickCards.size() <= 3) {
            return 1;
        }
        // Each leader case maps slot i of currentTrickCards to player ((currentPlayer - 1 + i) % 4) +
        // 1. For example, with leader 2 the slots 0..3 belong to players 2, 3, 4, 1. When no slot
        // equals winningCard, the result falls back to 1.
        int leader = this.currentPlayer;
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
     * Index of the first card of suit ranked above rank, in list order, or 0 when none is found.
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
     * Reads a suit letter's flag from a four-entry array ordered S, F, L, K, the order setSuitFlag
     * writes; any other string gives false.
     */
    public final boolean suitFlagged(boolean[] flags, String suit) {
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

    /**
     * Marks, for every seat, each suit its hand no longer holds. Flags are only ever set here, so
     * a void stays marked until showStartCountdown clears all four arrays. Seat 2 is leftHand,
     * seat 3 playerTwoHand, seat 4 playerThreeHand, as in onCardPlayed.
     */
    public final void updateGameState() {
        markMissingSuit(1, this.handList, "S");
        markMissingSuit(1, this.handList, "F");
        markMissingSuit(1, this.handList, "L");
        markMissingSuit(1, this.handList, "K");
        markMissingSuit(4, this.playerThreeHand, "S");
        markMissingSuit(4, this.playerThreeHand, "F");
        markMissingSuit(4, this.playerThreeHand, "L");
        markMissingSuit(4, this.playerThreeHand, "K");
        markMissingSuit(2, this.leftHand, "S");
        markMissingSuit(2, this.leftHand, "F");
        markMissingSuit(2, this.leftHand, "L");
        markMissingSuit(2, this.leftHand, "K");
        markMissingSuit(3, this.playerTwoHand, "S");
        markMissingSuit(3, this.playerTwoHand, "F");
        markMissingSuit(3, this.playerTwoHand, "L");
        markMissingSuit(3, this.playerTwoHand, "K");
    }

    /**
     * Returns the suit's lowest card ranked under 14. When no card of the suit ranks below 14 the
     * list's first card is returned, and an empty list throws.
     */
    public final String lowestCardOfSuit(ArrayList<String> cards, String suit) {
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
     * Index of the first card of suit ranked below rank, in list order, or 0 when none is found.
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
     * Adds each ancestor's left offset until the parent is the root view, giving the left edge in
     * root coordinates; getViewCenterX adds half the width.
     */
    public final int getAbsoluteLeft(View view) {
        ViewParent parent = view.getParent();
        View rootView = view.getRootView();
        if (parent == rootView) {
            return view.getLeft();
        }
        return view.getLeft() + getAbsoluteLeft((View) view.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft, for the top edge.
     */
    public final int getAbsoluteTop(View view) {
        ViewParent parent = view.getParent();
        View rootView = view.getRootView();
        if (parent == rootView) {
            return view.getTop();
        }
        return view.getTop() + getAbsoluteTop((View) view.getParent());
    }

    /**
     * First card whose suit part contains suit and whose rank part contains rank, or null. Ranks
     * match by contains, so "4" also matches 14; in a list sorted by sortCards the 4 comes first.
     */
    public final String cardOfRank(String suit, String rank, ArrayList<String> cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).split("-")[0].contains(suit) && cards.get(i).split("-")[1].contains(rank)) {
                return cards.get(i);
            }
        }
        return null;
    }

    /**
     * Rank of the first lead-suit card ranked above rank, in list order, or 0 when none; on a list
     * sorted by sortCards that is the lowest card able to beat rank. A parse error is printed and
     * gives 0.
     */
    public final int minRankAbove(ArrayList<String> cards, int rank) {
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
     * Same as minRankAbove, but for cards containing "K".
     */
    public final int minTrumpAbove(ArrayList<String> cards, int rank) {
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
     * Lowest-ranked card, the first one on ties. The list must hold at least one card, because
     * element 0 is parsed before the size check.
     */
    public final String lowestCard(ArrayList<String> cards) {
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

    /**
     * True when any card contains leadSuit, so always false while leadSuit is "N".
     */
    public final boolean hasLeadSuit(ArrayList<String> cards) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(this.leadSuit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any card is of suit K, the trump.
     */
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

    /**
     * Books a finished game for seat 1. result 1 means seat 1 is among the winners and position is
     * how many seats share the top total; the stake times four is split between them. Either way a
     * rating prompt may be posted to WinnerSolo.
     */
    public final void updateWinnerScore(int result, int position) {
        if (result == 1) {
            GameHelper.selectedIndex++;
            int wonCount = (int) Preference.getGameWonCount() + 1;
            long firstTimeCount = Preference.prefs.getLong("GameWonFirstTimeCount", 0L);
            long newFirstTimeCount = 1 + firstTimeCount;
            Preference.prefs.edit().putLong("GameWonFirstTimeCount", newFirstTimeCount).apply();
            Preference.prefs.edit().putLong("GameWonCount", wonCount).apply();
            int biggestWin = (int) Preference.prefs.getLong("BiggestWin", 0);
            // Example: betAmount 100 shared by two winners pays 400 / 2 = 200; a three-way tie
            // pays 133 after integer division.
            int amount = (this.betAmount * 4) / position;
            if (amount > biggestWin) {
                Preference.prefs.edit().putLong("BiggestWin", amount).apply();
            }
            long chips = Preference.getChips();
            // The same payout is added to the stored chips, and highestChipLevel follows any new
            // peak.
            Preference.setChips(this.betAmount * 4 / position + chips);
            long newChips = Preference.getChips();
            if (newChips > Preference.prefs.getLong("highestChipLevel", 0)) {
                Preference.prefs.edit().putLong("highestChipLevel", newChips).apply();
            }
            this.lossStreak = 0;
        } else {
            // A loss resets the continuous-win count and lengthens lossStreak.
            Preference.prefs.edit().putLong("GameWoncontinueCount", 0L).apply();
            this.lossStreak++;
        }
        // Message 333 goes to WinnerSolo only at exactly two games won and while Preference allows
        // the prompt; it is dropped when WinnerSolo has no handler.
        if (Preference.getGameWonCount() == 2L && Preference.canShowRateUs()) {
            Message obtain = Message.obtain();
            obtain.what = 333;
            Handler handler = WinnerSolo.handler;
            if (handler != null) {
                handler.sendMessage(obtain);
            }
        }
        // Message 2020 is for a player with at least 20 games played and exactly one win.
        if (Preference.getGamesPlayed() >= 20L && Preference.getGameWonCount() == 1L && Preference.canShowRateUs()) {
            Message obtain2 = Message.obtain();
            obtain2.what = 2020;
            Handler handler2 = WinnerSolo.handler;
            if (handler2 != null) {
                handler2.sendMessage(obtain2);
            }
        }
    }

    /**
     * Readies the table for a deal: shows the seat pictures, clears the played-card history and
     * every void flag, shows the round number and start label, then starts a one-second countdown
     * or deals at once.
     */
    public final void showStartCountdown(boolean startTimer) {

        bottomUserImage.setVisibility(View.VISIBLE);
        controlImage1.setVisibility(View.VISIBLE);
        controlImage2.setVisibility(View.VISIBLE);
        controlImage3.setVisibility(View.VISIBLE);
        // A running countdown is cancelled first so two timers never tick the same count.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // allPlayedCards is cleared, so chooseCard's memory of played cards starts fresh each
        // round.
        if (allPlayedCards != null) {
            allPlayedCards.clear();
        }
        int index = 0;
        while (true) {
            // Clears the four seat flag arrays together, index by index; all four hold four
            // entries.
            boolean[] spadeFlags = this.spadeFlags;
            if (index < spadeFlags.length) {
                spadeFlags[index] = false;
                heartFlags[index] = false;
                diamondFlags[index] = false;
                clubFlags[index] = false;
                index++;
            } else {
                // The score button (bidButton) is shown from round 2 on.
                if (numTricks > 1) {
                    bidButton.setVisibility(View.VISIBLE);
                }
                pointsView.setText(String.format(" %d", new Object[]{Integer.valueOf(numTricks)}));
                bidLabel.bringToFront();
                tableLayout.invalidate();
                bidLabel.setVisibility(View.VISIBLE);
                // Shows gameStartCountdown as it is now, 5 after resetRound.
                bidLabel.setText(String.format("Game starts in %d Seconds", new Object[]{Integer.valueOf(gameStartCountdown)}));
                if (startTimer) {
                    gameTimer = new Timer();
                    // First tick at delay 0, then every 1000 ms on the timer's thread.
                    gameTimer.scheduleAtFixedRate(new GameStartCountdownTask(this), 0, 1000);
                } else {
                    dealCards();
                }

                return;
            }
        }
    }

    // Releases images of the view tree, but only within 8 seconds of destroyTime
    public void clearViewTree(ViewGroup root) {
        if (SystemClock.elapsedRealtime() - this.destroyTime > 8 * 1000) return;
        if (root == null) return;
        // Walks children from last to first and recurses into groups; only leaf views lose their
        // image and background, the groups keep theirs.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            final View child = root.getChildAt(i);

            if (child instanceof ViewGroup) {
                clearViewTree((ViewGroup) child);
            } else {
                if (child != null) {
                    try {
                        // setImageResource(0) and setBackgroundResource(0) drop the drawables;
                        // each failure is printed and the walk goes on.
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

    /**
     * Places seat 1's remaining cards in a row along the bottom, hides the unused slots and sets
     * each card's face from the sorted hand. Positions depend only on how many cards are held.
     */
    public final void layoutHandCards() {
        try {
            this.boardLayout.setVisibility(View.VISIBLE);
            // At 1280 wide: left offset 1280 / 7.4 = 172 and overlap 130 / 4 = 32.5, cut to 32.
            int leftOffset = (int) (((double) this.screenMetrics.realWidth) / 7.4d);
            int overlap = (int) (cardWidthF / 4.0f);
            int missingCards = 13 - handList.size();
            for (int i = handList.size(); i < handCards.length; i++) {
                handCards[i].setVisibility(View.GONE);
            }
            if (handList.size() > 0) {
                cardPositions = new int[handList.size()];
                // Each missing card moves the row right by 32: a full hand starts at 172, five
                // cards start at 8 * 32 + 172 = 428.
                cardPositions[0] = missingCards * overlap + leftOffset;
                int position = 1;
                while (position < cardPositions.length) {
                    // A step of a card width over 1.75, 74.3 px: a full hand's 13th card lands at
                    // 172 + 12 * 74.3 = 1063, five cards end at 725.
                    cardPositions[position] = (int) (((double) cardWidthF) / 1.75d * ((double) position) + ((double) cardPositions[0]));
                    position++;
                }
            }
            // All 13 slots lose leftover throw animations and rotation before the shown ones are
            // placed.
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
                // 80 is Gravity.BOTTOM; the -20 margin on the 720 scale lets the cards sink below
                // the edge.
                lParams.gravity = 80;
                lParams.bottomMargin = (screenMetrics.designHeight * -20) / 720;
                handCards[cardIndex].setLayoutParams(lParams);
                handCards[cardIndex].setVisibility(View.VISIBLE);
                handCards[cardIndex].bringToFront();
            }
            // Sorted after placing: positions do not depend on which cards are held, only the
            // faces set below do.
            handList = sortCards(handList);
            for (int j = 0; j < handList.size(); j++) {
                int card = 0;
                // kingCardImages and cardImages are the same table, so both branches pick the face
                // at the card's index in cardNames.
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

    /**
     * Takes the card at index out of seat 1's hand and lays out the rest; -1 only lays out again.
     * overlayImage is bottomCard, the player's played spot, shown and brought to the front first.
     */
    public final void removeCard(int index) {
        this.overlayImage.setVisibility(View.VISIBLE);
        this.overlayImage.bringToFront();
        if (index != -1) {
            try {
                if (this.handList.size() > 0) {
                    this.handList.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            layoutHandCards();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.cardFrame.invalidate();
    }

    /**
     * Drops the table's drawables and the two card listener fields when the table is left;
     * releaseResources calls it last. One try covers all, so a failure skips the rest and is
     * printed.
     */
    public final void clearBackgrounds() {
        try {
            this.backgroundFrame.setBackgroundResource(0);
            this.controlButton.setBackgroundResource(0);
            this.bidButton.setBackgroundResource(0);
            this.firstTableImage.setBackgroundResource(0);
            this.secondTableImage.setBackgroundResource(0);
            this.thirdTableImage.setBackgroundResource(0);
            this.overlayImage.setBackgroundResource(0);
            this.thirdSeatImage.setBackgroundResource(0);
            this.fourthSeatImage.setBackgroundResource(0);
            this.firstSeatImage.setBackgroundResource(0);
            this.secondSeatImage.setBackgroundResource(0);
            this.playerThreeLayout.setBackgroundResource(0);
            this.playerFourLayout.setBackgroundResource(0);
            this.playerTwoLayout.setBackgroundResource(0);
            this.playerOneLayout.setBackgroundResource(0);
            this.secondIconImage.setImageResource(0);
            this.thirdIconImage.setImageResource(0);
            this.fourthIconImage.setImageResource(0);
            this.firstIconImage.setImageResource(0);
            this.firstSideImage.setBackgroundResource(0);
            this.secondSideImage.setBackgroundResource(0);
            this.thirdSideImage.setBackgroundResource(0);
            this.overlayImage.setBackgroundResource(0);
            this.firstCornerImage.setBackgroundResource(0);
            this.secondCornerImage.setBackgroundResource(0);
            for (int i = 0; i < this.firstCardRow.length; i++) {
                this.firstCardRow[i].setImageResource(0);
                this.secondCardRow[i].setImageResource(0);
                this.fourthCardRow[i].setImageResource(0);
                this.thirdCardRow[i].setImageResource(0);
            }
            this.firstIndicator.setBackgroundResource(0);
            this.secondIndicator.setBackgroundResource(0);
            this.thirdIndicator.setBackgroundResource(0);
            this.fourthIndicator.setBackgroundResource(0);
            this.firstMarkerImage.setBackgroundResource(0);
            this.secondMarkerImage.setBackgroundResource(0);
            this.thirdMarkerImage.setBackgroundResource(0);
            this.fourthMarkerImage.setBackgroundResource(0);
            this.infoLayout.setBackgroundResource(0);
            this.cardClickListener = null;
            this.cardTouchListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picks a fixed mix of high and low cards for the first hand and deals the rest to the other hands.
    public final void distributeCards() {
        new Random();
        int highTrumpCount = 0;
        int highSideCount = 0;
        int lowTrumpCount = 0;
        int lowSideCount = 0;
        // One pass over the shuffled deck. A card goes to seat4Hand while its category has room: 2
        // trumps of rank 10 or more, 4 side cards of 11 or more, 2 more trumps of any rank, 5 side
        // cards under 11, 13 in all. Others fill leftHand, then playerThreeHand, then
        // playerTwoHand, 13 each.
        for (int index = 0; index < this.deckCards.size(); index++) {
            int parseInt = Integer.parseInt(this.deckCards.get(index).split("-")[1]);
            // Order matters: a high trump arriving after the first two falls to the third branch
            // and takes an any-rank trump slot.
            if (this.deckCards.get(index).contains("K") && parseInt >= 10 && highTrumpCount < 2) {
                highTrumpCount++;
                this.seat4Hand.add(this.deckCards.get(index));
            } else if (!this.deckCards.get(index).contains("K") && parseInt >= 11 && highSideCount < 4) {
                highSideCount++;
                this.seat4Hand.add(this.deckCards.get(index));
            } else if (this.deckCards.get(index).contains("K") && lowTrumpCount < 2) {
                lowTrumpCount++;
                this.seat4Hand.add(this.deckCards.get(index));
            } else if (lowSideCount < 5 && parseInt < 11 && !this.deckCards.get(index).contains("K")) {
                lowSideCount++;
                this.seat4Hand.add(this.deckCards.get(index));
            } else if (this.leftHand.size() < 13) {
                this.leftHand.add(this.deckCards.get(index));
            } else if (this.playerThreeHand.size() < 13) {
                this.playerThreeHand.add(this.deckCards.get(index));
            } else if (this.playerTwoHand.size() < 13) {
                this.playerTwoHand.add(this.deckCards.get(index));
            }
        }
    }

    /**
     * Maps suit letters S, F, L and K to indexes 0–3 of flags. Any other string leaves the array
     * untouched. flags needs at least four entries.
     */
    public final void setSuitFlag(boolean[] flags, String suit, boolean value) {
        if (suit.equals("S")) {
            flags[0] = value;
        } else if (suit.equals("F")) {
            flags[1] = value;
        } else if (suit.equals("L")) {
            flags[2] = value;
        } else if (suit.equals("K")) {
            flags[3] = value;
        }
    }

    /**
     * Restores full opacity; onCardPlayed dims the button to 0.6 and disables it when seat 1 holds
     * two cards.
     */
    public final void enableBidButton() {
        this.bidButton.setEnabled(true);
        this.bidButton.setAlpha(1.0f);
    }

    /**
     * Switches the exit and store buttons, the player's picture and the three opponent pictures
     * together; runBotTurn turns them off while seat 1 picks a bid, onClick and onCreate turn them
     * on.
     */
    public final void setControlsEnabled(boolean enabled) {
        this.controlImage.setEnabled(enabled);
        this.controlButton.setEnabled(enabled);
        this.secondControlImage.setEnabled(enabled);
        this.thirdControlImage.setEnabled(enabled);
        this.fourthControlImage.setEnabled(enabled);
        this.fifthControlImage.setEnabled(enabled);
    }

    public boolean isLargeScreen() {
        // 15 masks the size bits of screenLayout, where 3 is large and 4 xlarge; only those get
        // the thicker progress rings in onCreate.
        int i = getResources().getConfiguration().screenLayout & 15;
        return i == 4 || i == 3;
    }

    /**
     * The four indicators are the back-card views bound in onCreate; their animations are cleared
     * before they are shown or hidden.
     */
    public final void setAnimatedIndicators(boolean visible) {
        if (this.fourthIndicator.getAnimation() != null) {
            this.fourthIndicator.clearAnimation();
        }
        if (this.secondIndicator.getAnimation() != null) {
            this.secondIndicator.clearAnimation();
        }
        if (this.firstIndicator.getAnimation() != null) {
            this.firstIndicator.clearAnimation();
        }
        if (this.thirdIndicator.getAnimation() != null) {
            this.thirdIndicator.clearAnimation();
        }
        if (visible) {
            this.fourthIndicator.setVisibility(View.VISIBLE);
            this.secondIndicator.setVisibility(View.VISIBLE);
            this.firstIndicator.setVisibility(View.VISIBLE);
            this.thirdIndicator.setVisibility(View.VISIBLE);
            return;
        }
        this.fourthIndicator.setVisibility(View.GONE);
        this.secondIndicator.setVisibility(View.GONE);
        this.firstIndicator.setVisibility(View.GONE);
        this.thirdIndicator.setVisibility(View.GONE);
    }

    /**
     * The seat is 1 to 4. Any other value leaves both views null, and the first setX throws.
     */
    public final void showBidBubble(int seat, String bid) {
        int[] location = {0, 0};
        TextView bubble = null;
        TextView scoreView;
        int designWidth;
        int designHeight;
        if (seat == 2) {
            this.playerTwoLayout.getLocationOnScreen(location);
            GameHelper helper = this.gameHelper;
            // Seats 2 and 1 use fixed design positions; seats 3 and 4 subtract the bubble's
            // measured size so its right and bottom edges meet the point, which needs the bubble
            // measured by an earlier layout pass.
            designWidth = (helper.designWidth * 165) / 1280;
            designHeight = (helper.designHeight * 260) / 720;
            bubble = this.playerTwoBid;
            scoreView = this.playerTwoScore;
        } else if (seat == 3) {
            this.playerThreeLayout.getLocationOnScreen(location);
            int[] measured = {this.playerThreeBid.getMeasuredWidth(), this.playerThreeBid.getMeasuredHeight()};
            GameHelper helper = this.gameHelper;
            designWidth = ((helper.realWidth * 570) / 1280) - measured[0];
            designHeight = ((helper.realHeight * 125) / 720) - measured[1];
            bubble = this.playerThreeBid;
            scoreView = this.playerThreeScore;
        } else if (seat == 4) {
            this.playerFourLayout.getLocationOnScreen(location);
            int[] measured = {this.playerFourBid.getMeasuredWidth(), this.playerFourBid.getMeasuredHeight()};
            GameHelper helper = this.gameHelper;
            designWidth = ((helper.realWidth * 1200) / 1280) - measured[0];
            designHeight = ((helper.realHeight * 280) / 720) - measured[1];
            bubble = this.playerFourBid;
            scoreView = this.playerFourScore;
        } else if (seat == 1) {
            // Seat 1's bid also turns the player's hand face up.
            showPlayerCards(true);
            this.playerOneLayout.getLocationOnScreen(location);
            GameHelper helper = this.gameHelper;
            designWidth = (helper.designWidth * 162) / 1280;
            designHeight = (helper.designHeight * 510) / 720;
            bubble = this.playerOneBid;
            scoreView = this.playerOneScore;
        } else {
            scoreView = null;
            designHeight = 0;
            designWidth = 0;
        }
        bubble.setX((float) designWidth);
        bubble.setY((float) designHeight);
        // "nil" is shown as "00": a nil bid reads "0 / 00" in the score label.
        bubble.setText(getResources().getString(R.string.i_bid).replace("##", bid.replace("nil", "00")));
        scoreView.setText("0 / " + bid.replace("nil", "00"));
        pulseText(scoreView);
        bubble.setVisibility(View.VISIBLE);
        // The bubble hides 1.5 s later if it is still visible; nothing is scheduled while handler
        // is null.
        final TextView shownBubble = bubble;
        Handler handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shownBubble.getVisibility() == View.VISIBLE) {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shownBubble.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }, 1500);
        }
    }

    /**
     * With show, sorts seat 1's hand, sets each card's face on handCards in the same order and
     * shows all 13 slots; without, hides all of them.
     */
    public final void showPlayerCards(boolean show) {
        int i = 0;
        if (show) {
            this.handList = sortCards(this.handList);
            for (int card = 0; card < this.handList.size(); card++) {
                int nameIndex = 0;
                while (true) {
                    if (nameIndex >= cardNames.length || card > this.handCards.length) {
                        break;
                    }
                    if (this.handList.get(card).contains(cardNames[nameIndex])) {
                        try {
                            this.handCards[card].setImageResource(cardResIds[nameIndex]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    nameIndex++;
                }
            }
            // Second pass for trump cards; faceResIds is the same table as cardResIds, so it sets
            // the same faces again.
            for (int card = 0; card < this.handList.size(); card++) {
                int nameIndex = 0;
                while (true) {
                    if (nameIndex >= cardNames.length) {
                        break;
                    }
                    if (this.handList.get(card).contains("K")) {
                        if (card > this.handCards.length) {
                            break;
                        }
                        if (this.handList.get(card).contains(cardNames[nameIndex])) {
                            try {
                                this.handCards[card].setImageResource(faceResIds[nameIndex]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    nameIndex++;
                }
            }
            // All 13 slots are made visible whatever the hand size.
            for (int card = 0; card < this.handCards.length; card++) {
                this.handCards[card].setVisibility(View.VISIBLE);
            }
            return;
        }
        for (i = 0; i < this.handCards.length; i++) {
            this.handCards[i].setVisibility(View.GONE);
        }
    }

    // Sorts the cards by suit (S, F, L, K) and by number within each suit.
    public final ArrayList<String> sortCards(ArrayList<String> cards) {
        int i;
        String name;
        ArrayList<String> sorted = new ArrayList<>();
        if (cards != null) {
            // Sorts the passed list in place as a side effect; the order returned comes from the
            // per-suit passes below.
            Collections.sort(cards);
            int size = cards.size();
            ArrayList arrayList3 = new ArrayList();
            for (int i2 = 0; i2 < size; i2++) {
                if (cards.get(i2).startsWith("S")) {
                    // Strips the dashes and the suit: "S-12-1" becomes 121 and "S-2-1" becomes 21,
                    // so the numeric sort orders by rank while the trailing 1 keeps its place.
                    arrayList3.add(Integer.valueOf(cards.get(i2).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(arrayList3);
            for (i = 0; i < arrayList3.size(); i++) {
                name = String.valueOf(arrayList3.get(i));
                // Rebuilds the name from its digits: 121 has three digits and becomes "12-1", 21
                // becomes "2-1"; this relies on every name ending in "-1".
                if (name.length() == 3) {
                    name = name.substring(0, 2) + "-" + name.charAt(2);
                } else {
                    name = name.charAt(0) + "-" + name.charAt(1);
                }
                sorted.add("S-" + name);
            }
            ArrayList arrayList4 = new ArrayList();
            for (int i3 = 0; i3 < size; i3++) {
                if (cards.get(i3).startsWith("F")) {
                    arrayList4.add(Integer.valueOf(cards.get(i3).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(arrayList4);
            for (i = 0; i < arrayList4.size(); i++) {
                name = String.valueOf(arrayList4.get(i));
                if (name.length() == 3) {
                    name = name.substring(0, 2) + "-" + name.charAt(2);
                } else {
                    name = name.charAt(0) + "-" + name.charAt(1);
                }
                sorted.add("F-" + name);
            }
            ArrayList arrayList5 = new ArrayList();
            for (int i4 = 0; i4 < size; i4++) {
                if (cards.get(i4).startsWith("L")) {
                    arrayList5.add(Integer.valueOf(cards.get(i4).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(arrayList5);
            for (i = 0; i < arrayList5.size(); i++) {
                name = String.valueOf(arrayList5.get(i));
                if (name.length() == 3) {
                    name = name.substring(0, 2) + "-" + name.charAt(2);
                } else {
                    name = name.charAt(0) + "-" + name.charAt(1);
                }
                sorted.add("L-" + name);
            }
            ArrayList arrayList6 = new ArrayList();
            for (int i5 = 0; i5 < size; i5++) {
                if (cards.get(i5).startsWith("K")) {
                    arrayList6.add(Integer.valueOf(cards.get(i5).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(arrayList6);
            for (i = 0; i < arrayList6.size(); i++) {
                name = String.valueOf(arrayList6.get(i));
                if (name.length() == 3) {
                    name = name.substring(0, 2) + "-" + name.charAt(2);
                } else {
                    name = name.charAt(0) + "-" + name.charAt(1);
                }
                sorted.add("K-" + name);
            }
        }
        // Suits come out in the order S, F, L, K; a null list gives an empty list, and a card of
        // any other suit letter is left out.
        return sorted;
    }

    /**
     * Records a finished round when isRoundComplete and opens the score screen with the whole
     * history as JSON. With five rounds recorded it also settles the winners; otherwise a random
     * pick chooses between two branches that build the same intent, one also logging the pick.
     */
    public final void showScoreScreen(boolean isRoundComplete, boolean isFromButton) {
        if (isRoundComplete) {
            busy = true;
            glowAnimation.stop();
            playerBadgeRight.setVisibility(View.INVISIBLE);
            bottomPlayerCard.setVisibility(View.INVISIBLE);
            leftPlayerCard.setVisibility(View.INVISIBLE);
            playerBadgeTop.setVisibility(View.INVISIBLE);

            // Seat 1 pairs player1Tricks with heartRank, the others playerNTricks with
            // playerNBids, in adjustBet's (currentBet, previousBet) order.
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
            // One entry per finished round; the results array below gets one element per entry.
            roundHistory.add(roundScores);
        } else {
            BigDecimal zeroScore = BigDecimal.ZERO;
        }

        JSONObject users = new JSONObject();
        try {
            JSONObject seat1 = new JSONObject();
            seat1.put("pp", Preference.getProfilePicture());
            seat1.put("un", bottomUsername.getText().toString());
            seat1.put("chips", 1);
            users.put("s1", seat1);
            JSONObject seat2 = new JSONObject();
            // Seats 2 to 4 send their avatar index as pp and its name from GameHelper.avatarNames;
            // seat 1 sends the profile picture and its shown name.
            seat2.put("pp", bidCount);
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
                // Every map holds four keys, so i2 runs 0 to 3 for user1 to user4 and g1 to g4.
                for (int i2 = 0; i2 < map.size(); i2++) {
                    JSONObject playerResult = new JSONObject();
                    StringBuilder sb = new StringBuilder();
                    sb.append("user");
                    int i3 = i2 + 1;
                    sb.append(i3);
                    // rtotal is the round's own score; total sums the seat's scores from round 0
                    // through this one, so 3.2, -2 and 4 give totals 3.2, 1.2 and 5.2.
                    playerResult.put("rtotal", map.get(sb.toString()));
                    BigDecimal runningTotal = BigDecimal.ZERO;
                    for (int i4 = 0; i4 <= i; i4++) {
                        runningTotal = runningTotal.add(roundHistory.get(i4).get("user" + i3));
                    }
                    playerResult.put("total", runningTotal);
                    // totals is written only when numTricks is exactly 5, and because the loop
                    // visits every round, each seat ends up with its running total after the last
                    // round.
                    if (numTricks == 5) {
                        playerResult.put("wc", betAmount);
                        totals[i2] = runningTotal.doubleValue();
                    }
                    roundResult.put("g" + i3, playerResult);
                }
                results.put(roundResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Five rows in roundHistory mark the end of a game.
        if (results.length() == 5) {
            JSONObject scoreData = new JSONObject();
            Intent intent = new Intent(this, (Class<?>) ScoreSolo.class);
            intent.putExtra("isFromButton", isFromButton);
            try {
                JSONObject data = new JSONObject();
                data.put("user", users);
                data.put("result", results);
                if (isRoundComplete && numTricks >= 5) {
                    JSONArray winners = new JSONArray();
                    // Copies the totals before sorting so each seat's total can be compared with
                    // the highest, sortedTotals[3]; every seat equal to it wins, so a tie gives
                    // several winners.
                    double[] unsortedTotals = new double[4];
                    for (int i5 = 0; i5 < 4; i5++) {
                        unsortedTotals[i5] = totals[i5];
                    }
                    Arrays.sort(totals);
                    double[] sortedTotals = new double[4];
                    for (int i6 = 0; i6 < 4; i6++) {
                        sortedTotals[i6] = totals[i6];
                    }
                    ArrayList winnerSeats = new ArrayList();
                    for (int i7 = 0; i7 < 4; i7++) {
                        if (unsortedTotals[i7] == sortedTotals[3]) {
                            winnerSeats.add(Integer.valueOf(i7 + 1));
                        }
                    }
                    // Seat 1's win is booked once, with the number of tied winners splitting the
                    // payout; every winner seat goes into the win array.
                    for (int i8 = 0; i8 < winnerSeats.size(); i8++) {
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
                    // The scoreboard offers New Game and Leave only to the player as sole winner;
                    // every other ending goes to the winner screen.
                    if (!(winnerSeats.size() == 1 && (Integer) winnerSeats.get(0) == 1)) {
                        intent.setClass(this, WinnerSolo.class);
                    }
                } else {
                    data.put("game", "rematch");
                }
                // time, time2 and time3 are 8000 for the next screen; boot is the stake times
                // four, 400 at betAmount 100.
                data.put("time", 8000);
                scoreData.put("data", data);
            } catch (JSONException e) {
            }
            if (isRoundComplete) {
                intent.putExtra("showAds", true);
            }
            intent.putExtra("isfromwifi", false);
            intent.putExtra("boot", String.valueOf(betAmount * 4));
            intent.putExtra("points", pointsView.getText().toString());
            intent.putExtra("data", String.valueOf(scoreData));
            intent.putExtra("IsRoundEnd", busy);
            startActivity(intent);
            // The score button comes back a second after the next screen opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableBidButton();
                }
            }, 1000L);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
            return;
        }
        /************************************************************************* code For Interstitial ads  **************************************************************************************/
        Log.e("MyActivity", "Interstitial Cunter 2 Show");
        // The interstitial path is taken unless the random pick is 0
        switch (new Random().nextInt(adManager.timestamps.length)) {
            // Builds the same intent as the five-round branch, except that its target stays
            // ScoreSolo whatever the winners.
            case 0:
                JSONObject scoreData3 = new JSONObject();
                Intent intent3 = new Intent(this, (Class<?>) ScoreSolo.class);
                intent3.putExtra("isFromButton", isFromButton);
                try {
                    JSONObject data3 = new JSONObject();
                    data3.put("user", users);
                    data3.put("result", results);
                    if (isRoundComplete && numTricks >= 5) {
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
                intent3.putExtra("boot", String.valueOf(betAmount * 4));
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
            // Same as case 0, after an AdTracker mark and a log line.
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
                    if (isRoundComplete && numTricks >= 5) {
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
                intent2.putExtra("boot", String.valueOf(betAmount * 4));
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
     * Starts one seat's turn in a trick. Seats 2 to 4 choose and record a card at once and throw
     * it a second later, the throw's end passing to the next seat or completing the trick. Seat 1
     * gets its cards enabled and waits for a tap.
     */
    public final void onCardPlayed(int playerSeat) {
        if (playerSeat == 2) {
            showGlow(leftPlayerCard);
            // The choice is made before the delay, so currentTrick, allPlayedCards and leadSuit
            // already hold it while the throw waits.
            final String cardName = chooseCard(2, leftHand);
            currentTrick.add(cardName);
            allPlayedCards.add(cardName);
            // The first card of a trick sets the lead suit, the letter before its first dash.
            if (leadSuit.equals("N")) {
                leadSuit = cardName.split("-")[0];
            }
            if (leftHand.size() > 0) {
                // remove(Object) drops the first equal name from the hand.
                leftHand.remove(cardName);
            }
            Handler delayHandler = handler;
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
                            // Both branches set the same face, since kingDrawableIds is
                            // cardDrawableIds.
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
                        float toYDelta = cardOffsetX - playerAvatarTwoX;
                        float toY2Delta = handOffsetY - timerBarNorthX;

                        // Bring cards to front
                        bringCardsToFront();

                        // Set up animation
                        AnimationSet animationSet = new AnimationSet(true);

                        // Rotation animation (flip card)
                        RotateAnimation flipAnim = new RotateAnimation(
                                0, 180,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                        );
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

                        // fillAfter is false, so the flying view returns to its place when done;
                        // the branch without animation shows bottomLeftImage itself.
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
                            // The turn passes on as at the end of the animation.
                            new LeftPlayAnimationEndListener(Playing.this).onAnimationEnd(animationSet);
                        }

                        animationSet.setAnimationListener(new LeftPlayAnimationEndListener(Playing.this));
                    }
                }, 1000L);
            }

        } else if (playerSeat == 3) {
            showGlow(playerBadgeTop);
            // Seat 3 plays from playerTwoHand; showPlayedCard does the throw.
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
                            showPlayedCard(Playing.this, cardName2);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 1000L);
            }

        } else if (playerSeat == 4) {
            showGlow(playerBadgeRight);
            // Seat 4 plays from playerThreeHand.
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
                            // The turn passes on as at the end of the animation.
                            new PlayAnimationEndListener(Playing.this).onAnimationEnd(animationSet);
                        }

                        tableLayout.invalidate();
                        animationSet.setAnimationListener(new PlayAnimationEndListener(Playing.this));
                    }
                }, 1000L);
            }

        } else if (playerSeat == 1) {
            Handler h;
            // Profile and ScoreSolo are each sent message 2009 when they have a handler, as
            // onClick does for the exit button.
            Handler profileHandler = Profile.handler;
            if (profileHandler != null) {
                profileHandler.sendEmptyMessage(2009);
            }
            Handler scoreHandler = ScoreSolo.sharedHandler;
            if (scoreHandler != null) {
                scoreHandler.sendEmptyMessage(2009);
            }
            showGlow(bottomPlayerCard);
            // humanTurnReady must be true before refreshCardStates, which disables every card
            // otherwise.
            humanTurnReady = true;
            busy = false;
            refreshCardStates();
            // With two cards left the score button is dimmed and disabled; enableBidButton
            // restores it after the score screen opens.
            if (handList.size() == 2) {
                bidButton.setEnabled(false);
                bidButton.setAlpha(0.6f);
            }
            // With one card left LastCardAutoPlayTask is posted 1.5 s later.
            if (handList.size() == 1 && (h = handler) != null) {
                h.postDelayed(new LastCardAutoPlayTask(this), 1500L);
            }
        }
    }

    /**
     * Shrinks the text from triple size to normal around its centre in half a second, then leaves
     * it at normal size.
     */
    public final void pulseText(TextView textView) {
        Animation scaleAnim = new ScaleAnimation(
                3f, 1f, // X from 3 to 1
                3f, 1f, // Y from 3 to 1
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnim.setFillAfter(false);
        scaleAnim.setDuration(500);
        textView.startAnimation(scaleAnim);
    }

	/*
	 * This method is responsible to playCard and also handles animation that is
	 * involved for that.
	 */
	public final void playCard(final int buttonId) {
		soundPlayer.playThrow();
		// busy2 marks the throw in progress; whichever end step runs first clears it, so the
		// hand-off below happens once.
		busy2 = true;

		handCards[buttonId].setDrawingCacheEnabled(true);



		// buttonId indexes handList and handCards alike, since both follow sortCards order.
		if (handList.size() > 0) {
			final String card = handList.get(buttonId);

			currentTrick.add(card);
			allPlayedCards.add(card);
			int cardCode = 0;
			// Finds the card's index in cardNames; it picks the face and, for the first card of a
			// trick, the lead suit.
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
		// Moves the card from its slot to bottomCard's spot: X from cardPositions[buttonId] to
		// handOffsetX (centerCardX, 575 at 1280), Y by dealOffsetY (bottomCardY) less handCardY.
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
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(200);


		bottomAnimationSet.addAnimation(rotateAnimation);
		bottomAnimationSet.addAnimation(animation);
		bottomAnimationSet.setFillAfter(false);

		// On end, seat 1 is locked, the card leaves the hand and the next step runs: a fourth card
		// completes the trick, otherwise seat 2 plays.
		bottomAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {

				if (busy2) {
					busy2 = false;

					humanTurnReady = false;
					refreshCardStates();
					removeCard(buttonId);

					if (currentTrick.size() == 4) {
						Playing.completeTrick(Playing.this);
					} else {
						onCardPlayed(2);
					}
				}
				handCards[buttonId].bringToFront();
				boardLayout.invalidate();
				tableLayout.invalidate();
				// The hand is laid out again after the removal so the row closes up.
				layoutHandCards();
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
			// Without animation the card is removed and the turn handed on at once, as at the end
			// of the animation; the redraw and relayout are spread over 125 ms and 225 ms. Both
			// are skipped when no handler exists.
			if (busy2) {
				busy2 = false;

				humanTurnReady = false;
				refreshCardStates();
				removeCard(buttonId);
				if (currentTrick.size() == 4) {
					Playing.completeTrick(Playing.this);
				} else {
					onCardPlayed(2);
				}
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
					layoutHandCards();
				}
			}, 225);
			}
		}

	}

	/**
	 * Enables or dims seat 1's cards by the same following rules playableCards applies to computer
	 * hands; only the first handList.size() slots are touched.
	 */
	public final void refreshCardStates() {
		if (humanTurnReady) {
			// Leading: every card may be played.
			if (leadSuit.equals("N")) {

				for (int i = 0; i < handList.size(); i++) {
					handCards[i].setColorFilter(clearColor);
					handCards[i].setEnabled(true);
				}
			} else {

				// cardRank ends as the best lead-suit rank in the trick, highRuffRank as the best
				// trump played on it.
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
				// firstCol is the lowest lead card able to beat cardRank, or 0; specialCol the
				// lowest trump above highRuffRank, or 0.
				int firstCol = minRankAbove(handList, cardRank);
				int specialCol = minTrumpAbove(handList, highRuffRank);
				boolean cn = hasTrump(handList), trm = hasLeadSuit(handList);
				
				for (int i = 0; i < handList.size(); i++) {
					// Holding the lead suit: other suits are dimmed, and lead cards below firstCol
					// too unless a trump is already down. Example: trick F-9 only, hand F-4, F-11,
					// S-5: firstCol is 11, so only F-11 stays enabled.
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

								// Void in the lead suit but holding trump: when a trump can beat
								// highRuffRank, only trumps at or above specialCol play; when none
								// can (specialCol 0), every card plays.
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

						// Neither lead suit nor trump in hand: any card may be played.
						handCards[i].setColorFilter(clearColor);
						handCards[i].setEnabled(true);

					}
				
				}
			}
		} else {

			// Not seat 1's turn: faces stay clear but nothing can be tapped.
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

		// Every seat's turn background is hidden and its animation stopped first, so only one seat
		// glows.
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
		// The background must be an AnimationDrawable for this cast; glowAnimation keeps it so the
		// next call can stop it.
		glowAnimation = (AnimationDrawable) image.getBackground();

		glowAnimation.start();
	}

	/*
	 * Shows each seat's bid in turn with the active glow. The bots bid on their
	 * own; on the user's turn the bid buttons are shown instead.
	 */
	public final void runBotTurn(int nextSeat) {

		// Seat numbers past 4 wrap, so 5 becomes 1.
		int p = nextSeat > 4 ? nextSeat - 4 : nextSeat;
		if (p == 1 || p == 4 + 1) {

			// Seat 1: the bid buttons and popup appear and the chain stops here; turnsTaken
			// already counts this bid.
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
			// A bot's bid is scoreHand of its hand, stored in its playerNTricks field for
			// showScoreScreen.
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
		// After 1.5 s the next seat bids; once four bids are in, setSuitFromCode starts play with
		// the seat after the dealer.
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


		// Offset from the view's centre in root coordinates to the centre of the real screen; each
		// of the four views gets its own.
		float translateX = screenMetrics.realWidth/2 - getViewCenterX(bottomBootAmount);
		float translateY = screenMetrics.realHeight/2 - getViewCenterY(bottomBootAmount);
		TranslateAnimation anim1 = new TranslateAnimation(0, translateX, 0, translateY);
		anim1.setDuration(500);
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
		// CardDealRunnable is posted for when the 500 ms moves end; with fillAfter false the views
		// return to their places.
		if (handler != null) {
			handler.postDelayed(new CardDealRunnable(this), 500);
		}
	}

	public final void onCardClicked(View view){
		try {
			// Ignore taps that come too close together
	        if (SystemClock.elapsedRealtime() - lastClickTime < 100){
	              return;
	         }
	        // The time is taken before the other checks, so any tap, played or not, restarts the
	        // 100 ms window.
	        lastClickTime = SystemClock.elapsedRealtime();
	        for (int i=0;i<handCards.length;i++)
	        {
	             // Plays a slot only when it is the tapped view, the table is not busy, it is seat
	             // 1's turn and refreshCardStates left the card enabled.
	             if (view==handCards[i] && !busy && humanTurnReady && handCards[i].isEnabled())
	             {
					  playTrick(i);

	              }
	           }
		   } catch (Exception e) {
	        	e.printStackTrace();

	        }

	}

	/**
	 * Shuffles a fresh deck into allDealtCards, splits it into four hands and starts the deal
	 * animations, one card per seat every 100 ms.
	 */
	public final void dealCards() {

		bidLabel.setText("Dealing cards");
		 // A new seat4Hand each deal; resetRound emptied the other hands.
		 seat4Hand = new ArrayList<String>();
		// Appends to the list resetRound clears; dealtCards and deckCards are this list.
		allDealtCards.addAll(Arrays.asList(cardNames));
		Collections.shuffle(allDealtCards);
		// quickWin always, and otherwise one deal in four (nextInt(4) == 1), deals through
		// distributeCards; other deals use the pick below.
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
				for (int i = 0; i < allDealtCards.size(); i++) {
					int value = Integer.parseInt(allDealtCards.get(i)
							.split("-")[1]);
					// Caps here: 1 trump of 11 or more, 4 side cards of 11 or more, 2 trumps under
					// 11, 6 side cards under 11, again 13 in all; leftovers fill leftHand,
					// playerThreeHand and playerTwoHand in turn.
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
		// Only the three computer hands are sorted here.
		leftHand = sortCards(leftHand);
		playerTwoHand = sortCards(playerTwoHand);
		playerThreeHand = sortCards(playerThreeHand);
		setAnimatedIndicators(false);
		// Clears old animations and shows all four 13-card stacks before the posts below move
		// them.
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
				// Card i of each stack starts 100 ms after card i - 1, the last of 13 at 1200 ms;
				// nothing is posted while handler is null.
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

		// bringToFront puts a view last in drawing order, so each later call lands on top. Going
		// from the leader's spot round the seats 1, 2, 3, 4, the card played last ends on top:
		// with leader 2, bottomCard (seat 1) is last.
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

	/**
	 * Sets the suit's flag for the seat when no card of the hand contains the suit letter; a hand
	 * still holding it leaves the flag as it was.
	 */
	public final void markMissingSuit(int player, ArrayList<String> playerhand,
			String suit) {
		boolean suitFound = false;

		for (int i = 0; i < playerhand.size(); i++) {
			if (playerhand.get(i).contains(suit)) {
				suitFound = true;
			}
		}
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
		// Every handled view gets the shared fade first.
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
				// Built on first use and reused; later opens only refresh its texts and listeners.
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
				// The message differs for a logged-in player.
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
				
				
				// The start countdown is stopped while the dialog is up.
				if (gameTimer != null) {
					gameTimer.cancel();
				}
				
				if (dialog != null && !dialog.isShowing()) {
					Preference.showDialog(dialog);
				}
				setControlsEnabled(true);

		} else if (view == storeButton) {
			screenMetrics.logSelectContent("PLAYING_ACTIVITY","ONCLICK", "STORE");
			soundPlayer.playClick();
			overridePendingTransition(R.anim.activitytransitionin,R.anim.activitytransitionout);

		} else if (view == bottomUserImage) {
			// Opens the player's own profile only when logged in; otherwise the tap just fades the
			// view.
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
			// The score button shows the history without recording a round.
			showScoreScreen(false, true);

		}

	}

    /**
     * Binds the table's views, sizes them and starts the first round; order matters because
     * setupTableLayout and resetRound use views bound here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);

        // No memory or disk cache for the player's picture.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        this.displayOptions = builder.build();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        });

        String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial loads in the background; InterstitialLoadCallback receives the result.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialLoadCallback(this));

        // Created before the first read of ContextTypefaceLoader.typeface below.
        new ContextTypefaceLoader(getApplicationContext());

        gameUtils.flag = true;

        // The handler is static and is built anew for each instance, so messages reach the
        // table on screen.
        Playing.handler = new Handler(new PlayingMessageHandler(this));

        try {
            gameUtils.logSelectContent("PLAY_ACTIVITY", "ONCREATE", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.soundPlayer = SoundManager.getInstance(getApplicationContext());

        // Initialize hand card layouts for each player
        this.cardRowSouth = findViewById(R.id.leftcards);
        this.cardRowWest = findViewById(R.id.rightcards);
        this.bottomHandLayout = findViewById(R.id.topcards);
        this.tableLayout = findViewById(R.id.playingmainframe);
        this.boardLayout = findViewById(R.id.playingframe);

        this.playerTopImage = findViewById(R.id.topcard);
        this.rightCardImage = findViewById(R.id.rightcard);
        this.bottomLeftImage = findViewById(R.id.leftcard);
        this.bottomCard = findViewById(R.id.bottomcard);
        this.centerImage = findViewById(R.id.playingmiddlecard);
        this.centerRightImage = findViewById(R.id.playingmiddlecard2);

        // Initialize card stack animation views (13 cards per player)
        this.leftUserAnimCards[0] = findViewById(R.id.leftuseranimcard0);
        this.leftUserAnimCards[1] = findViewById(R.id.leftuseranimcard1);
        this.leftUserAnimCards[2] = findViewById(R.id.leftuseranimcard2);
        this.leftUserAnimCards[3] = findViewById(R.id.leftuseranimcard3);
        this.leftUserAnimCards[4] = findViewById(R.id.leftuseranimcard4);
        this.leftUserAnimCards[5] = findViewById(R.id.leftuseranimcard5);
        this.leftUserAnimCards[6] = findViewById(R.id.leftuseranimcard6);
        this.leftUserAnimCards[7] = findViewById(R.id.leftuseranimcard7);
        this.leftUserAnimCards[8] = findViewById(R.id.leftuseranimcard8);
        this.leftUserAnimCards[9] = findViewById(R.id.leftuseranimcard9);
        this.leftUserAnimCards[10] = findViewById(R.id.leftuseranimcard10);
        this.leftUserAnimCards[11] = findViewById(R.id.leftuseranimcard11);
        this.leftUserAnimCards[12] = findViewById(R.id.leftuseranimcard12);

        this.topUserAnimCards[0] = findViewById(R.id.topuseranimcard0);
        this.topUserAnimCards[1] = findViewById(R.id.topuseranimcard1);
        this.topUserAnimCards[2] = findViewById(R.id.topuseranimcard2);
        this.topUserAnimCards[3] = findViewById(R.id.topuseranimcard3);
        this.topUserAnimCards[4] = findViewById(R.id.topuseranimcard4);
        this.topUserAnimCards[5] = findViewById(R.id.topuseranimcard5);
        this.topUserAnimCards[6] = findViewById(R.id.topuseranimcard6);
        this.topUserAnimCards[7] = findViewById(R.id.topuseranimcard7);
        this.topUserAnimCards[8] = findViewById(R.id.topuseranimcard8);
        this.topUserAnimCards[9] = findViewById(R.id.topuseranimcard9);
        this.topUserAnimCards[10] = findViewById(R.id.topuseranimcard10);
        this.topUserAnimCards[11] = findViewById(R.id.topuseranimcard11);
        this.topUserAnimCards[12] = findViewById(R.id.topuseranimcard12);

        this.rightUserAnimCards[0] = findViewById(R.id.rightuseranimcard0);
        this.rightUserAnimCards[1] = findViewById(R.id.rightuseranimcard1);
        this.rightUserAnimCards[2] = findViewById(R.id.rightuseranimcard2);
        this.rightUserAnimCards[3] = findViewById(R.id.rightuseranimcard3);
        this.rightUserAnimCards[4] = findViewById(R.id.rightuseranimcard4);
        this.rightUserAnimCards[5] = findViewById(R.id.rightuseranimcard5);
        this.rightUserAnimCards[6] = findViewById(R.id.rightuseranimcard6);
        this.rightUserAnimCards[7] = findViewById(R.id.rightuseranimcard7);
        this.rightUserAnimCards[8] = findViewById(R.id.rightuseranimcard8);
        this.rightUserAnimCards[9] = findViewById(R.id.rightuseranimcard9);
        this.rightUserAnimCards[10] = findViewById(R.id.rightuseranimcard10);
        this.rightUserAnimCards[11] = findViewById(R.id.rightuseranimcard11);
        this.rightUserAnimCards[12] = findViewById(R.id.rightuseranimcard12);

        this.bottomUserAnimCards[0] = findViewById(R.id.bottomuseranimcard0);
        this.bottomUserAnimCards[1] = findViewById(R.id.bottomuseranimcard1);
        this.bottomUserAnimCards[2] = findViewById(R.id.bottomuseranimcard2);
        this.bottomUserAnimCards[3] = findViewById(R.id.bottomuseranimcard3);
        this.bottomUserAnimCards[4] = findViewById(R.id.bottomuseranimcard4);
        this.bottomUserAnimCards[5] = findViewById(R.id.bottomuseranimcard5);
        this.bottomUserAnimCards[6] = findViewById(R.id.bottomuseranimcard6);
        this.bottomUserAnimCards[7] = findViewById(R.id.bottomuseranimcard7);
        this.bottomUserAnimCards[8] = findViewById(R.id.bottomuseranimcard8);
        this.bottomUserAnimCards[9] = findViewById(R.id.bottomuseranimcard9);
        this.bottomUserAnimCards[10] = findViewById(R.id.bottomuseranimcard10);
        this.bottomUserAnimCards[11] = findViewById(R.id.bottomuseranimcard11);
        this.bottomUserAnimCards[12] = findViewById(R.id.bottomuseranimcard12);

        this.seat2Image = findViewById(R.id.topusercardtop);
        this.deckImage = findViewById(R.id.rightusercardright);
        this.leftUserCardLeft = findViewById(R.id.leftusercardleft);

        // These four back cards are also the four indicators; see the block of shared names below.
        this.backCardOne = findViewById(R.id.topusesrcardturn);
        this.backCardTwo = findViewById(R.id.leftusercardturn);
        this.backCardThree = findViewById(R.id.rightusercardturn);
        this.backCardFour = findViewById(R.id.bottomusercardturn);

        this.avatarImage = findViewById(R.id.playingtopcardhide);
        this.bidIconWest = findViewById(R.id.playingleftcardhide);
        this.bidIconEast = findViewById(R.id.playingrightcardhide);
        this.bidIconNorth = findViewById(R.id.playingbottomcardhide);

        this.betAmountLayout = findViewById(R.id.playingbetamountfrm);
        this.betAmountText = findViewById(R.id.playingbetamount);
        this.betAmountCoinIcon = findViewById(R.id.playingbetamountcoinicon);
        this.pointsView = findViewById(R.id.playingroundcounter);
        this.roundText = findViewById(R.id.playingroundtext);

        this.topDealerIcon = findViewById(R.id.playingtopuserdealer);
        this.leftDealerIcon = findViewById(R.id.playingleftuserdealer);
        this.rightDealerIcon = findViewById(R.id.playingrightuserdealer);
        this.bottomDealerIcon = findViewById(R.id.bottomuserdealer);
        this.topDealerIcon.setVisibility(View.INVISIBLE);
        this.leftDealerIcon.setVisibility(View.INVISIBLE);
        this.rightDealerIcon.setVisibility(View.INVISIBLE);
        this.bottomDealerIcon.setVisibility(View.INVISIBLE);

        this.betAmountLayout.setVisibility(View.VISIBLE);

        this.avatarImage.setBackgroundResource(R.drawable.backcard);
        this.bidIconWest.setBackgroundResource(R.drawable.backcard);
        this.bidIconEast.setBackgroundResource(R.drawable.backcard);
        this.bidIconNorth.setBackgroundResource(R.drawable.backcard);

        this.centerImage.setVisibility(View.GONE);
        this.centerRightImage.setVisibility(View.GONE);

        // Hide all card stack animation views
        for (int i = 0; i < this.leftUserAnimCards.length; i++) {
            this.topUserAnimCards[i].setVisibility(View.GONE);
            this.leftUserAnimCards[i].setVisibility(View.GONE);
            this.rightUserAnimCards[i].setVisibility(View.GONE);
            this.bottomUserAnimCards[i].setVisibility(View.GONE);
        }

        this.avatarImage.setVisibility(View.GONE);
        this.bidIconEast.setVisibility(View.GONE);
        this.bidIconNorth.setVisibility(View.GONE);
        this.bidIconWest.setVisibility(View.GONE);

        // Initialize 13 player hand cards
        for (int i = 0; i < this.handCards.length; i++) {
            // IDs mycard1 to mycard13 are looked up by name; a name not in the layout gives 0 and
            // a null view.
            int cardResId = getResources().getIdentifier("mycard" + (i + 1), "id", getPackageName());
            this.handCards[i] = findViewById(cardResId);
        }

        // Initialize bottom user (South player) UI elements
        this.bottomUserTurnBg = findViewById(R.id.bottomuserturnbg);
        this.bottomUserFrame = findViewById(R.id.bottomuserframe);
        this.bottomUserImage = findViewById(R.id.bottomuserimage);
        this.bottomPicLoader = findViewById(R.id.bottompicloader);
        this.bottomUsername = findViewById(R.id.bottomusername);
        this.bottomProgress = findViewById(R.id.bottomuserprgoress);
        this.bottomBootAmount = findViewById(R.id.bottomuserbootamount);
        this.bottomBids = findViewById(R.id.bottomuserbids);

        // Initialize top user (North player) UI elements
        this.playerBadgeTop = findViewById(R.id.topuserturnbg);
        this.panelNorth = findViewById(R.id.playingtopuserframe);
        this.controlImage1 = findViewById(R.id.playingtopuserimage);
        this.topPicLoader = findViewById(R.id.playingtoppicloader);
        this.nameNorth = findViewById(R.id.playingtopusername);
        this.topProgress = findViewById(R.id.playingtopuserprogress);
        this.collectCardThree = findViewById(R.id.playingtopuserbootamount);

        // Initialize left user (West player) UI elements
        this.leftPlayerCard = findViewById(R.id.leftuserturnbg);
        this.leftUserFrame = findViewById(R.id.playingleftuserframe);
        this.controlImage2 = findViewById(R.id.playingleftuserimage);
        this.leftPicLoader = findViewById(R.id.playingleftpicloader);
        this.leftUsername = findViewById(R.id.playingleftusername);
        this.leftProgress = findViewById(R.id.playingleftuserprogress);
        this.collectCardTwo = findViewById(R.id.playingleftuserbootamount);

        // Initialize right user (East player) UI elements
        this.playerBadgeRight = findViewById(R.id.rightuserturnbg);
        this.panelEast = findViewById(R.id.playingrightuserframe);
        this.controlImage3 = findViewById(R.id.playingrightuserimage);
        this.rightPicLoader = findViewById(R.id.playingrightpicloader);
        this.rightUsername = findViewById(R.id.playingrightusername);
        this.rightProgress = findViewById(R.id.playingrightuserprgoress);

        // Set progress bar colors
        this.topProgress = findViewById(R.id.playingtopuserprogress);
        this.bottomProgress = findViewById(R.id.bottomuserprgoress);
        this.rightProgress.setColor(getResources().getColor(R.color.userprogressbar));
        this.topProgress.setColor(getResources().getColor(R.color.userprogressbar));
        this.leftProgress.setColor(getResources().getColor(R.color.userprogressbar));
        this.bottomProgress.setColor(getResources().getColor(R.color.userprogressbar));

        // Set progress bar widths based on screen size
        if (isLargeScreen()) {
            this.topProgress.setWidthInDp(3);
        } else {
            this.topProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            this.rightProgress.setWidthInDp(3);
        } else {
            this.rightProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            this.leftProgress.setWidthInDp(3);
        } else {
            this.leftProgress.setWidthInDp(2);
        }

        if (isLargeScreen()) {
            this.bottomProgress.setWidthInDp(3);
        } else {
            this.bottomProgress.setWidthInDp(2);
        }

        // Initialize bid text views
        this.nameSouth = findViewById(R.id.playingrightuserbids);
        this.leftBids = findViewById(R.id.playingleftuserbids);
        this.topBids = findViewById(R.id.playingtopuserbids);
        this.nameSouth.setText("");
        this.leftBids.setText("");
        this.topBids.setText("");

        this.collectCardFour = findViewById(R.id.playingrightuserbootamount);

        // resetRound, called later in onCreate, clears these four texts again.
        this.bottomBids.setText("fgfg");
        this.leftBids.setText("sdff");
        this.nameSouth.setText("dff");
        this.topBids.setText("dfsf");

        // Show player frames
        this.bottomUserFrame.setVisibility(View.VISIBLE);
        this.panelNorth.setVisibility(View.VISIBLE);
        this.leftUserFrame.setVisibility(View.VISIBLE);
        this.panelEast.setVisibility(View.VISIBLE);

        // Initialize card layouts
        this.leftCardLayout = findViewById(R.id.leftusercardlinear);
        this.topCardLayout = findViewById(R.id.topusercardlinear);
        this.bottomLayout = findViewById(R.id.rightusercardlinear);

        // Initialize UI panels and buttons
        this.bidPanel = findViewById(R.id.playingcoinsframe);
        this.avatarBorder = findViewById(R.id.playingbackbtn);
        this.buttonLeft = findViewById(R.id.playingcoinbtn);
        this.bidButton = findViewById(R.id.playingscorebutton);
        this.bidButton.setEnabled(true);

        // Initialize message and selected bid views
        this.bidLabel = findViewById(R.id.playingmessagetext);
        this.bidLabel.setVisibility(View.GONE);
        this.scoreText = findViewById(R.id.playingtxtbidselectedtop);
        this.bottomBidSelected = findViewById(R.id.playingtxtbidselectedbottom);
        this.leftBidSelected = findViewById(R.id.playingtxtbidselectedleft);
        this.rightBidSelected = findViewById(R.id.playingtxtbidselectedright);
        this.bidSelectionFrame = findViewById(R.id.playingbidselectionpopup);

        // Initialize bid selection buttons (13 buttons for bids 1-13)
        this.bidButtons = new Button[13];
        for (int i = 0; i < this.bidButtons.length; i++) {
            int btnResId = getResources().getIdentifier("playingbtnbid" + (i + 1), "id", getPackageName());
            this.bidButtons[i] = findViewById(btnResId);
            this.bidButtons[i].setOnClickListener(new PlayingButtonClickListener(this));
        }

        // Create hidden coin views on the main frame
        for (int i = 0; i < this.coinViews.length; i++) {
            this.coinViews[i] = new ImageView(getApplicationContext());
            this.coinViews[i].setImageResource(R.drawable.coinicon);
            this.tableLayout.addView(this.coinViews[i]);
            this.coinViews[i].setVisibility(View.GONE);
        }

        // Apply responsive scaling to text sizes
        this.nameNorth.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(20.0f));
        this.leftUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(20.0f));
        this.rightUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(20.0f));
        this.bottomUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(20.0f));
        this.nameSouth.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(25.0f));
        this.bottomBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(25.0f));
        this.topBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(25.0f));
        this.leftBids.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(25.0f));
        this.buttonLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleHeight(32.0f));
        this.bidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(30.0f));
        this.betAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(28.0f));
        this.pointsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(28.0f));
        this.roundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleWidth(28.0f));
        this.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleHeight(30.0f));
        this.leftBidSelected.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleHeight(30.0f));
        this.rightBidSelected.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleHeight(30.0f));
        this.bottomBidSelected.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleHeight(30.0f));

        TextView selectBidTitle = findViewById(R.id.playingtxtselectbidtitle);
        selectBidTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameUtils.scaleHeight(40.0f));
        selectBidTitle.setTypeface(ContextTypefaceLoader.typeface);
        selectBidTitle.setPadding(0, gameUtils.scaleHeightPx(15), 0, 0);

        // Apply typeface to all text views
        this.nameNorth.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.leftUsername.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.rightUsername.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.bottomUsername.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.nameSouth.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.bottomBids.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.leftBids.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.topBids.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.buttonLeft.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.bidLabel.setTypeface(ContextTypefaceLoader.typeface);
        this.betAmountText.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.pointsView.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.roundText.setTypeface(ContextTypefaceLoader.typeface, Typeface.BOLD);
        this.scoreText.setTypeface(ContextTypefaceLoader.typeface);
        this.leftBidSelected.setTypeface(ContextTypefaceLoader.typeface);
        this.rightBidSelected.setTypeface(ContextTypefaceLoader.typeface);
        this.bottomBidSelected.setTypeface(ContextTypefaceLoader.typeface);

        // The same views under the names the layout, deal, bid and trick code use for them.
        bottomPlayerCard = bottomUserTurnBg;
        controlImage4 = bottomUserImage;
        timerBarSouth = topPicLoader;
        scoreWest = nameNorth;
        topCard = playerTopImage;
        collectCardOne = bottomBootAmount;
        rightCardLayout = bottomLayout;
        leftHandRow = cardRowSouth;
        rightHandRow = cardRowWest;
        topHandRow = bottomHandLayout;
        // The indicators and the back cards are one set of four views under two names each.
        northIndicator = firstIndicator = backCardOne;
        westIndicator = secondIndicator = backCardTwo;
        eastIndicator = thirdIndicator = backCardThree;
        southIndicator = fourthIndicator = backCardFour;
        playerBadgeLeft = leftPlayerCard;
        secondAvatarImage = bidIconWest;
        cardFrame = boardLayout;
        overlayImage = bottomCard;
        playerOneLayout = bottomUserFrame;
        playerTwoLayout = leftUserFrame;
        playerThreeLayout = panelNorth;
        playerFourLayout = panelEast;
        playerOneBid = bottomBidSelected;
        playerTwoBid = leftBidSelected;
        playerThreeBid = scoreText;
        playerFourBid = rightBidSelected;
        playerOneScore = bottomBids;
        playerTwoScore = leftBids;
        playerThreeScore = topBids;
        playerFourScore = nameSouth;
        controlImage = avatarBorder;
        controlButton = buttonLeft;
        secondControlImage = bottomUserImage;
        thirdControlImage = controlImage1;
        fourthControlImage = controlImage2;
        fifthControlImage = controlImage3;
        // One view under three names: the right seat's played-card spot.
        bottomRightImage = playerRightImage = rightCardImage;
        exitButton = avatarBorder;
        storeButton = buttonLeft;
        scoreButton = bidButton;

        // Layout all views
        setupTableLayout();

        // Set default player names (overwritten below with random avatar names)
        this.nameNorth.setText("CyraNix");
        this.rightUsername.setText("CyraNix1");
        this.leftUsername.setText("CyraNix2");

        // The collect icons stay hidden until animateCardsToCenter shows them.
        this.collectCardFour.setVisibility(View.INVISIBLE);
        this.collectCardTwo.setVisibility(View.INVISIBLE);
        this.collectCardThree.setVisibility(View.INVISIBLE);
        this.bottomBootAmount.setVisibility(View.INVISIBLE);
        this.boardLayout.setVisibility(View.GONE);
        this.scoreText.setVisibility(View.INVISIBLE);
        this.bottomBidSelected.setVisibility(View.INVISIBLE);
        this.leftBidSelected.setVisibility(View.INVISIBLE);
        this.rightBidSelected.setVisibility(View.INVISIBLE);

        // Set click listeners
        this.avatarBorder.setOnClickListener(this);
        this.buttonLeft.setOnClickListener(this);
        this.bidButton.setOnClickListener(this);
        this.bottomUserImage.setOnClickListener(this);
        this.controlImage2.setOnClickListener(this);
        this.controlImage1.setOnClickListener(this);
        this.controlImage3.setOnClickListener(this);
        this.scoreText.setOnClickListener(this);
        this.leftBidSelected.setOnClickListener(this);
        this.bottomBidSelected.setOnClickListener(this);
        this.rightBidSelected.setOnClickListener(this);

        // Each hand slot gets the tap listener and the touch listener.
        for (ImageView cardView : this.handCards) {
            cardView.setOnClickListener(this.cardClickListener);
            cardView.setOnTouchListener(this.cardTouchListener);
        }

        // Show the player's coins
        this.buttonLeft.setText(new StringBuilder("").append(Preference.formatAmount(Preference.getChips())).toString());
        this.bidSelectionFrame.setVisibility(View.GONE);
        setControlsEnabled(true);

        // Show bet amount
        this.betAmountText.setText(new StringBuilder("").append(this.screenMetrics.formatCount(this.screenMetrics.delay)).toString());

        // Starts the first round: with isPaused false numTricks becomes 1, so the staged runners
        // are posted rather than an immediate deal.
        resetRound();
        Preference.getChips();

        // Pick a random avatar for the left player
        this.bidCount = this.random.nextInt(26);
        this.leftUsername.setText(String.format("%s", GameHelper.avatarNames[this.bidCount]));
        this.controlImage2.setBackgroundResource(GameHelper.avatarIcons[this.bidCount]);
        this.controlImage2.setVisibility(View.INVISIBLE);

        // Ensure different avatars for each player
        do {
            // Draws again until seat 3's avatar differs from seat 2's.
            this.playerThreeIndex = this.random.nextInt(26);
        } while (this.playerThreeIndex == this.bidCount);

        this.nameNorth.setText(String.format("%s", GameHelper.avatarNames[this.playerThreeIndex]));
        this.controlImage1.setBackgroundResource(GameHelper.avatarIcons[this.playerThreeIndex]);
        this.controlImage1.setVisibility(View.INVISIBLE);

        // Seat 4's avatar must differ from both others.
        do {
            this.playerFourIndex = this.random.nextInt(26);
        } while (this.playerThreeIndex == this.playerFourIndex || this.playerFourIndex == this.bidCount);

        this.rightUsername.setText(String.format("%s", GameHelper.avatarNames[this.playerFourIndex]));
        this.controlImage3.setBackgroundResource(GameHelper.avatarIcons[this.playerFourIndex]);
        this.controlImage3.setVisibility(View.INVISIBLE);

        // Load player profile image
        if (!Preference.getProfileImagePath().equals("")) {
            // An empty path goes straight to the default avatar in the else branch.
            String imagePath = Preference.getProfileImagePath();
            Uri imageUri = Uri.fromFile(new File(imagePath));

            Bitmap profileBitmap = null;
            // Target size: at most about 300000 pixels.
            double maxPixels = 300000.0;

            try {
                ContentResolver contentResolver = getContentResolver();
                InputStream inputStream = contentResolver.openInputStream(imageUri);

                // First pass: get image dimensions
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds only: outWidth and outHeight are filled without decoding pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    inputStream.close();
                }

                // Calculate appropriate scale factor
                int scaleFactor = 1;
                while (true) {
                    double totalPixels = options.outWidth * options.outHeight;
                    double scale = Math.pow(scaleFactor, 2.0);
                    if (1.0 / scale * totalPixels <= maxPixels) {
                        break;
                    }
                    scaleFactor++;
                }

                // Second pass: decode with scale factor
                inputStream = contentResolver.openInputStream(imageUri);
                if (scaleFactor <= 1) {
                    profileBitmap = BitmapFactory.decodeStream(inputStream);
                } else {
                    // Steps back one so the sample stays above the target, then scales exactly.
                    // Factor 4 becomes 3, which the decoder rounds down to 2, giving 1000 x 750.
                    scaleFactor--;
                    BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
                    scaleOptions.inSampleSize = scaleFactor;

                    Bitmap scaledBitmap = BitmapFactory.decodeStream(inputStream, null, scaleOptions);
                    int scaledHeight = scaledBitmap.getHeight();
                    int scaledWidth = scaledBitmap.getWidth();

                    // Keeps the aspect ratio at the target area: 1000 x 750 has ratio 1.333,
                    // height sqrt(300000 / 1.333) = 474 and width 632.
                    double aspectRatio = (double) scaledWidth / (double) scaledHeight;
                    double targetPixels = maxPixels / aspectRatio;
                    double targetHeight = Math.sqrt(targetPixels);
                    double targetWidth = targetHeight / scaledHeight * scaledWidth;

                    profileBitmap = Bitmap.createScaledBitmap(scaledBitmap, (int) targetWidth, (int) targetHeight, true);
                    // The sampled bitmap is released once the scaled copy exists.
                    scaledBitmap.recycle();
                    System.gc();
                }

                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // Bitmap load failed
                profileBitmap = null;
            }

            // The decoded bitmap only picks the source: ImageLoader shows the file when decoding
            // worked and the default avatar when it failed.
            if (profileBitmap != null) {
                ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), this.bottomUserImage, this.displayOptions);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), this.bottomUserImage, this.displayOptions);
            }
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), this.bottomUserImage, this.displayOptions);
        }

        // Parse player name for display
        String playerName = Preference.getUserName();
        // Keeps the first word: "first last" shows "first"; an empty name gives one empty token
        // and an empty label.
        String[] splitName = playerName.split("\\s+");
        String displayName;
        if (splitName.length > 0) {
            displayName = splitName[0];
            if (splitName.length >= 2) {
                displayName = splitName[0]; // First name only
            }
        } else {
            displayName = "";
        }

        this.bottomUsername.setText(String.format("%s", displayName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // destroyTime is set just before clearViewTree, whose 8-second window starts here.
            destroyTime = SystemClock.elapsedRealtime();
            clearViewTree(tableLayout);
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
        // Animations come back on, the chip count is refreshed, and the app's notifications are
        // cancelled.
        animationsEnabled = true;
        buttonLeft.setText(String.format("%s", Preference.formatAmount(Preference.getChips())));
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        screenMetrics = GameHelper.getInstance();
        boardLayout.invalidate();
        tableLayout.invalidate();
    }

    /**
     * Tap handler for hand slot trickIndex: clears busy, locks seat 1's turn and hands the slot to
     * playCard.
     */
    public final void playTrick(int trickIndex) {
        soundPlayer.playClick();
        busy = false;
        busy2 = true;
        humanTurnReady = false;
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

    /**
     * A bot's bid from its hand: 35 points per card whose name contains "14", 30 per trump, 25 per
     * "13" and 20 per "12" or "11"; a trump ace counts both 35 and 30.
     */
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
        int tIndex = tgME * 35 + tgEN * 30 + tp1 * 25 + tp2 * 20 + tp3 * 20;
        // Bands: over 300 bids 5, over 250 bids 4, over 200 bids 3, over 150 bids 2, else 1.
        // Example: two side aces, three low trumps and one 13 give 70 + 90 + 25 = 185, a bid of 2.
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
     * True when any other seat is marked void in the suit: seat 2 reads the flags of seats 3, 4
     * and 1, seat 3 those of 2, 4 and 1, seat 4 those of 3, 2 and 1. Seat 1 always gets false.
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
     * When the list holds the suit's 14, returns its 13 if held as well, else the 14; without the
     * 14 it returns null.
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
     * With the suit's 14 already played: the held 13, or, when the 13 is played too, the held 12.
     * Otherwise null.
     */
    public final String findBestCard(String suit, ArrayList<String> cards) {
        if (hasRemainingCard(suit, "14")) {
            if (hasCard(suit, "13", cards)) {
                return cardOfRank(suit, "13", cards);
            }
            if (hasRemainingCard(suit, "13") && hasCard(suit, "12", cards)) {
                return cardOfRank(suit, "12", cards);
            }
        }
        return null;
    }

    /**
     * True when a card of the suit has a rank part containing rank.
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
     * True when allPlayedCards already holds a card of the suit and rank.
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

    /**
     * One seat's round score from two counts. Examples: (3, 5) gives 3 + 2 / 10 = 3.2; (3, 1)
     * gives -3; (4, 4) gives 4.
     */
    public final BigDecimal adjustBet(BigDecimal currentBet, BigDecimal previousBet) {
        BigDecimal betModifier = BigDecimal.ZERO;

        // A higher value is pulled toward the base by a tenth of the difference; a lower one becomes the negated base
        if (previousBet.compareTo(currentBet) == 1) {
            // MathContext(2) rounds the difference to two significant digits before the division
            // by 10.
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
        // canPlayNext picks the path: false runs the plain rules below, true the smart rules after
        // them. Both refresh the void flags first and choose only among playableCards.
        boolean smartMode = this.canPlayNext;
        int highestIndex = 0;
        if (!smartMode) {
            updateGameState();
            ArrayList<String> candidates = new ArrayList<>();
            ArrayList<String> playable = playableCards(hand);
            // Leading, in order: a top card of K, then S, L, F (findTopCard), then a second-best
            // card of K, S, L, F (findBestCard), else any playable card. A non-trump suit is
            // skipped when another seat is marked void in it while none is marked void in K.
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
                // highestLead ends as the best lead-suit rank in the trick, highestTrump as the
                // best trump on it.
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
                int minLead = minRankAbove(playable, highestLead);
                int minTrump = minTrumpAbove(playable, highestTrump);
                boolean trumpInHand = hasTrump(playable);
                boolean leadInHand = hasLeadSuit(playable);
                int index = 0;
                while (index < playable.size()) {
                    if (leadInHand) {
                        try {
                            if (currentTrick.size() == 3 && findHigherCardIndex(playable, leadSuit, highestLead) > 0 && minTrump != 0) {
                                candidates.add(playable.get(findHigherCardIndex(playable, leadSuit, highestLead)));
                            } else if (playable.get(index).contains(leadSuit)) {
                                // A lead card that beats the trick's best with no trump down is
                                // taken; otherwise the highest lead card in hand is offered.
                                if (Integer.parseInt(playable.get(index).split("-")[1]) >= minLead && highestTrump <= 0) {
                                    candidates.add(playable.get(index));
                                } else {
                                    String suit = leadSuit;
                                    // Finds the highest lead card; highestIndex goes back to 0
                                    // after each pass of the outer loop.
                                    for (int j = 0; j < playable.size(); j++) {
                                        if (playable.get(j).contains(suit)
                                                && (!playable.get(highestIndex).contains(suit) || Integer.parseInt(playable.get(j).split("-")[1]) > Integer.parseInt(playable.get(highestIndex).split("-")[1]))) {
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
                        // Void in the lead suit: trumps at or above minTrump, or any card when no
                        // trump can beat the trick.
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
                        // Neither lead suit nor trump: the lowest card, added once per loop pass.
                        candidates.add(lowestCard(playable));
                    }
                    index++;
                    highestIndex = 0;
                }
            }
            // The first candidate is played; null when there are none.
            return candidates.size() != 0 ? candidates.get(0) : null;
        }
        // Smart path: same leading order, then a closer reading of the trick and the played cards
        // when following.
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
            // highestOwn: best lead card held that beats highestLead, 0 if none.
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
                        // winIndex is the first lead card above highestLead, -1 when none; the
                        // empty string then fails the contains test.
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
                            String chosen = playable.get(findCardIndexAbove(playable, leadSuit, highestLead));
                            candidates.add(playable.get(findCardIndexAbove(playable, leadSuit, highestLead)));
                            continue;
                        }
                        // A top card of the lead suit (the 13 when the 14 is also held, else the
                        // 14) is offered when no trump is in the trick or K was led.
                        String topCard = findTopCard(leadSuit, playable);
                        if (topCard != null && (!hasTrump(currentTrick) || leadSuit.equals("K"))) {
                            candidates.add(topCard);
                        } else if (playable.get(index).contains(leadSuit)) {
                            // Checks whether every higher card of the lead suit has already been played
                            int rank = highestOwn + 1;
                            int allHigherPlayed;
                            // Example: lead L and highestOwn 12; when L-13-1 and L-14-1 are both
                            // in allPlayedCards the loop passes 14 and sets 1, so the 12 cannot be
                            // beaten in that suit.
                            while (true) {
                                if (rank > 14) {
                                    allHigherPlayed = 1;
                                    break;
                                }
                                if (!allPlayedCards.contains(leadSuit + "-" + rank + "-1")) {
                                    allHigherPlayed = 0;
                                    break;
                                }
                                rank++;
                            }
                            // A card no lead card can beat is chosen outright: the candidates are
                            // replaced and the loop ends.
                            if ((highestTrump <= 0 || leadSuit.equals("K")) && allHigherPlayed != 0 && highestOwn > highestLead) {
                                candidates.clear();
                                candidates.add(cardOfRank(leadSuit, "" + highestOwn, playable));
                                break;
                            }
                            // Otherwise the lowest lead card able to beat highestLead sets the
                            // bar; the current card is taken if it reaches it, else the suit's
                            // lowest card is offered.
                            highestOwn = minRankAbove(playable, highestLead);
                            if (Integer.parseInt(playable.get(index).split("-")[1]) >= highestOwn
                                    && (highestTrump <= 0 || leadSuit.equals("K")) && highestOwn > highestLead) {
                                candidates.clear();
                                candidates.add(playable.get(index));
                                break;
                            }
                            candidates.add(lowestCardOfSuit(playable, leadSuit));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (trumpInHand) {
                    try {
                        if (playable.get(index).contains("K")) {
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
        // Not last to play: a lead-suit ace among candidates is preferred; failing that, once the
        // lead ace is gone (played, not in this trick), a lead 13. While leading, leadSuit is "N",
        // which no card contains, so this step changes nothing then.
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
        // Empty candidates give "0".
        return candidates.size() > 0 ? candidates.get(0) : "0";
    }

    /**
     * Charges the stake at the start of a game and counts the game. SmartCount rises every call;
     * past 10, with lossStreak under 5, the smart card choice is switched on.
     */
    public final void deductBetAmount() {
        SharedPreferences prefs = Preference.prefs;
        int smartCount = prefs.getInt("SmartCount", 0) + 1;
        Preference.prefs.edit().putInt("SmartCount", smartCount).apply();
        if (Preference.prefs.getInt("SmartCount", 0) > 10 && lossStreak < 5) {
            lossStreak = 0;
            canPlayNext = true;
        }
        Preference.prefs.edit().putLong("CHIPSWIN", 0L).apply();
        long chips = Preference.getChips();
        int bet = betAmount;
        long remaining = chips - bet;
        // CHIPSWIN holds the possible win, the stake times four.
        Preference.prefs.edit().putLong("CHIPSWIN", bet * 4).apply();
        // Example: 2050 chips and stake 100 leave 1950, under 2000, so quickWin is set and
        // dealCards uses distributeCards.
        quickWin = remaining < 2000L;
        Preference.setChips(remaining);
        buttonLeft.setText(Preference.formatAmount(Preference.getChips()));
        long playCount = (int) Preference.getGamesPlayed() + 1;
        Preference.prefs.edit().putLong("GamePlayCount", playCount).apply();
    }

    @SuppressLint("NewApi")
    public final void releaseResources() {
        // Stops pending work and frees drawables when the table is left. With handler nulled, the
        // posts in this class that check it are skipped until resetRound makes a new one.
        screenMetrics.flag = true;
        Timer timer = gameTimer;
        if (timer != null) {
            timer.cancel();
            gameTimer = null;
        }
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
                MediaPlayer mediaPlayer = SoundManager.timerPlayer;
                // The timer sound is paused and rewound only while it plays with sound on and
                // isBackgroundMusic false.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && Preference.isSoundEnabled() && !playResources.isBackgroundMusic()) {
                    SoundManager.timerPlayer.pause();
                    SoundManager.timerPlayer.seekTo(0);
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
     * Back does nothing here; the exit button's dialog is the way out of the table.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * The fourth card of the trick has landed: the trick goes to its winner half a second later.
     */
    public static void completeTrick(Playing playing) {
        if (handler != null) {
            handler.postDelayed(new RoundAnimator(playing), 500);
        }
    }

    /**
     * Bidding is over: the seat after the dealer leads the first trick.
     */
    public static void setSuitFromCode(Playing playing, int dealer) {
        // Example: dealer 4 gives 4 % 4 + 1 = 1.
        int leader = dealer % 4 + 1;
        playing.currentPlayer = leader;
        playing.leadSuit = "N";
        playing.onCardPlayed(leader);
    }

    /**
     * The top seat throws its card: it flies from the seat to the top played spot, then the trick
     * is complete or the right seat plays.
     */
    public static void showPlayedCard(final Playing playing, String card) {
        playing.soundPlayer.playThrow();
        playing.playerTopImage.setVisibility(View.GONE);
        for (int i = 0; i < cardNames.length; i++) {
            if (card.contains(cardNames[i])) {
                playing.seat2Image.setBackgroundResource(cardDrawableIds[i]);
                playing.playerTopImage.setImageResource(cardDrawableIds[i]);
            }
        }
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation flipAnim = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnim.setStartOffset(50);
        flipAnim.setDuration(200);
        animationSet.addAnimation(flipAnim);
        // From seat2Image (575, 56 at 1280 x 720) to topCard: bidTotal holds trickOffsetX, also
        // 575, so only Y changes, by stackOffsetLowY - 56.
        TranslateAnimation moveAnim = new TranslateAnimation(0, playing.bidTotal - playing.timerBarWestX,
                0, playing.stackOffsetLowY - playing.scoreSouthY);
        moveAnim.setDuration(250);
        animationSet.addAnimation(moveAnim);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playing.seat2Image.setVisibility(View.GONE);
                playing.playerTopImage.setVisibility(View.VISIBLE);
                // A fourth card completes the trick; otherwise seat 4 plays next.
                if (playing.currentTrick.size() == 4) {
                    completeTrick(playing);
                } else {
                    playing.onCardPlayed(4);
                }
                playing.bringCardsToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        playing.seat2Image.setVisibility(View.VISIBLE);
        playing.bringCardsToFront();
        playing.seat2Image.startAnimation(animationSet);
    }

    /**
     * Counts the pot label up to value over a second, then writes it in its short form.
     */
    public static void animateCounter(Playing playing, int value) {
        ValueAnimator counter = ValueAnimator.ofInt(0, value);
        counter.setDuration(1000);
        counter.addUpdateListener(new BetTextUpdater(playing));
        counter.start();
        if (handler != null) {
            // BetTotalTextRunnable runs 100 ms after the 1000 ms count ends.
            handler.postDelayed(new BetTotalTextRunnable(playing), 1100);
        }
    }

    /**
     * Shows or hides the deck pile in the middle of the table.
     */
    public static void leftPanel(Playing playing, boolean show) {
        playing.centerImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Centre in root coordinates: getAbsoluteLeft plus half the width.
     */
    public final int getViewCenterX(View view) {
        return getAbsoluteLeft(view) + view.getWidth() / 2;
    }

    public final int getViewCenterY(View view) {
        return getAbsoluteTop(view) + view.getHeight() / 2;
    }

    /**
     * Index of the first card of the suit ranked above rank, or -1 when there is none.
     */
    public final int findCardIndexAbove(ArrayList<String> cards, String suit, int rank) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).contains(suit) && Integer.parseInt(cards.get(i).split("-")[1]) > rank) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cards of a hand that may be played now, by the rules refreshCardStates applies to the
     * player's own hand: any card to lead; holding the lead suit, a lead card, one that beats the
     * trick's best lead card if the hand has one and no trump is down; void in it but holding
     * trump, a trump that beats the trick's best trump if there is one, else any card.
     */
    public final ArrayList<String> playableCards(ArrayList<String> hand) {
        ArrayList<String> playable = new ArrayList<>();
        if (leadSuit.equals("N")) {
            playable.addAll(hand);
            return playable;
        }
        int cardRank = 0, highRuffRank = 0;
        for (String card : currentTrick) {
            int rank = Integer.parseInt(card.split("-")[1]);
            if (card.contains(leadSuit)) {
                cardRank = Math.max(cardRank, rank);
            } else if (card.contains("K")) {
                highRuffRank = Math.max(highRuffRank, rank);
            }
        }
        int firstCol = minRankAbove(hand, cardRank);
        int specialCol = minTrumpAbove(hand, highRuffRank);
        boolean followSuit = hasLeadSuit(hand), followKing = hasTrump(hand);
        for (String card : hand) {
            int rank = Integer.parseInt(card.split("-")[1]);
            if (followSuit) {
                if (card.contains(leadSuit) && (rank >= firstCol || highRuffRank > 0)) {
                    playable.add(card);
                }
            } else if (followKing) {
                if (card.contains("K") ? specialCol == 0 || rank >= specialCol : specialCol == 0) {
                    playable.add(card);
                }
            } else {
                playable.add(card);
            }
        }
        return playable;
    }

    /**
     * Ticks the start countdown once a second: the count drops on the timer's thread and the label
     * follows on the UI thread.
     */
    public static class GameStartCountdownTask extends TimerTask {
        public final Playing playing;

        public GameStartCountdownTask(Playing playing) {
            this.playing = playing;
        }

        @Override
        public void run() {
            playing.gameStartCountdown--;
            playing.runOnUiThread(new CountdownRunnable(this));
        }
    }
}
