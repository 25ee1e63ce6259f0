/*
 * Shows the outcome of a scratch card and pays out a win. The result arrives as the string extra
 * getscratchcoins. The exact losing text hides the balance and Collect. Any other value is treated
 * as a coin count: it is shown with Congratulations, and fifteen hidden coin images are added to
 * the root layout. Collect adds that count to the stored chips at once, then flies the coins with
 * staggered starts. When the last coin lands, arg1 1001 is sent to ScratchCard.handler and the
 * screen finishes. Close sends the same message and finishes without paying.
 */
package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.utils.Preference;

import app.ui.AdActivity;

public class ScratchWon extends AdActivity implements View.OnClickListener{

    public Button coincollectbtn;
    public TextView scratchstore,message,coinmessage;
    public ImageView closescratchwin;
    public ConstraintLayout rootLayout;
    public long amount=0;
    /**
     * With no extra this default stays, Collect stays visible, and a collect parses it as 0, so it
     * pays nothing.
     */
    public String strcoins="0";
    public String strmessage="";
    public int visiblity = View.VISIBLE;
    public int coinscount=15,coinsize;
    /**
     * coinscount is declared first, so it already holds 15 when this array is built. Changing
     * coinscount later does not resize the array.
     */
    public ImageView[] coinsimg=new ImageView[coinscount];

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == closescratchwin) {
            if(ScratchCard.handler!=null) {
                Message msg = new Message();
                msg.arg1 = 1001;
                ScratchCard.handler.sendMessage(msg);
            }
            finish();
        }
        else if (v == coincollectbtn) {
            // parseInt relies on strcoins holding digits; Collect is only visible when the text is
            // not the losing text.
            amount = Integer.parseInt(strcoins);
            // Close is dimmed and unclickable so it cannot send a second 1001 message while the
            // coins are moving, and Collect is unclickable so the prize is paid once.
            coincollectbtn.setClickable(false);
            closescratchwin.setClickable(false);
            closescratchwin.setAlpha(0.5f);
            // Chips are credited before any animation runs, so leaving the screen mid-flight keeps
            // the payment.
            long cash=Preference.getChips();
            cash+=amount;
            Preference.setChips(cash);
            scratchstore.setText(String.format("%s", Preference.getChips()));
            // These are positions within each view's parent. TranslateAnimation applies them as
            // offsets from each coin's own layout spot.
            int coinMoveToPosY =coincollectbtn.getTop();
            int coinMoveToPosX =coincollectbtn.getLeft();
            int coinMoveFPosY =scratchstore.getTop();
            int coinMoveFPosX =scratchstore.getLeft();
            for (int i = 0; i < coinscount; i++)
            {
                int finalI = i;
                TranslateAnimation tranAnim = new TranslateAnimation(coinMoveToPosX, coinMoveFPosX, coinMoveToPosY, coinMoveFPosY);
                tranAnim.setDuration(1000);
                // Each coin starts 70 ms after the previous one. The last of fifteen starts at 980
                // ms and ends at 1980 ms, so it is also the last to finish.
                tranAnim.setStartOffset(i * 70);
                coinsimg[i].setVisibility(View.VISIBLE);
                coinsimg[i].startAnimation(tranAnim);
                tranAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Each coin removes itself once it lands. Only index 14 sends the message
                        // and finishes, and because every coin lasts 1000 ms, all earlier coins
                        // have ended by then.
                        rootLayout.removeView(coinsimg[finalI]);
                        if (finalI == coinscount - 1)
                        {
                            if(ScratchCard.handler!=null) {
                                Message msg = new Message();
                                msg.arg1 = 1001;
                                ScratchCard.handler.sendMessage(msg);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchwon);

        scratchstore = (TextView)findViewById(R.id.scratchcoinstore);
        message = (TextView)findViewById(R.id.message);
        coinmessage = (TextView)findViewById(R.id.coinmessage);
        coincollectbtn = (Button)findViewById(R.id.coincollectbtn);
        closescratchwin = (ImageView)findViewById(R.id.close);

        rootLayout = (ConstraintLayout) findViewById(R.id.rootView);

        Intent intent = getIntent();
        if (intent.hasExtra("getscratchcoins"))
        {
            strcoins = getIntent().getStringExtra("getscratchcoins");
            Log.e("Constraints", "onCreate: " + strcoins);
            // The match ignores case but needs the line breaks exactly; only then is the screen
            // put in its losing state.
            if (strcoins.equalsIgnoreCase("Better\nLuck\nNext\nTime")){
                strmessage = "Better Luck Next Time";
                visiblity = View.INVISIBLE;
            }
            else {
                strmessage = "Congratulations";
                visiblity = View.VISIBLE;
            }
        }
        scratchstore.setText(String.format("%s", Preference.getChips()));

        message.setText(strmessage);
        coinmessage.setText(strcoins);
        scratchstore.setVisibility(visiblity);
        coincollectbtn.setVisibility(visiblity);

        coincollectbtn.setText("Collect");

        coincollectbtn.setOnClickListener(this);
        closescratchwin.setOnClickListener(this);

        // Coins are built only for a win. On the losing text coinsimg stays all null, and Collect,
        // the only reader, is invisible.
        if (!strcoins.equalsIgnoreCase("Better\nLuck\nNext\nTime")) {
            // getDimension returns pixels as a float; the cast drops the fraction, and each coin
            // is a square of that size.
            coinsize = (int) getResources().getDimension(R.dimen._23sdp);
            for (int i = 0; i < coinscount; i++)
            {
                coinsimg[i]=new ImageView(getApplicationContext());
                ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(coinsize,coinsize);
                coinsimg[i].setLayoutParams(layoutParams);
                coinsimg[i].setImageResource(R.drawable.coinicon);
                coinsimg[i].setVisibility(View.INVISIBLE);
                rootLayout.addView(coinsimg[i]);
            }
        }
    }

}
