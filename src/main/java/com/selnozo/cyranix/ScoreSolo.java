/*
 * A full-screen scoreboard shown between rounds. onCreate reads the intent extras: the result JSON
 * under "data", plus flags for round end, Wi-Fi play and being opened from a button. It then fills
 * the player row and the winner rings, and gives the JSON to a one-page fragment pager. Button
 * visibility is set in several passes, and later passes override earlier ones. Next and leave taps
 * post message codes to handlers held in static fields of Playing and Dashboard before finishing,
 * while onDestroy cancels the countdown, drops the data and strips images from the layout.
 */
package com.selnozo.cyranix;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.utils.Preference;

import android.app.Activity;

import app.ui.ScoreSoloExitRunner;
import app.ui.ScoreSoloRoundsPage;
import app.ui.ScoreSoloMessageHandler;
import app.ui.ScoreSoloUiVisibilityListener;
import app.ui.ScoreSoloCountdownTimer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import app.cyranix.ui.ContextTypefaceLoader;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreSolo extends Activity implements View.OnClickListener {
    /**
     * Static, so code holding no reference to this activity can still post messages to the
     * scoreboard; onCreate assigns it.
     */
    public static Handler sharedHandler;
    public PagerAdapter pagerAdapter;
    public SoundManager soundPlayer;
    public DisplayImageOptions imageOptions;
    public ViewPager pager;
    /**
     * Parsed "data" extra. It is null until onCreate parses it, and null again after onDestroy;
     * while it is null the pager adapter reports zero pages.
     */
    public JSONObject data;
    public Button closeButton;
    public Button nextButton;
    public Button leaveButton;
    public ImageView[] userPics;
    public TextView[] userNames;
    public TextView titleView;
    public TextView nextRoundMessage;
    public CountDownTimer countDownTimer;
    /**
     * Set from the "isFromButton" extra; when true, close is the only button left showing.
     */
    public boolean fromButton = false;
    /**
     * Rings found by the ids winnerring1 to winnerring4. Index i matches player slot i, which the
     * entries of the "win" array select.
     */
    public ImageView[] winnerRings = new ImageView[4];
    /**
     * Length of the "result" array. A value of 5 is treated as the end of the game (new-game
     * label, winner rings); anything less means another round follows.
     */
    public int resultCount = 0;
    public boolean fromWifi = false;
    /**
     * Length of the next-round countdown. Wi-Fi play sets it to 5000, and its whole seconds fill
     * the "##" placeholder, e.g. 5000 / 1000 gives "05".
     */
    public int countdownMillis = 8000;
    public int currentRound = 1;
    public boolean roundEnd = false;
    public GameHelper settings = GameHelper.getInstance();
    public Handler delayHandler = new Handler();
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds; onClick ignores taps that
     * come within 2000 ms of it.
     */
    public long lastClickTime = 0L;
    public AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);
    /**
     * Stamped by onDestroy just before releaseViews runs, which opens that method's 8000 ms
     * window. While it is 0 the window stays shut unless the device has been up for under eight
     * seconds.
     */
    public long destroyedTime = 0L;

    /**
     * Builds its only page from the activity's data field, so it must be set on the pager after
     * onCreate has parsed the extras.
     */
    public class ScoreboardPagerAdapter extends FragmentPagerAdapter {
        public ScoreboardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * One page, the round results, once the "data" extra has been read.
         */
        @Override
        public int getCount() {
            return data == null ? 0 : 1;
        }

        @Override
        public Fragment getItem(int position) {
            // The JSON is handed over as text via toString. The call relies on data being
            // non-null, which holds whenever getCount has reported the page.
            return ScoreSoloRoundsPage.newInstance(data.toString());
        }
    }

    // Decodes the image file at the given path, scaled down to about 300000 pixels.
    public final Bitmap loadBitmap(String path) {
        Uri fromFile = Uri.fromFile(new File(path));
        try {
            ContentResolver contentResolver = getContentResolver();
            InputStream openInputStream = contentResolver.openInputStream(fromFile);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight, without allocating pixels. The
            // stream is then closed and reopened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(openInputStream, null, options);
            if (openInputStream != null) {
                openInputStream.close();
            }
            // Finds the smallest factor i for which width*height/i² is at most 300000. For
            // example, a 1200x1000 image (1,200,000 px) stops at i=2, since 1,200,000 / 4 =
            // 300,000 is not above the limit.
            int i = 1;
            while (((double) (options.outWidth * options.outHeight)) * (1.0d / Math.pow((double) i, 2.0d)) > 300000.0d) {
                i++;
            }
            InputStream openInputStream2 = contentResolver.openInputStream(fromFile);
            Bitmap decodeStream2;
            if (i > 1) {
                // Samples with i-1 (1 in the 1200x1000 example, which is full size) and leaves the
                // final fit to createScaledBitmap below.
                int i2 = i - 1;
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = i2;
                Bitmap decodeStream3 = BitmapFactory.decodeStream(openInputStream2, null, options2);
                int height = decodeStream3.getHeight();
                int width = decodeStream3.getWidth();
                // The target height is sqrt(300000 / aspect) and the width is that height times
                // the aspect, so the area stays near 300000 and the ratio is kept. For 1200x1000
                // the aspect is 1.2, giving a height of 500 and a width of 600.
                double sqrt = Math.sqrt(300000.0d / (((double) width) / ((double) height)));
                double d = (double) height;
                double d2 = sqrt / d;
                double d3 = (double) width;
                decodeStream2 = Bitmap.createScaledBitmap(decodeStream3, (int) (d2 * d3), (int) sqrt, true);
                // The intermediate bitmap is recycled once the scaled copy exists; System.gc()
                // only requests a collection.
                decodeStream3.recycle();
                System.gc();
            } else {
                // Reached only when i stayed 1, meaning width*height is already at most 300000, so
                // the image is decoded at full size.
                decodeStream2 = BitmapFactory.decodeStream(openInputStream2);
            }
            if (openInputStream2 != null) {
                openInputStream2.close();
            }
            return decodeStream2;
        } catch (IOException e) {
            // Any IOException, including the FileNotFoundException from openInputStream for a
            // missing file, yields null. showPlayers relies on that null to fall back to the
            // default avatar.
            return null;
        }
    }

    // Clears the image resources of all child views, but only shortly after the screen was destroyed.
    public void releaseViews(ViewGroup viewGroup) {
        // A null group, such as a layout id that findViewById did not resolve, is skipped.
        if (SystemClock.elapsedRealtime() - this.destroyedTime <= 8000 && viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            // Children are walked from last to first, and child groups are handled by recursion.
            // Each child's failure is printed without stopping the walk.
            for (int i = childCount - 1; i >= 0; i--) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    releaseViews((ViewGroup) childAt);
                } else if (childAt != null) {
                    try {
                        if (childAt instanceof ImageView) {
                            try {
                                ((ImageView) childAt).setImageResource(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        childAt.setBackgroundResource(0);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    // Shows the names and pictures of the four players.
    public final void showPlayers() {
        try {
            // All four entries, s1 to s4, are read from data.user first. A missing key therefore
            // throws before any view changes, and the catch skips the rest.
            JSONObject[] players = new JSONObject[4];
            players[0] = this.data.getJSONObject("data").getJSONObject("user").getJSONObject("s1");
            players[1] = this.data.getJSONObject("data").getJSONObject("user").getJSONObject("s2");
            players[2] = this.data.getJSONObject("data").getJSONObject("user").getJSONObject("s3");
            players[3] = this.data.getJSONObject("data").getJSONObject("user").getJSONObject("s4");
            for (int i = 0; i < 4; i++) {
                // Slot 0 is the local player, shown from stored preferences rather than from the
                // JSON's s1 entry.
                if (i == 0) {
                    this.userNames[i].setText(Preference.getUserName());
                    if (Preference.getProfileImagePath().equals("")) {
                        ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), this.userPics[i], this.imageOptions);
                    } else if (loadBitmap(Preference.getProfileImagePath()) != null) {
                        ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), this.userPics[i], this.imageOptions);
                    } else {
                        ImageLoader.getInstance().displayImage("drawable://" + Preference.getDefaultAvatar(), this.userPics[i], this.imageOptions);
                    }
                } else {
                    this.userNames[i].setText(Preference.formatName(players[i].getString("un")));
                    // For the other players, "pp" indexes the avatarIcons table and "un" is passed
                    // through Preference.formatName.
                    ImageLoader.getInstance().displayImage("drawable://" + GameHelper.avatarIcons[players[i].getInt("pp")], this.userPics[i], this.imageOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClick(View view) {
        // Taps within 2000 ms of the last accepted one are dropped, which also keeps a double tap
        // from finishing twice.
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            view.startAnimation(this.clickAnimation);
            if (view == this.closeButton) {
                // Close only plays the click sound and leaves with the slide-out transition,
                // without notifying any other screen.
                this.soundPlayer.playClick();
                finish();
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            }
            if (view == this.nextButton) {
                // The countdown is cancelled first, so its onFinish does not also run after this
                // tap has closed the screen.
                CountDownTimer countDownTimer = this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                view.startAnimation(this.clickAnimation);
                this.soundPlayer.playClick();
                // With 5 results the game is over. If the chip count reaches settings.delay,
                // Playing is sent 3001; otherwise settings.enabled is set and 2020 is sent
                // instead.
                if (this.resultCount == 5) {
                    if (Preference.getChips() >= this.settings.delay) {
                        if (Playing.handler != null) {
                            Message message = new Message();
                            message.what = 3001;
                            Playing.handler.sendMessage(message);
                        }
                        finish();
                        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                    } else {
                        this.settings.enabled = true;
                        if (Playing.handler != null) {
                            Message message2 = new Message();
                            message2.what = 2020;
                            Playing.handler.sendMessage(message2);
                        }
                        finish();
                        overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                    }
                } else {
                    // Mid-game, Playing gets 1017 and the screen closes with the activity
                    // transition pair instead of the slide-out.
                    if (Playing.handler != null) {
                        Playing.handler.sendEmptyMessage(1017);
                    }
                    finish();
                    overridePendingTransition(R.anim.activitytransitionin, R.anim.activitytransitionout);
                }
            }
            if (view == this.leaveButton) {
                view.startAnimation(this.clickAnimation);
                this.soundPlayer.playClick();
                // Playing gets 2020 only outside Wi-Fi play, while Dashboard gets 6018 whenever
                // its handler exists.
                if (!this.fromWifi && Playing.handler != null) {
                    Message message3 = new Message();
                    message3.what = 2020;
                    Playing.handler.sendMessage(message3);
                }
                Message message4 = new Message();
                message4.what = 6018;
                if (Dashboard.uiHandler != null) {
                    Dashboard.uiHandler.sendMessage(message4);
                }
                finish();
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The system UI flags are applied before setContentView, and a listener is installed that
        // receives the decor view; onWindowFocusChanged sets the same flags again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new ScoreSoloUiVisibilityListener(this, decorView));
        }
        super.onCreate(bundle);
        setContentView(R.layout.roundscoreboard);
        // Images fade in over 1000 ms and are cached neither in memory nor on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(false);
        builder.displayer(new FadeInBitmapDisplayer(1000));
        this.imageOptions = builder.build();
        this.settings.logSelectContent("SCORE_SCREEN", getString(R.string.oncreat), "");
        this.soundPlayer = SoundManager.getInstance(getApplicationContext());
        // Built anew for each instance, so messages reach the scoreboard on screen.
        sharedHandler = new Handler(new ScoreSoloMessageHandler(this));
        this.nextRoundMessage = (TextView) findViewById(R.id.nextroundmessage);
        this.nextRoundMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.settings.scaleWidth(30.0f));
        this.nextRoundMessage.setTypeface(ContextTypefaceLoader.typeface, 0);
        for (int i = 0; i < this.winnerRings.length; i++) {
            Resources resources = getResources();
            // Each ring's id name is built as winnerring1 to winnerring4 and resolved through
            // getIdentifier.
            int identifier = resources.getIdentifier("winnerring" + (i + 1), "id", getPackageName());
            this.winnerRings[i] = (ImageView) findViewById(identifier);
        }
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.titleView = (TextView) findViewById(R.id.titlescoreboard);
        this.closeButton = (Button) findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);
        this.nextButton = (Button) findViewById(R.id.nextbutton);
        this.nextButton.setOnClickListener(this);
        this.leaveButton = (Button) findViewById(R.id.buttonleave);
        this.leaveButton.setOnClickListener(this);
        this.nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.settings.scaleWidth(27.0f));
        this.nextButton.setTypeface(ContextTypefaceLoader.typeface);
        this.leaveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.settings.scaleWidth(27.0f));
        this.leaveButton.setTypeface(ContextTypefaceLoader.typeface);
        this.userPics = new ImageView[]{(ImageView) findViewById(R.id.user1pic), (ImageView) findViewById(R.id.user2pic),
                (ImageView) findViewById(R.id.user3pic), (ImageView) findViewById(R.id.user4pic)};
        this.userNames = new TextView[]{(TextView) findViewById(R.id.user1name), (TextView) findViewById(R.id.user2name),
                (TextView) findViewById(R.id.user3name), (TextView) findViewById(R.id.user4name)};
        GameHelper helper = GameHelper.getInstance();
        for (TextView view : this.userNames) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleWidth(20.0f));
            view.setTypeface(ContextTypefaceLoader.typeface);
        }
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scaleWidth(45.0f));
        this.titleView.setTypeface(ContextTypefaceLoader.typeface);
        // Extras are read in this order: round-end flag, data, then Wi-Fi flag. The Wi-Fi block
        // uses both roundEnd and the timing it sets, so it must come after.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.containsKey("showAds")) {
                getIntent().getExtras().getBoolean("showAds");
            }
            if (getIntent().getExtras().containsKey("IsRoundEnd")) {
                this.roundEnd = getIntent().getExtras().getBoolean("IsRoundEnd");
            }
            if (getIntent().getExtras().containsKey("data")) {
                String string = getIntent().getExtras().getString("data");
                try {
                    JSONObject object = new JSONObject(string);
                    // If parsing fails, data stays null and resultCount stays 0, which the layout
                    // logic below treats as a round still to follow.
                    this.currentRound = 1;
                    this.data = object;
                    this.resultCount = object.getJSONObject("data").getJSONArray("result").length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getIntent().getExtras().containsKey("isfromwifi")) {
                this.fromWifi = getIntent().getExtras().getBoolean("isfromwifi");
                if (this.fromWifi) {
                    this.countdownMillis = 5000;
                    if (this.roundEnd) {
                        // For a finished Wi-Fi round, a ScoreSoloExitRunner runs 5000 ms later on
                        // delayHandler.
                        this.delayHandler.postDelayed(new ScoreSoloExitRunner(this), 5000);
                    }
                }
            }
        }
        // The adapter is attached only after data has been set, because getCount reads it.
        ScoreboardPagerAdapter adapter = new ScoreboardPagerAdapter(getFragmentManager());
        this.pagerAdapter = adapter;
        this.pager.setAdapter(adapter);
        this.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ScoreSolo solo = ScoreSolo.this;
                solo.titleView.setText(solo.getResources().getString(R.string.scoreboard_title));
            }
        });
        // Players are filled from the JSON only outside Wi-Fi play; in Wi-Fi mode the name and
        // picture views keep their layout contents.
        if (!this.fromWifi) {
            showPlayers();
        }
        if (this.fromWifi) {
            this.nextButton.setVisibility(View.GONE);
            this.leaveButton.setVisibility(View.GONE);
            // At a Wi-Fi round end, close is hidden too. A countdown of countdownMillis plus 20 ms
            // starts, ticking every 1000 ms, and the "##" message shows only while there are at
            // most 4 results.
            if (this.roundEnd) {
                this.closeButton.setVisibility(View.GONE);
                this.countdownMillis = 5000;
                if (this.resultCount <= 4) {
                    this.nextRoundMessage.setText(getResources().getString(R.string.next_round_starts)
                            .replace("##", String.format("%02d", Integer.valueOf(this.countdownMillis / 1000))));
                } else {
                    this.nextRoundMessage.setVisibility(View.GONE);
                }
                this.countDownTimer = new ScoreSoloCountdownTimer(this, this.countdownMillis + 20, 1000L).start();
            } else {
                this.nextRoundMessage.setVisibility(View.GONE);
                this.closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            this.nextRoundMessage.setVisibility(View.GONE);
            // At game end, winner rings are shown only when the "time2" extra is also present. A
            // "win" entry such as "g2" loses its "g" and becomes index 1.
            if (this.resultCount == 5) {
                Bundle extras = getIntent().getExtras();
                if (extras.containsKey("time2") && getIntent().getExtras().containsKey("data")) {
                    String string = getIntent().getExtras().getString("data");
                    try {
                        JSONArray jsonArray = new JSONObject(string).getJSONObject("data").getJSONArray("win");
                        ArrayList<Integer> winners = new ArrayList<>();
                        // One rotation is shared by all rings: a full turn every 8000 ms around
                        // each view's centre, repeated without end.
                        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                        animation.setDuration(8000L);
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setInterpolator(new LinearInterpolator());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            winners.add(Integer.valueOf(Integer.parseInt(jsonArray.get(i).toString().replace("g", "")) - 1));
                        }
                        // Next and leave appear only when the local player, index 0, is the sole
                        // winner.
                        if (winners.size() == 1 && winners.get(0).intValue() == 0) {
                            this.nextButton.setVisibility(View.VISIBLE);
                            this.leaveButton.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < winners.size(); i++) {
                            this.winnerRings[winners.get(i).intValue()].setVisibility(View.VISIBLE);
                            this.winnerRings[winners.get(i).intValue()].startAnimation(animation);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Outside Wi-Fi with fewer than 5 results, close is hidden and next and leave are
                // offered.
                this.closeButton.setVisibility(View.GONE);
                this.nextButton.setVisibility(View.VISIBLE);
                this.leaveButton.setVisibility(View.VISIBLE);
            }
        }
        // This block and those below run after the mode branches and override them.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromButton")) {
            this.fromButton = getIntent().getExtras().getBoolean("isFromButton");
        }
        this.titleView.setText(getResources().getString(R.string.scoreboard_title));
        if (!this.fromWifi) {
            this.nextRoundMessage.setVisibility(View.GONE);
        }
        // With isFromButton set, only close shows. Otherwise close is hidden, even where the Wi-Fi
        // branch made it visible.
        if (this.fromButton) {
            this.nextButton.setVisibility(View.GONE);
            this.leaveButton.setVisibility(View.GONE);
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            if (!this.fromWifi && this.resultCount != 5) {
                this.nextButton.setVisibility(View.VISIBLE);
                this.leaveButton.setVisibility(View.VISIBLE);
            }
            this.closeButton.setVisibility(View.GONE);
        }
        // With 5 results the next button is labelled for a new game, otherwise for the next round.
        if (this.resultCount == 5) {
            this.nextButton.setText(getResources().getString(R.string.new_game));
        } else {
            this.nextButton.setText(getResources().getString(R.string.next_round));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The timer is cancelled so its ticks and onFinish stop once the activity is
            // destroyed.
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.data = new JSONObject();
        // data ends as null, so the pager adapter would now report no page.
        this.data = null;
        try {
            // destroyedTime is stamped immediately before releaseViews, so that call falls inside
            // its 8000 ms window.
            this.destroyedTime = SystemClock.elapsedRealtime();
            releaseViews((ViewGroup) findViewById(R.id.main_layout));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the same system UI flags as onCreate each time focus is gained or lost.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    // Back is ignored on the scoreboard.
    @Override
    public void onBackPressed() {
    }

    public void finish() {
        super.finish();
    }
}
