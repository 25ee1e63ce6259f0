package com.selnozo.cyranix;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.utils.Preference;
import com.utils.SquareProgressView;

import app.ui.AdActivity;
import app.game.ui.GameUtils;
import app.ui.InterstitialLoadCallback;
import app.ui.PlayingButtonClickListener;
import app.ui.PlayingMessageHandler;
import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Game table screen for one player at the bottom seat and three computer seats at left, top and
 * right. onCreate binds every seat's views, hides anything that belongs to a later stage of play,
 * assigns three distinct random opponent avatars and loads the player's own picture and first
 * name.
 */
public class Playing extends AdActivity implements View.OnClickListener {

    public GameHelper screenMetrics;
    public ImageView rightDealerIcon;
    public ImageView topDealerIcon;
    public ImageView leftDealerIcon;
    public ImageView bottomDealerIcon;
    public ImageView centerRightImage;
    public ImageView controlImage1;
    public ImageView controlImage2;
    public ImageView controlImage3;
    public TextView pointsView;
    public TextView betAmountText;
    public ImageView betAmountCoinIcon;
    public ImageView playerBadgeTop;
    public ImageView playerBadgeRight;
    public ImageView leftPlayerCard;
    public LinearLayout bottomLayout;
    public LinearLayout cardRowSouth;
    public LinearLayout cardRowWest;
    public LinearLayout bottomHandLayout;
    public RelativeLayout bottomUserFrame;
    public RelativeLayout leftUserFrame;
    public RelativeLayout panelNorth;
    public RelativeLayout panelEast;
    public LinearLayout betAmountLayout;
    public LinearLayout leftCardLayout;
    public LinearLayout topCardLayout;
    public ProgressBar bottomPicLoader;
    public ProgressBar rightPicLoader;
    public ProgressBar leftPicLoader;
    public Button bidButton;
    public Button buttonLeft;
    public Button[] bidButtons;
    public ImageView bottomUserImage;
    public ImageView bottomBootAmount;
    public ImageView collectCardThree;
    public ImageView collectCardTwo;
    public ImageView collectCardFour;
    public ImageView avatarBorder;
    public ImageView backCardOne;
    public ImageView backCardTwo;
    public ImageView backCardThree;
    public ImageView backCardFour;
    public ImageView avatarImage;
    public ImageView bidIconWest;
    public ImageView bidIconEast;
    public ImageView bidIconNorth;
    public ImageView bottomCard;
    public TextView bottomBids;
    public TextView leftBids;
    public TextView nameNorth;
    public TextView nameSouth;
    public TextView bottomBidSelected;
    public TextView leftBidSelected;
    public TextView rightBidSelected;
    public TextView scoreText;
    public TextView bottomUsername;
    public TextView leftUsername;
    public TextView rightUsername;
    public TextView roundText;
    public TextView topBids;
    public TextView bidLabel;
    public FrameLayout bidSelectionFrame;
    public FrameLayout bidPanel;
    public SoundManager soundPlayer;
    public int currentPlayer;
    public Random random = new Random();
    public boolean quickWin = false;
    public int player3Tricks = 0;
    public int player4Tricks = 0;
    public int bidCount;
    public FrameLayout tableLayout;
    public FrameLayout boardLayout;
    public ImageView leftUserCardLeft;
    public final ImageView[] handCards = new ImageView[13];
    public int bidTotal;
    public final ImageView[] leftUserAnimCards = new ImageView[13];
    public final ImageView[] topUserAnimCards = new ImageView[13];
    public final ImageView[] bottomUserAnimCards = new ImageView[13];
    public final ImageView[] rightUserAnimCards = new ImageView[13];
    public final ImageView[] coinViews = new ImageView[10];
    public ImageView playerTopImage;
    public ImageView rightCardImage;
    public ImageView bottomLeftImage;
    public ImageView centerImage;
    public ImageView seat2Image;
    public ImageView deckImage;
    public ProgressBar topPicLoader;
    public SquareProgressView bottomProgress;
    public SquareProgressView topProgress;
    public SquareProgressView leftProgress;
    public SquareProgressView rightProgress;
    public int playerThreeIndex;
    public int panelOffsetX;
    public int playerFourIndex;
    public static Handler gameHandler;
    public ImageView bottomUserTurnBg;
    public View.OnTouchListener cardTouchListener;
    public View.OnClickListener cardClickListener;
    public DisplayImageOptions displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        this.displayOptions = builder.build();

        // The completion callback is empty, and the interstitial load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        });

