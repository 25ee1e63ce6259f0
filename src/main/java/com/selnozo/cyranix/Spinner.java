/*
 * Runs a paid prize wheel. Tapping the watch-now button with at least two stored chips disables
 * that button and close, slides payCoinText down, and subtracts the two chips when the slide ends.
 * The same tap records the screen positions of btnchips and chips, and half a second later the
 * wheel spins to a random one of twelve segments, with its end handed to SpinnerAnimationListener.
 * The stop button then flies ten prebuilt coins from chips toward btnchips. Each coin's
 * SpinnerCoinAnimationListener gets that coin's index and the chosen segment index. With fewer
 * than two chips, a dialog offers the store instead.
 */
package com.selnozo.cyranix;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.Preference;

import app.ui.AdActivity;
import app.ui.SpinnerAnimationListener;
import app.ui.SpinnerCoinAnimationListener;
import app.ui.SpinnerCloseClickListener;
import app.ui.SpinnerStoresClick;
import app.cyranix.ui.AdTimestamps;
import app.cyranix.ui.AssetTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;

import java.util.Random;

public class Spinner extends AdActivity implements View.OnClickListener{

    public TextView btnclose,payCoinText;
    public TextView btnchips,btnchips1;
    public TextView coinText,watchVideoText;
    public TextView watchNowBtn,stopBtn;
    public TextView watchNowText,chips;
    public ImageView diamond;
    public ImageView spinner;
    public FrameLayout chipsLayout;
    /**
     * Created when the class is first used and shared by every instance. A no-argument Handler
     * binds to the looper of the thread that creates it.
     */
    public static Handler handler=new Handler();
    /**
     * Read when the pay slide ends; the spin tap sets it true, and that is what makes the slide
     * charge two chips.
     */
    public boolean isPaid=true;
    public AdTimestamps dialog;
    public Dialog dialog2;
    /**
     * Both coin arrays are fixed at ten entries, and every loop indexes them up to coinscount, so
     * coinscount must not exceed ten.
     */
    public TranslateAnimation[] coinsimgtranim=new TranslateAnimation[10];
    public ImageView[] coinsimg=new ImageView[10];
    /**
     * Screen coordinates (x, y) from getLocationOnScreen. Only a spin tap fills them; until then
     * both stay 0, 0, and a stop would give the coins zero offsets.
     */
    public int[] coinMoveFPos=new int[2];
    public int[] coinMoveToPos=new int[2];
    public int coinscount=10;
    public SoundManager feedback;
    /**
     * Index into spinner_angle chosen at spin time, then copied into each coin listener when stop
     * is tapped.
     */
    public int selectedAngleIndex = 0;

