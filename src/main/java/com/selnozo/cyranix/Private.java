/*
 * Lets the player pick a bet on a seek bar and open a private table, starting the Playing activity
 * when the chip balance from Preference covers twice dialogHelper.delay. onCreate wires the views,
 * the static handler and the seek bar, deriving the bar's range and betStep from half the chip
 * balance, and below 1000 chips sets noCoins and shows an out-of-coins dialog. Clicks pass through
 * onClick, which debounces them and either closes the screen or tries to create the table. Two
 * dialog fields are kept: dialog is built once and reused by showCustomDialog, while messageDialog
 * holds the newest dialog from showMessageDialog. onDestroy dismisses both, clears the static
 * handler and releases view drawables.
 */
package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.utils.Preference;

import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.PreloaderDialog;
import app.cyranix.ui.SoundManager;
import app.ui.AdActivity;
import app.ui.DialogDismissClickListener;
import app.ui.DialogStoreClickListener;
import app.ui.PrivateIntroAnimationTask;
import app.ui.PrivateMessageHandler;
import app.ui.PrivatePreferenceClickListener;
import app.ui.PrivateSeekBarListener;
import app.ui.PrivateStoreClickListener;
import app.util.TextBuilder;

public class Private extends AdActivity implements View.OnClickListener {

    public GameHelper dialogHelper = GameHelper.getInstance();
    /**
     * Shared by all instances; set in onCreate to a handler backed by PrivateMessageHandler and
     * set to null again in onDestroy.
     */
    public static Handler handler;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; onClick drops clicks that
     * arrive less than 1000 ms after it.
     */
    public long lastClickTime = 0;
    public SoundManager mediaManager;
    public Button closeButton;
    public TextView title, betAmountText, createTableButton;
    public SeekBar betSeekBar;
    /**
     * Fades from full to half opacity; played on the close button when it is pressed.
     */
    public AlphaAnimation fadeAnimation = new AlphaAnimation(1f, 0.5f);
    public Dialog dialog;
    public Dialog messageDialog;
    public long timer;
    /**
     * Set in onCreate when the balance is under 1000 chips; while true, create-table clicks do
     * nothing.
     */
    public boolean noCoins = false;
    /**
     * Chip amount per step chosen in onCreate: 500, a multiple of 500, or 100000 for large
     * balances.
     */
    public long betStep;

    /**
     * elapsedRealtime stamp taken in onDestroy just before releaseViews, which only works within 8
     * seconds of it.
     */
    public long pauseTime = 0;
    public PreloaderDialog adManager;

    @SuppressLint("SetTextI18n")
    public final void showMessageDialog(boolean buyChips, String message, String title) {

        // A new dialog is built on every call; the newest is kept in messageDialog, not in the
        // dialog field.
        Dialog dialog = messageDialog = new Dialog(this, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
        ImageView line = (ImageView) dialog.findViewById(R.id.line);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        TextView txtmessage = (TextView) dialog.findViewById(R.id.message);
        Button yesButton = (Button) dialog.findViewById(R.id.button1);
        Button noButton = (Button) dialog.findViewById(R.id.button2);

        txtTitle.setText("" + title);
        txtmessage.setText("" + message);
        yesButton.setText(getResources().getString(R.string.ok_button));
        noButton.setText(getResources().getString(R.string.buy_chips));


        // With buyChips the single visible button reads Buy Chips and the close icon is shown; the
        // second button is hidden in both branches.
        if (buyChips) {
            yesButton.setText(getResources().getString(R.string.buy_chips));
            noButton.setText(getResources().getString(R.string.free_chips));
            close.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.GONE);

        } else {
            noButton.setVisibility(View.GONE);
        }

        // Both listeners receive the local dialog rather than a field, so each acts on the dialog
        // built by this call.
        yesButton.setOnClickListener(new DialogStoreClickListener(this, dialog,
                buyChips));
        close.setOnClickListener(new DialogDismissClickListener(
                this, dialog));

        // Showing a dialog from a finishing activity can fail for lack of a valid window, so it is
        // skipped then.
        if (!isFinishing()) {
            GameHelper.showFullscreenDialog(dialog, this);
        }

    }

