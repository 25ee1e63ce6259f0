/*
 * A paid scratch-card screen with three covered cards. A payment of two chips swaps the covers for
 * scratch views holding two distinct random numbers and one losing text, in shuffled order. The
 * first reveal callback after a payment sends that card's text to the ScratchWon screen. The chips
 * are subtracted only when the coin animation ends and active is set. The static handler is
 * assigned in onCreate and cleared in finish.
 */
package com.selnozo.cyranix;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.Preference;
import com.utils.ScratchTextView;

import app.ui.AdActivity;
import app.ui.ScratchCardClickListener;
import app.ui.ScratchCardStoresClickListener;
import app.ui.ScratchCardMessageHandler;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.AdTimestamps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ScratchCard extends AdActivity implements ScratchTextView.RevealListener, View.OnClickListener {
    /**
     * Gates the chip deduction at the end of the coin animation; the constructor sets it, and each
     * payment sets it again.
     */
    public boolean active;
    public ImageView closeImage;
    public Button payButton;
    public TextView payCoinView;
    public TextView messageView;
    public TextView coinsView;
    public Dialog outOfCoinsDialog;
    /**
     * True from a payment until the first onRevealed call, so each payment starts at most one
     * result screen.
     */
    public boolean revealed = false;
    public AdTimestamps dialogHelper = AdTimestamps.getInstance();
    public String lastMessage = "";

    /**
     * Static, so other classes can post to this screen. onCreate binds it to a
     * ScratchCardMessageHandler, and finish sets it back to null.
     */
    public static Handler handler;
    public int cardCount = 3;
    /**
     * The arrays are sized from cardCount at construction, so the layout needs matching
     * scratchcardN and covercardN ids for every index.
     */
    public ScratchTextView[] scratchViews = new ScratchTextView[this.cardCount];
    public ImageView[] coverViews = new ImageView[this.cardCount];
    public boolean unusedFlag = false;

    public ScratchCard() {
        GameHelper.getInstance();
        this.active = true;
    }

    /**
     * Slides the given view 200 px down over 1000 ms. At the end it hides the view, resets its
     * offset and, when active is set, hides the pay button and takes the chips.
     */
    public void cutamountamin(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", new float[]{200.0f});
        ofFloat.setDuration(1000);
        ofFloat.start();
        ofFloat.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                view.setTranslationY(0.0f);
                if (ScratchCard.this.active) {
                    Log.e("1", "pay");
                    ScratchCard.this.payButton.setClickable(false);
                    ScratchCard.this.payButton.setVisibility(View.INVISIBLE);
                    // The two chips are deducted here, about a second after the tap rather than in
                    // onClick; for example, 10 chips become 8, and the coin label is refreshed.
                    Preference.setChips(Preference.getChips() - 2);
                    ScratchCard.this.coinsView.setText(String.format("%s", new Object[]{Long.valueOf(Preference.getChips())}));
                }
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void finish() {
        super.finish();
        if (handler != null) {
            handler = null;
        }
    }

    public void onClick(View view) {
        if (view == this.closeImage) {
            finish();
        } else if (view == this.payButton) {
            // Paying needs the two coins it costs.
            if (Preference.getChips() >= 2) {
                // Draws numbers from 0 to 9999 and keeps only ones not already listed, until there
                // are cardCount - 1 distinct values (two with three cards).
                Random random = new Random();
                ArrayList arrayList = new ArrayList();
                boolean z = true;
                while (z) {
                    int nextInt = random.nextInt(10000);
                    if (!arrayList.contains(String.valueOf(nextInt))) {
                        arrayList.add(String.valueOf(nextInt));
                    }
                    if (arrayList.size() == this.cardCount - 1) {
                        z = false;
                    }
                }
                // revealed is set before the cards become scratchable, so the first reveal
                // callback is accepted.
                this.revealed = true;
                // The string "0" marks the losing card. After shuffling, whichever card gets it
                // shows the better-luck text instead.
                arrayList.add("0");
                Collections.shuffle(arrayList);
                for (int i = 0; i < this.cardCount; i++) {
                    this.coverViews[i].setVisibility(View.GONE);
                    this.scratchViews[i].setVisibility(View.VISIBLE);
                    String str = (String) arrayList.get(i);
                    if (((String) arrayList.get(i)).equals("0")) {
                        str = "Better\nLuck\nNext\nTime";
                    }
                    this.scratchViews[i].setText(str);
                    this.scratchViews[i].setBackgroundResource(R.color.colorPrimary);
                }
                this.messageView.setText(R.string.start_game_msg);
                this.messageView.setVisibility(View.VISIBLE);
                this.payButton.setVisibility(View.INVISIBLE);
                Log.e("setOnClickListener", "btnpay");
                // Setting active here ensures the deduction runs when cutamountamin's animation
                // ends.
                this.active = true;
                this.payButton.setClickable(false);
                cutamountamin(this.payCoinView);
                return;
            }
            // With fewer than two chips, a transparent dialog offers the store. It is shown only
            // while the activity is not finishing, but its close listener is set either way.
            String string = getResources().getString(R.string.outofcoins1);
            this.outOfCoinsDialog = new Dialog(this, R.style.Theme_Transparent);
            this.outOfCoinsDialog.setContentView(R.layout.dialog);
            ImageView imageView = (ImageView) this.outOfCoinsDialog.findViewById(R.id.close);
            TextView textView = (TextView) this.outOfCoinsDialog.findViewById(R.id.title);
            TextView textView2 = (TextView) this.outOfCoinsDialog.findViewById(R.id.message);
            TextView textView3 = (TextView) this.outOfCoinsDialog.findViewById(R.id.button1);
            textView3.setText(getResources().getString(R.string.BuyChips));
            textView.setText("Out of Coins");
            textView2.setText(string);
            textView3.setOnClickListener(new ScratchCardStoresClickListener(this));
            if (!isFinishing()) {
                GameHelper.showFullscreenDialog(this.outOfCoinsDialog, this);
            }
            imageView.setOnClickListener(new ScratchCardClickListener(this));
        }
    }

    /**
     * The first card scratched open decides the play: its text goes to the result screen, which
     * pays out the prize or says better luck next time.
     */
    @Override
    public void onRevealed(ScratchTextView view) {
        if (this.revealed) {
            this.revealed = false;
            Intent intent = new Intent(this, ScratchWon.class);
            // The scratched text goes out under "getscratchcoins"; for the losing card this is the
            // better-luck text, not a number.
            intent.putExtra("getscratchcoins", view.getText().toString());
            startActivity(intent);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scratchcard);
        this.coinsView = (TextView) findViewById(R.id.scratchcoinstore);
        this.messageView = (TextView) findViewById(R.id.message);
        this.closeImage = (ImageView) findViewById(R.id.close);
        this.payButton = (Button) findViewById(R.id.scratchcardbtn1);
        this.coinsView.setText(String.format("%s", new Object[]{Long.valueOf(Preference.getChips())}));
        this.closeImage.setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.payCoinView = (TextView) findViewById(R.id.paycoin);
        for (int i = 0; i < this.cardCount; i++) {
            // Views are looked up by the names scratchcard1 to 3 and covercard1 to 3, and each
            // scratch view reports its reveal to this activity.
            this.scratchViews[i] = (ScratchTextView) findViewById(getResources().getIdentifier("scratchcard" + (i + 1), "id", getPackageName()));
            this.coverViews[i] = (ImageView) findViewById(getResources().getIdentifier("covercard" + (i + 1), "id", getPackageName()));
            this.scratchViews[i].setRevealListener(this);
        }
        handler = new Handler(new ScratchCardMessageHandler(this));
    }
}
