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

import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.ui.AdActivity;
import app.util.TextBuilder;

/**
 * Screen for the playing table. setupTableLayout sizes views against a 1280 x 720 reference: most
 * values are n * designWidth / 1280 or n * designHeight / 720. At a 1280 x 720 design size such a
 * value is exactly n pixels.
 */
public class Playing extends AdActivity implements View.OnClickListener
{
    public ImageView controlImage4;
    public int playerAvatarTwoX;
    public ProgressBar timerBarSouth;
    public int secondViewStartX;
    public ProgressBar leftPicLoader;
    public int timerBarWestX;
    public ProgressBar rightPicLoader;
    public int timerBarNorthX;
    public ProgressBar bottomPicLoader;
    public int secondViewStartY;
    public TextView scoreWest;
    public int scoreSouthYVal;
    public TextView rightUsername;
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
    public TextView nameSouth;
    public FrameLayout bidPanel;
    public TextView leftBids;
    public TextView nameNorth;
    public ImageView topCard;
    public TextView bottomBids;
    public ImageView playerTopImage;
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
    public Button[] bidButtons;
    public ImageView southIndicator;
    public ImageView leftPlayerCard;
    public ImageView playerBadgeTop;
    public ImageView bottomPlayerCard;
    public ImageView bottomDealerIcon;
    public RelativeLayout panelEast;
    /**
     * Vertical space of the table, set in setupTableLayout as the screen height minus six sevenths
     * of barHeight.
     */
    public int playAreaHeight;
    public RelativeLayout bottomUserFrame;
    public int cardXStart;
    public RelativeLayout panelNorth;
    public int panelOffsetX;
    public RelativeLayout leftUserFrame;
    public int trickOffsetX;
    public ImageView rightDealerIcon;
    public int centerCardX;
    public ImageView leftDealerIcon;
    public int yBottomLeftCard;
    public ImageView topDealerIcon;
    public int handOffsetX;
    public ImageView bidIconWest;
    public int stackOffsetLowY;
    public ImageView controlImage1;
    public int bottomCardY;
    public ImageView controlImage2;
    public int centerX;
    public ImageView controlImage3;
    public int dealOffsetY;
    public int player3Tricks = 0;
    public int diamondRank = 0;
    public int clubRank = 0;
    //  this stores the sorted cards dealt to the user. so its capacity will be 13
    public final ImageView[] handCards = new ImageView[13];
    /**
     * All four stack arrays hold 13 views and are given one shared params object in
     * setupTableLayout, so they start stacked on the screen centre.
     */
    public final ImageView[] stackCardsOne = new ImageView[13];
    public final ImageView[] stackCardsTwo = new ImageView[13];
    public final ImageView[] stackCardsThree = new ImageView[13];
    public final ImageView[] stackCardsFour = new ImageView[13];
    public final ImageView[] leftHandCards = new ImageView[13];
    public final ImageView[] topHandCards = new ImageView[13];
    public final ImageView[] rightHandCards = new ImageView[13];
    /**
     * Left margins of the 13 hand cards. setupTableLayout fills them, and entry k is handCardX[0]
     * + k * cardSpacing.
     */
    public int[] handCardX = new int[13];
    public GameHelper screenMetrics;
    public final int barHeight;