    @SuppressLint({"SetTextI18n", "NewApi"})
    public final void showCustomDialog(String title, String message, String button) {
        // isCreated ends true only when the dialog is new, or idle while the activity is still
        // alive; any exception also cancels the show.
        boolean isCreated = true;

        try {
            if (dialog == null) {

                dialog = new Dialog(this, R.style.Theme_Transparent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog);
                dialog.setCancelable(false);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

            } else {
                // isDestroyed exists only from API 17, hence the separate check for older
                // releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isFinishing() || isDestroyed() || dialog.isShowing()) {
                        isCreated = false;
                    } else
                        isCreated = true;
                } else {
                    if (isFinishing() || dialog.isShowing()) {
                        isCreated = false;
                    } else {
                        isCreated = true;
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            isCreated = false;
        }

        if (!isCreated) {
            return;
        }

        // Texts and listeners are set again on every accepted call because the same dialog
        // instance is reused; a call made while it is showing returns earlier and changes nothing.
        TextView txtTitle = (TextView) dialog.findViewById(R.id.title);
        ImageView line = (ImageView) dialog.findViewById(R.id.line);
        TextView txtmessage = (TextView) dialog.findViewById(R.id.message);
        Button yesButton = (Button) dialog.findViewById(R.id.button1);
        Button noButton = (Button) dialog.findViewById(R.id.button2);

        txtTitle.setText("" + title);
        txtmessage.setText("" + message);
        yesButton.setText("" + button);
        noButton.setText(getResources().getString(R.string.buy_chips));
        noButton.setVisibility(View.VISIBLE);

        yesButton.setOnClickListener(new PrivatePreferenceClickListener(this));

        noButton.setOnClickListener(new PrivateStoreClickListener(this));
        Preference.showDialog(dialog);
    }

    /***
     * Releases the image and background resources of all views below the given parent.
     */
    public void releaseViews(ViewGroup parent) {
        // While pauseTime is still 0 the difference is time since boot, so a call made before
        // onDestroy stamps pauseTime normally returns here.
        if (SystemClock.elapsedRealtime() - pauseTime > 8000L) {
            return;
        }
        if (parent == null) {
            return;
        }
        // Walks children from last to first, recursing into nested groups; group views keep their
        // own backgrounds, and only leaf views are cleared.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                releaseViews((ViewGroup) child);
            } else if (child != null) {
                try
                {
                // Resource id 0 removes the image, and below it the background, so the views drop
                // their drawables; each failure is logged and the walk continues.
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

    @Override
    public void onBackPressed() {

        // Back does the same as the close button, without the click sound and fade.
        finish();
        this.overridePendingTransition(R.anim.none, R.anim.tolefttoright);

    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within a second
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000L) {
            return;
        }
        // The stamp is updated before the branch, so even a click that does nothing, such as
        // create-table while noCoins is set, restarts the one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == closeButton) {
            mediaManager.playClick();
            v.startAnimation(fadeAnimation);
            finish();
            this.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
        } else if (v == createTableButton && !noCoins) {
            mediaManager.playClick();


            // A table needs at least twice dialogHelper.delay in chips; e.g. with delay 500 a
            // balance of 1000 opens Playing, while 999 shows the out-of-coins dialog.
            if (Preference.getChips() >= (dialogHelper.delay) * 2) {
                Intent login = new Intent(Private.this, Playing.class);
                startActivity(login);
                // Finishing here means this screen is not kept below Playing.
                finish();

            } else {
                showMessageDialog(true, "You don't have enough coins!" + "Buy Now..!", "Out Of Coins");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatetable);

        dialogHelper.logSelectContent("PLAYONTABLE", "ONCREATE", "");

        adManager = new PreloaderDialog(Private.this);
        new ContextTypefaceLoader(getApplicationContext());
        mediaManager = SoundManager.getInstance(getApplicationContext());


        title = (TextView) findViewById(R.id.title);
        closeButton = (Button) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        // Title size is scaled through dialogHelper.scaleWidth and applied in raw pixels.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogHelper.scaleWidth(50));
        title.setTypeface(ContextTypefaceLoader.typeface);


        // The handler is created before the intro task; since onCreate runs on the main thread,
        // runOnUiThread executes the task at once rather than queueing it.
        handler = new Handler(new PrivateMessageHandler(this));
        runOnUiThread(new PrivateIntroAnimationTask(this));

        closeButton = (Button) findViewById(R.id.close);

        ImageView coinimg;
        coinimg = (ImageView) findViewById(R.id.imgprivatecoin);
        betSeekBar = (SeekBar) findViewById(R.id.privateseekbar1);
        title = (TextView) findViewById(R.id.title);
        TextView selectBet = (TextView) findViewById(R.id.txtselectbet);

        betAmountText = (TextView) findViewById(R.id.txtselectbetamount);

        createTableButton = (TextView) findViewById(R.id.privatecreatetablebtn);

closeButton.setOnClickListener(this);
        createTableButton.setOnClickListener(this);
        betSeekBar.setClickable(true);

        // The bet label starts at the formatted dialogHelper.delay value.
        betAmountText.setText(TextBuilder.start("").append(Preference.formatAmount(dialogHelper.delay)).toString());

        betSeekBar.setOnSeekBarChangeListener(new PrivateSeekBarListener(this));
        // max stays 0 when the balance is under 1000, so a balance of 501 to 999 gets a seek bar
        // with max 0.
        long max = 0;

        // Derive the seek bar range and bet step from half of the player's coins
        if (Preference.getChips() >= 1000) {
            // Example: 5000 chips gives half 2500 and a tenth 250, below 500, so max =
            // 10/(500/250) = 5 and betStep 500; 200000 chips gives a tenth of half 10000, so max
            // 10 and betStep 10000.
            max = 10;
            if (Preference.getChips() / 2 > 1000000) {
                // Above 2,000,000 chips the step is fixed at 100000 with the full range of 10.
                betStep = 100000;
            } else {

                if ((Preference.getChips() / 2) / 10 < 500) {
                    // Integer division; at the minimum of 1000 chips the tenth of half is 50, so
                    // max = 10/(500/50) = 1, and the divisor cannot reach 0 in this branch.
                    max = 10 / (500 / ((Preference.getChips() / 2) / 10));
                    betStep = 500;
                } else {
                    // Dividing and then multiplying by 500 rounds the step down to a multiple of
                    // 500, e.g. 12345 becomes 12000.
                    betStep = ((Preference.getChips() / 2) / 10) / 500 * 500;
                }
            }
        } else {
            // Below 1000 chips creating a table is blocked and the dialog offers chips instead.
            noCoins = true;
            showMessageDialog(true, "You don't have enough coins!" + "Buy Now..!", "Out Of Coins");

        }
        // This threshold is 500, not 1000: a balance of 500 or less gets a range of 1, while 501
        // to 999 keep max 0.
        if (Preference.getChips() > 500) {
            if (betSeekBar != null) {
                betSeekBar.setMax((int) max);
                betSeekBar.setProgress(1);
            }
        } else {
            if (betSeekBar != null) {
                betSeekBar.setMax(1);
                betSeekBar.setProgress(1);
            }
        }

        // The thumb is replaced when the seek bar is about to draw; the listener removes itself,
        // so this happens on the first pass only.
        betSeekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int mPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                                .getDisplayMetrics());
                SeekBar view = betSeekBar;
                Resources res = getResources();
                // The button drawable is read as a BitmapDrawable and its bitmap is scaled, with
                // filtering, to a square of 50dp converted to pixels.
                Bitmap bitmap = Bitmap.createScaledBitmap(
                        ((BitmapDrawable) res.getDrawable(R.drawable.button)).getBitmap(),
                        mPx, mPx, true);
                Drawable thumb = new BitmapDrawable(res, bitmap);
                thumb.setBounds(0, 0, thumb.getIntrinsicWidth(),
                        thumb.getIntrinsicHeight());
                view.setThumb(thumb);
                betSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);

                int pxx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                                .getDisplayMetrics());
                betSeekBar.setThumbOffset(pxx);

                // Returning true lets the pending draw go ahead with the new thumb.
                return true;
            }
        });


    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The reused dialog and the newest message dialog are dismissed here.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    Preference.dismissDialog(dialog);
                }
            }
            if (messageDialog != null && messageDialog.isShowing()) {
                Preference.dismissDialog(messageDialog);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // The static handler stops referring to this instance once it is destroyed.
        handler = null;
        try {
            // pauseTime is stamped just before releaseViews so its 8-second check passes; if
            // playingmainframe is not found, the null parent makes releaseViews return at once.
            pauseTime = SystemClock.elapsedRealtime();
            ViewGroup parent = (ViewGroup) findViewById(R.id.playingmainframe);
            releaseViews(parent);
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

    }


}
