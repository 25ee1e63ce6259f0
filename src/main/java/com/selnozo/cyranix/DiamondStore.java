/*
 * Shows the player's diamond total and a coin amount, and lets them watch a rewarded ad to collect
 * it. onCreate binds the views, starts the mobile ads library and builds a static
 * RewardedAdManager tied to this activity. It takes the coin amount from the launching intent when
 * present. A click on collect checks for any connected network and shows the loaded ad with the
 * manager's reward listener, while a click on close notifies the scratch-card screen and finishes.
 * The countdown Timer belongs to this activity and is cancelled in both finish and onDestroy.
 */
package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.MobileAds;
import com.utils.Preference;

import app.ads.RewardedAdManager;
import app.util.TextBuilder;
import app.ui.AdActivity;
import app.ui.AdInitListener;
import app.ui.DiamondStoreAdErrorHandler;
import app.cyranix.ui.AdTimestamps;

import java.util.Timer;

public class DiamondStore extends AdActivity implements View.OnClickListener {
    public static boolean rewardReady;
    /**
     * Static, so it is replaced on every onCreate and outlives the activity that built it.
     */
    public static RewardedAdManager adManager;
    public TextView messageView;
    public TextView coinMessageView;
    public TextView timerView;
    public TextView coinsView;
    public ImageView closeButton;
    public Button collectButton;
    public int unusedCount;
    public Timer countdownTimer;
    public boolean adLoaded;
    public boolean rewardEarned;
    public String scratchCoins;
    public String message;
    public DiamondStore() {
        AdTimestamps.init();
        adLoaded = false;
        // Coin text shown when the intent carries no getscratchcoins extra.
        scratchCoins = "02";
        message = "";
    }

    @Override
    public void finish() {
        super.finish();
        // The null check and reset let finish run more than once without cancelling the same timer
        // twice.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            // The message with arg1 1001 is sent only if the scratch-card screen has set its
            // static handler; otherwise close just finishes.
            if (ScratchCard.handler != null) {
                Message message = new Message();
                message.arg1 = 1001;
                ScratchCard.handler.sendMessage(message);
            }
            finish();
        } else if (view == collectButton) {
            // connected becomes true as soon as any network reports CONNECTED. A null manager or a
            // null network list leaves it false.
            ConnectivityManager conMgr = (ConnectivityManager) Preference.context.getSystemService("connectivity");
            boolean connected = false;
            if (conMgr != null) {
                NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
                if (netInfo != null) {
                    int i = 0;
                    int length = netInfo.length;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
            if (connected) {
                // When there is a connection but no ad is loaded yet, the click does nothing.
                if (RewardedAdManager.rewardedAd != null && RewardedAdManager.adLoaded) {
                    RewardedAdManager.rewardedAd.show(this, RewardedAdManager.rewardListener);
                    return;
                }
                return;
            }
            showNoConnection();
        }
    }

    public final void showNoConnection() {

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamondstore);
        // Cancelled and cleared in finish, and cancelled at destroy.
        countdownTimer = new Timer();
        coinsView = (TextView) findViewById(R.id.diamondcoinstore);
        messageView = (TextView) findViewById(R.id.message);
        coinMessageView = (TextView) findViewById(R.id.coinmessage);
        collectButton = (Button) findViewById(R.id.coincollectbtn);
        closeButton = (ImageView) findViewById(R.id.close);
        ConstraintLayout rootLayout = (ConstraintLayout) findViewById(R.id.rootView);
        timerView = (TextView) findViewById(R.id.timercoin);
        MobileAds.initialize(this, AdInitListener.instance);
        // Replaces the static manager on each creation; the error handler is given this activity.
        adManager = new RewardedAdManager(this, new DiamondStoreAdErrorHandler(this));
        if (getIntent().hasExtra("getscratchcoins")) {
            String stringExtra = getIntent().getStringExtra("getscratchcoins");
            // getClass() throws NullPointerException if the extra key exists but maps to null,
            // before scratchCoins is overwritten.
            stringExtra.getClass();
            scratchCoins = stringExtra;
            Log.e("Constraints", TextBuilder.start("onCreate: ").append(scratchCoins).toString());
        }
        // The diamond total from preferences is formatted with %s, so 1500 shows as plain 1500
        // with no grouping.
        coinsView.setText(String.format("%s", new Object[]{Long.valueOf(Preference.getDiamonds())}));
        messageView.setText(message);
        coinMessageView.setText(scratchCoins);
        collectButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike finish, this does not reset the field to null; cancelling an already cancelled
        // Timer has no effect.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