    /**
     * Sizes and positions the card views, hand rows, bid controls, name labels and
     * dealer icons of the playing table from the screen metrics.
     */
    @SuppressLint("WrongViewCast")
    public final void setupTableLayout()
    {
        int designHeight = screenMetrics.designHeight;
        int barHeight = this.barHeight;
        // With designHeight 720 and barHeight 70 this gives 10 + 650 = 660. Only one seventh of
        // the bar's height counts as play area.
        int areaHeight = playAreaHeight = barHeight / 7 + (designHeight - barHeight);
        int designWidth = screenMetrics.designWidth;
        // Chained assignment: clubRank is the avatar frame width and diamondRank its height in a
        // 110:155 ratio. At width 1280 these are 110 and 155. Every avatar frame below reads these
        // two fields.
        int panelHeight = diamondRank = (clubRank = designWidth * 110 / 1280) * 155 / 110;

        //            cardWidth is the hand's card size itself
        int cardWidth = designWidth * 130 / 1280;
        // Card ratio is 130:154. At width 1280 the card is 130 x 154, at 1920 it is 195 x 231.
        // Multiplying before dividing keeps small widths from collapsing, so 800 still gives 81.
        int cardHeight = cardWidth * 154 / 130;
        float cardHeightF = cardSizeF = cardHeight;
        cardWidthF = cardWidth;

        //  how much margin to put from the left of the screen.
        cardXStart = screenMetrics.realWidth * 500 / 1280;
        int topOffset = TextBuilder.scaleAndAdd(designHeight, 40, 720, panelHeight);
        // Midpoint of the band from topOffset to areaHeight, minus half a card, so the card is
        // centred in that band. The first half is integer division and the result is truncated.
        yBottomLeftCard = (int) ((areaHeight - topOffset) / 2 + topOffset - cardHeightF / 2.0F);
        FrameLayout.LayoutParams bottomLeftImageParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        bottomLeftImageParams.leftMargin = cardXStart;
        bottomLeftImageParams.topMargin = yBottomLeftCard;
        bottomLeftImage.setLayoutParams(bottomLeftImageParams);

        playerAvatarTwoX = screenMetrics.realWidth * cardWidth / 1280;
        timerBarNorthX = screenMetrics.realHeight * 323 / 720;
        FrameLayout.LayoutParams leftUserCardLeftParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        leftUserCardLeftParams.leftMargin = playerAvatarTwoX;
        leftUserCardLeftParams.topMargin = timerBarNorthX;
        leftUserCardLeft.setLayoutParams(leftUserCardLeftParams);

        //  how much it will move from left
        panelOffsetX = screenMetrics.realWidth * 670 / 1280;
        // Same top as bottomLeftImage, so playerTopImage sits on the same row.
        handOffsetX = yBottomLeftCard;
        FrameLayout.LayoutParams playerTopImageParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        playerTopImageParams.leftMargin = panelOffsetX;
        playerTopImageParams.topMargin = handOffsetX;
        playerTopImage.setLayoutParams(playerTopImageParams);

        //  horizontal step between two neighbouring hand cards
        double cardSpacing = cardWidth / 1.5;
        // Leaves one card height plus one spacing from the right edge. At realWidth 1280 this is
        // 1280 - 154 - 86.67, truncated to 1039.
        secondViewStartX = (int) (screenMetrics.realWidth - cardHeight - cardSpacing);
        secondViewStartY = timerBarNorthX;
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        deckParams.leftMargin = secondViewStartX;
        deckParams.topMargin = secondViewStartY;
        deckImage.setLayoutParams(deckParams);

        centerCardX = (int) (screenMetrics.realWidth / 2 - cardWidthF / 2.0F);
        // Half a card plus 20 px below the centred row. With a 154 px card that is 97 px lower.
        bottomCardY = (int) (cardSizeF / 2.0F + 20.0F + yBottomLeftCard);
        FrameLayout.LayoutParams bottomCardParam = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        bottomCardParam.leftMargin = centerCardX;
        bottomCardParam.topMargin = bottomCardY;
        bottomCard.setLayoutParams(bottomCardParam);

        trickOffsetX = centerCardX;
        // Works out to yBottomLeftCard - 0.55 * cardSizeF - 10. With a 154 px card the top trick
        // card sits about 95 px above the row, roughly mirroring bottomCard.
        stackOffsetLowY = (int) (cardSizeF / 2.0F - cardSizeF / 20.0F + yBottomLeftCard - cardSizeF - 10.0F);
        FrameLayout.LayoutParams topCardParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        topCardParams.topMargin = stackOffsetLowY;
        topCardParams.leftMargin = trickOffsetX;
        topCard.setLayoutParams(topCardParams);

        int halfCardWidth = cardWidth / 2;
        // Same value as centerX below. It is recomputed here because centerX is assigned later in
        // this method.
        timerBarWestX = screenMetrics.realWidth / 2 - halfCardWidth;   //    centralized.
        scoreSouthYVal = screenMetrics.realHeight * 56 / 720;
        FrameLayout.LayoutParams avatarFrameParams1 = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        avatarFrameParams1.leftMargin = timerBarWestX;
        avatarFrameParams1.topMargin = scoreSouthYVal;
        seat2Image.setLayoutParams(avatarFrameParams1);

        // At width 1280 this is (int) 224.56 = 224.
        handCardX[0] = (int) (screenMetrics.designWidth / 5.7);
        for (int k = 1; k < handCardX.length; k++)
        {
            // Each position comes straight from k, not from the previous entry, so truncation does
            // not pile up. At width 1280, handCardX[12] = (int) (1040 + 224) = 1264.
            handCardX[k] = (int) (k * cardSpacing + handCardX[0]);
        }
        int lastCardX = handCardX[12];
        for (int k = 0; k < handCards.length; k++)
        {
            FrameLayout.LayoutParams sortedCardsParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            sortedCardsParams.leftMargin = handCardX[k];
            sortedCardsParams.gravity = Gravity.BOTTOM;
            // Negative margin pushes hand cards below the bottom edge by 10 px at height 720,
            // which hides part of each card.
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
        // centerAvatar is one object shared by two center images and 52 stack cards. Changing a
        // margin on it moves every one of them.
        for (int k = 0; k < stackCardsOne.length; k++)
        {
            stackCardsFour[k].setLayoutParams(centerAvatar);
            stackCardsOne[k].setLayoutParams(centerAvatar);
            stackCardsTwo[k].setLayoutParams(centerAvatar);
            stackCardsThree[k].setLayoutParams(centerAvatar);
        }

        // Separate params object with the same size and position as centerAvatar, so the back
        // cards can be moved without dragging the stack cards.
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

        int rowCardWidth = screenMetrics.designWidth * 90 / 1280;
        // Ratio 90:123. At width 1280 each row card is 90 x 123.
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
                // Every card after the first overlaps its left neighbour by half its width (45 px
                // at width 1280). The first card keeps margin 0, so the row starts at the layout
                // edge.
                cardRowParam.leftMargin = -(rowCardWidth / 2);
            }

            // These views are built on the application context, unlike the views made in the final
            // loop.
            topHandCards[k] = new ImageView(getApplicationContext());
            leftHandCards[k] = new ImageView(getApplicationContext());
            rightHandCards[k] = new ImageView(getApplicationContext());

            // One params object is shared by the three views at this index. It is created fresh
            // for each k.
            topHandCards[k].setLayoutParams(cardRowParam);
            leftHandCards[k].setLayoutParams(cardRowParam);
            rightHandCards[k].setLayoutParams(cardRowParam);

            topHandCards[k].setBackgroundResource(R.drawable.diamond1);
            leftHandCards[k].setBackgroundResource(R.drawable.diamond1);
            rightHandCards[k].setBackgroundResource(R.drawable.diamond1);

            topCardLayout.addView(topHandCards[k]);
            leftCardLayout.addView(leftHandCards[k]);
            rightCardLayout.addView(rightHandCards[k]);

            // Row cards start hidden and take no space until made visible.
            topHandCards[k].setVisibility(View.GONE);
            leftHandCards[k].setVisibility(View.GONE);
            rightHandCards[k].setVisibility(View.GONE);
        }

