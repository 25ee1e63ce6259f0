package com.selnozo.cyranix;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.AdActivity;
import app.cyranix.ui.GameHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Game screen for a four-seat card game: holds the table views, each hand as a list of card-name
 * strings, and the deal.
 */
public class Playing extends AdActivity implements View.OnClickListener {
    public static Handler handler;
    public ImageView secondControlImage;
    public FrameLayout cardFrame;
    public ImageView controlImage;
    public Button bidButton;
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
    /**
     * Each row has 13 slots, one per card of a hand.
     */
    public final ImageView[] handCards = new ImageView[13];
    public final ImageView[] firstCardRow = new ImageView[13];
    public final ImageView[] secondCardRow = new ImageView[13];
    public final ImageView[] thirdCardRow = new ImageView[13];
    public final ImageView[] fourthCardRow = new ImageView[13];
    public ArrayList<String> handCardNames = new ArrayList<>();
    public final ArrayList<String> deckCards = new ArrayList<>();
    public ArrayList<String> secondPlayerCards = new ArrayList<>();
    public ArrayList<String> thirdPlayerCards = new ArrayList<>();
    public ArrayList<String> fourthPlayerCards = new ArrayList<>();
    public ArrayList<String> firstPlayerCards = new ArrayList<>();
    public GameHelper gameHelper;
    public View.OnTouchListener cardTouchListener;
    public View.OnClickListener cardClickListener;