        String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load result is delivered to InterstitialLoadCallback, which is given this activity.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialLoadCallback(this));

        // Constructed ahead of the typeface calls below, which read the static
        // ContextTypefaceLoader.typeface.
        new ContextTypefaceLoader(getApplicationContext());

        GameUtils.flag = true;

        // The handler is static and is built only when none exists. A later Playing instance
        // reuses the handler, and its PlayingMessageHandler, created with the first instance.
        if (Playing.gameHandler == null) {
            Playing.gameHandler = new Handler(new PlayingMessageHandler(this));
        }

        // A logging failure is printed and ignored so it cannot abort screen setup.
        try {
            GameUtils.logSelectContent("PLAY_ACTIVITY", "ONCREATE", "");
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
        // Dealer icons use INVISIBLE rather than GONE so the seat layouts keep their size while no
        // dealer is marked.
        this.topDealerIcon.setVisibility(View.INVISIBLE);
        this.leftDealerIcon.setVisibility(View.INVISIBLE);
        this.rightDealerIcon.setVisibility(View.INVISIBLE);
        this.bottomDealerIcon.setVisibility(View.INVISIBLE);

        this.betAmountLayout.setVisibility(View.VISIBLE);

        // The four hide views get the card-back drawable before being hidden, so it is already in
        // place when they are shown.
        this.avatarImage.setBackgroundResource(R.drawable.backcard);
        this.bidIconWest.setBackgroundResource(R.drawable.backcard);
        this.bidIconEast.setBackgroundResource(R.drawable.backcard);
        this.bidIconNorth.setBackgroundResource(R.drawable.backcard);

        // The centre cards are GONE until a card is played to the middle.
        this.centerImage.setVisibility(View.GONE);
        this.centerRightImage.setVisibility(View.GONE);

        // Hide all card stack animation views
        for (int i = 0; i < this.leftUserAnimCards.length; i++) {
            this.topUserAnimCards[i].setVisibility(View.GONE);
            this.leftUserAnimCards[i].setVisibility(View.GONE);
            this.rightUserAnimCards[i].setVisibility(View.GONE);
            this.bottomUserAnimCards[i].setVisibility(View.GONE);
        }

        this.bidIconEast.setVisibility(View.GONE);
        this.bidIconNorth.setVisibility(View.GONE);
        this.bidIconWest.setVisibility(View.GONE);

        // Initialize 13 player hand cards
        for (int i = 0; i < this.handCards.length; i++) {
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
        this.nameNorth.setTextSize(0, GameUtils.scaleWidth(20.0f));
        this.leftUsername.setTextSize(0, GameUtils.scaleWidth(20.0f));
        this.rightUsername.setTextSize(0, GameUtils.scaleWidth(20.0f));
        this.bottomUsername.setTextSize(0, GameUtils.scaleWidth(20.0f));
        this.nameSouth.setTextSize(0, GameUtils.scaleWidth(25.0f));
        this.bottomBids.setTextSize(0, GameUtils.scaleWidth(25.0f));
        this.topBids.setTextSize(0, GameUtils.scaleWidth(25.0f));
        this.leftBids.setTextSize(0, GameUtils.scaleWidth(25.0f));
        this.buttonLeft.setTextSize(0, GameUtils.scaleHeight(32.0f));
        this.bidLabel.setTextSize(0, GameUtils.scaleWidth(30.0f));
        this.betAmountText.setTextSize(0, GameUtils.scaleWidth(28.0f));
        this.pointsView.setTextSize(0, GameUtils.scaleWidth(28.0f));
        this.roundText.setTextSize(0, GameUtils.scaleWidth(28.0f));
        this.scoreText.setTextSize(0, GameUtils.scaleHeight(30.0f));
        this.leftBidSelected.setTextSize(0, GameUtils.scaleHeight(30.0f));
        this.rightBidSelected.setTextSize(0, GameUtils.scaleHeight(30.0f));
        this.bottomBidSelected.setTextSize(0, GameUtils.scaleHeight(30.0f));

        TextView selectBidTitle = findViewById(R.id.playingtxtselectbidtitle);
        selectBidTitle.setTextSize(0, GameUtils.scaleHeight(40.0f));
        selectBidTitle.setTypeface(ContextTypefaceLoader.typeface);
        selectBidTitle.setPadding(0, GameUtils.scaleHeightPx(15), 0, 0);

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

        // Layout all views
        layoutViews();

        // Set default player names (overwritten below with random avatar names)
        this.nameNorth.setText("CyraNix");
        this.rightUsername.setText("CyraNix1");
        this.leftUsername.setText("CyraNix2");

        // Boot amount markers are INVISIBLE so the player frames keep their size. The board frame
        // is GONE and takes no space.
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

        // Each card receives whatever cardClickListener and cardTouchListener refer to at this
        // moment. Assigning those fields later does not update listeners already set on the cards.
        for (ImageView cardView : this.handCards) {
            cardView.setOnClickListener(this.cardClickListener);
            cardView.setOnTouchListener(this.cardTouchListener);
        }

        // Show the player's coins
        this.buttonLeft.setText(new StringBuilder("").append(Preference.formatAmount(Preference.getChips())).toString());
        // The bid popup starts hidden, and controls are enabled before the bid state is
        // initialised.
        this.bidSelectionFrame.setVisibility(View.GONE);
        setControlsEnabled(true);

        // Show bet amount
        this.betAmountText.setText(new StringBuilder("").append(this.screenMetrics.formatCount(this.screenMetrics.delay)).toString());

        initBidState();
        Preference.getChips();

        // Pick a random avatar for the left player
        this.bidCount = this.random.nextInt(26);
        this.leftUsername.setText(String.format("%s", GameHelper.avatarNames[this.bidCount]));
        this.controlImage2.setBackgroundResource(GameHelper.avatarIcons[this.bidCount]);
        // Avatar images are assigned now but kept INVISIBLE, which holds their layout space until
        // they are revealed.
        this.controlImage2.setVisibility(View.INVISIBLE);

        // Ensure different avatars for each player
        do {
            this.playerThreeIndex = this.random.nextInt(26);
        } while (this.playerThreeIndex == this.bidCount);

        this.nameNorth.setText(String.format("%s", GameHelper.avatarNames[this.playerThreeIndex]));
        this.controlImage1.setBackgroundResource(GameHelper.avatarIcons[this.playerThreeIndex]);
        this.controlImage1.setVisibility(View.INVISIBLE);

        // The right player's index must differ from both of the other two. Together the three
        // loops give three distinct avatars.
        do {
            this.playerFourIndex = this.random.nextInt(26);
        } while (this.playerThreeIndex == this.playerFourIndex || this.playerFourIndex == this.bidCount);

        this.rightUsername.setText(String.format("%s", GameHelper.avatarNames[this.playerFourIndex]));
        this.controlImage3.setBackgroundResource(GameHelper.avatarIcons[this.playerFourIndex]);
        this.controlImage3.setVisibility(View.INVISIBLE);

        // Load player profile image
        if (!Preference.getProfileImagePath().equals("")) {
            String imagePath = Preference.getProfileImagePath();
            Uri imageUri = Uri.fromFile(new File(imagePath));

            Bitmap profileBitmap = null;
            // Upper bound, in pixels, for the decoded profile picture.
            double maxPixels = 300000.0;

            try {
                ContentResolver contentResolver = getContentResolver();
                InputStream inputStream = contentResolver.openInputStream(imageUri);

                // First pass: get image dimensions
                BitmapFactory.Options options = new BitmapFactory.Options();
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
                // A factor of 1 means the image already fits within 300000 pixels, so it is
                // decoded at full size without resizing.
                if (scaleFactor <= 1) {
                    profileBitmap = BitmapFactory.decodeStream(inputStream);
                } else {
                    // Steps back one factor so the sampled decode stays above the pixel cap.
                    // Because s was the first factor to fit, s - 1 never fits, and
                    // createScaledBitmap below does the final reduction to the cap. In the
                    // 4000x3000 case inSampleSize becomes 6.
                    scaleFactor--;
                    BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
                    scaleOptions.inSampleSize = scaleFactor;

                    Bitmap scaledBitmap = BitmapFactory.decodeStream(inputStream, null, scaleOptions);
                    int scaledHeight = scaledBitmap.getHeight();
                    int scaledWidth = scaledBitmap.getWidth();

                    // Solves width*height = maxPixels while keeping the aspect ratio: height =
                    // sqrt(maxPixels / ratio) and width = height * ratio. For a 2000x1500 bitmap
                    // the ratio is 1.333, so height is 474.3 and width is 632.5. The int casts
                    // give 632x474, which is 299,568 pixels, just under the cap.
                    double aspectRatio = (double) scaledWidth / (double) scaledHeight;
                    double targetPixels = maxPixels / aspectRatio;
                    double targetHeight = Math.sqrt(targetPixels);
                    double targetWidth = targetHeight / scaledHeight * scaledWidth;

                    profileBitmap = Bitmap.createScaledBitmap(scaledBitmap, (int) targetWidth, (int) targetHeight, true);
                    // The intermediate sampled bitmap is released once the resized copy exists.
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

            // Only a successful decode leads to the file being shown. The file is loaded again by
            // path through ImageLoader.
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


}