        // The top row is centred horizontally, 20 px below the top at height 720.
        FrameLayout.LayoutParams pivotCenterAlongXY = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pivotCenterAlongXY.topMargin = screenMetrics.designHeight * 20 / 720;
        topCardLayout.setLayoutParams(pivotCenterAlongXY);

        FrameLayout.LayoutParams pivotFromLeftCenter = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP);
        // The left and right rows mirror each other: both sit 225 px from the top at height 720,
        // 20 px in from their own edge.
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

        RelativeLayout.LayoutParams topAvatarLayoutParams = (RelativeLayout.LayoutParams) bottomUserFrame.getLayoutParams();
        // All four avatar frames take the same clubRank x diamondRank size. The params are edited
        // in place and not set again.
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

        int badgeWidth = widthForBadges * 180 / 1280;
        int badgeHeight = badgeWidth * 215 / 180;
        FrameLayout.LayoutParams bottomDealerIconParams = (FrameLayout.LayoutParams) bottomDealerIcon.getLayoutParams();
        // Badge ratio 180:215. At width 1280 the badge is 180 x 215.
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
        // Unary minus binds before the division, so this is (-designWidth) / 1280, truncated
        // toward zero. It is -1 for any width from 1280 to 2559.
        leftPlayerCardParams.rightMargin = -screenMetrics.designWidth / 1280;
        leftPlayerCardParams.bottomMargin = screenMetrics.designHeight * 2 / 720;

        RelativeLayout.LayoutParams RL2 = (RelativeLayout.LayoutParams) playerBadgeTop.getLayoutParams();
        RL2.height = badgeHeight;
        RL2.width = badgeWidth;
        RL2.leftMargin = screenMetrics.designWidth * 12 / 1280;
        int badgeScreenHeight = screenMetrics.designHeight;
        RL2.bottomMargin = badgeScreenHeight / 720;
        // Only at designHeight 1536 is the margin 21 px, from 1536 * 10 / 720, instead of 2 px,
        // from 1536 / 720.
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
        // The 15 px padding (at width 1280) shrinks the timer ring inward on all four sides
        // equally.
        rightPicLoader.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);
        leftPicLoader.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);
        timerBarSouth.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);
        bottomPicLoader.setPadding(userTimeDim, userTimeDim, userTimeDim, userTimeDim);

        RelativeLayout.LayoutParams layoutParamsControl3 = (RelativeLayout.LayoutParams) controlImage3.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsControl1 = (RelativeLayout.LayoutParams) controlImage1.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsControl2 = (RelativeLayout.LayoutParams) controlImage2.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsControl4 = (RelativeLayout.LayoutParams) controlImage4.getLayoutParams();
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
        // Five percent of the control height: 5 px when the height is 100.
        int controlTop = controlHeight * 5 / 100;
        layoutParamsControl3.topMargin = controlTop;
        layoutParamsControl2.topMargin = controlTop;
        layoutParamsControl4.topMargin = controlTop;
        layoutParamsControl1.topMargin = controlTop;
        int scoreIconSize = widthForControls * 46 / 1280 * 45 / 46;

        RelativeLayout.LayoutParams layoutParamsControl = (RelativeLayout.LayoutParams) nameSouth.getLayoutParams();
        // The label hangs 2 px below its anchor, with text pinned to the bottom centre. Only
        // nameSouth gets the extra 1 px bottom padding.
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        nameSouth.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        nameSouth.setPadding(0, 0, 0, screenMetrics.scaleHeightPx(1));

        layoutParamsControl = (RelativeLayout.LayoutParams) bottomBids.getLayoutParams();
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        bottomBids.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        layoutParamsControl = (RelativeLayout.LayoutParams) nameNorth.getLayoutParams();
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        nameNorth.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        layoutParamsControl = (RelativeLayout.LayoutParams) leftBids.getLayoutParams();
        layoutParamsControl.height = screenMetrics.scaleHeightPx(40);
        layoutParamsControl.bottomMargin = screenMetrics.scaleHeightPx(-2);
        leftBids.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        int bidIconWidth = screenMetrics.designWidth * 87 / 1280;
        int bidIconHeight = bidIconWidth * 105 / 87;
        new FrameLayout.LayoutParams(bidIconWidth, bidIconHeight, Gravity.START | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams bidIconWestParams = (RelativeLayout.LayoutParams) bidIconWest.getLayoutParams();
        RelativeLayout.LayoutParams rightDealerIconParams = (RelativeLayout.LayoutParams) rightDealerIcon.getLayoutParams();
        RelativeLayout.LayoutParams topDealerIconParams = (RelativeLayout.LayoutParams) topDealerIcon.getLayoutParams();
        RelativeLayout.LayoutParams leftDealerIconParams = (RelativeLayout.LayoutParams) leftDealerIcon.getLayoutParams();
        int widthForDealerIcons = screenMetrics.designWidth;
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
        // Negative margin (-15 px at width 1280) pushes the dealer icons past their frame edge.
        // The right icon uses rightMargin so it shifts outward on its own side.
        int dealerIconShift = widthForDealerIcons * -15 / 1280;
        bidIconWestParams.leftMargin = dealerIconShift;
        topDealerIconParams.leftMargin = dealerIconShift;
        leftDealerIconParams.leftMargin = dealerIconShift;
        rightDealerIconParams.rightMargin = dealerIconShift;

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
        // Truncated to an int, then kept as a float: 154 / 1.7 gives 90.
        float indicatorHeight = (int) (cardHeightD / 1.7);
        // Indicator ratio 130:178. With a height of 90 the width is (int) 65.7 = 65.
        int indicatorWidthPx = (int) (130.0F * indicatorHeight / 178.0F);
        int indicatorHeightPx = (int) indicatorHeight;
        FrameLayout.LayoutParams southIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        // Integer division: 39 / 10 = 3 at width 1280.
        int dealerIconGap = dealerIconSize / 10;
        double gapD = dealerIconGap;
        double cardOffset = cardHeightD / 1.5;
        double screenHeightD = screenMetrics.designHeight;
        double cardPart = cardHeightD / 1.2;
        double cardRest = cardHeightD - cardPart;
        float halfIndicator = indicatorHeight / 2.0F;
        double halfIndicatorD = halfIndicator;
        double halfCardPart = cardPart / 2.0;
        southIndicatorParams.leftMargin = (int) (gapD + cardOffset);
        // At 720 high with a 154 px card: 720 - 25.67 - 45 - 64.17 gives 585.
        southIndicatorParams.topMargin = (int) (screenHeightD - cardRest - halfIndicatorD - halfCardPart);
        southIndicator.setLayoutParams(southIndicatorParams);

        FrameLayout.LayoutParams westIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        // Integer division happens before the conversion to double, so 39 / 2 gives 19.0.
        double halfIconSize = dealerIconSize / 2;
        double middleY = screenMetrics.designHeight / 2 - halfIndicator;
        // 128.33 / 1.9 = 67.54 with a 154 px card.
        double cardPartShift = cardPart / 1.9;
        westIndicatorParams.leftMargin = (int) (halfIconSize + cardOffset);
        // At height 720: 360 - 45 - 67.54 gives 247. The east indicator uses the same top.
        westIndicatorParams.topMargin = (int) (middleY - cardPartShift);
        westIndicator.setLayoutParams(westIndicatorParams);

        FrameLayout.LayoutParams northIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        int halfScreenWidth = screenMetrics.designWidth / 2;
        // 39 / 12 + 640 = 643 at width 1280, just right of centre.
        int northLeft = dealerIconSize / 12 + halfScreenWidth;
        northIndicatorParams.leftMargin = northLeft;
        // Same formula as the south indicator with cardHeightD in place of the screen height. For
        // a 154 px card that gives 19 px, so north mirrors south.
        northIndicatorParams.topMargin = (int) (cardHeightD - cardRest - halfIndicatorD - halfCardPart);
        northIndicator.setLayoutParams(northIndicatorParams);

        FrameLayout.LayoutParams eastIndicatorParams = new FrameLayout.LayoutParams(indicatorWidthPx, indicatorHeightPx);
        double rightEdge = screenMetrics.designWidth - dealerIconSize;
        double iconSizeD = dealerIconSize;
        double middleYRight = screenMetrics.designHeight / 2 - halfIndicator;
        // At width 1280: 1241 - 12.19 gives 1228.
        eastIndicatorParams.leftMargin = (int) (rightEdge - iconSizeD / 3.2);
        eastIndicatorParams.topMargin = (int) (middleYRight - cardPartShift);
        eastIndicator.setLayoutParams(eastIndicatorParams);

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
        // Half the bid info width plus the icon gap: 155 + 3 = 158 at width 1280.
        bidInfoOffset = bidInfoWidth / 2 + dealerIconGap;

        int avatarWidth = widthForBidInfo * 98 / 1280;
        // At width 1280: 98 * 83 / 84 gives 96.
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
        // At width 1280 the left margin is 30 and the top margin is 7.
        bidPanelParams.leftMargin = bidPanelWidth / 10;
        bidPanelParams.topMargin = bidPanelWidth / 40;
        bidPanel.setLayoutParams(bidPanelParams);

        int leftButtonWidth = screenMetrics.designWidth * 291 / 1280;
        int leftButtonHeight = leftButtonWidth * 90 / 291;
        // The third argument is the layout weight, not gravity.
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
        // This uses realWidth, like cardXStart. At 1280 the bet layout is 238 x 99 with a left
        // margin of 550.
        int betLayoutWidth = screenMetrics.realWidth * 238 / 1280;
        int betLayoutHeight = betLayoutWidth * 99 / 238;
        FrameLayout.LayoutParams betLayoutParams = (FrameLayout.LayoutParams) betAmountLayout.getLayoutParams();
        betLayoutParams.width = betLayoutWidth;
        betLayoutParams.height = betLayoutHeight;
        betLayoutParams.leftMargin = screenMetrics.realWidth * 550 / 1280;
        ((LinearLayout.LayoutParams) betAmountText.getLayoutParams()).width = screenMetrics.scaleWidthPx(220);
        ((FrameLayout.LayoutParams) findViewById(R.id.playingbidbuttons).getLayoutParams()).topMargin = screenMetrics.scaleHeightPx(13);

        int bidLabelHeight = screenMetrics.designHeight * 75 / 720;
        FrameLayout.LayoutParams bidLabelParams = new FrameLayout.LayoutParams(screenMetrics.designWidth / 2, bidLabelHeight, Gravity.CENTER);
        bidLabelParams.topMargin = screenMetrics.designHeight * 100 / 720;
        bidLabel.setLayoutParams(bidLabelParams);

        int bidTileSize = screenMetrics.designWidth * 75 / 1280 * 76 / 75;
        FrameLayout.LayoutParams viewBidParam = (FrameLayout.LayoutParams) bidSelectionFrame.getLayoutParams();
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
        // Every button in bidButtons must be non-null and sit in a LinearLayout, or the cast
        // fails.
        for (Button button : bidButtons)
        {
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            buttonParams.width = bidButtonSize;
            buttonParams.height = bidButtonSize;
            buttonParams.rightMargin = screenMetrics.designWidth * 15 / 1280;
            // The scaled value is taken as raw pixels, so the system font scale does not change
            // it.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenMetrics.scaleFont(30.0F));
            button.setTypeface(ContextTypefaceLoader.typeface);
        }

        ((FrameLayout.LayoutParams) leftHandRow.getLayoutParams()).bottomMargin = screenMetrics.scaleHeightPx(150);
        ((FrameLayout.LayoutParams) rightHandRow.getLayoutParams()).bottomMargin = screenMetrics.scaleHeightPx(150);
        ((FrameLayout.LayoutParams) topHandRow.getLayoutParams()).leftMargin = screenMetrics.scaleHeightPx(20);
        // This loop replaces every entry of the three arrays. Afterwards the arrays point at the
        // views in leftHandRow, rightHandRow and topHandRow. The views added earlier stay in their
        // layouts but are no longer reachable through the arrays.
        for (int k = 0; k < leftHandCards.length; k++)
        {
            leftHandCards[k] = new ImageView(this);
            rightHandCards[k] = new ImageView(this);
            topHandCards[k] = new ImageView(this);

            leftHandRow.addView(leftHandCards[k]);
            rightHandRow.addView(rightHandCards[k]);
            topHandRow.addView(topHandCards[k]);

            // A new params object per index, shared by the three views at that index.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(screenMetrics.scaleWidthPx(80), screenMetrics.scaleHeightPx(90));
            if (k != 0)
            {
                // Each card after the first overlaps its neighbour by half of its scaled width, as
                // in the earlier rows.
                p.leftMargin = -screenMetrics.scaleWidthPx(40);
            }
            leftHandCards[k].setLayoutParams(p);
            rightHandCards[k].setLayoutParams(p);
            topHandCards[k].setLayoutParams(p);
        }
    }
}