    public final void removeCard(int index) {
        // The overlay is made visible and put on top before the hand changes.
        this.overlayImage.setVisibility(View.VISIBLE);
        this.overlayImage.bringToFront();
        // An index of -1 removes nothing, but the overlay and display refresh still happen.
        if (index != -1) {
            try {
                // An out-of-range index throws and is only logged; the display is refreshed
                // anyway.
                if (this.handCardNames.size() > 0) {
                    this.handCardNames.remove(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            updateHandDisplay();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.cardFrame.invalidate();
    }

    /**
     * Drops the drawable of every table view and both card listeners. The whole body shares one
     * catch, so a single failing view leaves the rest uncleared.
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
            // The length of firstCardRow is used for all four rows; all are 13 long.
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
        // The first hand takes at most 2+4+2+5 = 13 cards. Every other card goes to the second,
        // then the fourth, then the third hand, 13 each, in deck order. The lists are appended to
        // and never cleared, so they must start empty.
        for (int index = 0; index < this.deckCards.size(); index++) {
            // Every deck entry must have an integer after its first dash, or parseInt throws.
            int parseInt = Integer.parseInt(this.deckCards.get(index).split("-")[1]);
            if (this.deckCards.get(index).contains("K") && parseInt >= 10 && highTrumpCount < 2) {
                highTrumpCount++;
                this.firstPlayerCards.add(this.deckCards.get(index));
            } else if (!this.deckCards.get(index).contains("K") && parseInt >= 11 && highSideCount < 4) {
                highSideCount++;
                this.firstPlayerCards.add(this.deckCards.get(index));
            } else if (this.deckCards.get(index).contains("K") && lowTrumpCount < 2) {
                lowTrumpCount++;
                this.firstPlayerCards.add(this.deckCards.get(index));
            } else if (lowSideCount < 5 && parseInt < 11 && !this.deckCards.get(index).contains("K")) {
                lowSideCount++;
                this.firstPlayerCards.add(this.deckCards.get(index));
            } else if (this.secondPlayerCards.size() < 13) {
                this.secondPlayerCards.add(this.deckCards.get(index));
            } else if (this.fourthPlayerCards.size() < 13) {
                this.fourthPlayerCards.add(this.deckCards.get(index));
            } else if (this.thirdPlayerCards.size() < 13) {
                this.thirdPlayerCards.add(this.deckCards.get(index));
            }
        }
    }

    /**
     * Maps suit letters S, F, L and K to indexes 0–3 of zArr. Any other string leaves the array
     * untouched. zArr needs at least four entries.
     */
    public final void setSuitFlag(boolean[] zArr, String str, boolean z) {
        if (str.equals("S")) {
            zArr[0] = z;
        } else if (str.equals("F")) {
            zArr[1] = z;
        } else if (str.equals("L")) {
            zArr[2] = z;
        } else if (str.equals("K")) {
            zArr[3] = z;
        }
    }

    public final void enableBidButton() {
        this.bidButton.setEnabled(true);
        this.bidButton.setAlpha(1.0f);
    }

    public final void setControlsEnabled(boolean z) {
        this.controlImage.setEnabled(z);
        this.controlButton.setEnabled(z);
        this.secondControlImage.setEnabled(z);
        this.thirdControlImage.setEnabled(z);
        this.fourthControlImage.setEnabled(z);
        this.fifthControlImage.setEnabled(z);
    }

    public boolean isLargeScreen() {
        // Masks the screen-size bits of screenLayout; 3 and 4 are the large and extra-large size
        // classes.
        int i = getResources().getConfiguration().screenLayout & 15;
        return i == 4 || i == 3;
    }

    public final void setAnimatedIndicators(boolean z) {
        // Running animations are cleared whether showing or hiding, so the indicators always end
        // without one.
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
        if (z) {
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
     * i is the seat, 1 to 4. Any other value leaves both views null, and the first setX throws.
     */
    public final void showBidBubble(int i, String str) {
        int[] iArr = {0, 0};
        TextView textView2 = null;
        TextView textView;
        int designWidth;
        int designHeight;
        if (i == 2) {
            this.playerTwoLayout.getLocationOnScreen(iArr);
            GameHelper helper = this.gameHelper;
            designWidth = (helper.designWidth * 165) / 1280;
            designHeight = (helper.designHeight * 260) / 720;
            textView2 = this.playerTwoBid;
            textView = this.playerTwoScore;
        } else if (i == 3) {
            this.playerThreeLayout.getLocationOnScreen(iArr);
            int[] measured = {this.playerOneBid.getMeasuredWidth(), this.playerOneBid.getMeasuredHeight()};
            GameHelper helper = this.gameHelper;
            // Seats 3 and 4 scale the real screen size from a 1280×720 layout and subtract a
            // measured bubble size, so the bubble's far edges meet the point. Seats 1 and 2 scale
            // the design size. All of this uses integer division.
            designWidth = ((helper.realWidth * 570) / 1280) - measured[0];
            designHeight = ((helper.realHeight * 125) / 720) - measured[1];
            textView2 = this.playerThreeBid;
            textView = this.playerThreeScore;
        } else if (i == 4) {
            this.playerFourLayout.getLocationOnScreen(iArr);
            int[] measured = {this.playerFourBid.getMeasuredWidth(), this.playerFourBid.getMeasuredHeight()};
            GameHelper helper = this.gameHelper;
            // Example with a 1920×1080 real size and a 100×40 bubble: 1920*1200/1280 - 100 = 1700,
            // and 1080*280/720 - 40 = 380.
            designWidth = ((helper.realWidth * 1200) / 1280) - measured[0];
            designHeight = ((helper.realHeight * 280) / 720) - measured[1];
            textView2 = this.playerFourBid;
            textView = this.playerFourScore;
        } else if (i == 1) {
            // Seat 1 also sorts and shows the player's own hand.
            showPlayerCards(true);
            this.playerOneLayout.getLocationOnScreen(iArr);
            GameHelper helper = this.gameHelper;
            designWidth = (helper.designWidth * 162) / 1280;
            designHeight = (helper.designHeight * 510) / 720;
            textView2 = this.playerOneBid;
            textView = this.playerOneScore;
        } else {
            textView = null;
            designHeight = 0;
            designWidth = 0;
        }
        textView2.setX((float) designWidth);
        textView2.setY((float) designHeight);
        // A "nil" bid shows as "00" in both the bubble and the score.
        textView2.setText(getResources().getString(R.string.i_bid).replace("##", str.replace("nil", "00")));
        textView.setText("0 / " + str.replace("nil", "00"));
        pulseText(textView);
        textView2.setVisibility(View.VISIBLE);
        final TextView textView5 = textView2;
        // The bubble hides after 1500 ms only if the static handler exists; otherwise it stays
        // visible.
        Handler handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Nothing is done if the bubble was already hidden by then.
                    if (textView5.getVisibility() == View.VISIBLE) {
                        // The hide goes through runOnUiThread, so the view is changed on the UI
                        // thread whichever thread runs the handler.
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textView5.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }, 1500);
        }
    }

    public final void showPlayerCards(boolean z) {
        int i = 0;
        if (z) {
            // The field is replaced by the sorted copy, so indexes later passed to removeCard
            // refer to this sorted order.
            this.handCardNames = sortCards(this.handCardNames);
            for (int i3 = 0; i3 < this.handCardNames.size(); i3++) {
                int i2 = 0;
                while (true) {
                    String[] strArr = cardNames;
                    if (i2 >= strArr.length || i3 > this.handCards.length) {
                        break;
                    }
                    // Every cardNames entry contained in the name sets the image, so the last
                    // matching entry wins.
                    if (this.handCardNames.get(i3).contains(strArr[i2])) {
                        try {
                            this.handCards[i3].setImageResource(cardResIds[i2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    i2++;
                }
            }
            for (int i3 = 0; i3 < this.handCardNames.size(); i3++) {
                int i4 = 0;
                while (true) {
                    String[] strArr = cardNames;
                    if (i4 >= strArr.length) {
                        break;
                    }
                    // This second pass overwrites K cards with the faceResIds image at the same
                    // index.
                    if (this.handCardNames.get(i3).contains("K")) {
                        if (i3 > this.handCards.length) {
                            break;
                        }
                        if (this.handCardNames.get(i3).contains(strArr[i4])) {
                            try {
                                this.handCards[i3].setImageResource(faceResIds[i4]);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    i4++;
                }
            }
            // Every slot is made visible, not only the slots that hold a card of the hand.
            for (int i3 = 0; i3 < this.handCards.length; i3++) {
                this.handCards[i3].setVisibility(View.VISIBLE);
            }
            return;
        }
        for (i = 0; i < this.handCards.length; i++) {
            this.handCards[i].setVisibility(View.GONE);
        }
    }

    // Sorts the cards by suit (S, F, L, K) and by number within each suit.
    public final ArrayList<String> sortCards(ArrayList<String> arrayList) {
        // Returns a new list holding only cards whose names start with S, F, L or K; any other
        // card is dropped, and a null input gives an empty list.
        int i;
        String obj;
        ArrayList<String> arrayList2 = new ArrayList<>();
        if (arrayList != null) {
            // This also sorts the caller's list in place.
            Collections.sort(arrayList);
            int size = arrayList.size();
            ArrayList arrayList3 = new ArrayList();
            for (int i2 = 0; i2 < size; i2++) {
                if (arrayList.get(i2).startsWith("S")) {
                    // The suit letter and dashes are stripped and the rest is read as one number,
                    // so "S-12-3" becomes 123 and "S-5-1" becomes 51. Sorting these integers
                    // orders by rank first, because the trailing part is a single digit.
                    arrayList3.add(Integer.valueOf(arrayList.get(i2).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(arrayList3);
            for (i = 0; i < arrayList3.size(); i++) {
                obj = String.valueOf(arrayList3.get(i));
                // Rebuilds the name from the number. Three digits mean a two-digit rank ("123"
                // gives "12-3"); two digits mean a one-digit rank ("51" gives "5-1").
                if (obj.length() == 3) {
                    obj = obj.substring(0, 2) + "-" + obj.charAt(2);
                } else {
                    obj = obj.charAt(0) + "-" + obj.charAt(1);
                }
                arrayList2.add("S-" + obj);
            }
            ArrayList arrayList4 = new ArrayList();
            for (int i3 = 0; i3 < size; i3++) {
                if (arrayList.get(i3).startsWith("F")) {
                    arrayList4.add(Integer.valueOf(arrayList.get(i3).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(arrayList4);
            for (i = 0; i < arrayList4.size(); i++) {
                obj = String.valueOf(arrayList4.get(i));
                if (obj.length() == 3) {
                    obj = obj.substring(0, 2) + "-" + obj.charAt(2);
                } else {
                    obj = obj.charAt(0) + "-" + obj.charAt(1);
                }
                arrayList2.add("F-" + obj);
            }
            ArrayList arrayList5 = new ArrayList();
            for (int i4 = 0; i4 < size; i4++) {
                if (arrayList.get(i4).startsWith("L")) {
                    arrayList5.add(Integer.valueOf(arrayList.get(i4).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(arrayList5);
            for (i = 0; i < arrayList5.size(); i++) {
                obj = String.valueOf(arrayList5.get(i));
                if (obj.length() == 3) {
                    obj = obj.substring(0, 2) + "-" + obj.charAt(2);
                } else {
                    obj = obj.charAt(0) + "-" + obj.charAt(1);
                }
                arrayList2.add("L-" + obj);
            }
            ArrayList arrayList6 = new ArrayList();
            for (int i5 = 0; i5 < size; i5++) {
                if (arrayList.get(i5).startsWith("K")) {
                    arrayList6.add(Integer.valueOf(arrayList.get(i5).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(arrayList6);
            for (i = 0; i < arrayList6.size(); i++) {
                obj = String.valueOf(arrayList6.get(i));
                if (obj.length() == 3) {
                    obj = obj.substring(0, 2) + "-" + obj.charAt(2);
                } else {
                    obj = obj.charAt(0) + "-" + obj.charAt(1);
                }
                arrayList2.add("K-" + obj);
            }
        }
        return arrayList2;
    }
}