    public GameHelper effects = GameHelper.getInstance();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinner);
        dialog = AdTimestamps.getInstance();
        AssetTypefaceLoader typefaceLoader = new AssetTypefaceLoader(getAssets());
        // The sound manager is created once and kept in SoundManager.instance, so later screens
        // reuse the same object.
        if (SoundManager.instance == null) {
            SoundManager.instance = SoundManager.getInstance(this);
        }
        feedback = SoundManager.instance;
        coinText = (TextView)findViewById(R.id.coinamttxt);

        btnchips = (TextView)findViewById(R.id.btn_chips);
        btnchips1 = (TextView)findViewById(R.id.chipsbtn1);

        watchNowBtn = (TextView)findViewById(R.id.watch_now);
        watchNowBtn.setVisibility(View.VISIBLE);

        payCoinText = (TextView)findViewById(R.id.paycoin);
        stopBtn = (TextView) findViewById(R.id.watchnow);
        stopBtn.setVisibility(View.INVISIBLE);
        watchVideoText = (TextView)findViewById(R.id.watchvideotxt);
        watchVideoText.setVisibility(View.INVISIBLE);
        diamond=(ImageView)findViewById(R.id.diamondicon);
        diamond.setVisibility(View.INVISIBLE);
        watchNowText = (TextView)findViewById(R.id.spinnertxt);
        chips = (TextView)findViewById(R.id.chips);
        spinner = (ImageView)findViewById(R.id.spinner);
        ImageView outerLine = (ImageView)findViewById(R.id.spinner_outer);
        chipsLayout = findViewById(R.id.chips_layout);
        btnclose = (TextView)findViewById(R.id.btn_close);

        btnclose.setOnClickListener(this);
        watchNowBtn.setOnClickListener(this);
        stopBtn.setOnClickListener(this);
        // Coins are added up front as GONE, so they take no layout space until stop shows them.
        for (int i= 0;i<coinscount;i++)
        {
            coinsimg[i]=new ImageView(this);
            coinsimg[i].setImageResource(R.drawable.coinicon);
            chipsLayout.addView(coinsimg[i]);
            coinsimg[i].setVisibility(View.GONE);
        }
        btnchips.setVisibility(View.VISIBLE);
        btnchips.setText(Preference.formatAmount(Preference.getChips()));
    }

    /**
     * Segment angles in 30-degree steps; the twelve entries match the range of rand.nextInt(12).
     */
    public int[] spinner_angle = {
            0,30,60,90,120,150,180,210,240,270,300,330
    };

    /**
     * One value per wheel segment, at the same index as spinner_angle; index 2, for example, pairs
     * 60 degrees with 10000.
     */
    public int[] spinner_amount = {
            1000,3500,10000,8000,5000,7000,2500,6000,2000,4000,1000,3000
    };

    /**
     * Plays the payment slide: the view drops 200 px from where it stands over one second.
     */
    public void cutamountamin(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", 200.0f);
        animation.setDuration(1000);
        animation.start();
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the view and resetting translationY put it back at its start, so the next
                // spin can replay the slide. The charge therefore lands about a second after the
                // tap, not at the tap.
                view.setVisibility(View.INVISIBLE);
                view.setTranslationY(0);
                if(isPaid)
                {
                    Log.e("1","pay");
                    watchNowBtn.setClickable(false);
                    watchNowBtn.setVisibility(View.INVISIBLE);
                    long crntValue=Preference.getChips();
                    // Given the check in onClick, a balance of 5 at the tap becomes 3 here.
                    crntValue-=2;
                    Preference.setChips(crntValue);
                    btnchips.setText(String.format("%s", Preference.getChips()));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onClick(View i) {
        if (i == watchNowBtn) {
            // A spin needs the two coins it costs.
            if(Preference.getChips()>=2) {
                effects.playAnimation(i);
                feedback.playClick();
                isPaid = true;
                watchNowBtn.setClickable(false);
                cutamountamin(payCoinText);
                // Both positions are read at tap time and used later by the stop branch.
                btnchips.getLocationOnScreen(coinMoveToPos);
                chips.getLocationOnScreen(coinMoveFPos);
                // With spin and close disabled, a second spin cannot start and the screen cannot
                // close while the wheel turns.
                watchNowBtn.setEnabled(false);
                btnclose.setEnabled(false);
                // The wheel starts 500 ms after the tap, midway through the one-second pay slide.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Random rand = new Random();
                        // nextInt(12) gives 0 to 11, one index for each spinner_angle entry.
                        selectedAngleIndex = rand.nextInt(12);
                        // Six full turns plus the angle of the chosen segment
                        RotateAnimation rotateAnimation = new RotateAnimation(0, spinner_angle[selectedAngleIndex] + 2160, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                        rotateAnimation.setRepeatMode(0);
                        // Example: index 3 turns from 0 to 2250 degrees and comes to rest at 90.
                        // setFillAfter keeps the wheel drawn at that final angle after the seven
                        // seconds instead of snapping back to 0.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setDuration(7000);
                        spinner.startAnimation(rotateAnimation);
                        rotateAnimation.setAnimationListener(new SpinnerAnimationListener(Spinner.this));
                    }
                }, 500);
            }
            else
            {
                String str = getResources().getString(R.string.outofcoins1);
                // A fresh dialog is built on every short-of-chips tap. Buy goes to
                // SpinnerStoresClick and the close icon to SpinnerCloseClickListener.
                dialog2 = new Dialog(this,R.style.Theme_Transparent);
                dialog2.setContentView(R.layout.dialog);
                ImageView btnCloseDialog = (ImageView) dialog2.findViewById(R.id.close);
                TextView title = (TextView) dialog2.findViewById(R.id.title);
                TextView msg = (TextView) dialog2.findViewById(R.id.message);
                TextView btnok = (TextView) dialog2.findViewById(R.id.button1);
                btnok.setText(getResources().getString(R.string.BuyChips));
                title.setText("Out of Coins");
                msg.setText(str);
                btnok.setOnClickListener(new SpinnerStoresClick(this));
                // Showing is skipped while the activity is finishing, since adding a dialog window
                // then may fail.
                if (!isFinishing()) {
                    GameHelper.showFullscreenDialog(dialog2,Spinner.this);
                }
                btnCloseDialog.setOnClickListener(new SpinnerCloseClickListener(this));
            }
        }
        else if (i == stopBtn) {
            effects.playAnimation(i);
            feedback.playClick();
            // The segment is captured once here, so all ten coin listeners receive the same index.
            int angleIndex = selectedAngleIndex;
            // One LayoutParams object is shared by all ten coins, so they start stacked at the
            // chips position as 50 by 50 views.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(50,50);
            layoutParams.leftMargin=coinMoveFPos[0];
            layoutParams.topMargin=coinMoveFPos[1];
            int startOffset = 400;
            for (int i1 = 0;i1<coinscount;i1++)
            {
                coinsimg[i1].setLayoutParams(layoutParams);
                // The target is btnchips' screen coordinate minus the start. Example: btnchips x =
                // 400 and start x = 100 give dx = 300.
                coinsimgtranim[i1]=new TranslateAnimation(0,coinMoveToPos[0]-coinMoveFPos[0],0,coinMoveToPos[1]-coinMoveFPos[1]);
                coinsimgtranim[i1].setFillAfter(false);
                coinsimgtranim[i1].setDuration(500);
                // Offsets run 400, 440, up to 760 ms. At 500 ms each, the last coin lands at 1260
                // ms.
                coinsimgtranim[i1].setStartOffset(startOffset);
                startOffset=startOffset+40;
            }
            for (int i1 = 0;i1<coinscount;i1++)
            {
                coinsimg[i1].setVisibility(View.VISIBLE);
                coinsimg[i1].startAnimation(coinsimgtranim[i1]);
                // Each listener gets its own coin index i1 and the shared angleIndex.
                coinsimgtranim[i1].setAnimationListener(new SpinnerCoinAnimationListener(this,i1,angleIndex));
            }
        }
        else if(i == btnclose){
            feedback.playClick();
            finish();
        }
    }

}
